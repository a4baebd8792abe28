package com.belbevo.hpsc.domains;

/**
 * The school's pictures, kept as JSON under the preference "SchoolImagesList".
 */
public class SchoolImages {
    private String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
