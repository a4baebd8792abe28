package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fees: a student's fee account, receipts and the receipt documents, the reports of online
 * payments, and the admin's seven-day fee and admission summaries and today's collection. Data:
 * "fees" in the seed (students, receipts, admissions, payments). A reported payment is kept; a
 * paid one (a gateway's success code, for a known student: the order id starts with the student's
 * profile id and "_") adds a receipt dated today, once per order, which counts in the collection.
 */
class FeeEndpoints {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final List<String> PAID_CODES = Arrays.asList("0", "01", "200", "ok");

    static void register(SchoolServer server) {
        JsonObject fees = server.data.getAsJsonObject("fees");
        JsonArray students = fees.getAsJsonArray("students");
        JsonArray receipts = fees.getAsJsonArray("receipts");

        server.route("/mobapps/studentfeedata", request -> {
            JsonObject student = find(students, "studentprofileid", request.get("studentprofileid"));
            if (student == null) student = find(students, "studentid", request.get("studentid"));
            return student == null ? "{}" : student;
        });

        server.route("/mobapps/studentfeereceipts", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : receipts) {
                JsonObject receipt = item.getAsJsonObject();
                if (!receipt.get("studentprofileid").getAsString().equals(request.get("studentprofileid"))) continue;
                JsonObject row = receipt.deepCopy();
                row.addProperty("receipt_print_path", "mobapps/feereceipt?receiptno=" + receipt.get("receiptno").getAsString());
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", list);
            return reply;
        });

        server.route("/mobapps/feereceipt", request -> {
            JsonObject receipt = find(receipts, "receiptno", request.get("receiptno"));
            return receipt == null ? "no such receipt" : "Fee receipt " + receipt.get("receiptno").getAsString()
                    + "\nDate: " + receipt.get("date").getAsString() + "\nAmount: " + receipt.get("payable_amount").getAsString()
                    + "\nPaid by: " + receipt.get("paymenttype").getAsString() + "\n";
        });

        server.route("/mobapps/updatepaymentstatus", request -> {
            String orderId = String.valueOf(request.get("orderid"));
            JsonObject payment = new JsonObject();
            request.params.forEach(payment::addProperty);
            fees.getAsJsonArray("payments").add(payment);
            JsonObject student = find(students, "studentprofileid", orderId.split("_")[0]);
            boolean paid = student != null && PAID_CODES.contains(String.valueOf(request.get("responsecode")).trim().toLowerCase());
            JsonObject receipt = find(receipts, "orderid", orderId);
            if (paid && receipt == null) {
                receipt = new JsonObject();
                receipt.addProperty("studentprofileid", student.get("studentprofileid").getAsString());
                receipt.addProperty("orderid", orderId);
                receipt.addProperty("receiptno", "R" + (receipts.size() + 1));
                receipt.addProperty("date", LocalDate.now().format(DATE));
                receipt.addProperty("payable_amount", request.get("amount"));
                receipt.addProperty("paymenttype", "Online");
                receipts.add(receipt);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", paid ? "success" : "fail");
            reply.addProperty("redirect_path", paid ? "mobapps/feereceipt?receiptno=" + receipt.get("receiptno").getAsString() : "");
            return reply;
        });

        // The collection: receipts by payment type over the week up to todate.
        server.route("/mobapps/MobileFeeSummaryReport", request ->
                summary(receipts, "paymenttype", "payable_amount", request.get("todate"), null));

        server.route("/mobapps/MobileAdmissionSummaryReport", request ->
                summary(fees.getAsJsonArray("admissions"), "class", null, request.get("todate"), request.get("academicyearid")));

        server.route("/mobapps/management/todayfee", request -> {
            JsonArray today = new JsonArray();
            for (JsonElement item : receipts) {
                JsonObject receipt = item.getAsJsonObject();
                if (!receipt.get("date").getAsString().equals(LocalDate.now().format(DATE))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", today.size() + 1);
                row.addProperty("amount", receipt.get("payable_amount").getAsString());
                row.addProperty("name", find(students, "studentprofileid", receipt.get("studentprofileid").getAsString()).get("name").getAsString());
                today.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("data", today);
            return reply;
        });
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items)
            if (item.getAsJsonObject().has(key) && item.getAsJsonObject().get(key).getAsString().equals(value))
                return item.getAsJsonObject();
        return null;
    }

    /**
     * The seven days up to toDate as labels and one series per value of seriesKey: the sum of
     * amountKey (or the count, without one) on each day. No rows in those days: no labels.
     */
    private static JsonObject summary(JsonArray rows, String seriesKey, String amountKey, String toDate, String academicYearId) {
        LocalDate to = LocalDate.parse(toDate, DATE);
        List<String> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) days.add(to.minusDays(i).format(DATE));
        Map<String, double[]> series = new LinkedHashMap<>();
        for (JsonElement item : rows) {
            JsonObject row = item.getAsJsonObject();
            int day = days.indexOf(row.get("date").getAsString());
            if (day < 0 || (academicYearId != null && !academicYearId.isEmpty() && !academicYearId.equals(row.get("academicyearid").getAsString())))
                continue;
            series.computeIfAbsent(row.get(seriesKey).getAsString(), k -> new double[7])[day] += amountKey == null ? 1 : row.get(amountKey).getAsDouble();
        }
        JsonObject reply = new JsonObject();
        JsonArray labels = new JsonArray(), lines = new JsonArray();
        if (!series.isEmpty()) days.forEach(labels::add);
        series.forEach((label, values) -> {
            JsonObject line = new JsonObject();
            line.addProperty("label", label);
            JsonArray points = new JsonArray();
            for (double value : values) points.add(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
            line.add("values", points);
            lines.add(line);
        });
        reply.add("category_array", labels);
        reply.add("admission_array", lines);
        return reply;
    }
}
