/*
 * Starts WebContentActivity twice, once with a "path" extra and once with a "content" extra, and
 * checks what reaches its WebView. The link is the first app_share row in the store. The content
 * must arrive through loadDataWithBaseURL wrapped inside a body element. After each start, a back
 * key press must finish the screen.
 */
package com.prilario.sys.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.MineUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen, as a home banner opens it: a link loads the page, other text shows as the
 * page's content; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContentActivityTest {

    @Test
    public void loadsALinkOrShowsContent() throws Exception {
        MineUi.guest();
        String link = MineUi.store().table("app_share").get(0).getString("sh_image");
        // Ui.start builds and sets up the activity from the intent's component, as a banner tap
        // would start it.
        WebContentActivity page = (WebContentActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class).putExtra("path", link));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Back is delivered straight to onKeyDown as a down event, and isFinishing shows that the
        // screen ended itself.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        WebContentActivity content = (WebContentActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class)
                .putExtra("content", "<p>春季新品发布会，欢迎报名</p>"));
        // Plain content is not loaded as a URL. The test reads the data of the last
        // loadDataWithBaseURL call instead.
        String html = shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><p>春季新品发布会，欢迎报名</p></body>"));
        content.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(content.isFinishing());
    }
}
