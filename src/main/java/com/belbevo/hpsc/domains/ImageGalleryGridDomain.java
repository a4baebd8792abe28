package com.belbevo.hpsc.domains;

/**
 * One image of a gallery album; the app reads none of its fields.
 */
public class ImageGalleryGridDomain {

}
