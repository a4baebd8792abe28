/*
 * Loads events from a remote service and from the local database, and reports to one shared
 * CommonListener. loadEvents and registerForEvent each show a progress dialog and enqueue an
 * asynchronous Retrofit call. They dismiss the dialog in either callback, then pass the body to
 * onValueWithKey with a tag, or pass null or the error message to onValue. fetchEvents starts an
 * asynchronous database query whose result arrives later through onListLoaded into cachedEvents,
 * while network results pile up in fetchedEvents. Both getters hand out the live lists.
 */
package com.belbevo.hpsc.model;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.services.EventsService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsModel implements DatabaseOperations.LocalDatabase {

    /**
     * Replaced as a whole by each non-empty database result of EventsData; a null, empty or
     * differently typed result leaves the previous contents in place.
     */
    private List<EventsResponse.EventsData> cachedEvents;
    /**
     * Only grows: each successful loadEvents appends and nothing here clears it, so two loads that
     * each return three events leave six entries.
     */
    private List<EventsResponse.EventsData> fetchedEvents;
    /**
     * Read when a callback runs, not when the call is enqueued, so a setListener call made while a
     * request is in flight decides who gets its answer.
     */
    private Listeners.CommonListener listener;

    public EventsModel() {
        this.cachedEvents = new ArrayList<>();
        this.fetchedEvents = new ArrayList<>();
    }

    public List<EventsResponse.EventsData> getCachedEvents() {
        return cachedEvents;
    }

    /**
     * The listener must be set before a response arrives, because both callbacks call it without a
     * check. The tag comes back unchanged in onValueWithKey so the caller can tell which request
     * answered.
     */
    public void loadEvents(final Context context, final String tag) {
        //Show progress dialog while getting events. Dismiss progress dialog respectively
        AppUtil.showProgressDialog(context, context.getString(R.string.getting_data));
        Call<EventsResponse> call = EventsService.getService().getEvents();
        call.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                AppUtil.dismissProgressDialog();
                listener.onValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                AppUtil.dismissProgressDialog();
                EventsResponse eventsResponse = response.body();
                if (eventsResponse != null) {
                    List<EventsResponse.EventsData> eventsArrayData = eventsResponse.getFrontOfficeEventArray();
                    if (eventsArrayData != null) {
                        fetchedEvents.addAll(eventsArrayData);
                    }
                    // onValueWithKey fires whenever a body is present, even if its event array is null.
                    listener.onValueWithKey(eventsResponse, tag);
                } else {
                    // Retrofit gives a null body for non-2xx replies, so HTTP errors land here as
                    // onValue(null), the same call a failure without a message produces.
                    listener.onValue(null);
                }
            }
        });
    }

    public void registerForEvent(Context context, Map<String, String> params) {
        //Show progress dialog while checking availabilty. Dismiss progress dialog respectively
        AppUtil.showProgressDialog(context, context.getString(R.string.checking_availability));
        Call<String> call = EventsService.getTextService().registerForEvent(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppUtil.dismissProgressDialog();
                listener.onValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppUtil.dismissProgressDialog();
                String dataString = response.body();
                if (dataString != null) {
                    // Fixed key, so a listener can tell a registration reply apart from an events
                    // reply that carries the caller's tag.
                    listener.onValueWithKey(dataString, "FOR_EVENT_REGISTRATION");
                } else {
                    listener.onValue(null);
                }
            }
        });
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onListLoaded(List<?> list) {
        if (list != null && list.size() > 0) {
            // Exact class match on the first element only (a subclass fails), so the whole list is
            // taken as EventsData on that single check.
            if (list.get(0).getClass() == EventsResponse.EventsData.class) {
                cachedEvents.clear();
                //Cast list to EventsData type and set value to cachedEvents
                cachedEvents.addAll((Collection<? extends EventsResponse.EventsData>) list);
            }
        }
    }

    public List<EventsResponse.EventsData> getFetchedEvents() {
        return fetchedEvents;
    }

    public void fetchEvents() {
        // Returns before the data is read; getCachedEvents still shows the old contents until
        // onListLoaded runs.
        DatabaseOperations.queryAsync(this, R.string.getEvents, "");
    }
}
