package com.belbevo.hpsc.database;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belbevo.hpsc.MainApplication;

import io.reactivex.functions.Consumer;

/**
 * Shows the error message as a short toast using the application context. The errors come from
 * the io thread, so the toast is posted to the main thread, the only one that can show it.
 */
final class ToastErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(final Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainApplication.getInstance(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
