/*
 * Base of every screen: binds an optional toolbar as action bar, turns the up arrow into back,
 * wraps the shared progress dialog, toast messages and network check from AppUtil, and handles
 * failed server calls. onDomainSelected reads the chosen school from preferences and opens login
 * or the main screen.
 */
package com.belbevo.hpsc.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.LogUtils;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

/**
 * Base of every screen: the optional toolbar and drawer its binding finds, the progress dialog,
 * messages, the network check and the handling of failed server calls.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Left null by the binding when the layout has no toolbar or drawer.
     */
    @Nullable
    Toolbar toolbar;
    @Nullable
    DrawerLayout drawerLayout;

    /**
     * Sets the toolbar as the action bar with an up arrow; a layout without one keeps none.
     */
    protected void setupToolbar() {
        if (toolbar == null)
            return;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog(Context context) {
        // A null message leaves the dialog's text to AppUtil.
        AppUtil.showProgressDialog(context, null);
    }

    public void showProgressDialog(Context context, String message) {
        AppUtil.showProgressDialog(context, message);
    }

    public void hideProgressDialog() {
        AppUtil.dismissProgressDialog();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable() {
        return AppUtil.isNetworkAvailable(this);
    }

    /**
     * A failed server call: the progress dialog goes and the cause is logged.
     */
    public void handleApiFailure(Throwable throwable, Context context) {
        // The calling screen's class name becomes the log tag, so failures can be traced to a
        // screen.
        hideProgressDialog();
        LogUtils.log(context.getClass().getSimpleName(), "API failure: " + throwable);
    }

    /**
     * Goes on from the domain stored under "SelectedDomain", whose images it keeps for the
     * screens: to the main screen when logged in, else to login.
     */
    public void onDomainSelected(boolean fromList, boolean finish, boolean loggedIn) {
        // "SelectedDomain" holds the chosen domain as JSON; its school images are copied to
        // "SchoolImagesList" before the next screen opens.
        Domain domain = new Gson().fromJson(PreferenceService.getInstance().getString("SelectedDomain"), Domain.class);
        PreferenceService.getInstance().put("SchoolImagesList", domain.schoolImages);
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        // With finish set, this screen leaves the back stack.
        if (finish)
            finish();
    }
}
