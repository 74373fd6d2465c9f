/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Paths of the community area: questions, answers and their comments (Q&A), and the feed with its
 * comments, likes, polls and flash-sale alerts. Replies go as they are (not wrapped). Likes,
 * spam reports, follows and votes are stored per user in the Store's data for the run; counts and
 * the user's own flags are computed from them on every reply.
 */
class CommunityEndpoints {

    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(ApiServer s) {
        Store st = s.store;
        qna(s, st);
        feeds(s, st);
    }

    // ------------------------------------------------------------------------------------------
    // Questions and answers
    // ------------------------------------------------------------------------------------------

    static void qna(ApiServer s, Store st) {

        // The tabs of the Q&A home screen.
        s.community("GET", "/app/questions/home/tabs", r -> {
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("pageTabs", st.array("qnaHomeTabs"));
            return out;
        });

        // Question lists: the newest first (the home Q&A tab) or the most popular first.
        s.community("GET", "/app/(questions/home|popular/questions)", r -> {
            List<ObjectNode> all = questionsSorted(st, r.group(1).startsWith("popular") ? "popularity" : "recent");
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("questions");
            for (ObjectNode q : Store.page(all, r.intParam("start", 0), r.intParam("max", 10))) {
                list.add(question(st, q, uid(r), false));
            }
            return out;
        });

        // Topics: the tags by the number of their questions.
        s.community("GET", "/app/popular/tags", r -> {
            List<ObjectNode> tags = new ArrayList<>();
            for (JsonNode t : st.array("qnaTags")) {
                tags.add((ObjectNode) t);
            }
            tags.sort(Comparator.comparingLong((ObjectNode t) -> -questionsOfTag(st, t.get("id").asLong()).size()));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("topics");
            for (ObjectNode t : Store.page(tags, r.intParam("startRow", 0), r.intParam("limit", 25))) {
                list.add(topic(st, t));
            }
            return out;
        });

        // Trending: the ids of all questions by their latest activity, with the first page of
        // them; later pages name the ids they want (nextIds).
        s.community("GET", "/recent/activity", r -> {
            List<ObjectNode> all = questionsSorted(st, "activity");
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("questions");
            List<String> wanted = r.queryAll("nextIds");
            if (wanted.isEmpty()) {
                ArrayNode ids = out.putArray("questionIds");
                for (ObjectNode q : all) {
                    ids.add(q.get("id").asLong());
                }
                for (ObjectNode q : Store.page(all, 0, r.intParam("max", 10))) {
                    list.add(question(st, q, uid(r), false));
                }
            } else {
                for (String id : wanted) {
                    ObjectNode q = st.find("questions", "id", id);
                    if (q != null) {
                        list.add(question(st, q, uid(r), false));
                    }
                }
            }
            return out;
        });

        // The questions of a topic (or product) tag.
        s.community("GET", "/app/tag/questions/(\\d+)", r -> {
            ObjectNode tag = st.find("qnaTags", "id", r.group(1));
            if (tag == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            List<ObjectNode> all = questionsOfTag(st, tag.get("id").asLong());
            ObjectNode out = questionPage(st, r, all);
            out.set("topic", topic(st, tag));
            return out;
        });

        // Search. With autocomplete and no start: suggestions for the typed text or the tag (the
        // most popular questions when neither is given); else a page of results.
        s.community("GET", "/app/question/search", r -> {
            String query = r.param("query") == null ? "" : r.param("query").trim();
            long tagId = r.intParam("tagId", 0);
            List<ObjectNode> all = new ArrayList<>();
            for (JsonNode q : st.array("questions")) {
                if (matches(q.path("question").asText(), query)
                        && (tagId <= 0 || hasTag(q, tagId))) {
                    all.add((ObjectNode) q);
                }
            }
            boolean suggest = "true".equals(r.param("autocomplete")) && r.param("start") == null && r.param("lastQId") == null;
            if (suggest) {
                all.sort(order(st, r.param("sortBy") != null ? r.param("sortBy") : "popularity"));
                ObjectNode out = ApiServer.JSON.createObjectNode();
                out.put("questionCount", all.size());
                ArrayNode list = out.putArray("questions");
                for (ObjectNode q : Store.page(all, 0, 5)) {
                    list.add(question(st, q, uid(r), false));
                }
                return out;
            }
            return questionPage(st, r, all);
        });

        // Ask a question. One too short to be a question is refused with a 500 carrying the
        // message to show; one that the moderation rules stop is kept back (the reply has no id).
        s.community("POST", "/app/question/ask", r -> {
            JsonNode body = r.json();
            String text = body.path("description").asText("").trim();
            if (text.replace("?", "").trim().split("\\s+").length < 3) {
                throw new ApiServer.Status(500, errorInfo("Please write your question in a few more words.", true));
            }
            long authorId = body.path("authorId").asLong();
            ObjectNode q = ApiServer.JSON.createObjectNode();
            if (moderated(st, text) != null) {
                q.put("id", 0);
                q.put("question", text);
                return question(st, q, authorId, false);
            }
            st.array("questions").add(q);
            q.put("id", st.newId());
            q.put("question", text);
            ArrayNode tags = q.putArray("tagIds");
            for (JsonNode t : body.path("tags")) {
                tags.add(t.asLong());
            }
            q.put("authorId", authorId);
            q.put("authorName", authorName(st, authorId));
            q.put("createdAt", System.currentTimeMillis());
            follow(st, q.get("id").asLong(), authorId, true);
            return question(st, q, authorId, false);
        });

        // A question with its first answers, related questions and the sort options.
        s.community("GET", "/app/question/detail/(\\d+)", r -> {
            ObjectNode q = questionOr404(st, r.group(1));
            String sort = r.param("sortBy") != null ? r.param("sortBy") : "popularity";
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ObjectNode question = question(st, q, uid(r), false);
            ArrayNode answers = question.putArray("answers");
            for (ObjectNode a : Store.page(answersOf(st, q.get("id").asLong(), sort), 0, 10)) {
                answers.add(answer(st, a, uid(r)));
            }
            out.set("question", question);
            ArrayNode related = out.putArray("relatedQuestions");
            for (ObjectNode other : questionsSorted(st, "popularity")) {
                if (other != q && sharesTag(q, other) && related.size() < 3) {
                    related.add(question(st, other, uid(r), false));
                }
            }
            out.set("sortByOptions", sortOptions(st, sort));
            return out;
        });

        // The next answers of a question, after the last one shown, in the same order.
        s.community("GET", "/app/question/answers/(\\d+)", r -> {
            ObjectNode q = questionOr404(st, r.group(1));
            List<ObjectNode> all = answersOf(st, q.get("id").asLong(),
                    r.param("sortBy") != null ? r.param("sortBy") : "popularity");
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("answers");
            for (ObjectNode a : Store.page(all, after(all, "id", r.param("lastAnswerId")), 10)) {
                list.add(answer(st, a, uid(r)));
            }
            return out;
        });

        // A question with one of its answers (answerId).
        s.community("GET", "/question/(\\d+)/app", r -> {
            ObjectNode q = questionOr404(st, r.group(1));
            ObjectNode a = st.find("answers", "id", String.valueOf(r.intParam("answerId", 0)));
            ObjectNode question = question(st, q, uid(r), false);
            ArrayNode answers = question.putArray("answers");
            if (a != null && a.get("questionId").asLong() == q.get("id").asLong()) {
                answers.add(answer(st, a, uid(r)));
            }
            return question;
        });

        // Post an answer. One that the moderation rules stop is kept back: the reply then has
        // no id.
        s.community("POST", "/app/answer/post", r -> {
            JsonNode body = r.json();
            long authorId = body.path("authorId").asLong();
            String text = body.path("desc").asText("").trim();
            ObjectNode q = st.find("questions", "id", body.path("questionId").asText());
            if (q == null || text.isEmpty()) {
                throw new ApiServer.Status(400, errorInfo("Unknown question or empty answer", false));
            }
            ObjectNode a = ApiServer.JSON.createObjectNode();
            a.put("questionId", q.get("id").asLong());
            a.put("answer", text);
            a.put("hasRichContent", text.contains("<"));
            a.put("authorId", authorId);
            a.put("authorName", authorName(st, authorId));
            a.put("createdAt", System.currentTimeMillis());
            if (moderated(st, text) != null) {
                a.put("id", 0);
                return answer(st, a, authorId);
            }
            a.put("id", st.newId());
            st.array("answers").add(a);
            return answer(st, a, authorId);
        });

        // A picture of an answer, uploaded to the image host as the multipart part "image". It is
        // kept for the run; the reply links to where this server serves it.
        s.imageHost("POST", "/image_gallery/gallery/resize_community_image\\.php", r -> {
            byte[] image = part(r, "image");
            if (image == null || image.length == 0) {
                throw new ApiServer.Status(400, errorInfo("No image", false));
            }
            long id = st.newId();
            st.array("uploadedImages").addObject().put("id", id).put("data", Base64.getEncoder().encodeToString(image));
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.putObject("data").put("link", ApiServer.SERVER_TOKEN + ApiServer.COMMUNITY + "/uploads/" + id);
            return out;
        });

        // An uploaded picture, as it was sent.
        s.community("GET", "/uploads/(\\d+)", r -> {
            ObjectNode image = st.find("uploadedImages", "id", r.group(1));
            if (image == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            byte[] bytes = Base64.getDecoder().decode(image.get("data").asText());
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            return new ApiServer.Raw(type != null ? type : "application/octet-stream", bytes);
        });

        // An answer with its question and its top-level comments (with their replies).
        s.community("GET", "/app/answer/comments/(\\d+)", r -> {
            ObjectNode a = st.find("answers", "id", r.group(1));
            if (a == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("question", question(st, st.find("questions", "id", a.get("questionId").asText()), uid(r), false));
            out.set("answer", answer(st, a, uid(r)));
            ArrayNode list = out.putArray("comments");
            for (ObjectNode c : commentsOf(st, a.get("id").asLong(), 0)) {
                list.add(comment(st, c, uid(r), true));
            }
            return out;
        });

        // One comment (a link to it) with its answer and question.
        s.community("GET", "/app/comment/detail/(\\d+)", r -> {
            ObjectNode c = st.find("qnaComments", "id", r.group(1));
            if (c == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            ObjectNode a = st.find("answers", "id", c.get("answerId").asText());
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("question", question(st, st.find("questions", "id", a.get("questionId").asText()), uid(r), false));
            out.set("answer", answer(st, a, uid(r)));
            out.set("comment", comment(st, c, uid(r), true));
            return out;
        });

        // A comment with its replies.
        s.community("GET", "/app/comment/comments/(\\d+)", r -> {
            ObjectNode c = st.find("qnaComments", "id", r.group(1));
            if (c == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.set("comment", comment(st, c, uid(r), false));
            ArrayNode list = out.putArray("subComments");
            for (ObjectNode reply : commentsOf(st, c.get("answerId").asLong(), c.get("id").asLong())) {
                list.add(comment(st, reply, uid(r), false));
            }
            return out;
        });

        // Comment on an answer, or reply to a comment (pcId). One that the moderation rules stop
        // is kept back: the reply then has no id.
        s.community("POST", "/app/comment/post", r -> {
            JsonNode body = r.json();
            long authorId = body.path("authorId").asLong();
            String text = body.path("comment").asText("").trim();
            ObjectNode a = st.find("answers", "id", body.path("answerId").asText());
            if (a == null || text.isEmpty()) {
                throw new ApiServer.Status(400, errorInfo("Unknown answer or empty comment", false));
            }
            long parent = body.path("pcId").asLong(0);
            ObjectNode c = ApiServer.JSON.createObjectNode();
            c.put("answerId", a.get("id").asLong());
            c.put("parentCommentId", parent);
            c.put("authorId", authorId);
            c.put("authorName", authorName(st, authorId));
            c.put("comment", text);
            c.put("createdAt", System.currentTimeMillis());
            if (moderated(st, text) != null) {
                c.put("id", 0);
                return comment(st, c, authorId, false);
            }
            c.put("id", st.newId());
            st.array("qnaComments").add(c);
            return comment(st, c, authorId, false);
        });

        // Delete one's own comment (and its replies).
        s.community("POST", "/comment/delete", r -> {
            JsonNode body = r.json();
            ObjectNode c = st.find("qnaComments", "id", body.path("id").asText());
            if (c == null || c.path("authorId").asLong() != body.path("userId").asLong()) {
                throw new ApiServer.Status(403, errorInfo("Only the author can delete a comment", false));
            }
            ArrayNode all = st.array("qnaComments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonNode n = all.get(i);
                if (n == c || n.path("parentCommentId").asLong() == c.get("id").asLong()) {
                    all.remove(i);
                }
            }
            return ApiServer.JSON.createObjectNode();
        });

        // Like toggles: the same path likes and unlikes.
        s.community("POST", "/(answer|comment)/like/(\\d+)/(\\d+)", r -> {
            toggle(st, "qnaLikes", r.group(1) + ":" + r.group(2), Long.parseLong(r.group(3)));
            return ApiServer.JSON.createObjectNode();
        });

        // Spam reports, and their undoing.
        s.community("POST", "/(answer|comment)/(spam|undoSpam)/(\\d+)/(\\d+)", r -> {
            set(st, "qnaSpam", r.group(1) + ":" + r.group(3), Long.parseLong(r.group(4)), r.group(2).equals("spam"));
            return ApiServer.JSON.createObjectNode();
        });

        // Follow and unfollow a question.
        s.community("GET", "/app/question/(follow|unFollow)/(\\d+)", r -> {
            questionOr404(st, r.group(2));
            follow(st, Long.parseLong(r.group(2)), uid(r), r.group(1).equals("follow"));
            return ApiServer.JSON.createObjectNode();
        });
    }

    /** The user a Q&A request is for: the userId parameter, else the userId header. */
    static long uid(ApiServer.Request r) {
        String p = r.param("userId");
        if (p != null) {
            try {
                return Long.parseLong(p);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return r.userId();
    }

    static ObjectNode errorInfo(String message, boolean show) {
        ObjectNode e = ApiServer.JSON.createObjectNode();
        e.put("message", message);
        e.put("show", show);
        return e;
    }

    /**
     * The contents of the named part of a multipart/form-data request, or null. The boundary is
     * the one the Content-Type names.
     */
    static byte[] part(ApiServer.Request r, String name) {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // One char per byte, so positions in the text are positions in the body.
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; start = body.indexOf(boundary, start + boundary.length())) {
            int headersEnd = body.indexOf("\r\n\r\n", start);
            if (headersEnd < 0) {
                return null;
            }
            String headers = body.substring(start, headersEnd);
            if (headers.contains("name=\"" + name + "\"")) {
                int end = body.indexOf("\r\n" + boundary, headersEnd + 4);
                return end < 0 ? null : Arrays.copyOfRange(r.bytes, headersEnd + 4, end);
            }
        }
        return null;
    }

    /**
     * The moderation message when the text holds a blocked word, else null. Pictures (img tags,
     * whose sources are the uploads' links) are no links or adverts.
     */
    static String moderated(Store st, String text) {
        ObjectNode rules = st.object("qnaModeration");
        String lower = text.replaceAll("<img[^>]*>", "").toLowerCase(Locale.ROOT);
        for (JsonNode w : rules.path("blockedWords")) {
            if (lower.contains(w.asText().toLowerCase(Locale.ROOT))) {
                return rules.path("message").asText();
            }
        }
        return null;
    }

    static ObjectNode questionOr404(Store st, String id) {
        ObjectNode q = st.find("questions", "id", id);
        if (q == null) {
            throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
        }
        return q;
    }

    /** A page of questions in the requested order, after lastQId or from start. */
    static ObjectNode questionPage(Store st, ApiServer.Request r, List<ObjectNode> all) {
        String sort = r.param("sortBy") != null ? r.param("sortBy") : "popularity";
        all.sort(order(st, sort));
        int from = r.param("lastQId") != null ? after(all, "id", r.param("lastQId")) : r.intParam("start", 0);
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("questionCount", all.size());
        ArrayNode list = out.putArray("questions");
        for (ObjectNode q : Store.page(all, from, 10)) {
            list.add(question(st, q, uid(r), false));
        }
        out.set("sortByOptions", sortOptions(st, sort));
        return out;
    }

    static ArrayNode sortOptions(Store st, String selected) {
        ArrayNode out = ApiServer.JSON.createArrayNode();
        for (JsonNode o : st.array("qnaSortOptions")) {
            ObjectNode copy = ((ObjectNode) o).deepCopy();
            copy.put("selected", o.path("internalValue").asText().equals(selected));
            out.add(copy);
        }
        return out;
    }

    /** The index after the element whose field has the value; 0 when there is none. */
    static int after(List<ObjectNode> list, String field, String value) {
        if (value == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path(field).asText().equals(value)) {
                return i + 1;
            }
        }
        return list.size();
    }

    static boolean matches(String text, String query) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static boolean hasTag(JsonNode q, long tagId) {
        for (JsonNode t : q.path("tagIds")) {
            if (t.asLong() == tagId) {
                return true;
            }
        }
        return false;
    }

    static boolean sharesTag(JsonNode a, JsonNode b) {
        for (JsonNode t : a.path("tagIds")) {
            if (hasTag(b, t.asLong())) {
                return true;
            }
        }
        return false;
    }

    static List<ObjectNode> questionsOfTag(Store st, long tagId) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode q : st.array("questions")) {
            if (hasTag(q, tagId)) {
                out.add((ObjectNode) q);
            }
        }
        return out;
    }

    static List<ObjectNode> questionsSorted(Store st, String sort) {
        List<ObjectNode> all = new ArrayList<>();
        for (JsonNode q : st.array("questions")) {
            all.add((ObjectNode) q);
        }
        all.sort(order(st, sort));
        return all;
    }

    /** popularity: most popular first; activity: latest question, answer or comment first; else newest first. */
    static Comparator<ObjectNode> order(Store st, String sort) {
        if ("popularity".equals(sort)) {
            return Comparator.comparingLong((ObjectNode q) -> -popularity(st, q));
        }
        if ("activity".equals(sort)) {
            return Comparator.comparingLong((ObjectNode q) -> -lastActivity(st, q));
        }
        return Comparator.comparingLong((ObjectNode q) -> -q.path("createdAt").asLong());
    }

    static long popularity(Store st, ObjectNode q) {
        long id = q.get("id").asLong();
        return q.path("views").asLong() + 10L * answersOf(st, id, "recent").size() + 5L * followers(st, q);
    }

    static long lastActivity(Store st, ObjectNode q) {
        long last = q.path("createdAt").asLong();
        for (ObjectNode a : answersOf(st, q.get("id").asLong(), "recent")) {
            last = Math.max(last, a.path("createdAt").asLong());
            for (JsonNode c : st.array("qnaComments")) {
                if (c.path("answerId").asLong() == a.get("id").asLong()) {
                    last = Math.max(last, c.path("createdAt").asLong());
                }
            }
        }
        return last;
    }

    /** The answers of a question: popularity = most liked first, else newest first. */
    static List<ObjectNode> answersOf(Store st, long questionId, String sort) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode a : st.array("answers")) {
            if (a.path("questionId").asLong() == questionId) {
                out.add((ObjectNode) a);
            }
        }
        if ("popularity".equals(sort)) {
            out.sort(Comparator.comparingLong((ObjectNode a) -> -likes(st, "qnaLikes", "answer:" + a.get("id").asLong(), a))
                    .thenComparingLong(a -> a.path("createdAt").asLong()));
        } else {
            out.sort(Comparator.comparingLong((ObjectNode a) -> -a.path("createdAt").asLong()));
        }
        return out;
    }

    /** The comments of an answer under the parent (0 = top level), oldest first. */
    static List<ObjectNode> commentsOf(Store st, long answerId, long parentId) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode c : st.array("qnaComments")) {
            if (c.path("answerId").asLong() == answerId && c.path("parentCommentId").asLong() == parentId) {
                out.add((ObjectNode) c);
            }
        }
        out.sort(Comparator.comparingLong(c -> c.path("createdAt").asLong()));
        return out;
    }

    static int followers(Store st, ObjectNode q) {
        return q.path("followers").asInt() + users(st, "qnaFollows", "question:" + q.get("id").asLong()).size();
    }

    static void follow(Store st, long questionId, long user, boolean on) {
        set(st, "qnaFollows", "question:" + questionId, user, on);
    }

    /** The question as the app reads it, with the counts and the user's flags. */
    static ObjectNode question(Store st, ObjectNode q, long user, boolean withAnswers) {
        long id = q.get("id").asLong();
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("id", id);
        out.put("question", q.path("question").asText());
        List<ObjectNode> answers = answersOf(st, id, "popularity");
        out.put("answerCount", answers.size());
        out.put("followers", followers(st, q));
        out.put("views", q.path("views").asLong());
        out.put("followed", users(st, "qnaFollows", "question:" + id).contains(user));
        out.put("authorName", q.path("authorName").asText());
        out.put("authorImage", q.path("authorImage").asText(""));
        out.put("authorColor", q.path("authorColor").asText("#607D8B"));
        out.put("timeAgo", timeAgo(q.path("createdAt").asLong()));
        out.put("shareUrl", "https://www.phonehub.example/question/" + id);
        out.put("popularity", popularity(st, q));
        if (!answers.isEmpty()) {
            out.set("popularAnswer", answer(st, answers.get(0), user));
        }
        ArrayNode tags = out.putArray("tags");
        for (JsonNode t : q.path("tagIds")) {
            ObjectNode tag = st.find("qnaTags", "id", t.asText());
            if (tag != null) {
                tags.addObject().put("id", tag.get("id").asLong()).put("title", tag.path("title").asText())
                        .put("product", tag.path("product").asBoolean());
            }
        }
        if (withAnswers) {
            ArrayNode list = out.putArray("answers");
            for (ObjectNode a : answers) {
                list.add(answer(st, a, user));
            }
        }
        return out;
    }

    static ObjectNode answer(Store st, ObjectNode a, long user) {
        long id = a.get("id").asLong();
        String key = "answer:" + id;
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("id", id);
        out.put("questionId", a.path("questionId").asLong());
        out.put("answer", a.path("answer").asText());
        out.put("hasRichContent", a.path("hasRichContent").asBoolean());
        out.put("displayContentType", a.path("hasRichContent").asBoolean() ? 1 : 0);
        out.put("authorName", a.path("authorName").asText());
        out.put("authorImage", a.path("authorImage").asText(""));
        out.put("authorColor", a.path("authorColor").asText("#607D8B"));
        out.put("ownerInfo", a.path("ownerInfo").asText(""));
        out.put("timeAgo", timeAgo(a.path("createdAt").asLong()));
        out.put("likes", likes(st, "qnaLikes", key, a));
        out.put("liked", users(st, "qnaLikes", key).contains(user));
        out.put("spammed", users(st, "qnaSpam", key).contains(user));
        int comments = 0;
        for (JsonNode c : st.array("qnaComments")) {
            if (c.path("answerId").asLong() == id && c.path("parentCommentId").asLong() <= 0) {
                comments++;
            }
        }
        out.put("commentCount", comments);
        out.put("popularity", likes(st, "qnaLikes", key, a));
        return out;
    }

    static ObjectNode comment(Store st, ObjectNode c, long user, boolean withReplies) {
        long id = c.get("id").asLong();
        String key = "comment:" + id;
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("id", id);
        out.put("answerId", c.path("answerId").asLong());
        out.put("parentCommentId", c.path("parentCommentId").asLong());
        out.put("authorId", c.path("authorId").asLong());
        out.put("authorName", c.path("authorName").asText());
        out.put("authorImage", c.path("authorImage").asText(""));
        out.put("comment", c.path("comment").asText());
        out.put("timeAgo", timeAgo(c.path("createdAt").asLong()));
        out.put("likes", likes(st, "qnaLikes", key, c));
        out.put("liked", users(st, "qnaLikes", key).contains(user));
        out.put("spammed", users(st, "qnaSpam", key).contains(user));
        List<ObjectNode> replies = commentsOf(st, c.path("answerId").asLong(), id);
        out.put("replies", replies.size());
        if (withReplies) {
            ArrayNode list = out.putArray("subComments");
            for (ObjectNode reply : replies) {
                list.add(comment(st, reply, user, false));
            }
        }
        return out;
    }

    static ObjectNode topic(Store st, ObjectNode tag) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        out.put("id", tag.get("id").asLong());
        out.put("title", tag.path("title").asText());
        out.put("questionsCount", questionsOfTag(st, tag.get("id").asLong()).size());
        out.put("trending", tag.path("trending").asBoolean());
        return out;
    }

    static String timeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 60L * 60 * 1000) {
            return "Just now";
        }
        if (diff < DAY) {
            return (diff / (60L * 60 * 1000)) + " hours ago";
        }
        long days = diff / DAY;
        if (days < 30) {
            return days + (days == 1 ? " day ago" : " days ago");
        }
        long months = days / 30;
        if (months < 12) {
            return months + (months == 1 ? " month ago" : " months ago");
        }
        long years = days / 365;
        return years + (years == 1 ? " year ago" : " years ago");
    }

    static String authorName(Store st, long authorId) {
        ObjectNode customer = Accounts.byId(st, authorId);
        return customer != null ? customer.path("customerName").asText("Guest") : "Guest";
    }

    // ------------------------------------------------------------------------------------------
    // Per-user marks: likes, spam reports, follows, votes
    // ------------------------------------------------------------------------------------------

    /** The users who marked the target in the named set. */
    static List<Long> users(Store st, String set, String target) {
        List<Long> out = new ArrayList<>();
        for (JsonNode n : st.object(set).path(target)) {
            out.add(n.asLong());
        }
        return out;
    }

    static void set(Store st, String set, String target, long user, boolean on) {
        ObjectNode marks = st.object(set);
        ArrayNode list = marks.has(target) ? (ArrayNode) marks.get(target) : marks.putArray(target);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).asLong() == user) {
                list.remove(i);
            }
        }
        if (on) {
            list.add(user);
        }
    }

    /** Marks or unmarks; returns whether the target is now marked by the user. */
    static boolean toggle(Store st, String set, String target, long user) {
        boolean on = !users(st, set, target).contains(user);
        set(st, set, target, user, on);
        return on;
    }

    /** The shipped like count plus the likes stored in the run. */
    static long likes(Store st, String set, String target, JsonNode item) {
        return item.path("likes").asLong() + users(st, set, target).size();
    }

    // ------------------------------------------------------------------------------------------
    // Feeds
    // ------------------------------------------------------------------------------------------

    static void feeds(ApiServer s, Store st) {

        // The feed: a page of maxCount feeds in the chosen order, after lastFeedId.
        s.community("GET", "/app/feeds/", r -> {
            String sort = r.param("srtBy") != null ? r.param("srtBy") : "top";
            List<ObjectNode> all = feedsSorted(st, sort, 0);
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ArrayNode list = out.putArray("feeds");
            for (ObjectNode f : Store.page(all, after(all, "id", r.param("lastFeedId")), r.intParam("maxCount", 10))) {
                list.add(feed(st, f, r.userId()));
            }
            out.set("feedSortingOptions", sorting(st, "feedSortingOptions", sort));
            return out;
        });

        // Impressions: each feed shown counts as a view.
        s.community("POST", "/feed/saveImpressions/", r -> {
            for (JsonNode item : r.json()) {
                ObjectNode f = st.find("feeds", "id", item.path("id").asText());
                if (f != null) {
                    f.put("views", f.path("views").asLong() + 1);
                }
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            out.put("exception", false);
            return out;
        });

        // A feed post with its first comments in the chosen order and the comment sort options.
        s.community("GET", "/feed/detail/(\\d+)", r -> {
            ObjectNode f = feedOr404(st, r.group(1));
            String sort = r.param("srtBy") != null ? r.param("srtBy") : "top";
            ObjectNode out = feed(st, f, r.userId());
            ArrayNode list = out.putArray("comments");
            for (ObjectNode c : Store.page(feedComments(st, f.get("id").asLong(), null, sort), 0, 10)) {
                list.add(feedComment(st, c, r.userId(), true));
            }
            out.set("feedSortingOptions", sorting(st, "feedCommentSortingOptions", sort));
            return out;
        });

        // The next comments of a feed after lastCommentId.
        s.community("GET", "/feed/comments/(\\d+)", r -> {
            ObjectNode f = feedOr404(st, r.group(1));
            List<ObjectNode> all = feedComments(st, f.get("id").asLong(), null,
                    r.param("sortBy") != null ? r.param("sortBy") : "top");
            ArrayNode list = ApiServer.JSON.createArrayNode();
            for (ObjectNode c : Store.page(all, after(all, "commentId", r.param("lastCommentId")), 10)) {
                list.add(feedComment(st, c, r.userId(), !"false".equals(r.param("replies"))));
            }
            return list;
        });

        // A comment with its replies, oldest first (sortOrder=asc), after lastCommentId.
        s.community("GET", "/feed/comment/replies/(\\d+)", r -> {
            ObjectNode parent = st.find("feedComments", "commentId", r.group(1));
            if (parent == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            List<ObjectNode> all = feedComments(st, parent.get("feedId").asLong(), parent.get("commentId").asLong(), "oldest");
            if ("desc".equals(r.param("sortOrder"))) {
                java.util.Collections.reverse(all);
            }
            ObjectNode out = ApiServer.JSON.createObjectNode();
            if ("true".equals(r.param("parentComment"))) {
                out.set("parentComment", feedComment(st, parent, r.userId(), false));
            }
            ArrayNode list = out.putArray("replies");
            for (ObjectNode c : Store.page(all, after(all, "commentId", r.param("lastCommentId")), r.intParam("maxCount", 10))) {
                list.add(feedComment(st, c, r.userId(), false));
            }
            return out;
        });

        // Like toggles of a feed and of a feed comment.
        s.community("POST", "/feed/like/(\\d+)", r -> {
            feedOr404(st, r.group(1));
            toggle(st, "feedLikes", "feed:" + r.group(1), r.userId());
            return ApiServer.JSON.createObjectNode();
        });
        s.community("POST", "/feed/comment/like/(\\d+)", r -> {
            toggle(st, "feedLikes", "comment:" + r.group(1), r.userId());
            return ApiServer.JSON.createObjectNode();
        });

        // Who liked a feed (or a feed comment).
        s.community("GET", "/feed/(comment/)?favorites/(\\d+)", r -> {
            String target = (r.group(1) != null ? "comment:" : "feed:") + r.group(2);
            ArrayNode list = ApiServer.JSON.createArrayNode();
            for (long user : users(st, "feedLikes", target)) {
                list.addObject().put("name", authorName(st, user));
            }
            return list;
        });

        // Comment on a feed, or reply to a comment. A comment that the moderation rules stop is
        // kept back and the reply carries the message instead.
        s.community("POST", "/feed/comment/post", r -> {
            JsonNode body = r.json();
            ObjectNode f = st.find("feeds", "id", body.path("feedId").asText());
            String text = body.path("comment").asText("").trim();
            if (f == null || text.isEmpty()) {
                throw new ApiServer.Status(400, errorInfo("Unknown feed or empty comment", false));
            }
            long authorId = body.path("authorId").asLong();
            ObjectNode c = ApiServer.JSON.createObjectNode();
            c.put("feedId", f.get("id").asLong());
            if (body.hasNonNull("parentCommentId")) {
                c.put("parentCommentId", body.get("parentCommentId").asLong());
            }
            c.put("authorId", authorId);
            c.put("authorName", authorName(st, authorId));
            c.put("comment", text);
            c.put("createDate", System.currentTimeMillis());
            String blocked = moderated(st, text);
            if (blocked != null) {
                ObjectNode out = feedComment(st, c, authorId, false);
                out.put("commentMessage", blocked);
                return out;
            }
            c.put("commentId", st.newId());
            st.array("feedComments").add(c);
            return feedComment(st, c, authorId, false);
        });

        // Report a feed comment as spam.
        s.community("POST", "/feed/comment/spam/(\\d+)", r -> {
            ObjectNode c = st.find("feedComments", "commentId", r.group(1));
            if (c == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            JsonNode body = r.json();
            ObjectNode report = st.array("feedSpamReports").addObject();
            report.put("commentId", c.get("commentId").asLong());
            report.put("userId", r.userId());
            report.put("username", body.path("username").asText(""));
            report.put("deviceId", body.path("deviceId").asText(""));
            set(st, "feedSpam", "comment:" + r.group(1), r.userId(), true);
            return ApiServer.JSON.createObjectNode();
        });

        // An author's page: the author and a page of their feeds, newest first.
        s.community("GET", "/feed/profile/(\\d+)", r -> {
            ObjectNode author = st.find("feedAuthors", "id", r.group(1));
            if (author == null) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            List<ObjectNode> all = feedsSorted(st, "latest", author.get("id").asLong());
            ObjectNode out = ApiServer.JSON.createObjectNode();
            ObjectNode a = out.putObject("author");
            a.put("name", author.path("name").asText());
            a.put("imgUrl", author.path("imgUrl").asText(""));
            a.set("profile", author.path("profile"));
            ArrayNode list = out.putArray("feeds");
            for (ObjectNode f : Store.page(all, after(all, "id", r.param("lastFeedId")), r.intParam("maxCount", 10))) {
                list.add(feed(st, f, r.userId()));
            }
            return out;
        });

        // A vote in a poll; a user's vote replaces their earlier one. The poll must be open.
        s.community("GET", "/poll/(\\d+)/(\\d+)", r -> {
            ObjectNode f = null;
            for (JsonNode n : st.array("feeds")) {
                if (n.path("poll").path("id").asText().equals(r.group(1))) {
                    f = (ObjectNode) n;
                }
            }
            if (f == null || f.path("poll").path("endTime").asLong() < System.currentTimeMillis()) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            boolean known = false;
            for (JsonNode o : f.path("poll").path("options")) {
                known |= o.path("id").asText().equals(r.group(2));
            }
            if (!known) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            for (JsonNode o : f.path("poll").path("options")) {
                set(st, "pollVotes", "option:" + o.path("id").asText(), r.userId(), o.path("id").asText().equals(r.group(2)));
            }
            return ApiServer.JSON.createObjectNode();
        });

        // An alert when a flash sale starts, kept per user.
        s.community("POST", "/feed/alert/(\\d+)", r -> {
            ObjectNode f = feedOr404(st, r.group(1));
            if (!f.has("flashSale")) {
                throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
            }
            set(st, "flashSaleAlerts", "feed:" + r.group(1), r.userId(), true);
            return ApiServer.JSON.createObjectNode();
        });
    }

    static ObjectNode feedOr404(Store st, String id) {
        ObjectNode f = st.find("feeds", "id", id);
        if (f == null) {
            throw new ApiServer.Status(404, ApiServer.JSON.createObjectNode());
        }
        return f;
    }

    /** The feeds (of one author when authorId > 0): top = most liked first, else newest first. */
    static List<ObjectNode> feedsSorted(Store st, String sort, long authorId) {
        List<ObjectNode> all = new ArrayList<>();
        for (JsonNode f : st.array("feeds")) {
            if (authorId <= 0 || f.path("authorId").asLong() == authorId) {
                all.add((ObjectNode) f);
            }
        }
        if ("top".equals(sort)) {
            all.sort(Comparator.comparingLong((ObjectNode f) -> -likes(st, "feedLikes", "feed:" + f.get("id").asLong(), f))
                    .thenComparingLong(f -> -f.path("createDate").asLong()));
        } else {
            all.sort(Comparator.comparingLong((ObjectNode f) -> -f.path("createDate").asLong()));
        }
        return all;
    }

    static ArrayNode sorting(Store st, String name, String selected) {
        ArrayNode out = ApiServer.JSON.createArrayNode();
        for (JsonNode o : st.array(name)) {
            ObjectNode copy = ((ObjectNode) o).deepCopy();
            copy.put("selected", o.path("internalValue").asText().equals(selected));
            out.add(copy);
        }
        return out;
    }

    /** The comments of a feed under the parent (null = top level): top = most liked first, oldest = oldest first, else newest first. */
    static List<ObjectNode> feedComments(Store st, long feedId, Long parentId, String sort) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode c : st.array("feedComments")) {
            boolean top = !c.hasNonNull("parentCommentId");
            if (c.path("feedId").asLong() == feedId
                    && (parentId == null ? top : !top && c.get("parentCommentId").asLong() == parentId)) {
                out.add((ObjectNode) c);
            }
        }
        if ("top".equals(sort)) {
            out.sort(Comparator.comparingLong((ObjectNode c) -> -likes(st, "feedLikes", "comment:" + c.get("commentId").asLong(), c))
                    .thenComparingLong(c -> c.path("createDate").asLong()));
        } else if ("oldest".equals(sort)) {
            out.sort(Comparator.comparingLong(c -> c.path("createDate").asLong()));
        } else {
            out.sort(Comparator.comparingLong((ObjectNode c) -> -c.path("createDate").asLong()));
        }
        return out;
    }

    static ObjectNode feedComment(Store st, ObjectNode c, long user, boolean withReplies) {
        ObjectNode out = ApiServer.JSON.createObjectNode();
        long id = c.path("commentId").asLong();
        String key = "comment:" + id;
        if (c.has("commentId")) {
            out.put("commentId", id);
        }
        out.put("feedId", c.path("feedId").asLong());
        if (c.hasNonNull("parentCommentId")) {
            out.put("parentCommentId", c.get("parentCommentId").asLong());
        }
        out.put("authorName", c.path("authorName").asText());
        out.put("authorImg", c.path("authorImg").asText(""));
        out.put("comment", c.path("comment").asText());
        out.put("createDate", c.path("createDate").asLong());
        out.put("likes", likes(st, "feedLikes", key, c));
        out.put("liked", users(st, "feedLikes", key).contains(user));
        out.put("spammed", users(st, "feedSpam", key).contains(user));
        List<ObjectNode> replies = c.has("commentId") && !c.hasNonNull("parentCommentId")
                ? feedComments(st, c.path("feedId").asLong(), id, "oldest") : new ArrayList<>();
        out.put("replies", replies.size());
        if (withReplies && !replies.isEmpty()) {
            // The latest reply is shown under its comment.
            out.putArray("subComments").add(feedComment(st, replies.get(replies.size() - 1), user, false));
        }
        return out;
    }

    /** A feed as the app reads it: the shipped record with counts, the user's flags and product cards. */
    static ObjectNode feed(Store st, ObjectNode f, long user) {
        ObjectNode out = f.deepCopy();
        long id = f.get("id").asLong();
        String key = "feed:" + id;
        out.remove("productId");
        out.remove("dealId");
        out.remove("oldPrice");
        out.remove("newPrice");
        out.put("likes", likes(st, "feedLikes", key, f));
        out.put("liked", users(st, "feedLikes", key).contains(user));
        out.put("commentCount", feedComments(st, id, null, "top").size());
        out.put("endPoint", "/feed/detail/" + id);
        out.put("deepLink", "https://www.phonehub.example/feed/" + id);
        ObjectNode author = st.find("feedAuthors", "id", f.path("authorId").asText());
        if (author != null) {
            out.put("author", author.path("name").asText());
            out.put("authorImage", author.path("imgUrl").asText(""));
        }
        // A deal card shows a deal of the deals list (content data), opened as a deal.
        ObjectNode deal = f.has("dealId") ? st.find("deals", "dealId", f.get("dealId").asText()) : null;
        ObjectNode product = f.has("productId") ? Catalog.product(st, f.get("productId").asLong())
                : deal != null ? Catalog.product(st, deal.path("productId").asLong()) : null;
        String type = f.path("feedType").asText();
        if (product != null && (type.equals("PRICE_DROP") || type.equals("DEAL"))) {
            ObjectNode card = out.putObject(type.equals("DEAL") ? "deal" : "priceDrop");
            float oldPrice = (float) f.path("oldPrice").asDouble();
            float newPrice = (float) f.path("newPrice").asDouble();
            if (type.equals("PRICE_DROP")) {
                card.put("productId", product.get("productId").asInt());
                card.put("endPoint", Catalog.endPoint(product));
            } else {
                oldPrice = product.path("price").asLong();
                newPrice = deal.path("offerPrice").asLong();
                card.put("endPoint", "/deal/" + deal.path("dealId").asLong());
            }
            card.put("productName", Catalog.fullName(st, product));
            card.put("imageUrl", Catalog.image(st, product.path("image").asText()));
            card.put("oldPrice", oldPrice);
            card.put("newPrice", newPrice);
            card.put("dropPercentage", Math.round((oldPrice - newPrice) * 1000f / oldPrice) / 10f);
        } else if (product != null && type.equals("LAUNCH_ALERT")) {
            out.putObject("launchAlert").set("overviewSpecProductDetail", Catalog.overview(st, product));
        }
        if (f.has("mediaSet")) {
            ArrayNode media = out.putArray("mediaSet");
            for (JsonNode m : f.get("mediaSet")) {
                media.add(Catalog.image(st, m.asText()));
            }
        }
        if (f.has("article")) {
            ObjectNode article = (ObjectNode) out.get("article");
            article.put("imageUrl", Catalog.image(st, article.path("imageUrl").asText()));
        }
        if (f.has("flashSale")) {
            ObjectNode sale = (ObjectNode) out.get("flashSale");
            sale.put("endPoint", "/feed/detail/" + id);
            sale.put("imageUrl", Catalog.image(st, sale.path("imageUrl").asText()));
            sale.put("storeImgUrl", Catalog.image(st, sale.path("storeImgUrl").asText()));
        }
        if (f.has("poll")) {
            ObjectNode poll = (ObjectNode) out.get("poll");
            for (JsonNode o : poll.path("options")) {
                String optionKey = "option:" + o.path("id").asText();
                List<Long> voters = users(st, "pollVotes", optionKey);
                ((ObjectNode) o).put("polls", o.path("polls").asInt() + voters.size());
                if (voters.contains(user)) {
                    poll.put("selectedOptionId", o.path("id").asLong());
                }
            }
        }
        return out;
    }

    /**
     * The Q&A of a product page: the questions of the product's tag (most popular first) and the
     * endPoint of all of them; nothing when the product has no tag.
     */
    static void productQna(Store st, ObjectNode page, ObjectNode product, long user) {
        ObjectNode tag = st.find("qnaTags", "productId", product.path("productId").asText());
        if (tag == null) {
            return;
        }
        page.put("productQnaEndpoint", "/app/tag/questions/" + tag.get("id").asLong());
        ObjectNode list = page.putObject("questionsListResponse");
        list.putObject("tag").put("id", tag.get("id").asLong()).put("title", tag.path("title").asText()).put("product", true);
        ArrayNode questions = list.putArray("questions");
        List<ObjectNode> all = questionsOfTag(st, tag.get("id").asLong());
        all.sort(order(st, "popularity"));
        for (ObjectNode q : Store.page(all, 0, 3)) {
            questions.add(question(st, q, user, false));
        }
    }
}
