package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/**
 * The event-day calls: the conference's events and the registration for one, the profile photo
 * upload, the photos and the circulars. Data: the seed's "eventDay" (events, registrations,
 * persons, photos by the address they are served at, circulars).
 */
class EventDayEndpoints {
    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("eventDay");

        server.route("/mobile/FrontOfficeEvents", request -> {
            JsonObject reply = new JsonObject();
            reply.add("front_office_event_array", data.getAsJsonArray("events"));
            return reply;
        });

        // One registration a person (by mobile) for an event, and at most one sub event in all.
        server.route("/mobile/FrontOfficeEventRegistration", request -> {
            JsonObject event = find(data.getAsJsonArray("events"), "eventId", request.get("events"));
            if (event == null)
                return "No such event";
            JsonArray registrations = data.getAsJsonArray("registrations");
            for (JsonElement element : registrations) {
                JsonObject registration = element.getAsJsonObject();
                if (!registration.get("mobile").getAsString().equals(request.get("mobile")))
                    continue;
                if (registration.get("events").getAsString().equals(request.get("events")))
                    return "You have already registered for this event";
                JsonObject joined = find(data.getAsJsonArray("events"), "eventId", registration.get("events").getAsString());
                if (event.has("parentEventId") && joined != null && joined.has("parentEventId"))
                    return "You have reached your sub event limit";
            }
            JsonObject registration = new JsonObject();
            for (String field : new String[]{"events", "name", "gender", "age", "mobile", "email"})
                registration.addProperty(field, request.get(field));
            registration.addProperty("registrationNo", "REG-" + (registrations.size() + 1));
            registrations.add(registration);
            return "successful";
        });

        // An image replaces the person's stored photo; anything else is turned away.
        server.route("/mobile/updateProfileImage", request -> {
            JsonObject person = find(data.getAsJsonArray("persons"), "id", request.get("personId"));
            if (person == null)
                return "Unknown person";
            byte[] image = request.files.get("image_1");
            String type = request.get("type");
            if (image == null || image.length == 0 || type == null || !type.startsWith("image/"))
                return "Only an image can be uploaded";
            person.addProperty("imageURL", "/photos/" + person.get("id").getAsString() + "/" + request.get("content"));
            data.getAsJsonObject("photos").addProperty(person.get("imageURL").getAsString(), Base64.getEncoder().encodeToString(image));
            servePhoto(server, person.get("imageURL").getAsString(), image);
            return "successful";
        });
        for (Map.Entry<String, JsonElement> photo : data.getAsJsonObject("photos").entrySet())
            servePhoto(server, photo.getKey(), Base64.getDecoder().decode(photo.getValue().getAsString()));

        server.route("/mobapps/teacher/circularservices", request -> {
            JsonObject reply = new JsonObject();
            reply.add("circulars", data.getAsJsonArray("circulars"));
            return reply;
        });
    }

    private static void servePhoto(SchoolServer server, String address, byte[] image) {
        server.route(address, request -> image);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value))
                return object;
        }
        return null;
    }
}
