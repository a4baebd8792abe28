package com.belbevo.hpsc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the school server's visitor meetings (VisitorService). The seed's "visitors" holds
 * the "statuses" by id and the "meetings", each with the staff member ("employeeid") the visitor
 * asks for. An answer (statusid "2" accept, "3" reject) is kept on the meeting it names when that
 * meeting is the asking staff member's; any other is left out. The reply is that staff member's
 * meetings, each with its status name.
 */
final class VisitorEndpoints {
    private VisitorEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("visitors");
        server.route("/mobapps/visitorservices", request -> meetings(data, request.get("id"), request.get("statusid"), request.get("employeeid")));
    }

    private static List<JsonObject> meetings(JsonObject data, String id, String statusId, String employeeId) {
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("meetings")) {
            JsonObject meeting = element.getAsJsonObject();
            if (!meeting.get("employeeid").getAsString().equals(employeeId))
                continue;
            if (meeting.get("id").getAsString().equals(id) && ("2".equals(statusId) || "3".equals(statusId)))
                meeting.addProperty("statusid", statusId);
            JsonObject answer = meeting.deepCopy();
            answer.add("status_name", data.getAsJsonObject("statuses").get(meeting.get("statusid").getAsString()));
            meetings.add(answer);
        }
        return meetings;
    }
}
