// Stands in for the app's backend: the in-memory data of the stand-in server, loaded from seed.json, and the views it answers with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JsonObject> guests = new HashMap<>();
    final List<JsonObject> channels = new ArrayList<>();
    final Map<String, List<Integer>> userChannels = new HashMap<>();
    final Map<String, JsonObject> infos = new LinkedHashMap<>();
    final Map<String, JsonObject> certs = new LinkedHashMap<>();
    final List<JsonObject> subjects = new ArrayList<>();
    final Map<String, JsonObject> hots = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    /** Marks such as "like|viewer|infoId", "cpraise|uid|commentId", "cmask|uid|commentId". */
    final Set<String> marks = new HashSet<>();
    /** The day (yyyy-MM-dd) of each praise mark. */
    final Map<String, String> praiseDays = new HashMap<>();
    final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    final Map<String, Map<String, JsonObject>> histories = new HashMap<>();
    final Map<String, Set<String>> masks = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, Map<String, Long>> blacklist = new HashMap<>();
    final List<JsonObject> follows = new ArrayList<>();
    final Map<String, long[]> feedCursors = new HashMap<>();
    final List<JsonObject> reads = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, List<JsonObject>> pendingGold = new HashMap<>();
    final Map<String, List<JsonObject>> tradeLogs = new HashMap<>();
    final Map<String, Set<String>> signIns = new HashMap<>();
    final Map<String, Set<String>> tasksDone = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final Map<String, List<JsonObject>> payAccounts = new HashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> shares = new ArrayList<>();
    final Map<String, Integer> advertClicks = new HashMap<>();
    private int nextId = 20000;

    Store(String base) {
        this.base = base;
        this.seed = new JsonParser().parse(readSeed().replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            channels.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("certifications")) {
            JsonObject c = e.getAsJsonObject();
            certs.put(str(c, "id"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("infos")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("createTime", num(n, "hotTime"));
            infos.put(str(n, "id"), n);
        }
        for (JsonElement e : seed.getAsJsonArray("hotSubjects")) {
            subjects.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("hots")) {
            JsonObject h = e.getAsJsonObject();
            hots.put(str(h, "id"), h);
        }
        for (JsonElement e : seed.getAsJsonArray("mediaNotices")) {
            notices.add(e.getAsJsonObject());
        }
        long t = System.currentTimeMillis() - 3600000L;
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject parent = s.has("replyTo") ? added.get(s.get("replyTo").getAsInt()) : null;
            added.add(addComment(users.get(str(s, "userId")), str(s, "infomationId"), "INFO", str(s, "content"), parent, t += 60000));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pendingGold").entrySet()) {
            for (JsonElement g : e.getValue().getAsJsonArray()) {
                addGold(e.getKey(), str(g.getAsJsonObject(), "type"), num(g.getAsJsonObject(), "goldAmount"));
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("payAccounts").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                list.add(a.getAsJsonObject());
            }
            payAccounts.put(e.getKey(), list);
        }
        for (JsonObject u : users.values()) {
            trade(str(u, "id"), "注册奖励", "REGISTER", num(u, "gold"));
        }
    }

    private static String readSeed() {
        try {
            String prop = System.getProperty("zgby.seed");
            Path file = Paths.get(prop != null ? prop : "stubs/server/seed.json");
            if (Files.exists(file)) {
                return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("seed.json not found: set -Dzgby.seed or run from the project folder");
                }
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long lng(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, null);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    static String money(int gold) {
        return String.format("%.2f", gold / 100.0);
    }

    // ---- users

    JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    String issueToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    JsonObject userByField(String field, String value) {
        for (JsonObject u : users.values()) {
            if (value.equals(str(u, field))) {
                return u;
            }
        }
        return null;
    }

    JsonObject newUser(String registerType, String nick, String icon) {
        String id = newId();
        String code;
        do {
            code = Integer.toString(100000 + StubServer.random.nextInt(900000), 36).toUpperCase();
            code = (code + "ZGBY").substring(0, 6);
        } while (userByField("inviteCode", code) != null);
        JsonObject u = obj("id", id, "nickName", nick, "icon", icon != null ? icon : base + "static/img/user" + id + ".png",
                "gender", "MALES", "birthday", "", "provinceId", "", "provinceName", "", "cityId", "", "cityName", "",
                "mobile", "", "registerType", registerType, "mediaId", "", "parentId", "", "introduction", "",
                "openInviteCodeStatus", "YES", "inviteCode", code, "gold", 0);
        users.put(id, u);
        return u;
    }

    JsonObject certOfUser(String uid) {
        for (JsonObject c : certs.values()) {
            if (uid.equals(str(c, "userId"))) {
                return c;
            }
        }
        return null;
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = obj();
        for (String k : new String[]{"id", "nickName", "icon", "gender", "birthday", "provinceId", "provinceName", "cityId",
                "cityName", "mobile", "registerType", "mediaId", "parentId", "introduction", "openInviteCodeStatus"}) {
            put(v, k, str(u, k) == null ? "" : str(u, k));
        }
        JsonObject cert = certs.get(str(u, "mediaId"));
        put(v, "mediaName", cert == null ? "" : str(cert, "mediaName"));
        put(v, "mediaIcon", cert == null ? "" : str(cert, "icon"));
        return v;
    }

    // ---- content

    String owner(JsonObject info) {
        JsonObject cert = certs.get(str(info, "mediaId"));
        return cert == null ? null : str(cert, "userId");
    }

    List<JsonObject> published(Integer channelId, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> masked = masks.getOrDefault(viewer, new HashSet<>());
        for (JsonObject n : infos.values()) {
            if (!bool(n, "draft") && "UP_SHELF".equals(str(n, "status")) && !masked.contains(str(n, "id"))
                    && (channelId == null || channelId == 1 || channelId == num(n, "channelId"))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> lng(n, "hotTime")).reversed());
        return list;
    }

    int countComments(String infoId) {
        int c = 0;
        for (JsonObject o : comments.values()) {
            if (infoId.equals(str(o, "infomationId"))) {
                c++;
            }
        }
        return c;
    }

    JsonObject newsView(JsonObject n, String viewer) {
        String id = str(n, "id");
        JsonObject v = obj("id", id, "channelId", num(n, "channelId"), "title", str(n, "title"), "intro", str(n, "intro"),
                "type", str(n, "type"), "showType", str(n, "showType"), "source", str(n, "source"),
                "publishTime", fmt(lng(n, "hotTime")), "minHotTime", String.valueOf(lng(n, "hotTime")),
                "infoDetailURL", base + "h5/info/" + id + ".html", "infoShareURL", base + "h5/share/" + id + ".html",
                "videoUrl", str(n, "videoUrl"), "videoTimeLength", str(n, "videoTimeLength"),
                "authorName", str(n, "authorName"), "authorIcon", str(n, "authorIcon"), "authorId", num(n, "authorId"),
                "mediaId", str(n, "mediaId"), "status", str(n, "status"), "businessInfoType", "INFO",
                "reviewerCount", countComments(id), "videoPlayCount", num(n, "videoPlayCount"),
                "praiseCount", num(n, "praiseCount"), "likeCount", num(n, "praiseCount"),
                "collectCount", num(n, "collectCount"), "readCount", num(n, "readCount"),
                "like", viewer != null && marks.contains("like|" + viewer + "|" + id),
                "collection", viewer != null && collections.getOrDefault(viewer, new HashMap<>()).containsKey(id),
                "limitForbidden", false, "pictureList", n.get("pictureList").deepCopy());
        if (bool(n, "top")) {
            put(v, "recommendType", obj("key", "TOP", "value", "置顶"));
        }
        return v;
    }

    JsonObject hotView(JsonObject h) {
        String id = str(h, "id");
        return obj("id", id, "channelId", num(h, "channelId"), "type", str(h, "type"), "title", str(h, "title"),
                "intro", str(h, "intro"), "content", str(h, "content"), "publishTime", fmt(lng(h, "hotTime")),
                "source", str(h, "source"), "ldFileUrl", str(h, "ldFileUrl"), "coverImageUrl", str(h, "coverImageUrl"),
                "videoTimeLength", str(h, "videoTimeLength"), "audioTimeLength", str(h, "audioTimeLength"),
                "infoShareURL", base + "h5/hot/" + id + ".html", "businessInfoType", "HOT", "grey", false);
    }

    // ---- comments

    JsonObject addComment(JsonObject author, String infoId, String businessInfoType, String content, JsonObject parent, long time) {
        JsonObject c = obj("id", newId(), "infomationId", infoId, "businessInfoType", businessInfoType,
                "userId", str(author, "id"), "content", content, "createTime", time, "praiseCount", 0,
                "parentId", parent == null ? "" : str(parent, "id"),
                "firstLevelId", parent == null ? "" : (str(parent, "firstLevelId").isEmpty() ? str(parent, "id") : str(parent, "firstLevelId")),
                "level", parent == null ? 1 : num(parent, "level") + 1,
                "toUserId", parent == null ? "" : str(parent, "userId"));
        comments.put(str(c, "id"), c);
        return c;
    }

    boolean hiddenComment(JsonObject c, String viewer) {
        return marks.contains("cmask|" + viewer + "|" + str(c, "id"))
                || blacklist.getOrDefault(viewer, new HashMap<>()).containsKey(str(c, "userId"));
    }

    /** The fields of both CommentDetail.CommentBean and CommentList.CommentFirstLevel.CommentSecondLevel. */
    JsonObject commentView(JsonObject c, String viewer) {
        JsonObject author = users.get(str(c, "userId"));
        JsonObject parent = comments.get(str(c, "parentId"));
        JsonObject to = parent == null ? null : users.get(str(parent, "userId"));
        return obj("id", str(c, "id"), "infomationId", str(c, "infomationId"), "firstLevelId", str(c, "firstLevelId"),
                "parentId", str(c, "parentId"), "userId", Integer.valueOf(str(c, "userId")),
                "userNickName", str(author, "nickName"), "userIcon", str(author, "icon"),
                "toUserNickName", to == null ? null : str(to, "nickName"), "toUserIcon", to == null ? null : str(to, "icon"),
                "content", str(c, "content"), "parentContent", parent == null ? null : str(parent, "content"),
                "level", num(c, "level"), "showTime", fmt(lng(c, "createTime")), "showPraiseCount", num(c, "praiseCount"),
                "praised", viewer != null && marks.contains("cpraise|" + viewer + "|" + str(c, "id")),
                "businessInfoType", str(c, "businessInfoType"));
    }

    List<JsonObject> replies(String firstLevelId, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (firstLevelId.equals(str(c, "firstLevelId")) && !hiddenComment(c, viewer)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- messages, gold and trades

    void message(String toUid, JsonObject from, String type, String content, String infoId, String businessInfoType, String reviewerId) {
        if (toUid == null || from == null || toUid.equals(str(from, "id"))) {
            return;
        }
        String title = null;
        String img = null;
        String infoType = null;
        if ("HOT".equals(businessInfoType)) {
            JsonObject h = hots.get(infoId);
            title = str(h, "title");
            img = str(h, "coverImageUrl");
            infoType = str(h, "type");
        } else {
            JsonObject n = infos.get(infoId);
            if (n != null) {
                title = str(n, "title");
                infoType = str(n, "type");
                JsonArray pics = n.getAsJsonArray("pictureList");
                img = pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "pictureUrl") : null;
            }
        }
        messages.add(obj("id", newId(), "toUserId", toUid, "type", type, "content", content,
                "createTime", System.currentTimeMillis(), "sendUserId", Integer.valueOf(str(from, "id")),
                "sendUserNickName", str(from, "nickName"), "sendUserIcon", str(from, "icon"),
                "infomationId", infoId, "infomationReviewerId", reviewerId, "infomationTitle", title, "infomationImg", img,
                "infomationType", infoType, "businessInfoType", businessInfoType == null ? "INFO" : businessInfoType,
                "revertStatus", "UNREVERT", "read", false));
    }

    /** A coin to collect in the wallet. */
    void addGold(String uid, String type, int amount) {
        pendingGold.computeIfAbsent(uid, k -> new ArrayList<>()).add(obj("id", newId(), "type", type, "goldAmount", amount));
    }

    void trade(String uid, String title, String type, int amount) {
        tradeLogs.computeIfAbsent(uid, k -> new ArrayList<>()).add(0,
                obj("title", title, "type", type, "amount", amount, "createTime", fmt(System.currentTimeMillis()), "time", System.currentTimeMillis()));
    }

    JsonObject mission(String kind) {
        for (JsonElement e : seed.getAsJsonArray("missions")) {
            if (kind.equals(str(e.getAsJsonObject(), "kind"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    boolean taskDone(String uid, String kind) {
        return tasksDone.getOrDefault(uid + "|" + today(), new HashSet<>()).contains(kind);
    }

    /** Marks today's task of this kind done for the user; the first time a day it earns the task's coins. */
    void completeTask(String uid, String kind) {
        if (tasksDone.computeIfAbsent(uid + "|" + today(), k -> new HashSet<>()).add(kind)) {
            JsonObject m = mission(kind);
            if (m != null && !kind.equals("SIGNIN")) {
                addGold(uid, kind, num(m, "integralCount"));
            }
        }
    }

    int readSeconds(String viewer, String fromDay, String toDay) {
        int s = 0;
        for (JsonObject r : reads) {
            String d = str(r, "day");
            if (viewer.equals(str(r, "viewer")) && d.compareTo(fromDay) >= 0 && d.compareTo(toDay) <= 0) {
                s += num(r, "seconds");
            }
        }
        return s;
    }

    // ---- pages

    String page(String name) {
        switch (name) {
            case "about.html":
                return html("关于我们", "<p>中国好报是一款新闻资讯应用，提供频道新闻、视频、热点与自媒体发布。</p>");
            case "media_rules.html":
                return html("发文规范", "<p>发布的内容须为原创或已获授权，不得含有违法、低俗或虚假信息。</p>");
            case "user__agreement.html":
                return html("用户协议", "<p>使用本应用即表示您同意遵守本协议中的各项约定。</p>");
            case "privacy__agreement.html":
                return html("隐私协议", "<p>我们仅在提供服务所必需的范围内收集和使用您的信息。</p>");
            default:
                break;
        }
        String id = name.replaceAll("^(info|share|hot)/(\\w+)\\.html$", "$2");
        if (name.startsWith("hot/") && hots.containsKey(id)) {
            JsonObject h = hots.get(id);
            return html(str(h, "title"), str(h, "content"));
        }
        if ((name.startsWith("info/") || name.startsWith("share/")) && infos.containsKey(id)) {
            JsonObject n = infos.get(id);
            StringBuilder body = new StringBuilder("<p><small>" + str(n, "source") + " " + fmt(lng(n, "hotTime")) + "</small></p>");
            body.append(str(n, "content"));
            for (JsonElement p : n.getAsJsonArray("pictureList")) {
                body.append("<p><img src=\"").append(str(p.getAsJsonObject(), "pictureUrl")).append("\" width=\"100%\"></p>");
            }
            return html(str(n, "title"), body.toString());
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
