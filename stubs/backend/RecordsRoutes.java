/* Part of the backend stand-in (not the real backend): the endpoints of the app's records part. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Health records of the signed-in user (the api_token that the app sends): one collection per
 * record kind, the COVID-19 vaccine records, attached reports (uploads arrive as multipart and
 * come back as data: URLs), the combined report and the prescriptions. Reference ranges, units and
 * the limits that decide a value's status are seed data (phr_ranges, phr_units, phr_limits).
 */
final class RecordsRoutes {
    private RecordsRoutes() {
    }

    /** One record kind: its path under phr/, its collection, the keys of its replies and its value fields. */
    private static final class Kind {
        final String name;
        final String path;
        final String listKey;
        final String createKey;
        final String[] fields;

        Kind(String name, String path, String listKey, String createKey, String... fields) {
            this.name = name;
            this.path = path;
            this.listKey = listKey;
            this.createKey = createKey;
            this.fields = fields;
        }
    }

    private static final Kind[] KINDS = {
            new Kind("bmi", "bmi", "bmiRecord", "bmiRecord"),
            new Kind("bp", "bp", "bpRecord", "bpRecord"),
            new Kind("glucose", "glucose", "glucoseRecord", "glucoseCreateRecord"),
            new Kind("lipid", "lipid", "lipidRecord", "lipidRecord", "total_cholesterol", "hdl", "ldl", "triglycerides"),
            new Kind("thyroid", "thyroid", "thyroidRecord", "thyroidRecord", "tsh", "tt4", "ft4", "total_t3", "ft3"),
            new Kind("kidney", "kidney", "kidneyRecord", "kidneyRecord", "serum_urea_level", "serum_creatinine",
                    "serum_uric_acid", "serum_calcium", "serum_phosphate", "eGFR"),
            new Kind("cbc", "cbc", "cbcRecord", "cbcRecord", "hemoglobin", "rbc", "pcv", "mcv", "mch", "mchc", "rwd",
                    "total_wbc", "platelets", "neutrophils", "lymphocytes", "monocytes", "basophils", "white_cell_count",
                    "esr", "eosinophils", "pdw", "mpv", "plateletcript"),
            new Kind("liver", "liver", "liverRecord", "liverRecord", "total_protein_value", "albumin_value",
                    "globulin_value", "alkaline_phosphate_value", "total_bilirubin_value", "ggt_value", "ast_value",
                    "alt_value", "sgpt", "sgot"),
            new Kind("urine", "urine-profile", "urineRecord", "urineRecord", "ph_value", "color", "appearance",
                    "sediment", "reaction", "phosphate", "glucose", "sg", "ketones", "leucocytes", "erythrocytes",
                    "wbc_value", "pus_cell_min", "pus_cell_max", "epithelial_cell_min", "epithelial_cell_max", "albumin",
                    "rbc_value", "casts_value", "crystals"),
            new Kind("tumor", "tumor-marker", "tumorRecord", "tumorRecord", "ca15_value", "ca125_value", "alpha_value",
                    "carcino_value", "prostate_value"),
            new Kind("lorleza", "lorleza", "lorlezaRecord", "lorlezaRecord", "hbsag_value", "tpha_value", "aso_titer_value",
                    "ra_value", "crp_value", "vdrl_value", "widal_value"),
            new Kind("electrolyte", "electrolyte", "electrolyteRecord", "electrolyteRecord", "sodium", "potassium",
                    "chloride", "bicarbonate", "pH"),
    };

    static void register(BackendStandIn b) {
        for (Kind k : KINDS) {
            registerKind(b, k);
        }
        registerVaccines(b);
        registerAttachReports(b);
        registerReport(b);
        registerPathology(b);
        b.route("GET", "/api/v2/user/prescription", r -> {
            List<JsonObject> mine = b.store.where("prescriptions", o -> owns(o, r));
            JsonObject o = status(mine.isEmpty() ? "400" : "200");
            o.add("patientVital", Store.array(mine));
            if (mine.isEmpty()) o.addProperty("message", "No prescription found");
            return o;
        });
    }

    // ---------------------------------------------------------------- record kinds

    private static void registerKind(BackendStandIn b, Kind k) {
        String coll = "phr_" + k.name;
        String base = "/api/v2/phr/" + k.path;
        b.route("GET", base, r -> {
            JsonObject o = status("200");
            o.add(k.listKey, Store.array(b.store.where(coll, rec -> owns(rec, r))));
            o.add("range", range(b, k.name));
            return o;
        });
        b.route("POST", base, r -> {
            JsonObject rec = new JsonObject();
            rec.addProperty("owner", r.param("api_token"));
            fill(b, k, rec, r);
            b.store.add(coll, rec);
            JsonObject o = status("200");
            o.add(k.createKey, rec);
            o.add("range", range(b, k.name));
            return o;
        });
        BackendStandIn.Handler update = r -> {
            JsonObject rec = b.store.find(coll, "id", r.match.group(1));
            if (rec == null || !owns(rec, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such record"));
            fill(b, k, rec, r);
            JsonObject o = status("200");
            o.add(k.createKey, rec);
            o.add("range", range(b, k.name));
            return o;
        };
        b.route("PUT", base + "/(\\d+)", update);
        b.route("DELETE", base + "/(\\d+)", r -> {
            JsonObject rec = b.store.find(coll, "id", r.match.group(1));
            if (rec == null || !owns(rec, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such record"));
            b.store.remove(coll, "id", r.match.group(1));
            return status("200");
        });
    }

    /** Copies what the app sent into the record and works out what the app reads back. */
    private static void fill(BackendStandIn b, Kind k, JsonObject rec, BackendStandIn.Request r) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equals("api_token")) continue;
            rec.addProperty(e.getKey(), e.getValue());
        }
        if (rec.has("taken_datetime")) {
            rec.addProperty("taken_datetime", dateTime(str(rec, "taken_datetime")));
            rec.addProperty("report_datetime", str(rec, "taken_datetime"));
        }
        switch (k.name) {
            case "bmi":
                fillBmi(rec);
                break;
            case "bp":
                fillBp(b, rec);
                break;
            case "glucose":
                rec.addProperty("status", status(b, "glucose", "level", str(rec, "level")));
                rec.addProperty("reference_range", str(range(b, "glucose"), str(rec, "type")));
                break;
            default:
                JsonObject st = new JsonObject();
                for (String f : k.fields) st.addProperty(f, status(b, k.name, f, str(rec, f)));
                rec.add("status", st);
                rec.add("units", units(b, k.name));
                if (k.name.equals("lipid")) {
                    double hdl = number(str(rec, "hdl"));
                    double total = number(str(rec, "total_cholesterol"));
                    if (hdl > 0 && !Double.isNaN(total)) {
                        rec.addProperty("total_cholesterol_hdl_ratio", String.format(java.util.Locale.US, "%.1f", total / hdl));
                    }
                    st.addProperty("total_cholesterol_hdl_ratio", status(b, "lipid", "total_cholesterol_hdl_ratio",
                            str(rec, "total_cholesterol_hdl_ratio")));
                }
        }
    }

    /** The time that the app sends ("2026-12-01", "2026-12-01 02:05 PM") as a datetime column keeps it: "2026-12-01 14:05:00". */
    private static String dateTime(String sent) {
        for (String form : new String[]{"yyyy-MM-dd hh:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                        .format(new java.text.SimpleDateFormat(form, java.util.Locale.US).parse(sent.trim()));
            } catch (java.text.ParseException e) {
                // not in this form: try the next
            }
        }
        return sent;
    }

    /** BMI from weight (kg or lb) and height (cm, or feet and inches). */
    private static void fillBmi(JsonObject rec) {
        double weight = number(str(rec, "weight"));
        if ("lb".equalsIgnoreCase(str(rec, "weight_unit"))) weight = weight * 0.45359237;
        double cm;
        if ("ft".equalsIgnoreCase(str(rec, "height_unit")) || "feet".equalsIgnoreCase(str(rec, "height_unit"))) {
            double inches = number(str(rec, "height_ft")) * 12 + orZero(number(str(rec, "height_inches")));
            cm = inches * 2.54;
        } else {
            cm = number(str(rec, "height"));
        }
        double bmi = weight / Math.pow(cm / 100.0, 2);
        rec.addProperty("bmi", Double.isNaN(bmi) || Double.isInfinite(bmi) ? "" : String.format(java.util.Locale.US, "%.1f", bmi));
        rec.addProperty("bmi_status", bmi < 18.5 ? "below" : bmi < 25 ? "normal" : "above");
        JsonObject unit = new JsonObject();
        unit.addProperty("weight", str(rec, "weight_unit"));
        unit.addProperty("height", str(rec, "height_unit"));
        rec.add("unit", unit);
        JsonObject height = new JsonObject();
        height.addProperty("feet", str(rec, "height_ft"));
        height.addProperty("inch", str(rec, "height_inches"));
        height.addProperty("cm", str(rec, "height"));
        rec.add("height_obj", height);
    }

    private static void fillBp(BackendStandIn b, JsonObject rec) {
        String sys = status(b, "bp", "systolic", str(rec, "systolic"));
        String dia = status(b, "bp", "diastolic", str(rec, "diastolic"));
        JsonObject st = new JsonObject();
        st.addProperty("systolic", sys);
        st.addProperty("diastolic", dia);
        rec.add("status_obj", st);
        rec.addProperty("status", sys.equals("normal") ? dia : sys);
    }

    /**
     * A value's status from the seeded limits of its field: below "low" is "below", from "high"
     * up "above", else "normal"; a field without limits, or a value that is not a number, is
     * "normal".
     */
    private static String status(BackendStandIn b, String kind, String field, String value) {
        double v = number(value);
        if (Double.isNaN(v)) return "normal";
        for (JsonObject l : b.store.all("phr_limits")) {
            if (kind.equals(str(l, "kind")) && field.equals(str(l, "field"))) {
                if (l.has("low") && v < l.get("low").getAsDouble()) return str(l, "below_status", "below");
                if (l.has("high") && v >= l.get("high").getAsDouble()) return str(l, "above_status", "above");
                return "normal";
            }
        }
        return "normal";
    }

    private static JsonObject range(BackendStandIn b, String kind) {
        JsonObject o = b.store.find("phr_ranges", "kind", kind);
        return o != null && o.has("range") ? o.getAsJsonObject("range") : new JsonObject();
    }

    private static JsonObject units(BackendStandIn b, String kind) {
        JsonObject o = b.store.find("phr_units", "kind", kind);
        return o != null && o.has("units") ? o.getAsJsonObject("units") : new JsonObject();
    }

    // ---------------------------------------------------------------- COVID-19 vaccines

    private static void registerVaccines(BackendStandIn b) {
        b.route("GET", "/api/v2/phr/vaccine", r -> {
            JsonObject o = statusCode(200);
            List<JsonObject> mine = b.store.where("phr_vaccine", v -> owns(v, r));
            o.add("vaccine", Store.array(mine));
            JsonObject meta = new JsonObject();
            meta.addProperty("total_result", mine.size());
            o.add("_metadata", meta);
            return o;
        });
        b.route("GET", "/api/v2/phr/vaccine-name-list", r -> {
            JsonObject o = statusCode(200);
            List<JsonObject> names = b.store.all("vaccine_names");
            o.add("name_list", Store.array(names));
            JsonObject meta = new JsonObject();
            meta.addProperty("total_result", names.size());
            o.add("_metadata", meta);
            return o;
        });
        b.route("GET", "/api/v2/phr/vaccine/(\\d+)", r -> {
            JsonObject v = b.store.find("phr_vaccine", "id", r.match.group(1));
            if (v == null || !owns(v, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such record"));
            JsonObject o = statusCode(200);
            o.add("vaccine", v);
            return o;
        });
        b.route("POST", "/api/v2/phr/vaccine", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("owner", r.param("api_token"));
            fillVaccine(v, r);
            b.store.add("phr_vaccine", v);
            JsonObject o = statusCode(200);
            o.add("vaccine", v);
            o.addProperty("message", "Vaccine record saved");
            return o;
        });
        b.route("PATCH", "/api/v2/phr/vaccine/(\\d+)", r -> {
            JsonObject v = b.store.find("phr_vaccine", "id", r.match.group(1));
            if (v == null || !owns(v, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such record"));
            fillVaccine(v, r);
            JsonObject o = statusCode(200);
            o.add("vaccine", v);
            o.addProperty("message", "Vaccine record updated");
            return o;
        });
        b.route("DELETE", "/api/v2/phr/vaccine/(\\d+)", r -> {
            JsonObject v = b.store.find("phr_vaccine", "id", r.match.group(1));
            if (v == null || !owns(v, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such record"));
            b.store.remove("phr_vaccine", "id", r.match.group(1));
            return status("200");
        });
    }

    private static void fillVaccine(JsonObject v, BackendStandIn.Request r) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equals("api_token")) continue;
            if (e.getKey().startsWith("is_")) {
                v.addProperty(e.getKey(), (int) number(e.getValue()));
            } else {
                v.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    // ---------------------------------------------------------------- attached reports

    private static void registerAttachReports(BackendStandIn b) {
        String base = "/api/v2/user/phr/attach-report";
        b.route("GET", base, r -> {
            JsonObject o = status("200");
            o.add("attachReport", Store.array(b.store.where("attach_reports", a -> owns(a, r))));
            return o;
        });
        b.route("POST", base, r -> {
            JsonObject a = new JsonObject();
            a.addProperty("owner", r.param("api_token"));
            a.addProperty("title", r.param("title"));
            a.addProperty("description", r.param("description"));
            a.addProperty("attach_report_type", r.param("attach_report_type"));
            a.addProperty("report_type", "image");
            String file = upload(r);
            if (file == null) return new BackendStandIn.Reply(422, BackendStandIn.message(422, "The report file is required"));
            a.addProperty("report_src", file);
            a.addProperty("report_thumbnail_src", file);
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            a.addProperty("createdDate", now.toLocalDate().toString());
            a.addProperty("createdTime", now.toLocalTime().withNano(0).toString());
            b.store.add("attach_reports", a);
            JsonObject o = status("200");
            o.add("attachReport", a);
            return o;
        });
        b.route("POST", base + "/(\\d+)", r -> {
            JsonObject a = b.store.find("attach_reports", "id", r.match.group(1));
            if (a == null || !owns(a, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such report"));
            a.addProperty("title", r.param("title"));
            a.addProperty("description", r.param("description"));
            if (r.param("attach_report_type") != null) a.addProperty("attach_report_type", r.param("attach_report_type"));
            String file = upload(r);
            if (file != null) {
                a.addProperty("report_src", file);
                a.addProperty("report_thumbnail_src", file);
            }
            JsonObject o = status("200");
            o.add("attachReport", a);
            return o;
        });
        b.route("DELETE", base + "/(\\d+)", r -> {
            JsonObject a = b.store.find("attach_reports", "id", r.match.group(1));
            if (a == null || !owns(a, r)) return new BackendStandIn.Reply(404, BackendStandIn.message(404, "No such report"));
            b.store.remove("attach_reports", "id", r.match.group(1));
            return status("200");
        });
    }

    /** The first uploaded file as a data: URL (image loaders read these directly), or null. */
    static String upload(BackendStandIn.Request r) {
        for (byte[] data : r.files.values()) {
            if (data.length == 0) continue;
            String mime = data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' ? "image/png"
                    : data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg"
                    : "application/octet-stream";
            return "data:" + mime + ";base64," + Base64.getEncoder().encodeToString(data);
        }
        return null;
    }

    // ---------------------------------------------------------------- combined report

    private static void registerReport(BackendStandIn b) {
        b.route("GET", "/api/v2/user/phr/report", r -> {
            JsonObject o = status("200");
            String[][] sections = {{"bmi", "bmi", "bmiRecord"}, {"bp", "bp", "bpRecord"},
                    {"glucose", "glucose", "glucoseRecord"}, {"lipid", "lipid", "lipidRecord"},
                    {"kidney", "kidney", "kidneyRecord"}, {"electrolyte", "electrolyte", "electrolyteRecord"},
                    {"cbc", "cbc", "cbcRecord"}, {"urine", "urine", "urineRecord"},
                    {"thyroid", "thyroid", "thyroidRecord"}, {"liver", "liver", "liverRecord"},
                    {"tumor_marker", "tumor", "tumorRecord"}, {"lorleza", "lorleza", "lorlezaRecord"}};
            for (String[] s : sections) {
                if (!"1".equals(r.param("options[" + s[0] + "]"))) continue;
                JsonObject section = new JsonObject();
                section.add(s[2], Store.array(b.store.where("phr_" + s[1], rec -> owns(rec, r))));
                section.add("range", range(b, s[1]));
                o.add(s[0], section);
            }
            return o;
        });
    }

    // ---------------------------------------------------------------- pathology test reports

    private static void registerPathology(BackendStandIn b) {
        b.route("GET", "/api/v2/ocr/pathology-reports", r -> Store.array(b.store.all("pathology_reports")));
        b.route("POST", "/api/v2/ocr/pathology-report-approve", r -> {
            JsonObject approval = new JsonObject();
            approval.addProperty("pathology_order_id", r.param("pathology_order_id"));
            b.store.add("pathology_approvals", approval);
            return status("200");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static boolean owns(JsonObject o, BackendStandIn.Request r) {
        String token = r.param("api_token");
        return token != null && token.equals(str(o, "owner"));
    }

    private static JsonObject status(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "200".equals(code) ? "success" : "error");
        o.addProperty("status_code", code);
        return o;
    }

    private static JsonObject statusCode(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code == 200 ? "success" : "error");
        o.addProperty("status_code", code);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return str(o, key, null);
    }

    private static String str(JsonObject o, String key, String fallback) {
        if (o == null || key == null || !o.has(key) || o.get(key).isJsonNull()) return fallback;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(String s) {
        if (s == null) return Double.NaN;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double orZero(double d) {
        return Double.isNaN(d) ? 0 : d;
    }
}
