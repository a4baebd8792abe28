/*
 * JUnit rule shared by the screen tests. before() starts the school server stub and writes its URL
 * into both ServerData and the DomainLookupUrl preference, so the app's requests go to it. It also
 * clears static state that would otherwise carry over from an earlier test. after() stops the
 * server. await is the polling loop the tests use so that asynchronous work reaches the main
 * looper before they assert.
 */
package com.belbevo.hpsc;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.belbevo.hpsc.stub.SchoolServer;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in school server on a free port for one test and points the app at it.
 */
public class ServerRule extends ExternalResource {
    /**
     * Public so tests can edit server.data before launching a screen, or stop the server to take
     * it offline.
     */
    public SchoolServer server;

    @Override
    protected void before() throws Throwable {
        // Retrofit and OkHttp take the host for Android by this name, as on a device: replies then
        // reach their callbacks on the main thread, not on OkHttp's.
        System.setProperty("java.vm.name", "Dalvik");
        server = SchoolServer.start();
        ServerData.getInstance().setBaseUrl(server.getUrl());
        PreferenceService.getInstance().put("DomainLookupUrl", server.getUrl());
        // A process of its own: no launch of an earlier test is pending.
        PreferenceService.appLaunched = false;
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: server replies and database results come
     * back on other threads and are handed to the main one.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Thirty seconds in total. Each pass sleeps 20 ms so background threads can progress, then
        // drains the main looper so their posted callbacks run before the condition is checked
        // again.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            // fail throws, which is the only way out of the loop besides the condition holding.
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
