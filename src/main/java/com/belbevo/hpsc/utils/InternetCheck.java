/*
 * A network that is down gives false at once; otherwise a TCP connect to the base URL's host
 * decides, and the network's type name is kept for the callback. Each instance runs only once, so
 * a new check needs a new object.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.belbevo.hpsc.MainApplication;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks, off the main thread, that a network is up and the school's server answers a connection,
 * then reports back on the main thread. Creating one starts the check.
 */
public class InternetCheck extends AsyncTask<Void, Void, Boolean> {
    public interface InternetStatus {
        void onInternetStatus(Boolean isConnected, String type);
    }

    private final InternetStatus listener;
    private String type = "";

    public InternetCheck(InternetStatus listener) {
        this.listener = listener;
        // AsyncTask requires execute on the main thread, so this constructor must be called there.
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return false;
        type = info.getTypeName();
        try (Socket socket = new Socket()) {
            Uri server = Uri.parse(ServerData.getInstance().getBaseUrl());
            int port = server.getPort() > 0 ? server.getPort() : "https".equals(server.getScheme()) ? 443 : 80;
            // Waits at most 5000 ms; a timeout or refusal lands in the catch and reports false,
            // and the socket is closed on both paths.
            socket.connect(new InetSocketAddress(server.getHost(), port), 5000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        listener.onInternetStatus(connected, type);
    }
}
