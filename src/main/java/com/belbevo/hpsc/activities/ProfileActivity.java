/*
 * Shows the user's stored personal details and a school background image, and lets the user dial
 * the mobile number, email the address or replace the profile photo. Details come from an
 * asynchronous local-database query started in initialize and delivered to onListLoaded, which
 * keeps the first row and refills the screen. A new photo is taken with the camera (request code
 * 1) or picked from the gallery (request code 2). onActivityResult hands it to an upload method
 * that compresses it and passes it to ProfilePresenter, and the replies arrive through the
 * listener methods. imagePath, imageName and mimeType carry the photo's details across these
 * steps.
 */
package com.belbevo.hpsc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.SchoolImages;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.presenter.ProfilePresenter;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.CameraUtils;
import com.belbevo.hpsc.utils.CircularImageView;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    @BindView(R.id.tvMobile)
    TextView tvMobile;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.ivBackgroundProfile)
    ImageView ivBackgroundProfile;

    @BindView(R.id.tvOrganisation)
    TextView tvOrganisation;



    @BindView(R.id.tvMobileText)
    TextView tvMobileText;



    @BindView(R.id.tvAddressText)
    TextView tvAddressText;

    @BindView(R.id.tvEmailText)
    TextView tvEmailText;

    @BindView(R.id.iv_profile)
    CircularImageView iv_profile;

    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.tv_attach)
    TextView tv_attach;

    @BindView(R.id.tv_powered)
    TextView tv_powered;


    /**
     * imagePath is set before the camera starts and is later replaced by the compressed file's
     * path, which onValueWithKey shows and stores after a successful upload.
     */
    private String email,  imagePath, mimeType, imageName;
    /**
     * Null until onListLoaded receives a row; the phone handler and both upload paths read it.
     */
    private PersonalDetailsModel.PersonalDetails personalDetails;
    private ProfilePresenter presenter;

    /**
     * Turns a gallery URI into a file path. With a null URI it falls back to a root-level path
     * built from the current imageName.
     */
    @RequiresApi
    private void uploadImage(Uri uri) {

        String imageFilePath;
        if (uri != null) imageFilePath = AppUtil.getRealPathFromUri(this, uri);
        else
            imageFilePath = "/" + imageName;
        File file = new File(imageFilePath);
        if (file.exists()) {
            mimeType = AppUtil.getMimeType(String.valueOf(imageFilePath));
            // The name is the text after the last slash: /storage/pics/IMG_1.jpg gives IMG_1.jpg.
            imageName = imageFilePath.substring(imageFilePath.lastIndexOf("/") + 1);
            // minCompressionSizeMb is a static AppUtil setting, so it is set to 3 right before
            // each compressImage call.
            AppUtil.minCompressionSizeMb = 3;
            imagePath = AppUtil.compressImage(this, imageFilePath);
            // imagePath now names the compressed file, which is what gets uploaded and later
            // shown.
            presenter.uploadImage(this, imagePath, imageName, mimeType, personalDetails.getRecordId());
        } else showMessage("Unable to fetch file.");
    }

    private void loadProfileImage(String profileImage) {
        // The blank-user drawable is displayed while the image loads.
        RequestOptions placeholder = new RequestOptions()
                .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null));
        Glide.
                with(this)
                .setDefaultRequestOptions(placeholder)
                .load(profileImage)
                .into(iv_profile);
    }

    private void initialize() {
        presenter = new ProfilePresenter(this);
        // The query's rows come back through onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getPersonalDetails, "");

        String screen = "";
        Intent i = getIntent();
        // A present, non-empty screen extra becomes the toolbar title; otherwise the title is left
        // as setupToolbar set it.
        if (i.hasExtra(getString(R.string.screen))) screen = i.getStringExtra(getString(R.string.screen));

        // Set Toolbar title using actionbar
        if (getSupportActionBar() != null && screen != null && !TextUtils.isEmpty(screen)) getSupportActionBar().setTitle(screen);
    }

    private void applyFonts() {
        Typeface boldTypeface = AppUtil.getBoldTypeface(this);
        Typeface regularTypeface = AppUtil.getRegularTypeface(this);
        tv_username.setTypeface(boldTypeface);
        tvMobileText.setTypeface(boldTypeface);

        tvEmailText.setTypeface(boldTypeface);
        tvAddressText.setTypeface(boldTypeface);
        tvMobile.setTypeface(regularTypeface);
        tvAddress.setTypeface(regularTypeface);
        tvEmail.setTypeface(regularTypeface);
        tvOrganisation.setTypeface(regularTypeface);
        tv_powered.setTypeface(regularTypeface);
    }

    /**
     * Runs from onCreate and again from onListLoaded. If the query has not answered by the first
     * run, personalDetails is null and only the background image is loaded.
     */
    private void populateProfile() {

        if (personalDetails != null) {
            String name = personalDetails.getName();
            String mobileNo = personalDetails.getMobileNo();
            email = personalDetails.getEmailId();
            String address = personalDetails.getAddress();
            String profileImage = personalDetails.getImageUrl();
            String organisation = personalDetails.getOrganisationName();
            tv_username.setText(name);
            tvMobile.setText(mobileNo);
            tvEmail.setText(email);
            tvAddress.setText(address);
            // A null organisation yields the organisation label followed by " : N/A".
            tvOrganisation.setText(organisation != null ? getString(R.string.organisation) + " : " + organisation : getString(R.string.organisation) + " : N/A");
            if (profileImage != null && profileImage.length() > 0) {
                // The stored image value is passed through extractServingUrl before loading.
                // Without an image, the blank-user drawable is loaded directly.
                String imageUrl = AppUtil.extractServingUrl(this, profileImage);
                loadProfileImage(imageUrl);
            } else
                Glide.
                        with(this)
                        .load(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null))
                        .into(iv_profile);

        }
        // School images are cached in preferences as JSON and parsed with Gson. When the JSON is
        // absent or has no background URL, the placeholder drawable itself is loaded.
        String schoolImage = PreferenceService.getInstance().getString("SchoolImagesList");
        SchoolImages schoolImages = null;
        if (schoolImage != null && !TextUtils.isEmpty(schoolImage))
            schoolImages = new Gson().fromJson(schoolImage, SchoolImages.class);
        RequestBuilder<Drawable> drawableRequestBuilder;
        if (schoolImages != null && schoolImages.getBackgroundImage() != null) {
            String imageUrl = schoolImages.getBackgroundImage();
            RequestOptions placeholder = new RequestOptions()
                    .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder, null));
            drawableRequestBuilder = Glide.
                    with(this)
                    .setDefaultRequestOptions(placeholder)
                    .load(imageUrl);
        } else
            drawableRequestBuilder = Glide.with(this).load(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder, null));

        drawableRequestBuilder.into(ivBackgroundProfile);
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        setupToolbar();
        initialize();
        applyFonts();
        populateProfile();
    }

    @OnClick(R.id.tvMobile)
    public void makePhoneCall() {

        // Until the stored details have loaded there is no number to dial.
        String phoneNumber = personalDetails != null ? personalDetails.getMobileNo() : null;
        if (phoneNumber != null && phoneNumber.length() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_attach)
    public void onImageClick() {
        // The source dialog opens only when checkStoragePermission returns true.
        if (AppUtil.checkStoragePermission(this)) {
            showImageSourceDialog();
        }
    }

    private void showImageSourceDialog() {

        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi
            public void onClick(DialogInterface dialog, int item) {

                // Items are matched by their text, so renaming an entry in items means changing
                // its branch as well.
                if (items[item].equals("Take Photo")) {
                    if (CameraUtils.checkCameraPermission(ProfileActivity.this)) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // start the image capture Intent
                        File file = CameraUtils.getOutputMediaFile(CameraUtils.MEDIA_TYPE_IMAGE);
                        if (file != null) {
                            // The capture app writes to this file through EXTRA_OUTPUT, and the
                            // result intent is not used for the path, so the path is remembered
                            // here for uploadCapturedImage.
                            imagePath = file.getAbsolutePath();
                        }
                        imageName = CameraUtils.imageName + ".jpg";
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(ProfileActivity.this, file));
                        // Request code 1 routes the result to the camera branch of
                        // onActivityResult; code 2 below routes to the gallery branch.
                        startActivityForResult(takePictureIntent, 1);

                    } else CameraUtils.requestCameraPermission(ProfileActivity.this);
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, 2);
                } else if (items[item].equals("Cancel")) dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Uploads the photo written to the remembered imagePath. mimeType comes from the original path
     * before compression replaces imagePath.
     */
    @RequiresApi
    private void uploadCapturedImage() {

        File imageFile = null;
        if (imagePath != null) {
            mimeType = AppUtil.getMimeType(imagePath);
            imageFile = new File(imagePath);
        }
        if (imageFile != null && imageFile.exists()) {
            AppUtil.minCompressionSizeMb = 3;
            imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            imagePath = AppUtil.compressImage(this, imagePath);
            presenter.uploadImage(this, imagePath, imageName, mimeType, personalDetails.getRecordId());
        } else showMessage("Unable to fetch file.");
    }

    @Override
    public void onValue(Object response) {
        showMessage((String) response);
    }

    @Override
    public void onListLoaded(List<?> list) {

        // The list is cast without checking its element type. Only its first row is used, and a
        // null or empty list leaves the screen as it is.
        List<PersonalDetailsModel.PersonalDetails> personalDetailsList = (ArrayList<PersonalDetailsModel.PersonalDetails>) list;
        if (personalDetailsList != null && personalDetailsList.size() > 0) {
            personalDetails = personalDetailsList.get(0);
            applyFonts();
            populateProfile();
        }
    }

    @Override
    public void onValueWithKey(Object response, Object extraParam) {
        // Only a case-insensitive "successful" reply updates the photo: it loads the local
        // compressed file and saves its path under profile_image. Any other reply shows nothing.
        if (((String) response).equalsIgnoreCase("successful")) {
            showMessage("Image updated successfully.");
            loadProfileImage(imagePath);
            PreferenceService.getInstance().putString("profile_image", imagePath);
        }
    }

    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while handling a result is caught and logged here rather than propagating.
        try {
            if (requestCode == 2) {
                // A gallery result needs RESULT_OK and a data intent carrying the chosen URI.
                if (resultCode == RESULT_OK && data != null) {
                    uploadImage (data.getData())
                    ;
                }
            }

            // if the result is capturing Image
            else if (requestCode == 1) {
                if (resultCode == RESULT_OK)
                // successfully captured the image - launching upload area
                {
                    // refreshGallery gets the path before compression, because uploadCapturedImage
                    // then replaces imagePath.
                    CameraUtils.refreshGallery(this, imagePath);
                    uploadCapturedImage();
                } else if (resultCode == RESULT_CANCELED)
                // user cancelled Image capture
                {
                    // Other result codes fall through without a message.
                    Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvEmail)
    public void onEmailClick() {

        // email is set only by populateProfile, so before the details load, a tap does nothing.
        if (email != null && email.length() > 0) {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:" + email));
            // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme in the
            // chooser.
            startActivity(Intent.createChooser(i, "Send Email Via:"));
        }
    }
}
