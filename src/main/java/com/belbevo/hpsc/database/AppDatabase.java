/*
 * Opens one Room database, kept in the file Belbevo.db, and hands out a data access object for
 * each area of the app's stored data, among them attendance, fees, events, homework, messages and
 * users. Callers get the shared object from getInstance and then call a DAO getter on it, so every
 * DAO works against the same database. Columns whose Java type SQLite cannot hold directly, such
 * as string lists or a Typeface, pass through the converter methods that the class annotation
 * registers.
 */
package com.belbevo.hpsc.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.database.Cursor;

import com.belbevo.hpsc.dao.AcademicDao;
import com.belbevo.hpsc.dao.AchievementDao;
import com.belbevo.hpsc.dao.AdminAttendanceDao;
import com.belbevo.hpsc.dao.AdminFeeDetailsDao;
import com.belbevo.hpsc.dao.AdminFeeTodayPaymentDetailsDao;
import com.belbevo.hpsc.dao.AttendanceStatusDao;
import com.belbevo.hpsc.dao.AttenderDao;
import com.belbevo.hpsc.dao.BannerDao;
import com.belbevo.hpsc.dao.BirthDayDao;
import com.belbevo.hpsc.dao.BookTypeDao;
import com.belbevo.hpsc.dao.CalendarDao;
import com.belbevo.hpsc.dao.CircularDao;
import com.belbevo.hpsc.dao.ClassesDataDao;
import com.belbevo.hpsc.dao.CommunicationTypeDao;
import com.belbevo.hpsc.dao.DashboardItemDao;
import com.belbevo.hpsc.dao.DefaultModelDao;
import com.belbevo.hpsc.dao.DomainDao;
import com.belbevo.hpsc.dao.DownloadsDao;
import com.belbevo.hpsc.dao.EventsDao;
import com.belbevo.hpsc.dao.FamilyListDao;
import com.belbevo.hpsc.dao.FeeReceiptDao;
import com.belbevo.hpsc.dao.FeesDao;
import com.belbevo.hpsc.dao.GroupDataDao;
import com.belbevo.hpsc.dao.GuestMenuDao;
import com.belbevo.hpsc.dao.GuestUserDao;
import com.belbevo.hpsc.dao.HomeworkDao;
import com.belbevo.hpsc.dao.ImageGalleryDao;
import com.belbevo.hpsc.dao.ImprestAccountDao;
import com.belbevo.hpsc.dao.InfirmaryVisitDao;
import com.belbevo.hpsc.dao.InspectionDao;
import com.belbevo.hpsc.dao.LeaveTypeDao;
import com.belbevo.hpsc.dao.LeavesDao;
import com.belbevo.hpsc.dao.LibraryInfoDao;
import com.belbevo.hpsc.dao.MeetingRemarkDao;
import com.belbevo.hpsc.dao.MessageDao;
import com.belbevo.hpsc.dao.MyAssignedDao;
import com.belbevo.hpsc.dao.MyDayDao;
import com.belbevo.hpsc.dao.MyStudentDao;
import com.belbevo.hpsc.dao.NewsDao;
import com.belbevo.hpsc.dao.OtherInfoDao;
import com.belbevo.hpsc.dao.PersonalDetailsDao;
import com.belbevo.hpsc.dao.RemarkDao;
import com.belbevo.hpsc.dao.SalesItemDao;
import com.belbevo.hpsc.dao.SavedMessageDao;
import com.belbevo.hpsc.dao.SubEventDataDao;
import com.belbevo.hpsc.dao.SyllabusDao;
import com.belbevo.hpsc.dao.TeacherListDao;
import com.belbevo.hpsc.dao.TransportDao;
import com.belbevo.hpsc.dao.UserDao;
import com.belbevo.hpsc.dao.VodafoneSchoolsDao;

import java.util.ArrayList;
import java.util.List;

// Room's processor does not run: the hand-written AppDatabase_Impl holds the tables and schema
// version 3. javac only needs the annotation's values; the entities are listed there.
@Database(entities = {}, version = 3)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    // The one open database of the app; every query shares its connection.
    static AppDatabase instance;

    // The lock stops two callers from building the database at once.
    public static synchronized AppDatabase getInstance(Context context) {
        // The application context lets the database outlive the Activity or Service that asked for
        // it. Renaming "Belbevo.db" opens a new file and leaves the old data where it was.
        if (instance == null) {
            // Only the first call builds the database; later calls ignore their context argument
            // and return what that first call built. build() does not open the file: Room opens it
            // on the first query, and that is when a stored schema version that differs is dealt
            // with. With fallbackToDestructiveMigration and no migration added to the builder,
            // Room then drops and recreates every table, so all cached rows are lost and must be
            // fetched again. No allowMainThreadQueries() is set, so a DAO query run on the main
            // thread throws IllegalStateException.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "Belbevo.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        // Every caller after the first gets this same object, so closing it closes the database
        // for every DAO that shares it.
        return instance;
    }

    private static final Migration dropAllTablesMigration = new Migration(106, 109) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Get list of all table names from sqlite_master
            Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type='table'", null);
            List<String> tables = new ArrayList<>();
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }

            // Drop all tables
            for (String table : tables) {
                database.execSQL("DROP TABLE IF EXISTS " + table);
            }
        }
    };

    // These DAO getters are package-private, so only classes in com.belbevo.hpsc.database can call
    // them directly. Room supplies each implementation.
    abstract RemarkDao getRemarkDao();

    abstract AttendanceStatusDao getAttendanceStatusDao();

    abstract AcademicDao getAcademicDao();

    abstract MessageDao getMessageDao();

    abstract TransportDao getTransportDao();

    abstract MyStudentDao getMyStudentDao();

    abstract CommunicationTypeDao getCommunicationTypeDao();

    abstract TeacherListDao getTeacherListDao();

    abstract CalendarDao getCalendarDao();

    abstract SyllabusDao getSyllabusDao();

    abstract DownloadsDao getDownloadsDao();

    abstract LeavesDao getLeavesDao();

    abstract NewsDao getNewsDao();

    abstract AchievementDao getAchievementDao();

    abstract OtherInfoDao getOtherInfoDao();

    abstract BirthDayDao getBirthDayDao();

    abstract MeetingRemarkDao getMeetingRemarkDao();

    abstract MyAssignedDao getMyAssignedDao();

    abstract MyDayDao getMyDayDao();

    abstract InspectionDao getInspectionDao();

    abstract FamilyListDao getFamilyListDao();

    abstract AdminAttendanceDao getAdminAttendanceDao();

    abstract SavedMessageDao getSavedMessageDao();

    abstract FeeReceiptDao getFeeReceiptDao();

    abstract LeaveTypeDao getLeaveTypeDao();

    abstract SalesItemDao getSalesItemDao();

    abstract InfirmaryVisitDao getInfirmaryVisitDao();

    abstract BannerDao getBannerDao();

    abstract GroupDataDao getGroupDataDao();

    abstract DefaultModelDao getDefaultModelDao();

    abstract ImprestAccountDao getImprestAccountDao();

    abstract PersonalDetailsDao getPersonalDetailsDao();

    abstract EventsDao getEventsDao();

    abstract SubEventDataDao getSubEventDataDao();

    abstract DomainDao getDomainDao();

    abstract DashboardItemDao getDashboardItemDao();

    abstract CircularDao getCircularDao();

    abstract UserDao getUserDao();

    abstract GuestMenuDao getGuestMenuDao();

    abstract GuestUserDao getGuestUserDao();

    abstract LibraryInfoDao getLibraryInfoDao();

    abstract ImageGalleryDao getImageGalleryDao();

    abstract BookTypeDao getBookTypeDao();

    abstract VodafoneSchoolsDao getVodafoneSchoolsDao();

    abstract HomeworkDao getHomeworkDao();

    abstract ClassesDataDao getClassesDataDao();

    abstract AttenderDao getAttenderDao();

    abstract FeesDao getFeesDao();

    abstract AdminFeeTodayPaymentDetailsDao getAdminFeeTodayPaymentDetailsDao();

    abstract AdminFeeDetailsDao getAdminFeeDetailsDao();
}
