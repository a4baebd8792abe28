/*
 * Binds SignatureActivity's views after the base binding runs. It looks up the signature pad and
 * the clear and save buttons by id in the given view and stores them in the activity's fields.
 * ButterKnife's findRequiredViewAsType throws, naming the field, when a view is missing or has
 * another type.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.signature.views.SignaturePad;

public class SignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignatureActivity target;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signature_pad'", SignaturePad.class);
    target.btn_clear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }
}
