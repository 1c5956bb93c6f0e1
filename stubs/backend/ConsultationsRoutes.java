/* Part of the backend stand-in (not the real backend): the endpoints of the app's consultations part. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Chamber appointments, video consultations, promo codes and subscriptions. Doctors of the
 * booking come from the "doctors" collection, video-consultation doctors and their specialities
 * from "tm_doctors" and "tm_specialities"; bookings are stored in "appointments" and
 * "telemedicine", subscription plans are read from "subscription_plans" and a user's
 * subscriptions from "subscriptions". Billing (bKash, operator charging) answers unpaid: the
 * request is stored and the answer says the payment was not made.
 */
final class ConsultationsRoutes {
    private static final String API = "/api/v2/";
    private static final String AGENT = "/api/v1/";

    private ConsultationsRoutes() {
    }

    static void register(BackendStandIn b) {
        // Chamber appointments.
        b.route("GET", API + "doctors/([^/]+)", r -> doctorDetails(b, "doctors", r.match.group(1), r.param("appointment_date")));
        b.route("POST", API + "appointment/store", r -> {
            if (user(b, r.param("api_token")) == null) return status("401", "Unauthenticated");
            JsonObject appointment = new JsonObject();
            for (String key : new String[]{"api_token", "doctor_id", "doctor_schedule_id", "booking_date", "booking_time",
                    "appointment_for", "reason_for_appointment", "contact_to_whom", "patient_mobile", "visit_type",
                    "patient_name", "patient_email"}) {
                appointment.addProperty(key, r.param(key));
            }
            b.store.add("appointments", appointment);
            JsonObject answer = appointment.deepCopy();
            answer.remove("api_token");
            answer.addProperty("appointment_id", appointment.get("id").getAsString());
            JsonObject out = status("200", "success");
            out.add("appointment", answer);
            return out;
        });

        // Video consultations.
        b.route("GET", API + "specialities/tele-medicine/all", r -> {
            JsonObject out = status("200", "success");
            out.add("specialities", Store.array(b.store.all("tm_specialities")));
            return out;
        });
        b.route("GET", API + "telemedicine-doctors", r -> {
            String category = r.param("category");
            List<JsonObject> doctors = b.store.where("tm_doctors", o -> blank(category)
                    || (o.has("category") && o.get("category").getAsString().equals(category)));
            JsonObject out = status("200", "success");
            out.add("doctors", Store.array(page(doctors, r.param("page"), r.param("limit"))));
            JsonObject paginator = new JsonObject();
            int limit = number(r.param("limit"), doctors.size());
            paginator.addProperty("total_pages", limit == 0 ? 0 : (doctors.size() + limit - 1) / limit);
            paginator.addProperty("current_page", number(r.param("page"), 1));
            out.add("paginator", paginator);
            return out;
        });
        b.route("GET", API + "telemedicine-doctors/([^/]+)", r -> doctorDetails(b, "tm_doctors", r.match.group(1), r.param("appointment_date")));
        b.route("POST", API + "telemedicine/request/store", r -> {
            JsonObject user = user(b, r.param("api_token"));
            if (user == null) return status("401", "Unauthenticated");
            JsonObject request = new JsonObject();
            request.addProperty("api_token", r.param("api_token"));
            request.addProperty("booking_date", r.param("booking_date"));
            request.addProperty("booking_time", r.param("booking_time"));
            request.addProperty("customer_name", r.param("customer_name"));
            request.addProperty("customer_mobile", r.param("customer_mobile"));
            request.addProperty("age", r.param("age"));
            request.addProperty("doctor_id", r.param("doctor_id"));
            request.addProperty("doctor_name", r.param("doctor_name"));
            request.addProperty("doctor_schedule_id", r.param("doctor_schedule_id"));
            request.addProperty("speciality", r.param("speciality"));
            request.addProperty("chamber_visit_price_fee", r.param("payment_amount"));
            request.addProperty("promo_code", r.param("promo_code"));
            request.addProperty("visit_type", r.param("visit_type"));
            // Nothing is paid when the request is made: payment is a separate (unpaid) step.
            request.addProperty("payment_status", false);
            request.addProperty("chamber_fee", "unpaid");
            request.addProperty("booking_status", "pending");
            request.addProperty("current_status", "upcoming");
            b.store.add("telemedicine", request);
            JsonObject out = new JsonObject();
            out.addProperty("status_code", 200);
            out.addProperty("status", "success");
            out.add("telemedicine_request", withoutToken(request));
            return out;
        });
        // Instant video calls: the request names the doctor; its payment is billing (below).
        b.route("POST", API + "doctor-videocall-request", r -> {
            JsonObject doctor = b.store.find("doctors", "doctor_id", r.param("doctor_id"));
            if (user(b, r.param("api_token")) == null || doctor == null) {
                JsonObject out = status("404", "Not found");
                out.add("data", new JsonObject());
                return out;
            }
            JsonObject call = fields(r, "api_token", "patient_id", "doctor_id");
            call.addProperty("doctor_user_id", str(doctor, "doctor_id"));
            call.addProperty("doctor_name", str(doctor, "name"));
            call.addProperty("request_date", java.time.LocalDate.now().toString());
            b.store.add("video_calls", call);
            call.addProperty("video_call_channel", "call-" + call.get("id").getAsString());
            call.addProperty("video_call_token", java.util.UUID.randomUUID().toString());
            call.addProperty("app_id", "stand-in");
            JsonObject out = status("200", "success");
            out.add("data", withoutToken(call));
            return out;
        });
        b.route("GET", API + "user/telemedicine", r -> {
            String token = r.param("api_token");
            if (user(b, token) == null) return intStatus(401, "Unauthenticated");
            JsonObject out = intStatus(200, "success");
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (JsonObject o : b.store.where("telemedicine", o -> token.equals(str(o, "api_token")))) {
                items.add(withoutToken(o));
            }
            out.add("telemedicine", items);
            return out;
        });
        b.route("GET", API + "user/telemedicine/([^/]+)", r -> {
            String token = r.param("api_token");
            JsonObject item = b.store.find("telemedicine", "id", r.match.group(1));
            if (item == null || token == null || !token.equals(str(item, "api_token"))) {
                return new BackendStandIn.Reply(404, intStatus(404, "Not found"));
            }
            JsonObject out = intStatus(200, "success");
            out.add("telemedicine", withoutToken(item));
            return out;
        });

        // Promo codes: "promo_codes" holds {promocode, service, discount_amount}.
        b.route("GET", API + "promotional-code/check", r -> {
            String code = r.param("promocode");
            String service = r.param("service");
            JsonObject promo = null;
            for (JsonObject o : b.store.where("promo_codes", o -> code != null && code.equals(str(o, "promocode"))
                    && (service == null || str(o, "service") == null || service.equals(str(o, "service"))))) {
                promo = o;
                break;
            }
            JsonObject out = new JsonObject();
            if (promo == null) {
                out.addProperty("status_code", 400);
                out.addProperty("message", "This promo code is not valid");
                return out;
            }
            double amount = decimal(r.param("amount"));
            double discount = Math.min(amount, decimal(str(promo, "discount_amount")));
            JsonObject info = new JsonObject();
            info.addProperty("promocode", code);
            info.addProperty("amount", format(amount - discount));
            info.addProperty("discount_amount", format(discount));
            info.addProperty("validation", "valid");
            out.addProperty("status_code", 200);
            out.addProperty("message", "Promo code applied");
            out.add("promocode_info", info);
            return out;
        });

        // Subscription plans.
        b.route("GET", API + "subscription/plan", r -> {
            String providers = r.param("providers");
            List<JsonObject> plans = b.store.where("subscription_plans", o -> blank(providers)
                    || providers.equals(str(o, "provider")));
            JsonObject out = status("200", "success");
            out.add("plans", Store.array(plans));
            return out;
        });
        b.route("GET", API + "subscription/plan/details", r -> {
            String planId = r.param("plan_id");
            JsonObject plan = b.store.find("subscription_plans", "id", planId);
            if (plan == null) plan = b.store.find("subscription_plans", "plan_slug", planId);
            if (plan == null) return status("404", "Plan not found");
            JsonObject out = status("200", "success");
            out.add("plan", plan);
            return out;
        });

        // The user's subscriptions.
        b.route("GET", API + "subscription/history", r -> {
            String token = r.param("api_token");
            if (user(b, token) == null) return status("401", "Unauthenticated");
            JsonObject out = status("200", "success");
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (JsonObject o : b.store.where("subscriptions", o -> token.equals(str(o, "api_token")))) {
                items.add(withoutToken(o));
            }
            out.add("subscription_history", items);
            return out;
        });
        b.route("GET", API + "subscription/history/([^/]+)", r -> {
            String token = r.param("api_token");
            JsonObject item = b.store.find("subscriptions", "id", r.match.group(1));
            if (item == null || token == null || !token.equals(str(item, "api_token"))) return status("404", "Not found");
            JsonObject out = status("200", "success");
            out.add("subscription_history", withoutToken(item));
            return out;
        });
        b.route("POST", API + "subscription/disable", r -> {
            JsonObject user = user(b, r.param("api_token"));
            if (user == null) return status("401", "Unauthenticated");
            for (JsonObject o : b.store.where("subscriptions", o -> r.param("api_token").equals(str(o, "api_token"))
                    && (r.param("plan_id") == null || r.param("plan_id").equals(str(o, "plan_id"))))) {
                o.addProperty("sub_status", "0");
            }
            user.addProperty("is_subscribed", false);
            JsonObject out = status("200", "success");
            out.add("user", user);
            return out;
        });
        b.route("POST", API + "subscription/unsubscribe-customer", r -> {
            JsonObject user = user(b, r.param("api_token"));
            JsonObject out = new JsonObject();
            if (user == null) {
                out.addProperty("status_code", 401);
                out.addProperty("message", "Unauthenticated");
                return out;
            }
            for (JsonObject o : b.store.where("subscriptions", o -> r.param("api_token").equals(str(o, "api_token"))
                    && (r.param("plan_slug") == null || r.param("plan_slug").equals(str(o, "plan_slug"))))) {
                o.addProperty("sub_status", "0");
            }
            user.addProperty("is_subscribed", false);
            JsonObject customer = new JsonObject();
            customer.addProperty("customer_membership_id", r.param("customer_membership_id"));
            customer.addProperty("customer_mobile", r.param("customer_mobile"));
            customer.addProperty("is_subscribed", 0);
            out.addProperty("status_code", 200);
            out.addProperty("status", "success");
            out.addProperty("message", "You are unsubscribed");
            out.add("customer", customer);
            return out;
        });

        // Billing: the request is kept, and the answer is always "not paid".
        b.route("POST", API + "subscription/charging-request", r -> {
            b.store.add("charge_requests", fields(r, "api_token", "customer_name", "customer_membership_id",
                    "customer_mobile", "plan_slug", "platform"));
            JsonObject error = new JsonObject();
            error.addProperty("message", "The charge was not made");
            JsonObject out = new JsonObject();
            out.addProperty("status_code", 402);
            out.addProperty("status", "unpaid");
            out.addProperty("message", "The charge was not made");
            out.add("error", error);
            return out;
        });
        b.route("POST", API + "subscription/bkash/payment/gateway", r -> {
            b.store.add("charge_requests", fields(r, "api_token", "trxID", "userID", "planID", "providerID"));
            JsonObject out = new JsonObject();
            out.addProperty("status_code", 402);
            out.addProperty("status", "unpaid");
            out.addProperty("message", "The payment was not made");
            return out;
        });
        // Gateway payments: the request is kept and its gateway page never reports success; the
        // bKash callback page answers "cancel".
        b.route("POST", "/payment/payment-request", r -> {
            JsonObject payment = b.store.add("payment_requests", fields(r, "api_token", "provider_id", "doctor_id",
                    "service_name", "request_id", "price"));
            JsonObject out = new JsonObject();
            out.addProperty("data", b.url() + "/payment/gateway/" + payment.get("id").getAsString() + "?payment_status=unpaid");
            return out;
        });
        b.route("GET", "/payment/bkash/response/payment/callback", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("code", 400);
            out.addProperty("status", "cancel");
            return out;
        });
        b.route("POST", API + "subscription/bkash/trxid", r -> unpaidTransaction());
        b.route("POST", API + "bkash/trxID", r -> unpaidTransaction());
        b.route("POST", AGENT + "bkash/trxID", r -> {
            b.store.add("bkash_checks", fields(r, "trx_id"));
            return unpaidTransaction();
        });

        // The operator's loyalty check: "Yes" only for a number stored in "loyal_numbers".
        b.route("POST", API + "gp-loyalty-check/([^/]+)", r -> {
            String phone = r.match.group(1);
            JsonObject data = new JsonObject();
            data.addProperty("mobile_no", phone);
            data.addProperty("loyalty_status", b.store.find("loyal_numbers", "mobile_no", phone) != null ? "Yes" : "No");
            JsonObject out = status("200", "success");
            out.add("data", data);
            return out;
        });
    }

    /** {status_code, doctor, selected}: the doctor with its chambers and their slots. */
    private static Object doctorDetails(BackendStandIn b, String collection, String id, String date) {
        JsonObject doctor = b.store.find(collection, "doctor_id", id);
        if (doctor == null) return status("404", "Doctor not found");
        JsonObject out = status("200", "success");
        out.add("doctor", doctor);
        JsonObject selected = new JsonObject();
        selected.addProperty("appointment_date", blank(date) ? str(doctor, "first_available_date") : date);
        out.add("selected", selected);
        return out;
    }

    private static JsonObject unpaidTransaction() {
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", 402);
        out.addProperty("status", "unpaid");
        out.addProperty("transactionStatus", false);
        return out;
    }

    private static JsonObject user(BackendStandIn b, String token) {
        return token == null ? null : b.store.find("users", "api_token", token);
    }

    private static JsonObject fields(BackendStandIn.Request r, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) o.addProperty(n, r.param(n));
        return o;
    }

    private static JsonObject withoutToken(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("api_token");
        return copy;
    }

    private static List<JsonObject> page(List<JsonObject> all, String page, String limit) {
        int l = number(limit, all.size());
        int p = Math.max(1, number(page, 1));
        int from = Math.min(all.size(), (p - 1) * l);
        return all.subList(from, Math.min(all.size(), from + l));
    }

    private static JsonObject status(String code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject intStatus(int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status", status);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String format(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
