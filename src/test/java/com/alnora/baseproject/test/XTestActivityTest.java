/*
 * Drives the example screens end to end under Robolectric, checking each list's item count against
 * XTestHelper.parseData.
 */
package com.alnora.baseproject.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alnora.baseproject.R;
import com.prilario.sys.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * The base library's example list screen: its rows come from XTestHelper, a row opens the next
 * example screen, whose button shows the same rows in a list fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class XTestActivityTest {

    @Test
    public void listsTheHelperRowsAndOpensTheSecondScreenWithTheListFragment() throws Exception {
        // A plain activity serves as the caller, so XTestActivity.launch has a real activity to
        // start from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XTestActivity.launch(caller, "x");
        Activity list = Ui.next(caller);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Ui.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(XTestHelper.parseData().size(), rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // The first row must open XTestActivity2; the cast fails otherwise.
        XTestActivity2 second = (XTestActivity2) Ui.next(list);
        second.findViewById(R.id.btn_test).performClick();
        // Waiting for exactly one fragment also checks that the button adds no duplicate.
        Ui.waitFor(() -> second.getSupportFragmentManager().getFragments().size() == 1);
        XTestFragment fragment = (XTestFragment) second.getSupportFragmentManager().getFragments().get(0);
        RecyclerView shown = fragment.getRecyclerView();
        Ui.waitFor(() -> shown.getChildCount() > 0);
        assertEquals(XTestHelper.parseData().size(), shown.getAdapter().getItemCount());
        // The fragment's view must sit directly inside fragment_container.
        assertSame(second.findViewById(R.id.fragment_container), fragment.getView().getParent());
    }
}
