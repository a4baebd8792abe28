/*
 * Checks that DialogYoutubeActivity loads the HTML from its extra, keyed by the R.string.msg
 * string, into its WebView with JavaScript enabled, and that started without that extra it still
 * builds its WebView and action bar.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.webkit.WebView;

import com.belbevo.hpsc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogYoutubeActivityTest {
    @Test
    public void showsTheHtmlOfItsMsgExtra() {
        // The test compares the loaded data with this string verbatim, so the fragment only needs
        // to be distinctive.
        String html = "<iframe src=\"https://www.youtube.com/embed/x\"></iframe>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogYoutubeActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.msg), html);
        DialogYoutubeActivity activity = Robolectric.buildActivity(DialogYoutubeActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(html, shadowOf(webView).getLastLoadData().data);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void opensWithoutTheExtra() {
        DialogYoutubeActivity activity = Robolectric.buildActivity(DialogYoutubeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.webView));
        assertNotNull(activity.getSupportActionBar());
    }
}
