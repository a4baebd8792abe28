package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the school server's image gallery (GalleryService). The seed's "gallery" holds the
 * classes (each with the "employeeids" of the teachers who teach it), the albums ("images": paths
 * of files) and the files themselves (base64, by path). A teacher is given the classes they teach;
 * everyone is given every album. An upload becomes a new album with its files; it is refused
 * without a class, with a class the teacher does not teach, without an album name or without an
 * image.
 */
final class GalleryEndpoints {
    private GalleryEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject gallery = server.data.getAsJsonObject("gallery");
        for (Map.Entry<String, JsonElement> file : gallery.getAsJsonObject("files").entrySet())
            serveFile(server, file.getKey(), file.getValue().getAsString());

        server.route("/mobapps/teacher/galleryclasses", request -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject item : classesOf(gallery, request.get("employeeid"))) {
                JsonObject entry = new JsonObject();
                entry.add("id", item.get("id"));
                entry.add("admissionid", item.get("id"));
                entry.add("name", item.get("name"));
                classes.add(entry);
            }
            return Collections.singletonMap("data", classes);
        });
        server.route("/mobapps/teacher/gallery", request -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonElement element : gallery.getAsJsonArray("albums")) {
                JsonObject album = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("groupid", album.get("groupid"));
                row.add("group_name", album.get("group_name"));
                JsonArray images = new JsonArray();
                for (JsonElement path : album.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("image_url", server.getUrl() + path.getAsString());
                    images.add(image);
                }
                row.add("group_image", images.size() > 0 ? images.get(0).getAsJsonObject().get("image_url") : null);
                row.add("images", images);
                albums.add(row);
            }
            return Collections.singletonMap("data", albums);
        });
        server.route("/mobapps/teacher/galleryupload", request -> {
            String classIds = request.get("classids");
            String name = request.get("groupname");
            List<String> taught = new ArrayList<>();
            for (JsonObject item : classesOf(gallery, request.get("employeeid")))
                taught.add(item.get("id").getAsString());
            // The images in part order: image_1, image_2, ...
            Map<String, byte[]> files = new TreeMap<>(request.files);
            if (classIds == null || classIds.isEmpty() || !taught.containsAll(Arrays.asList(classIds.split(",")))
                    || name == null || name.trim().isEmpty() || files.isEmpty())
                return Collections.singletonMap("status", "refused");
            JsonArray albums = gallery.getAsJsonArray("albums");
            String groupId = String.valueOf(albums.size() + 1);
            JsonObject album = new JsonObject();
            album.addProperty("groupid", groupId);
            album.addProperty("group_name", name.trim());
            album.addProperty("classids", classIds);
            album.addProperty("employeeid", request.get("employeeid"));
            JsonArray images = new JsonArray();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                String path = "gallery/" + groupId + "/" + file.getKey();
                String content = Base64.getEncoder().encodeToString(file.getValue());
                gallery.getAsJsonObject("files").addProperty(path, content);
                serveFile(server, path, content);
                images.add(path);
            }
            album.add("images", images);
            albums.add(album);
            return Collections.singletonMap("status", "success");
        });
    }

    private static List<JsonObject> classesOf(JsonObject gallery, String employeeId) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement element : gallery.getAsJsonArray("classes")) {
            JsonObject item = element.getAsJsonObject();
            if (employeeId != null && item.getAsJsonArray("employeeids").contains(new JsonPrimitive(Integer.valueOf(employeeId))))
                classes.add(item);
        }
        return classes;
    }

    private static void serveFile(SchoolServer server, String path, String content) {
        server.route("/" + path, request -> Base64.getDecoder().decode(content));
    }
}
