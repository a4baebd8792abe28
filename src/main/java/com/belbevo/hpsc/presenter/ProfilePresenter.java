/*
 * Uploads a profile image to the server and reports the result to the Context that created the
 * presenter. The constructor casts that Context to the common listener, so the hosting screen must
 * implement it. uploadImage shows a progress dialog, then checks that the file exists. It builds
 * one multipart image part and three plain-text parts and sends them asynchronously. Every path
 * ends by dismissing the dialog and calling the listener once.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.services.OtherService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter {

    /**
     * Same object as context, seen through the listener interface; a Context that does not
     * implement it fails here with ClassCastException.
     */
    private Listeners.CommonListener listener;
    private Context context;

    public ProfilePresenter(Context context) {
        this.context = context;
        listener = (Listeners.CommonListener) context;
    }

    /**
     * The context argument is used for the dialog and strings, while results still go to the
     * listener fixed in the constructor.
     */
    public void uploadImage(final Context context, String imagePath, String contentType, String type, String personId) {

        AppUtil.showProgressDialog(context, context.getString(R.string.processing));

        File imageFile = new File(imagePath);
        // A missing file never reaches the network; the else branch reports it directly.
        if (imageFile.exists()) {
            MultipartBody.Part imagePart = null;

            RequestBody requestBodyImage = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // The contentType value is passed as the part's filename, and the form field is named
            // "image_1".
            imagePart = MultipartBody.Part.createFormData("image_1", contentType, requestBodyImage);

            RequestBody personIdPart = RequestBody.create(MediaType.parse("text/plain"), personId);
            RequestBody contentPart = RequestBody.create(MediaType.parse("text/plain"), contentType);

            RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), type);

            // enqueue returns at once; Retrofit on Android runs these callbacks on the main
            // thread, which the dialog calls rely on.
            OtherService.getTextService().uploadProfileImage(personIdPart, contentPart, typePart, imagePart).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    AppUtil.dismissProgressDialog();
                    // getMessage() may return null, so onValue can receive null here.
                    listener.onValue(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    AppUtil.dismissProgressDialog();
                    String data = response.body();
                    // A successful call with an empty or unconvertible body lands here as null and
                    // is reported as a generic error, not a success.
                    if (data != null) {
                        listener.onValueWithKey(data, "");
                    } else {
                        listener.onValue(context.getString(R.string.an_error_occurred));
                    }
                }
            });
        } else {
            AppUtil.dismissProgressDialog();
            listener.onValue("File not exist.");
        }
    }

}
