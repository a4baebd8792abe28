/*
 * close forces the file open, closes the database and clears the static instance, so the next
 * AppDatabase.getInstance builds a new one. With no instance it does nothing.
 */
package com.belbevo.hpsc.database;

/**
 * For tests of any package: AppDatabase keeps one open database for the life of the JVM, while
 * Robolectric gives every test a new application and files directory. Call close() after a test
 * that used the database, so the next test opens its own file.
 */
public final class TestDatabase {
    private TestDatabase() {
    }

    public static void close() {
        if (AppDatabase.instance != null) {
            // Opened through first: Room's close waits on a late save that is opening the file,
            // and that save waits on the close.
            AppDatabase.instance.getOpenHelper().getWritableDatabase();
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
