/* Part of the backend stand-in (not the real backend): the endpoints of the app's questions part. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Questions to doctors and the health blog. Questions ("questions") are stored in the shape the
 * app's LorreMexContent reads, with the asking user's token under "api_token"; a question that the
 * app sends is stored as "Pending". Blog posts ("blogs") carry their category under "category_id";
 * a bookmark is a ("blog_bookmarks") pair of token and post id. Lists answer
 * {status, status_code, <items>, paginator}.
 */
final class QuestionsRoutes {
    private static final String API = "/api/v2/";

    private QuestionsRoutes() {
    }

    static void register(BackendStandIn b) {
        // ---- ask a doctor
        b.route("GET", API + "topics", r -> {
            JsonObject out = ok();
            out.add("topics", Store.array(b.store.all("question_topics")));
            return out;
        });
        b.route("GET", API + "ask-doctor", r ->
                questionPage(r, b.store.where("questions", published().and(matches(r.param("q"))))));
        b.route("GET", API + "topics/([^/]+)/queries", r ->
                questionPage(r, b.store.where("questions", published().and(hasTopic(r.match.group(1))).and(matches(r.param("q"))))));
        b.route("GET", API + "ask-doctor/([^/]+)", r -> {
            JsonObject question = b.store.find("questions", "id", r.match.group(1));
            if (question == null) return new BackendStandIn.Reply(404, status("404", "No such question"));
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement t : question.getAsJsonArray("topics")) {
                for (JsonObject o : b.store.where("questions", published().and(hasTopic(str(t.getAsJsonObject(), "id"))))) {
                    if (o != question && !related.contains(o)) related.add(o);
                }
            }
            JsonObject out = ok();
            out.add("askQuestion", question);
            JsonObject rel = new JsonObject();
            rel.add("questions", Store.array(related));
            out.add("related", rel);
            return out;
        });
        b.route("GET", API + "user/my-question", r -> {
            String token = r.param("api_token");
            if (user(b, token) == null) return unauthenticated();
            return questionPage(r, b.store.where("questions", o -> token.equals(str(o, "api_token"))));
        });
        b.route("POST", API + "user/ask-doctor", r -> {
            JsonObject user = user(b, r.param("api_token"));
            if (user == null) return unauthenticated();
            JsonObject error = checkQuestion(r);
            if (error != null) return error;
            JsonObject question = new JsonObject();
            question.addProperty("api_token", r.param("api_token"));
            question.addProperty("user_id", str(user, "id"));
            question.addProperty("user_name", str(user, "name"));
            question.addProperty("publish_status", "Pending");
            question.addProperty("published_before", "just now");
            JsonObject info = new JsonObject();
            info.addProperty("total_view", "0");
            info.addProperty("total_answer", "0");
            question.add("_info", info);
            question.add("answers", new JsonArray());
            question.add("repost_details", new JsonArray());
            fill(b, question, r);
            b.store.add("questions", question);
            return asked(question);
        });
        b.route("PUT", API + "user/ask-doctor/update/([^/]+)", r -> {
            String token = r.param("api_token");
            if (user(b, token) == null) return unauthenticated();
            JsonObject question = b.store.find("questions", "id", r.match.group(1));
            if (question == null || !token.equals(str(question, "api_token"))) {
                return new BackendStandIn.Reply(404, status("404", "No such question"));
            }
            JsonObject error = checkQuestion(r);
            if (error != null) return error;
            fill(b, question, r);
            return asked(question);
        });

        // ---- blog
        b.route("GET", API + "category", r -> {
            String with = r.param("with");
            JsonObject out = ok();
            out.add("categories", Store.array(b.store.where("blog_categories",
                    o -> blank(with) || with.equalsIgnoreCase(str(o, "type")))));
            return out;
        });
        b.route("GET", API + "category/([^/]+)/blog", r -> {
            List<JsonObject> blogs = b.store.where("blogs", o -> r.match.group(1).equals(str(o, "category_id")));
            return blogPage(r, blogs);
        });
        b.route("GET", API + "blog", r -> {
            String q = r.param("q");
            return blogPage(r, b.store.where("blogs", o -> blank(q) || contains(o, "title", q)
                    || contains(o, "intro", q) || contains(o, "description", q)));
        });
        b.route("GET", API + "blog/([^/]+)", r -> {
            JsonObject blog = b.store.find("blogs", "id", r.match.group(1));
            if (blog == null) return new BackendStandIn.Reply(404, status("404", "No such article"));
            JsonObject out = ok();
            out.add("blog", withFavourite(b, blog, r.param("api_token")));
            JsonObject related = new JsonObject();
            related.add("articles", Store.array(b.store.where("blogs",
                    o -> o != blog && str(blog, "category_id").equals(str(o, "category_id")))));
            out.add("related", related);
            return out;
        });
        b.route("PUT", API + "favourites/blog", r -> {
            String token = r.param("api_token");
            String id = r.param("id");
            if (user(b, token) == null) return unauthenticated();
            if (b.store.find("blogs", "id", id) == null) return new BackendStandIn.Reply(404, status("404", "No such article"));
            boolean removed = b.store.all("blog_bookmarks").removeIf(o -> token.equals(str(o, "api_token")) && id.equals(str(o, "blog_id")));
            if (!removed) {
                JsonObject mark = new JsonObject();
                mark.addProperty("api_token", token);
                mark.addProperty("blog_id", id);
                b.store.add("blog_bookmarks", mark);
            }
            return status("200", removed ? "Bookmark removed" : "Bookmark added");
        });
        b.route("GET", API + "favourites/blog", r -> {
            String token = r.param("api_token");
            if (user(b, token) == null) return unauthenticated();
            List<JsonObject> blogs = new ArrayList<>();
            for (JsonObject mark : b.store.where("blog_bookmarks", o -> token.equals(str(o, "api_token")))) {
                JsonObject blog = b.store.find("blogs", "id", str(mark, "blog_id"));
                if (blog != null) blogs.add(withFavourite(b, blog, token));
            }
            JsonObject out = ok();
            out.add("blog", Store.array(blogs));
            return out;
        });
    }

    /** The AskQuestion answer: the stored question under "lorreMex". */
    private static JsonObject asked(JsonObject question) {
        JsonObject out = ok();
        out.add("lorreMex", question);
        return out;
    }

    /** A 400 answer (AskQuestion's error.message) when the question text is missing. */
    private static JsonObject checkQuestion(BackendStandIn.Request r) {
        if (blank(r.param("description"))) {
            JsonObject out = status("400", "failed");
            JsonObject error = new JsonObject();
            error.addProperty("message", "The description field is required.");
            out.add("error", error);
            return out;
        }
        return null;
    }

    /** Copies what the app sends (text, privacy, topics by title, age, gender, medical details). */
    private static void fill(BackendStandIn b, JsonObject question, BackendStandIn.Request r) {
        String description = r.param("description");
        question.addProperty("description", description);
        question.addProperty("title", description.length() > 60 ? description.substring(0, 60) : description);
        question.addProperty("is_private", "1".equals(r.param("is_private")));
        question.addProperty("user_age", r.param("age"));
        question.addProperty("user_gender", r.param("gender"));
        JsonArray topics = new JsonArray();
        String sent = r.param("topics");
        if (!blank(sent)) {
            for (JsonElement t : JsonParser.parseString(sent).getAsJsonArray()) {
                JsonObject topic = b.store.find("question_topics", "title", t.getAsString().trim());
                if (topic != null) topics.add(topic);
            }
        }
        question.add("topics", topics);
        JsonObject info = new JsonObject();
        for (String part : new String[]{"fever", "hypertensive", "allergic", "chronic", "drugs"}) {
            JsonObject o = new JsonObject();
            o.addProperty("status", r.param(part + "[status]"));
            o.addProperty("note", r.param(part + "[note]"));
            info.add(part, o);
        }
        JsonObject height = new JsonObject();
        String unit = r.param("height[unit]");
        height.addProperty("selected_unit", unit);
        if ("cm".equals(unit)) {
            height.addProperty("cm", r.param("height[value]"));
        } else {
            JsonObject feet = new JsonObject();
            feet.addProperty("feet", r.param("height[value]"));
            feet.addProperty("inches", r.param("height[inc_value]"));
            height.add("feet", feet);
        }
        info.add("height", height);
        JsonObject weight = new JsonObject();
        weight.addProperty("unit", r.param("weight[unit]"));
        weight.addProperty("weight_kg", r.param("weight[value]"));
        info.add("weight", weight);
        question.add("additional_info", info);
    }

    private static JsonObject withFavourite(BackendStandIn b, JsonObject blog, String token) {
        JsonObject copy = blog.deepCopy();
        copy.addProperty("is_favourite", token != null && !b.store.where("blog_bookmarks",
                o -> token.equals(str(o, "api_token")) && str(blog, "id").equals(str(o, "blog_id"))).isEmpty());
        return copy;
    }

    private static JsonObject questionPage(BackendStandIn.Request r, List<JsonObject> questions) {
        JsonObject out = ok();
        out.add("askQuestions", Store.array(page(r, questions, out)));
        return out;
    }

    private static JsonObject blogPage(BackendStandIn.Request r, List<JsonObject> blogs) {
        JsonObject out = ok();
        out.add("blogs", Store.array(page(r, blogs, out)));
        return out;
    }

    /** The page asked for (page from 1, limit; all when no limit is sent), with its paginator. */
    private static List<JsonObject> page(BackendStandIn.Request r, List<JsonObject> items, JsonObject out) {
        int limit = blank(r.param("limit")) ? Math.max(items.size(), 1) : Integer.parseInt(r.param("limit"));
        int page = blank(r.param("page")) ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min((page - 1) * limit, items.size());
        int to = Math.min(from + limit, items.size());
        JsonObject paginator = new JsonObject();
        paginator.addProperty("current_page", page);
        paginator.addProperty("total_pages", Math.max(1, (items.size() + limit - 1) / limit));
        paginator.addProperty("record_per_page", limit);
        out.add("paginator", paginator);
        return items.subList(from, to);
    }

    /** Public lists show the approved questions only. */
    private static Predicate<JsonObject> published() {
        return o -> "Approved".equalsIgnoreCase(str(o, "publish_status"));
    }

    /** q matches a question's status or featured mark, or a part of its title or text. */
    private static Predicate<JsonObject> matches(String q) {
        return o -> blank(q) || q.equalsIgnoreCase(str(o, "publish_status")) || q.equalsIgnoreCase(str(o, "featured"))
                || contains(o, "title", q) || contains(o, "description", q);
    }

    private static Predicate<JsonObject> hasTopic(String topicId) {
        return o -> {
            for (JsonElement t : o.getAsJsonArray("topics")) {
                if (topicId.equals(str(t.getAsJsonObject(), "id"))) return true;
            }
            return false;
        };
    }

    /** The user of a token: users signed in through the stand-in carry it as access_token. */
    static JsonObject user(BackendStandIn b, String token) {
        if (token == null) return null;
        JsonObject user = b.store.find("users", "access_token", token);
        return user != null ? user : b.store.find("users", "api_token", token);
    }

    private static BackendStandIn.Reply unauthenticated() {
        return new BackendStandIn.Reply(401, status("401", "Unauthenticated"));
    }

    private static JsonObject ok() {
        return status("200", "success");
    }

    private static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", message);
        o.addProperty("status_code", code);
        o.addProperty("message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean contains(JsonObject o, String key, String part) {
        return str(o, key).toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }
}
