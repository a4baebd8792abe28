/*
 * Checks three teacher tiles. Each tap stores a logged-in teacher and a given school in
 * preferences and builds a fresh MainActivity. It then finds the tile whose displayed name matches
 * in AppUtil.getDashboardItems and opens it through the dashboard fragment. Because the activity
 * is rebuilt on each tap, a school record changed beforehand decides what the tile sees.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's speech to text, YouTube and image gallery tiles. */
@RunWith(RobolectricTestRunner.class)
public class MediaTilesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private MainActivity main;

    /** A logged-in teacher of the seed's school; returns the started screen of the named tile. */
    private Intent tap(JsonObject school, String title) {
        // Returns null when no tile has that name, or when the matching tile starts nothing.
        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putString("SelectedDomain", school.toString());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (DashboardItem item : AppUtil.getDashboardItems(main))
            if (title.equals(item.application_name))
                dashboard.openDashboardItem(item.getKey(), title);
        return shadowOf(main).getNextStartedActivity();
    }

    private JsonObject school() {
        // A deep copy, so a test can remove fields without changing the seed.
        return rule.server.data.getAsJsonObject("domains").getAsJsonArray("HPSC").get(0).getAsJsonObject().deepCopy();
    }

    @Test
    public void theTilesOpenSpeechToTextTheSchoolsYouTubeAndTheGallery() {
        assertEquals(SpeechToTextActivity.class.getName(), tap(school(), "Speech to Text").getComponent().getClassName());
        assertEquals(UploadImageGalleryActivity.class.getName(), tap(school(), "Image Gallery").getComponent().getClassName());
        Intent video = tap(school(), "YouTube");
        assertEquals(DialogYoutubeActivity.class.getName(), video.getComponent().getClassName());
        // The tile wraps the school's YouTube address in a full-size embed page and passes that
        // HTML as the "msg" extra.
        assertEquals("<html><body style=\"margin:0\"><iframe width=\"100%\" height=\"100%\" src=\"https://youtube.example/embed/lakeside\""
                + " frameborder=\"0\" allowfullscreen></iframe></body></html>", video.getStringExtra("msg"));
    }

    @Test
    public void aSchoolWithoutAYouTubeAddressSaysSo() {
        JsonObject school = school();
        school.getAsJsonObject("details").remove("youtube_url");
        // Without an address nothing is started, and a toast says why.
        assertNull(tap(school, "YouTube"));
        assertEquals("YouTube channel is not available", ShadowToast.getTextOfLatestToast());
    }
}
