/*
 * Connects PaymentConfirmationActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each id in the source view, type-checks it and assigns it to
 * the target's field. It then attaches listeners that forward taps on tvReceipt and btnOk to
 * onReceiptClick and onOkClick.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class PaymentConfirmationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentConfirmationActivity target;

  private View viewTvReceipt;

  private View viewBtnOk;

  @UiThread
  public PaymentConfirmationActivity_ViewBinding(final PaymentConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or its view is not a TextView, so a layout mismatch surfaces at bind time.
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
    target.tvTransectionNo = Utils.findRequiredViewAsType(source, R.id.tvTransectionNo, "field 'tvTransectionNo'", TextView.class);
    target.tvTransectionNoData = Utils.findRequiredViewAsType(source, R.id.tvTransectionNoData, "field 'tvTransectionNoData'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAmountData = Utils.findRequiredViewAsType(source, R.id.tvAmountData, "field 'tvAmountData'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvDateTimeData = Utils.findRequiredViewAsType(source, R.id.tvDateTimeData, "field 'tvDateTimeData'", TextView.class);
    // tvReceipt and btnOk are both fields and click targets. Each view is fetched once, cast for
    // the field and kept in its own member before the listener is attached.
    view = Utils.findRequiredView(source, R.id.tvReceipt, "field 'tvReceipt' and method 'onReceiptClick'");
    target.tvReceipt = Utils.castView(view, R.id.tvReceipt, "field 'tvReceipt'", TextView.class);
    viewTvReceipt = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onOkClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }
}
