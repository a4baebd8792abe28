/*
 * Lists the user's events and, when one is picked, turns the stored mobile number into a QR code
 * shown in a full-screen badge dialog along with the user's name, organisation, photo and
 * conference details. onCreate starts two asynchronous database queries, one for personal details
 * and one for events, and both results come back through onListLoaded, which tells them apart by
 * the class of the first element. A pick arrives in onValueWithKey as a list position and has no
 * effect until personal details have loaded. The QR bitmap and the profile image path are kept in
 * fields so the badge dialog and the larger image dialog opened from its photo can both use them.
 */
package com.belbevo.hpsc.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.QR_BadgeAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QR_BadgeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    private static final String TAG = QR_BadgeActivity.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    /**
     * Shared with the adapter; onListLoaded refills this same list instance.
     */
    private List<EventsResponse.EventsData> events;
    private QR_BadgeAdapter adapter;
    private String type = "";
    private PersonalDetailsModel.PersonalDetails personalDetails;
    /**
     * Set by generateQrCode and read by both dialogs.
     */
    private Bitmap qrBitmap;
    /**
     * Set when the badge dialog opens and read later by its photo click listener.
     */
    private String profileImagePath;

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_badge);
        // Binding must happen before loadData, which sets typefaces on the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        loadData();
        readIntentExtras();
        setupRecyclerView();
    }

    private void loadData() {

        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
        tv_powered.setTypeface(AppUtil.getRegularTypeface(this));
        tvMessage.setTypeface(AppUtil.getRegularTypeface(this));
        // Both query results are delivered to onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getPersonalDetails, "");
        DatabaseOperations.queryAsync(this, R.string.getEvents, "");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            // Without a TYPE extra the field keeps its empty default.
            type = intent.getStringExtra("TYPE");
        }

        String strTitle = "";
        if (intent.hasExtra(getString(R.string.screen))) {
            strTitle = intent.getStringExtra(getString(R.string.screen));
        }

        if (getSupportActionBar() != null) {
            // The toolbar title changes only when the screen extra is present and not empty;
            // otherwise the default title stays.
            if (strTitle != null && !TextUtils.isEmpty(strTitle)) {
                getSupportActionBar().setTitle(strTitle);

            }
        }
    }

    private void setupRecyclerView() {
        // The adapter keeps this list instance, so clearing and refilling it followed by
        // notifyDataSetChanged updates the list on screen.
        events = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new QR_BadgeAdapter(this, events);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onListLoaded(List<?> list) {
        // A null or empty result changes no data, but the visibility below is still recalculated.
        if (list != null && list.size() > 0) {

            // Compares exact classes, so the first element decides which kind of result this is.
            if (list.get(0).getClass() == EventsResponse.EventsData.class) {
                events.clear();
                events.addAll((Collection<? extends EventsResponse.EventsData>) list);
                adapter.notifyDataSetChanged();
            } else if (list.get(0).getClass() == PersonalDetailsModel.PersonalDetails.class) {
                // Only the first personal details row is kept.
                personalDetails = (PersonalDetailsModel.PersonalDetails) list.get(0);
            }

        }

        // For example, three loaded events hide the no-data text and show the list; a personal
        // details result that arrives before any events leaves the no-data text showing.
        tv_noData.setVisibility(events.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(events.size() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onValue(Object message) {

    }

    @Override
    public void onValueWithKey(Object position, Object event) {
        // The position is unboxed from the listener's Object argument and used as an index into
        // events.
        int pos = (int) position;
        // Picks are ignored until personal details have arrived and at least one event is loaded.
        if (personalDetails != null) {
            if (events.size() > 0) {
                EventsResponse.EventsData eventsData = events.get(pos);

                // The QR code holds only the mobile number; the event name is used only as dialog
                // text.
                generateQrCode(personalDetails.getMobileNo(), eventsData.getEventName());

            }
        }
    }

    /**
     * Builds the QR bitmap, stores it in qrBitmap, and opens the badge dialog only if encoding
     * succeeds.
     */
    private void generateQrCode(String mobileNo, String eventName) {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {

            multiFormatWriter.encode(mobileNo,
                    BarcodeFormat.QR_CODE, 200, 200);

            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);

            Display display = manager.getDefaultDisplay();

            Point point = new Point();
            // getSize fills the point with the display's width and height in pixels.
            display.getSize(point);

            int width = point.x;
            int height = point.y;

            // The QR code takes three quarters of the shorter screen side
            int dimen = width < height ? width : height;
            // Uses integer math: a 1080 by 1920 screen gives 1080 * 3 / 4 = 810 pixels, and
            // multiplying first keeps the division from discarding precision early.
            dimen = dimen * 3 / 4;

            // Encodes the mobile number as plain text into a square bitmap whose side is dimen
            // pixels.
            QRGEncoder qrgEncoder = new QRGEncoder(mobileNo, null, "TEXT_TYPE", dimen);

            try {
                qrBitmap = qrgEncoder.encodeAsBitmap();
                // The dialog opens only after qrBitmap is set, because it loads that bitmap into
                // its image view.
                showFullImageDialog(eventName);

            } catch (WriterException e) {
                // If encoding fails, the error is logged and no dialog is shown.
                Log.v(TAG, e.toString());
            }


        } catch (Exception e) {
            // Any other failure is printed, and no dialog appears.
            e.printStackTrace();
        }
    }

    private void showFullImageDialog(String eventName) {
        // Stored in the field so the photo click listener, created later in this method, can use
        // the same path.
        profileImagePath = PreferenceService.getInstance().getString("profile_image");
        String name = PreferenceService.getInstance().getString("Name");

        Typeface typeface_bold = AppUtil.getBoldTypeface(this);
        AppUtil.getRegularTypeface(this);

        // Each pick builds a new dialog.
        Dialog dialog = new Dialog(QR_BadgeActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_badge);

        if (dialog.getWindow() != null) {
            // Stretches the dialog window to the full screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        final TextView tvEventName = dialog.findViewById(R.id.tvEvent);
        final TextView tvName = dialog.findViewById(R.id.tvName);
        final TextView tvCancelIcon = dialog.findViewById(R.id.tv_cancel);
        final ImageView ivQR = dialog.findViewById(R.id.iv_fullAttachImage);
        final ImageView ivProfile = dialog.findViewById(R.id.ivUserImage);
        final TextView tvOrgName = dialog.findViewById(R.id.tvOrganisationName);
        final TextView tvOrganisation = dialog.findViewById(R.id.tvOrganisationHeading);
        final TextView tvNameHeading = dialog.findViewById(R.id.tvNameHeading);
        final TextView tv_headerBigTxt_event = dialog.findViewById(R.id.tv_headerBigTxt_event);
        final TextView tv_smallTxt_event = dialog.findViewById(R.id.tv_smallTxt_event);
        final TextView tv_date_event = dialog.findViewById(R.id.tv_date_event);

        String eventHeading = PreferenceService.getInstance().getString("CONFRENCE_TITLE");
        String eventDate = PreferenceService.getInstance().getString("CONFRENCE_DATE");
        String eventAddress = PreferenceService.getInstance().getString("CONFRENCE_ADDRESS");

        // Conference text comes from preferences; a missing or blank value leaves the view empty.
        tv_headerBigTxt_event.setText(eventHeading != null && !TextUtils.isEmpty(eventHeading) ? eventHeading : "");
        // The date gets a "Date : " prefix only when a value exists.
        tv_date_event.setText(eventDate != null && !TextUtils.isEmpty(eventDate) ? "Date : " + eventDate : "");
        tv_smallTxt_event.setText(eventAddress != null && !TextUtils.isEmpty(eventAddress) ? eventAddress : "");

        tvCancelIcon.setTypeface(AppUtil.getSolidIconTypeface(this));
        tvName.setTypeface(typeface_bold);
        tvEventName.setTypeface(typeface_bold);
        tvOrganisation.setTypeface(typeface_bold);
        tvNameHeading.setTypeface(typeface_bold);

        tvName.setText(name);
        tvEventName.setText(eventName);

        // Organisation text is set only when personal details are loaded; otherwise the layout's
        // own text stays.
        if (personalDetails != null) {
            tvOrgName.setText(personalDetails.getOrganisationName());
        }


        if (profileImagePath != null && profileImagePath.length() > 0) {
            // The stored path is converted before loading, and the field is overwritten so the
            // photo click opens the converted address too.
            profileImagePath = AppUtil.extractServingUrl(this, profileImagePath);

            // The default user drawable shows while the photo loads.
            RequestOptions requestOptions = new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.user, null));
            com.bumptech.glide.Glide.with(this).setDefaultRequestOptions(requestOptions).load(profileImagePath).into(ivProfile);
        } else {
            // With no stored photo path, the default user drawable is shown directly.
            com.bumptech.glide.Glide.with(this).load(ResourcesCompat.getDrawable(getResources(), R.drawable.user, null)).into(ivProfile);
        }
        // Memory and disk caching are turned off, so Glide loads the current qrBitmap instead of
        // reusing an earlier result.
        com.bumptech.glide.Glide.with(QR_BadgeActivity.this).load(qrBitmap)
                .apply(new RequestOptions().transform(new RoundedCorners(30)).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(ivQR);


        tvCancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // USER_IMAGE mode makes showBigImage load the photo path instead of the QR bitmap.
                showBigImage(profileImagePath, "USER_IMAGE");

            }
        });

        // Touching outside does not close the dialog; only the cancel icon or back does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows one image in a dialog that is 70 percent of the screen height: type USER_IMAGE loads
     * profileImage with 40-pixel rounded corners, and any other value loads qrBitmap with 30-pixel
     * corners.
     */
    public void showBigImage(String profileImage, String type) {

        final Dialog dialog = new Dialog(QR_BadgeActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_big_image);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only the height changes.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        // For example, a 1920-pixel-tall screen gives (int) (1920 * 0.7) = 1344 pixels.
        wmlp.height = (int) (height * 0.7f);
        dialog.getWindow().setAttributes(wmlp);

        final TextView tvCancelIcon = dialog.findViewById(R.id.tv_cancel);
        final ImageView imageView = dialog.findViewById(R.id.iv_fullAttachImage);

        tvCancelIcon.setTypeface(AppUtil.getSolidIconTypeface(this));

        // The comparison ignores case, so "user_image" also loads the photo.
        if (type.equalsIgnoreCase("USER_IMAGE")) {
            com.bumptech.glide.Glide.with(QR_BadgeActivity.this).load(profileImage)
                    .apply(new RequestOptions().transform(new RoundedCorners(40)).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);
        } else {
            com.bumptech.glide.Glide.with(QR_BadgeActivity.this).load(qrBitmap)
                    .apply(new RequestOptions().transform(new RoundedCorners(30)).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);
        }


        tvCancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the rounded image visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
