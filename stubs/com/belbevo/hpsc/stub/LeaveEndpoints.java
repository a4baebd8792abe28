package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Stand-in for the school server's leave answers (LeavesService), computed from the seed's "leave"
 * data: leave types, departments, employees (with their department and manager), students, and
 * the employees' and students' leaves. An applied leave is kept and listed back; one whose to
 * date is before its from date, or whose dates overlap a leave of the same employee that was not
 * rejected, is refused with the reason as the answer.
 */
final class LeaveEndpoints {
    private LeaveEndpoints() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data.getAsJsonObject("leave");
        server.route("/mobile/employee_leave/apply", request -> apply(server, data, request));
        server.route("/mobile/employee_leave/mine", request ->
                employeeLeaves(data, employee -> text(employee, "id").equals(request.get("employeeid"))));
        server.route("/mobile/employee_leave/team", request ->
                employeeLeaves(data, employee -> text(employee, "managerid").equals(request.get("employeeid"))));
        server.route("/mobile/employee_leave/department", request -> {
            String department = request.get("departmentid");
            return employeeLeaves(data, employee -> department == null || department.isEmpty() || text(employee, "departmentid").equals(department));
        });
        server.route("/mobile/student_leave/list", request -> studentLeaves(data, request));
        server.route("/mobile/leave_types", request -> data.get("types"));
        server.route("/mobile/departments", request -> data.get("departments"));
    }

    private static String apply(SchoolServer server, JsonObject data, SchoolServer.Request request) {
        JsonObject employee = find(data.getAsJsonArray("employees"), "id", request.get("employeeid"));
        if (employee == null)
            return "Unknown employee";
        Date from = date(request.get("fromdate")), to = date(request.get("todate"));
        if (from == null || to == null)
            return "The dates are not valid";
        if (to.before(from))
            return "The to date is before the from date";
        JsonArray leaves = data.getAsJsonArray("employeeLeaves");
        for (JsonElement element : leaves) {
            JsonObject leave = element.getAsJsonObject();
            if (text(leave, "employeeId").equals(request.get("employeeid")) && !"Rejected".equals(text(leave, "status"))
                    && !from.after(date(text(leave, "todate"))) && !to.before(date(text(leave, "fromdate"))))
                return "A leave is already applied for these dates";
        }
        JsonObject leave = new JsonObject();
        String id = String.valueOf(leaves.size() + 1);
        leave.addProperty("id", id);
        leave.addProperty("employeeId", request.get("employeeid"));
        for (String field : new String[]{"fromdate", "todate", "fromdayid", "todayid", "leavetypeid", "reason"})
            leave.addProperty(field, request.get(field));
        leave.addProperty("status", "Pending");
        leave.addProperty("statusid", "1");
        leave.addProperty("creation_date_time", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
        String fileName = request.get("filename");
        if (fileName != null && !fileName.isEmpty() && request.get("filecontent") != null && !request.get("filecontent").isEmpty())
            leave.addProperty("file_path", server.getUrl() + "leave_files/" + id + "/" + fileName);
        leaves.add(leave);
        return "successful";
    }

    /** The leaves of the employees the test accepts, each with the employee's name and code. */
    private static Object employeeLeaves(JsonObject data, Predicate<JsonObject> employees) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("employeeLeaves")) {
            JsonObject leave = element.getAsJsonObject().deepCopy();
            JsonObject employee = find(data.getAsJsonArray("employees"), "id", text(leave, "employeeId"));
            if (employee != null && employees.test(employee)) {
                leave.addProperty("employee_name", text(employee, "name"));
                leave.addProperty("employee_code", text(employee, "code"));
                list.add(leave);
            }
        }
        return Collections.singletonMap("data", list);
    }

    /** The leaves of one student of one academic year, or of the students whose class teacher asks. */
    private static Object studentLeaves(JsonObject data, SchoolServer.Request request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("studentLeaves")) {
            JsonObject leave = element.getAsJsonObject().deepCopy();
            JsonObject student = find(data.getAsJsonArray("students"), "studentprofileid", text(leave, "studentprofileid"));
            boolean asked = request.get("studentprofileid") != null
                    ? text(leave, "studentprofileid").equals(request.get("studentprofileid")) && text(leave, "academicyearid").equals(request.get("academicyearid"))
                    : student != null && text(student, "classteacherid").equals(request.get("employeeid"));
            if (asked && student != null) {
                leave.addProperty("studentname", text(student, "name"));
                leave.addProperty("classname", text(student, "classname"));
                leave.addProperty("sectionname", text(student, "sectionname"));
                list.add(leave);
            }
        }
        return Collections.singletonMap("data", list);
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array)
            if (text(element.getAsJsonObject(), field).equals(value))
                return element.getAsJsonObject();
        return null;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return text == null ? null : format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
