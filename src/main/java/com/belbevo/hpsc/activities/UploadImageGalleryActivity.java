package com.belbevo.hpsc.activities;

/**
 * Placeholder so CommonSearchPresenter compiles (it names this class); issue 15 writes the real one.
 */
public class UploadImageGalleryActivity extends BaseActivity {
}
