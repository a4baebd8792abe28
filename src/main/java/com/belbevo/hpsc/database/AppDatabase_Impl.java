/*
 * Builds and manages the app's local SQLite database through Room. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates every entity table.
 * createInvalidationTracker registers the same tables for change tracking, clearAllTables empties
 * them, and each DAO getter lazily builds one DAO and caches it in a volatile field. On a new file
 * the helper runs createAllTables and then onCreate; on an older file it runs the configured
 * migrations followed by validateMigration; every open ends in onOpen. The table lists in create,
 * drop, validate, tracker and clear must stay aligned with one another and with the stored
 * identity hash.
 */
package com.belbevo.hpsc.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.belbevo.hpsc.dao.AcademicDao;
import com.belbevo.hpsc.dao.AcademicDao_Impl;
import com.belbevo.hpsc.dao.AchievementDao;
import com.belbevo.hpsc.dao.AchievementDao_Impl;
import com.belbevo.hpsc.dao.AdminAttendanceDao;
import com.belbevo.hpsc.dao.AdminAttendanceDao_Impl;
import com.belbevo.hpsc.dao.AdminFeeDetailsDao;
import com.belbevo.hpsc.dao.AdminFeeDetailsDao_Impl;
import com.belbevo.hpsc.dao.AdminFeeTodayPaymentDetailsDao;
import com.belbevo.hpsc.dao.AdminFeeTodayPaymentDetailsDao_Impl;
import com.belbevo.hpsc.dao.AttendanceStatusDao;
import com.belbevo.hpsc.dao.AttendanceStatusDao_Impl;
import com.belbevo.hpsc.dao.AttenderDao;
import com.belbevo.hpsc.dao.AttenderDao_Impl;
import com.belbevo.hpsc.dao.BannerDao;
import com.belbevo.hpsc.dao.BannerDao_Impl;
import com.belbevo.hpsc.dao.BirthDayDao;
import com.belbevo.hpsc.dao.BirthDayDao_Impl;
import com.belbevo.hpsc.dao.BookTypeDao;
import com.belbevo.hpsc.dao.BookTypeDao_Impl;
import com.belbevo.hpsc.dao.CalendarDao;
import com.belbevo.hpsc.dao.CalendarDao_Impl;
import com.belbevo.hpsc.dao.CircularDao;
import com.belbevo.hpsc.dao.CircularDao_Impl;
import com.belbevo.hpsc.dao.ClassesDataDao;
import com.belbevo.hpsc.dao.ClassesDataDao_Impl;
import com.belbevo.hpsc.dao.CommunicationTypeDao;
import com.belbevo.hpsc.dao.CommunicationTypeDao_Impl;
import com.belbevo.hpsc.dao.DashboardItemDao;
import com.belbevo.hpsc.dao.DashboardItemDao_Impl;
import com.belbevo.hpsc.dao.DefaultModelDao;
import com.belbevo.hpsc.dao.DefaultModelDao_Impl;
import com.belbevo.hpsc.dao.DomainDao;
import com.belbevo.hpsc.dao.DomainDao_Impl;
import com.belbevo.hpsc.dao.DownloadsDao;
import com.belbevo.hpsc.dao.DownloadsDao_Impl;
import com.belbevo.hpsc.dao.EventsDao;
import com.belbevo.hpsc.dao.EventsDao_Impl;
import com.belbevo.hpsc.dao.FamilyListDao;
import com.belbevo.hpsc.dao.FamilyListDao_Impl;
import com.belbevo.hpsc.dao.FeeReceiptDao;
import com.belbevo.hpsc.dao.FeeReceiptDao_Impl;
import com.belbevo.hpsc.dao.FeesDao;
import com.belbevo.hpsc.dao.FeesDao_Impl;
import com.belbevo.hpsc.dao.GroupDataDao;
import com.belbevo.hpsc.dao.GroupDataDao_Impl;
import com.belbevo.hpsc.dao.GuestMenuDao;
import com.belbevo.hpsc.dao.GuestMenuDao_Impl;
import com.belbevo.hpsc.dao.GuestUserDao;
import com.belbevo.hpsc.dao.GuestUserDao_Impl;
import com.belbevo.hpsc.dao.HomeworkDao;
import com.belbevo.hpsc.dao.HomeworkDao_Impl;
import com.belbevo.hpsc.dao.ImageGalleryDao;
import com.belbevo.hpsc.dao.ImageGalleryDao_Impl;
import com.belbevo.hpsc.dao.ImprestAccountDao;
import com.belbevo.hpsc.dao.ImprestAccountDao_Impl;
import com.belbevo.hpsc.dao.InfirmaryVisitDao;
import com.belbevo.hpsc.dao.InfirmaryVisitDao_Impl;
import com.belbevo.hpsc.dao.InspectionDao;
import com.belbevo.hpsc.dao.InspectionDao_Impl;
import com.belbevo.hpsc.dao.LeaveTypeDao;
import com.belbevo.hpsc.dao.LeaveTypeDao_Impl;
import com.belbevo.hpsc.dao.LeavesDao;
import com.belbevo.hpsc.dao.LeavesDao_Impl;
import com.belbevo.hpsc.dao.LibraryInfoDao;
import com.belbevo.hpsc.dao.LibraryInfoDao_Impl;
import com.belbevo.hpsc.dao.MeetingRemarkDao;
import com.belbevo.hpsc.dao.MeetingRemarkDao_Impl;
import com.belbevo.hpsc.dao.MessageDao;
import com.belbevo.hpsc.dao.MessageDao_Impl;
import com.belbevo.hpsc.dao.MyAssignedDao;
import com.belbevo.hpsc.dao.MyAssignedDao_Impl;
import com.belbevo.hpsc.dao.MyDayDao;
import com.belbevo.hpsc.dao.MyDayDao_Impl;
import com.belbevo.hpsc.dao.MyStudentDao;
import com.belbevo.hpsc.dao.MyStudentDao_Impl;
import com.belbevo.hpsc.dao.NewsDao;
import com.belbevo.hpsc.dao.NewsDao_Impl;
import com.belbevo.hpsc.dao.OtherInfoDao;
import com.belbevo.hpsc.dao.OtherInfoDao_Impl;
import com.belbevo.hpsc.dao.PersonalDetailsDao;
import com.belbevo.hpsc.dao.PersonalDetailsDao_Impl;
import com.belbevo.hpsc.dao.RemarkDao;
import com.belbevo.hpsc.dao.RemarkDao_Impl;
import com.belbevo.hpsc.dao.SalesItemDao;
import com.belbevo.hpsc.dao.SalesItemDao_Impl;
import com.belbevo.hpsc.dao.SavedMessageDao;
import com.belbevo.hpsc.dao.SavedMessageDao_Impl;
import com.belbevo.hpsc.dao.SubEventDataDao;
import com.belbevo.hpsc.dao.SubEventDataDao_Impl;
import com.belbevo.hpsc.dao.SyllabusDao;
import com.belbevo.hpsc.dao.SyllabusDao_Impl;
import com.belbevo.hpsc.dao.TeacherListDao;
import com.belbevo.hpsc.dao.TeacherListDao_Impl;
import com.belbevo.hpsc.dao.TransportDao;
import com.belbevo.hpsc.dao.TransportDao_Impl;
import com.belbevo.hpsc.dao.UserDao;
import com.belbevo.hpsc.dao.UserDao_Impl;
import com.belbevo.hpsc.dao.VodafoneSchoolsDao;
import com.belbevo.hpsc.dao.VodafoneSchoolsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind AppDatabase. It answers every abstract DAO getter of the parent, and
 * apart from Room's own state it holds only the cached DAO fields below, each written at most once
 * under the instance lock.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs. The getter's null check runs without a
   * lock, so the field is volatile: a thread that sees it non-null is guaranteed to see a fully
   * constructed DAO written by another thread, which a plain field would not ensure.
   */
  private volatile DomainDao _domainDao;

  /**
   * No code in this class ever sets these fields back to null. A DAO therefore lives as long as
   * this database object, even across clearAllTables, which removes rows and nothing else.
   */
  private volatile DashboardItemDao _dashboardItemDao;

  private volatile CircularDao _circularDao;

  private volatile UserDao _userDao;

  private volatile GuestMenuDao _guestMenuDao;

  private volatile GuestUserDao _guestUserDao;

  private volatile LibraryInfoDao _libraryInfoDao;

  private volatile ImageGalleryDao _imageGalleryDao;

  private volatile BookTypeDao _bookTypeDao;

  private volatile VodafoneSchoolsDao _vodafoneSchoolsDao;

  private volatile HomeworkDao _homeworkDao;

  private volatile ClassesDataDao _classesDataDao;

  private volatile AttenderDao _attenderDao;

  private volatile FeesDao _feesDao;

  private volatile AdminFeeTodayPaymentDetailsDao _adminFeeTodayPaymentDetailsDao;

  private volatile AdminFeeDetailsDao _adminFeeDetailsDao;

  private volatile RemarkDao _remarkDao;

  private volatile AttendanceStatusDao _attendanceStatusDao;

  private volatile AcademicDao _academicDao;

  private volatile MessageDao _messageDao;

  private volatile TransportDao _transportDao;

  private volatile MyStudentDao _myStudentDao;

  private volatile CommunicationTypeDao _communicationTypeDao;

  private volatile TeacherListDao _teacherListDao;

  private volatile CalendarDao _calendarDao;

  private volatile SyllabusDao _syllabusDao;

  private volatile DownloadsDao _downloadsDao;

  private volatile LeavesDao _leavesDao;

  private volatile NewsDao _newsDao;

  private volatile AchievementDao _achievementDao;

  private volatile OtherInfoDao _otherInfoDao;

  private volatile BirthDayDao _birthDayDao;

  private volatile MeetingRemarkDao _meetingRemarkDao;

  private volatile MyAssignedDao _myAssignedDao;

  private volatile MyDayDao _myDayDao;

  private volatile InspectionDao _inspectionDao;

  private volatile FamilyListDao _familyListDao;

  private volatile AdminAttendanceDao _adminAttendanceDao;

  private volatile SavedMessageDao _savedMessageDao;

  private volatile FeeReceiptDao _feeReceiptDao;

  private volatile LeaveTypeDao _leaveTypeDao;

  private volatile SalesItemDao _salesItemDao;

  private volatile InfirmaryVisitDao _infirmaryVisitDao;

  private volatile BannerDao _bannerDao;

  private volatile GroupDataDao _groupDataDao;

  private volatile DefaultModelDao _defaultModelDao;

  private volatile ImprestAccountDao _imprestAccountDao;

  private volatile PersonalDetailsDao _personalDetailsDao;

  private volatile EventsDao _eventsDao;

  /**
   * Last of the cached DAOs. Each field pairs with exactly one getter below, and that getter is
   * the only code that writes it.
   */
  private volatile SubEventDataDao _subEventDataDao;

  /**
   * Called by RoomDatabase during initialisation with the builder's configuration. It returns the
   * helper that opens the file named in configuration.name, and it routes create, upgrade and open
   * events to the RoomOpenHelper callback built here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(3) declares schema version 3. RoomOpenHelper compares that number with the file's
    // stored version to decide between creating tables, running migrations followed by
    // validateMigration, or simply opening. The two strings after the delegate are identity hashes
    // checked against room_master_table: a stored hash matching neither makes the open fail, so
    // the first string must equal the value createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only for a brand-new file, from the helper's onCreate, and again after dropAllTables
      // during a destructive rebuild. Every CREATE uses IF NOT EXISTS, so a table that already
      // exists is left untouched instead of raising an error. As a result, a table that survives a
      // drop keeps its old columns.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Domain keys on an integer id with no AUTOINCREMENT, so the inserting code supplies the
        // id and a second row with the same id conflicts instead of getting a new key.
        // forget_pwd_hide is the only other NOT NULL column; the remaining 31 columns are nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Domain` (`id` INTEGER NOT NULL, `domain` TEXT, `projectid` TEXT, `forget_pwd_hide` INTEGER NOT NULL, `type` TEXT, `completeList` TEXT, `schoolImages` TEXT, `playstore_packege_name` TEXT, `playstore_url` TEXT, `about_us` TEXT, `langitude` TEXT, `fb_url` TEXT, `school_name` TEXT, `website` TEXT, `middle_row_color` TEXT, `lattitude` TEXT, `header_color` TEXT, `text_color` TEXT, `instaUrl` TEXT, `twitterUrl` TEXT, `__school_code__` TEXT, `youtube_url` TEXT, `feetemplate` TEXT, `onlinepay_tnc_url` TEXT, `britannicaUrl` TEXT, `schedule_url` TEXT, `about_weburl` TEXT, `about_email` TEXT, `about_mobileno` TEXT, `confrence_address` TEXT, `confrence_date` TEXT, `confrence_title` TEXT, `google_locatin_vertual_tool` TEXT, PRIMARY KEY(`id`))");
        // Circular, like Domain and BookType, takes its id from the caller rather than from
        // SQLite. attachment_array is declared as a single TEXT column rather than a child table,
        // so any structure inside it is opaque to SQL queries and is handled only in code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Circular` (`id` INTEGER NOT NULL, `description` TEXT, `name` TEXT, `path` TEXT, `filename` TEXT, `date` TEXT, `attachment_array` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite issue ids that never reuse a deleted row's value, tracking
        // the high mark in sqlite_sequence. icon_code is INTEGER but nullable, unlike is_hidden,
        // so an absent icon is stored as NULL rather than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DashboardItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_id` TEXT, `application_name` TEXT, `is_hidden` INTEGER NOT NULL, `type` TEXT, `icon_code` INTEGER, `icon_typeface` TEXT)");
        // User gets its userid from AUTOINCREMENT. Eight integer columns are NOT NULL:
        // studentprofileid, studentid, classid, sectionid, studenttypeid, usertypeid,
        // classsectionid and employeeid. Binding NULL to any of them fails the insert instead of
        // storing NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `academic_year_fromdate` TEXT, `academic_year_todate` TEXT, `emailid` TEXT, `city` TEXT, `country` TEXT, `mobileno` TEXT, `dob` TEXT, `address` TEXT, `currentacademicyearid` TEXT, `mothername` TEXT, `fathername` TEXT, `imagepath` TEXT, `enrollmentno` TEXT, `classname` TEXT, `sectionname` TEXT, `classteachername` TEXT, `classteacher_mobileno` TEXT, `housename` TEXT, `studentname` TEXT, `mother_salutation` TEXT, `father_salutation` TEXT, `studentprofileid` INTEGER NOT NULL, `studentid` INTEGER NOT NULL, `classid` INTEGER NOT NULL, `sectionid` INTEGER NOT NULL, `academciyearid` TEXT, `mother_phoneno` TEXT, `father_phoneno` TEXT, `image` TEXT, `name` TEXT, `studenttypeid` INTEGER NOT NULL, `state` TEXT, `pincode` TEXT, `pendingfee_login_block` TEXT, `studentrollno` TEXT, `bloodgroupname` TEXT, `doa` TEXT, `corrs_addr_udf` TEXT, `employeename` TEXT, `classsectionname` TEXT, `employeeimage` TEXT, `currentacademicyear` TEXT, `usertypeid` INTEGER NOT NULL, `classsectionid` INTEGER NOT NULL, `employeeid` INTEGER NOT NULL, `class_teacher_attendance_sms_button` TEXT)");
        // GuestMenu has only nullable TEXT besides its generated id. Because sequence is TEXT, an
        // ORDER BY sequence compares strings, so '10' sorts before '9' unless the values are
        // zero-padded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GuestMenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` TEXT, `path` TEXT, `label` TEXT)");
        // is_news is INTEGER NOT NULL; name, email, mobile and interest may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GuestUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_news` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `mobile` TEXT, `interest` TEXT)");
        // The table name is lowercase library, and validateMigration reads it back under this
        // exact spelling. The count and bookfine columns are TEXT, so any arithmetic on them has
        // to convert the strings in code first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookname` TEXT, `issuedate` TEXT, `duedate` TEXT, `returndate` TEXT, `accessionno` TEXT, `count` TEXT, `label` TEXT, `bookfine` TEXT)");
        // BookType takes a caller-supplied id. Its isdefault is nullable TEXT, whereas Academic
        // and ClassesData store their is_default as INTEGER NOT NULL, so the same idea is compared
        // differently in each table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookType` (`id` INTEGER NOT NULL, `isdefault` TEXT, `typename` TEXT, PRIMARY KEY(`id`))");
        // academic_id and class_id are NOT NULL integers, while academic_is_default and class_name
        // stay nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadImageDomain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `academic_id` INTEGER NOT NULL, `academic_name` TEXT, `academic_is_default` TEXT, `class_id` INTEGER NOT NULL, `class_name` TEXT, `type` TEXT)");
        // studentprofileid is TEXT in this table, although User declares a column of the same name
        // as INTEGER NOT NULL. Joining or comparing the two therefore compares a string with an
        // integer, which SQLite may not treat as equal without a CAST.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentAttenderData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagepath` TEXT, `name` TEXT, `relationtypename` TEXT, `mobileno` TEXT, `emailid` TEXT, `date` TEXT, `enrollmentno` TEXT, `studentname` TEXT, `studentprofileid` TEXT)");
        // FeeInfo stores feedata, finearray and feeinstallmentarray as whole TEXT values beside a
        // date string. Only the generated id carries any constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeeInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedata` TEXT, `finearray` TEXT, `feeinstallmentarray` TEXT, `date` TEXT)");
        // Holds a generated id plus amount and name, both nullable TEXT. A SUM over amount relies
        // on SQLite's implicit conversion of text to numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminFeePaymentDetailsInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT, `name` TEXT)");
        // Two TEXT payload columns and a generated id, with no uniqueness declared. Repeated
        // inserts therefore add rows rather than replacing an earlier one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminFeeData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_array` TEXT, `admission_array` TEXT)");
        // groupid is nullable TEXT and not unique, so the same group can appear on several rows
        // unless the inserting code removes old rows first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageGallery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupid` TEXT, `group_image` TEXT, `group_name` TEXT, `image_direct_url` TEXT, `images` TEXT)");
        // Here the generated key is uniqueId, and id is an ordinary INTEGER NOT NULL column, so
        // two rows may share an id. Most of the tables that follow repeat this split between the
        // key and id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vodafone_schools` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `school_code` TEXT, `url` TEXT)");
        // RemarkData follows the uniqueId/id split: id must be non-null but is not unique.
        // remarksdate, remarktype, type and the name columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemarkData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `remarksdate` TEXT, `remarks` TEXT, `createdby` TEXT, `remarktype` TEXT, `classname` TEXT, `sectionname` TEXT, `studentname` TEXT, `enrollmentno` TEXT, `type` TEXT)");
        // deadlinedate and date are TEXT. Ordering by them is chronological only if the strings
        // sort that way: a yyyy-MM-dd value such as 2020-01-31 sorts correctly, while dd-MM-yyyy
        // values would not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Homework` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT, `name` TEXT, `classname` TEXT, `path` TEXT, `assignmenttype` TEXT, `sectionname` TEXT, `subjectname` TEXT, `filename` TEXT, `deadlinedate` TEXT, `date` TEXT, `type` TEXT, `attachment_array` TEXT)");
        // Besides id, is_notification and is_default are NOT NULL integers. classid is nullable
        // TEXT even though id is an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassesData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `fullname` TEXT, `classid` TEXT, `type` TEXT, `code` TEXT, `is_notification` INTEGER NOT NULL, `is_default` INTEGER NOT NULL)");
        // The table name attendanceStatus starts with a lowercase letter and is spelled the same
        // way in the drop, validate, tracker and clear lists. typeid and short_name are nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attendanceStatus` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `typeid` TEXT, `name` TEXT, `short_name` TEXT)");
        // id and is_default are both NOT NULL; name is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Academic` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `is_default` INTEGER NOT NULL)");
        // `from` is an SQL keyword, which is one reason every statement wraps column names in
        // backticks; without the quotes this CREATE and any query naming the column would fail to
        // parse. statusid and communicationid are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `filepath` TEXT, `subject` TEXT, `filename` TEXT, `statusid` INTEGER NOT NULL, `communicationid` INTEGER NOT NULL, `from` TEXT, `date` TEXT, `from_img_path` TEXT, `creationdatetime` TEXT, `communicationstudentid` TEXT, `communicationteacherid` TEXT, `employeename` TEXT, `message_date` TEXT, `mobileno` TEXT, `from_name` TEXT, `from_code` TEXT, `message_to` TEXT, `old_communications` TEXT, `type` TEXT, `no_reply` TEXT)");
        // Transport's uniqueId is the primary key but has no AUTOINCREMENT, so the caller supplies
        // it and a repeated value conflicts with the existing row. dropuprouteid is INTEGER NOT
        // NULL, while pickuprouteid is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Transport` (`uniqueId` INTEGER NOT NULL, `pickup_tracking_url` TEXT, `drop_route` TEXT, `second_incharge_name` TEXT, `driver_name` TEXT, `conductor_contactno` TEXT, `drop_time` TEXT, `first_incharge_name` TEXT, `dropuprouteid` INTEGER NOT NULL, `remarks` TEXT, `drop_tracking_url` TEXT, `drop_stop` TEXT, `pickuprouteid` TEXT, `conductor_name` TEXT, `pickup_stop` TEXT, `second_incharge_contactno` TEXT, `first_incharge_contactno` TEXT, `driver_contactno` TEXT, `pickup_route` TEXT, `pickup_time` TEXT, `seatno` TEXT, PRIMARY KEY(`uniqueId`))");
        // key is quoted like every other column name here; label and type are nullable TEXT beside
        // the NOT NULL id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunicationType` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `label` TEXT, `key` TEXT, `type` TEXT)");
        // isSelected is persisted as INTEGER NOT NULL, so a selection state is stored with each
        // row alongside id, name and code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeacherList` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `isSelected` INTEGER NOT NULL)");
        // end is an SQL keyword and depends on the backticks. start, end and eventdate are TEXT,
        // so date range filters in SQL are string comparisons, and these behave chronologically
        // only for sortable formats.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventdate` TEXT, `isholiday` TEXT, `eventname` TEXT, `color_code` TEXT, `eventtype` TEXT, `type` TEXT, `color` TEXT, `end` TEXT, `isTeacherHoliday` TEXT, `start` TEXT, `title` TEXT)");
        // Apart from the generated key, only id is NOT NULL. The pickup and drop route names and
        // stop names are four separate nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyStudentData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `image_url` TEXT, `name` TEXT, `studentprofileid` TEXT, `mobile` TEXT, `enrollmentno` TEXT, `pickupbusroutename` TEXT, `pickupbusstop` TEXT, `dropbusroutename` TEXT, `dropbusstop` TEXT)");
        // A six-column table using the uniqueId/id split; description, path, attachment_name and
        // subject are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyllabusData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT, `path` TEXT, `attachment_name` TEXT, `subject` TEXT)");
        // downloadcategories and weburl are nullable TEXT. id is NOT NULL but may repeat across
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadsData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `description` TEXT, `path` TEXT, `name` TEXT, `weburl` TEXT, `downloadcategories` TEXT, `date` TEXT)");
        // LeavesData has 32 columns. Unlike most neighbouring tables, it keeps id as nullable
        // TEXT. Every column except uniqueId may be NULL, so a row can be inserted with any subset
        // of fields filled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeavesData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateremarks` TEXT, `filepath` TEXT, `updatedby` TEXT, `updatedon` TEXT, `statusid` TEXT, `fromdate` TEXT, `todate` TEXT, `status` TEXT, `reason` TEXT, `file_path` TEXT, `fromdayid` TEXT, `approval_name` TEXT, `creation_date_time` TEXT, `employee_code` TEXT, `employee_name` TEXT, `id` TEXT, `remarks` TEXT, `type` TEXT, `leavetypeid` TEXT, `leave_img_universalurl` TEXT, `statusname` TEXT, `approve_reject_on` TEXT, `classname` TEXT, `sectionname` TEXT, `approve_reject_by` TEXT, `studentname` TEXT, `todayid` TEXT, `approve_reject_remarks` TEXT, `approvalDate` TEXT, `employeeId` TEXT, `leaveCode` TEXT)");
        // News pairs a NOT NULL integer id with nullable news_date, file_path, description,
        // subject and file_name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `news_date` TEXT, `file_path` TEXT, `description` TEXT, `subject` TEXT, `file_name` TEXT)");
        // level and position_no are TEXT, so sorting by position_no gives '10' before '2' unless
        // the code converts the values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AchievementStudentData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `activity_date` TEXT, `activity_name` TEXT, `description` TEXT, `image_file_name` TEXT, `image_file_path` TEXT, `level` TEXT, `position_no` TEXT)");
        // name is declared INTEGER NOT NULL here, unlike the TEXT name columns elsewhere, so each
        // row must supply a non-null integer for it. timeTable and type are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherInfoData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` INTEGER NOT NULL, `timeTable` TEXT, `type` TEXT)");
        // Birthday has no separate id column, so rows can be told apart only by the generated
        // uniqueId. dob is TEXT, and every non-key column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Birthday` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dob` TEXT, `name` TEXT, `classname` TEXT, `sectionname` TEXT, `studentimage` TEXT, `type` TEXT)");
        // intime, outtime and statusid are TEXT. id is the only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeetingRemarkData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `address` TEXT, `intime` TEXT, `mobileno` TEXT, `name` TEXT, `outtime` TEXT, `purpose` TEXT, `statusid` TEXT, `status_name` TEXT, `visitor_image` TEXT, `teacher_remarks` TEXT, `passno` TEXT, `staffFullName` TEXT)");
        // taskid and taskno are unconstrained TEXT, so the same task can be stored on more than
        // one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyAssignTaskData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskno` TEXT, `status` TEXT, `taskid` TEXT, `taskname` TEXT, `type` TEXT)");
        // expense_amt, start_time and end_time are TEXT, so totals and durations must be computed
        // after parsing in code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDayData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `contact_person` TEXT, `contact_person_mobileno` TEXT, `destination` TEXT, `end_time` TEXT, `expense_amt` TEXT, `lead_id` TEXT, `lead_name` TEXT, `meeting_remarks` TEXT, `purpose` TEXT, `start_time` TEXT, `travel_type_id` TEXT, `travel_type_name` TEXT)");
        // isCurrentlyLoggedIn is the only NOT NULL column besides the key. userid, studentid,
        // classid, sectionid and the other ids are TEXT here, whereas User stores its same-named
        // ids as integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FamilyList` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `sectionid` TEXT, `userid` TEXT, `studentprofileid` TEXT, `studenttypeid` TEXT, `class_name` TEXT, `academicyearid` TEXT, `section_name` TEXT, `studentid` TEXT, `classid` TEXT, `enrollmentno` TEXT, `isCurrentlyLoggedIn` INTEGER NOT NULL)");
        // isSelected is INTEGER NOT NULL, like TeacherList's flag. The other six columns are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InspectionData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspection_date` TEXT, `inspection_name` TEXT, `teacher_name` TEXT, `inspection_type` TEXT, `remarks` TEXT, `teacher_code` TEXT, `isSelected` INTEGER NOT NULL)");
        // attendanceData holds its whole payload as one TEXT value beside a date string; no other
        // column exists besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminAttendance` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attendanceData` TEXT, `date` TEXT)");
        // The smallest table: a generated key and one nullable smsValue. Inserting the same text
        // twice stores two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedMessages` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `smsValue` TEXT)");
        // payable_amount and receiptno are TEXT, and receiptno is not declared unique, so a
        // receipt can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeeReceiptData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `payable_amount` TEXT, `paymenttype` TEXT, `receipt_print_path` TEXT, `receiptno` TEXT)");
        // A NOT NULL integer id with nullable name and short_name: the same shape as
        // attendanceStatus without typeid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeaveType` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `short_name` TEXT)");
        // itemName, totalamount, receiptno and saleDate are all nullable TEXT with no constraints.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SalesItemData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemName` TEXT, `totalamount` TEXT, `receiptno` TEXT, `saleDate` TEXT)");
        // id is nullable TEXT here, as in LeavesData and PersonalDetails, rather than INTEGER NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InfirmaryVisitData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `date` TEXT, `entry_time` TEXT, `reason` TEXT, `prescription` TEXT, `checked_by` TEXT, `medicine` TEXT, `remarks` TEXT)");
        // BannerInfo uses id as its generated key and keeps banner_id as a separate nullable TEXT
        // column, so the two values are unrelated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BannerInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_id` TEXT, `domain_url` TEXT)");
        // Three columns: the generated uniqueId, a NOT NULL integer id that is not unique, and a
        // nullable name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT)");
        // Besides the NOT NULL id, name, type and activity_groupid are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DefaultModel` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `activity_groupid` TEXT)");
        // balance, totalcredit and totaldebit are TEXT, as are the income and expense payload
        // columns, so any arithmetic on them takes place outside SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImprestAccountModel` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incomjosnarray` TEXT, `expensejsonarray` TEXT, `balance` TEXT, `totalcredit` TEXT, `totaldebit` TEXT)");
        // Sixteen columns. Every column except the key is nullable TEXT, including id and eventId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalDetails` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `eventId` TEXT, `address` TEXT, `registrationNo` TEXT, `name` TEXT, `eventName` TEXT, `emailId` TEXT, `mobileNo` TEXT, `imagePath` TEXT, `country` TEXT, `pin` TEXT, `city` TEXT, `state` TEXT, `imageURL` TEXT, `organisationName` TEXT)");
        // isJoined is the only NOT NULL column after uniqueId. eventId, mainEventId and
        // registrationId are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventsData` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `eventName` TEXT, `mainEventId` TEXT, `mainEventName` TEXT, `registrationNo` TEXT, `registrationId` TEXT, `isJoined` INTEGER NOT NULL)");
        // joinedSubEvent names its generated key primaryId rather than uniqueId or id, so code and
        // migrations referring to its key must use that name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `joinedSubEvent` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subEventId` TEXT, `subEventName` TEXT)");
        // room_master_table is Room's bookkeeping table, not an entity. Its single row holds the
        // schema identity hash that RoomOpenHelper reads and compares on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps exactly one row even if this runs again. The
        // quoted hash must equal the first hash string passed to RoomOpenHelper, or the next open
        // fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e23dca2c62ec7d497e31b0abbdf8e341\")");
      }

      // Used when Room rebuilds the schema destructively, with createAllTables running right
      // after. room_master_table is not dropped here; its row is overwritten by the INSERT OR
      // REPLACE in createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop pass over tables a file never had, for example one created at an
        // older schema version, so the remaining drops still run.
        _db.execSQL("DROP TABLE IF EXISTS `Domain`");
        _db.execSQL("DROP TABLE IF EXISTS `Circular`");
        _db.execSQL("DROP TABLE IF EXISTS `DashboardItem`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `GuestMenu`");
        _db.execSQL("DROP TABLE IF EXISTS `GuestUser`");
        _db.execSQL("DROP TABLE IF EXISTS `library`");
        _db.execSQL("DROP TABLE IF EXISTS `BookType`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadImageDomain`");
        _db.execSQL("DROP TABLE IF EXISTS `StudentAttenderData`");
        _db.execSQL("DROP TABLE IF EXISTS `FeeInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminFeePaymentDetailsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminFeeData`");
        _db.execSQL("DROP TABLE IF EXISTS `ImageGallery`");
        _db.execSQL("DROP TABLE IF EXISTS `vodafone_schools`");
        _db.execSQL("DROP TABLE IF EXISTS `RemarkData`");
        _db.execSQL("DROP TABLE IF EXISTS `Homework`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassesData`");
        _db.execSQL("DROP TABLE IF EXISTS `attendanceStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `Academic`");
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        // Transport is dropped like the rest. Because its key has no AUTOINCREMENT, a rebuild
        // leaves no sqlite_sequence entry for it, unlike the tables with generated keys.
        _db.execSQL("DROP TABLE IF EXISTS `Transport`");
        _db.execSQL("DROP TABLE IF EXISTS `CommunicationType`");
        _db.execSQL("DROP TABLE IF EXISTS `TeacherList`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar`");
        _db.execSQL("DROP TABLE IF EXISTS `MyStudentData`");
        _db.execSQL("DROP TABLE IF EXISTS `SyllabusData`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadsData`");
        _db.execSQL("DROP TABLE IF EXISTS `LeavesData`");
        _db.execSQL("DROP TABLE IF EXISTS `News`");
        _db.execSQL("DROP TABLE IF EXISTS `AchievementStudentData`");
        _db.execSQL("DROP TABLE IF EXISTS `OtherInfoData`");
        _db.execSQL("DROP TABLE IF EXISTS `Birthday`");
        _db.execSQL("DROP TABLE IF EXISTS `MeetingRemarkData`");
        _db.execSQL("DROP TABLE IF EXISTS `MyAssignTaskData`");
        _db.execSQL("DROP TABLE IF EXISTS `MyDayData`");
        _db.execSQL("DROP TABLE IF EXISTS `FamilyList`");
        _db.execSQL("DROP TABLE IF EXISTS `InspectionData`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminAttendance`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedMessages`");
        _db.execSQL("DROP TABLE IF EXISTS `FeeReceiptData`");
        _db.execSQL("DROP TABLE IF EXISTS `LeaveType`");
        _db.execSQL("DROP TABLE IF EXISTS `SalesItemData`");
        _db.execSQL("DROP TABLE IF EXISTS `InfirmaryVisitData`");
        _db.execSQL("DROP TABLE IF EXISTS `BannerInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupData`");
        _db.execSQL("DROP TABLE IF EXISTS `DefaultModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ImprestAccountModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PersonalDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `EventsData`");
        // The drop list must match the create list. A table left off here would survive a
        // destructive rebuild with its old columns, because createAllTables skips tables that
        // already exist.
        _db.execSQL("DROP TABLE IF EXISTS `joinedSubEvent`");
      }

      // Runs right after createAllTables on a brand-new file, forwarding the event to each
      // RoomDatabase.Callback registered on the builder.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks, and this check avoids a
        // NullPointerException in that case.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks are invoked in registration order
          // by index.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after any create or migration and after validation has
      // passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection in RoomDatabase's field before anything else runs, so that
        // code reached from the tracker setup and callbacks already sees it.
        mDatabase = _db;
        // Sets up Room's invalidation tracking on this connection, so DAO writes are recorded for
        // observers from this point on.
        internalInitInvalidationTracker(_db);
        // User callbacks get onOpen last, once the tracker is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations bring an older file up to version 3. For each
      // table it builds the expected TableInfo, reads the actual one with TableInfo.read, and
      // throws IllegalStateException at the first mismatch. Tables are checked in createAllTables
      // order, so an error always names the earliest broken table in that order.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 33 matches Domain's column count, so the map never resizes. Each Column takes a
        // name, a declared type, a NOT NULL flag and a primary-key position; 1 marks the only key
        // column and 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsDomain = new HashMap<String, TableInfo.Column>(33);
        // id is NOT NULL with key position 1, matching PRIMARY KEY(`id`) on an INTEGER NOT NULL
        // column in createAllTables.
        _columnsDomain.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDomain.put("domain", new TableInfo.Column("domain", "TEXT", false, 0));
        _columnsDomain.put("projectid", new TableInfo.Column("projectid", "TEXT", false, 0));
        // forget_pwd_hide must be INTEGER NOT NULL. A migration that ran ALTER TABLE Domain ADD
        // COLUMN forget_pwd_hide INTEGER without NOT NULL would report notNull false and fail the
        // comparison below.
        _columnsDomain.put("forget_pwd_hide", new TableInfo.Column("forget_pwd_hide", "INTEGER", true, 0));
        _columnsDomain.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDomain.put("completeList", new TableInfo.Column("completeList", "TEXT", false, 0));
        _columnsDomain.put("schoolImages", new TableInfo.Column("schoolImages", "TEXT", false, 0));
        _columnsDomain.put("playstore_packege_name", new TableInfo.Column("playstore_packege_name", "TEXT", false, 0));
        _columnsDomain.put("playstore_url", new TableInfo.Column("playstore_url", "TEXT", false, 0));
        _columnsDomain.put("about_us", new TableInfo.Column("about_us", "TEXT", false, 0));
        _columnsDomain.put("langitude", new TableInfo.Column("langitude", "TEXT", false, 0));
        _columnsDomain.put("fb_url", new TableInfo.Column("fb_url", "TEXT", false, 0));
        _columnsDomain.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0));
        _columnsDomain.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsDomain.put("middle_row_color", new TableInfo.Column("middle_row_color", "TEXT", false, 0));
        _columnsDomain.put("lattitude", new TableInfo.Column("lattitude", "TEXT", false, 0));
        _columnsDomain.put("header_color", new TableInfo.Column("header_color", "TEXT", false, 0));
        _columnsDomain.put("text_color", new TableInfo.Column("text_color", "TEXT", false, 0));
        _columnsDomain.put("instaUrl", new TableInfo.Column("instaUrl", "TEXT", false, 0));
        _columnsDomain.put("twitterUrl", new TableInfo.Column("twitterUrl", "TEXT", false, 0));
        _columnsDomain.put("__school_code__", new TableInfo.Column("__school_code__", "TEXT", false, 0));
        _columnsDomain.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", false, 0));
        _columnsDomain.put("feetemplate", new TableInfo.Column("feetemplate", "TEXT", false, 0));
        _columnsDomain.put("onlinepay_tnc_url", new TableInfo.Column("onlinepay_tnc_url", "TEXT", false, 0));
        _columnsDomain.put("britannicaUrl", new TableInfo.Column("britannicaUrl", "TEXT", false, 0));
        _columnsDomain.put("schedule_url", new TableInfo.Column("schedule_url", "TEXT", false, 0));
        _columnsDomain.put("about_weburl", new TableInfo.Column("about_weburl", "TEXT", false, 0));
        _columnsDomain.put("about_email", new TableInfo.Column("about_email", "TEXT", false, 0));
        _columnsDomain.put("about_mobileno", new TableInfo.Column("about_mobileno", "TEXT", false, 0));
        _columnsDomain.put("confrence_address", new TableInfo.Column("confrence_address", "TEXT", false, 0));
        _columnsDomain.put("confrence_date", new TableInfo.Column("confrence_date", "TEXT", false, 0));
        _columnsDomain.put("confrence_title", new TableInfo.Column("confrence_title", "TEXT", false, 0));
        _columnsDomain.put("google_locatin_vertual_tool", new TableInfo.Column("google_locatin_vertual_tool", "TEXT", false, 0));
        // The sets are empty because the entity declares no foreign keys or indices. An index that
        // a migration creates on Domain would therefore show up as a difference.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomain = new TableInfo("Domain", _columnsDomain, _foreignKeysDomain, _indicesDomain);
        final TableInfo _existingDomain = TableInfo.read(_db, "Domain");
        // equals compares the table name, columns, foreign keys and indices. Column order does not
        // matter, because both sides are keyed by column name.
        if (! _infoDomain.equals(_existingDomain)) {
          // Throwing here aborts the open, so the app never runs on a half-migrated file. The
          // message prints both schemas, which makes the differing column easy to spot.
          throw new IllegalStateException("Migration didn't properly handle Domain(com.belbevo.hpsc.domains.tables.Domain).\n"
                  + " Expected:\n" + _infoDomain + "\n"
                  + " Found:\n" + _existingDomain);
        }
        // Circular expects seven columns: id as key position 1 and NOT NULL, and the rest nullable
        // TEXT. A migration that declared date as INTEGER instead of TEXT would produce a
        // different Column and fail here.
        final HashMap<String, TableInfo.Column> _columnsCircular = new HashMap<String, TableInfo.Column>(7);
        _columnsCircular.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCircular.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCircular.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCircular.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsCircular.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsCircular.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsCircular.put("attachment_array", new TableInfo.Column("attachment_array", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircular = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircular = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircular = new TableInfo("Circular", _columnsCircular, _foreignKeysCircular, _indicesCircular);
        final TableInfo _existingCircular = TableInfo.read(_db, "Circular");
        if (! _infoCircular.equals(_existingCircular)) {
          throw new IllegalStateException("Migration didn't properly handle Circular(com.belbevo.hpsc.domains.tables.CircularModel.Circular).\n"
                  + " Expected:\n" + _infoCircular + "\n"
                  + " Found:\n" + _existingCircular);
        }
        // icon_code is expected to be nullable INTEGER, so changing it to INTEGER NOT NULL would
        // flip the flag and throw. TableInfo does not record AUTOINCREMENT, so a rebuilt table
        // without it would still pass as long as the columns match.
        final HashMap<String, TableInfo.Column> _columnsDashboardItem = new HashMap<String, TableInfo.Column>(7);
        _columnsDashboardItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDashboardItem.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0));
        _columnsDashboardItem.put("application_name", new TableInfo.Column("application_name", "TEXT", false, 0));
        _columnsDashboardItem.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0));
        _columnsDashboardItem.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDashboardItem.put("icon_code", new TableInfo.Column("icon_code", "INTEGER", false, 0));
        _columnsDashboardItem.put("icon_typeface", new TableInfo.Column("icon_typeface", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardItem = new TableInfo("DashboardItem", _columnsDashboardItem, _foreignKeysDashboardItem, _indicesDashboardItem);
        final TableInfo _existingDashboardItem = TableInfo.read(_db, "DashboardItem");
        if (! _infoDashboardItem.equals(_existingDashboardItem)) {
          throw new IllegalStateException("Migration didn't properly handle DashboardItem(com.belbevo.hpsc.domains.tables.DashboardItem).\n"
                  + " Expected:\n" + _infoDashboardItem + "\n"
                  + " Found:\n" + _existingDashboardItem);
        }
        // User is the largest table at 47 columns, and each of its eight NOT NULL integers must
        // keep the flag. For example, ADD COLUMN employeeid INTEGER NOT NULL DEFAULT 0 matches,
        // while the same statement without NOT NULL fails.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(47);
        _columnsUser.put("userid", new TableInfo.Column("userid", "INTEGER", true, 1));
        _columnsUser.put("academic_year_fromdate", new TableInfo.Column("academic_year_fromdate", "TEXT", false, 0));
        _columnsUser.put("academic_year_todate", new TableInfo.Column("academic_year_todate", "TEXT", false, 0));
        _columnsUser.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUser.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
        _columnsUser.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsUser.put("currentacademicyearid", new TableInfo.Column("currentacademicyearid", "TEXT", false, 0));
        _columnsUser.put("mothername", new TableInfo.Column("mothername", "TEXT", false, 0));
        _columnsUser.put("fathername", new TableInfo.Column("fathername", "TEXT", false, 0));
        _columnsUser.put("imagepath", new TableInfo.Column("imagepath", "TEXT", false, 0));
        _columnsUser.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
        _columnsUser.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
        _columnsUser.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
        _columnsUser.put("classteachername", new TableInfo.Column("classteachername", "TEXT", false, 0));
        _columnsUser.put("classteacher_mobileno", new TableInfo.Column("classteacher_mobileno", "TEXT", false, 0));
        _columnsUser.put("housename", new TableInfo.Column("housename", "TEXT", false, 0));
        _columnsUser.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
        _columnsUser.put("mother_salutation", new TableInfo.Column("mother_salutation", "TEXT", false, 0));
        _columnsUser.put("father_salutation", new TableInfo.Column("father_salutation", "TEXT", false, 0));
        _columnsUser.put("studentprofileid", new TableInfo.Column("studentprofileid", "INTEGER", true, 0));
        _columnsUser.put("studentid", new TableInfo.Column("studentid", "INTEGER", true, 0));
        _columnsUser.put("classid", new TableInfo.Column("classid", "INTEGER", true, 0));
        _columnsUser.put("sectionid", new TableInfo.Column("sectionid", "INTEGER", true, 0));
        _columnsUser.put("academciyearid", new TableInfo.Column("academciyearid", "TEXT", false, 0));
        _columnsUser.put("mother_phoneno", new TableInfo.Column("mother_phoneno", "TEXT", false, 0));
        _columnsUser.put("father_phoneno", new TableInfo.Column("father_phoneno", "TEXT", false, 0));
        _columnsUser.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("studenttypeid", new TableInfo.Column("studenttypeid", "INTEGER", true, 0));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsUser.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0));
        _columnsUser.put("pendingfee_login_block", new TableInfo.Column("pendingfee_login_block", "TEXT", false, 0));
        _columnsUser.put("studentrollno", new TableInfo.Column("studentrollno", "TEXT", false, 0));
        _columnsUser.put("bloodgroupname", new TableInfo.Column("bloodgroupname", "TEXT", false, 0));
        _columnsUser.put("doa", new TableInfo.Column("doa", "TEXT", false, 0));
        _columnsUser.put("corrs_addr_udf", new TableInfo.Column("corrs_addr_udf", "TEXT", false, 0));
        _columnsUser.put("employeename", new TableInfo.Column("employeename", "TEXT", false, 0));
        _columnsUser.put("classsectionname", new TableInfo.Column("classsectionname", "TEXT", false, 0));
        _columnsUser.put("employeeimage", new TableInfo.Column("employeeimage", "TEXT", false, 0));
        _columnsUser.put("currentacademicyear", new TableInfo.Column("currentacademicyear", "TEXT", false, 0));
        _columnsUser.put("usertypeid", new TableInfo.Column("usertypeid", "INTEGER", true, 0));
        _columnsUser.put("classsectionid", new TableInfo.Column("classsectionid", "INTEGER", true, 0));
        _columnsUser.put("employeeid", new TableInfo.Column("employeeid", "INTEGER", true, 0));
        _columnsUser.put("class_teacher_attendance_sms_button", new TableInfo.Column("class_teacher_attendance_sms_button", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.belbevo.hpsc.domains.tables.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Four columns, all nullable TEXT except the generated id. A migration renaming sequence,
        // path or label would leave the old name under Found and the new name missing, and the
        // check would fail.
        final HashMap<String, TableInfo.Column> _columnsGuestMenu = new HashMap<String, TableInfo.Column>(4);
        _columnsGuestMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGuestMenu.put("sequence", new TableInfo.Column("sequence", "TEXT", false, 0));
        _columnsGuestMenu.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsGuestMenu.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuestMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuestMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuestMenu = new TableInfo("GuestMenu", _columnsGuestMenu, _foreignKeysGuestMenu, _indicesGuestMenu);
        final TableInfo _existingGuestMenu = TableInfo.read(_db, "GuestMenu");
        if (! _infoGuestMenu.equals(_existingGuestMenu)) {
          throw new IllegalStateException("Migration didn't properly handle GuestMenu(com.belbevo.hpsc.domains.tables.GuestMenu).\n"
                  + " Expected:\n" + _infoGuestMenu + "\n"
                  + " Found:\n" + _existingGuestMenu);
        }
        // is_news must be INTEGER NOT NULL. The other four columns are nullable TEXT, so either a
        // freshly created table or one migrated with a plain ADD COLUMN ... TEXT matches them.
        final HashMap<String, TableInfo.Column> _columnsGuestUser = new HashMap<String, TableInfo.Column>(6);
        _columnsGuestUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGuestUser.put("is_news", new TableInfo.Column("is_news", "INTEGER", true, 0));
        _columnsGuestUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGuestUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsGuestUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsGuestUser.put("interest", new TableInfo.Column("interest", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuestUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuestUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuestUser = new TableInfo("GuestUser", _columnsGuestUser, _foreignKeysGuestUser, _indicesGuestUser);
        final TableInfo _existingGuestUser = TableInfo.read(_db, "GuestUser");
        if (! _infoGuestUser.equals(_existingGuestUser)) {
          throw new IllegalStateException("Migration didn't properly handle GuestUser(com.belbevo.hpsc.domains.tables.GuestUser).\n"
                  + " Expected:\n" + _infoGuestUser + "\n"
                  + " Found:\n" + _existingGuestUser);
        }
        // The map variable is named _columnsLibrary, but the table name used both for the expected
        // info and for TableInfo.read is lowercase library. Reading under another spelling would
        // give a TableInfo with a different name, and equals would fail.
        final HashMap<String, TableInfo.Column> _columnsLibrary = new HashMap<String, TableInfo.Column>(9);
        _columnsLibrary.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLibrary.put("bookname", new TableInfo.Column("bookname", "TEXT", false, 0));
        _columnsLibrary.put("issuedate", new TableInfo.Column("issuedate", "TEXT", false, 0));
        _columnsLibrary.put("duedate", new TableInfo.Column("duedate", "TEXT", false, 0));
        _columnsLibrary.put("returndate", new TableInfo.Column("returndate", "TEXT", false, 0));
        _columnsLibrary.put("accessionno", new TableInfo.Column("accessionno", "TEXT", false, 0));
        _columnsLibrary.put("count", new TableInfo.Column("count", "TEXT", false, 0));
        _columnsLibrary.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsLibrary.put("bookfine", new TableInfo.Column("bookfine", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibrary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibrary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibrary = new TableInfo("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
        final TableInfo _existingLibrary = TableInfo.read(_db, "library");
        if (! _infoLibrary.equals(_existingLibrary)) {
          throw new IllegalStateException("Migration didn't properly handle library(com.belbevo.hpsc.domains.tables.Library.LibraryData).\n"
                  + " Expected:\n" + _infoLibrary + "\n"
                  + " Found:\n" + _existingLibrary);
        }
        // BookType's id keeps key position 1 and NOT NULL. A table recreated as `id INTEGER
        // PRIMARY KEY` without NOT NULL reports notnull 0 and fails the check.
        final HashMap<String, TableInfo.Column> _columnsBookType = new HashMap<String, TableInfo.Column>(3);
        _columnsBookType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBookType.put("isdefault", new TableInfo.Column("isdefault", "TEXT", false, 0));
        _columnsBookType.put("typename", new TableInfo.Column("typename", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookType = new TableInfo("BookType", _columnsBookType, _foreignKeysBookType, _indicesBookType);
        final TableInfo _existingBookType = TableInfo.read(_db, "BookType");
        if (! _infoBookType.equals(_existingBookType)) {
          throw new IllegalStateException("Migration didn't properly handle BookType(com.belbevo.hpsc.domains.tables.BookType).\n"
                  + " Expected:\n" + _infoBookType + "\n"
                  + " Found:\n" + _existingBookType);
        }
        // Seven columns: academic_id and class_id carry notNull true, while academic_is_default,
        // academic_name, class_name and type are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsUploadImageDomain = new HashMap<String, TableInfo.Column>(7);
        _columnsUploadImageDomain.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUploadImageDomain.put("academic_id", new TableInfo.Column("academic_id", "INTEGER", true, 0));
        _columnsUploadImageDomain.put("academic_name", new TableInfo.Column("academic_name", "TEXT", false, 0));
        _columnsUploadImageDomain.put("academic_is_default", new TableInfo.Column("academic_is_default", "TEXT", false, 0));
        _columnsUploadImageDomain.put("class_id", new TableInfo.Column("class_id", "INTEGER", true, 0));
        _columnsUploadImageDomain.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
        _columnsUploadImageDomain.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadImageDomain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadImageDomain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadImageDomain = new TableInfo("UploadImageDomain", _columnsUploadImageDomain, _foreignKeysUploadImageDomain, _indicesUploadImageDomain);
        final TableInfo _existingUploadImageDomain = TableInfo.read(_db, "UploadImageDomain");
        if (! _infoUploadImageDomain.equals(_existingUploadImageDomain)) {
          throw new IllegalStateException("Migration didn't properly handle UploadImageDomain(com.belbevo.hpsc.domains.tables.UploadImageDomain).\n"
                  + " Expected:\n" + _infoUploadImageDomain + "\n"
                  + " Found:\n" + _existingUploadImageDomain);
        }
        // Ten columns. studentprofileid is expected as TEXT, so a migration copying it from an
        // INTEGER column must keep a TEXT declaration or the type comparison fails.
        final HashMap<String, TableInfo.Column> _columnsStudentAttenderData = new HashMap<String, TableInfo.Column>(10);
        _columnsStudentAttenderData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStudentAttenderData.put("imagepath", new TableInfo.Column("imagepath", "TEXT", false, 0));
        _columnsStudentAttenderData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStudentAttenderData.put("relationtypename", new TableInfo.Column("relationtypename", "TEXT", false, 0));
        _columnsStudentAttenderData.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
        _columnsStudentAttenderData.put("emailid", new TableInfo.Column("emailid", "TEXT", false, 0));
        _columnsStudentAttenderData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsStudentAttenderData.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
        _columnsStudentAttenderData.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
        _columnsStudentAttenderData.put("studentprofileid", new TableInfo.Column("studentprofileid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentAttenderData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentAttenderData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentAttenderData = new TableInfo("StudentAttenderData", _columnsStudentAttenderData, _foreignKeysStudentAttenderData, _indicesStudentAttenderData);
        final TableInfo _existingStudentAttenderData = TableInfo.read(_db, "StudentAttenderData");
        if (! _infoStudentAttenderData.equals(_existingStudentAttenderData)) {
          throw new IllegalStateException("Migration didn't properly handle StudentAttenderData(com.belbevo.hpsc.domains.tables.StudentAttender.StudentAttenderData).\n"
                  + " Expected:\n" + _infoStudentAttenderData + "\n"
                  + " Found:\n" + _existingStudentAttenderData);
        }
        // Five columns, with only id flagged as NOT NULL and the key.
        final HashMap<String, TableInfo.Column> _columnsFeeInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsFeeInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeeInfo.put("feedata", new TableInfo.Column("feedata", "TEXT", false, 0));
        _columnsFeeInfo.put("finearray", new TableInfo.Column("finearray", "TEXT", false, 0));
        _columnsFeeInfo.put("feeinstallmentarray", new TableInfo.Column("feeinstallmentarray", "TEXT", false, 0));
        _columnsFeeInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeeInfo = new TableInfo("FeeInfo", _columnsFeeInfo, _foreignKeysFeeInfo, _indicesFeeInfo);
        final TableInfo _existingFeeInfo = TableInfo.read(_db, "FeeInfo");
        if (! _infoFeeInfo.equals(_existingFeeInfo)) {
          throw new IllegalStateException("Migration didn't properly handle FeeInfo(com.belbevo.hpsc.domains.tables.FeeInfoDomain).\n"
                  + " Expected:\n" + _infoFeeInfo + "\n"
                  + " Found:\n" + _existingFeeInfo);
        }
        // Three columns: the generated id, and amount and name as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAdminFeePaymentDetailsInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsAdminFeePaymentDetailsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdminFeePaymentDetailsInfo.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsAdminFeePaymentDetailsInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminFeePaymentDetailsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminFeePaymentDetailsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminFeePaymentDetailsInfo = new TableInfo("AdminFeePaymentDetailsInfo", _columnsAdminFeePaymentDetailsInfo, _foreignKeysAdminFeePaymentDetailsInfo, _indicesAdminFeePaymentDetailsInfo);
        final TableInfo _existingAdminFeePaymentDetailsInfo = TableInfo.read(_db, "AdminFeePaymentDetailsInfo");
        if (! _infoAdminFeePaymentDetailsInfo.equals(_existingAdminFeePaymentDetailsInfo)) {
          throw new IllegalStateException("Migration didn't properly handle AdminFeePaymentDetailsInfo(com.belbevo.hpsc.domains.tables.AdminFeePaymentDetails.AdminFeePaymentDetailsInfo).\n"
                  + " Expected:\n" + _infoAdminFeePaymentDetailsInfo + "\n"
                  + " Found:\n" + _existingAdminFeePaymentDetailsInfo);
        }
        // Three columns; category_array and admission_array must both be nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAdminFeeData = new HashMap<String, TableInfo.Column>(3);
        _columnsAdminFeeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdminFeeData.put("category_array", new TableInfo.Column("category_array", "TEXT", false, 0));
        _columnsAdminFeeData.put("admission_array", new TableInfo.Column("admission_array", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminFeeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminFeeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminFeeData = new TableInfo("AdminFeeData", _columnsAdminFeeData, _foreignKeysAdminFeeData, _indicesAdminFeeData);
        final TableInfo _existingAdminFeeData = TableInfo.read(_db, "AdminFeeData");
        if (! _infoAdminFeeData.equals(_existingAdminFeeData)) {
          throw new IllegalStateException("Migration didn't properly handle AdminFeeData(com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray).\n"
                  + " Expected:\n" + _infoAdminFeeData + "\n"
                  + " Found:\n" + _existingAdminFeeData);
        }
        // Six columns. groupid, group_image, group_name, image_direct_url and images are all
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsImageGallery = new HashMap<String, TableInfo.Column>(6);
        _columnsImageGallery.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImageGallery.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0));
        _columnsImageGallery.put("group_image", new TableInfo.Column("group_image", "TEXT", false, 0));
        _columnsImageGallery.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
        _columnsImageGallery.put("image_direct_url", new TableInfo.Column("image_direct_url", "TEXT", false, 0));
        _columnsImageGallery.put("images", new TableInfo.Column("images", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageGallery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageGallery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageGallery = new TableInfo("ImageGallery", _columnsImageGallery, _foreignKeysImageGallery, _indicesImageGallery);
        final TableInfo _existingImageGallery = TableInfo.read(_db, "ImageGallery");
        if (! _infoImageGallery.equals(_existingImageGallery)) {
          throw new IllegalStateException("Migration didn't properly handle ImageGallery(com.belbevo.hpsc.domains.tables.ImageGalleryGroup.ImageGalleryGroupData).\n"
                  + " Expected:\n" + _infoImageGallery + "\n"
                  + " Found:\n" + _existingImageGallery);
        }
        // uniqueId is the key at position 1, while id is NOT NULL at position 0. A migration that
        // swapped which column is the primary key would change both entries and fail validation.
        final HashMap<String, TableInfo.Column> _columnsVodafoneSchools = new HashMap<String, TableInfo.Column>(4);
        _columnsVodafoneSchools.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsVodafoneSchools.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsVodafoneSchools.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0));
        _columnsVodafoneSchools.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodafoneSchools = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodafoneSchools = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodafoneSchools = new TableInfo("vodafone_schools", _columnsVodafoneSchools, _foreignKeysVodafoneSchools, _indicesVodafoneSchools);
        final TableInfo _existingVodafoneSchools = TableInfo.read(_db, "vodafone_schools");
        if (! _infoVodafoneSchools.equals(_existingVodafoneSchools)) {
          throw new IllegalStateException("Migration didn't properly handle vodafone_schools(com.belbevo.hpsc.domains.tables.VodafoneSchoolsItem).\n"
                  + " Expected:\n" + _infoVodafoneSchools + "\n"
                  + " Found:\n" + _existingVodafoneSchools);
        }
        // Thirteen columns in the uniqueId/id layout. remarktype and type are separate columns,
        // and both must be present.
        final HashMap<String, TableInfo.Column> _columnsRemarkData = new HashMap<String, TableInfo.Column>(13);
        _columnsRemarkData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsRemarkData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsRemarkData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRemarkData.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsRemarkData.put("remarksdate", new TableInfo.Column("remarksdate", "TEXT", false, 0));
        _columnsRemarkData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsRemarkData.put("createdby", new TableInfo.Column("createdby", "TEXT", false, 0));
        _columnsRemarkData.put("remarktype", new TableInfo.Column("remarktype", "TEXT", false, 0));
        _columnsRemarkData.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
        _columnsRemarkData.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
        _columnsRemarkData.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
        _columnsRemarkData.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
        _columnsRemarkData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemarkData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemarkData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemarkData = new TableInfo("RemarkData", _columnsRemarkData, _foreignKeysRemarkData, _indicesRemarkData);
        final TableInfo _existingRemarkData = TableInfo.read(_db, "RemarkData");
        if (! _infoRemarkData.equals(_existingRemarkData)) {
          throw new IllegalStateException("Migration didn't properly handle RemarkData(com.belbevo.hpsc.domains.tables.Remark.RemarkData).\n"
                  + " Expected:\n" + _infoRemarkData + "\n"
                  + " Found:\n" + _existingRemarkData);
        }
        // Fourteen columns, ending with attachment_array. A migrated table lacking that column
        // shows it under Expected but not under Found.
        final HashMap<String, TableInfo.Column> _columnsHomework = new HashMap<String, TableInfo.Column>(14);
        _columnsHomework.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsHomework.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsHomework.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsHomework.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsHomework.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
        _columnsHomework.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsHomework.put("assignmenttype", new TableInfo.Column("assignmenttype", "TEXT", false, 0));
        _columnsHomework.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
        _columnsHomework.put("subjectname", new TableInfo.Column("subjectname", "TEXT", false, 0));
        _columnsHomework.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsHomework.put("deadlinedate", new TableInfo.Column("deadlinedate", "TEXT", false, 0));
        _columnsHomework.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsHomework.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsHomework.put("attachment_array", new TableInfo.Column("attachment_array", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomework = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomework = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomework = new TableInfo("Homework", _columnsHomework, _foreignKeysHomework, _indicesHomework);
        final TableInfo _existingHomework = TableInfo.read(_db, "Homework");
        if (! _infoHomework.equals(_existingHomework)) {
          throw new IllegalStateException("Migration didn't properly handle Homework(com.belbevo.hpsc.domains.tables.Homework).\n"
                  + " Expected:\n" + _infoHomework + "\n"
                  + " Found:\n" + _existingHomework);
        }
        // Nine columns. Three of them, id, is_notification and is_default, are NOT NULL integers,
        // and classid is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsClassesData = new HashMap<String, TableInfo.Column>(9);
        _columnsClassesData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsClassesData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsClassesData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsClassesData.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsClassesData.put("classid", new TableInfo.Column("classid", "TEXT", false, 0));
        _columnsClassesData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsClassesData.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsClassesData.put("is_notification", new TableInfo.Column("is_notification", "INTEGER", true, 0));
        _columnsClassesData.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassesData = new TableInfo("ClassesData", _columnsClassesData, _foreignKeysClassesData, _indicesClassesData);
        final TableInfo _existingClassesData = TableInfo.read(_db, "ClassesData");
        if (! _infoClassesData.equals(_existingClassesData)) {
          throw new IllegalStateException("Migration didn't properly handle ClassesData(com.belbevo.hpsc.domains.tables.ClassesData).\n"
                  + " Expected:\n" + _infoClassesData + "\n"
                  + " Found:\n" + _existingClassesData);
        }
        // Five columns, read back under the name attendanceStatus with its lowercase first letter.
        final HashMap<String, TableInfo.Column> _columnsAttendanceStatus = new HashMap<String, TableInfo.Column>(5);
        _columnsAttendanceStatus.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsAttendanceStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsAttendanceStatus.put("typeid", new TableInfo.Column("typeid", "TEXT", false, 0));
        _columnsAttendanceStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAttendanceStatus.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendanceStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendanceStatus = new TableInfo("attendanceStatus", _columnsAttendanceStatus, _foreignKeysAttendanceStatus, _indicesAttendanceStatus);
        final TableInfo _existingAttendanceStatus = TableInfo.read(_db, "attendanceStatus");
        if (! _infoAttendanceStatus.equals(_existingAttendanceStatus)) {
          throw new IllegalStateException("Migration didn't properly handle attendanceStatus(com.belbevo.hpsc.domains.tables.AttendanceStatusData).\n"
                  + " Expected:\n" + _infoAttendanceStatus + "\n"
                  + " Found:\n" + _existingAttendanceStatus);
        }
        // Four columns. is_default is INTEGER NOT NULL here, whereas BookType's isdefault is
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAcademic = new HashMap<String, TableInfo.Column>(4);
        _columnsAcademic.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsAcademic.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsAcademic.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAcademic.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcademic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcademic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcademic = new TableInfo("Academic", _columnsAcademic, _foreignKeysAcademic, _indicesAcademic);
        final TableInfo _existingAcademic = TableInfo.read(_db, "Academic");
        if (! _infoAcademic.equals(_existingAcademic)) {
          throw new IllegalStateException("Migration didn't properly handle Academic(com.belbevo.hpsc.domains.tables.Academic).\n"
                  + " Expected:\n" + _infoAcademic + "\n"
                  + " Found:\n" + _existingAcademic);
        }
        // Twenty-two columns, including from. TableInfo.read returns names without quotes, so the
        // map key is the plain word from.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(22);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsMessage.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
        _columnsMessage.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsMessage.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsMessage.put("statusid", new TableInfo.Column("statusid", "INTEGER", true, 0));
        _columnsMessage.put("communicationid", new TableInfo.Column("communicationid", "INTEGER", true, 0));
        _columnsMessage.put("from", new TableInfo.Column("from", "TEXT", false, 0));
        _columnsMessage.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsMessage.put("from_img_path", new TableInfo.Column("from_img_path", "TEXT", false, 0));
        _columnsMessage.put("creationdatetime", new TableInfo.Column("creationdatetime", "TEXT", false, 0));
        _columnsMessage.put("communicationstudentid", new TableInfo.Column("communicationstudentid", "TEXT", false, 0));
        _columnsMessage.put("communicationteacherid", new TableInfo.Column("communicationteacherid", "TEXT", false, 0));
        _columnsMessage.put("employeename", new TableInfo.Column("employeename", "TEXT", false, 0));
        _columnsMessage.put("message_date", new TableInfo.Column("message_date", "TEXT", false, 0));
        _columnsMessage.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
        _columnsMessage.put("from_name", new TableInfo.Column("from_name", "TEXT", false, 0));
        _columnsMessage.put("from_code", new TableInfo.Column("from_code", "TEXT", false, 0));
        _columnsMessage.put("message_to", new TableInfo.Column("message_to", "TEXT", false, 0));
        _columnsMessage.put("old_communications", new TableInfo.Column("old_communications", "TEXT", false, 0));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsMessage.put("no_reply", new TableInfo.Column("no_reply", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle Message(com.belbevo.hpsc.domains.tables.MessageResponseModel.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsTransport = new HashMap<String, TableInfo.Column>(21);
        _columnsTransport.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsTransport.put("pickup_tracking_url", new TableInfo.Column("pickup_tracking_url", "TEXT", false, 0));
        _columnsTransport.put("drop_route", new TableInfo.Column("drop_route", "TEXT", false, 0));
        _columnsTransport.put("second_incharge_name", new TableInfo.Column("second_incharge_name", "TEXT", false, 0));
        _columnsTransport.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0));
        _columnsTransport.put("conductor_contactno", new TableInfo.Column("conductor_contactno", "TEXT", false, 0));
        _columnsTransport.put("drop_time", new TableInfo.Column("drop_time", "TEXT", false, 0));
        _columnsTransport.put("first_incharge_name", new TableInfo.Column("first_incharge_name", "TEXT", false, 0));
        _columnsTransport.put("dropuprouteid", new TableInfo.Column("dropuprouteid", "INTEGER", true, 0));
        _columnsTransport.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsTransport.put("drop_tracking_url", new TableInfo.Column("drop_tracking_url", "TEXT", false, 0));
        _columnsTransport.put("drop_stop", new TableInfo.Column("drop_stop", "TEXT", false, 0));
        _columnsTransport.put("pickuprouteid", new TableInfo.Column("pickuprouteid", "TEXT", false, 0));
        _columnsTransport.put("conductor_name", new TableInfo.Column("conductor_name", "TEXT", false, 0));
        _columnsTransport.put("pickup_stop", new TableInfo.Column("pickup_stop", "TEXT", false, 0));
        _columnsTransport.put("second_incharge_contactno", new TableInfo.Column("second_incharge_contactno", "TEXT", false, 0));
        _columnsTransport.put("first_incharge_contactno", new TableInfo.Column("first_incharge_contactno", "TEXT", false, 0));
        _columnsTransport.put("driver_contactno", new TableInfo.Column("driver_contactno", "TEXT", false, 0));
        _columnsTransport.put("pickup_route", new TableInfo.Column("pickup_route", "TEXT", false, 0));
        _columnsTransport.put("pickup_time", new TableInfo.Column("pickup_time", "TEXT", false, 0));
        _columnsTransport.put("seatno", new TableInfo.Column("seatno", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransport = new TableInfo("Transport", _columnsTransport, _foreignKeysTransport, _indicesTransport);
        final TableInfo _existingTransport = TableInfo.read(_db, "Transport");
        if (! _infoTransport.equals(_existingTransport)) {
          throw new IllegalStateException("Migration didn't properly handle Transport(com.belbevo.hpsc.domains.tables.Transport).\n"
                  + " Expected:\n" + _infoTransport + "\n"
                  + " Found:\n" + _existingTransport);
        }
        // Six columns, including key and label as nullable TEXT and id as a NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsCommunicationType = new HashMap<String, TableInfo.Column>(6);
        _columnsCommunicationType.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsCommunicationType.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCommunicationType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCommunicationType.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsCommunicationType.put("key", new TableInfo.Column("key", "TEXT", false, 0));
        _columnsCommunicationType.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunicationType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunicationType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunicationType = new TableInfo("CommunicationType", _columnsCommunicationType, _foreignKeysCommunicationType, _indicesCommunicationType);
        final TableInfo _existingCommunicationType = TableInfo.read(_db, "CommunicationType");
        if (! _infoCommunicationType.equals(_existingCommunicationType)) {
          throw new IllegalStateException("Migration didn't properly handle CommunicationType(com.belbevo.hpsc.domains.tables.CommunicationType).\n"
                  + " Expected:\n" + _infoCommunicationType + "\n"
                  + " Found:\n" + _existingCommunicationType);
        }
        // Five columns. isSelected must stay INTEGER NOT NULL alongside id.
        final HashMap<String, TableInfo.Column> _columnsTeacherList = new HashMap<String, TableInfo.Column>(5);
        _columnsTeacherList.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsTeacherList.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTeacherList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTeacherList.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsTeacherList.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacherList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeacherList = new TableInfo("TeacherList", _columnsTeacherList, _foreignKeysTeacherList, _indicesTeacherList);
        final TableInfo _existingTeacherList = TableInfo.read(_db, "TeacherList");
        if (! _infoTeacherList.equals(_existingTeacherList)) {
          throw new IllegalStateException("Migration didn't properly handle TeacherList(com.belbevo.hpsc.domains.tables.TeacherList).\n"
                  + " Expected:\n" + _infoTeacherList + "\n"
                  + " Found:\n" + _existingTeacherList);
        }
        // Twelve columns, read under lowercase calendar. start, end, title and the colour columns
        // are all nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsCalendar = new HashMap<String, TableInfo.Column>(12);
        _columnsCalendar.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCalendar.put("eventdate", new TableInfo.Column("eventdate", "TEXT", false, 0));
        _columnsCalendar.put("isholiday", new TableInfo.Column("isholiday", "TEXT", false, 0));
        _columnsCalendar.put("eventname", new TableInfo.Column("eventname", "TEXT", false, 0));
        _columnsCalendar.put("color_code", new TableInfo.Column("color_code", "TEXT", false, 0));
        _columnsCalendar.put("eventtype", new TableInfo.Column("eventtype", "TEXT", false, 0));
        _columnsCalendar.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsCalendar.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsCalendar.put("end", new TableInfo.Column("end", "TEXT", false, 0));
        _columnsCalendar.put("isTeacherHoliday", new TableInfo.Column("isTeacherHoliday", "TEXT", false, 0));
        _columnsCalendar.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsCalendar.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendar = new TableInfo("calendar", _columnsCalendar, _foreignKeysCalendar, _indicesCalendar);
        final TableInfo _existingCalendar = TableInfo.read(_db, "calendar");
        if (! _infoCalendar.equals(_existingCalendar)) {
          throw new IllegalStateException("Migration didn't properly handle calendar(com.belbevo.hpsc.domains.tables.MyCalendar.CalendarData).\n"
                  + " Expected:\n" + _infoCalendar + "\n"
                  + " Found:\n" + _existingCalendar);
        }
        // Eleven columns. The four pickup and drop route and stop columns are checked one by one,
        // so renaming any of them fails.
        final HashMap<String, TableInfo.Column> _columnsMyStudentData = new HashMap<String, TableInfo.Column>(11);
        _columnsMyStudentData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsMyStudentData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsMyStudentData.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        _columnsMyStudentData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMyStudentData.put("studentprofileid", new TableInfo.Column("studentprofileid", "TEXT", false, 0));
        _columnsMyStudentData.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsMyStudentData.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
        _columnsMyStudentData.put("pickupbusroutename", new TableInfo.Column("pickupbusroutename", "TEXT", false, 0));
        _columnsMyStudentData.put("pickupbusstop", new TableInfo.Column("pickupbusstop", "TEXT", false, 0));
        _columnsMyStudentData.put("dropbusroutename", new TableInfo.Column("dropbusroutename", "TEXT", false, 0));
        _columnsMyStudentData.put("dropbusstop", new TableInfo.Column("dropbusstop", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyStudentData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyStudentData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyStudentData = new TableInfo("MyStudentData", _columnsMyStudentData, _foreignKeysMyStudentData, _indicesMyStudentData);
        final TableInfo _existingMyStudentData = TableInfo.read(_db, "MyStudentData");
        if (! _infoMyStudentData.equals(_existingMyStudentData)) {
          throw new IllegalStateException("Migration didn't properly handle MyStudentData(com.belbevo.hpsc.domains.tables.MyStudent.MyStudentData).\n"
                  + " Expected:\n" + _infoMyStudentData + "\n"
                  + " Found:\n" + _existingMyStudentData);
        }
        // Six columns in the uniqueId/id layout, with nullable description, path, attachment_name
        // and subject.
        final HashMap<String, TableInfo.Column> _columnsSyllabusData = new HashMap<String, TableInfo.Column>(6);
        _columnsSyllabusData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsSyllabusData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsSyllabusData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSyllabusData.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsSyllabusData.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0));
        _columnsSyllabusData.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyllabusData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyllabusData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyllabusData = new TableInfo("SyllabusData", _columnsSyllabusData, _foreignKeysSyllabusData, _indicesSyllabusData);
        final TableInfo _existingSyllabusData = TableInfo.read(_db, "SyllabusData");
        if (! _infoSyllabusData.equals(_existingSyllabusData)) {
          throw new IllegalStateException("Migration didn't properly handle SyllabusData(com.belbevo.hpsc.domains.tables.Syllabus.SyllabusData).\n"
                  + " Expected:\n" + _infoSyllabusData + "\n"
                  + " Found:\n" + _existingSyllabusData);
        }
        // Eight columns; weburl and downloadcategories must be present as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsDownloadsData = new HashMap<String, TableInfo.Column>(8);
        _columnsDownloadsData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsDownloadsData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsDownloadsData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDownloadsData.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsDownloadsData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadsData.put("weburl", new TableInfo.Column("weburl", "TEXT", false, 0));
        _columnsDownloadsData.put("downloadcategories", new TableInfo.Column("downloadcategories", "TEXT", false, 0));
        _columnsDownloadsData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadsData = new TableInfo("DownloadsData", _columnsDownloadsData, _foreignKeysDownloadsData, _indicesDownloadsData);
        final TableInfo _existingDownloadsData = TableInfo.read(_db, "DownloadsData");
        if (! _infoDownloadsData.equals(_existingDownloadsData)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadsData(com.belbevo.hpsc.domains.tables.Downloads.DownloadsData).\n"
                  + " Expected:\n" + _infoDownloadsData + "\n"
                  + " Found:\n" + _existingDownloadsData);
        }
        // Thirty-two columns, the largest after User and Domain. id is expected as nullable TEXT
        // here, not INTEGER NOT NULL as in most other tables.
        final HashMap<String, TableInfo.Column> _columnsLeavesData = new HashMap<String, TableInfo.Column>(32);
        _columnsLeavesData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsLeavesData.put("updateremarks", new TableInfo.Column("updateremarks", "TEXT", false, 0));
        _columnsLeavesData.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
        _columnsLeavesData.put("updatedby", new TableInfo.Column("updatedby", "TEXT", false, 0));
        _columnsLeavesData.put("updatedon", new TableInfo.Column("updatedon", "TEXT", false, 0));
        _columnsLeavesData.put("statusid", new TableInfo.Column("statusid", "TEXT", false, 0));
        _columnsLeavesData.put("fromdate", new TableInfo.Column("fromdate", "TEXT", false, 0));
        _columnsLeavesData.put("todate", new TableInfo.Column("todate", "TEXT", false, 0));
        _columnsLeavesData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsLeavesData.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsLeavesData.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsLeavesData.put("fromdayid", new TableInfo.Column("fromdayid", "TEXT", false, 0));
        _columnsLeavesData.put("approval_name", new TableInfo.Column("approval_name", "TEXT", false, 0));
        _columnsLeavesData.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0));
        _columnsLeavesData.put("employee_code", new TableInfo.Column("employee_code", "TEXT", false, 0));
        _columnsLeavesData.put("employee_name", new TableInfo.Column("employee_name", "TEXT", false, 0));
        _columnsLeavesData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsLeavesData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsLeavesData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsLeavesData.put("leavetypeid", new TableInfo.Column("leavetypeid", "TEXT", false, 0));
        _columnsLeavesData.put("leave_img_universalurl", new TableInfo.Column("leave_img_universalurl", "TEXT", false, 0));
        _columnsLeavesData.put("statusname", new TableInfo.Column("statusname", "TEXT", false, 0));
        _columnsLeavesData.put("approve_reject_on", new TableInfo.Column("approve_reject_on", "TEXT", false, 0));
        _columnsLeavesData.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
        _columnsLeavesData.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
        _columnsLeavesData.put("approve_reject_by", new TableInfo.Column("approve_reject_by", "TEXT", false, 0));
        _columnsLeavesData.put("studentname", new TableInfo.Column("studentname", "TEXT", false, 0));
        _columnsLeavesData.put("todayid", new TableInfo.Column("todayid", "TEXT", false, 0));
        _columnsLeavesData.put("approve_reject_remarks", new TableInfo.Column("approve_reject_remarks", "TEXT", false, 0));
        _columnsLeavesData.put("approvalDate", new TableInfo.Column("approvalDate", "TEXT", false, 0));
        _columnsLeavesData.put("employeeId", new TableInfo.Column("employeeId", "TEXT", false, 0));
        _columnsLeavesData.put("leaveCode", new TableInfo.Column("leaveCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeavesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeavesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeavesData = new TableInfo("LeavesData", _columnsLeavesData, _foreignKeysLeavesData, _indicesLeavesData);
        final TableInfo _existingLeavesData = TableInfo.read(_db, "LeavesData");
        if (! _infoLeavesData.equals(_existingLeavesData)) {
          throw new IllegalStateException("Migration didn't properly handle LeavesData(com.belbevo.hpsc.domains.tables.Leaves.LeavesData).\n"
                  + " Expected:\n" + _infoLeavesData + "\n"
                  + " Found:\n" + _existingLeavesData);
        }
        // Seven columns: the key, a NOT NULL id, and five nullable TEXT fields.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(7);
        _columnsNews.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsNews.put("news_date", new TableInfo.Column("news_date", "TEXT", false, 0));
        _columnsNews.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsNews.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNews.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsNews.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "News");
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle News(com.belbevo.hpsc.domains.NewsModel.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Nine columns. level and position_no are expected as TEXT, not integers.
        final HashMap<String, TableInfo.Column> _columnsAchievementStudentData = new HashMap<String, TableInfo.Column>(9);
        _columnsAchievementStudentData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsAchievementStudentData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsAchievementStudentData.put("activity_date", new TableInfo.Column("activity_date", "TEXT", false, 0));
        _columnsAchievementStudentData.put("activity_name", new TableInfo.Column("activity_name", "TEXT", false, 0));
        _columnsAchievementStudentData.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsAchievementStudentData.put("image_file_name", new TableInfo.Column("image_file_name", "TEXT", false, 0));
        _columnsAchievementStudentData.put("image_file_path", new TableInfo.Column("image_file_path", "TEXT", false, 0));
        _columnsAchievementStudentData.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsAchievementStudentData.put("position_no", new TableInfo.Column("position_no", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementStudentData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievementStudentData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievementStudentData = new TableInfo("AchievementStudentData", _columnsAchievementStudentData, _foreignKeysAchievementStudentData, _indicesAchievementStudentData);
        final TableInfo _existingAchievementStudentData = TableInfo.read(_db, "AchievementStudentData");
        if (! _infoAchievementStudentData.equals(_existingAchievementStudentData)) {
          throw new IllegalStateException("Migration didn't properly handle AchievementStudentData(com.belbevo.hpsc.domains.tables.AchievementStudent.AchievementStudentData).\n"
                  + " Expected:\n" + _infoAchievementStudentData + "\n"
                  + " Found:\n" + _existingAchievementStudentData);
        }
        // Four columns. name is expected as INTEGER with notNull true, so a TEXT declaration from
        // a migration would fail here.
        final HashMap<String, TableInfo.Column> _columnsOtherInfoData = new HashMap<String, TableInfo.Column>(4);
        _columnsOtherInfoData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsOtherInfoData.put("name", new TableInfo.Column("name", "INTEGER", true, 0));
        _columnsOtherInfoData.put("timeTable", new TableInfo.Column("timeTable", "TEXT", false, 0));
        _columnsOtherInfoData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherInfoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherInfoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherInfoData = new TableInfo("OtherInfoData", _columnsOtherInfoData, _foreignKeysOtherInfoData, _indicesOtherInfoData);
        final TableInfo _existingOtherInfoData = TableInfo.read(_db, "OtherInfoData");
        if (! _infoOtherInfoData.equals(_existingOtherInfoData)) {
          throw new IllegalStateException("Migration didn't properly handle OtherInfoData(com.belbevo.hpsc.domains.tables.OtherInfoResponse.OtherInfoData).\n"
                  + " Expected:\n" + _infoOtherInfoData + "\n"
                  + " Found:\n" + _existingOtherInfoData);
        }
        // Seven columns with no separate id, matching the Birthday CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBirthday = new HashMap<String, TableInfo.Column>(7);
        _columnsBirthday.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsBirthday.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsBirthday.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBirthday.put("classname", new TableInfo.Column("classname", "TEXT", false, 0));
        _columnsBirthday.put("sectionname", new TableInfo.Column("sectionname", "TEXT", false, 0));
        _columnsBirthday.put("studentimage", new TableInfo.Column("studentimage", "TEXT", false, 0));
        _columnsBirthday.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBirthday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBirthday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBirthday = new TableInfo("Birthday", _columnsBirthday, _foreignKeysBirthday, _indicesBirthday);
        final TableInfo _existingBirthday = TableInfo.read(_db, "Birthday");
        if (! _infoBirthday.equals(_existingBirthday)) {
          throw new IllegalStateException("Migration didn't properly handle Birthday(com.belbevo.hpsc.domains.Birthday).\n"
                  + " Expected:\n" + _infoBirthday + "\n"
                  + " Found:\n" + _existingBirthday);
        }
        // Fourteen columns, ending with staffFullName. id is the only NOT NULL column besides the
        // key.
        final HashMap<String, TableInfo.Column> _columnsMeetingRemarkData = new HashMap<String, TableInfo.Column>(14);
        _columnsMeetingRemarkData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsMeetingRemarkData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsMeetingRemarkData.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("intime", new TableInfo.Column("intime", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("mobileno", new TableInfo.Column("mobileno", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("outtime", new TableInfo.Column("outtime", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("statusid", new TableInfo.Column("statusid", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("status_name", new TableInfo.Column("status_name", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("visitor_image", new TableInfo.Column("visitor_image", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("teacher_remarks", new TableInfo.Column("teacher_remarks", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("passno", new TableInfo.Column("passno", "TEXT", false, 0));
        _columnsMeetingRemarkData.put("staffFullName", new TableInfo.Column("staffFullName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingRemarkData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetingRemarkData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetingRemarkData = new TableInfo("MeetingRemarkData", _columnsMeetingRemarkData, _foreignKeysMeetingRemarkData, _indicesMeetingRemarkData);
        final TableInfo _existingMeetingRemarkData = TableInfo.read(_db, "MeetingRemarkData");
        if (! _infoMeetingRemarkData.equals(_existingMeetingRemarkData)) {
          throw new IllegalStateException("Migration didn't properly handle MeetingRemarkData(com.belbevo.hpsc.domains.tables.MeetingRemark.MeetingRemarkData).\n"
                  + " Expected:\n" + _infoMeetingRemarkData + "\n"
                  + " Found:\n" + _existingMeetingRemarkData);
        }
        // Six columns; taskno, status, taskid, taskname and type are all nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMyAssignTaskData = new HashMap<String, TableInfo.Column>(6);
        _columnsMyAssignTaskData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsMyAssignTaskData.put("taskno", new TableInfo.Column("taskno", "TEXT", false, 0));
        _columnsMyAssignTaskData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsMyAssignTaskData.put("taskid", new TableInfo.Column("taskid", "TEXT", false, 0));
        _columnsMyAssignTaskData.put("taskname", new TableInfo.Column("taskname", "TEXT", false, 0));
        _columnsMyAssignTaskData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyAssignTaskData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyAssignTaskData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAssignTaskData = new TableInfo("MyAssignTaskData", _columnsMyAssignTaskData, _foreignKeysMyAssignTaskData, _indicesMyAssignTaskData);
        final TableInfo _existingMyAssignTaskData = TableInfo.read(_db, "MyAssignTaskData");
        if (! _infoMyAssignTaskData.equals(_existingMyAssignTaskData)) {
          throw new IllegalStateException("Migration didn't properly handle MyAssignTaskData(com.belbevo.hpsc.domains.tables.MyAssignTask.MyAssignTaskData).\n"
                  + " Expected:\n" + _infoMyAssignTaskData + "\n"
                  + " Found:\n" + _existingMyAssignTaskData);
        }
        // Fourteen columns. Only uniqueId and id are NOT NULL; the time, expense and lead fields
        // are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMyDayData = new HashMap<String, TableInfo.Column>(14);
        _columnsMyDayData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsMyDayData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsMyDayData.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0));
        _columnsMyDayData.put("contact_person_mobileno", new TableInfo.Column("contact_person_mobileno", "TEXT", false, 0));
        _columnsMyDayData.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
        _columnsMyDayData.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0));
        _columnsMyDayData.put("expense_amt", new TableInfo.Column("expense_amt", "TEXT", false, 0));
        _columnsMyDayData.put("lead_id", new TableInfo.Column("lead_id", "TEXT", false, 0));
        _columnsMyDayData.put("lead_name", new TableInfo.Column("lead_name", "TEXT", false, 0));
        _columnsMyDayData.put("meeting_remarks", new TableInfo.Column("meeting_remarks", "TEXT", false, 0));
        _columnsMyDayData.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0));
        _columnsMyDayData.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
        _columnsMyDayData.put("travel_type_id", new TableInfo.Column("travel_type_id", "TEXT", false, 0));
        _columnsMyDayData.put("travel_type_name", new TableInfo.Column("travel_type_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDayData = new TableInfo("MyDayData", _columnsMyDayData, _foreignKeysMyDayData, _indicesMyDayData);
        final TableInfo _existingMyDayData = TableInfo.read(_db, "MyDayData");
        if (! _infoMyDayData.equals(_existingMyDayData)) {
          throw new IllegalStateException("Migration didn't properly handle MyDayData(com.belbevo.hpsc.domains.tables.MyDay.MyDayData).\n"
                  + " Expected:\n" + _infoMyDayData + "\n"
                  + " Found:\n" + _existingMyDayData);
        }
        // Thirteen columns. isCurrentlyLoggedIn is the only NOT NULL column apart from the key.
        final HashMap<String, TableInfo.Column> _columnsFamilyList = new HashMap<String, TableInfo.Column>(13);
        _columnsFamilyList.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsFamilyList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFamilyList.put("sectionid", new TableInfo.Column("sectionid", "TEXT", false, 0));
        _columnsFamilyList.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsFamilyList.put("studentprofileid", new TableInfo.Column("studentprofileid", "TEXT", false, 0));
        _columnsFamilyList.put("studenttypeid", new TableInfo.Column("studenttypeid", "TEXT", false, 0));
        _columnsFamilyList.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
        _columnsFamilyList.put("academicyearid", new TableInfo.Column("academicyearid", "TEXT", false, 0));
        _columnsFamilyList.put("section_name", new TableInfo.Column("section_name", "TEXT", false, 0));
        _columnsFamilyList.put("studentid", new TableInfo.Column("studentid", "TEXT", false, 0));
        _columnsFamilyList.put("classid", new TableInfo.Column("classid", "TEXT", false, 0));
        _columnsFamilyList.put("enrollmentno", new TableInfo.Column("enrollmentno", "TEXT", false, 0));
        _columnsFamilyList.put("isCurrentlyLoggedIn", new TableInfo.Column("isCurrentlyLoggedIn", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFamilyList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFamilyList = new TableInfo("FamilyList", _columnsFamilyList, _foreignKeysFamilyList, _indicesFamilyList);
        final TableInfo _existingFamilyList = TableInfo.read(_db, "FamilyList");
        if (! _infoFamilyList.equals(_existingFamilyList)) {
          throw new IllegalStateException("Migration didn't properly handle FamilyList(com.belbevo.hpsc.domains.tables.FamilyList).\n"
                  + " Expected:\n" + _infoFamilyList + "\n"
                  + " Found:\n" + _existingFamilyList);
        }
        // Eight columns. isSelected must be INTEGER NOT NULL, as in TeacherList.
        final HashMap<String, TableInfo.Column> _columnsInspectionData = new HashMap<String, TableInfo.Column>(8);
        _columnsInspectionData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsInspectionData.put("inspection_date", new TableInfo.Column("inspection_date", "TEXT", false, 0));
        _columnsInspectionData.put("inspection_name", new TableInfo.Column("inspection_name", "TEXT", false, 0));
        _columnsInspectionData.put("teacher_name", new TableInfo.Column("teacher_name", "TEXT", false, 0));
        _columnsInspectionData.put("inspection_type", new TableInfo.Column("inspection_type", "TEXT", false, 0));
        _columnsInspectionData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsInspectionData.put("teacher_code", new TableInfo.Column("teacher_code", "TEXT", false, 0));
        _columnsInspectionData.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspectionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspectionData = new TableInfo("InspectionData", _columnsInspectionData, _foreignKeysInspectionData, _indicesInspectionData);
        final TableInfo _existingInspectionData = TableInfo.read(_db, "InspectionData");
        if (! _infoInspectionData.equals(_existingInspectionData)) {
          throw new IllegalStateException("Migration didn't properly handle InspectionData(com.belbevo.hpsc.domains.tables.Inspection.InspectionData).\n"
                  + " Expected:\n" + _infoInspectionData + "\n"
                  + " Found:\n" + _existingInspectionData);
        }
        // Three columns: the key, attendanceData and date.
        final HashMap<String, TableInfo.Column> _columnsAdminAttendance = new HashMap<String, TableInfo.Column>(3);
        _columnsAdminAttendance.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsAdminAttendance.put("attendanceData", new TableInfo.Column("attendanceData", "TEXT", false, 0));
        _columnsAdminAttendance.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminAttendance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminAttendance = new TableInfo("AdminAttendance", _columnsAdminAttendance, _foreignKeysAdminAttendance, _indicesAdminAttendance);
        final TableInfo _existingAdminAttendance = TableInfo.read(_db, "AdminAttendance");
        if (! _infoAdminAttendance.equals(_existingAdminAttendance)) {
          throw new IllegalStateException("Migration didn't properly handle AdminAttendance(com.belbevo.hpsc.domains.tables.AdminAttendance).\n"
                  + " Expected:\n" + _infoAdminAttendance + "\n"
                  + " Found:\n" + _existingAdminAttendance);
        }
        // Capacity 2, the smallest map here: the key and smsValue.
        final HashMap<String, TableInfo.Column> _columnsSavedMessages = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedMessages.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsSavedMessages.put("smsValue", new TableInfo.Column("smsValue", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedMessages = new TableInfo("SavedMessages", _columnsSavedMessages, _foreignKeysSavedMessages, _indicesSavedMessages);
        final TableInfo _existingSavedMessages = TableInfo.read(_db, "SavedMessages");
        if (! _infoSavedMessages.equals(_existingSavedMessages)) {
          throw new IllegalStateException("Migration didn't properly handle SavedMessages(com.belbevo.hpsc.domains.SavedMessages).\n"
                  + " Expected:\n" + _infoSavedMessages + "\n"
                  + " Found:\n" + _existingSavedMessages);
        }
        // Six columns. payable_amount, paymenttype and receiptno are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsFeeReceiptData = new HashMap<String, TableInfo.Column>(6);
        _columnsFeeReceiptData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsFeeReceiptData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsFeeReceiptData.put("payable_amount", new TableInfo.Column("payable_amount", "TEXT", false, 0));
        _columnsFeeReceiptData.put("paymenttype", new TableInfo.Column("paymenttype", "TEXT", false, 0));
        _columnsFeeReceiptData.put("receipt_print_path", new TableInfo.Column("receipt_print_path", "TEXT", false, 0));
        _columnsFeeReceiptData.put("receiptno", new TableInfo.Column("receiptno", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeReceiptData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeeReceiptData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeeReceiptData = new TableInfo("FeeReceiptData", _columnsFeeReceiptData, _foreignKeysFeeReceiptData, _indicesFeeReceiptData);
        final TableInfo _existingFeeReceiptData = TableInfo.read(_db, "FeeReceiptData");
        if (! _infoFeeReceiptData.equals(_existingFeeReceiptData)) {
          throw new IllegalStateException("Migration didn't properly handle FeeReceiptData(com.belbevo.hpsc.domains.tables.FeeReceiptModel.FeeReceiptData).\n"
                  + " Expected:\n" + _infoFeeReceiptData + "\n"
                  + " Found:\n" + _existingFeeReceiptData);
        }
        // Four columns: the key, a NOT NULL id, and nullable name and short_name.
        final HashMap<String, TableInfo.Column> _columnsLeaveType = new HashMap<String, TableInfo.Column>(4);
        _columnsLeaveType.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsLeaveType.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsLeaveType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLeaveType.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveType = new TableInfo("LeaveType", _columnsLeaveType, _foreignKeysLeaveType, _indicesLeaveType);
        final TableInfo _existingLeaveType = TableInfo.read(_db, "LeaveType");
        if (! _infoLeaveType.equals(_existingLeaveType)) {
          throw new IllegalStateException("Migration didn't properly handle LeaveType(com.belbevo.hpsc.domains.tables.LeaveType).\n"
                  + " Expected:\n" + _infoLeaveType + "\n"
                  + " Found:\n" + _existingLeaveType);
        }
        // Five columns, all nullable TEXT apart from the key.
        final HashMap<String, TableInfo.Column> _columnsSalesItemData = new HashMap<String, TableInfo.Column>(5);
        _columnsSalesItemData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsSalesItemData.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsSalesItemData.put("totalamount", new TableInfo.Column("totalamount", "TEXT", false, 0));
        _columnsSalesItemData.put("receiptno", new TableInfo.Column("receiptno", "TEXT", false, 0));
        _columnsSalesItemData.put("saleDate", new TableInfo.Column("saleDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalesItemData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSalesItemData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSalesItemData = new TableInfo("SalesItemData", _columnsSalesItemData, _foreignKeysSalesItemData, _indicesSalesItemData);
        final TableInfo _existingSalesItemData = TableInfo.read(_db, "SalesItemData");
        if (! _infoSalesItemData.equals(_existingSalesItemData)) {
          throw new IllegalStateException("Migration didn't properly handle SalesItemData(com.belbevo.hpsc.domains.tables.SalesItemModel.SalesItemData).\n"
                  + " Expected:\n" + _infoSalesItemData + "\n"
                  + " Found:\n" + _existingSalesItemData);
        }
        // Nine columns. id is expected as nullable TEXT, like LeavesData and PersonalDetails.
        final HashMap<String, TableInfo.Column> _columnsInfirmaryVisitData = new HashMap<String, TableInfo.Column>(9);
        _columnsInfirmaryVisitData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsInfirmaryVisitData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("entry_time", new TableInfo.Column("entry_time", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("prescription", new TableInfo.Column("prescription", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("checked_by", new TableInfo.Column("checked_by", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("medicine", new TableInfo.Column("medicine", "TEXT", false, 0));
        _columnsInfirmaryVisitData.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfirmaryVisitData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfirmaryVisitData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfirmaryVisitData = new TableInfo("InfirmaryVisitData", _columnsInfirmaryVisitData, _foreignKeysInfirmaryVisitData, _indicesInfirmaryVisitData);
        final TableInfo _existingInfirmaryVisitData = TableInfo.read(_db, "InfirmaryVisitData");
        if (! _infoInfirmaryVisitData.equals(_existingInfirmaryVisitData)) {
          throw new IllegalStateException("Migration didn't properly handle InfirmaryVisitData(com.belbevo.hpsc.domains.tables.InfirmaryVisitModel.InfirmaryVisitData).\n"
                  + " Expected:\n" + _infoInfirmaryVisitData + "\n"
                  + " Found:\n" + _existingInfirmaryVisitData);
        }
        // Three columns. Here id itself is the generated key, unlike the uniqueId tables.
        final HashMap<String, TableInfo.Column> _columnsBannerInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsBannerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBannerInfo.put("banner_id", new TableInfo.Column("banner_id", "TEXT", false, 0));
        _columnsBannerInfo.put("domain_url", new TableInfo.Column("domain_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerInfo = new TableInfo("BannerInfo", _columnsBannerInfo, _foreignKeysBannerInfo, _indicesBannerInfo);
        final TableInfo _existingBannerInfo = TableInfo.read(_db, "BannerInfo");
        if (! _infoBannerInfo.equals(_existingBannerInfo)) {
          throw new IllegalStateException("Migration didn't properly handle BannerInfo(com.belbevo.hpsc.domains.tables.BannerInfo).\n"
                  + " Expected:\n" + _infoBannerInfo + "\n"
                  + " Found:\n" + _existingBannerInfo);
        }
        // Three columns: uniqueId as key, id NOT NULL, and name nullable.
        final HashMap<String, TableInfo.Column> _columnsGroupData = new HashMap<String, TableInfo.Column>(3);
        _columnsGroupData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsGroupData.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsGroupData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupData = new TableInfo("GroupData", _columnsGroupData, _foreignKeysGroupData, _indicesGroupData);
        final TableInfo _existingGroupData = TableInfo.read(_db, "GroupData");
        if (! _infoGroupData.equals(_existingGroupData)) {
          throw new IllegalStateException("Migration didn't properly handle GroupData(com.belbevo.hpsc.domains.tables.GroupData).\n"
                  + " Expected:\n" + _infoGroupData + "\n"
                  + " Found:\n" + _existingGroupData);
        }
        // Five columns, including activity_groupid as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsDefaultModel = new HashMap<String, TableInfo.Column>(5);
        _columnsDefaultModel.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsDefaultModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsDefaultModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDefaultModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDefaultModel.put("activity_groupid", new TableInfo.Column("activity_groupid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultModel = new TableInfo("DefaultModel", _columnsDefaultModel, _foreignKeysDefaultModel, _indicesDefaultModel);
        final TableInfo _existingDefaultModel = TableInfo.read(_db, "DefaultModel");
        if (! _infoDefaultModel.equals(_existingDefaultModel)) {
          throw new IllegalStateException("Migration didn't properly handle DefaultModel(com.belbevo.hpsc.domains.tables.DefaultModel).\n"
                  + " Expected:\n" + _infoDefaultModel + "\n"
                  + " Found:\n" + _existingDefaultModel);
        }
        // Six columns. The money-like totals are expected as TEXT, so a migration turning them
        // into REAL would fail here.
        final HashMap<String, TableInfo.Column> _columnsImprestAccountModel = new HashMap<String, TableInfo.Column>(6);
        _columnsImprestAccountModel.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsImprestAccountModel.put("incomjosnarray", new TableInfo.Column("incomjosnarray", "TEXT", false, 0));
        _columnsImprestAccountModel.put("expensejsonarray", new TableInfo.Column("expensejsonarray", "TEXT", false, 0));
        _columnsImprestAccountModel.put("balance", new TableInfo.Column("balance", "TEXT", false, 0));
        _columnsImprestAccountModel.put("totalcredit", new TableInfo.Column("totalcredit", "TEXT", false, 0));
        _columnsImprestAccountModel.put("totaldebit", new TableInfo.Column("totaldebit", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImprestAccountModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImprestAccountModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImprestAccountModel = new TableInfo("ImprestAccountModel", _columnsImprestAccountModel, _foreignKeysImprestAccountModel, _indicesImprestAccountModel);
        final TableInfo _existingImprestAccountModel = TableInfo.read(_db, "ImprestAccountModel");
        if (! _infoImprestAccountModel.equals(_existingImprestAccountModel)) {
          throw new IllegalStateException("Migration didn't properly handle ImprestAccountModel(com.belbevo.hpsc.domains.ImprestAccountModel).\n"
                  + " Expected:\n" + _infoImprestAccountModel + "\n"
                  + " Found:\n" + _existingImprestAccountModel);
        }
        // Sixteen columns, all nullable TEXT apart from the key.
        final HashMap<String, TableInfo.Column> _columnsPersonalDetails = new HashMap<String, TableInfo.Column>(16);
        _columnsPersonalDetails.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsPersonalDetails.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsPersonalDetails.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
        _columnsPersonalDetails.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsPersonalDetails.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", false, 0));
        _columnsPersonalDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPersonalDetails.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
        _columnsPersonalDetails.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0));
        _columnsPersonalDetails.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", false, 0));
        _columnsPersonalDetails.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsPersonalDetails.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsPersonalDetails.put("pin", new TableInfo.Column("pin", "TEXT", false, 0));
        _columnsPersonalDetails.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsPersonalDetails.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPersonalDetails.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0));
        _columnsPersonalDetails.put("organisationName", new TableInfo.Column("organisationName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalDetails = new TableInfo("PersonalDetails", _columnsPersonalDetails, _foreignKeysPersonalDetails, _indicesPersonalDetails);
        final TableInfo _existingPersonalDetails = TableInfo.read(_db, "PersonalDetails");
        if (! _infoPersonalDetails.equals(_existingPersonalDetails)) {
          throw new IllegalStateException("Migration didn't properly handle PersonalDetails(com.belbevo.hpsc.domains.tables.PersonalDetailsModel.PersonalDetails).\n"
                  + " Expected:\n" + _infoPersonalDetails + "\n"
                  + " Found:\n" + _existingPersonalDetails);
        }
        // Eight columns. isJoined is INTEGER NOT NULL, and the event and registration ids are
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsEventsData = new HashMap<String, TableInfo.Column>(8);
        _columnsEventsData.put("uniqueId", new TableInfo.Column("uniqueId", "INTEGER", true, 1));
        _columnsEventsData.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0));
        _columnsEventsData.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0));
        _columnsEventsData.put("mainEventId", new TableInfo.Column("mainEventId", "TEXT", false, 0));
        _columnsEventsData.put("mainEventName", new TableInfo.Column("mainEventName", "TEXT", false, 0));
        _columnsEventsData.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", false, 0));
        _columnsEventsData.put("registrationId", new TableInfo.Column("registrationId", "TEXT", false, 0));
        _columnsEventsData.put("isJoined", new TableInfo.Column("isJoined", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventsData = new TableInfo("EventsData", _columnsEventsData, _foreignKeysEventsData, _indicesEventsData);
        final TableInfo _existingEventsData = TableInfo.read(_db, "EventsData");
        if (! _infoEventsData.equals(_existingEventsData)) {
          throw new IllegalStateException("Migration didn't properly handle EventsData(com.belbevo.hpsc.domains.EventsResponse.EventsData).\n"
                  + " Expected:\n" + _infoEventsData + "\n"
                  + " Found:\n" + _existingEventsData);
        }
        // Last table checked: primaryId is its key. Passing this check means every listed table
        // matched, and onOpen follows.
        final HashMap<String, TableInfo.Column> _columnsJoinedSubEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsJoinedSubEvent.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1));
        _columnsJoinedSubEvent.put("subEventId", new TableInfo.Column("subEventId", "TEXT", false, 0));
        _columnsJoinedSubEvent.put("subEventName", new TableInfo.Column("subEventName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinedSubEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJoinedSubEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJoinedSubEvent = new TableInfo("joinedSubEvent", _columnsJoinedSubEvent, _foreignKeysJoinedSubEvent, _indicesJoinedSubEvent);
        final TableInfo _existingJoinedSubEvent = TableInfo.read(_db, "joinedSubEvent");
        if (! _infoJoinedSubEvent.equals(_existingJoinedSubEvent)) {
          throw new IllegalStateException("Migration didn't properly handle joinedSubEvent(com.belbevo.hpsc.domains.SubEventData).\n"
                  + " Expected:\n" + _infoJoinedSubEvent + "\n"
                  + " Found:\n" + _existingJoinedSubEvent);
        }
      }
    }, "e23dca2c62ec7d497e31b0abbdf8e341", "6f8b6248cec272dc66074cf17716a537");
    // Combines the builder's context and file name with the callback above into the configuration
    // the helper factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the framework helper unless the builder set another one. Creating the helper
    // does not open the file; the callback first runs on the first getWritableDatabase or
    // getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records which tables change so that observers can be notified.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // An observer on a table missing from this list cannot be registered with the tracker. A new
    // entity table therefore has to be added here as well as in the create, drop, validate and
    // clear lists.
    return new InvalidationTracker(this, "Domain","Circular","DashboardItem","User","GuestMenu","GuestUser","library","BookType","UploadImageDomain","StudentAttenderData","FeeInfo","AdminFeePaymentDetailsInfo","AdminFeeData","ImageGallery","vodafone_schools","RemarkData","Homework","ClassesData","attendanceStatus","Academic","Message","Transport","CommunicationType","TeacherList","calendar","MyStudentData","SyllabusData","DownloadsData","LeavesData","News","AchievementStudentData","OtherInfoData","Birthday","MeetingRemarkData","MyAssignTaskData","MyDayData","FamilyList","InspectionData","AdminAttendance","SavedMessages","FeeReceiptData","LeaveType","SalesItemData","InfirmaryVisitData","BannerInfo","GroupData","DefaultModel","ImprestAccountModel","PersonalDetails","EventsData","joinedSubEvent");
  }

  /**
   * Deletes every row from every entity table in one transaction, keeping the schema and the
   * identity hash.
   */
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless the builder allowed main-thread
    // queries, because the deletes together with VACUUM can take long.
    super.assertNotMainThread();
    // Getting the writable database may itself trigger the create or migration callbacks if this
    // is the first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes commit or roll back together. If any DELETE throws, setTransactionSuccessful
      // is never reached and endTransaction rolls back all the earlier deletes.
      super.beginTransaction();
      // A DELETE without WHERE empties the table but leaves sqlite_sequence untouched. After rows
      // 1 to 5 of an AUTOINCREMENT table are deleted, the next insert gets 6, not 1.
      _db.execSQL("DELETE FROM `Domain`");
      _db.execSQL("DELETE FROM `Circular`");
      _db.execSQL("DELETE FROM `DashboardItem`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `GuestMenu`");
      _db.execSQL("DELETE FROM `GuestUser`");
      _db.execSQL("DELETE FROM `library`");
      _db.execSQL("DELETE FROM `BookType`");
      _db.execSQL("DELETE FROM `UploadImageDomain`");
      _db.execSQL("DELETE FROM `StudentAttenderData`");
      _db.execSQL("DELETE FROM `FeeInfo`");
      _db.execSQL("DELETE FROM `AdminFeePaymentDetailsInfo`");
      _db.execSQL("DELETE FROM `AdminFeeData`");
      _db.execSQL("DELETE FROM `ImageGallery`");
      _db.execSQL("DELETE FROM `vodafone_schools`");
      _db.execSQL("DELETE FROM `RemarkData`");
      _db.execSQL("DELETE FROM `Homework`");
      _db.execSQL("DELETE FROM `ClassesData`");
      _db.execSQL("DELETE FROM `attendanceStatus`");
      _db.execSQL("DELETE FROM `Academic`");
      _db.execSQL("DELETE FROM `Message`");
      // Transport has no AUTOINCREMENT, so after this delete the caller can insert any uniqueId
      // again, including earlier values.
      _db.execSQL("DELETE FROM `Transport`");
      _db.execSQL("DELETE FROM `CommunicationType`");
      _db.execSQL("DELETE FROM `TeacherList`");
      _db.execSQL("DELETE FROM `calendar`");
      _db.execSQL("DELETE FROM `MyStudentData`");
      _db.execSQL("DELETE FROM `SyllabusData`");
      _db.execSQL("DELETE FROM `DownloadsData`");
      _db.execSQL("DELETE FROM `LeavesData`");
      _db.execSQL("DELETE FROM `News`");
      _db.execSQL("DELETE FROM `AchievementStudentData`");
      _db.execSQL("DELETE FROM `OtherInfoData`");
      _db.execSQL("DELETE FROM `Birthday`");
      _db.execSQL("DELETE FROM `MeetingRemarkData`");
      _db.execSQL("DELETE FROM `MyAssignTaskData`");
      _db.execSQL("DELETE FROM `MyDayData`");
      _db.execSQL("DELETE FROM `FamilyList`");
      _db.execSQL("DELETE FROM `InspectionData`");
      _db.execSQL("DELETE FROM `AdminAttendance`");
      _db.execSQL("DELETE FROM `SavedMessages`");
      _db.execSQL("DELETE FROM `FeeReceiptData`");
      _db.execSQL("DELETE FROM `LeaveType`");
      _db.execSQL("DELETE FROM `SalesItemData`");
      _db.execSQL("DELETE FROM `InfirmaryVisitData`");
      _db.execSQL("DELETE FROM `BannerInfo`");
      _db.execSQL("DELETE FROM `GroupData`");
      _db.execSQL("DELETE FROM `DefaultModel`");
      _db.execSQL("DELETE FROM `ImprestAccountModel`");
      _db.execSQL("DELETE FROM `PersonalDetails`");
      _db.execSQL("DELETE FROM `EventsData`");
      // joinedSubEvent is the last table; the delete list must cover every table created above, or
      // its rows would survive a clear.
      _db.execSQL("DELETE FROM `joinedSubEvent`");
      // Marked successful only after the last DELETE, so a failure partway through leaves every
      // table as it was.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back. It runs even when a DELETE threw, and that exception
      // still propagates after the finally block.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so that freed pages reach the main file before
      // VACUUM. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction on this connection. In that case the file keeps its size until a later
      // VACUUM.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the freed pages, shrinking it after the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazy, double-checked creation: after the first call, the unlocked read of the volatile field
   * serves every call, and only a null result takes the lock.
   */
  @Override
  DomainDao getDomainDao() {
    // The fast path takes no lock. It relies on the volatile field, which guarantees that a
    // non-null value seen here refers to a fully constructed DAO.
    if (_domainDao != null) {
      return _domainDao;
    } else {
      // Locks the database object itself, the same monitor every DAO getter here uses. Two threads
      // building different DAOs for the first time therefore take turns.
      synchronized(this) {
        // Re-checked under the lock: if two threads both saw null, the second finds the first
        // one's instance here and does not build another.
        if(_domainDao == null) {
          // The DAO is given this database and runs its statements through it. If the constructor
          // throws, the field stays null and the next call tries again.
          _domainDao = new DomainDao_Impl(this);
        }
        // Returns the field after assignment while still inside the lock, so every caller receives
        // the same instance.
        return _domainDao;
      }
    }
  }

  /**
   * Worked trace of the pattern: threads A and B both read null, A enters the lock and stores a
   * new DAO, then B enters, finds the field set and returns A's object.
   */
  @Override
  DashboardItemDao getDashboardItemDao() {
    if (_dashboardItemDao != null) {
      return _dashboardItemDao;
    } else {
      synchronized(this) {
        if(_dashboardItemDao == null) {
          _dashboardItemDao = new DashboardItemDao_Impl(this);
        }
        return _dashboardItemDao;
      }
    }
  }

  /**
   * Declared without an access modifier, so it is visible only inside this package. The overridden
   * AppDatabase method must have the same access, since an override cannot narrow visibility.
   */
  @Override
  CircularDao getCircularDao() {
    if (_circularDao != null) {
      return _circularDao;
    } else {
      synchronized(this) {
        if(_circularDao == null) {
          _circularDao = new CircularDao_Impl(this);
        }
        return _circularDao;
      }
    }
  }

  /**
   * Once set, the field is never reassigned, so one UserDao serves every caller for the life of
   * this database object.
   */
  @Override
  UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * A DAO built here is kept after clearAllTables, which removes rows, not DAO objects.
   */
  @Override
  GuestMenuDao getGuestMenuDao() {
    if (_guestMenuDao != null) {
      return _guestMenuDao;
    } else {
      synchronized(this) {
        if(_guestMenuDao == null) {
          _guestMenuDao = new GuestMenuDao_Impl(this);
        }
        return _guestMenuDao;
      }
    }
  }

  /**
   * The getter neither opens the database nor runs a query; the database work starts when a method
   * of the returned DAO is called.
   */
  @Override
  GuestUserDao getGuestUserDao() {
    if (_guestUserDao != null) {
      return _guestUserDao;
    } else {
      synchronized(this) {
        if(_guestUserDao == null) {
          _guestUserDao = new GuestUserDao_Impl(this);
        }
        return _guestUserDao;
      }
    }
  }

  /**
   * The return type is the LibraryInfoDao interface, so callers depend only on it and not on the
   * implementation class constructed inside the lock.
   */
  @Override
  LibraryInfoDao getLibraryInfoDao() {
    if (_libraryInfoDao != null) {
      return _libraryInfoDao;
    } else {
      synchronized(this) {
        if(_libraryInfoDao == null) {
          _libraryInfoDao = new LibraryInfoDao_Impl(this);
        }
        return _libraryInfoDao;
      }
    }
  }

  /**
   * On the fast path the field is read twice, once for the test and once for the return. Both
   * reads are volatile and see the same value, because the field is never reset.
   */
  @Override
  ImageGalleryDao getImageGalleryDao() {
    if (_imageGalleryDao != null) {
      return _imageGalleryDao;
    } else {
      synchronized(this) {
        if(_imageGalleryDao == null) {
          _imageGalleryDao = new ImageGalleryDao_Impl(this);
        }
        return _imageGalleryDao;
      }
    }
  }

  /**
   * The lock is held while the DAO is constructed, so a slow constructor delays other getters that
   * are still on their first call. Getters whose field is already set are not delayed.
   */
  @Override
  BookTypeDao getBookTypeDao() {
    if (_bookTypeDao != null) {
      return _bookTypeDao;
    } else {
      synchronized(this) {
        if(_bookTypeDao == null) {
          _bookTypeDao = new BookTypeDao_Impl(this);
        }
        return _bookTypeDao;
      }
    }
  }

  /**
   * Java monitors are reentrant, so if a DAO constructor called another getter on the same thread,
   * it would re-enter the lock rather than deadlock.
   */
  @Override
  VodafoneSchoolsDao getVodafoneSchoolsDao() {
    if (_vodafoneSchoolsDao != null) {
      return _vodafoneSchoolsDao;
    } else {
      synchronized(this) {
        if(_vodafoneSchoolsDao == null) {
          _vodafoneSchoolsDao = new VodafoneSchoolsDao_Impl(this);
        }
        return _vodafoneSchoolsDao;
      }
    }
  }

  /**
   * Each AppDatabase_Impl instance owns its own DAO fields, so two database objects never share a
   * HomeworkDao.
   */
  @Override
  HomeworkDao getHomeworkDao() {
    if (_homeworkDao != null) {
      return _homeworkDao;
    } else {
      synchronized(this) {
        if(_homeworkDao == null) {
          _homeworkDao = new HomeworkDao_Impl(this);
        }
        return _homeworkDao;
      }
    }
  }

  /**
   * Follows the same volatile-field pattern. The else branch is entered only while the field is
   * still null, which in practice means around the first call.
   */
  @Override
  ClassesDataDao getClassesDataDao() {
    if (_classesDataDao != null) {
      return _classesDataDao;
    } else {
      synchronized(this) {
        if(_classesDataDao == null) {
          _classesDataDao = new ClassesDataDao_Impl(this);
        }
        return _classesDataDao;
      }
    }
  }

  /**
   * The monitor is this object, so any other code that synchronizes on the database instance also
   * contends with this slow path.
   */
  @Override
  AttenderDao getAttenderDao() {
    if (_attenderDao != null) {
      return _attenderDao;
    } else {
      synchronized(this) {
        if(_attenderDao == null) {
          _attenderDao = new AttenderDao_Impl(this);
        }
        return _attenderDao;
      }
    }
  }

  /**
   * The DAO is held by a strong reference in the field and is never released while this database
   * object is reachable.
   */
  @Override
  FeesDao getFeesDao() {
    if (_feesDao != null) {
      return _feesDao;
    } else {
      synchronized(this) {
        if(_feesDao == null) {
          _feesDao = new FeesDao_Impl(this);
        }
        return _feesDao;
      }
    }
  }

  /**
   * The field name mirrors the interface name. Adding a DAO means adding the volatile field, the
   * abstract method in AppDatabase and a getter of this shape.
   */
  @Override
  AdminFeeTodayPaymentDetailsDao getAdminFeeTodayPaymentDetailsDao() {
    if (_adminFeeTodayPaymentDetailsDao != null) {
      return _adminFeeTodayPaymentDetailsDao;
    } else {
      synchronized(this) {
        if(_adminFeeTodayPaymentDetailsDao == null) {
          _adminFeeTodayPaymentDetailsDao = new AdminFeeTodayPaymentDetailsDao_Impl(this);
        }
        return _adminFeeTodayPaymentDetailsDao;
      }
    }
  }

  /**
   * No thread check happens here; whether main-thread use is rejected is decided when the DAO's
   * methods reach the database.
   */
  @Override
  AdminFeeDetailsDao getAdminFeeDetailsDao() {
    if (_adminFeeDetailsDao != null) {
      return _adminFeeDetailsDao;
    } else {
      synchronized(this) {
        if(_adminFeeDetailsDao == null) {
          _adminFeeDetailsDao = new AdminFeeDetailsDao_Impl(this);
        }
        return _adminFeeDetailsDao;
      }
    }
  }

  /**
   * The first null check could be dropped without changing results, but then every call would take
   * the lock; keeping it means later calls do not block.
   */
  @Override
  RemarkDao getRemarkDao() {
    if (_remarkDao != null) {
      return _remarkDao;
    } else {
      synchronized(this) {
        if(_remarkDao == null) {
          _remarkDao = new RemarkDao_Impl(this);
        }
        return _remarkDao;
      }
    }
  }

  /**
   * If construction fails, the exception propagates to the caller and the field stays null. A
   * later call repeats the construction.
   */
  @Override
  AttendanceStatusDao getAttendanceStatusDao() {
    if (_attendanceStatusDao != null) {
      return _attendanceStatusDao;
    } else {
      synchronized(this) {
        if(_attendanceStatusDao == null) {
          _attendanceStatusDao = new AttendanceStatusDao_Impl(this);
        }
        return _attendanceStatusDao;
      }
    }
  }

  /**
   * Built from this database like the other DAOs, so its work runs on the connection opened by the
   * helper from createOpenHelper.
   */
  @Override
  AcademicDao getAcademicDao() {
    if (_academicDao != null) {
      return _academicDao;
    } else {
      synchronized(this) {
        if(_academicDao == null) {
          _academicDao = new AcademicDao_Impl(this);
        }
        return _academicDao;
      }
    }
  }

  /**
   * The inner check reads the field again under the lock; without it, two racing threads could
   * each store a different MessageDao and callers would briefly hold different instances.
   */
  @Override
  MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same lazy pattern. Nothing ties the getter to the Transport table; that mapping lives in the
   * DAO implementation.
   */
  @Override
  TransportDao getTransportDao() {
    if (_transportDao != null) {
      return _transportDao;
    } else {
      synchronized(this) {
        if(_transportDao == null) {
          _transportDao = new TransportDao_Impl(this);
        }
        return _transportDao;
      }
    }
  }

  /**
   * Each call after the first costs one volatile read, which is why the getter can be called
   * freely rather than cached by callers.
   */
  @Override
  MyStudentDao getMyStudentDao() {
    if (_myStudentDao != null) {
      return _myStudentDao;
    } else {
      synchronized(this) {
        if(_myStudentDao == null) {
          _myStudentDao = new MyStudentDao_Impl(this);
        }
        return _myStudentDao;
      }
    }
  }

  /**
   * Assignment happens inside synchronized(this), and the write becomes visible to other threads'
   * unlocked reads through the volatile field.
   */
  @Override
  CommunicationTypeDao getCommunicationTypeDao() {
    if (_communicationTypeDao != null) {
      return _communicationTypeDao;
    } else {
      synchronized(this) {
        if(_communicationTypeDao == null) {
          _communicationTypeDao = new CommunicationTypeDao_Impl(this);
        }
        return _communicationTypeDao;
      }
    }
  }

  /**
   * The value returned inside the lock is the field, not a local variable, so it reflects
   * whichever thread stored it first.
   */
  @Override
  TeacherListDao getTeacherListDao() {
    if (_teacherListDao != null) {
      return _teacherListDao;
    } else {
      synchronized(this) {
        if(_teacherListDao == null) {
          _teacherListDao = new TeacherListDao_Impl(this);
        }
        return _teacherListDao;
      }
    }
  }

  /**
   * Same lazy pattern. The calendar table's lowercase name matters only to SQL and the tracker,
   * not to this getter.
   */
  @Override
  CalendarDao getCalendarDao() {
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }

  /**
   * The first call to any getter may race with calls to others; the shared lock orders those first
   * constructions one at a time.
   */
  @Override
  SyllabusDao getSyllabusDao() {
    if (_syllabusDao != null) {
      return _syllabusDao;
    } else {
      synchronized(this) {
        if(_syllabusDao == null) {
          _syllabusDao = new SyllabusDao_Impl(this);
        }
        return _syllabusDao;
      }
    }
  }

  /**
   * The returned object is reused across threads, so the DAO implementation is relied on to be
   * usable concurrently.
   */
  @Override
  DownloadsDao getDownloadsDao() {
    if (_downloadsDao != null) {
      return _downloadsDao;
    } else {
      synchronized(this) {
        if(_downloadsDao == null) {
          _downloadsDao = new DownloadsDao_Impl(this);
        }
        return _downloadsDao;
      }
    }
  }

  /**
   * Like its siblings, this method only builds and caches a DAO and contains no SQL of its own.
   */
  @Override
  LeavesDao getLeavesDao() {
    if (_leavesDao != null) {
      return _leavesDao;
    } else {
      synchronized(this) {
        if(_leavesDao == null) {
          _leavesDao = new LeavesDao_Impl(this);
        }
        return _leavesDao;
      }
    }
  }

  /**
   * On the first call the field goes from null to an instance exactly once per database object,
   * whatever the number of calling threads.
   */
  @Override
  NewsDao getNewsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  /**
   * Calling this before the database file is opened is allowed; opening happens later, when the
   * DAO first needs a connection.
   */
  @Override
  AchievementDao getAchievementDao() {
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  /**
   * The else branch contains both the second check and the return, so the lock is released only
   * after the caller has its instance.
   */
  @Override
  OtherInfoDao getOtherInfoDao() {
    if (_otherInfoDao != null) {
      return _otherInfoDao;
    } else {
      synchronized(this) {
        if(_otherInfoDao == null) {
          _otherInfoDao = new OtherInfoDao_Impl(this);
        }
        return _otherInfoDao;
      }
    }
  }

  /**
   * The field is private and written only here; tests that need a different DAO must subclass or
   * replace the database, not the field.
   */
  @Override
  BirthDayDao getBirthDayDao() {
    if (_birthDayDao != null) {
      return _birthDayDao;
    } else {
      synchronized(this) {
        if(_birthDayDao == null) {
          _birthDayDao = new BirthDayDao_Impl(this);
        }
        return _birthDayDao;
      }
    }
  }

  /**
   * Follows the shared pattern: an unlocked volatile read, then the lock, a re-check and
   * construction.
   */
  @Override
  MeetingRemarkDao getMeetingRemarkDao() {
    if (_meetingRemarkDao != null) {
      return _meetingRemarkDao;
    } else {
      synchronized(this) {
        if(_meetingRemarkDao == null) {
          _meetingRemarkDao = new MeetingRemarkDao_Impl(this);
        }
        return _meetingRemarkDao;
      }
    }
  }

  /**
   * MyAssignedDao_Impl receives the same database reference as every other DAO, so all DAOs share
   * one open helper.
   */
  @Override
  MyAssignedDao getMyAssignedDao() {
    if (_myAssignedDao != null) {
      return _myAssignedDao;
    } else {
      synchronized(this) {
        if(_myAssignedDao == null) {
          _myAssignedDao = new MyAssignedDao_Impl(this);
        }
        return _myAssignedDao;
      }
    }
  }

  /**
   * If two threads call this for the first time together, one constructs the DAO while the other
   * waits, then returns the stored instance.
   */
  @Override
  MyDayDao getMyDayDao() {
    if (_myDayDao != null) {
      return _myDayDao;
    } else {
      synchronized(this) {
        if(_myDayDao == null) {
          _myDayDao = new MyDayDao_Impl(this);
        }
        return _myDayDao;
      }
    }
  }

  /**
   * No argument is passed besides the database, so the DAO has no per-call configuration and one
   * shared instance suffices.
   */
  @Override
  InspectionDao getInspectionDao() {
    if (_inspectionDao != null) {
      return _inspectionDao;
    } else {
      synchronized(this) {
        if(_inspectionDao == null) {
          _inspectionDao = new InspectionDao_Impl(this);
        }
        return _inspectionDao;
      }
    }
  }

  /**
   * Same lazy pattern. Clearing tables or reopening does not replace this instance, because
   * nothing in this class resets the field.
   */
  @Override
  FamilyListDao getFamilyListDao() {
    if (_familyListDao != null) {
      return _familyListDao;
    } else {
      synchronized(this) {
        if(_familyListDao == null) {
          _familyListDao = new FamilyListDao_Impl(this);
        }
        return _familyListDao;
      }
    }
  }

  /**
   * The method is an override, so the parent's declaration fixes both its name and its return
   * type.
   */
  @Override
  AdminAttendanceDao getAdminAttendanceDao() {
    if (_adminAttendanceDao != null) {
      return _adminAttendanceDao;
    } else {
      synchronized(this) {
        if(_adminAttendanceDao == null) {
          _adminAttendanceDao = new AdminAttendanceDao_Impl(this);
        }
        return _adminAttendanceDao;
      }
    }
  }

  /**
   * The synchronized block is entered only on the slow path, keeping the steady-state cost of this
   * getter to one field read.
   */
  @Override
  SavedMessageDao getSavedMessageDao() {
    if (_savedMessageDao != null) {
      return _savedMessageDao;
    } else {
      synchronized(this) {
        if(_savedMessageDao == null) {
          _savedMessageDao = new SavedMessageDao_Impl(this);
        }
        return _savedMessageDao;
      }
    }
  }

  /**
   * Behaves exactly like the other getters. Any change to the locking scheme should be applied to
   * all of them together to keep them consistent.
   */
  @Override
  FeeReceiptDao getFeeReceiptDao() {
    if (_feeReceiptDao != null) {
      return _feeReceiptDao;
    } else {
      synchronized(this) {
        if(_feeReceiptDao == null) {
          _feeReceiptDao = new FeeReceiptDao_Impl(this);
        }
        return _feeReceiptDao;
      }
    }
  }

  /**
   * Once this returns, the same LeaveTypeDao is returned to every later caller, on any thread.
   */
  @Override
  LeaveTypeDao getLeaveTypeDao() {
    if (_leaveTypeDao != null) {
      return _leaveTypeDao;
    } else {
      synchronized(this) {
        if(_leaveTypeDao == null) {
          _leaveTypeDao = new LeaveTypeDao_Impl(this);
        }
        return _leaveTypeDao;
      }
    }
  }

  /**
   * The cached DAO is created lazily, so a feature that never uses sales data never constructs
   * this object.
   */
  @Override
  SalesItemDao getSalesItemDao() {
    if (_salesItemDao != null) {
      return _salesItemDao;
    } else {
      synchronized(this) {
        if(_salesItemDao == null) {
          _salesItemDao = new SalesItemDao_Impl(this);
        }
        return _salesItemDao;
      }
    }
  }

  /**
   * Construction happens under the database monitor, so it must not wait on another thread that
   * itself needs this lock.
   */
  @Override
  InfirmaryVisitDao getInfirmaryVisitDao() {
    if (_infirmaryVisitDao != null) {
      return _infirmaryVisitDao;
    } else {
      synchronized(this) {
        if(_infirmaryVisitDao == null) {
          _infirmaryVisitDao = new InfirmaryVisitDao_Impl(this);
        }
        return _infirmaryVisitDao;
      }
    }
  }

  /**
   * Unlike the uniqueId tables, BannerInfo keys on id, but that difference lives in the DAO and
   * entity, not in this getter.
   */
  @Override
  BannerDao getBannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  /**
   * Same double-checked creation, with no difference in behaviour from the getters above.
   */
  @Override
  GroupDataDao getGroupDataDao() {
    if (_groupDataDao != null) {
      return _groupDataDao;
    } else {
      synchronized(this) {
        if(_groupDataDao == null) {
          _groupDataDao = new GroupDataDao_Impl(this);
        }
        return _groupDataDao;
      }
    }
  }

  /**
   * The null test and the store refer to the same field; a misspelled field in a copied getter
   * would silently build a new DAO on every call.
   */
  @Override
  DefaultModelDao getDefaultModelDao() {
    if (_defaultModelDao != null) {
      return _defaultModelDao;
    } else {
      synchronized(this) {
        if(_defaultModelDao == null) {
          _defaultModelDao = new DefaultModelDao_Impl(this);
        }
        return _defaultModelDao;
      }
    }
  }

  /**
   * Returns the cached implementation through its interface type, like every other getter in this
   * class.
   */
  @Override
  ImprestAccountDao getImprestAccountDao() {
    if (_imprestAccountDao != null) {
      return _imprestAccountDao;
    } else {
      synchronized(this) {
        if(_imprestAccountDao == null) {
          _imprestAccountDao = new ImprestAccountDao_Impl(this);
        }
        return _imprestAccountDao;
      }
    }
  }

  /**
   * The DAO's lifetime is tied to this database object; closing the database does not clear the
   * field.
   */
  @Override
  PersonalDetailsDao getPersonalDetailsDao() {
    if (_personalDetailsDao != null) {
      return _personalDetailsDao;
    } else {
      synchronized(this) {
        if(_personalDetailsDao == null) {
          _personalDetailsDao = new PersonalDetailsDao_Impl(this);
        }
        return _personalDetailsDao;
      }
    }
  }

  /**
   * If this getter is reached from several threads at start-up, only one EventsDao_Impl is
   * constructed.
   */
  @Override
  EventsDao getEventsDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }

  /**
   * Last DAO getter. It pairs with the final cached field and follows the same double-checked
   * pattern as every getter above.
   */
  @Override
  SubEventDataDao getSubEventDataDao() {
    if (_subEventDataDao != null) {
      return _subEventDataDao;
    } else {
      synchronized(this) {
        if(_subEventDataDao == null) {
          _subEventDataDao = new SubEventDataDao_Impl(this);
        }
        return _subEventDataDao;
      }
    }
  }
}
