/*
 * Binds SpeechToTextActivity's list, no-data text, spoken-text label, web view and speak button by
 * id into the activity's fields, after the base class binds its own views. Every lookup is
 * required, so a missing or wrongly typed view fails with a message naming the field.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class SpeechToTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpeechToTextActivity target;

  @UiThread
  public SpeechToTextActivity_ViewBinding(SpeechToTextActivity target, View source) {
    super(target, source);

    // The target is kept for as long as the binding exists.
    this.target = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'expListView'", ListView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tvSpokenText = Utils.findRequiredViewAsType(source, R.id.tvSpokenText, "field 'tvSpokenText'", TextView.class);
    target.wv_speak = Utils.findRequiredViewAsType(source, R.id.wv_speak, "field 'wv_speak'", WebView.class);
    target.btn_speak = Utils.findRequiredViewAsType(source, R.id.btn_speak, "field 'btn_speak'", Button.class);
  }
}
