/*
 * Sends a mobile number, and optionally an OTP, to the login text service. The raw string reply
 * goes to the listener under the key FOR_GETTING_OTP, and null or the failure message goes through
 * onValue. A progress dialog is shown until either callback runs, and setListener must be called
 * before the reply arrives.
 */
package com.belbevo.hpsc.model;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.BaseNavigationActivity;
import com.belbevo.hpsc.services.LoginService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel {

    private Listeners.CommonListener listener;

    /**
     * classObject must not be null. For example, requestOtp(ctx, number, null,
     * BaseNavigationActivity.class) sends mobileno and is_refresh=1 with no otp; any other class
     * leaves is_refresh out.
     */
    public void requestOtp(Context context, String phoneNumber, String otpNumber, Object classObject) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileno", phoneNumber);
        if (otpNumber != null) {
            params.put("otp", otpNumber);
        }
        if (classObject.equals(BaseNavigationActivity.class)) {
            params.put("is_refresh", "1");
        }
        // To show getting data message while fetching otp and dismiss progress dialog while response received from server
        AppUtil.showProgressDialog(context, context.getString(R.string.getting_data));
        Call<String> call = LoginService.getTextService().requestOtp(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppUtil.dismissProgressDialog();
                listener.onValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppUtil.dismissProgressDialog();
                String dataString = response.body();
                if (dataString != null) {
                    listener.onValueWithKey(dataString, "FOR_GETTING_OTP");
                } else {
                    // Also reached for non-2xx replies, whose body Retrofit leaves null.
                    listener.onValue(null);
                }
            }
        });
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }
}
