/*
 * Streams the response body in 8 KB chunks on the worker thread into the target file. The one
 * result is either the path or the caught exception, and onPostExecute tells them apart by type.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into targetPath off the main thread and tells the listener on the main thread:
 * success with the file's path, or failure with the cause. A cancelled task tells nothing, and a
 * failed or cancelled one leaves no partial file.
 */
public class DownloadFileTask extends AsyncTask<Void, Void, Object> {

    public interface DownloadStatusListener {
        void onDownloadSuccess(Object filePath);

        void onDownloadFailure(Object error);
    }

    private final String url;
    private final String targetPath;
    private final DownloadStatusListener listener;

    public DownloadFileTask(Context context, String url, String targetPath, DownloadStatusListener listener) {
        this.url = url;
        this.targetPath = targetPath;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Void... nothing) {
        File target = new File(targetPath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Integer division keeps only the hundreds digit: 200 or 206 pass, 304 or 404 fail.
            if (connection.getResponseCode() / 100 != 2)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; a cancel stops the loop after the
                // current chunk.
                for (int n; (n = in.read(buffer)) > 0 && !isCancelled(); )
                    out.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            // A cancelled task still returns the path, but AsyncTask then calls onCancelled
            // instead of onPostExecute, so the listener hears nothing.
            if (isCancelled())
                target.delete();
            return targetPath;
        } catch (Exception e) {
            // Any failure, including a file that cannot be opened, removes whatever was written
            // and becomes the failure result.
            target.delete();
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Exception)
            listener.onDownloadFailure(result);
        else
            listener.onDownloadSuccess(result);
    }
}
