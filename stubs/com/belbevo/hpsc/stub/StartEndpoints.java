package com.belbevo.hpsc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The app's start: the domain look-up by school code (seed "domains"; each record's base URL
 * is this server), OTP login and refresh (seed "logins" by mobile number; a request makes an OTP, kept under
 * "otps" as if sent by SMS, and a reply with the person and the events of "eventDay" comes only
 * for that code) and the app's latest version ("appVersion"). The circulars the dashboard counts
 * come from EventDayEndpoints.
 */
class StartEndpoints {
    static void register(SchoolServer server) {
        server.route("/mobapps/domainservice", request -> {
            JsonArray found = server.data.getAsJsonObject("domains").getAsJsonArray(request.get("school_code"));
            JsonArray domains = new JsonArray();
            if (found != null)
                for (JsonElement record : found) {
                    JsonObject domain = record.getAsJsonObject().deepCopy();
                    domain.addProperty("domain", server.getUrl());
                    domains.add(domain);
                }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", domains.size());
            reply.add("domains", domains);
            return reply;
        });
        server.route("/mobapps/otpservice", request -> {
            String mobile = request.get("mobileno");
            JsonObject login = server.data.getAsJsonObject("logins").getAsJsonObject(mobile);
            JsonObject refusal = new JsonObject();
            if (login == null) {
                refusal.addProperty("personDetails", "This mobile number is not registered");
                return refusal;
            }
            if (!server.data.has("otps")) server.data.add("otps", new JsonObject());
            JsonObject otps = server.data.getAsJsonObject("otps");
            // Without a code: a new one, sent to the mobile number (kept here), not in the reply.
            if (request.get("otp") == null) {
                otps.addProperty(mobile, String.valueOf(1000 + new Random().nextInt(9000)));
                JsonObject sent = new JsonObject();
                sent.addProperty("otpSent", true);
                return sent;
            }
            // With one (a login's verify, or a refresh): the person only for the code sent.
            if (!otps.has(mobile) || !otps.get(mobile).getAsString().equals(request.get("otp"))) {
                refusal.addProperty("personDetails", "Please enter valid OTP");
                return refusal;
            }
            JsonObject reply = login.deepCopy();
            reply.add("otp", otps.get(mobile));
            // The person of this mobile number, as the event day keeps them (one record a person).
            JsonObject eventDay = server.data.getAsJsonObject("eventDay");
            JsonArray persons = new JsonArray();
            for (JsonElement person : eventDay.getAsJsonArray("persons"))
                if (mobile.equals(person.getAsJsonObject().get("mobileNo").getAsString()))
                    persons.add(person);
            reply.add("personDetails", persons);
            // The event day's events, joined where this mobile number registered, and the joined
            // sub-events.
            JsonArray events = new JsonArray(), subEvents = new JsonArray();
            for (JsonElement event : eventDay.getAsJsonArray("events")) {
                JsonObject row = event.getAsJsonObject().deepCopy();
                row.addProperty("isJoined", false);
                for (JsonElement element : eventDay.getAsJsonArray("registrations")) {
                    JsonObject registration = element.getAsJsonObject();
                    if (registration.get("mobile").getAsString().equals(mobile) && row.get("eventId").equals(registration.get("events"))) {
                        row.add("registrationNo", registration.get("registrationNo"));
                        row.addProperty("isJoined", true);
                        if (row.has("parentEventId")) {
                            JsonObject subEvent = new JsonObject();
                            subEvent.add("subEventId", row.get("eventId"));
                            subEvent.add("subEventName", row.get("eventName"));
                            subEvents.add(subEvent);
                        }
                    }
                }
                events.add(row);
            }
            reply.add("eventDetails", events);
            reply.add("subEventArray", subEvents);
            return reply;
        });
        server.route("/mobapps/appversion", request -> server.data.get("appVersion").getAsString());
    }
}
