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
            for (JsonElement e : data.getAsJsonArray("studentRecords")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("studentname").getAsString().toLowerCase().contains(name)
                        && (sectionId == null || s.get("sectionid").getAsString().equals(sectionId)))
                    found.add(s);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", found);
            return reply;
        });
        server.route("/mobapps/studentcontactdata", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("attenders"))
                if (e.getAsJsonObject().get("studentprofileid").getAsString().equals(request.get("studentprofileid")))
                    list.add(e);
            JsonObject reply = new JsonObject();
            reply.add("data", list);
            return reply;
        });
        server.route("/mobile/updateParentImage", request -> {
            byte[] photo = request.files.values().stream().findFirst().orElse(null);
            for (JsonElement e : data.getAsJsonArray("attenders")) {
                JsonObject a = e.getAsJsonObject();
                if (photo != null && photo.length > 0
                        && a.get("studentprofileid").getAsString().equals(request.get("studentprofileid"))
                        && a.get("relationtypename").getAsString().equalsIgnoreCase(request.get("type"))) {
                    int version = a.has("photoversion") ? a.get("photoversion").getAsInt() + 1 : 1;
                    a.addProperty("photoversion", version);
                    a.addProperty("photo", Base64.getEncoder().encodeToString(photo));
                    a.addProperty("imagepath", server.getUrl() + "uploads/attender" + a.get("id").getAsString() + "_" + version + ".jpg");
                    return "Image updated";
                }
            }
            return "Image not updated: no such contact or no image";
        });
    }

    /** The student record with this profile id, or null. */
    static JsonObject student(JsonObject data, String studentProfileId) {
        for (JsonElement e : data.getAsJsonArray("studentRecords"))
            if (e.getAsJsonObject().get("studentprofileid").getAsString().equals(studentProfileId))
                return e.getAsJsonObject();
        return null;
    }
}
