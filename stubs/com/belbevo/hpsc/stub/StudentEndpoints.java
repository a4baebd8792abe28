package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The admin's student search ("studentRecords"), a student's authorised contacts ("attenders")
 * and a new photo for one of them, which replaces the old one.
 */
class StudentEndpoints {
    static void register(SchoolServer server) {
        JsonObject data = server.data;
        server.route("/mobapps/management/studentservice", request -> {
            String name = request.get("name") == null ? "" : request.get("name").toLowerCase();
            String sectionId = request.get("sectionid");
            JsonArray found = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("studentRecords")) {
                JsonObject student = element.getAsJsonObject();
                if (student.get("studentname").getAsString().toLowerCase().contains(name)
                        && (sectionId == null || student.get("sectionid").getAsString().equals(sectionId)))
                    found.add(student);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", found);
            return reply;
        });
        server.route("/mobapps/studentcontactdata", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("attenders"))
                if (element.getAsJsonObject().get("studentprofileid").getAsString().equals(request.get("studentprofileid")))
                    list.add(element);
            JsonObject reply = new JsonObject();
            reply.add("data", list);
            return reply;
        });
        server.route("/mobile/updateParentImage", request -> {
            byte[] photo = request.files.values().stream().findFirst().orElse(null);
            for (JsonElement element : data.getAsJsonArray("attenders")) {
                JsonObject attender = element.getAsJsonObject();
                if (photo != null && photo.length > 0
                        && attender.get("studentprofileid").getAsString().equals(request.get("studentprofileid"))
                        && attender.get("relationtypename").getAsString().equalsIgnoreCase(request.get("type"))) {
                    int version = attender.has("photoversion") ? attender.get("photoversion").getAsInt() + 1 : 1;
                    attender.addProperty("photoversion", version);
                    attender.addProperty("photo", Base64.getEncoder().encodeToString(photo));
                    attender.addProperty("imagepath", server.getUrl() + "uploads/attender" + attender.get("id").getAsString() + "_" + version + ".jpg");
                    return "Image updated";
                }
            }
            return "Image not updated: no such contact or no image";
        });
    }

    /** The student record with this profile id, or null. */
    static JsonObject student(JsonObject data, String studentProfileId) {
        for (JsonElement element : data.getAsJsonArray("studentRecords"))
            if (element.getAsJsonObject().get("studentprofileid").getAsString().equals(studentProfileId))
                return element.getAsJsonObject();
        return null;
    }
}
