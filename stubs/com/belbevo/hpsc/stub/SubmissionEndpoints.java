/*
 * Registers the achievement, requisition-approval and consent-form routes on the server, all
 * reading and changing the JSON held under server.data, so anything posted is seen by later
 * requests. Lookups scan a list and match one field as a string. When nothing matches, find gives
 * an empty JsonObject, so fields read from it come out null rather than failing. Uploads append to
 * a list, and a new achievement's id is the list's size plus one. A requisition update is taken
 * only from its approverid and only while its statusid is "1". A consent answer is refused once
 * one exists for that formid and studentprofileid.
 */
package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the school server's achievements and their form's choices (AchievementService),
 * requisition approvals (AlertAndApprovalsService) and consent forms (ConsentService). Computed from the seed's
 * "achievements", "requisitions" and "consentForms"; what the app sends is kept there. A
 * requisition is answered once, and a consent form once by each student; a second answer is
 * refused.
 */
final class SubmissionEndpoints {
    private static final String SUCCESSFUL = "successful";

    private SubmissionEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject achievements = server.data.getAsJsonObject("achievements");
        JsonObject requisitions = server.data.getAsJsonObject("requisitions");
        JsonObject consent = server.data.getAsJsonObject("consentForms");

        server.route("/mobapps/studentachivementdata", request -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject achievement : all(achievements, "list")) {
                JsonArray students = find(achievements, "groups", "id", field(achievement, "groupid")).getAsJsonArray("students");
                if (students != null && students.contains(new JsonPrimitive(String.valueOf(request.get("studentprofileid")))))
                    rows.add(row(achievements, achievement));
            }
            return map("achievement_array", rows);
        });
        server.route("/mobile/StudentAchivement", request -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject achievement : all(achievements, "list"))
                if (Objects.equals(field(achievement, "academicyearid"), request.get("academicyearid"))) {
                    Map<String, Object> row = row(achievements, achievement);
                    row.put("group_name", field(find(achievements, "groups", "id", field(achievement, "groupid")), "name"));
                    rows.add(row);
                }
            return map("achievement_array", rows);
        });
        server.route("/mobile/AchivementMasterData", request -> {
            List<Object> groups = new ArrayList<>();
            for (JsonObject group : all(achievements, "groups"))
                groups.add(map("id", field(group, "id"), "name", field(group, "name")));
            return map("group_array", groups, "academic_array", achievements.get("years"), "activity_group_array", achievements.get("activityGroups"),
                    "activity_array", achievements.get("activities"), "activity_level_array", achievements.get("levels"));
        });
        server.route("/mobile/uploadAchivement", request -> {
            JsonObject achievement = new JsonObject();
            achievement.addProperty("id", String.valueOf(achievements.getAsJsonArray("list").size() + 1));
            for (String name : new String[]{"groupid", "academicyearid", "activityid", "levelid", "position_no", "description", "remarks",
                    "activitydate", "employeeid", "filename"})
                achievement.addProperty(name, request.get(name));
            achievements.getAsJsonArray("list").add(achievement);
            return SUCCESSFUL;
        });

        server.route("/mobile/Inventory_Approval_Requisitions", request -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject requisition : all(requisitions, "list"))
                if (Objects.equals(field(requisition, "approverid"), request.get("employeeid")))
                    rows.add(map("id", field(requisition, "id"), "requisition_no", field(requisition, "requisition_no"), "type", field(requisition, "type"),
                            "requested_by", field(requisition, "requested_by"), "date", field(requisition, "date"),
                            "status", field(find(requisitions, "statuses", "id", field(requisition, "statusid")), "name"),
                            "remarks", field(requisition, "remarks")));
            return map("requisition_array", rows);
        });
        server.route("/mobile/Requisition_Items", request ->
                map("item_array", find(requisitions, "list", "id", request.get("requistionid")).get("items")));
        server.route("/mobile/Update_Approval_Requisitions", request -> {
            JsonObject requisition = find(requisitions, "list", "id", request.get("id"));
            if (!Objects.equals(request.get("employeeid"), field(requisition, "approverid")))
                return "No such requisition awaits you";
            if (!"1".equals(field(requisition, "statusid")))
                return "This requisition has already been answered";
            requisition.addProperty("statusid", request.get("statusid"));
            requisition.addProperty("remarks", request.get("remarks"));
            return SUCCESSFUL;
        });

        server.route("/mobile/ConsentForms", request -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject form : all(consent, "forms"))
                if (Objects.equals(field(form, "domainid"), request.get("domainid"))) {
                    JsonObject answer = answer(consent, field(form, "id"), request.get("studentprofileid"));
                    rows.add(map("id", field(form, "id"), "heading", field(form, "heading"), "declaration", field(form, "declaration"),
                            "remark", field(form, "remark"), "version", field(form, "version"),
                            "status", answer == null ? "pending" : field(answer, "status")));
                }
            return map("consent_form_array", rows);
        });
        server.route("/mobile/SubmitConsentForm", request -> {
            if (answer(consent, request.get("formid"), request.get("studentprofileid")) != null)
                return "This consent form has already been answered";
            JsonObject answer = new JsonObject();
            for (String name : new String[]{"formid", "studentprofileid", "status", "version", "remarks", "date", "printedname"})
                answer.addProperty(name, request.get(name));
            consent.getAsJsonArray("answers").add(answer);
            return SUCCESSFUL;
        });
    }

    /** An achievement as the app lists it, with its activity's and level's names. */
    private static Map<String, Object> row(JsonObject achievements, JsonObject achievement) {
        return map("id", field(achievement, "id"),
                "activity_name", field(find(achievements, "activities", "id", field(achievement, "activityid")), "name"),
                "level", field(find(achievements, "levels", "id", field(achievement, "levelid")), "name"),
                "position_no", field(achievement, "position_no"), "description", field(achievement, "description"),
                "activity_date", field(achievement, "activitydate"), "image_file_name", field(achievement, "filename"));
    }

    private static JsonObject answer(JsonObject consent, String formId, String studentProfileId) {
        for (JsonObject answer : all(consent, "answers"))
            if (Objects.equals(field(answer, "formid"), formId) && Objects.equals(field(answer, "studentprofileid"), studentProfileId))
                return answer;
        return null;
    }

    private static List<JsonObject> all(JsonObject data, String list) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list))
            objects.add(element.getAsJsonObject());
        return objects;
    }

    private static JsonObject find(JsonObject data, String list, String name, String value) {
        for (JsonObject object : all(data, list))
            if (Objects.equals(field(object, name), value))
                return object;
        return new JsonObject();
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
