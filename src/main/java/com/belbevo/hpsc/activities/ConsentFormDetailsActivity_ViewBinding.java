/*
 * Binds ConsentFormDetailsActivity's views from the inflated layout after BaseActivity_ViewBinding
 * has done its own binding. Each id is looked up in source and stored in the matching field on the
 * activity. Two of the views also get click listeners that forward to the activity:
 * tvSignTheContent calls onSignTheContentClick and btnSearch calls onButtonClick.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class ConsentFormDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled here; both click listeners call methods on it.
   */
  private ConsentFormDetailsActivity target;

  /**
   * Keeps the sign-the-content view that carries the click listener, separate from the typed field
   * set on target.
   */
  private View viewSignTheContent;

  private View viewSearch;

  @UiThread
  public ConsentFormDetailsActivity_ViewBinding(ConsentFormDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception quoting the given description if the id is absent or
    // the view has a different type, so a layout change that drops or retypes a view shows up when
    // binding.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvDeclarationText = Utils.findRequiredViewAsType(source, R.id.tvDeclarationText, "field 'tvDeclarationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSignTheContent, "field 'tvSignTheContent' and method 'onSignTheContentClick'");
    target.tvSignTheContent = Utils.castView(view, R.id.tvSignTheContent, "field 'tvSignTheContent'", TextView.class);
    viewSignTheContent = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not call
    // onSignTheContentClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onSignTheContentClick();
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rbAgree, "field 'rbAgree'", RadioButton.class);
    target.rbDisAgree = Utils.findRequiredViewAsType(source, R.id.rbDisAgree, "field 'rbDisAgree'", RadioButton.class);
    target.ivAttachSign = Utils.findRequiredViewAsType(source, R.id.ivAttachSign, "field 'ivAttachSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onButtonClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onButtonClick();
      }
    });
  }
}
