/*
 * Describes one attached file, with its name, content type, storage path and two parameters, read
 * and written by Gson under the keys shown. Being Serializable, it can travel whole in an Intent
 * extra or a Bundle.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachmentData implements Serializable {

    @SerializedName("filename")
    private String filename;

    @SerializedName("parameter")
    private String parameter;

    @SerializedName("attach_parameter")
    private String attachParameter;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("imageStoragePath")
    private String imageStoragePath;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getImageStoragePath() {
        return imageStoragePath;
    }

    public void setImageStoragePath(String imageStoragePath) {
        this.imageStoragePath = imageStoragePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * attachParameter has no getter, yet Gson still writes it under attach_parameter because it
     * reads fields directly.
     */
    public void setAttachParameter(String attachParameter) {
        this.attachParameter = attachParameter;
    }
}
