/*
 * Retrofit interface for the gallery, which getService builds on BaseImageService's Gson client.
 * Class lists and albums come back as parsed objects. An upload is one multipart request: its text
 * parts carry the employee, the class ids and the album name, and the image parts follow as a
 * list.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.BaseResponse;
import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The image gallery: the teacher's classes, the albums the server holds and the upload of a new
 * album, on the image services' long time limits.
 */
public class GalleryService extends BaseImageService {
    /**
     * The RequestBody parts are sent as given, so each caller builds them with their media type;
     * the image parts carry their own part names and headers.
     */
    public interface GalleryApi {
        /** The teacher's classes as the class picker's entries: each class id in admissionid. */
        @GET("/mobapps/teacher/galleryclasses")
        Call<StudentDataResponse> getClasses(@Query("employeeid") int employeeId);

        /** The school's albums, in data. */
        @GET("/mobapps/teacher/gallery")
        Call<ImageGalleryGroup> getGallery();

        /** A new album of the images (parts image_1, image_2, ...) for the classes in classids. */
        @Multipart
        @POST("/mobapps/teacher/galleryupload")
        Call<BaseResponse> uploadGallery(@Part("employeeid") RequestBody employeeId, @Part("classids") RequestBody classIds,
                                         @Part("groupname") RequestBody groupName, @Part List<MultipartBody.Part> images);
    }

    public static GalleryApi getService() {
        // Builds a new interface proxy on every call.
        return getImageGsonRetrofit().create(GalleryApi.class);
    }
}
