/*
 * JUnit rule that sends RxJava's io scheduler to one single-threaded executor for the test, so
 * database tasks run in submission order and can be waited on. flush queues an empty task and
 * blocks on it, which returns only after every earlier task has finished. after restores RxJava's
 * plugins, stops the thread and closes TestDatabase.
 */
package com.belbevo.hpsc.activities;

import android.os.Looper;

import com.belbevo.hpsc.database.TestDatabase;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For screens that store rows and read them back a moment later: the database's io work runs on
 * one thread, and await lets each earlier save finish before it moves the clock on and runs the
 * main looper.
 */
public class DatabaseRule extends ExternalResource {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        io.shutdownNow();
        TestDatabase.close();
    }

    /** Waits for the saves made so far. */
    public void flush() throws Exception {
        io.submit(() -> { }).get();
    }

    /**
     * Checks every 20 ms for up to ten seconds. Each pass flushes the io thread, then advances the
     * main looper by 100 ms so results posted from io reach the views.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
            flush();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
