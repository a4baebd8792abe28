/*
 * Checks how the speech-to-text screen handles the recogniser's answer: recognised phrases, a
 * cancelled recognition and a device with no recogniser. The recognise helper taps speak, takes
 * the recognition intent the screen started for a result, and feeds back a chosen result code and
 * data. That way each test controls exactly what the recogniser returned.
 */
package com.belbevo.hpsc.activities;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a freshly built
     * screen.
     */
    private final SpeechToTextActivity activity = Robolectric.buildActivity(SpeechToTextActivity.class).setup().get();

    /** Taps speak and answers as the device's recogniser would. */
    private void recognise(int resultCode, Intent result) {
        activity.findViewById(R.id.btn_speak).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        shadowOf(activity).receiveResult(asked, resultCode, result);
    }

    @Test
    public void showsTheRecognisedTextAndListsTheAlternatives() {
        // The first phrase becomes the spoken text, and all the phrases, the first included, fill
        // the alternatives list.
        recognise(Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello class", "yellow glass"))));
        assertEquals("hello class", ((TextView) activity.findViewById(R.id.tvSpokenText)).getText().toString());
        ListView alternatives = activity.findViewById(R.id.lvExp);
        assertEquals(2, alternatives.getAdapter().getCount());
        assertEquals("yellow glass", alternatives.getAdapter().getItem(1));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void nothingRecognisedShowsNoData() {
        // A cancelled result with no data leaves the list empty and shows the no-data label.
        recognise(Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noData).getVisibility());
        assertEquals("No data found", ((TextView) activity.findViewById(R.id.tv_noData)).getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvExp)).getAdapter().getCount());
    }

    @Test
    public void aDeviceWithoutARecogniserSaysSo() {
        // With checkActivities on, Robolectric fails a start whose intent no registered activity
        // resolves. The screen therefore shows its message and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_speak).performClick();
        assertEquals("This device has no speech recogniser", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
