/*
 * Shows a student's pickup contacts and lets a photo be replaced. The list is read from the local
 * cache at once and refreshed from the server when online. A fresh reply is saved over the cache
 * and read back, and onListLoaded keeps only this student's rows for the adapter. Tapping a row
 * remembers it in photoFor, opens an image picker and, on a result, uploads the image and fetches
 * the list again.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.StudentAttender;
import com.belbevo.hpsc.services.AttenderService;
import com.belbevo.hpsc.utils.PreferenceService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The people authorised to collect a student (the "StudentProfileId" preference): shown from the
 * cache ("getAttenderData"), fetched again when online; tapping one picks a new photo for it and
 * uploads it.
 */
public class AttenderActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    /**
     * Request code that onActivityResult matches to the photo picker.
     */
    private static final int PICK_PHOTO = 31;

    /** A tap or long press on a list row, as RecyclerTouchListener reports it. */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Shared with AttenderAdapter; rebuilt in place by onListLoaded, so the adapter must be
     * notified after each change.
     */
    private final List<StudentAttender.StudentAttenderData> attenders = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tv_noData;
    /**
     * Stored as an int preference but kept as text to compare with each contact's studentprofileid
     * and to send in requests.
     */
    private String studentProfileId;
    /**
     * The contact whose photo is being replaced; set before the picker opens and read when its
     * result returns.
     */
    private StudentAttender.StudentAttenderData photoFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attender);
        ButterKnife.bind(this);
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AttenderAdapter());
        studentProfileId = String.valueOf(PreferenceService.getInstance().getInt("StudentProfileId"));
        // The cached list shows straight away; the network fetch below may replace it.
        DatabaseOperations.queryAsync(this, R.string.getAttenderData, "");
        fetchAttenders();
    }

    private void fetchAttenders() {
        // Offline, only the cached list is shown.
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.noInternet));
            return;
        }
        showProgressDialog(this);
        AttenderService.getService().getStudentContact(studentProfileId).enqueue(new Callback<StudentAttender>() {
            @Override
            public void onResponse(Call<StudentAttender> call, Response<StudentAttender> response) {
                hideProgressDialog();
                StudentAttender body = response.body();
                // An empty or missing reply leaves the cache as it was.
                if (body == null || body.data == null || body.data.isEmpty()) {
                    showMessage(getString(R.string.no_data_available));
                    return;
                }
                // As the other cached lists: stored, then read back 300 ms later.
                DatabaseOperations.saveList(body.data, "DELETE_ALL");
                new Handler().postDelayed(() -> DatabaseOperations.queryAsync(AttenderActivity.this, R.string.getAttenderData, ""), 300);
            }

            @Override
            public void onFailure(Call<StudentAttender> call, Throwable t) {
                handleApiFailure(t, AttenderActivity.this);
            }
        });
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Rows whose studentprofileid differs from this student's are skipped; an empty or null
        // list clears the screen.
        attenders.clear();
        // The cache may hold another student's contacts.
        if (list != null)
            for (StudentAttender.StudentAttenderData attender : (List<StudentAttender.StudentAttenderData>) list)
                if (studentProfileId.equals(attender.studentprofileid))
                    attenders.add(attender);
        recyclerView.getAdapter().notifyDataSetChanged();
        // The empty-state text shows exactly when no row matched.
        tv_noData.setVisibility(attenders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void pickPhoto(StudentAttender.StudentAttenderData attender) {
        photoFor = attender;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a remembered contact the picked image is ignored.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null && photoFor != null)
            uploadPhoto(data);
    }

    /**
     * Sends the picked image for the contact's relation ("type"); the list is fetched again after.
     */
    private void uploadPhoto(Intent data) {
        byte[] bytes;
        // The whole image is held in memory; any read error ends with the generic message and
        // nothing sent.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            bytes = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            showMessage(getString(R.string.an_error_occurred));
            return;
        }
        MediaType text = MediaType.parse("text/plain");
        // The part is always named "file" with the file name "photo.jpg", whatever image type was
        // picked.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", "photo.jpg", RequestBody.create(MediaType.parse("image/*"), bytes));
        showProgressDialog(this);
        // The two text parts carry the student's id and the contact's relation name, which
        // identify whose photo it is.
        AttenderService.getTextService().updateParentImage(RequestBody.create(text, studentProfileId),
                RequestBody.create(text, photoFor.relationtypename), photo).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgressDialog();
                // The server's text reply is shown as is, or the generic error message when there
                // is none.
                showMessage(response.body() != null ? response.body() : getString(R.string.an_error_occurred));
                // Fetching again reloads the list with the new photo path.
                fetchAttenders();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the dialog goes and the cause is logged; the list is not fetched
                // again.
                handleApiFailure(t, AttenderActivity.this);
            }
        });
    }

    private class AttenderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A bare holder is enough because onBindViewHolder looks each view up on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attender, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final StudentAttender.StudentAttenderData attender = attenders.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_name)).setText(attender.name);
            ((TextView) row.findViewById(R.id.tv_relation)).setText(attender.relationtypename);
            ((TextView) row.findViewById(R.id.tv_mobile)).setText(attender.mobileno);
            // The blank user image shows while the photo loads.
            Glide.with(AttenderActivity.this).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.blank_user))
                    .load(attender.imagepath).into((ImageView) row.findViewById(R.id.iv_photo));
            row.setOnClickListener(v -> pickPhoto(attender));
        }

        @Override
        public int getItemCount() {
            return attenders.size();
        }
    }
}
