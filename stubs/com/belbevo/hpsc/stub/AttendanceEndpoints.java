/*
 * register binds each attendance path to a handler that rebuilds its answer from the attendance
 * object on every request, so edits to that object's contents show up in later answers. Handlers
 * select marks by one field with marks and resolve ids with find, which gives an empty object when
 * nothing matches. An unknown id therefore yields null fields, not an error. TreeMaps order
 * departments, months and count rows by key, and LinkedHashMaps keep each answer's fields in the
 * order they are given.
 */
package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the school server's attendance answers (AttendanceService, AdminAttendanceService).
 * Each answer is computed from the seed's "attendance" data: statuses, departments, staff, classes
 * with their sections, students, and the marks of each day ("staffDays", "studentDays"). Counts
 * are the number of the marks they summarise.
 */
final class AttendanceEndpoints {
    private static final String PRESENT = "1";

    private AttendanceEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("attendance");
        server.route("/mobapps/management/attendanceservice", request -> staffOfDay(data, request.get("date")));
        server.route("/mobile/EmployeeAttendanceService", request -> staffOfDepartment(data, request.get("departmentid"), request.get("date")));
        server.route("/mobile/EmployeeAttendance", request -> teacherMonths(data, request.get("employeeid")));
        server.route("/mobapps/studentattendancedata", request -> {
            String studentId = request.get("studentid");
            if (studentId == null)
                studentId = field(find(data, "students", "studentprofileid", request.get("studentprofileid")), "studentid");
            return days(data, marks(data, "studentDays", "studentid", studentId));
        });
        server.route("/mobile/SchoolAttendanceService", request -> studentCounts(data, request.params, "statusid"));
        server.route("/mobile/SchoolClassAttendanceService", request -> studentCounts(data, request.params, "classid"));
        server.route("/mobile/SchoolSectionAttendanceService", request -> studentCounts(data, request.params, "sectionid"));
        server.route("/mobile/SchoolStudentAttendanceService", request -> studentCounts(data, request.params, "studentid"));
    }

    /** The departments' present and absent staff of the date, and the absent ones. */
    private static Map<String, Object> staffOfDay(JsonObject data, String date) {
        Map<String, Map<String, Object>> departments = new TreeMap<>();
        List<Map<String, Object>> absent = new ArrayList<>();
        for (JsonObject mark : marks(data, "staffDays", "date", date)) {
            JsonObject employee = find(data, "staff", "employeeid", field(mark, "employeeid"));
            String department = field(find(data, "departments", "id", field(employee, "departmentid")), "name");
            Map<String, Object> counts = departments.computeIfAbsent(department, name -> map("department_name", name, "teacher_count", "0", "present", "0", "absent", "0"));
            boolean present = PRESENT.equals(field(mark, "statusid"));
            add(counts, "teacher_count");
            add(counts, present ? "present" : "absent");
            if (!present)
                absent.add(map("employee_name", field(employee, "name"), "employee_code", field(employee, "code"), "departmentname", department,
                        "leave_type", field(status(data, mark), "name"), "remarks", field(mark, "remarks")));
        }
        return map("department_data_array", new ArrayList<>(departments.values()), "absentArray", absent);
    }

    /** The marks of the date of the staff of one department. */
    private static Map<String, Object> staffOfDepartment(JsonObject data, String departmentId, String date) {
        List<Map<String, Object>> staff = new ArrayList<>();
        for (JsonObject mark : marks(data, "staffDays", "date", date)) {
            JsonObject employee = find(data, "staff", "employeeid", field(mark, "employeeid"));
            if (departmentId != null && departmentId.equals(field(employee, "departmentid")))
                staff.add(map("employee_name", field(employee, "name"), "employee_code", field(employee, "code"), "intime", field(mark, "intime"),
                        "outtime", field(mark, "outtime"), "status", field(status(data, mark), "name"), "status_color", field(status(data, mark), "color")));
        }
        return map("employee_att_array", staff);
    }

    /** A teacher's marks by month, newest first, each with its counts. */
    private static Map<String, Object> teacherMonths(JsonObject data, String employeeId) throws Exception {
        Map<String, List<JsonObject>> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject mark : marks(data, "staffDays", "employeeid", employeeId))
            months.computeIfAbsent(field(mark, "date").substring(0, 7), month -> new ArrayList<>()).add(mark);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> month : months.entrySet()) {
            Map<String, Object> entry = days(data, month.getValue());
            entry.put("month", new SimpleDateFormat("MMMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM", Locale.US).parse(month.getKey())));
            list.add(entry);
        }
        return map("months", list);
    }

    /** Marks as days, newest first, with the count of each status among them. */
    private static Map<String, Object> days(JsonObject data, List<JsonObject> marks) {
        marks.sort((a, b) -> field(b, "date").compareTo(field(a, "date")));
        List<Map<String, Object>> days = new ArrayList<>();
        for (JsonObject mark : marks)
            days.add(map("date", field(mark, "date"), "status", field(status(data, mark), "name"), "status_color", field(status(data, mark), "color"),
                    "intime", field(mark, "intime"), "outtime", field(mark, "outtime")));
        List<Map<String, Object>> summary = new ArrayList<>();
        for (JsonElement status : data.getAsJsonArray("statuses")) {
            int count = 0;
            for (JsonObject mark : marks)
                if (field(mark, "statusid").equals(field(status.getAsJsonObject(), "id")))
                    count++;
            summary.add(map("name", field(status.getAsJsonObject(), "name"), "count", String.valueOf(count)));
        }
        return map("summary", summary, "attendance", days);
    }

    /**
     * The students' marks of the date that match the status, class and section asked, counted by
     * the key of the next level down ({id, name, count}); students are listed without a count.
     */
    private static List<Map<String, Object>> studentCounts(JsonObject data, Map<String, String> asked, String key) {
        Map<String, Map<String, Object>> rows = new TreeMap<>();
        for (JsonObject mark : marks(data, "studentDays", "date", asked.get("date"))) {
            JsonObject student = find(data, "students", "studentid", field(mark, "studentid"));
            Map<String, String> values = new HashMap<>();
            values.put("statusid", field(mark, "statusid"));
            values.put("classid", field(student, "classid"));
            values.put("sectionid", field(student, "sectionid"));
            values.put("studentid", field(student, "studentid"));
            boolean matches = true;
            for (String filter : new String[]{"statusid", "classid", "sectionid"})
                matches &= asked.get(filter) == null || asked.get(filter).equals(values.get(filter));
            if (!matches)
                continue;
            String id = values.get(key);
            Map<String, Object> row = rows.computeIfAbsent(id, k -> map("id", k, "name", name(data, key, k)));
            if (!key.equals("studentid"))
                add(row, "count");
        }
        return new ArrayList<>(rows.values());
    }

    private static String name(JsonObject data, String key, String id) {
        switch (key) {
            case "statusid":
                return field(find(data, "statuses", "id", id), "name");
            case "classid":
                return field(find(data, "classes", "id", id), "name");
            case "sectionid":
                for (JsonElement schoolClass : data.getAsJsonArray("classes"))
                    for (JsonElement section : schoolClass.getAsJsonObject().getAsJsonArray("sections"))
                        if (id.equals(field(section.getAsJsonObject(), "id")))
                            return field(schoolClass.getAsJsonObject(), "name") + " " + field(section.getAsJsonObject(), "name");
                return null;
            default:
                return field(find(data, "students", "studentid", id), "name");
        }
    }

    private static JsonObject status(JsonObject data, JsonObject mark) {
        return find(data, "statuses", "id", field(mark, "statusid"));
    }

    /** The marks of one list whose field has the value asked. */
    private static List<JsonObject> marks(JsonObject data, String list, String name, String value) {
        List<JsonObject> marks = new ArrayList<>();
        for (JsonElement mark : data.getAsJsonArray(list))
            if (value != null && value.equals(field(mark.getAsJsonObject(), name)))
                marks.add(mark.getAsJsonObject());
        return marks;
    }

    private static JsonObject find(JsonObject data, String list, String name, String value) {
        List<JsonObject> found = marks(data, list, name, value);
        return found.isEmpty() ? new JsonObject() : found.get(0);
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Counts go out as strings, as the app's models take them. */
    private static void add(Map<String, Object> counts, String name) {
        counts.put(name, String.valueOf(Integer.parseInt((String) counts.getOrDefault(name, "0")) + 1));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
