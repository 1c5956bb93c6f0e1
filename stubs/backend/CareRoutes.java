/* Part of the backend stand-in (not the real backend): the endpoints of the app's care part. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Corona and elder-care follow-up, sample collection and cash claims. Follow-up packages come
 * from "followup_packages", the doctors' follow-up calls from "corona_followup_calls" (matched to
 * the user through "users"), sample-collection partners from "sc_partners", their tests from
 * "sc_test_names" (one object per partner and category) and areas from "areas". What the app
 * sends is stored in "followup_requests", "senior_citizens", "sc_requests" and
 * "insurance_claims", each under the sender's api_token, and read back from there.
 */
final class CareRoutes {
    private static final String API = "/api/v2/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CareRoutes() {
    }

    static void register(BackendStandIn b) {
        // Corona follow-up.
        b.route("GET", API + "followup-package-list", r -> {
            JsonObject out = ok();
            out.add("package_list", Store.array(b.store.all("followup_packages")));
            return out;
        });
        b.route("POST", API + "followup-request", r -> {
            String token = r.param("api_token");
            if (token == null || token.isEmpty()) return unauthenticated();
            JsonObject item = new JsonObject();
            item.addProperty("api_token", token);
            JsonObject user = b.store.find("users", "api_token", token);
            item.add("user_id", user == null ? JsonNull.INSTANCE : user.get("id"));
            for (String key : new String[]{"email", "mobile", "sample_provide_place", "sample_provide_date", "tested_by",
                    "test_result", "test_result_date", "test_count", "address", "division", "division_id", "district",
                    "district_id", "upazila", "upazila_id", "area", "area_id", "current_covid_status", "request_type",
                    "request_date", "request_time", "vaccination_date_one", "vaccination_date_two",
                    "vaccination_date_three", "vaccination_reason", "payment_amount", "is_corona_tested",
                    "is_sample_provided", "is_vaccine_taken", "package_id"}) {
                item.addProperty(key, r.param(key));
            }
            // FollowUpRequest reads these as numbers.
            for (String key : new String[]{"package_id", "payment_amount", "is_corona_tested", "is_sample_provided", "is_vaccine_taken"}) {
                item.addProperty(key, integer(r.param(key)));
            }
            JsonObject pack = b.store.find("followup_packages", "id", r.param("package_id"));
            item.addProperty("package_name", pack == null ? null : str(pack, "name"));
            LocalDate start = LocalDate.now();
            item.addProperty("package_activation_date", start.toString());
            Integer days = integer(r.param("package_duration"));
            item.addProperty("package_end_date", days == null ? null : start.plusDays(days).toString());
            item.addProperty("request_at", LocalDateTime.now().format(STAMP));
            item.addProperty("request_status", "pending");
            item.addProperty("payment_status", 0);
            item.addProperty("is_refunded", 0);
            b.store.add("followup_requests", item);
            JsonObject out = ok();
            out.addProperty("message", "Your request has been submitted");
            out.add("followup_request", withoutToken(item));
            return out;
        });
        b.route("GET", API + "followup-request-list", r -> {
            JsonObject out = ok();
            out.add("followup_list", mine(b, "followup_requests", r.param("api_token")));
            return out;
        });
        b.route("POST", API + "followup-request-details", r -> {
            JsonObject item = own(b, "followup_requests", r.param("request_id"), r.param("api_token"));
            if (item == null) return notFound();
            JsonObject out = ok();
            out.addProperty("request_id", r.param("request_id"));
            out.add("request", withoutToken(item));
            out.add("invoice_details", JsonNull.INSTANCE);
            return out;
        });
        b.route("GET", API + "corona-followup-call/list", r -> {
            JsonObject user = b.store.find("users", "api_token", r.param("api_token"));
            if (user == null) return unauthenticated();
            String userId = str(user, "id");
            JsonObject out = ok();
            out.add("followup_calls", Store.array(b.store.where("corona_followup_calls", o -> userId != null && userId.equals(str(o, "user_id")))));
            return out;
        });
        b.route("GET", API + "corona-followup-call/details", r -> {
            JsonObject user = b.store.find("users", "api_token", r.param("api_token"));
            if (user == null) return unauthenticated();
            JsonObject call = b.store.find("corona_followup_calls", "id", r.param("followup_call_id"));
            if (call == null || !String.valueOf(str(user, "id")).equals(str(call, "user_id"))) return notFound();
            JsonObject out = ok();
            JsonArray list = new JsonArray();
            list.add(call);
            out.add("followup_call", list);
            return out;
        });

        // Elder-care follow-up: every field of the form is stored as sent.
        b.route("GET", API + "senior-citizen/list", r -> {
            JsonObject out = ok();
            out.add("senior_citizens", mine(b, "senior_citizens", r.param("api_token")));
            return out;
        });
        b.route("POST", API + "senior-citizen/store", r -> {
            String token = r.param("api_token");
            if (token == null || token.isEmpty()) return unauthenticated();
            JsonObject item = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("app_key") && !e.getKey().equals("app_secret")) item.addProperty(e.getKey(), e.getValue());
            }
            // ElderCareFollowUpRequest reads these as numbers.
            for (String key : new String[]{"user_id", "doctor_id", "practitioner_id", "prescription_id", "doctor_change_by",
                    "previous_doctor_id", "completed_status", "completed_by", "payment_status", "payment_amount",
                    "discount_percent", "discount_amount"}) {
                if (item.has(key)) item.addProperty(key, integer(item.get(key).getAsString()));
            }
            item.addProperty("request_at", LocalDateTime.now().format(STAMP));
            b.store.add("senior_citizens", item);
            JsonObject out = ok();
            out.add("senior_citizen", withoutToken(item));
            return out;
        });

        // Sample collection.
        b.route("GET", API + "sample-collection/partners", r -> {
            JsonObject out = ok();
            out.add("partners", Store.array(b.store.all("sc_partners")));
            return out;
        });
        b.route("POST", API + "sample-collection/test-names", r -> {
            String partnerId = r.param("partner_id");
            String name = r.param("test_name");
            JsonArray categories = new JsonArray();
            for (JsonObject category : b.store.where("sc_test_names", o -> partnerId != null && partnerId.equals(str(o, "partner_id")))) {
                JsonObject copy = category.deepCopy();
                JsonArray tests = new JsonArray();
                for (JsonElement t : category.getAsJsonArray("lab_test_names")) {
                    String testName = str(t.getAsJsonObject(), "test_name");
                    if (name == null || name.isEmpty() || (testName != null && testName.toLowerCase().contains(name.toLowerCase()))) tests.add(t);
                }
                if (tests.size() == 0) continue;
                copy.add("lab_test_names", tests);
                categories.add(copy);
            }
            JsonObject partner = b.store.find("sc_partners", "id", partnerId);
            JsonObject out = ok();
            out.add("test_names", categories);
            out.addProperty("ppe_cost", partner == null || !partner.has("ppe_cost") ? 0 : partner.get("ppe_cost").getAsInt());
            out.addProperty("sample_collection_cost", partner == null || !partner.has("sample_collection_cost") ? 0 : partner.get("sample_collection_cost").getAsInt());
            return out;
        });
        b.route("POST", API + "sample-collection-request/store", r -> {
            String token = r.param("api_token");
            if (token == null || token.isEmpty()) return unauthenticated();
            JsonObject partner = b.store.find("sc_partners", "id", r.param("partner_id"));
            if (partner == null) return new BackendStandIn.Reply(422, status(422, "Unknown partner"));
            JsonObject item = new JsonObject();
            item.addProperty("api_token", token);
            JsonObject user = b.store.find("users", "api_token", token);
            item.add("user_id", user == null ? JsonNull.INSTANCE : user.get("id"));
            for (String key : new String[]{"address", "request_date", "request_time", "division", "district", "area",
                    "email_address", "mobile", "payment_amount", "promo_code", "lab_test_ids"}) {
                item.addProperty(key, r.param(key));
            }
            for (String key : new String[]{"partner_id", "division_id", "district_id", "area_id", "hard_copy", "hard_copy_price"}) {
                item.addProperty(key, integer(r.param(key)));
            }
            item.addProperty("partner_name", str(partner, "name"));
            item.addProperty("partner_logo", str(partner, "logo"));
            item.addProperty("request_at", LocalDateTime.now().format(STAMP));
            item.addProperty("request_status", "pending");
            item.addProperty("payment_status", false);
            item.addProperty("report_delivery_status", "pending");
            item.addProperty("tracking_no", "SC" + b.store.all("sc_requests").size() + System.currentTimeMillis() % 100000);
            b.store.add("sc_requests", item);
            JsonObject out = ok();
            out.add("request", withoutToken(item));
            return out;
        });
        b.route("POST", API + "sample-collection-requests", r -> {
            JsonObject out = ok();
            out.add("requests", mine(b, "sc_requests", r.param("api_token")));
            return out;
        });
        b.route("POST", API + "sample-collection-request-details", r -> {
            JsonObject item = own(b, "sc_requests", r.param("request_id"), r.param("api_token"));
            if (item == null) return notFound();
            JsonArray tests = new JsonArray();
            String ids = str(item, "lab_test_ids");
            if (ids != null) {
                // The app sends the ids as a bracketed list, such as "[11,12]".
                for (String id : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    JsonObject test = labTest(b, str(item, "partner_id"), id.trim());
                    if (test == null) continue;
                    JsonObject row = new JsonObject();
                    row.add("test_id", test.get("id"));
                    row.add("test_name", test.get("test_name"));
                    row.add("test_code", test.get("test_code"));
                    row.add("test_price", test.get("original_price"));
                    row.add("report_delivery_time", test.get("report_delivery_time"));
                    tests.add(row);
                }
            }
            JsonObject partner = b.store.find("sc_partners", "id", str(item, "partner_id"));
            JsonObject out = ok();
            out.add("request_id", item.get("id"));
            out.add("request", withoutToken(item));
            out.add("request_details", tests);
            // The invoice of a paid request, where one is stored with it.
            out.add("invoice_details", item.has("invoice_details") ? item.get("invoice_details") : JsonNull.INSTANCE);
            out.addProperty("ppe_cost", partner == null || !partner.has("ppe_cost") ? 0 : partner.get("ppe_cost").getAsInt());
            out.addProperty("sample_collection_cost", partner == null || !partner.has("sample_collection_cost") ? 0 : partner.get("sample_collection_cost").getAsInt());
            return out;
        });
        // The districts of a division and the areas of a district, for the sample-collection address.
        b.route("GET", API + "location/divisions/([^/]+)/districts", r -> {
            String division = r.match.group(1);
            JsonObject out = ok();
            out.addProperty("status_code", "200");
            out.add("districts", Store.array(b.store.where("districts", o -> division.equals(str(o, "division_id")))));
            return out;
        });
        b.route("GET", API + "location/districts/([^/]+)/areas", r -> {
            String district = r.match.group(1);
            JsonObject out = ok();
            out.add("areas", Store.array(b.store.where("areas", o -> district.equals(str(o, "district_id")))));
            return out;
        });

        // Cash claims: the receipts arrive as multipart parts, the rest as query fields.
        b.route("POST", API + "claim-insurance", r -> {
            String token = r.param("api_token");
            if (token == null || token.isEmpty()) return unauthenticated();
            JsonObject user = b.store.find("users", "api_token", token);
            JsonObject claim = new JsonObject();
            claim.addProperty("api_token", token);
            claim.addProperty("user_id", user == null ? null : str(user, "id"));
            claim.addProperty("insurance_type", r.param("insurance_type"));
            claim.addProperty("claimed_on", LocalDate.now().toString());
            claim.add("claim_amount", JsonNull.INSTANCE);
            claim.add("claimer_info", fields(r, "claimer_name", "claimer_phone", "claimer_gender", "claimer_age_in_years", "claimer_date_of_birth"));
            claim.add("payment_info", fields(r, "payment_method", "payment_number"));
            claim.add("bank_acc_info", r.param("bank_acc_no") == null ? JsonNull.INSTANCE
                    : fields(r, "bank_acc_no", "bank_name", "bank_acc_branch", "bank_acc_holder_name"));
            claim.add("hospital_info", fields(r, "hospital_name", "admission_date", "discharge_date"));
            JsonObject plan = b.store.find("subscription_plans", "id", r.param("subscription_plan_id"));
            JsonObject planInfo = new JsonObject();
            planInfo.addProperty("id", r.param("subscription_plan_id"));
            planInfo.addProperty("name", plan == null ? null : str(plan, "name"));
            planInfo.addProperty("plan_slug", plan == null ? null : str(plan, "plan_slug"));
            claim.add("subscription_plan_info", planInfo);
            JsonObject verification = new JsonObject();
            verification.addProperty("is_verified", "0");
            verification.addProperty("verification_status", "Pending");
            claim.add("verification_info", verification);
            claim.add("claim_settlement_info", JsonNull.INSTANCE);
            claim.add("insurance_service_provider_info", JsonNull.INSTANCE);
            b.store.add("insurance_claims", claim);
            String id = str(claim, "id");
            JsonObject ticket = new JsonObject();
            ticket.addProperty("claim_ticket_channel", "app");
            ticket.addProperty("claim_ticket_no", "CLM-" + id);
            ticket.addProperty("claim_ticket_status", "Open");
            claim.add("claim_ticket_info", ticket);
            JsonArray docs = new JsonArray();
            int n = 0;
            for (String name : r.files.keySet()) {
                JsonObject doc = new JsonObject();
                doc.addProperty("id", id + "-" + (++n));
                doc.addProperty("insurance_claim_id", id);
                // The receipt itself, as a data: URL that the app's image loader shows.
                doc.addProperty("doc_path", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(r.files.get(name)));
                doc.addProperty("doc_mime_type", "image/jpeg");
                docs.add(doc);
            }
            claim.add("insurance_claim_docs", docs);
            return status(200, "Claim submitted");
        });
        b.route("GET", API + "claim-insurance", r -> {
            JsonObject out = status(200, "success");
            out.add("insuranceClaims", mine(b, "insurance_claims", r.param("api_token")));
            return out;
        });
        b.route("GET", API + "claim-insurance/([^/]+)", r -> {
            JsonObject claim = own(b, "insurance_claims", r.match.group(1), r.param("api_token"));
            if (claim == null) return new BackendStandIn.Reply(404, status(404, "Claim not found"));
            JsonObject out = status(200, "success");
            out.add("insuranceClaim", withoutToken(claim));
            return out;
        });
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", 200);
        o.addProperty("status", "success");
        return o;
    }

    /** The shape APIStatus and the claim responses read: status_code as text. */
    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", String.valueOf(code));
        o.addProperty("status", code == 200 ? "success" : "error");
        o.addProperty("message", message);
        if (code != 200) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            o.add("error", error);
        }
        return o;
    }

    private static BackendStandIn.Reply unauthenticated() {
        return new BackendStandIn.Reply(401, status(401, "Unauthenticated"));
    }

    private static JsonObject notFound() {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", 404);
        o.addProperty("status", "Not found");
        return o;
    }

    private static JsonArray mine(BackendStandIn b, String collection, String token) {
        JsonArray out = new JsonArray();
        if (token == null) return out;
        for (JsonObject o : b.store.where(collection, o -> token.equals(str(o, "api_token")))) out.add(withoutToken(o));
        return out;
    }

    private static JsonObject own(BackendStandIn b, String collection, String id, String token) {
        JsonObject o = b.store.find(collection, "id", id);
        return o != null && token != null && token.equals(str(o, "api_token")) ? o : null;
    }

    private static JsonObject labTest(BackendStandIn b, String partnerId, String testId) {
        for (JsonObject category : b.store.where("sc_test_names", o -> partnerId != null && partnerId.equals(str(o, "partner_id")))) {
            for (JsonElement t : category.getAsJsonArray("lab_test_names")) {
                if (testId.equals(str(t.getAsJsonObject(), "id"))) return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject fields(BackendStandIn.Request r, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.addProperty(key, r.param(key));
        return o;
    }

    private static JsonObject withoutToken(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("api_token");
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Integer integer(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
