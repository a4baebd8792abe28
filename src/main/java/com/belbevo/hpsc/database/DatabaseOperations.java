/*
 * Acts as the single gateway between the app's screens and its local database. Reads go through
 * queryAsync or queryAsyncWithTag. These start an AsyncTask that maps a string resource id, plus
 * optional tags, to one DAO query off the main thread, then hand the rows to a LocalDatabase
 * callback on the main thread; queryCount does the same for a single count using RxJava. Writes go
 * through saveObject, saveList and saveProfile, which pick the DAO from the exact class of the
 * object or of the list's first element and run on the io scheduler with no completion callback.
 * Tags let one table hold several groups of rows: applyTag stamps a tag on each item before
 * saving, the save methods use it to decide which rows to delete first, and the query cases use it
 * to filter.
 */
package com.belbevo.hpsc.database;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.Birthday;
import com.belbevo.hpsc.domains.Employee;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.domains.ImprestAccountModel;
import com.belbevo.hpsc.domains.NewsModel;
import com.belbevo.hpsc.domains.SavedMessages;
import com.belbevo.hpsc.domains.Student;
import com.belbevo.hpsc.domains.SubEventData;
import com.belbevo.hpsc.domains.tables.Academic;
import com.belbevo.hpsc.domains.tables.AchievementStudent;
import com.belbevo.hpsc.domains.tables.AdminAttendance;
import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.hpsc.domains.tables.AdminFeePaymentDetails;
import com.belbevo.hpsc.domains.tables.AttendanceStatusData;
import com.belbevo.hpsc.domains.tables.BannerInfo;
import com.belbevo.hpsc.domains.tables.BookType;
import com.belbevo.hpsc.domains.tables.CircularModel;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.CommunicationType;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.domains.tables.DefaultModel;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.domains.tables.Downloads;
import com.belbevo.hpsc.domains.tables.FamilyList;
import com.belbevo.hpsc.domains.tables.FeeInfoDomain;
import com.belbevo.hpsc.domains.tables.FeeReceiptModel;
import com.belbevo.hpsc.domains.tables.GroupData;
import com.belbevo.hpsc.domains.tables.GuestMenu;
import com.belbevo.hpsc.domains.tables.GuestUser;
import com.belbevo.hpsc.domains.tables.Homework;
import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;
import com.belbevo.hpsc.domains.tables.InfirmaryVisitModel;
import com.belbevo.hpsc.domains.tables.Inspection;
import com.belbevo.hpsc.domains.tables.LeaveType;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.domains.tables.Library;
import com.belbevo.hpsc.domains.tables.MeetingRemark;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.domains.tables.MyAssignTask;
import com.belbevo.hpsc.domains.tables.MyCalendar;
import com.belbevo.hpsc.domains.tables.MyDay;
import com.belbevo.hpsc.domains.tables.MyStudent;
import com.belbevo.hpsc.domains.tables.OtherInfoResponse;
import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;
import com.belbevo.hpsc.domains.tables.Remark;
import com.belbevo.hpsc.domains.tables.SalesItemModel;
import com.belbevo.hpsc.domains.tables.StudentAttender;
import com.belbevo.hpsc.domains.tables.Syllabus;
import com.belbevo.hpsc.domains.tables.TeacherList;
import com.belbevo.hpsc.domains.tables.Transport;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.domains.tables.VodafoneSchoolsItem;
import com.belbevo.hpsc.utils.DatabaseUtility;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds only static methods and two callback interfaces and keeps no state of its own, so every
 * call reaches the database again through AppDatabase.getInstance with the application context.
 */
public class DatabaseOperations {

    /**
     * Callback for queryCount, which passes the loaded value first and the table key second, so
     * receivers tell results apart by the second value.
     */
    public interface LocalDatabasePrimitiveData {
        void onValueLoaded(Object... values);
    }

    /**
     * Callback for the list queries; onListLoaded runs on the main thread from onPostExecute and
     * receives null when the request id has no matching case.
     */
    public interface LocalDatabase {
        void onListLoaded(List<? extends Object> list);
    }

    /**
     * Wraps the one tag in a String array so the task sees it as tag[0]. A null tag becomes an
     * array holding one null element, which sends tag-aware cases down their untagged branch; for
     * example queryAsyncWithTag(cb, R.string.getLeaves, null) returns every leave row.
     */
    public static void queryAsyncWithTag(LocalDatabase callback, Integer queryID, String tag) {
        MyAsyncTask task = new MyAsyncTask(queryID);
        task.callback = callback;
        task.execute(new String[]{tag});
    }

    /**
     * Passes the tags straight through, so one call can carry the second tag read by getLeaves,
     * getLeavesByStatus, getDefaultModelData and getEmployeeClassesOrSections. Cases that read
     * tag[0] need at least one element, so untagged calls pass a null or empty first tag. Each
     * call creates a fresh task because an AsyncTask instance can be executed only once.
     */
    public static void queryAsync(LocalDatabase callback, Integer queryID, String... tag) {
        MyAsyncTask task = new MyAsyncTask(queryID);
        task.callback = callback;
        task.execute(tag);
    }

    /**
     * Runs one count query on the io thread and delivers it, paired with a key naming its table,
     * to the callback on the main thread. Only getJoinedSubEventList has a case; any other id
     * emits nothing and just completes, so the callback is never called for it.
     */
    public static void queryCount(final LocalDatabasePrimitiveData callback, final Integer requestId, String tag) {
        // A one-element array gives the emitter and the observer a shared slot they can write and
        // read while the reference itself stays final, as the anonymous classes require.
        final Object tableKey[] = {null};
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {
                // Runs on the main thread because of observeOn below, and passes the emitted count
                // together with the key written in subscribe.
                callback.onValueLoaded(value, tableKey[0]);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the DAO call arrive here already on the main thread, so the toast is
                // shown directly; the callback is not called when the read fails.
                Toast.makeText(MainApplication.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        };


        Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {

                // Skips the query when the subscriber has already disposed, so no database work is
                // done for a cancelled request.
                if (!emitter.isDisposed()) {

                    switch (requestId) {

                        case R.string.getJoinedSubEventList:

                            // Set before onNext so the key is already in place when the observer
                            // reads tableKey[0].
                            tableKey[0] = DatabaseUtility.JOINED_SUB_EVENT_LIST;
                            emitter.onNext(AppDatabase.getInstance(MainApplication.getInstance()).getSubEventDataDao().getCount());
                            break;
                    }
                }
                // Completes only while still subscribed; for an id without a case this is the only
                // signal the observer receives.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
        // subscribeOn places the subscribe body, and so the database read, on the io pool;
        // observeOn moves onNext and onError to the main thread where the callback and the toast
        // run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Runs one list query per instance: doInBackground picks and runs the DAO call for requestId
     * off the main thread, and onPostExecute hands the result to callback on the main thread.
     */
    private static class MyAsyncTask extends AsyncTask<Object, Void, List<? extends Object>>{


        /**
         * String resource id used only as a selector; queryData compares it against R.string
         * constants and never resolves it to text.
         */
        private Integer requestId;

        /**
         * Set by the static helpers before execute and read only in deliverResult, so it must be
         * assigned before the task finishes.
         */
        LocalDatabase callback;
        public MyAsyncTask(Integer requestId) {
            this.requestId = requestId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Maps requestId to one DAO read. Most cases return at once; the seven class and section
         * ids break out of the switch when untagged and reach the getAll after it, and an unknown
         * id returns null. Tag-aware cases treat a null array or a null or empty first tag as
         * untagged.
         */
        protected List<? extends Object> queryData(String... tag) {

            switch (requestId) {

                case R.string.getUser:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getUserDao().getAll();

                case R.string.getFeesData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getFeesDao().loadFeeInfo();

                case R.string.getAdminFeeData:

                    return AppDatabase.getInstance(MainApplication.getInstance()).getAdminFeeDetailsDao().getAll();

                case R.string.getCommunicationType:

                    // A non-empty first tag limits the result to that group of communication
                    // types; otherwise every row is returned.
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getCommunicationTypeDao().getByTag(tag[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getCommunicationTypeDao().getAll();

                case R.string.getTransport:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getTransportDao().getAll();
                case R.string.getTimeTable:
                    // Same tag rule for the other-info rows, which saveObject stores and replaces
                    // per tag.
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getOtherInfoDao().getByTag(tag[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getOtherInfoDao().getAll();

                case R.string.getDomains:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getDomainDao().getAll();
                case R.string.getGuestUser:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getGuestUserDao().getAll();
                // Two non-empty tags filter on both. A single tag that is one of the three teacher
                // leave tags filters the type column, where the tag is stored. Any other single tag
                // is matched against the leave type id instead.
                case R.string.getLeaves:
                {
                    if(tag != null && !TextUtils.isEmpty(tag[0])){

                        // A second tag counts only when the array has one and it is non-empty; for
                        // example tags {"TEACHER_LEAVE", ""} skip getByTwoTags and take the
                        // single-tag path, which then calls getByTag.
                        if(tag.length > 1 && tag[1] != null && tag[1].length() > 0){
                            return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getByTwoTags(tag[0], tag[1]);
                        }
                        else{

                            // equalsIgnoreCase makes the match case-blind, but the tag reaches the
                            // DAO exactly as the caller wrote it.
                            if(tag[0].equalsIgnoreCase("TEACHER_LEAVE") || tag[0].equalsIgnoreCase("TEACHER_TEAM_LEAVE") || tag[0].equalsIgnoreCase("TEACHER_STUDENT_LEAVE"))
                                return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getByTag(tag[0]);

                            else
                                return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getByType(tag[0]);

                        }

                    }
                    else{
                        return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getAll();
                    }

                }
                case R.string.getMessages:

                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getMessageDao().getByTag(tag[0]);
                    else
                        // Without a tag the communication types are returned.
                        return AppDatabase.getInstance(MainApplication.getInstance()).getCommunicationTypeDao().getAll();
                case R.string.getClasses:
                case R.string.getClassesSections:
                case R.string.getEmployeeClasses:
                case R.string.getEmployeeSections:
                case R.string.getEmployeeAttSections:
                case R.string.getAdminDepartmentArray:
                case R.string.getEmployeeDataByType: {

                    // The request id does not change this query; only tag[0] does, so two of these
                    // ids with the same tag return the same rows. Without a tag they break to the
                    // all-rows query after the switch.
                    if (tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getClassesDataDao().getByTag(tag[0]);
                    else
                        break;
                }

                case R.string.getEmployeeClassesOrSections:{

                    // When tag[0] is set, tag[1] is read as well with no length check, so callers
                    // pass two tags; without a first tag every class data row comes back.
                    if (tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getClassesDataDao().getByTwoTags(tag[0], tag[1]);
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getClassesDataDao().getAll();
                }

                case R.string.getGuestMenu:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getGuestMenuDao().getAll();

                case R.string.getTeacherList:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getTeacherListDao().getAll();
                case R.string.getFamilyList:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getFamilyListDao().loadFamilyList();
                case R.string.getImprestAccountData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getImprestAccountDao().getAll();
                case R.string.getMyStudent:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getMyStudentDao().getAll();
                case R.string.getUploadImagesData :
                    return AppDatabase.getInstance(MainApplication.getInstance()).getImageGalleryDao().getAll();
                case R.string.getSubImagesData:
                    // Reads tag[0] with no check, so this id is called with at least one tag,
                    // which selects the group of images.
                    return AppDatabase.getInstance(MainApplication.getInstance()).getImageGalleryDao().getByTag(tag[0]);
                case R.string.getAttendanceStatus:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getAttendanceStatusDao().getAll();
                case R.string.getAchivement:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getAchievementDao().getAll();
                case R.string.getFeeReceiptData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getFeeReceiptDao().loadFeeReceipts();
                case R.string.getAcademicYear:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getAcademicDao().getAll();
                case R.string.getLibraryData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getLibraryInfoDao().getAll();

                case R.string.getDownloads:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getDownloadsDao().loadDownloads();

                case R.string.getSavedMessages:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getSavedMessageDao().getAll();
                case R.string.getSyllabus:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getSyllabusDao().getAll();

                case R.string.getLeavesByStatus:
                {
                    // tag[0] is passed as the status; a non-empty tag[1] narrows the result by tag
                    // as well, and a single tag filters by status alone.
                    if(tag != null && !TextUtils.isEmpty(tag[0])){

                        if(tag.length > 1 && tag[1] != null && tag[1].length() > 0){

                            return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getByStatusAndTag(tag[0], tag[1]);

                        }
                        else{
                            return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getByStatus(tag[0]);
                        }

                    }
                    else{
                        return AppDatabase.getInstance(MainApplication.getInstance()).getLeavesDao().getAll();
                    }
                }

                case R.string.getNews:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getNewsDao().getAll();
                case R.string.getCirculars:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getCircularDao().getAll();
                case R.string.getHomework:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getHomeworkDao().getAll();
                case R.string.getRemarkData:
                {
                    if(tag != null && !TextUtils.isEmpty(tag[0])){

                        // These three tags go through getByType, every other tag through getByTag;
                        // both match the type column, where the tag is stored.
                        if(tag[0].equalsIgnoreCase("REMARK") || tag[0].equalsIgnoreCase("DAILY_CATEGORY") || tag[0].equalsIgnoreCase("DAILY_REMARK_TYPES"))
                            return AppDatabase.getInstance(MainApplication.getInstance()).getRemarkDao().getByType(tag[0]);
                        else
                            return AppDatabase.getInstance(MainApplication.getInstance()).getRemarkDao().getByTag(tag[0]);
                    }
                }
                // Without a tag all remarks are returned.

                case R.string.getAllRemarkData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getRemarkDao().getAll();

                case R.string.getAttenderData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getAttenderDao().getAll();
                case R.string.getAdminTodayFeeInfo:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getAdminFeeTodayPaymentDetailsDao().getAll();
                case R.string.getDashboardItems:

                    if(tag != null && !TextUtils.isEmpty(tag[0])){

                        // Only the two dashboard tags filter; any other tag returns every
                        // dashboard item, just as an empty tag does.
                        if(tag[0].equalsIgnoreCase("SWITCHED_TEACHER_DASHBOARD") || tag[0].equalsIgnoreCase("DASHBOARD"))
                            return AppDatabase.getInstance(MainApplication.getInstance()).getDashboardItemDao().getByTag(tag[0]);
                        else
                            return AppDatabase.getInstance(MainApplication.getInstance()).getDashboardItemDao().getAll();
                    }
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getDashboardItemDao().getAll();

                case R.string.getCalendarMonthWise:
                case R.string.getCalendarYearWise:

                    // Month-wise and year-wise requests share one lookup, so the tag alone decides
                    // which calendar rows come back.
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getCalendarDao().getByTag(tag[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getCalendarDao().getAll();


                case R.string.getBirthDayData:

                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                    {
                        // Only BIRTHDAY and STAFF_BIRTHDAY filter, matching the two groups
                        // saveList replaces separately; any other tag returns all birthdays.
                        if(tag[0].equalsIgnoreCase("BIRTHDAY") || tag[0].equalsIgnoreCase("STAFF_BIRTHDAY"))
                            return AppDatabase.getInstance(MainApplication.getInstance()).getBirthDayDao().getByTag(tag[0]);
                        else
                            return AppDatabase.getInstance(MainApplication.getInstance()).getBirthDayDao().getAll();
                    }
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getBirthDayDao().getAll();

                case R.string.getMeetingRemark:
                        return AppDatabase.getInstance(MainApplication.getInstance()).getMeetingRemarkDao().getAll();

                case R.string.getMyAssignedTask:
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                    {
                        // MY_TASK and ASSIGN_TASK are the two groups saveList replaces by tag; any
                        // other tag returns every task.
                        if(tag[0].equalsIgnoreCase("MY_TASK") || tag[0].equalsIgnoreCase("ASSIGN_TASK"))
                            return AppDatabase.getInstance(MainApplication.getInstance()).getMyAssignedDao().getByTag(tag[0]);
                        else
                            return AppDatabase.getInstance(MainApplication.getInstance()).getMyAssignedDao().getAll();
                    }
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getMyAssignedDao().getAll();

                case R.string.getMyDayData:
                        return AppDatabase.getInstance(MainApplication.getInstance()).getMyDayDao().getAll();

                case R.string.getInspection:
                        return AppDatabase.getInstance(MainApplication.getInstance()).getInspectionDao().getAll();

                case R.string.getDefaultModelData:
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                    {
                        // Two tags go to getByTwoTags; a single tag goes to getByType rather than
                        // getByTag.
                        if(tag.length > 1 && tag[1] != null && tag[1].length() > 0)
                            return AppDatabase.getInstance(MainApplication.getInstance()).getDefaultModelDao().getByTwoTags(tag[0], tag[1]);
                        else
                            return AppDatabase.getInstance(MainApplication.getInstance()).getDefaultModelDao().getByType(tag[0]);
                    }
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getDefaultModelDao().getAll();

                case R.string.getAdminAttendanceData:
                    // Filters by the same tag saveList uses to replace only that group of admin
                    // attendance rows.
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getAdminAttendanceDao().getByTag(tag[0]);
                    else
                        return AppDatabase.getInstance(MainApplication.getInstance()).getAdminAttendanceDao().getAll();

                case R.string.getAssignment:
                case R.string.getAssignmentTypes:

                    // Assignments are read from the homework table by tag, matching saveList,
                    // which clears only the ASSIGNMENTS group when saving under that tag.
                    if(tag != null && !TextUtils.isEmpty(tag[0]))
                        return AppDatabase.getInstance(MainApplication.getInstance()).getHomeworkDao().getByTag(tag[0]);
                    else
                        // Without a tag the communication types are returned.
                        return AppDatabase.getInstance(MainApplication.getInstance()).getCommunicationTypeDao().getAll();

                case R.string.getAllVodafoneSchools:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getVodafoneSchoolsDao().getAll();

                case R.string.getSalesItem:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getSalesItemDao().getAll();

                case R.string.getLeaveTypeData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getLeaveTypeDao().getAll();

                case R.string.getInfirmaryVisit:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getInfirmaryVisitDao().getAll();

                case R.string.getBannerData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getBannerDao().getAll();

                case R.string.getGroupData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getGroupDataDao().getAll();

                case R.string.getBookTypeData:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getBookTypeDao().getAll();

                case R.string.getPersonalDetails:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getPersonalDetailsDao().getAll();

                case R.string.getEvents:
                    return AppDatabase.getInstance(MainApplication.getInstance()).getEventsDao().loadEvents();

                case R.string.getJoinedSubEventList:
                    // Uses the same DAO as the only case in queryCount, but returns the rows
                    // instead of their count.
                    return AppDatabase.getInstance(MainApplication.getInstance()).getSubEventDataDao().getAll();

                default:
                    // Unknown ids yield null, which reaches onListLoaded unchanged.
                    return null;
            }
            // Class and section queries without a tag end up here: all the class data rows.
            return AppDatabase.getInstance(MainApplication.getInstance()).getClassesDataDao().getAll();
        }

        @Override
        protected List<? extends Object> doInBackground(Object[] objects) {
            // The cast holds because both static helpers pass a String array, which execute hands
            // over as the params array itself; an array created as Object[] would throw
            // ClassCastException here.
            return queryData((String[])objects);
        }

        @Override
        protected void onPostExecute(List<? extends Object> list) {
            // Runs on the main thread once doInBackground has returned.
            deliverResult(list);
        }

        /**
         * Delivers the rows, or null, to the callback on the main thread.
         */
        protected void deliverResult(List<? extends Object> list) {
            super.onPostExecute(list);
            callback.onListLoaded(list);
        }
    }

    /**
     * Writes one object on the io thread, choosing the DAO by the object's exact class, so a
     * subclass of a listed class is ignored, as is any unlisted class. The call returns at once
     * with no completion signal, so a query issued right after may not see the row yet.
     * AppDatabase.getInstance runs on the calling thread, because Observable.just takes an already
     * built value; only accept runs on io, and failures go to ToastErrorConsumer.
     */
    public static void saveObject(final Object object, final String tag){

        // A null object is dropped before any thread work starts.
        if(object == null)
            return;

        Observable.just(AppDatabase.getInstance(MainApplication.getInstance())).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<AppDatabase>() {
                    @Override
                    public void accept(AppDatabase appDatabase) {

                        // Any non-empty tag, not only DELETE_ALL, clears every domain row before
                        // the insert; an empty or null tag just adds the row.
                        if(object.getClass() == Domain.class)
                        {
                            if(!TextUtils.isEmpty(tag))
                                appDatabase.getDomainDao().deleteAll();

                            appDatabase.getDomainDao().insert((Domain) object);
                        }

                        else if(object.getClass() == Student.class || object.getClass() == Employee.class)
                        {
                            // Student and Employee both go to the user table through a User cast;
                            // only DELETE_ALL clears earlier users, so without it the new user is
                            // stored next to them.
                            if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                appDatabase.getUserDao().deleteAll();

                            appDatabase.getUserDao().insert((User) object);
                        }

                        else if(object.getClass() == GuestUser.class)
                        {
                            // Guest users are inserted without any clearing, whatever the tag.
                            appDatabase.getGuestUserDao().insert((GuestUser) object);
                        }

                        else if(object.getClass() == FeeInfoDomain.class)
                        {
                            // Fee info, admin fee details and transport are always cleared before
                            // the insert, whatever the tag, so after the save the table holds only
                            // this object.
                            appDatabase.getFeesDao().deleteFeeInfo();
                            appDatabase.getFeesDao().insertFeeInfo((FeeInfoDomain) object);
                        }

                        else if(object.getClass() == AdminFeeAdmissionArray.class)
                        {
                            appDatabase.getAdminFeeDetailsDao().deleteAll();
                            appDatabase.getAdminFeeDetailsDao().insert((AdminFeeAdmissionArray)object);
                        }

                        else if(object.getClass() == Transport.class)
                        {
                            appDatabase.getTransportDao().deleteAll();
                            appDatabase.getTransportDao().insert((Transport) object);
                        }

                        else if(object.getClass() == OtherInfoResponse.OtherInfoData.class)
                        {
                            // DELETE_ALL clears every other-info row; any other non-empty tag
                            // removes only rows with that tag, so groups saved under different
                            // tags are replaced independently. Example: saving under tag A drops
                            // the earlier A rows and keeps the B rows.
                            if(!TextUtils.isEmpty(tag)){

                                if(tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getOtherInfoDao().deleteAll();
                                else
                                    appDatabase.getOtherInfoDao().deleteByTag(tag);
                            }

                            appDatabase.getOtherInfoDao().insert((OtherInfoResponse.OtherInfoData) object);
                        }
                        else if(object.getClass() == DefaultModel.class)
                        {
                            // A single DefaultModel clears the table only on DELETE_ALL and
                            // otherwise just inserts, unlike the list branch in saveList, which
                            // also deletes by tag.
                            if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                appDatabase.getDefaultModelDao().deleteAll();

                            appDatabase.getDefaultModelDao().insert((DefaultModel) object);
                        }
                        else if(object.getClass() == ImprestAccountModel.class)
                        {
                            // Imprest account rows follow the same rule: only DELETE_ALL clears
                            // before the insert.
                            if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                appDatabase.getImprestAccountDao().deleteAll();

                            appDatabase.getImprestAccountDao().insert((ImprestAccountModel) object);
                        }

                    }
                }
                , new ToastErrorConsumer()
        );
    }

    /**
     * Parses a profile JSON with Gson and stores its three parts through three saveList calls,
     * each replacing its table with DELETE_ALL. Those writes run later on the io thread, while the
     * preference writes below happen at once on the calling thread.
     */
    public static void saveProfile(String json){

        Gson gson = new Gson();
        // Gson returns null for null or empty input, which the null checks below turn into a
        // no-op.
        PersonalDetailsModel personalDetailsModel = gson.fromJson(json, PersonalDetailsModel.class);

        if(personalDetailsModel != null && personalDetailsModel.getPersonDetails() != null)
        {
            // An empty list still reaches saveList, which does nothing for an empty list, so the
            // personal details stored earlier stay in the table.
            saveList(personalDetailsModel.getPersonDetails(), "DELETE_ALL");

            if(!personalDetailsModel.getPersonDetails().isEmpty())
            {
                // Only the first person's image and name are copied to preferences.
                PersonalDetailsModel.PersonalDetails personalDetails = personalDetailsModel.getPersonDetails().get(0);

                final String profileImage = personalDetails.getImageUrl();

                final String name = personalDetails.getName();

                // A missing or empty image URL leaves the stored profile_image as it was, while
                // Name is put unconditionally, even when the parsed name is null.
                if(profileImage != null && profileImage.length() > 0)
                    PreferenceService.getInstance().putString("profile_image", profileImage);

                PreferenceService.getInstance().putString("Name", name);
            }

        }

        // Events and sub events are saved independently of the person details, so a payload with
        // only events still updates them.
        if(personalDetailsModel != null && personalDetailsModel.getEventDetails() != null){

            saveList(personalDetailsModel.getEventDetails(), "DELETE_ALL");
        }

        if(personalDetailsModel != null && personalDetailsModel.getSubEvents() != null){

            saveList(personalDetailsModel.getSubEvents(), "DELETE_ALL");
        }
    }

    /**
     * Writes a list on the io thread, choosing the table by the exact class of the first element;
     * the whole list is then cast unchecked to that type. Each branch decides from the tag whether
     * to clear all rows, clear one tag's rows or clear nothing before insertAll. A list whose
     * first element has an unlisted class is ignored, and the same threading as saveObject
     * applies.
     */
    public static void saveList(final List<? extends Object> list, final String tag){

        if(list == null)
            return;

        Observable.just(AppDatabase.getInstance(MainApplication.getInstance())).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<AppDatabase>() {
                    @Override
                    public void accept(AppDatabase appDatabase) {

                        // Guards list.get(0) and also means an empty list changes nothing: no rows
                        // are cleared and none are inserted.
                        if(list.size() > 0)
                        {
                            if(list.get(0).getClass() == CircularModel.Circular.class)
                            {
                                // Circulars clear only on DELETE_ALL; any other tag appends to the
                                // stored rows.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getCircularDao().deleteAll();

                                appDatabase.getCircularDao().insertAll((List<CircularModel.Circular>) list);
                            }

                            else if(list.get(0).getClass() == DashboardItem.class)
                            {
                                // Any non-empty tag clears all dashboard items, not just the rows
                                // carrying that tag.
                                if(!TextUtils.isEmpty(tag))
                                    appDatabase.getDashboardItemDao().deleteAll();

                                appDatabase.getDashboardItemDao().insertAll((List<DashboardItem>) list);
                            }

                            else if(list.get(0).getClass() == GuestMenu.class)
                                appDatabase.getGuestMenuDao().insertAll((List<GuestMenu>) list);

                            else if(list.get(0).getClass() == Library.LibraryData.class)
                            {
                                // Library data is always cleared first, whatever the tag.
                                appDatabase.getLibraryInfoDao().deleteAll();

                                appDatabase.getLibraryInfoDao().insertAll((List<Library.LibraryData>) list);
                            }

                            else if(list.get(0).getClass() == BookType.class)
                            {
                                // Book types, like guest menus, are appended without clearing.
                                appDatabase.getBookTypeDao().insertAll((List<BookType>) list);
                            }

                            else if(list.get(0).getClass() == ImageGalleryGroup.ImageGalleryGroupData.class)
                            {
                                // Gallery groups and the school list are always replaced, whatever
                                // the tag.
                                appDatabase.getImageGalleryDao().deleteAll();

                                appDatabase.getImageGalleryDao().insertAll((List<ImageGalleryGroup.ImageGalleryGroupData>)list);
                            }
                            else if(list.get(0).getClass() == VodafoneSchoolsItem.class)
                            {
                                appDatabase.getVodafoneSchoolsDao().deleteAll();

                                appDatabase.getVodafoneSchoolsDao().insertAll((List<VodafoneSchoolsItem>)list);
                            }

                            else if(list.get(0).getClass() == Homework.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {
                                    // ASSIGNMENTS removes only the assignment rows, so homework
                                    // saved under other tags stays; any other non-empty tag clears
                                    // the whole homework table, assignments included.
                                    if(tag.equalsIgnoreCase("ASSIGNMENTS"))
                                        appDatabase.getHomeworkDao().deleteByTag("ASSIGNMENTS");
                                    else
                                        appDatabase.getHomeworkDao().deleteAll();
                                }

                                appDatabase.getHomeworkDao().insertAll((List<Homework>) list);
                            }

                            else if(list.get(0).getClass() == ClassesData.class)
                            {
                                // Only DELETE_ALL clears class data; saving under another tag
                                // appends to the rows already stored.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getClassesDataDao().deleteAll();

                                appDatabase.getClassesDataDao().insertAll((List<ClassesData>) list);
                            }

                            else if(list.get(0).getClass() == Remark.RemarkData.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {

                                    // REMARK removes only rows of that type; any other non-empty
                                    // tag clears every remark, REMARK rows included. applyTag
                                    // stores the tag through setType, so a list tagged REMARK is
                                    // the group this delete targets.
                                    if(tag.equalsIgnoreCase("REMARK"))
                                        appDatabase.getRemarkDao().deleteByType("REMARK");
                                    else
                                        appDatabase.getRemarkDao().deleteAll();
                                }

                                appDatabase.getRemarkDao().insertAll((List<Remark.RemarkData>) list);
                            }


                            else if(list.get(0).getClass() == StudentAttender.StudentAttenderData.class)
                            {
                                // Attenders clear only on DELETE_ALL; other tags append.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getAttenderDao().deleteAll();

                                appDatabase.getAttenderDao().insertAll((List<StudentAttender.StudentAttenderData>) list);
                            }

                            else if(list.get(0).getClass() == AdminFeePaymentDetails.AdminFeePaymentDetailsInfo.class)
                            {
                                // Today's fee payment rows also clear only on DELETE_ALL.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getAdminFeeTodayPaymentDetailsDao().deleteAll();

                                appDatabase.getAdminFeeTodayPaymentDetailsDao().insertAll((List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo>)list);
                            }

                            else if(list.get(0).getClass() == AttendanceStatusData.class)
                            {
                                // Attendance statuses are always replaced, whatever the tag.
                                appDatabase.getAttendanceStatusDao().deleteAll();

                                appDatabase.getAttendanceStatusDao().insertAll((List<AttendanceStatusData>)list);
                            }

                            else if(list.get(0).getClass() == Academic.class)
                            {
                                // Academic years are always replaced as well.
                                appDatabase.getAcademicDao().deleteAll();

                                appDatabase.getAcademicDao().insertAll((List<Academic>)list);
                            }

                            else if(list.get(0).getClass() == MyStudent.MyStudentData.class)
                            {
                                // Students clear only on DELETE_ALL; other tags append.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getMyStudentDao().deleteAll();

                                appDatabase.getMyStudentDao().insertAll((List<MyStudent.MyStudentData>) list);
                            }

                            else if(list.get(0).getClass() == MessageResponseModel.Message.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {

                                    // Each of the five known tags removes only its own group,
                                    // using the upper-case literal, so a tag of "mail_inbox" still
                                    // clears the MAIL_INBOX rows; any other non-empty tag clears
                                    // every message.
                                    if(tag.equalsIgnoreCase("MESSAGE_OUTBOX"))
                                        appDatabase.getMessageDao().deleteByTag("MESSAGE_OUTBOX");
                                    else if(tag.equalsIgnoreCase("MESSAGE_INBOX"))
                                        appDatabase.getMessageDao().deleteByTag("MESSAGE_INBOX");
                                    else if(tag.equalsIgnoreCase("SMS_HISTORY"))
                                        appDatabase.getMessageDao().deleteByTag("SMS_HISTORY");
                                    else if(tag.equalsIgnoreCase("MAIL_INBOX"))
                                        appDatabase.getMessageDao().deleteByTag("MAIL_INBOX");
                                    else if(tag.equalsIgnoreCase("MAIL_OUTBOX"))
                                        appDatabase.getMessageDao().deleteByTag("MAIL_OUTBOX");
                                    else
                                        appDatabase.getMessageDao().deleteAll();

                                }

                                appDatabase.getMessageDao().insertAll((List<MessageResponseModel.Message>) list);
                            }

                            else if(list.get(0).getClass() == CommunicationType.class)
                            {
                                // Any non-empty tag clears all communication types, whatever its
                                // value.
                                if(!TextUtils.isEmpty(tag))
                                    appDatabase.getCommunicationTypeDao().deleteAll();

                                appDatabase.getCommunicationTypeDao().insertAll((List<CommunicationType>) list);
                            }

                            else if(list.get(0).getClass() == TeacherList.class)
                            {
                                // Teacher lists follow the same rule: any non-empty tag clears
                                // them all.
                                if(!TextUtils.isEmpty(tag))
                                    appDatabase.getTeacherListDao().deleteAll();

                                appDatabase.getTeacherListDao().insertAll((List<TeacherList>) list);
                            }

                            else if(list.get(0).getClass() == MyCalendar.CalendarData.class)
                            {
                                if(!TextUtils.isEmpty(tag)){

                                    // DELETE_ALL clears the calendar; any other tag removes just
                                    // that tag's rows, so groups saved under different tags are
                                    // replaced independently.
                                    if(tag.equalsIgnoreCase("DELETE_ALL"))
                                        appDatabase.getCalendarDao().deleteAll();
                                    else
                                        appDatabase.getCalendarDao().deleteByTag(tag);
                                }

                                appDatabase.getCalendarDao().insertAll((List<MyCalendar.CalendarData>) list);
                            }

                            else if(list.get(0).getClass() == Syllabus.SyllabusData.class)
                            {
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getSyllabusDao().deleteAll();

                                appDatabase.getSyllabusDao().insertAll((List<Syllabus.SyllabusData>) list);
                            }

                            else if(list.get(0).getClass() == Downloads.DownloadsData.class)
                            {
                                // Downloads use their own delete and insert method names but
                                // follow the DELETE_ALL rule.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getDownloadsDao().deleteDownloads();

                                appDatabase.getDownloadsDao().insertDownloads((List<Downloads.DownloadsData>) list);
                            }

                            else if(list.get(0).getClass() == Leaves.LeavesData.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {

                                    // Each of the three teacher leave tags replaces only its own
                                    // group, the same tags queryData filters by; any other
                                    // non-empty tag clears all leaves.
                                    if(tag.equalsIgnoreCase("TEACHER_LEAVE"))
                                        appDatabase.getLeavesDao().deleteByTag("TEACHER_LEAVE");
                                    else if(tag.equalsIgnoreCase("TEACHER_TEAM_LEAVE"))
                                        appDatabase.getLeavesDao().deleteByTag("TEACHER_TEAM_LEAVE");
                                    else if(tag.equalsIgnoreCase("TEACHER_STUDENT_LEAVE"))
                                        appDatabase.getLeavesDao().deleteByTag("TEACHER_STUDENT_LEAVE");
                                    else
                                        appDatabase.getLeavesDao().deleteAll();
                                }

                                appDatabase.getLeavesDao().insertAll((List<Leaves.LeavesData>) list);

                            }
                            else if(list.get(0).getClass() == NewsModel.News.class)
                            {
                                // News and achievements clear only on DELETE_ALL.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getNewsDao().deleteAll();

                                appDatabase.getNewsDao().insertAll((List<NewsModel.News>) list);
                            }

                            else if(list.get(0).getClass() == AchievementStudent.AchievementStudentData.class)
                            {
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getAchievementDao().deleteAll();

                                appDatabase.getAchievementDao().insertAll((List<AchievementStudent.AchievementStudentData>)list);
                            }

                            else if(list.get(0).getClass() == Birthday.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {
                                    // BIRTHDAY and STAFF_BIRTHDAY replace only their own group;
                                    // another non-empty tag clears both groups.
                                    if(tag.equalsIgnoreCase("BIRTHDAY"))
                                        appDatabase.getBirthDayDao().deleteByTag("BIRTHDAY");
                                    else if(tag.equalsIgnoreCase("STAFF_BIRTHDAY"))
                                        appDatabase.getBirthDayDao().deleteByTag("STAFF_BIRTHDAY");
                                    else
                                        appDatabase.getBirthDayDao().deleteAll();
                                }

                                appDatabase.getBirthDayDao().insertAll((List<Birthday>)list);
                            }

                            else if(list.get(0).getClass() == MeetingRemark.MeetingRemarkData.class)
                            {
                                // Meeting remarks clear only on DELETE_ALL.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getMeetingRemarkDao().deleteAll();

                                appDatabase.getMeetingRemarkDao().insertAll((List<MeetingRemark.MeetingRemarkData>)list);
                            }

                            else if(list.get(0).getClass() == MyAssignTask.MyAssignTaskData.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {
                                    // MY_TASK and ASSIGN_TASK replace only their own group;
                                    // another non-empty tag clears every task.
                                    if(tag.equalsIgnoreCase("MY_TASK"))
                                        appDatabase.getMyAssignedDao().deleteByTag("MY_TASK");
                                    else if(tag.equalsIgnoreCase("ASSIGN_TASK"))
                                        appDatabase.getMyAssignedDao().deleteByTag("ASSIGN_TASK");
                                    else
                                        appDatabase.getMyAssignedDao().deleteAll();
                                }

                                appDatabase.getMyAssignedDao().insertAll((List<MyAssignTask.MyAssignTaskData>)list);
                            }

                            else if(list.get(0).getClass() == MyDay.MyDayData.class)
                            {
                                // My-day and inspection rows clear only on DELETE_ALL.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getMyDayDao().deleteAll();

                                appDatabase.getMyDayDao().insertAll((List<MyDay.MyDayData>) list);
                            }

                            else if(list.get(0).getClass() == Inspection.InspectionData.class)
                            {
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getInspectionDao().deleteAll();

                                appDatabase.getInspectionDao().insertAll((List<Inspection.InspectionData>) list);
                            }

                            else if(list.get(0).getClass() == FamilyList.class)
                            {
                                // Family list rows clear only on DELETE_ALL, through their own
                                // delete method.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getFamilyListDao().deleteFamilyList();

                                appDatabase.getFamilyListDao().insertFamilyList((List<FamilyList>)list);
                            }

                            else if(list.get(0).getClass() == AdminAttendance.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {
                                    // As for calendars: DELETE_ALL clears everything, and another
                                    // tag replaces only that tag's rows.
                                    if(tag.equalsIgnoreCase("DELETE_ALL"))
                                        appDatabase.getAdminAttendanceDao().deleteAll();
                                    else
                                        appDatabase.getAdminAttendanceDao().deleteByTag(tag);
                                }

                                appDatabase.getAdminAttendanceDao().insertAll((List<AdminAttendance>) list);
                            }

                            else if(list.get(0).getClass() == SavedMessages.class)
                            {
                                // Saved messages are appended and never cleared here.
                                appDatabase.getSavedMessageDao().insertAll((List<SavedMessages>) list);
                            }
                            else if(list.get(0).getClass() == FeeReceiptModel.FeeReceiptData.class)
                            {
                                // Fee receipts, leave types, sales items and infirmary visits are
                                // always cleared before insert, whatever the tag.
                                appDatabase.getFeeReceiptDao().deleteFeeReceipts();

                                appDatabase.getFeeReceiptDao().insertFeeReceipts((List<FeeReceiptModel.FeeReceiptData>)list);
                            }
                            else if(list.get(0).getClass() == LeaveType.class)
                            {
                                appDatabase.getLeaveTypeDao().deleteAll();

                                appDatabase.getLeaveTypeDao().insertAll((List<LeaveType>) list);
                            }

                            else if(list.get(0).getClass() == SalesItemModel.SalesItemData.class)
                            {
                                appDatabase.getSalesItemDao().deleteAll();

                                appDatabase.getSalesItemDao().insertAll((List<SalesItemModel.SalesItemData>) list);
                            }

                            else if(list.get(0).getClass() == InfirmaryVisitModel.InfirmaryVisitData.class)
                            {
                                appDatabase.getInfirmaryVisitDao().deleteAll();

                                appDatabase.getInfirmaryVisitDao().insertAll((List<InfirmaryVisitModel.InfirmaryVisitData>) list);
                            }

                            else if(list.get(0).getClass() == BannerInfo.class)
                            {
                                // Banners and groups clear only on DELETE_ALL.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getBannerDao().deleteAll();

                                appDatabase.getBannerDao().insertAll((List<BannerInfo>) list);
                            }

                            else if(list.get(0).getClass() == GroupData.class)
                            {
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getGroupDataDao().deleteAll();

                                appDatabase.getGroupDataDao().insertAll((List<GroupData>) list);
                            }

                            else if(list.get(0).getClass() == DefaultModel.class)
                            {
                                if(!TextUtils.isEmpty(tag))
                                {
                                    // Unlike saveObject, a tag other than DELETE_ALL removes that
                                    // tag's rows here, so a single DefaultModel and a list behave
                                    // differently under the same tag.
                                    if(tag.equalsIgnoreCase("DELETE_ALL"))
                                        appDatabase.getDefaultModelDao().deleteAll();
                                    else
                                        appDatabase.getDefaultModelDao().deleteByTag(tag);
                                }


                                appDatabase.getDefaultModelDao().insertAll((List<DefaultModel>) list);
                            }
                            else if(list.get(0).getClass() == PersonalDetailsModel.PersonalDetails.class)
                            {
                                // saveProfile always passes DELETE_ALL here, so its person details
                                // replace the stored ones.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getPersonalDetailsDao().deleteAll();

                                appDatabase.getPersonalDetailsDao().insertAll((List<PersonalDetailsModel.PersonalDetails>) list);
                            }

                            else if(list.get(0).getClass() == EventsResponse.EventsData.class){

                                // Events and sub events clear only on DELETE_ALL, which
                                // saveProfile passes for both.
                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getEventsDao().deleteEvents();

                                appDatabase.getEventsDao().insertEvents((List<EventsResponse.EventsData>) list);
                            }

                            else if(list.get(0).getClass() == SubEventData.class){

                                if(!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("DELETE_ALL"))
                                    appDatabase.getSubEventDataDao().deleteAll();

                                appDatabase.getSubEventDataDao().insertAll((List<SubEventData>) list);
                            }
                        }
                    }
                }
                , new ToastErrorConsumer()
        );
    }

    /**
     * Empties every table on the io thread, since Room's clearAllTables refuses to run on the main
     * thread; as with the save methods there is no completion signal.
     */
    public static void clearAll(final Context context){

        Observable.just(AppDatabase.getInstance(MainApplication.getInstance())).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<AppDatabase>() {
                    @Override
                    public void accept(AppDatabase appDatabase) {

                        AppDatabase.getInstance(context).clearAllTables();
                    }
                }
                , new ToastErrorConsumer()
        );
    }


    /**
     * Stamps the tag on every item in place and returns the same list, ready for saveList with the
     * same tag. The element type is taken from the first item with instanceof, so subclasses match
     * too; types that keep the tag in their type field get setType, the rest setTag. Returns null
     * for a null or empty list or an unlisted type, and saveList ignores a null list.
     */
    public static List<? extends Object> applyTag(List<? extends Object> list, String tag){

        if(list != null && list.size() > 0)
        {
            if(list.get(0) instanceof ClassesData)
            {
                // The cast is unchecked; a later element of another type throws ClassCastException
                // in the loop.
                for (ClassesData object : (List<ClassesData>) list)
                {
                    // Class data rows carry the tag that the class and section cases of queryData
                    // filter on.
                    object.setTag(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof Homework)
            {
                for (Homework object : (List<Homework>) list)
                {
                    object.setTag(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof Remark.RemarkData)
            {
                for (Remark.RemarkData object : (List<Remark.RemarkData>) list)
                {
                    // Remarks keep the tag in their type field, which the REMARK delete in
                    // saveList matches.
                    object.setType(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof MessageResponseModel.Message)
            {
                for (MessageResponseModel.Message object : (List<MessageResponseModel.Message>) list)
                {
                    // Messages also keep the tag in their type field.
                    object.setType(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof CommunicationType)
            {
                for (CommunicationType object : (List<CommunicationType>) list)
                {
                    object.setTag(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof Leaves.LeavesData)
            {
                for (Leaves.LeavesData object : (List<Leaves.LeavesData>) list)
                {
                    // Leave rows take the tag through setTag.
                    object.setTag(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof MyCalendar.CalendarData)
            {
                for (MyCalendar.CalendarData object : (List<MyCalendar.CalendarData>) list)
                {
                    // Calendar entries keep the tag in their type field.
                    object.setType(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof MyAssignTask.MyAssignTaskData)
            {
                for (MyAssignTask.MyAssignTaskData object : (List<MyAssignTask.MyAssignTaskData>) list)
                {
                    object.setType(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof Birthday)
            {
                for (Birthday object : (List<Birthday>) list)
                {
                    object.setType(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof DashboardItem)
            {
                for (DashboardItem object : (List<DashboardItem>) list)
                {
                    object.setTag(tag);
                }

                return list;
            }

            else if(list.get(0) instanceof DefaultModel)
            {
                for (DefaultModel object : (List<DefaultModel>) list)
                {
                    object.setTag(tag);
                }

                return list;
            }
        }

        // Reached for a null or empty list and for any element type not listed above.
        return null;
    }

}
