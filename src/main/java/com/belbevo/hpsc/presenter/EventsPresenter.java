/*
 * Sits between an events screen and EventsModel, plus a local database count of joined sub-events.
 * Construction starts fetching events; model results arrive in onValueWithKey, where event lists
 * are cut down to top-level events before going to the listener set by setListener, and
 * registration results pass through unchanged. filterEvents is the shared filter, picking events
 * by parent or program id according to a key string, and isAlreadyRegistered checks the model's
 * cached events for a program id.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.model.EventsModel;
import com.belbevo.hpsc.utils.DatabaseUtility;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventsPresenter implements DatabaseOperations.LocalDatabasePrimitiveData, Listeners.CommonListener {

    private EventsModel model;
    private Context context;
    private Listeners.CommonListener listener;

    public EventsPresenter(Context context) {
        this.context = context;
        model = new EventsModel();
        model.setListener(this);
        model.fetchEvents();
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(Object value) {
        listener.onValue(value);
    }

    /**
     * key goes to the model as given; the context is the one from construction.
     */
    public void fetchEvents(String key) {
        model.loadEvents(context, key);
    }


    public void registerForEvent(Map<String, String> mapParameter) {
        model.registerForEvent(context, mapParameter);
    }

    /**
     * values must hold at least two entries. Only a count whose key (the second entry) is
     * DatabaseUtility.JOINED_SUB_EVENT_LIST is forwarded, as FOR_JOINED_EVENT_COUNT.
     */
    @Override
    public void onValueLoaded(Object... values) {
        if (DatabaseUtility.JOINED_SUB_EVENT_LIST.equals(values[1])) {
            listener.onValueWithKey(values[0], "FOR_JOINED_EVENT_COUNT");
        }
    }

    /**
     * key must be a String or the cast throws ClassCastException. Keys other than the two below
     * are dropped.
     */
    @Override
    public void onValueWithKey(Object value, Object key) {

        String name = (String) key;

        if (name.equalsIgnoreCase("FOR_EVENT_LIST")) {
            // Only events with no parent event are sent on; a null or empty array is forwarded as
            // it is. Example: a parent and its two sub-events come out as the parent alone.
            List<EventsResponse.EventsData> eventsArray = ((EventsResponse) value).getFrontOfficeEventArray();
            if (eventsArray != null && eventsArray.size() > 0) {
                eventsArray = filterEvents(eventsArray, "", name);
            }
            listener.onValueWithKey(eventsArray, key);
        } else if (name.equalsIgnoreCase("FOR_EVENT_REGISTRATION")) {
            listener.onValueWithKey(value, key);
        }
    }


    /**
     * Labels are event names in list order; a list whose first element is not exactly
     * EventsResponse.EventsData gives an empty list.
     */
    public List<String> extractEventNames(Object list) {

        List<String> spinnerArray = new ArrayList<>();

        List<?> tempList = (List<?>) list;
        spinnerArray.clear();
        if (tempList != null && tempList.size() > 0) {
            if (tempList.get(0).getClass() == EventsResponse.EventsData.class) {
                for (int i = 0; i < tempList.size(); i++) {
                    EventsResponse.EventsData eventData = (EventsResponse.EventsData) tempList.get(i);
                    spinnerArray.add(eventData.getEventName());
                }
            }
        }
        return spinnerArray;
    }


    /**
     * Returns the fetched events whose parent event is set and whose parent id equals parentId
     * ignoring case; an empty result means no sub-events or nothing fetched yet.
     */
    public List<EventsResponse.EventsData> getSubEventsFor(String parentId) {
        return filterEvents(model.getFetchedEvents(), parentId, "PREPARE_DATA_FOR_SUB_EVENT");
    }


    /**
     * An unknown key returns an empty list, and id is not used for FOR_EVENT_LIST.
     */
    private List<EventsResponse.EventsData> filterEvents(List<EventsResponse.EventsData> eventsArray, String id, String key) {

        List<EventsResponse.EventsData> arrayList = new ArrayList<>();

        if (eventsArray != null && eventsArray.size() > 0) {

            for (EventsResponse.EventsData data : eventsArray) {

                if (key.equalsIgnoreCase("FOR_EVENT_LIST")) {

                    if (data.getParentEvent() == null) {
                        arrayList.add(data);
                    }
                } else if (key.equalsIgnoreCase("PREPARE_DATA_FOR_SUB_EVENT")) {

                    if (data.getParentEvent() != null && data.getParentEventId() != null) {
                        if (data.getParentEventId().equalsIgnoreCase(id)) {
                            arrayList.add(data);
                        }
                    }
                } else if (key.equalsIgnoreCase("CHECKING_IF_ALREADY_REGISTERED")) {

                    if (data.getProgramId() != null) {
                        if (data.getProgramId().equalsIgnoreCase(id)) {
                            arrayList.add(data);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * The count is not returned here; it is delivered later to onValueLoaded.
     */
    public void loadJoinedSubEventList() {
        DatabaseOperations.queryCount(this, R.string.getJoinedSubEventList, null);
    }


    /**
     * Scans the model's cached events and returns true on the first case-insensitive program id
     * match, false when none match or the cache is empty.
     */
    public boolean isAlreadyRegistered(String program_id) {
        List<EventsResponse.EventsData> eventsArray = model.getCachedEvents();
        if (eventsArray.size() > 0) {
            for (EventsResponse.EventsData data : eventsArray) {
                if (data.getProgramId() != null) {
                    if (data.getProgramId().equalsIgnoreCase(program_id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
