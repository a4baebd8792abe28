/*
 * One public field with no setter or validation.
 */
package com.belbevo.hpsc.domains;

/**
 * One image of a gallery album: where the server serves it.
 */
public class ImageGalleryGridDomain {
    public String image_url;

}
