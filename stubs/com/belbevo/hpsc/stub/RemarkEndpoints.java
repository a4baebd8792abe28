package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * Daily remarks: lists for a student, a teacher and the admin, the categories and types, the
 * students a teacher may remark on, and a remark sent (kept, one per student, in "remarks").
 */
class RemarkEndpoints {
    static void register(SchoolServer server) {
        JsonObject data = server.data;
        server.route("/mobapps/student/dailyremarks", request -> {
            JsonObject reply = new JsonObject();
            if (StudentEndpoints.student(data, request.get("studentprofileid")) == null) {
                reply.addProperty("message", "No such student");
                return reply;
            }
            reply.add("studentdailyremarks", remarks(data, "studentprofileid", request.get("studentprofileid"), null));
            return reply;
        });
        server.route("/mobapps/teacher/dailyremarks", request -> {
            JsonObject reply = new JsonObject();
            reply.add("teacherdailyremarks", remarks(data, "employeeid", request.get("employeeid"), request.get("academicyearid")));
            return reply;
        });
        server.route("/mobapps/management/dailyremarks", request -> {
            JsonObject reply = new JsonObject();
            reply.add("teacherdailyremarks", remarks(data, null, null, request.get("academicyearid")));
            return reply;
        });
        server.route("/mobapps/teacher/remarkcategories", request -> data.get("remarkCategories"));
        server.route("/mobapps/teacher/remarktypes", request -> data.get("remarkTypes"));
        server.route("/mobapps/teacher/remarkstudents", request -> {
            JsonArray students = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("studentRecords")) {
                JsonObject student = element.getAsJsonObject();
                if (!student.get("academicyearid").getAsString().equals(request.get("academicyearid")))
                    continue;
                JsonObject item = new JsonObject();
                item.add("id", student.get("studentprofileid"));
                item.add("admissionid", student.get("admissionno"));
                item.add("name", student.get("studentname"));
                students.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", students);
            return reply;
        });
        server.route("/mobapps/teacher/saveremark", request -> {
            String text = request.get("remarks");
            JsonObject category = byId(data.getAsJsonArray("remarkCategories"), request.get("categoryid"));
            JsonObject type = byId(data.getAsJsonArray("remarkTypes"), request.get("remarktypeid"));
            String ids = request.get("admissionids");
            if (text == null || text.trim().isEmpty() || category == null || type == null || ids == null || ids.isEmpty())
                return "Remark not saved: category, type, students and text are needed";
            List<String> admissionNos = Arrays.asList(ids.split(","));
            JsonArray stored = data.getAsJsonArray("remarks");
            JsonElement author = data.getAsJsonObject("remarkAuthors").get(request.get("employeeid"));
            int saved = 0;
            for (JsonElement element : data.getAsJsonArray("studentRecords")) {
                JsonObject student = element.getAsJsonObject();
                if (!admissionNos.contains(student.get("admissionno").getAsString()))
                    continue;
                JsonObject remark = new JsonObject();
                remark.addProperty("id", stored.size() + 1);
                remark.add("studentprofileid", student.get("studentprofileid"));
                remark.addProperty("employeeid", request.get("employeeid"));
                remark.addProperty("academicyearid", request.get("academicyearid"));
                remark.add("category", category.get("name"));
                remark.add("remarktype", type.get("name"));
                remark.addProperty("remarks", text.trim());
                remark.addProperty("remarksdate", LocalDate.now().toString());
                remark.addProperty("createdby", author == null ? "" : author.getAsString());
                remark.add("studentname", student.get("studentname"));
                remark.add("enrollmentno", student.get("admissionno"));
                remark.add("classname", student.get("classname"));
                remark.add("sectionname", student.get("sectionname"));
                stored.add(remark);
                saved++;
            }
            return saved == 0 ? "Remark not saved: no such student" : "Remark saved";
        });
    }

    /** The remarks whose key equals value (any, when key is null) in the academic year (any, when null). */
    private static JsonArray remarks(JsonObject data, String key, String value, String academicYearId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("remarks")) {
            JsonObject remark = element.getAsJsonObject();
            if ((key == null || remark.get(key).getAsString().equals(value))
                    && (academicYearId == null || remark.get("academicyearid").getAsString().equals(academicYearId)))
                list.add(remark);
        }
        return list;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement element : list)
            if (element.getAsJsonObject().get("id").getAsString().equals(id))
                return element.getAsJsonObject();
        return null;
    }
}
