package com.belbevo.hpsc.database;

import android.widget.Toast;

import com.belbevo.hpsc.MainApplication;

import io.reactivex.functions.Consumer;

/**
 * Shows the error message as a short toast using the application context.
 */
final class ToastErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Toast.makeText(MainApplication.getInstance(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
