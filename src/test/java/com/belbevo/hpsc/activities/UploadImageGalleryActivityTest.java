/*
 * Robolectric tests for the teacher's gallery upload screen. They cover listing albums, showing a
 * tapped album's images in a dialog grid, and uploading picked images as a new album for selected
 * classes. The @Before method opens the screen for teacher 7 and waits for the two stored albums.
 * pickImages imitates the system content picker by returning a ClipData that holds two temporary
 * files. The upload is verified against rule.server.data: the posted class ids, the album list,
 * and the base64 contents stored under files. A last test checks that an upload with no class
 * picked is refused and never reaches the server.
 */
package com.belbevo.hpsc.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.domains.ImageGalleryGridDomain;
import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadImageGalleryActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public DatabaseRule database = new DatabaseRule();

    private UploadImageGalleryActivity activity;
    private ListView albums;

    /** Teacher 7 (classes 1 A, 1 B, 2 A) opens the gallery: the seed's two albums are listed. */
    @Before
    public void open() throws Exception {
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putInt("EmployeeId", 7);
        activity = Robolectric.buildActivity(UploadImageGalleryActivity.class).setup().get();
        albums = activity.findViewById(R.id.lv_gallery);
        // The album list fills asynchronously, so every test starts only once both albums are
        // present.
        database.await(() -> albums.getAdapter().getCount() == 2);
    }

    private JsonArray serverAlbums() {
        return rule.server.data.getAsJsonObject("gallery").getAsJsonArray("albums");
    }

    /** Picks two images (files standing in for the device's gallery). */
    private void pickImages(byte[] first, byte[] second) throws Exception {
        activity.findViewById(R.id.btn_selectImages).performClick();
        // getNextStartedActivityForResult consumes the request, so each call of pickImages sees
        // its own fresh picker Intent.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        File a = File.createTempFile("band", ".png"), b = File.createTempFile("choir", ".png");
        Files.write(a.toPath(), first);
        Files.write(b.toPath(), second);
        Intent result = new Intent();
        // newRawUri followed by addItem builds a two-item clip, the form a multi-select result
        // takes. The screen's count text confirms that both were read.
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        result.setClipData(clip);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        assertEquals("2 image(s) selected", ((TextView) activity.findViewById(R.id.tv_images)).getText().toString());
    }

    @Test
    public void listsTheAlbumsAndShowsATappedOnesImages() throws Exception {
        // The adapter items are ImageGalleryGroupData, and their order follows the server's album
        // order.
        ImageGalleryGroup.ImageGalleryGroupData first = (ImageGalleryGroup.ImageGalleryGroupData) albums.getAdapter().getItem(0);
        assertEquals("Sports Day", first.group_name);
        assertEquals("Science Fair", ((ImageGalleryGroup.ImageGalleryGroupData) albums.getAdapter().getItem(1)).group_name);

        albums.performItemClick(null, 0, 0);
        database.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sports Day", shadowOf(dialog).getTitle().toString());
        GridView grid = (GridView) shadowOf(dialog).getView();
        assertEquals(2, grid.getAdapter().getCount());
        // Image URLs are the server's base URL followed by the stored relative path.
        assertEquals(rule.server.getUrl() + "gallery/1/relay.png", ((ImageGalleryGridDomain) grid.getAdapter().getItem(1)).image_url);
    }

    @Test
    public void uploadsTheImagesAsAnAlbumForThePickedClasses() throws Exception {
        ((EditText) activity.findViewById(R.id.et_albumName)).setText("Annual Day");
        ServerRule.await(() -> {
            // The button is clicked again on each poll until a picker is started, because the
            // class list may not be ready at the first click.
            activity.findViewById(R.id.btn_selectClasses).performClick();
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        CommonSearchSpinnerActivity picker = Robolectric.buildActivity(CommonSearchSpinnerActivity.class, pick).setup().get();
        ListView classes = picker.findViewById(R.id.lv_items);
        assertEquals(3, classes.getAdapter().getCount());
        // Rows 0 and 2 are Class 1 A and Class 2 A, as the joined label below confirms.
        shadowOf(classes).performItemClick(0);
        shadowOf(classes).performItemClick(2);
        picker.findViewById(R.id.btn_done).performClick();
        // The picker's result code and Intent are forwarded to the gallery screen unchanged.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Class 1 A, Class 2 A", ((TextView) activity.findViewById(R.id.tv_classes)).getText().toString());
        // (byte) 200 lies outside the signed byte range, so a lossless round trip shows the bytes
        // are not altered in transit.
        byte[] band = {1, 2, 3, (byte) 200}, choir = {9, 8, 7};
        pickImages(band, choir);

        activity.findViewById(R.id.btn_upload).performClick();
        database.await(() -> albums.getAdapter().getCount() == 3);
        assertEquals("Gallery uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("Annual Day", ((ImageGalleryGroup.ImageGalleryGroupData) albums.getAdapter().getItem(2)).group_name);
        JsonObject album = serverAlbums().get(2).getAsJsonObject();
        // The two picked classes are posted as their ids, joined by a comma with no space.
        assertEquals("11,21", album.get("classids").getAsString());
        JsonObject files = rule.server.data.getAsJsonObject("gallery").getAsJsonObject("files");
        // images holds keys into files, and each value there is base64. Decoding the second one to
        // choir shows the images keep the order they were picked in.
        assertArrayEquals(choir, Base64.getDecoder().decode(files.get(album.getAsJsonArray("images").get(1).getAsString()).getAsString()));
    }

    @Test
    public void anUploadWithNoClassPickedIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.et_albumName)).setText("Annual Day");
        pickImages(new byte[]{1}, new byte[]{2});
        activity.findViewById(R.id.btn_upload).performClick();
        assertEquals("Please select a class", ShadowToast.getTextOfLatestToast());
        // flush lets pending work finish, so an unchanged count of two albums proves nothing was
        // sent.
        database.flush();
        assertEquals(2, serverAlbums().size());
    }
}
