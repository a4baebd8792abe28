package com.belbevo.hpsc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the school server's downloads (DownloadsService) and the files they list. The seed's
 * "downloads" holds the files ("files": each for one class "classid", or for an "audience" of
 * "all" or "staff", in one "academicyearid") and the text of the ones the server holds
 * ("content", by path). A class is given its own and everyone's files, a request without a class
 * (staff) the staff's and everyone's. A listed file the server does not hold answers 404.
 */
final class DownloadsEndpoints {
    private DownloadsEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("downloads");
        server.route("/mobapps/downloadservices", request -> Collections.singletonMap("data",
                files(data, server.getUrl(), request.get("classid"), request.get("academicyearid"))));
        for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("content").entrySet())
            server.route("/" + file.getKey(), request -> file.getValue().getAsString());
    }

    private static List<JsonObject> files(JsonObject data, String url, String classId, String academicYearId) {
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject().deepCopy();
            String audience = file.has("audience") ? file.get("audience").getAsString() : "";
            boolean forUser = classId == null ? audience.equals("staff")
                    : file.has("classid") && file.get("classid").getAsString().equals(classId);
            if ((forUser || audience.equals("all")) && file.get("academicyearid").getAsString().equals(academicYearId)) {
                file.addProperty("weburl", url + file.get("path").getAsString());
                files.add(file);
            }
        }
        return files;
    }
}
