/*
 * Each run counts over only the first list passed to execute, on the worker thread, then stores
 * the count in a static field on the main thread and hands it to the listener with the mode as the
 * key. Any mode other than 0 takes the message branch. In mode 0 it also saves every fetched id,
 * comma-wrapped, in preferences.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.belbevo.hpsc.domains.tables.CircularModel;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.fragments.DashboardFragment;

import java.util.ArrayList;

/**
 * Counts a tile's badge off the main thread. Mode 0: the circulars not among those last seen
 * ("previousCircularsBackupForBadge"; the ids just fetched are kept under
 * "mainCircularsBackupForBadge") into DashboardFragment.badgeCount. Mode 2: the unread inbox
 * messages (status 0) into unreadMessages. The listener hears onValueWithKey(count, mode).
 */
public class BadgeCounterAsync extends AsyncTask<ArrayList<?>, Void, Integer> {
    public static int unreadMessages;

    private final int mode;
    private final Listeners.CommonListener listener;

    public BadgeCounterAsync(Context context, int mode, Listeners.CommonListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(ArrayList<?>... lists) {
        int count = 0;
        if (mode == 0) {
            String seen = PreferenceService.getInstance().getString("previousCircularsBackupForBadge");
            // The leading comma means each id is matched as ",id,", so id 12 does not match inside
            // ",112,". For seen ",3,5," and fetched ids 3 and 7, the count is 1 and ",3,7," is
            // stored.
            StringBuilder ids = new StringBuilder(",");
            for (Object circular : lists[0]) {
                String id = ((CircularModel.Circular) circular).id + ",";
                ids.append(id);
                // With nothing stored yet, every circular counts as new.
                if (seen == null || !seen.contains("," + id)) count++;
            }
            PreferenceService.getInstance().putString("mainCircularsBackupForBadge", ids.toString());
        } else {
            for (Object message : lists[0])
                if (((MessageResponseModel.Message) message).getStatusId() == 0) count++;
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (mode == 0) DashboardFragment.badgeCount = count;
        else unreadMessages = count;
        listener.onValueWithKey(count, mode);
    }
}
