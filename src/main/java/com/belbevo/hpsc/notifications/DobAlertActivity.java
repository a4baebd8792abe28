package com.belbevo.hpsc.notifications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen birthday screen. It shows the name from the launching intent and the stored user's
 * image, and plays audio until the screen is left with Exit or Back.
 */
public class DobAlertActivity extends Activity implements DatabaseOperations.LocalDatabase {
    TextView userNameView;
    ImageView userImageView;
    MediaPlayer birthdayPlayer = null;
    String userImageUrl;

    @Override
    public void onListLoaded(List<?> list) {
        // The cast assumes the database delivers an ArrayList of User rows.
        ArrayList<User> users = (ArrayList<User>) list;
        // Only the first row is used. An empty result or a null image url leaves the image view as
        // the layout set it.
        if (users != null && users.size() > 0) {
            // To get user image url from user details and set user image to image view
            userImageUrl = users.get(0).getImageUrl();
            if (userImageUrl != null) {
                Glide.with(this).load(userImageUrl).into(userImageView);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dob_alertactivity);
        WebView myWebView = findViewById(R.id.birthday_view);
        userNameView = findViewById(R.id.userName);
        userImageView = findViewById(R.id.userimg);
        Button exit = findViewById(R.id.exit);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.setScrollbarFadingEnabled(false);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // To disable zoom functionality
        myWebView.getSettings().setSupportZoom(false);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setHorizontalScrollBarEnabled(false);
        // To load url
        myWebView.loadUrl("https://www.picgifs.com/graphics/c/cake/graphics-cake-588482.gif");
        final Bundle bundle = getIntent().getExtras();

        // Without extras, the name view keeps its layout text.
        if (bundle != null) {
            // To get name from notification and set text to user name view
            String name = bundle.getString("name");
            userNameView.setText(name);
        }

//  To get user details
        DatabaseOperations.queryAsync(this, R.string.getUser, "");
        // To start playing birthday audio
        birthdayPlayer = MediaPlayer.create(DobAlertActivity.this, R.raw.happy_birthday)
        ;
        // Playback starts as soon as the screen is created. The Exit button stops it, and the
        // player is released when the screen goes (onDestroy).
        birthdayPlayer.start();
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // To stop playing birthday audio and finish activity
                birthdayPlayer.stop();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        birthdayPlayer.release();
        super.onDestroy();
    }
}
