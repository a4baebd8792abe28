/*
 * Shows a visitor's name, organisation and photo from the launching intent. An accept or reject
 * tap launches MeetingRemarkActivity with the meeting ID, the chosen status and this class's name,
 * then closes this screen.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;

/**
 * A visitor asking to meet the staff member (from a "Visitor Meeting" push): the visitor's name,
 * photo and organisation from the extras NAME, IMAGE and ORG. Accept or reject goes on to
 * MeetingRemarkActivity with the meeting's ID and the answer's STATUS.
 */
public class VisitorMeetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_meeting);
        // Binding and the findViewById lookups below must follow setContentView, because the views
        // exist only once the layout is inflated.
        ButterKnife.bind(this);
        setupToolbar();
        setTitle(R.string.visitor_meeting_title);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_visitorName)).setText(intent.getStringExtra("NAME"));
        ((TextView) findViewById(R.id.tv_visitorOrg)).setText(intent.getStringExtra("ORG"));
        // The blank_user drawable shows while the photo loads.
        Glide.with(this).load(intent.getStringExtra("IMAGE")).apply(new RequestOptions().placeholder(R.drawable.blank_user))
                .into((ImageView) findViewById(R.id.iv_visitorImage));
        findViewById(R.id.btn_accept).setOnClickListener(v -> answer("2"));
        findViewById(R.id.btn_reject).setOnClickListener(v -> answer("3"));
    }

    /**
     * Reads ID again from the launching intent, and the finish() afterwards keeps Back from
     * returning to this screen once an answer is given.
     */
    private void answer(String status) {
        startActivity(new Intent(this, MeetingRemarkActivity.class).putExtra("ID", getIntent().getStringExtra("ID"))
                .putExtra("STATUS", status).putExtra("FROM", VisitorMeetingActivity.class.getSimpleName()));
        finish();
    }
}
