/*
 * Lets a teacher upload a named album of images to chosen classes and browse the albums already on
 * the server. onCreate starts two fetches: the teacher's classes, kept in memory for
 * CommonSearchSpinnerActivity, and the albums, which are saved to the database and read back into
 * the list. The class picker and the image picker both return through onActivityResult, which sets
 * classIds and images. upload checks those and the album name, sends everything as one multipart
 * request and reloads the albums on success. Tapping an album reads its images from the database
 * and shows them in a dialog grid.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.BaseResponse;
import com.belbevo.hpsc.domains.ImageGalleryGridDomain;
import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;
import com.belbevo.hpsc.services.GalleryService;
import com.belbevo.hpsc.utils.PreferenceService;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A teacher's image gallery: picks classes (CommonSearchSpinnerActivity) and images, uploads them
 * as an album, and lists the albums the server holds; a tapped album shows its images.
 */
public class UploadImageGalleryActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell the class picker's result from the image
     * picker's.
     */
    private static final int REQUEST_CLASSES = 1, REQUEST_IMAGES = 2;

    /**
     * Filled by loadClasses and handed to the picker, which marks the chosen items as selected;
     * the names shown after picking come from those flags.
     */
    private final ArrayList<StudentDataResponse.StudentData> classes = new ArrayList<>();
    private final ArrayList<Uri> images = new ArrayList<>();
    private final List<ImageGalleryGroup.ImageGalleryGroupData> albums = new ArrayList<>();
    /**
     * Ids of the chosen classes as the picker returns them; an empty value means no class is
     * picked and blocks the upload.
     */
    private String classIds = "";
    private int employeeId;
    private EditText et_albumName;
    private TextView tv_classes, tv_images, tv_noData;
    /**
     * Backed by albums, so a refresh means changing that list and calling notifyDataSetChanged.
     */
    private ArrayAdapter<ImageGalleryGroup.ImageGalleryGroupData> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_gallery);
        ButterKnife.bind(this);
        setupToolbar();
        employeeId = PreferenceService.getInstance().getInt("EmployeeId");
        et_albumName = findViewById(R.id.et_albumName);
        tv_classes = findViewById(R.id.tv_classes);
        tv_images = findViewById(R.id.tv_images);
        tv_noData = findViewById(R.id.tv_noData);
        findViewById(R.id.btn_selectClasses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickClasses();
            }
        });
        findViewById(R.id.btn_selectImages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the user pick one image or
                // several; the result arrives under REQUEST_IMAGES.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_IMAGES);
            }
        });
        findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        adapter = new ArrayAdapter<ImageGalleryGroup.ImageGalleryGroupData>(this, android.R.layout.simple_list_item_2, android.R.id.text1, albums) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView first fills text1 from the item's toString; the album name
                // overwrites it just below.
                View view = super.getView(position, convertView, parent);
                // An album with a null image list shows a count of 0 on the second line.
                ImageGalleryGroup.ImageGalleryGroupData album = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(album.group_name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getString(R.string.images_count, album.images == null ? 0 : album.images.size()));
                return view;
            }
        };
        ListView lv_gallery = findViewById(R.id.lv_gallery);
        lv_gallery.setAdapter(adapter);
        lv_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The album is read from the database by its groupid instead of being taken from
                // albums, and only the first row is shown; an empty read shows nothing.
                DatabaseOperations.queryAsync(new DatabaseOperations.LocalDatabase() {
                    @Override
                    public void onListLoaded(List<?> list) {
                        if (!list.isEmpty())
                            showAlbum((ImageGalleryGroup.ImageGalleryGroupData) list.get(0));
                    }
                }, R.string.getSubImagesData, albums.get(position).groupid);
            }
        });
        loadClasses();
        loadGallery();
    }

    private void loadClasses() {
        // Results are appended rather than replaced; this runs only from onCreate, so they are
        // added once.
        GalleryService.getService().getClasses(employeeId).enqueue(new Callback<StudentDataResponse>() {
            @Override
            public void onResponse(Call<StudentDataResponse> call, Response<StudentDataResponse> response) {
                if (response.body() != null && response.body().getData() != null)
                    classes.addAll(response.body().getData());
            }

            @Override
            public void onFailure(Call<StudentDataResponse> call, Throwable t) {
                handleApiFailure(t, UploadImageGalleryActivity.this);
            }
        });
    }

    /** The albums: fetched, stored, then read back from the database. */
    private void loadGallery() {
        GalleryService.getService().getGallery().enqueue(new Callback<ImageGalleryGroup>() {
            @Override
            public void onResponse(Call<ImageGalleryGroup> call, Response<ImageGalleryGroup> response) {
                // An empty reply only shows the no-data text, and any albums already listed stay
                // as they were.
                if (response.body() == null || response.body().data == null || response.body().data.isEmpty()) {
                    tv_noData.setVisibility(View.VISIBLE);
                    return;
                }
                // The list is saved with the DELETE_ALL tag and read back 300 ms after the save is
                // called, so the list shows what the database returns, not the reply itself.
                DatabaseOperations.saveList(response.body().data, "DELETE_ALL");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.queryAsync(new DatabaseOperations.LocalDatabase() {
                            @Override
                            public void onListLoaded(List<?> list) {
                                // Replacing the contents of albums in place keeps the adapter
                                // pointed at the same list.
                                albums.clear();
                                albums.addAll((List<ImageGalleryGroup.ImageGalleryGroupData>) list);
                                adapter.notifyDataSetChanged();
                                tv_noData.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        }, R.string.getUploadImagesData, "");
                    }
                }, 300);
            }

            @Override
            public void onFailure(Call<ImageGalleryGroup> call, Throwable t) {
                handleApiFailure(t, UploadImageGalleryActivity.this);
            }
        });
    }

    private void pickClasses() {
        // The picker needs the classes from loadClasses; until that reply arrives, or if it
        // brought none, the user is told there are no classes.
        if (classes.isEmpty()) {
            showMessage(getString(R.string.no_classes));
            return;
        }
        // The classes are handed to the picker through its static field before the picker starts.
        CommonSearchSpinnerActivity.studentDataList = classes;
        startActivityForResult(new Intent(this, CommonSearchSpinnerActivity.class)
                .putExtra("TYPE", UploadImageGalleryActivity.class.getSimpleName()), REQUEST_CLASSES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both requests.
        if (data == null)
            return;
        if (requestCode == REQUEST_CLASSES) {
            // SelectedId replaces classIds, and the names shown are rebuilt from the selected
            // flags on the shared items.
            classIds = data.getStringExtra("SelectedId");
            List<String> names = new ArrayList<>();
            for (StudentDataResponse.StudentData item : classes)
                if (item.isSelected())
                    names.add(item.getName());
            tv_classes.setText(TextUtils.join(", ", names));
        } else if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK) {
            images.clear();
            // Several images come back as ClipData and a single one through getData; each new pick
            // replaces the earlier images.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++)
                    images.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                images.add(data.getData());
            }
            tv_images.setText(getString(R.string.images_selected, images.size()));
        }
    }

    private void upload() {
        String name = et_albumName.getText().toString().trim();
        // Checks run in this order: classes, images, then album name. The first missing one is
        // reported and nothing is sent.
        if (TextUtils.isEmpty(classIds)) {
            showMessage(getString(R.string.select_a_class));
            return;
        }
        if (images.isEmpty()) {
            showMessage(getString(R.string.select_an_image));
            return;
        }
        if (name.isEmpty()) {
            showMessage(getString(R.string.enter_album_name));
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Any image that cannot be opened or read stops the whole upload before a request is made.
        try {
            // Each image becomes a form part named image_1, image_2 and so on. Its file name is
            // the URI's last path segment, and its whole content is read into memory.
            for (int i = 0; i < images.size(); i++) {
                // try-with-resources closes each stream, even when the read fails.
                try (InputStream in = getContentResolver().openInputStream(images.get(i))) {
                    parts.add(MultipartBody.Part.createFormData("image_" + (i + 1), images.get(i).getLastPathSegment(),
                            RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray())));
                }
            }
        } catch (IOException | RuntimeException e) {
            showMessage(getString(R.string.an_error_occurred));
            return;
        }
        // The employee id, class ids and album name are sent as text/plain parts alongside the
        // images.
        MediaType text = MediaType.parse("text/plain");
        showProgressDialog(this, getString(R.string.uploading));
        GalleryService.getService().uploadGallery(RequestBody.create(text, String.valueOf(employeeId)),
                RequestBody.create(text, classIds), RequestBody.create(text, name), parts).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgressDialog();
                // Success needs a body whose status equals "success" in any letter case. Anything
                // else, including a response with no body, is reported as an error.
                if (response.body() == null || !"success".equalsIgnoreCase(response.body().getStatus())) {
                    showMessage(getString(R.string.an_error_occurred));
                    return;
                }
                showMessage(getString(R.string.gallery_uploaded));
                // After success the name and images are cleared but classIds stays, so another
                // album can go to the same classes.
                et_albumName.setText("");
                images.clear();
                tv_images.setText("");
                // Reloading goes through the same save-and-read-back path, so the new album
                // appears once the database returns it.
                loadGallery();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                handleApiFailure(t, UploadImageGalleryActivity.this);
                showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    /** The album's images in a grid. */
    private void showAlbum(ImageGalleryGroup.ImageGalleryGroupData album) {
        // A new grid is built for each album tapped and lives only inside its dialog.
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // The layout resource 0 is never inflated because getView builds its own ImageView;
        // album.images is the adapter's backing list.
        grid.setAdapter(new ArrayAdapter<ImageGalleryGridDomain>(this, 0, album.images) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Recycled cells are reused as ImageViews. Each cell is 300 pixels high, fills its
                // column and is cropped to fit.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(UploadImageGalleryActivity.this).load(getItem(position).image_url).into(image);
                return image;
            }
        });
        // The back button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(album.group_name).setView(grid).setPositiveButton(R.string.back, null).show();
    }
}
