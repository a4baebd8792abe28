/*
 * Shows one student's profile, built from a JSON string passed in the launching Intent, and offers
 * a grid of feature tiles that open other screens for that student. onCreate reads the "DATA" and
 * "TYPE" extras, parses the JSON with Gson into studentData, sets fonts and panel visibility by
 * mode, fills the text views, then builds the tile grid. The More button switches between the
 * profile panel and the grid panel, with moreExpanded tracking which one is showing. Tapping a
 * tile reaches onItemClick, which copies only the identifiers the target screen needs into a fresh
 * AdminStudentDetailsData and starts that screen with TYPE "ADMIN_STUDENT_DETAILS". The TYPE
 * value, "ADMIN_STUDENT_DETAILS" or "STUDENT_LIST", decides which rows show and which image field
 * is loaded.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.DashboardAdapter;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.AdminStudentModel;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.CircularImageView;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.LogUtils;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the tile click listener for the DashboardAdapter it creates, so grid taps
 * come back to onItemClick on this activity.
 */
public class StudentDetailsActivity extends BaseActivity implements Listeners.ItemClickListener {


    @BindView(R.id.tv_rollNoVal)
    TextView  tv_rollNoVal;
    @BindView(R.id.tv_bloodGrpVal)
    TextView  tv_bloodGrpVal;
    @BindView(R.id.tv_doaVal)
    TextView  tv_doaVal;
    @BindView(R.id.tv_dobVal)
    TextView  tv_dobVal;
    @BindView(R.id.tv_houseVal)
    TextView  tv_houseVal;
    @BindView(R.id.btnMore)
    Button  btnMore;
    /**
     * Holds the address block and the More button; it is shown only in ADMIN_STUDENT_DETAILS mode.
     */
    @BindView(R.id.llAddressAndButton)
    LinearLayout  llAddressAndButton;

    /**
     * Container of the tile grid; it starts hidden and onMoreClick swaps it with llStudentInfo.
     */
    @BindView(R.id.ll_main)
    LinearLayout  ll_main;
    /**
     * Profile panel, visible on entry and hidden while the grid is showing.
     */
    @BindView(R.id.llStudentInfo)
    LinearLayout  llStudentInfo;
    @BindView(R.id.iv_stuImgDetail)
    CircularImageView iv_stuImgDetail;
    /**
     * Raw JSON from the "DATA" extra; it stays null when the extra is absent, and parseStudentData
     * then leaves studentData null.
     */
    private String studentJson;

    /**
     * Value of the "TYPE" extra; setupViews and bindStudentDetails call equalsIgnoreCase on it, so
     * launchers must supply TYPE.
     */
    private String openMode;
    /**
     * False while the profile panel shows and true while the grid shows; it matches the initial
     * state set in setupViews and is flipped on every More tap.
     */
    private boolean moreExpanded=false;

    /**
     * Parsed student record, read by bindStudentDetails to fill the views and by onItemClick to
     * copy ids into the extras.
     */
    AdminStudentModel.AdminStudentData studentData;

    /**
     * Shown instead of the grid when filtering leaves no tiles.
     */
    @BindView( R.id.tv_noData )
    TextView  tv_noData;
    /**
     * Class row, shown only in ADMIN_STUDENT_DETAILS mode.
     */
    @BindView( R.id.rlClass )
    RelativeLayout  rlClass;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_admsnNo)
     TextView tv_admsnNo;
    @BindView(R.id.tv_admsnNoVal)
     TextView tv_admsnNoVal;
    @BindView(R.id.tv_mobilNo)
    TextView tv_mobilNo;
    @BindView(R.id.tv_mobilNoVal)
     TextView tv_mobilNoVal;
    @BindView(R.id.tv_class)
     TextView tv_class;
    @BindView(R.id.tv_classData)
     TextView tv_classData;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_addressData)
    TextView tv_addressData;
    @BindView(R.id.tv_nameTextView)
    TextView tv_nameTextView;
    @BindView(R.id.tv_familyDetail)
    TextView tv_familyDetail;
    @BindView(R.id.tv_fatherName)
    TextView tv_fatherName;
    @BindView(R.id.tv_fatherMob)
    TextView tv_fatherMob;
    @BindView(R.id.tv_fatherEmail)
    TextView tv_fatherEmail;
    @BindView(R.id.tv_fatherTxt)
    TextView tv_fatherTxt;
    @BindView(R.id.tv_fatherMobTxt)
    TextView tv_fatherMobTxt;
    @BindView(R.id.tv_motherName)
    TextView tv_motherName;
    @BindView(R.id.tv_motherMob)
    TextView tv_motherMob;
    @BindView(R.id.tv_motherEmail)
    TextView tv_motherEmail;
    @BindView(R.id.tv_motherTxt)
    TextView tv_motherTxt;
    @BindView(R.id.tv_motherMobTxt)
    TextView tv_motherMobTxt;
    @BindView( R.id.tv_corrs_address )
    TextView  tv_corrs_address;
    @BindView( R.id.tv_corrs_addressData )
    TextView  tv_corrs_addressData;
    @BindView( R.id.tv_motherEmailText )
    TextView  tv_motherEmailText;
    @BindView( R.id.tv_FatherEmailText )
    TextView  tv_FatherEmailText;

    @BindView(R.id.tv_rollNo)
    TextView tv_rollNo;
    @BindView(R.id.tv_bloodGrp)
    TextView tv_bloodGrp;
    @BindView(R.id.tv_dob)
    TextView tv_dob;
    @BindView(R.id.tv_doa)
    TextView tv_doa;
    @BindView(R.id.tv_house)
    TextView tv_house;
    /**
     * The key is cast to String, so the adapter must pass the tile key as a String. Each case
     * builds a new AdminStudentDetailsData holding only the ids its target screen uses, sends it
     * as "DATA" with TYPE "ADMIN_STUDENT_DETAILS", and starts that screen. A key with no case does
     * nothing.
     */
    @Override
    public void onItemClick(Object tileKey, Object tile) {
        AdminStudentDetailsData studentDetailsData;
        String key = (String) tileKey;

        switch (key) {
            case "attendance":
                studentDetailsData=new AdminStudentDetailsData();
                studentDetailsData.setStudentId(studentData.getStudentId());
                Intent intent = new Intent(this, MyAttendanceActivity.class);
                intent.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intent.putExtra("DATA",studentDetailsData);
                startActivity(intent);
                break;

            case "library":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentId(studentData.getStudentId());
                Intent intentLibrary = new Intent(this, LibraryInfoActivity.class);
                intentLibrary.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentLibrary.putExtra("DATA",studentDetailsData);
                startActivity(intentLibrary);
                break;

            // Besides the extra, the profile id is also written to preferences as an int;
            // Integer.parseInt throws NumberFormatException unless the profile id is a plain
            // decimal integer string.
            case "attender":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());
                PreferenceService.getInstance().putInt( "StudentProfileId", Integer.parseInt(studentData.getStudentProfileId()));
                Intent intentAttender = new Intent(this, com.belbevo.hpsc.activities.AttenderActivity.class);
                intentAttender.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentAttender.putExtra("DATA",studentDetailsData);
                startActivity(intentAttender);
                break;


            case "fee":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentId(studentData.getStudentId());
                Intent intentFee = new Intent(this, com.belbevo.hpsc.activities.StudentFeeActivity.class);
                intentFee.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentFee.putExtra("DATA",studentDetailsData);
                startActivity(intentFee);
                break;

            case "remarks":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());


                Intent remarkIntent = new Intent(this, com.belbevo.hpsc.activities.RemarkActivity.class);
                remarkIntent.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                remarkIntent.putExtra("DATA",studentDetailsData);
                startActivity(remarkIntent);
                break;


            // Homework is scoped to the class and not to the student, so only academic year,
            // section and class ids are sent and no student id.
            case "homework":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setAcademicYearId(studentData.getAcademicYearId());
                studentDetailsData.setSectionId(studentData.getSectionId());
                studentDetailsData.setClassId(studentData.getClassId());

                Intent intentHomework = new Intent(this, HomeworkActivity.class);
                intentHomework.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentHomework.putExtra("DATA",studentDetailsData);
                startActivity(intentHomework);
                break;


            // Sends both student id and profile id, and also writes "adminType" to preferences
            // before the inbox screen is started.
            case "communication":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentId(studentData.getStudentId());
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());


                Intent intentCommunication = new Intent(this, CommunicationInboxActivity.class);
                intentCommunication.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentCommunication.putExtra("DATA",studentDetailsData);
                PreferenceService.getInstance().putString("adminType", "ADMIN_STUDENT_DETAILS");
                startActivity(intentCommunication);
                break;


            case "transport":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());

                Intent intentTransport = new Intent(this, TransportDetailActivity.class);
                intentTransport.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentTransport.putExtra("DATA",studentDetailsData);
                startActivity(intentTransport);
                break;

            // Sends the profile id together with the academic year id.
            case "teacher_leaves":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());
                studentDetailsData.setAcademicYearId(studentData.getAcademicYearId());
                Intent intentLeave = new Intent(this, TeacherAndStudentLeaveActivity.class);
                intentLeave.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentLeave.putExtra("DATA",studentDetailsData);
                startActivity(intentLeave);
                break;

            case "achievements":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());
                Intent intentAchievement = new Intent(this, AchievementActivity.class);
                intentAchievement.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentAchievement.putExtra("DATA",studentDetailsData);
                startActivity(intentAchievement);
                break;


            // Results is the only case that copies all five ids: profile, academic year, section,
            // class and student.
            case "results":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());
                studentDetailsData.setAcademicYearId(studentData.getAcademicYearId());
                studentDetailsData.setSectionId(studentData.getSectionId());
                studentDetailsData.setClassId(studentData.getClassId());
                studentDetailsData.setStudentId(studentData.getStudentId());
                Intent intentResults = new Intent(this, com.belbevo.hpsc.activities.ResultActivity.class);
                intentResults.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentResults.putExtra("DATA",studentDetailsData);
                startActivity(intentResults);
                break;

            case "admin_visitors":
                studentDetailsData = new AdminStudentDetailsData();
                studentDetailsData.setStudentProfileId(studentData.getStudentProfileId());
                Intent intentVisitors = new Intent(this, AdminVisitorActivity.class);
                intentVisitors.putExtra("TYPE","ADMIN_STUDENT_DETAILS");
                intentVisitors.putExtra("DATA",studentDetailsData);
                startActivity(intentVisitors);
                break;

        }
    }

    /**
     * Long presses on tiles are ignored.
     */
    @Override
    public void onItemLongClick(Object tileKey, Object tile) {

    }

    @Override
    @RequiresApi
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_student_details );
        // Must run before any @BindView field is touched; every later step in onCreate reads those
        // fields.
        ButterKnife.bind( this );
        setupToolbar();

        // Order matters: openMode and studentJson must be read before parsing and before
        // setupViews, which reads openMode, and studentData must be parsed before
        // bindStudentDetails uses it.
        readIntentExtras();
        parseStudentData();
        setupViews();
        bindStudentDetails();
        setupDashboardGrid();
        // Runs last so a teacher login hides the More button even after setupViews has
        // made it visible for ADMIN_STUDENT_DETAILS.
        hideMoreForTeachers();
    }


    /**
     * First tap (moreExpanded false) shows the grid, hides the profile, relabels the button "back"
     * and slides the grid in; the next tap plays the slide-out animation, restores the profile and
     * sets the label back to "more".
     */
    @OnClick({R.id.btnMore})
    void onMoreClick() {
        if (moreExpanded == false) {
            ll_main.setVisibility(View.VISIBLE);
            llStudentInfo.setVisibility(View.GONE);
            btnMore.setText(R.string.back);
            Animation anim = AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in_login);
            recyclerView.setAnimation(anim);
        } else {
            Animation anim = AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out_login);
            recyclerView.setAnimation(anim);
            ll_main.setVisibility(View.GONE);
            llStudentInfo.setVisibility(View.VISIBLE);
            btnMore.setText(R.string.more);
        }
        // Flipped only after the branch has run, so the next tap takes the other branch.
        moreExpanded = !moreExpanded;
    }

    /**
     * Reads each extra only when present, so a missing extra keeps the field at null rather than
     * overwriting an earlier value.
     */
    private void readIntentExtras(){
        Intent intentData = getIntent();
        if( intentData.hasExtra( "DATA") ) {
            studentJson = intentData.getStringExtra( "DATA");
        }
        if( intentData.hasExtra( "TYPE") ) {
            openMode = intentData.getStringExtra( "TYPE");
        }
    }
    /**
     * Returns the first run of non-whitespace text, for example "Ram Kumar" gives "Ram". Null,
     * empty or exactly "***" returns "***". Input with leading whitespace gives an empty string,
     * because split puts an empty first element before the leading separator.
     */
    public static String firstWord(String s){
        if (android.text.TextUtils.isEmpty(s)||(s.equals("***"))){
            return "***";
        }
        else {
            s.split( "\\s+" );
            return s.split( "\\s+" )[0];
        }
    }

    /**
     * Starts from the app's dashboard items, appends the visitors tile, and keeps only items whose
     * key is in the switch, in the order they arrive; any other dashboard key is dropped from this
     * grid.
     */
    private void setupDashboardGrid() {



        List<DashboardItem> mainDashboardItemList = new ArrayList<>();
        List<DashboardItem> dashboardItemList = new ArrayList<>();

        dashboardItemList.addAll(AppUtil.getDashboardItems(this));
        // The visitors of a student: a tile of this grid only, the dashboard has none.
        DashboardItem visitors = new DashboardItem();
        // Uses the same string as the admin_visitors case in the filter below and in onItemClick.
        visitors.app_id = "admin_visitors";
        visitors.application_name = "Visitors";
        dashboardItemList.add(visitors);


        // Each key listed here needs a matching case in onItemClick, otherwise its tile shows but
        // tapping it does nothing.
        for( DashboardItem dbItem : dashboardItemList ){
            switch( dbItem.getKey() )
            {
                case "library":
                case "results":
                case "homework":
                case "fee":
                case "remarks":
                case "admin_visitors":
                case "attendance":
                case "attender":
                case "teacher_leaves":
                case "transport":
                case "achievements":
                case "communication":
                    mainDashboardItemList.add( dbItem );
                    break;

            }
        }

        LogUtils.log( "", ":::: Grid Item Size: "+mainDashboardItemList.size());
        // Exactly one of the no-data text and the grid is visible, chosen by whether the filtered
        // list is empty.
        tv_noData.setVisibility( mainDashboardItemList.size() > 0 ? View.GONE : View.VISIBLE );
        recyclerView.setVisibility( mainDashboardItemList.size() > 0 ? View.VISIBLE : View.GONE );

        // Three tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        DashboardAdapter dashboardAdapter = new DashboardAdapter(this, mainDashboardItemList, this);
        dashboardAdapter.setViewType(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dashboardAdapter);
    }
    /**
     * Applies fonts to value views and bold fonts to labels and the button, then sets the starting
     * panel state and the mode-dependent rows.
     */
    private void setupViews(){
        AppUtil.applyRegularFont(tv_classData, this);
        AppUtil.applyRegularFont(tv_addressData, this);
        AppUtil.applyRegularFont(tv_corrs_addressData, this);
        AppUtil.applyRegularFont(tv_admsnNoVal, this);
        AppUtil.applyRegularFont(tv_mobilNoVal, this);
        AppUtil.applyRegularFont(tv_admsnNoVal, this);
        AppUtil.applyRegularFont(tv_mobilNoVal, this);
        AppUtil.applyRegularFont(tv_motherName, this);
        AppUtil.applyRegularFont(tv_motherMob, this);
        AppUtil.applyRegularFont(tv_motherMobTxt, this);
        AppUtil.applyRegularFont(tv_motherTxt, this);
        AppUtil.applyRegularFont(tv_fatherMob, this);
        AppUtil.applyRegularFont(tv_fatherMobTxt, this);
        AppUtil.applyRegularFont(tv_fatherName, this);
        AppUtil.applyRegularFont(tv_fatherTxt, this);
        AppUtil.applyRegularFont(tv_fatherEmail, this);
        AppUtil.applyRegularFont(tv_FatherEmailText, this);
        AppUtil.applyRegularFont(tv_motherEmailText, this);
        AppUtil.applyRegularFont(tv_motherEmail, this);

        AppUtil.applyRegularFont(tv_rollNoVal, this);
        AppUtil.applyRegularFont(tv_bloodGrpVal, this);
        AppUtil.applyRegularFont(tv_doaVal, this);
        AppUtil.applyRegularFont(tv_dobVal, this);
        AppUtil.applyRegularFont(tv_houseVal, this);

        AppUtil.setBoldFont(tv_nameTextView, this);
        AppUtil.setBoldFont(tv_admsnNo, this);
        AppUtil.setBoldFont(tv_mobilNo, this);
        AppUtil.setBoldFont(tv_familyDetail, this);
        AppUtil.setBoldFont(btnMore, this);
        AppUtil.setBoldFont(tv_address, this);
        AppUtil.setBoldFont(tv_corrs_address, this);
        AppUtil.setBoldFont(tv_class, this);
        AppUtil.setBoldFont(tv_noData, this);

        AppUtil.setBoldFont(tv_rollNo, this);
        AppUtil.setBoldFont(tv_bloodGrp, this);
        AppUtil.setBoldFont(tv_doa, this);
        AppUtil.setBoldFont(tv_dob, this);
        AppUtil.setBoldFont(tv_house, this);
        // Profile visible and grid hidden, consistent with moreExpanded starting at false.
        llStudentInfo.setVisibility(View.VISIBLE);
        ll_main.setVisibility(View.GONE);
        // ADMIN_STUDENT_DETAILS shows the class row, address block and More button; STUDENT_LIST
        // hides all three; any other TYPE leaves them as the layout defines.
        if (openMode.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            rlClass.setVisibility(View.VISIBLE);
            llAddressAndButton.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
        } else if (openMode.equalsIgnoreCase("STUDENT_LIST")) {
            rlClass.setVisibility(View.GONE);
            llAddressAndButton.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored "UserType"; only a value equal to "teacher" ignoring case hides the More
     * button, and a null or empty value leaves visibility as setupViews set it.
     */
    private void hideMoreForTeachers() {
        String userrole = PreferenceService.getInstance().getString( "UserType");
        if (userrole != null && !userrole.isEmpty()) {
            if (userrole.equalsIgnoreCase("teacher")) {
                btnMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when studentData is null, leaving every view with its layout text. Otherwise
     * each field shows its value or a not-available string, phone numbers become tappable links to
     * the dialer, and class, address and correspondence address are assembled from parts.
     */
    private void bindStudentDetails() {
        if( studentData != null ) {
             // Declared final so the anonymous click listeners below can capture them.
             final String mobileNumber,motherMobileNumber,fatherMobileNumber,profileImage;

            final String address1,address2,address3,address4,address5;
            String fatherName=studentData.getFatherName();
            String motherName=studentData.getMotherName();
            String admissionNo,studentName,corrsAddjson,fatherEmail,motherEmail;
            String rollNo=studentData.getRollNo();
            String bloodGrp=studentData.getBloodGroup();
            String doa=studentData.getDateOfAdmission();
            String dob=studentData.getDateOfBirth();
            String house=studentData.getHouse();


            admissionNo=studentData.getAdmissionNo();
            studentName=studentData.getStudentName();
            motherMobileNumber=studentData.getMotherMobile();
            fatherMobileNumber=studentData.getFatherMobile();
            address1=studentData.getAddressLine1();
            mobileNumber=studentData.getMobileNumber();



            profileImage=studentData.getProfileImage();
            address2=studentData.getAddressLine2();
            address3=studentData.getAddressLine3();
            address4=studentData.getAddressLine4();
            address5=studentData.getAddressLine5();

            motherEmail=studentData.getMotherEmail();
            fatherEmail=studentData.getFatherEmail();
            corrsAddjson=studentData.getCorrespondenceAddress();
            
            String finalClass = "";
            final String className=studentData.getClassName();
            final String classSection=studentData.getSectionName();

            // Only the first word of each parent name is compared against the title checks further
            // down.
            String fatherheadText=firstWord(fatherName);
            String motherheadText=firstWord(motherName);
            // Roll number, blood group, admission and birth dates and house fall back to
            // R.string.na when null or empty.
            if(rollNo!=null && rollNo.length()>0){
                tv_rollNoVal.setText(rollNo);
            }else{
                tv_rollNoVal.setText(getString(R.string.na));
            }
            if(bloodGrp!=null && bloodGrp.length()>0){
                tv_bloodGrpVal.setText(bloodGrp);
            }else{
                tv_bloodGrpVal.setText(getString(R.string.na));
            }
            if(doa!=null && doa.length()>0){
                tv_doaVal.setText(doa);
            }else{
                tv_doaVal.setText(getString(R.string.na));
            }


            if(dob!=null && dob.length()>0){
                tv_dobVal.setText(dob);
            }else{
                tv_dobVal.setText(getString(R.string.na));
            }
            if(house!=null && house.length()>0){
                tv_houseVal.setText(house);
            }else{
                tv_houseVal.setText(getString(R.string.na));
            }

            // Name, admission number and phone fall back to R.string.n_a, a different resource
            // from the R.string.na used above.
            if(studentName!=null && !TextUtils.isEmpty(studentName)){
                tv_nameTextView.setText(studentName);
            }
            else{
                tv_nameTextView.setText(getString(R.string.n_a));
            }
            if(admissionNo!=null && !TextUtils.isEmpty(admissionNo)){
                tv_admsnNoVal.setText(admissionNo);
            }
            else{
                tv_admsnNoVal.setText(getString(R.string.n_a));
            }
            // A present number is shown in the primary color and tapping it opens the dialer with
            // "tel:" plus the number; ACTION_DIAL only fills in the number and places no call. A
            // missing number gets no listener.
            if(mobileNumber!=null && !TextUtils.isEmpty(mobileNumber)){
                tv_mobilNoVal.setText(mobileNumber);
                tv_mobilNoVal.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary,null));
                tv_mobilNoVal.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + mobileNumber));
                        startActivity(callIntent);
                    }
                } );
            }
            else{
                tv_mobilNoVal.setText(getString(R.string.n_a));
            }
            // Class and section are joined with a hyphen, for example class "5" and section "A"
            // give "5-A", while class "5" with no section gives "5". A missing class name leaves
            // finalClass empty even if a section exists.
            if(className!=null && className.length()>0){
                if(classSection!=null && classSection.length()>0){
                    finalClass=finalClass+className+"-"+classSection;
                }
                else{
                    finalClass=finalClass+className;
                }
            }

            // Any empty result, including a missing class name, shows R.string.na.
            if(finalClass == null || finalClass.isEmpty() || finalClass.length()<=0){
                finalClass = getString(R.string.na);
            }
            tv_classData.setText(finalClass);
            // Each non-empty line among the five is appended followed by a comma, in order, so
            // lines "12 Main St", null, "Pune", null, null give "12 Main St,Pune,". When all five
            // are empty, R.string.na is shown.
            String address="";
            if(address1!=null && address1.length()>0){
                address=address+address1+",";
            }
            if(address2!=null && address2.length()>0){
                address=address+address2+",";
            }
            if(address3!=null && address3.length()>0){
                address=address+address3+",";
            }
            if(address4!=null && address4.length()>0){
                address=address+address4+",";
            }
            if(address5!=null && address5.length()>0){
                address=address+address5+",";
            }
            if(address == null || address.isEmpty()){
                address = getString(R.string.na);
            }
            tv_addressData.setText(address);



            // STUDENT_LIST loads the profileImage field while ADMIN_STUDENT_DETAILS loads the
            // separate student image URL. In both modes Glide shows blank_user while the image
            // loads, and an empty URL sets blank_user directly without calling Glide. Any other
            // mode leaves the image view untouched.
            if(openMode.equalsIgnoreCase("STUDENT_LIST")){
                if(!TextUtils.isEmpty(profileImage)){
                    iv_stuImgDetail.setVisibility( View.VISIBLE );
                    RequestOptions options = new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null));
                    Glide.with(StudentDetailsActivity.this).setDefaultRequestOptions(options).load(profileImage).into((iv_stuImgDetail));
                }else{
                    iv_stuImgDetail.setImageResource( R.drawable.blank_user );
                }
            }else if(openMode.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")){
                final String stuImageUrl=studentData.getStudentImageUrl();
                if(!TextUtils.isEmpty(stuImageUrl)){
                    iv_stuImgDetail.setVisibility( View.VISIBLE );
                    RequestOptions options = new RequestOptions().placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.blank_user, null));
                    Glide.with(StudentDetailsActivity.this).setDefaultRequestOptions(options).load(stuImageUrl).into((iv_stuImgDetail));
                }else{
                    iv_stuImgDetail.setImageResource( R.drawable.blank_user );
                }
            }

            // A missing father name shows as not available. One starting with "Mr" or "Mr." in
            // any case is shown as is; otherwise "Mr. " is prefixed, for example "Ram Kumar"
            // becomes "Mr. Ram Kumar".
            if(TextUtils.isEmpty(fatherName)){
                tv_fatherName.setText(getString(R.string.n_a));
            }else if(fatherheadText.equalsIgnoreCase("MR.") || fatherheadText.equalsIgnoreCase("Mr")){
                tv_fatherName.setText(fatherName);
            }else{
                String name="Mr. "+fatherName;
                tv_fatherName.setText(name);
            }

            // Same rule as for the father with the title "Mrs": "Mrs." or "Mrs" as the first word
            // in any case is kept as is, and otherwise "Mrs. " is prefixed, so "Sita Devi" becomes
            // "Mrs. Sita Devi".
            if(TextUtils.isEmpty(motherName)){
                tv_motherName.setText(getString(R.string.n_a));
            }else if(motherheadText.equalsIgnoreCase("MRS.") || motherheadText.equalsIgnoreCase("Mrs")){
                tv_motherName.setText(motherName);
            }else{
                String name="Mrs. "+motherName;
                tv_motherName.setText(name);
            }
            // Parent numbers follow the same pattern as the student's number: colored and dialable
            // when present, not-available text otherwise.
            if(motherMobileNumber!=null && !TextUtils.isEmpty(motherMobileNumber)){
                tv_motherMob.setText(motherMobileNumber);
                tv_motherMob.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary,null));
                tv_motherMob.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + motherMobileNumber));
                        startActivity(callIntent);
                    }
                } );
            }
            else{
                tv_motherMob.setText(getString(R.string.n_a));
            }

            if(fatherMobileNumber!=null && !TextUtils.isEmpty(fatherMobileNumber)){
                tv_fatherMob.setText(fatherMobileNumber);
                tv_fatherMob.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary,null));
                tv_fatherMob.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + fatherMobileNumber));
                        startActivity(callIntent);
                    }
                } );
            }
            else{
                tv_fatherMob.setText(getString(R.string.n_a));
            }


            // Emails are plain text with no click action, falling back to R.string.n_a.
            if(motherEmail!=null && !TextUtils.isEmpty(motherEmail)){
                tv_motherEmail.setText(motherEmail);
            }
            else{
                tv_motherEmail.setText(getString(R.string.n_a));
            }
            if(fatherEmail!=null && !TextUtils.isEmpty(fatherEmail)){
                tv_fatherEmail.setText(fatherEmail);
            }
            else{
                tv_fatherEmail.setText(getString(R.string.n_a));
            }


            // A null correspondence field leaves the view with its layout text. An empty string
            // skips parsing and sets empty text. Otherwise the JSON keys address, city, state,
            // country and pincode are read with optString, which yields "" for a missing key.
            if(corrsAddjson!=null) {
                String addressLine="",city="",pincode="",state="",country="";
                try {
                    if(!corrsAddjson.isEmpty()) {
                        JSONObject jsonObject=new JSONObject(corrsAddjson);
                        addressLine=jsonObject.optString("address");
                        city=jsonObject.optString("city");
                        pincode=jsonObject.optString("pincode");
                        state=jsonObject.optString("state");
                        country=jsonObject.optString("country");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Parts are joined in the order address, city, state, country, pincode, each
                // followed by a comma, for example address "12 Main St", city "Pune" and pincode
                // "411001" give "12 Main St,Pune,411001,".
                String corrAddress="";
                if(addressLine!=null && addressLine.length()>0){
                    corrAddress=corrAddress+addressLine+",";
                }

                if(city!=null && city.length()>0){
                    corrAddress=corrAddress+city+",";
                }
                if(state!=null && state.length()>0){
                    corrAddress=corrAddress+state+",";
                }
                if(country!=null && country.length()>0){
                    corrAddress=corrAddress+country+",";
                }
                if(pincode!=null && pincode.length()>0){
                    corrAddress=corrAddress+pincode+",";
                }
                tv_corrs_addressData.setText(corrAddress);
            }

        }
    }
    /**
     * Leaves studentData untouched when the JSON is null or empty. Otherwise Gson maps the JSON
     * fields onto AdminStudentData and throws JsonSyntaxException if the text is malformed.
     */
    public void parseStudentData() {
        if( studentJson != null && !TextUtils.isEmpty( studentJson ) ) {
            studentData = new Gson().fromJson( studentJson, AdminStudentModel.AdminStudentData.class );
        }
    }

    /**
     * The toolbar's home or up button closes this screen; every other menu item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
