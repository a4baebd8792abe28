package com.belbevo.hpsc.activities;

import android.content.Intent;

import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Starts the splash, lets its delay pass and waits for the screen it opens. */
    static Intent runSplash() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> shadowOf(splash.get()).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void freshInstallWithOneSchoolStoresItAndGoesToLogin() throws Exception {
        Intent next = runSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        PreferenceService preferences = PreferenceService.getInstance();
        assertEquals("HPSC", preferences.getString("SchoolCodeOrGroupId"));
        assertEquals("Hillside Public School", preferences.getString("SchoolName"));
        assertEquals(rule.server.getUrl(), ServerData.getInstance().getBaseUrl());
    }
}
