package com.alnora.baseproject.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alnora.baseproject.R;
import com.prilario.sys.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The base library's example list screen: its rows come from XTestHelper, a row opens the next
 * example screen.
 */
@RunWith(RobolectricTestRunner.class)
public class XTestActivityTest {

    @Test
    public void listsTheHelperRowsAndOpensTheSecondScreen() throws Exception {
        Activity list = Ui.start(new Intent(RuntimeEnvironment.getApplication(), XTestActivity.class).putExtra("xtest", "x"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Ui.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(XTestHelper.parseData().size(), rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        assertTrue(Ui.next(list) instanceof XTestActivity2);
    }
}
