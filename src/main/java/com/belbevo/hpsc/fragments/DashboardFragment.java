/*
 * Drives the home screen: a header with the user's name, photo and school background, and a grid
 * or list of feature tiles that open other screens. onAttach stores the host context, onCreate
 * reads the school's links, coordinates and images from stored JSON preferences, and onCreateView
 * binds the views, builds the tile list and adapter, then starts a network fetch of circulars.
 * Circulars and inbox messages are counted by BadgeCounterAsync with this fragment as its
 * listener, and tile updates are merged into the same list the adapter holds, so a redraw shows
 * them. Tapping a tile turns its key into a code, and the code picks an activity, a browser
 * address, a map or a message. onResume redraws the header and, depending on lastReturnedScreen,
 * refreshes badge data.
 */
package com.belbevo.hpsc.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.AttenderActivity;
import com.belbevo.hpsc.activities.BaseNavigationActivity;
import com.belbevo.hpsc.activities.CircularActivity;
import com.belbevo.hpsc.activities.CommunicationInboxActivity;
import com.belbevo.hpsc.activities.DialogYoutubeActivity;
import com.belbevo.hpsc.activities.EventsActivity;
import com.belbevo.hpsc.activities.NewsActivity;
import com.belbevo.hpsc.activities.ProfileActivity;
import com.belbevo.hpsc.activities.QR_BadgeActivity;
import com.belbevo.hpsc.activities.RemarkActivity;
import com.belbevo.hpsc.activities.SpeechToTextActivity;
import com.belbevo.hpsc.activities.StudentSearchActivity;
import com.belbevo.hpsc.activities.UploadImageGalleryActivity;
import com.belbevo.hpsc.activities.AchievementActivity;
import com.belbevo.hpsc.activities.AdminFeeActivity;
import com.belbevo.hpsc.activities.AlertAndApprovalsActivity;
import com.belbevo.hpsc.activities.AttendanceActivity;
import com.belbevo.hpsc.activities.BirthdayActivity;
import com.belbevo.hpsc.activities.CalendarActivity;
import com.belbevo.hpsc.activities.ConsentFormDetailsActivity;
import com.belbevo.hpsc.activities.DownloadsActivity;
import com.belbevo.hpsc.activities.HomeworkActivity;
import com.belbevo.hpsc.activities.LibraryInfoActivity;
import com.belbevo.hpsc.activities.MyAttendanceActivity;
import com.belbevo.hpsc.activities.ResultActivity;
import com.belbevo.hpsc.activities.StudentFeeActivity;
import com.belbevo.hpsc.activities.TeacherAndStudentLeaveActivity;
import com.belbevo.hpsc.activities.TeacherAttendanceActivity;
import com.belbevo.hpsc.activities.TeacherLeaveActivity;
import com.belbevo.hpsc.activities.TeacherLeaveAdminActivity;
import com.belbevo.hpsc.activities.TransportDetailActivity;
import com.belbevo.hpsc.adapters.DashboardAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.domains.SchoolDetail;
import com.belbevo.hpsc.domains.SchoolImages;
import com.belbevo.hpsc.domains.tables.CircularModel;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.gps.GPSTracker;
import com.belbevo.hpsc.services.CircularService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.BadgeCounterAsync;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home dashboard with a grid of feature tiles. Tile data arrives through onListLoaded, and
 * onValueWithKey only redraws the tiles.
 */
public class DashboardFragment extends BaseFragment implements DatabaseOperations.LocalDatabase, Listeners.CommonListener, Listeners.ItemClickListener {
    private static final String TAG = "DashboardFragment";
    public static int badgeCount = 0;
    /**
     * Holds the simple class name of the screen last returned to. onResume reads it and then resets it
     * to "", so each value triggers at most one refresh.
     */
    public static String lastReturnedScreen = "";
    /**
     * The screen each tile that only opens its screen opens, with the "screen" extra.
     */
    private static final Map<String, Class<?>> TILE_SCREENS = new HashMap<>();

    static {
        // Keys are the tile keys handed to openDashboardItem; any key listed here that its first
        // switch does not catch is opened through code 16.
        TILE_SCREENS.put("communication", CommunicationInboxActivity.class);
        TILE_SCREENS.put("fee", StudentFeeActivity.class);
        TILE_SCREENS.put("admin_fee", AdminFeeActivity.class);
        // For "attendance" only the presence of the key matters, because openDashboardItem
        // replaces this class with one chosen from the UserType preference.
        TILE_SCREENS.put("attendance", MyAttendanceActivity.class);
        TILE_SCREENS.put("downloads", DownloadsActivity.class);
        // Both birthday keys open the same screen; openDashboardItem tells them apart with the
        // TYPE_OF_BIRTHDAY extra.
        TILE_SCREENS.put("birthday", BirthdayActivity.class);
        TILE_SCREENS.put("staff_birthday", BirthdayActivity.class);
        TILE_SCREENS.put("calendar", CalendarActivity.class);
        TILE_SCREENS.put("achievements", AchievementActivity.class);
        TILE_SCREENS.put("approvals", AlertAndApprovalsActivity.class);
        TILE_SCREENS.put("consent_forms", ConsentFormDetailsActivity.class);
        TILE_SCREENS.put("my_leaves", TeacherLeaveActivity.class);
        TILE_SCREENS.put("teacher_leaves", TeacherAndStudentLeaveActivity.class);
        TILE_SCREENS.put("employee_leaves", TeacherLeaveAdminActivity.class);
        TILE_SCREENS.put("homework", HomeworkActivity.class);
        TILE_SCREENS.put("library", LibraryInfoActivity.class);
        TILE_SCREENS.put("transport", TransportDetailActivity.class);
        TILE_SCREENS.put("results", ResultActivity.class);
    }
    /**
     * These view fields are set by DashboardFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView and set back to null by its unbind, so they are usable only while the view
     * exists.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_userImage)
    ImageView iv_userImage;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_feePendingBlock)
    TextView tv_feePendingBlock;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.ivBackgroundImage)
    ImageView ivBackgroundImage;
    /**
     * Null until onCreateView runs setupRecyclerView, which is why onResume, onValueWithKey and
     * setLayoutType check it first.
     */
    private DashboardAdapter dashboardAdapter;
    private View rootView;
    /**
     * Set in onAttach. applyTypefaces casts it to Activity and the swipe-refresh listener casts it
     * to BaseNavigationActivity, so the host must be a BaseNavigationActivity.
     */
    private Context context;
    /**
     * onCreate starts this as an empty list and setupRecyclerView replaces it with the AppUtil
     * tile list; that same instance goes to the adapter, so in-place edits made by onListLoaded
     * show once the adapter is notified.
     */
    private List<DashboardItem> dashboardItems;
    private List<EventsResponse.EventsData> eventsList;
    /**
     * Filled in onCreate from the stored school detail and left null when no domain is stored; the
     * tiles that read them in openDashboardItem deal with null as well as empty values.
     */
    private String instagramUrl, linkedinUrl, pinterestUrl, twitterUrl, youtubeUrl, emailAddress, facebookUrl,
            websiteUrl, feedbackUrl, latitude, longitude;
    private Domain domain;
    /**
     * Parsed in onCreate from the SchoolImagesList preference and left null when that preference
     * is empty, which makes updateHeader fall back to the placeholder background.
     */
    private SchoolImages schoolImages;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * Fills the header. The name comes from preferences, the background from schoolImages, and the
     * photo from the profile_image preference, with placeholder drawables as fallbacks. Runs on
     * every onResume and from refreshHeader.
     */
    private void updateHeader() {
        final String userName = PreferenceService.getInstance().getString("Name");
        final String userPhoto = PreferenceService.getInstance().getString("profile_image");

        tv_userName.setText(AppUtil.capitalizeWords(userName));

        RequestBuilder<Drawable> backgroundBuilder;
        // With a background address, Glide loads its served URL and shows the placeholder
        // meanwhile; without one, the placeholder drawable itself is loaded, so the view always
        // receives a request.
        if (schoolImages != null && schoolImages.getBackgroundImage() != null) {
            String imageUrl = schoolImages.getBackgroundImage();
            final RequestOptions options = new RequestOptions().placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.placeholder, null));
            backgroundBuilder = Glide.with(context).setDefaultRequestOptions(options).load(AppUtil.extractServingUrl(context, imageUrl));
        } else {
            backgroundBuilder = Glide.with(context).load(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder, null));
        }
        backgroundBuilder.into(ivBackgroundImage);

        RequestBuilder<Drawable> photoBuilder;
        // A non-empty profile_image shows its served URL over a blank_user placeholder; a null or
        // empty one loads the blank_user drawable directly, with that same drawable as placeholder
        // and error image.
        if (userPhoto != null && userPhoto.length() > 0) {
            iv_userImage.setVisibility(View.VISIBLE);
            String profileImage = AppUtil.extractServingUrl(context, userPhoto);
            final RequestOptions options = new RequestOptions().placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null));
            photoBuilder = Glide.with(context).setDefaultRequestOptions(options).load(profileImage);
        } else {
            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.blank_user)
                    .error(R.drawable.blank_user)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            photoBuilder = Glide.with(this).applyDefaultRequestOptions(options).load(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null));
        }
        photoBuilder.into(iv_userImage);
    }

    private void applyTypefaces() {
        // Bold goes to the name, and regular goes to the fee-pending and footer texts.
        Typeface typeface_bold = AppUtil.getBoldTypeface((Activity) context);
        Typeface typeface_regular = AppUtil.getRegularTypeface((Activity) context);

        tv_userName.setTypeface(typeface_bold);
        tv_feePendingBlock.setTypeface(typeface_regular);
        tv_powered.setTypeface(typeface_regular);
    }

    private void setupSwipeRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BaseNavigationActivity) context).requestOtp("REFRESH");
                swipe_refresh.setRefreshing(false);
            }
        });
    }

    private void setupRecyclerView() {
        dashboardItems = AppUtil.getDashboardItems(context);

        // Three columns go with view type 0; setLayoutType builds the same grid when switching
        // back from the list.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        dashboardAdapter = new DashboardAdapter(this, dashboardItems, context);
        dashboardAdapter.setViewType(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dashboardAdapter);
    }

    /** Opens the address in the browser; a null or empty one shows the no-data message instead. */
    private void openWebPage(String url) {
        if (url != null && url.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            showMessage(getString(R.string.no_data_available));
        }
    }

    private void openLocationOnMap() {
        if (AppUtil.isGpsEnabled(context)) {
            // Create a Uri from an intent string. Use the result to create an Intent.
            String url = "https://maps.google.com/?q=" + latitude + "," + longitude;
            Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(mapIntent);

        } else {
            // With GPS off no map opens, and the settings prompt is shown instead.
            GPSTracker.showSettingsAlert(context);
        }

    }

    private void loadCirculars() {
        // Offline, no request is made and the badge counts stay as they were.
        if (!isNetworkAvailable(context)) {
            return;
        }

        CircularService.getService().getCirculars().enqueue(new Callback<CircularModel>() {
            @Override
            public void onResponse(Call<CircularModel> call, Response<CircularModel> response) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps context and this listener from being used then.
                if (!isAdded()) {
                    return;
                }
                if (response != null && response.body() != null) {
                    CircularModel responseModel = response.body();
                    assert responseModel != null;
                    List<CircularModel.Circular> circulars = responseModel.getCirculars();
                    // The circulars go to BadgeCounterAsync in mode 0 with this fragment as
                    // listener; the cast requires getCirculars to return an ArrayList.
                    new BadgeCounterAsync(context, 0, DashboardFragment.this).execute((ArrayList<CircularModel.Circular>) circulars);
                }
            }

            @Override
            public void onFailure(Call<CircularModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Back from the inbox, stored inbox messages are queried again, and their list reaches
        // onListLoaded, which passes it on for badge counting. Back from circulars or news, the
        // tiles are only redrawn.
        if (lastReturnedScreen.equalsIgnoreCase(CommunicationInboxActivity.class.getSimpleName())) {
            DatabaseOperations.queryAsync(this, R.string.getMessages, "MESSAGE_INBOX");
        } else if (lastReturnedScreen.equalsIgnoreCase(CircularActivity.class.getSimpleName()) || lastReturnedScreen.equalsIgnoreCase(NewsActivity.class.getSimpleName())) {
            if (dashboardAdapter != null) {
                dashboardAdapter.notifyDataSetChanged();
            }
        }

        // Cleared so that a later resume not coming back from one of these screens refreshes
        // nothing.
        lastReturnedScreen = "";
        // The header is redrawn on every resume, so a changed name or photo shows on return.
        updateHeader();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_dashboard, container, false);
        // Binding must come before the setup calls, since each of them touches bound views.
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        setupSwipeRefresh();
        applyTypefaces();
        // Runs last, so the tile list and adapter already exist when a reply arrives.
        loadCirculars();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView, whose setup calls all use it.
        this.context = context;
    }



    @Override
    public void onValue(Object value) {

    }

    /**
     * A tile tapped in the adapter opens its screen under the tile's name.
     */
    @Override
    public void onItemClick(Object key, Object item) {
        // The tile's key selects the action, and its application_name becomes the value of the
        // screen extra.
        openDashboardItem((String) key, ((DashboardItem) item).application_name);
    }

    @Override
    public void onItemLongClick(Object key, Object item) {
    }

    /**
     * Works in two steps: the first switch maps keyName to an action code, and the second switch
     * performs that action. A key found neither in the first switch nor in TILE_SCREENS gets -1,
     * which matches no case, so the tap does nothing. For example, "fee" is not in the first
     * switch but is in TILE_SCREENS, so it gets 16 and opens StudentFeeActivity with screenName as
     * the screen extra.
     */
    @TargetApi(23)
    @RequiresApi
    public void openDashboardItem(String keyName, String screenName) {

        // Every Intent below is built with getActivity(), so nothing opens while it returns null.
        if (getActivity() == null) {
            return;
        }

        int code = -1;
        switch (keyName) {
            case "circulars":
                code = 1;
                break;
            case "e_badge":
                code = 3;
                break;
            case "facebook":
                code = 7;
                break;
            case "feedback":
                code = 6;
                break;
            case "my_profile":
                code = 0;
                break;
            case "scheduler":
                code = 2;
                break;
            case "venue":
                code = 5;
                break;
            case "twitter":
                code = 8;
                break;
            case "attend_session":
                code = 4;
                break;
            case "instagram":
                code = 9;
                break;
            case "speech_to_text":
                code = 10;
                break;
            case "youtube":
                code = 11;
                break;
            case "upload_gallery":
                code = 12;
                break;
            case "remarks":
                code = 13;
                break;
            case "attender":
                code = 14;
                break;
            case "admin_students":
                code = 15;
                break;
            default:
                // The tiles that only open their screen.
                code = TILE_SCREENS.containsKey(keyName) ? 16 : -1;
        }

        Intent intent;
        switch (code) {
            case 0:
                intent = new Intent(getActivity(), ProfileActivity.class);
                startActivity(intent.putExtra(getString(R.string.screen), screenName));
                break;
            case 1:
                intent = new Intent(getActivity(), CircularActivity.class);
                startActivity(intent.putExtra(getString(R.string.screen), screenName));
                break;
            case 3:
                intent = new Intent(getActivity(), QR_BadgeActivity.class);
                startActivity(intent.putExtra(getString(R.string.screen), screenName));
                break;
            case 13:
                intent = new Intent(getActivity(), RemarkActivity.class);
                startActivity(intent.putExtra(getString(R.string.screen), screenName));
                break;
            case 14:
                startActivity(new Intent(getActivity(), AttenderActivity.class));
                break;
            case 15:
                startActivity(new Intent(getActivity(), StudentSearchActivity.class));
                break;
            case 16:
                Class<?> screen = TILE_SCREENS.get(keyName);
                // Attendance is the school's for an admin, a teacher's own or a student's own.
                if (keyName.equals("attendance")) {
                    // UserType is compared ignoring case: "Admin" opens AttendanceActivity,
                    // "teacher" opens TeacherAttendanceActivity, and any other value, null
                    // included, opens MyAttendanceActivity.
                    String userType = PreferenceService.getInstance().getString("UserType");
                    screen = "admin".equalsIgnoreCase(userType) ? AttendanceActivity.class
                            : "teacher".equalsIgnoreCase(userType) ? TeacherAttendanceActivity.class : MyAttendanceActivity.class;
                }
                intent = new Intent(getActivity(), screen);
                // Matches both birthday keys: "birthday" sends BIRTHDAY and "staff_birthday" sends
                // STAFF_BIRTHDAY.
                if (keyName.contains("birthday"))
                    intent.putExtra("TYPE_OF_BIRTHDAY", keyName.equals("birthday") ? "BIRTHDAY" : "STAFF_BIRTHDAY");
                startActivity(intent.putExtra(getString(R.string.screen), screenName));
                break;
            case 7:
                // A null address and an empty one both end in the not-available message, through
                // two different toast calls; the Twitter and Instagram cases below follow the same
                // pattern.
                if (facebookUrl != null) {
                    if (TextUtils.isEmpty(facebookUrl)) {
                        Toast.makeText(getActivity(), R.string.fbPage_notAvail, Toast.LENGTH_LONG).show();
                    } else {
                        Uri uri = Uri.parse(facebookUrl);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    AppUtil.showToast(context, getString(R.string.fbPage_notAvail));
                }
                break;
            case 8:
                if (twitterUrl != null) {
                    if (TextUtils.isEmpty(twitterUrl)) {
                        Toast.makeText(getActivity(), R.string.twitter_not_found, Toast.LENGTH_LONG).show();
                    } else {
                        Uri uri = Uri.parse(twitterUrl);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    AppUtil.showToast(context, getString(R.string.twitter_not_found));
                }
                break;
            case 9:
                if (instagramUrl != null) {
                    if (TextUtils.isEmpty(instagramUrl)) {
                        Toast.makeText(getActivity(), R.string.Insta_not_avail, Toast.LENGTH_LONG).show();
                    } else {
                        Uri uri = Uri.parse(instagramUrl);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    AppUtil.showToast(context, getString(R.string.Insta_not_avail));
                }
                break;
            case 10:
                startActivity(new Intent(getActivity(), SpeechToTextActivity.class));
                break;
            case 11:
                // The school's YouTube address plays in an embedded player.
                if (TextUtils.isEmpty(youtubeUrl)) {
                    AppUtil.showToast(context, getString(R.string.youtube_not_avail));
                } else {
                    // The address goes unchanged into the src of a full-size iframe, and the whole
                    // page is passed to DialogYoutubeActivity as the msg extra.
                    startActivity(new Intent(getActivity(), DialogYoutubeActivity.class).putExtra(getString(R.string.msg),
                            "<html><body style=\"margin:0\"><iframe width=\"100%\" height=\"100%\" src=\"" + youtubeUrl
                                    + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>"));
                }
                break;
            case 12:
                startActivity(new Intent(getActivity(), UploadImageGalleryActivity.class));
                break;
            case 4:
                Intent eventsIntent = new Intent(getActivity(), EventsActivity.class).putExtra(getString(R.string.screen), screenName);
                // Opened for a result under request code 121, with screenName as its screen extra.
                startActivityForResult(eventsIntent, 121);
                break;
            case 5:
                // Without stored coordinates the no-data message shows. The map opens only when the
                // location permission check passes. Otherwise this tap does nothing further.
                if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
                    showMessage(getString(R.string.no_data_available));
                } else if (AppUtil.checkLocationPermission(context)) {
                    openLocationOnMap();
                }
                return;
            case 2: {
                // openWebPage shows the no-data message when websiteUrl is null or empty.
                openWebPage(websiteUrl);
            }
            return;
            case 6: {
                openWebPage(feedbackUrl);
            }
            break;
        }
    }

    @Override
    public void onListLoaded(List<?> list) {
        // A null or empty list is ignored; otherwise the exact class of the first element decides
        // whether the list holds tile states or inbox messages.
        if (list != null && list.size() > 0) {
            if (list.get(0).getClass() == DashboardItem.class) {

                ArrayList<DashboardItem> serverItems = (ArrayList<DashboardItem>) list;
                // Each server item is matched to local tiles by key, ignoring case. A removed item
                // deletes the first match and ends that scan. Otherwise every match takes the
                // server count: a local "fee" with count 0 and a server "FEE" with count 3 leave
                // "fee" at 3. No redraw happens here.
                for (DashboardItem dashboardItemFromServer : serverItems) {
                    Iterator<DashboardItem> itemIterator = dashboardItems.iterator();
                    while (itemIterator.hasNext()) {
                        DashboardItem dashboardItem = itemIterator.next();
                        if (dashboardItem.getKey().equalsIgnoreCase(dashboardItemFromServer.getKey())) {
                            if (dashboardItemFromServer.isRemoved()) {   // Item is to be removed from the dashboard.
                                itemIterator.remove();
                                break;
                            }
                            dashboardItem.setCount(dashboardItemFromServer.getCount());
                        }
                    }
                }

            } else if (list.get(0).getClass() == MessageResponseModel.Message.class) {
                // Inbox messages go to BadgeCounterAsync in mode 2, again with this fragment as
                // listener; the cast requires an ArrayList.
                new BadgeCounterAsync(context, 2, this).execute((ArrayList<MessageResponseModel.Message>) list);
            }
        }
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        // Null before onCreateView, when there is nothing to redraw.
        if (dashboardAdapter != null) {
            dashboardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists start empty so they exist before onCreateView; setupRecyclerView later
        // replaces dashboardItems.
        dashboardItems = new ArrayList<>();
        eventsList = new ArrayList<>();
        String domainStr = PreferenceService.getInstance().getString("SelectedDomain");
        String schoolImagesListStr = PreferenceService.getInstance().getString("SchoolImagesList");


        if (schoolImagesListStr != null && !TextUtils.isEmpty(schoolImagesListStr)) {
            schoolImages = new Gson().fromJson(schoolImagesListStr, SchoolImages.class);
        }

        // Any non-null SelectedDomain string is parsed; a parsed domain must carry a school
        // detail, since its getters are called without a check.
        if (domainStr != null) {
            domain = new Gson().fromJson(domainStr, Domain.class);
            if (domain != null) {
                SchoolDetail schoolDetail = domain.getSchoolDetail();
                facebookUrl = schoolDetail.getFacebookUrl();
                instagramUrl = schoolDetail.getInstagramUrl();
                linkedinUrl = schoolDetail.getLinkedinUrl();
                youtubeUrl = schoolDetail.getYoutubeUrl();
                twitterUrl = schoolDetail.getTwitterUrl();
                feedbackUrl = schoolDetail.getFeedbackUrl();
                pinterestUrl = schoolDetail.getPinterestUrl();
                emailAddress = schoolDetail.getEmail();
                latitude = schoolDetail.getLatitude();
                longitude = schoolDetail.getLongitude();
                websiteUrl = schoolDetail.getWebsiteUrl();
            }
        }
    }

    /**
     * Lets the host redraw the header outside onResume.
     */
    public void refreshHeader() {
        updateHeader();
    }

    /**
     * Type 0 shows a three-column grid and type 1 a single-column list, each with the matching
     * adapter view type; any other type returns without a redraw. When no adapter exists yet, only
     * the error toast shows.
     */
    public void setLayoutType(int type) {
        if (dashboardAdapter != null) {
            switch (type) {
                case 0: {
                    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                    recyclerView.setLayoutManager(layoutManager);
                    dashboardAdapter.setViewType(0);
                }
                break;
                case 1: {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(dashboardAdapter);

                    dashboardAdapter.setViewType(1);
                }
                break;
                default:
                    return;
            }
            dashboardAdapter.notifyDataSetChanged();

        } else {
            AppUtil.showToast(context, getString(R.string.an_error_occurred));
        }
    }

}
