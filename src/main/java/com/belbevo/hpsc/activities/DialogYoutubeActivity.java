/*
 * Shows HTML passed in the launching intent inside a WebView and lets embedded video go
 * fullscreen. onCreate binds the views, sets up the toolbar, reads the HTML from the extra keyed
 * by R.string.msg and loads it. The inner WebChromeClient handles fullscreen: when the page offers
 * a custom view, it saves the window's system UI flags and requested orientation, lays the view
 * over the whole decor view and switches to immersive flags. On hide, it removes the view and
 * restores both saved values.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;

public class DialogYoutubeActivity extends BaseActivity {
    /**
     * Null until readIntentExtras finds the extra; setupWebView loads this value.
     */
    private String htmlData;
    @BindView(R.id.webView)
    WebView webView;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private void readIntentExtras() {
        Intent myIntent = getIntent();
        //read the HTML content to play
        if (myIntent.hasExtra(getString(R.string.msg)))
            htmlData = myIntent.getStringExtra(getString(R.string.msg));
    }

    private void setupWebView() {
        webView.setWebChromeClient(new MyChrome());
        // The HTML is loaded as inline data with MIME type text/html and UTF-8 encoding, not
        // fetched from a URL.
        webView.loadData(htmlData, "text/html", "UTF-8");/*
         * Enable/Disable JavaScript
         */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_youtube);

        ButterKnife.bind(this);

        super.setupToolbar();
        // Must run before setupWebView, because that method loads htmlData.
        readIntentExtras();
        setupWebView();
    }

    private class MyChrome extends WebChromeClient {
        /**
         * Non-null from onShowCustomView until onHideCustomView; the fields below hold what
         * onHideCustomView puts back.
         */
        private View customView;
        private CustomViewCallback customViewCallback;
        private int savedOrientation;
        private int savedUiVisibility;

        // immersive fullscreen system UI flags
        final int fullscreenUiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;

        @Override

        public Bitmap getDefaultVideoPoster() {
            // The poster image is supplied only while a custom view is showing; returning null
            // otherwise leaves the WebView to use its default.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(DialogYoutubeActivity.this.getApplicationContext().getResources(), R.drawable.video_poster);
        }

        /*
         * show controls
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) DialogYoutubeActivity.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            DialogYoutubeActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
            DialogYoutubeActivity.this.setRequestedOrientation(this.savedOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        /*
         * hide controls
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is already up closes the current view and does
            // not show the new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // Saved before the overlay is added so that onHideCustomView can return the window to
            // its earlier state.
            this.savedUiVisibility = DialogYoutubeActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            this.savedOrientation = DialogYoutubeActivity.this.getRequestedOrientation();
            this.customViewCallback = callback;
            ((FrameLayout) DialogYoutubeActivity.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            DialogYoutubeActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.fullscreenUiFlags);
        }
    }
}
