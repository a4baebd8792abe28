/*
 * Sends the platform speech recogniser a free-form request and shows its results. The first match
 * goes in a text view and every match goes in a list; when there are none, the no-data text shows.
 * At start, a hint is rendered as HTML in a WebView.
 */
package com.belbevo.hpsc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Speech to text: "speak" asks the device's speech recogniser; the best match is shown and all
 * the matches are listed.
 */
public class SpeechToTextActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to pick out the recogniser's reply.
     */
    private static final int REQUEST_SPEECH = 100;

    ListView expListView;
    TextView tv_noData;
    TextView tvSpokenText;
    WebView wv_speak;
    Button btn_speak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_to_text);
        ButterKnife.bind(this);
        setupToolbar();
        // loadData renders the hint string as an HTML page inside the WebView.
        wv_speak.loadData(getString(R.string.speak_hint), "text/html", "UTF-8");
        btn_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak();
            }
        });
    }

    private void speak() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_now));
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.speech_not_supported));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SPEECH)
            return;
        // A cancelled result or missing data gives null, which is handled the same as no matches.
        ArrayList<String> matches = resultCode == RESULT_OK && data != null
                ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
        boolean none = matches == null || matches.isEmpty();
        // The recogniser orders its results best first, so index 0 is the top match; with none,
        // the text is cleared.
        tvSpokenText.setText(none ? "" : matches.get(0));
        // A new adapter each time replaces the earlier matches, and an empty list clears them.
        expListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                none ? new ArrayList<String>() : matches));
        tv_noData.setVisibility(none ? View.VISIBLE : View.GONE);
    }
}
