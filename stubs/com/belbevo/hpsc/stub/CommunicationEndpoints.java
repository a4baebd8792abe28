package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * Communication: a user's inbox, what compose picks from (teachers, class sections, groups,
 * communication types; for students and parents the communication map), the student list of the
 * sections and groups asked for, the saved messages, and sending. Data: "communication" in the
 * seed. A message is addressed to "employee:<id>" or "student:<id>" keys; one sent is kept and
 * shows in its recipients' inboxes. A send with no recipient or no text is refused.
 */
class CommunicationEndpoints {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("communication");
        JsonArray messages = data.getAsJsonArray("messages");
        JsonArray students = data.getAsJsonArray("students");

        server.route("/mobapps/communication/inbox", request -> {
            String key = (isStaff(request.get("usertype")) ? "employee:" : "student:") + request.get("userid");
            JsonArray inbox = new JsonArray();
            for (int i = messages.size() - 1; i >= 0; i--)
                if (messages.get(i).getAsJsonObject().getAsJsonArray("to").contains(new JsonPrimitive(key)))
                    inbox.add(messages.get(i));
            JsonObject reply = new JsonObject();
            reply.add("comunicationdata", inbox);
            reply.add("sms_array", new JsonArray());
            return reply;
        });

        server.route("/mobapps/communication/composedata", request -> {
            String userType = request.get("usertype");
            JsonObject reply = new JsonObject();
            if (!isStaff(userType)) {
                reply.add("maps", data.get("maps"));
                return reply;
            }
            JsonArray classes = new JsonArray();
            for (JsonElement section : data.getAsJsonArray("classes"))
                if ("admin".equals(userType) || ids(section.getAsJsonObject().getAsJsonArray("teachers")).contains(request.get("userid")))
                    classes.add(section);
            reply.add("teachers", data.get("teachers"));
            reply.add("classes", classes);
            reply.add("groups", data.get("groups"));
            reply.add("types", data.get("types"));
            return reply;
        });

        server.route("/mobapps/studentlist", request -> {
            List<String> sections = split(request.get("classids"));
            List<String> groups = split(request.get("groupids"));
            JsonArray list = new JsonArray();
            for (JsonElement item : students) {
                JsonObject student = item.getAsJsonObject();
                if (!sections.isEmpty() && !sections.contains(student.get("section").getAsString())) continue;
                if (!groups.isEmpty() && ids(student.getAsJsonArray("groups")).stream().noneMatch(groups::contains)) continue;
                list.add(student);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", list);
            return reply;
        });

        server.route("/mobapps/communication/savedmessages", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement text : data.getAsJsonArray("savedMessages")) {
                JsonObject saved = new JsonObject();
                saved.add("smsValue", text);
                list.add(saved);
            }
            return list;
        });

        server.route("/mobapps/communication/staffsend", request -> {
            boolean toStudents = "1".equals(request.get("sendertype"));
            JsonArray to = new JsonArray();
            for (String id : split(request.get(toStudents ? "studentids" : "teacherids")))
                to.add((toStudents ? "student:" : "employee:") + id);
            // A staff send names no sender, so the message comes from "Staff".
            return keep(messages, request, to, "Staff");
        });

        server.route("/mobapps/communication/studentsend", request -> {
            JsonArray to = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("maps"))
                if (item.getAsJsonObject().get("key").getAsString().equals(request.get("mapid")))
                    for (String id : ids(item.getAsJsonObject().getAsJsonArray("employees")))
                        to.add("employee:" + id);
            String from = "Student " + request.get("userid");
            for (JsonElement item : students)
                if (item.getAsJsonObject().get("id").getAsString().equals(request.get("userid")))
                    from = item.getAsJsonObject().get("name").getAsString();
            return keep(messages, request, to, from);
        });
    }

    /** Keeps a sent message for its recipients; none, or no text, is refused. */
    private static String keep(JsonArray messages, SchoolServer.Request request, JsonArray to, String from) {
        if (to.size() == 0)
            return "no recipient";
        String text = request.get("message");
        if (text == null || text.trim().isEmpty())
            return "message is required";
        JsonObject message = new JsonObject();
        message.addProperty("id", messages.size() + 1);
        message.addProperty("subject", request.get("subject"));
        message.addProperty("message", text);
        message.addProperty("from_name", from);
        message.addProperty("date", LocalDate.now().format(DATE));
        message.addProperty("filename", request.get("filename"));
        message.addProperty("statusid", 0);
        message.add("to", to);
        messages.add(message);
        return "data saved";
    }

    private static boolean isStaff(String userType) {
        return "teacher".equals(userType) || "admin".equals(userType);
    }

    private static List<String> split(String ids) {
        return ids == null || ids.trim().isEmpty() ? Arrays.asList() : Arrays.asList(ids.split(","));
    }

    private static List<String> ids(JsonArray array) {
        String[] ids = new String[array.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = array.get(i).getAsString();
        return Arrays.asList(ids);
    }
}
