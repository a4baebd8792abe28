package com.belbevo.hpsc.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the school server's birthdays (BirthdayService). The seed's "birthdays" holds the
 * "students" (name, class, section, photo) and the "staff" (name, department) with their dates of
 * birth; type "BIRTHDAY" answers the students', "STAFF_BIRTHDAY" the staff's, each with its day
 * of birth as "dd MMM" and the type asked.
 */
final class BirthdayEndpoints {
    private BirthdayEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("birthdays");
        server.route("/mobapps/birthdayservices", request -> birthdays(data, request.get("type")));
    }

    private static List<JsonObject> birthdays(JsonObject data, String type) throws Exception {
        List<JsonObject> birthdays = new ArrayList<>();
        String group = "BIRTHDAY".equals(type) ? "students" : "STAFF_BIRTHDAY".equals(type) ? "staff" : null;
        if (group == null)
            return birthdays;
        for (JsonElement element : data.getAsJsonArray(group)) {
            JsonObject person = element.getAsJsonObject();
            JsonObject birthday = new JsonObject();
            birthday.add("name", person.get("name"));
            birthday.addProperty("dob", new SimpleDateFormat("dd MMM", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(person.get("dob").getAsString())));
            birthday.add("classname", person.has("classname") ? person.get("classname") : person.get("department"));
            birthday.add("sectionname", person.get("sectionname"));
            birthday.add("studentimage", person.get("photo"));
            birthday.addProperty("type", type);
            birthdays.add(birthday);
        }
        return birthdays;
    }
}
