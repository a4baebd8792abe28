/*
 * Both fields are private, and @SerializedName maps them to snake_case JSON keys. A field can be
 * renamed freely, but changing an annotation value stops previously saved JSON from filling that
 * field.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

/**
 * The school's images, stored as JSON under "SchoolImagesList" from the chosen domain.
 */
public class SchoolImages {
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("background_image")
    private String backgroundImage;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
