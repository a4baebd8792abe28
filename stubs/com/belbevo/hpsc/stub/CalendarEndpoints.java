package com.belbevo.hpsc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the school server's event calendar (CalendarService). The seed's "calendar" holds
 * the "events" (date, name, holiday flag, colour, type), each for an "audience" of "all",
 * "students" or "staff". Teachers get all the staff's and everyone's events; students the
 * students' and everyone's of the "month" and "year" asked.
 */
final class CalendarEndpoints {
    private CalendarEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("calendar");
        server.route("/mobapps/teacher/eventcalenderservices", request ->
                Collections.singletonMap("eventcalender", events(data, "staff", "")));
        server.route("/mobapps/studenteventdata", request -> Collections.singletonMap("studenteventcalender",
                events(data, "students", String.format("%04d-%02d", Integer.parseInt(request.get("year")), Integer.parseInt(request.get("month"))))));
    }

    private static List<JsonElement> events(JsonObject data, String audience, String month) {
        List<JsonElement> events = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject();
            String eventAudience = event.get("audience").getAsString();
            if ((eventAudience.equals("all") || eventAudience.equals(audience)) && event.get("eventdate").getAsString().startsWith(month))
                events.add(event);
        }
        return events;
    }
}
