/*
 * Opens the picture viewer three times from one AboutUsActivity, each time with a different kind
 * of picture: the raw sh_image value from the first app_share row, a banner URL made of the
 * server's base URL plus the first banner row's ad_image, and a local file path from
 * TaskUi.picture. Each pass reaches the viewer through toPhoto and expects a pager with exactly
 * one PictureSlideFragment page. It then waits for that page's image view to get a drawable, sends
 * a back key and expects the viewer to be finishing.
 */
package com.prilario.sys.view.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.AboutUsActivity;
import com.prilario.sys.view.activity.mine.MineUi;
import com.prilario.sys.view.activity.task.TaskUi;
import com.prilario.sys.view.fragment.photo.PictureSlideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture viewer as BaseActivity.toPhoto opens it, for two pictures on the server and one
 * picked on the phone; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void showsPicturesFromTheServerAndThePhone() throws Exception {
        MineUi.guest();
        // The share value is passed exactly as stored, while the banner value below is prefixed
        // with the server URL, so the two passes cover a stored value and a full URL.
        String share = MineUi.store().table("app_share").get(0).getString("sh_image");
        String banner = StandIn.server().url() + MineUi.store().table("banner").get(0).getString("ad_image");
        // A path on the device, so the third pass loads a local file rather than a network
        // picture.
        String picked = TaskUi.picture("picked").getPath();
        AboutUsActivity screen = (AboutUsActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        for (String url : new String[]{share, banner, picked}) {
            screen.toPhoto(url);
            // Ui.next hands back the activity that the screen just started, so each pass checks a
            // new viewer.
            PhotoActivity photo = (PhotoActivity) Ui.next(screen);
            ViewPager pager = photo.findViewById(R.id.hetongzhuisu_viewpager);
            assertEquals(1, pager.getAdapter().getCount());
            Fragment page = photo.getSupportFragmentManager().getFragments().get(0);
            assertTrue(page instanceof PictureSlideFragment);
            ImageView image = page.getView().findViewById(R.id.viewpager_item_imageview);
            // The picture loads asynchronously, so the test polls for a drawable instead of
            // checking it at once.
            Ui.waitFor(() -> image.getDrawable() != null);
            // Back is sent straight to onKeyDown; the same AboutUsActivity is then reused for the
            // next picture.
            photo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(photo.isFinishing());
        }
    }
}
