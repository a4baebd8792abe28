/*
 * Drives a real launch. The launcher intent is resolved to a class and built through its
 * lifecycle, and the main looper's clock is moved three seconds so delayed posts due in that
 * window run. The test then waits for the splash to request the next screen and builds that too.
 * The reached screen's visible texts are gathered by walking its view tree and printed, and the
 * screen must be LoginActivity.
 */
package com.belbevo.hpsc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.activities.LoginActivity;
import com.belbevo.hpsc.database.TestDatabase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in school server and the app from its launcher,
 * lets it run past the splash, and prints the screen it reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The next test opens a database of its own. */
    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    @Test
    public void startsTheAppPastTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // Advances the main looper's clock by three seconds, running anything posted to fire
        // within it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // peek leaves the intent queued, so getNextStartedActivity on the next line still takes
        // it.
        ServerRule.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity screen = start(shadowOf(splash).getNextStartedActivity());

        StringBuilder shown = new StringBuilder("School server: " + rule.server.getUrl() + "\nScreen reached: "
                + screen.getClass().getSimpleName() + "\nTexts shown:\n");
        collectTexts(screen.getWindow().getDecorView(), shown);
        System.out.println(shown);
        assertEquals(LoginActivity.class, screen.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Only the component name is used to find the class, so every intent passed here must name
        // an explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the screen's views are in
        // place before texts are read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder shown) {
        // A hidden or gone container is skipped with everything inside it, even children that are
        // themselves marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out, so only texts actually shown are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            shown.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), shown);
    }
}
