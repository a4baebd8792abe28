/*
 * Binds DialogYoutubeActivity's WebView as a required view and its toolbar as an optional one, so
 * a layout without a toolbar leaves that field null instead of failing.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class DialogYoutubeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DialogYoutubeActivity target;

  @UiThread
  public DialogYoutubeActivity_ViewBinding(DialogYoutubeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
