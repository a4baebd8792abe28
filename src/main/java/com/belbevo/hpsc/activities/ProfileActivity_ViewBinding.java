/*
 * Binds each view of the profile screen into the target activity's fields by resource id, after
 * the base class has bound its own views through super. Three text views also get debounced click
 * listeners that forward to the activity's onImageClick, makePhoneCall and onEmailClick, and this
 * object keeps those three views in its own fields. Every lookup is required, so a layout that
 * lacks any of these ids fails during construction rather than leaving a null field in the
 * activity.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.CircularImageView;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose click handlers are called.
   */
  private ProfileActivity target;

  /**
   * Keeps the view that forwards clicks to onImageClick.
   */
  private View tvAttachView;

  private View tvEmailView;

  private View tvMobileView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The base binding fills the shared fields first, so this constructor only handles views
    // specific to the profile screen.
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the missing view.
    view = Utils.findRequiredView(source, R.id.tv_attach, "field 'tv_attach' and method 'onImageClick'");
    // The cast checks that the view found under this id really is a TextView before it is stored.
    target.tv_attach = Utils.castView(view, R.id.tv_attach, "field 'tv_attach'", TextView.class);
    tvAttachView = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // calls onImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    // Views without listeners use the combined lookup-and-cast helper instead of the two-step form
    // above.
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", CircularImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tvMobileText = Utils.findRequiredViewAsType(source, R.id.tvMobileText, "field 'tvMobileText'", TextView.class);
    // The mobile number view works like the attach view: it is stored, cast, and wired to
    // makePhoneCall.
    view = Utils.findRequiredView(source, R.id.tvMobile, "field 'tvMobile' and method 'makePhoneCall'");
    target.tvMobile = Utils.castView(view, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makePhoneCall();
      }
    });
    target.tvEmailText = Utils.findRequiredViewAsType(source, R.id.tvEmailText, "field 'tvEmailText'", TextView.class);
    // The email view is wired the same way, to onEmailClick.
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'onEmailClick'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    target.tvAddressText = Utils.findRequiredViewAsType(source, R.id.tvAddressText, "field 'tvAddressText'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvOrganisation = Utils.findRequiredViewAsType(source, R.id.tvOrganisation, "field 'tvOrganisation'", TextView.class);
    target.ivBackgroundProfile = Utils.findRequiredViewAsType(source, R.id.ivBackgroundProfile, "field 'ivBackgroundProfile'", ImageView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
  }
}
