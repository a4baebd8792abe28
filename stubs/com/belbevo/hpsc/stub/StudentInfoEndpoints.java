package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Homework, news, library, transport and vehicle tracking, results and visitors. Data: the seed's
 * "homework" (by class and section), "news", "library" (books issued, the fine a day late),
 * "transport" (routes with their crew and the positions their vehicle reported, and the riders),
 * "results" (reports by group) and "visitors" (meetings and their statuses). A student is asked
 * by studentprofileid or studentid. Homework and reports with a "file" list its address and serve
 * its text there.
 */
final class StudentInfoEndpoints {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private StudentInfoEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data;
        server.route("/mobapps/studenthomework", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("homework")) {
                JsonObject homework = item.getAsJsonObject();
                if (homework.get("classid").getAsString().equals(request.get("classid")) && homework.get("sectionid").getAsString().equals(request.get("sectionid")))
                    list.add(withFile(homework, "mobapps/homeworkfile?id=", "path"));
            }
            return reply("data", list);
        });
        server.route("/mobapps/homeworkfile", request -> file(data.getAsJsonArray("homework"), request.get("id")));

        server.route("/mobapps/news", request -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("news"))
                news.add(item.getAsJsonObject());
            news.sort(Comparator.comparing((JsonObject item) -> date(item, "news_date")).reversed());
            JsonArray list = new JsonArray();
            news.forEach(list::add);
            return reply("data", list);
        });

        // The fine: each day a book is kept past its due date, up to its return or today.
        server.route("/mobapps/librarydata", request -> {
            JsonObject library = data.getAsJsonObject("library");
            JsonArray list = new JsonArray();
            for (JsonObject book : ofStudent(library.getAsJsonArray("books"), request)) {
                LocalDate end = book.get("returndate").getAsString().isEmpty() ? LocalDate.now() : date(book, "returndate");
                long late = Math.max(0, ChronoUnit.DAYS.between(date(book, "duedate"), end));
                JsonObject row = book.deepCopy();
                row.addProperty("bookfine", String.valueOf(late * library.get("finePerDay").getAsInt()));
                list.add(row);
            }
            return reply("data", list);
        });

        // The rider's routes, stops and times; the crew of the pickup route.
        server.route("/mobapps/transportdetails", request -> {
            JsonObject transport = data.getAsJsonObject("transport");
            for (JsonObject rider : ofStudent(transport.getAsJsonArray("riders"), request)) {
                JsonObject pickup = route(transport, rider.get("pickuprouteid").getAsString());
                JsonObject reply = rider.deepCopy();
                reply.addProperty("uniqueId", rider.get("studentprofileid").getAsInt());
                reply.addProperty("pickup_route", pickup.get("name").getAsString());
                reply.addProperty("drop_route", route(transport, rider.get("dropuprouteid").getAsString()).get("name").getAsString());
                for (String person : new String[]{"driver", "conductor"}) {
                    reply.add(person + "_name", pickup.get(person + "_name"));
                    reply.add(person + "_contactno", pickup.get(person + "_contactno"));
                }
                for (String attendant : new String[]{"first", "second"}) {
                    reply.add(attendant + "_incharge_name", pickup.get(attendant + "_incharge_name"));
                    reply.add(attendant + "_incharge_contactno", pickup.get(attendant + "_incharge_contactno"));
                }
                return reply;
            }
            return "null";
        });

        // Where the vehicle of the rider's pickup route has been.
        server.route("/mobapps/vehicletracking", request -> {
            JsonObject transport = data.getAsJsonObject("transport");
            JsonArray positions = new JsonArray();
            for (JsonObject rider : ofStudent(transport.getAsJsonArray("riders"), request))
                positions = route(transport, rider.get("pickuprouteid").getAsString()).getAsJsonArray("positions");
            return reply("data", positions);
        });

        server.route("/mobapps/studentresults", request -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject report : ofStudent(data.getAsJsonArray("results"), request))
                groups.computeIfAbsent(report.get("group").getAsString(), name -> new JsonArray()).add(withFile(report, "mobapps/reportfile?id=", "filepath"));
            JsonArray list = new JsonArray();
            groups.forEach((name, reports) -> {
                JsonObject group = new JsonObject();
                group.addProperty("report_group_name", name);
                group.add("report_array", reports);
                list.add(group);
            });
            return reply("resultGroupArray", list);
        });
        server.route("/mobapps/reportfile", request -> file(data.getAsJsonArray("results"), request.get("id")));

        server.route("/mobapps/studentvisitors", request -> {
            JsonObject visitors = data.getAsJsonObject("visitors");
            JsonArray list = new JsonArray();
            for (JsonObject meeting : ofStudent(visitors.getAsJsonArray("meetings"), request)) {
                JsonObject row = meeting.deepCopy();
                row.add("status_name", visitors.getAsJsonObject("statuses").get(meeting.get("statusid").getAsString()));
                list.add(row);
            }
            return reply("data", list);
        });
    }

    /** The rows of the student asked by studentprofileid or studentid. */
    private static List<JsonObject> ofStudent(JsonArray rows, SchoolServer.Request request) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement item : rows) {
            JsonObject row = item.getAsJsonObject();
            if (request.get("studentprofileid") != null ? same(row, "studentprofileid", request) : same(row, "studentid", request))
                mine.add(row);
        }
        return mine;
    }

    private static boolean same(JsonObject row, String key, SchoolServer.Request request) {
        return row.has(key) && row.get(key).getAsString().equals(request.get(key));
    }

    /** A copy of row that, when it has a file, gives the file's address under pathKey. */
    private static JsonObject withFile(JsonObject row, String address, String pathKey) {
        JsonObject copy = row.deepCopy();
        copy.remove("file");
        if (row.has("file"))
            copy.addProperty(pathKey, address + row.get("id").getAsString());
        return copy;
    }

    private static String file(JsonArray rows, String id) {
        for (JsonElement item : rows)
            if (item.getAsJsonObject().get("id").getAsString().equals(id) && item.getAsJsonObject().has("file"))
                return item.getAsJsonObject().get("file").getAsString();
        return "no such file";
    }

    private static JsonObject route(JsonObject transport, String id) {
        for (JsonElement item : transport.getAsJsonArray("routes"))
            if (item.getAsJsonObject().get("id").getAsString().equals(id))
                return item.getAsJsonObject();
        return null;
    }

    private static LocalDate date(JsonObject row, String key) {
        return LocalDate.parse(row.get(key).getAsString(), DATE);
    }

    private static JsonObject reply(String key, JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add(key, list);
        return reply;
    }
}
