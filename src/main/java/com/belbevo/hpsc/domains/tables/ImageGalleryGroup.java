package com.belbevo.hpsc.domains.tables;

import com.belbevo.hpsc.domains.ImageGalleryGridDomain;

import java.util.ArrayList;

/**
 * Holds the albums of the image gallery.
 */
public class ImageGalleryGroup {
    /**
     * One album of the image gallery with its images.
     */
    public static class ImageGalleryGroupData {
        public int id;
        public String groupid;
        public String group_image;
        public String group_name;
        public String image_direct_url;
        public ArrayList<ImageGalleryGridDomain> images;
    }
}
