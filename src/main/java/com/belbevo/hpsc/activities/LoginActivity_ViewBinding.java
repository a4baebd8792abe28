package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        target.schoolLogo = Utils.findRequiredViewAsType(source, R.id.schoolLogo, "field 'schoolLogo'", ImageView.class);

        target.tvMob = Utils.findRequiredViewAsType(source, R.id.tvMob, "field 'tvMob'", TextView.class);
        target.tvOtp = Utils.findRequiredViewAsType(source, R.id.tvOtp, "field 'tvOtp'", TextView.class);
        target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tvTimerText, "field 'tvTimerText'", TextView.class);
        target.tvTimerText2 = Utils.findRequiredViewAsType(source, R.id.tvTimerText2, "field 'tvTimerText2'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        target.etMob = Utils.findRequiredViewAsType(source, R.id.etMob, "field 'etMob'", EditText.class);
        target.etUserOtp = Utils.findRequiredViewAsType(source, R.id.etUserOtp, "field 'etUserOtp'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.llOtp = Utils.findRequiredViewAsType(source, R.id.llOtp, "field 'llOtp'", LinearLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    }
}
