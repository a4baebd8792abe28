/*
 * Checks the attender screen for student 101. First it lists the contacts the server stub returns
 * and stores. Then a row tap starts a photo upload. The photo pick is answered through
 * ShadowActivity with a registered content URI. The test then watches the stub's data for the
 * uploaded Base64 image, and the local table for the refreshed image path. Row counting, querying
 * and laying out the list go through RemarkActivityTest's helpers.
 */
package com.belbevo.hpsc.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.tables.StudentAttender;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttenderActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void tearDown() {
        TestDatabase.close();
    }

    @Test
    public void listsTheStudentsContactsAndUploadsANewPhotoForOne() throws Exception {
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        AttenderActivity activity = Robolectric.buildActivity(AttenderActivity.class).setup().get();
        // Waits until two attender rows are stored locally before looking at the list.
        ServerRule.await(() -> RemarkActivityTest.rows(R.string.getAttenderData, "") == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RemarkActivityTest.showList(list, 2);
        // Child 1 is the second contact, whose name and relation are checked.
        assertEquals("Gopal Das", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Driver", ((TextView) list.getChildAt(1).findViewById(R.id.tv_relation)).getText().toString());

        // Tapping the first row starts the photo pick for the first attender, the one read from
        // the stub as father below.
        list.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The tap started a content picker for a result. That request is answered a few lines
        // down.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://test/father.jpg");
        byte[] bytes = {1, 2, 3, 4};
        // The URI is set up to serve these four bytes when the app opens it.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        // Delivers RESULT_OK with the URI to the activity, as if the picker had returned it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        JsonObject father = rule.server.data.getAsJsonArray("attenders").get(0).getAsJsonObject();
        ServerRule.await(() -> father.has("photo"));
        // The server receives the bytes Base64-encoded: {1, 2, 3, 4} becomes "AQIDBA==".
        assertEquals(Base64.getEncoder().encodeToString(bytes), father.get("photo").getAsString());
        assertTrue(father.get("imagepath").getAsString().endsWith("attender1_1.jpg"));
        // The list is fetched and stored again with the new photo's address.
        ServerRule.await(() -> {
            // The stored first row must carry the imagepath the server now holds, which shows the
            // list was fetched and saved again after the upload.
            java.util.List<?> rows = RemarkActivityTest.query(R.string.getAttenderData, "");
            return !rows.isEmpty() && father.get("imagepath").getAsString().equals(((StudentAttender.StudentAttenderData) rows.get(0)).imagepath);
        });
    }
}
