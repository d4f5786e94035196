// Stands in for the app's backend: media accounts (certification, media page, follows and fans, publishing, drafts, notices, rankings).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.StubServer.delete;
import static stubserver.StubServer.get;
import static stubserver.StubServer.page;
import static stubserver.StubServer.post;
import static stubserver.StubServer.put;
import static stubserver.Store.bool;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.str;

class MediaApi {

    private static final String[] CERT_FIELDS = {"mediaType", "mediaName", "icon", "introduction", "provinceId", "cityId", "areaId",
            "address", "institutionsName", "businessLicenseImage", "username", "idCard", "idCardImage", "mobile", "email"};

    private static Store st() {
        return StubServer.store;
    }

    static void register() {
        // certification
        get("info/sourceChannel/getSourceChannelList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st().channels) {
                if (num(c, "id") != 1) {
                    out.add(c);
                }
            }
            return out;
        });
        get("user/mediaCertification/getCertificationInfo", true, r -> {
            JsonObject c = st().certOfUser(r.uid());
            if (c == null) {
                return null;
            }
            JsonObject out = c.deepCopy();
            // a certification may be changed once a month
            Store.put(out, "mediaCertificationUpdateStatus", !c.has("updateTime")
                    || System.currentTimeMillis() - Store.lng(c, "updateTime") > 30L * 24 * 3600 * 1000);
            out.remove("updateTime");
            return out;
        });
        post("user/mediaCertification/saveMediaCertification", true, r -> {
            JsonObject c = st().certOfUser(r.uid());
            if (c != null && !"FAILING".equals(str(c, "status"))) {
                throw new ApiError("400", "已提交过认证申请");
            }
            if (c == null) {
                c = obj("id", st().newId(), "userId", r.uid());
            }
            fillCert(r, c);
            st().certs.put(str(c, "id"), c);
            return true;
        });
        put("user/mediaCertification/updateMediaCertification", true, r -> {
            JsonObject c = st().certs.get(r.need("id"));
            if (c == null || !r.uid().equals(str(c, "userId"))) {
                throw new ApiError("400", "认证信息不存在");
            }
            fillCert(r, c);
            return true;
        });
        get("user/mediaCertification/getCertificationChannelList", false, r -> {
            JsonObject c = cert(r.need("mediaId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("channels")) {
                for (JsonObject ch : st().channels) {
                    if (String.valueOf(num(ch, "id")).equals(e.getAsString())) {
                        out.add(ch);
                    }
                }
            }
            return out;
        });

        post("sys/oss/getOssToken", true, r -> obj("accessKeyId", "STS.STUB" + r.uid(), "accessKeySecret", "stub-secret-" + st().newId(),
                "securityToken", "stub-token-" + System.currentTimeMillis(),
                "endpoint", StubServer.ossEndpoint(), "bucket", StubServer.BUCKET,
                "expiration", Store.fmt(System.currentTimeMillis() + 3600000L)));

        // media page
        get("user/mediaCertification/getMediaCertificationInfo", false, r -> {
            JsonObject c = st().certOfUser(r.need("userId"));
            if (c == null || !"PASS".equals(str(c, "status"))) {
                throw new ApiError("400", "该用户不是自媒体");
            }
            int unread = 0;
            for (JsonObject n : st().notices) {
                if (!st().marks.contains("notice|" + str(c, "userId") + "|" + str(n, "id"))) {
                    unread++;
                }
            }
            return obj("id", Long.parseLong(str(c, "id")), "userId", Long.parseLong(str(c, "userId")), "icon", str(c, "icon"),
                    "mediaName", str(c, "mediaName"), "introduction", str(c, "introduction"),
                    "atten", r.user != null && follows(r.uid(), str(c, "id")), "notReadCount", unread);
        });
        get("statistics/mediaStatistics/getUserInfoStatistics", false, r -> {
            String uid = r.s("userId", r.user != null ? r.uid() : null);
            if (uid == null) {
                throw new ApiError("400", "缺少参数userId");
            }
            String mediaId = r.s("mediaId", "");
            int atten = 0;
            for (JsonObject f : st().follows) {
                atten += uid.equals(str(f, "fansUserId")) ? 1 : 0;
            }
            JsonObject s = mediaStats(mediaId);
            return obj("articleCount", num(s, "totalArticleCount"), "articleViewCount", num(s, "totalReadCount"),
                    "totalPulishCount", num(s, "totalPulishCount"), "totalLikeCount", num(s, "totalLikeCount"),
                    "totalFansCount", num(s, "totalFansCount"), "totalAttenCount", atten,
                    "ranking", mediaId.isEmpty() ? "0" : String.valueOf(num(s, "ranking")),
                    "totalArticleCount", num(s, "totalArticleCount"), "totalReadCount", num(s, "totalReadCount"));
        });
        get("info/mediaInfomation/getMediaInfomationList", false, r -> {
            JsonObject c = cert(r.need("mediaId"));
            String type = r.s("type", "");
            boolean own = r.user != null && r.uid().equals(str(c, "userId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : ownItems(str(c, "id"), false)) {
                boolean typeOk = type.isEmpty() || type.equals(str(n, "type"))
                        || ("IMAGE_TEXT".equals(type) && "TEXT".equals(str(n, "type")));
                if (typeOk && (own || "UP_SHELF".equals(str(n, "status")))) {
                    JsonObject v = st().newsView(n, r.user != null ? r.uid() : null);
                    if (own) {
                        // the owner edits a taken-down item from its list entry
                        Store.put(v, "content", str(n, "content"));
                    }
                    list.add(v);
                }
            }
            JsonObject p = page(list, r.pageNum(), r.pageSize());
            p.add("topHotInfoList", new JsonArray());
            return p;
        });
        put("info/mediaInfomation/shelfMediaInfomation", true, r -> {
            for (JsonObject n : mine(r, AppApi.ids(r, "ids"))) {
                Store.put(n, "status", "DOWN_SHELF");
            }
            return true;
        });
        delete("info/infomation/delete", true, r -> {
            for (JsonObject n : mine(r, AppApi.ids(r, "ids"))) {
                if (!bool(n, "draft") && !"DOWN_SHELF".equals(str(n, "status"))) {
                    throw new ApiError("400", "请先下架再删除");
                }
                st().infos.remove(str(n, "id"));
            }
            return true;
        });

        // publishing and drafts
        post("info/mediaInfomation/saveMediaInfomation", true, r -> {
            JsonObject c = passedCert(r);
            String type = r.need("type");
            if (!type.equals("TEXT") && !type.equals("IMAGE_TEXT") && !type.equals("VIDEO")) {
                throw new ApiError("400", "内容类型有误");
            }
            if (type.equals("VIDEO") && r.s("videoUrl") == null) {
                throw new ApiError("400", "缺少参数videoUrl");
            }
            int channelId = r.needInt("channelId");
            JsonArray pics = new JsonArray();
            for (String k : new String[]{"pic1Url", "pic2Url", "pic3Url"}) {
                if (r.s(k) != null) {
                    pics.add(obj("pictureUrl", r.s(k), "pictureRemark", ""));
                }
            }
            boolean draft = Boolean.parseBoolean(r.s("draft", "false"));
            String content = r.s("content", "");
            String title = r.need("title");
            long now = System.currentTimeMillis();
            JsonObject n = obj("id", st().newId(), "channelId", channelId, "title", title,
                    "intro", title.length() > 12 ? title.substring(0, 12) : title, "content", content, "type", type,
                    "showType", r.s("showType", pics.size() >= 3 ? "THREE" : "SINGLE"), "source", str(c, "mediaName"),
                    "authorName", str(c, "mediaName"), "authorIcon", str(c, "icon"), "authorId", Integer.valueOf(str(c, "id")),
                    "mediaId", str(c, "id"), "hotTime", now, "createTime", now, "pictureList", pics,
                    "praiseCount", 0, "readCount", 0, "collectCount", 0, "videoPlayCount", 0,
                    "status", draft ? "DRAFT" : "UP_SHELF", "draft", draft,
                    "videoUrl", r.s("videoUrl"), "videoTimeLength", r.s("videoTimeLength"));
            st().infos.put(str(n, "id"), n);
            return true;
        });
        put("info/mediaInfomation/updateMediaInfomation", true, r -> {
            JsonObject n = mine(r, List.of(r.need("id"))).get(0);
            if (r.s("title") != null) {
                Store.put(n, "title", r.s("title"));
            }
            if (r.s("content") != null) {
                Store.put(n, "content", r.s("content"));
            }
            boolean draft = Boolean.parseBoolean(r.s("draft", String.valueOf(bool(n, "draft"))));
            if (!draft && (bool(n, "draft") || "DOWN_SHELF".equals(str(n, "status")))) {
                Store.put(n, "hotTime", System.currentTimeMillis());
                Store.put(n, "status", "UP_SHELF");
            }
            Store.put(n, "draft", draft);
            if (draft) {
                Store.put(n, "status", "DRAFT");
            }
            return true;
        });
        get("info/mediaInfomation/getDraftMediaInfomationList", true, r -> {
            JsonObject c = passedCert(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : ownItems(str(c, "id"), true)) {
                JsonObject v = st().newsView(n, r.uid());
                Store.put(v, "content", str(n, "content"));
                list.add(v);
            }
            return page(list, r.pageNum(), r.pageSize());
        });

        // notices
        get("user/mediaNotice/getMediaNoticeList", true, r -> page(st().notices, r.pageNum(), r.pageSize()));
        get("user/mediaNotice/getMediaNotice", true, r -> {
            String id = r.need("id");
            for (JsonObject n : st().notices) {
                if (id.equals(str(n, "id"))) {
                    st().marks.add("notice|" + r.uid() + "|" + id);
                    return n;
                }
            }
            throw new ApiError("400", "公告不存在");
        });

        // rankings
        get("statistics/mediaStatistics/getMediaReleaseRankingList", false, r -> {
            String viewer = r.user != null ? r.uid() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st().certs.values()) {
                if ("PASS".equals(str(c, "status"))) {
                    JsonObject s = mediaStats(str(c, "id"));
                    Store.put(s, "praise", st().marks.contains("media|" + viewer + "|" + str(c, "id")));
                    rows.add(s);
                }
            }
            rows.sort((a, b) -> num(a, "ranking") - num(b, "ranking"));
            return page(rows, r.pageNum(), r.pageSize());
        });
        post("statistics/mediaStatisticsPraise/saveMediaStatisticsPraise", true, r ->
                MineApi.togglePraise("media", r.uid(), str(cert(r.need("mediaId")), "id")));

        // follows and fans
        post("user/userFans/mediaAtten", true, r -> {
            JsonObject target = cert(r.need("mediaId"));
            String authType = r.s("userAuthType", "USER");
            String fansMediaId = "MEDIA".equals(authType) ? r.need("fansMediaId") : "";
            if (fansMediaId.equals(str(target, "id")) || (r.uid().equals(str(target, "userId")) && fansMediaId.isEmpty())) {
                throw new ApiError("400", "不能关注自己");
            }
            String status = r.need("status");
            st().follows.removeIf(f -> r.uid().equals(str(f, "fansUserId")) && str(target, "id").equals(str(f, "mediaId")));
            if ("ATTEN".equals(status)) {
                st().follows.add(obj("id", st().newId(), "mediaId", str(target, "id"), "fansUserId", r.uid(),
                        "userAuthType", authType, "fansMediaId", fansMediaId, "fansName", r.s("fansName", str(r.user, "nickName")),
                        "status", "ATTEN", "createTime", Store.fmt(System.currentTimeMillis())));
            } else if (!"UNATTEN".equals(status)) {
                throw new ApiError("400", "status有误");
            }
            return true;
        });
        get("user/userFans/getMyAttenMedia", false, r -> {
            String uid = r.s("userId", r.user != null ? r.uid() : null);
            if (uid == null) {
                throw new ApiError("400", "缺少参数userId");
            }
            List<JsonObject> list = new ArrayList<>();
            for (int i = st().follows.size() - 1; i >= 0; i--) {
                JsonObject f = st().follows.get(i);
                if (uid.equals(str(f, "fansUserId"))) {
                    JsonObject v = entity(st().certs.get(str(f, "mediaId")), r);
                    Store.put(v, "createTime", str(f, "createTime"));
                    list.add(v);
                }
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        get("user/mediaCertification/getMediaCertificationRecommend", false, r -> {
            String uid = r.s("userId", r.user != null ? r.uid() : "");
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject ch : st().channels) {
                JsonArray medias = new JsonArray();
                for (JsonObject c : st().certs.values()) {
                    if ("PASS".equals(str(c, "status")) && !uid.equals(str(c, "userId")) && !follows(uid, str(c, "id"))
                            && c.getAsJsonArray("channels").contains(new JsonPrimitive(String.valueOf(num(ch, "id"))))) {
                        medias.add(entity(c, r));
                    }
                }
                if (medias.size() > 0) {
                    groups.add(obj("channelId", num(ch, "id"), "channelName", str(ch, "name"), "mediaCertificationVoList", medias));
                }
            }
            return page(groups, r.pageNum(), r.pageSize());
        });
        get("user/mediaCertification/getSearchAttenMedia", false, r -> {
            String channelId = r.s("channelId");
            String name = r.s("mediaName", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st().certs.values()) {
                if ("PASS".equals(str(c, "status")) && str(c, "mediaName").contains(name)
                        && (channelId == null || c.getAsJsonArray("channels").contains(new JsonPrimitive(channelId)))) {
                    list.add(entity(c, r));
                }
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        get("user/userFans/getSearchFans", false, r -> {
            JsonObject target = cert(r.need("mediaId"));
            String name = r.s("fansName", "");
            String viewer = r.user != null ? r.uid() : "";
            List<JsonObject> list = new ArrayList<>();
            for (int i = st().follows.size() - 1; i >= 0; i--) {
                JsonObject f = st().follows.get(i);
                if (!str(target, "id").equals(str(f, "mediaId"))) {
                    continue;
                }
                JsonObject fan = st().users.get(str(f, "fansUserId"));
                JsonObject fanMedia = st().certs.get(str(f, "fansMediaId"));
                String fansName = fanMedia != null ? str(fanMedia, "mediaName") : str(fan, "nickName");
                if (!fansName.contains(name)) {
                    continue;
                }
                boolean back = fanMedia != null && follows(viewer, str(fanMedia, "id"));
                // mediaId and mediaName name the fan's own media: the one that a follow back is sent to
                list.add(obj("id", str(f, "id"), "mediaId", fanMedia != null ? str(fanMedia, "id") : "", "fansUserId", str(f, "fansUserId"),
                        "status", str(f, "status"), "mediaName", fanMedia != null ? str(fanMedia, "mediaName") : "", "createTime", str(f, "createTime"),
                        "fansName", fansName, "fansMediaId", str(f, "fansMediaId"), "userAuthType", str(f, "userAuthType"),
                        "icon", fanMedia != null ? str(fanMedia, "icon") : str(fan, "icon"),
                        "attenStatus", back ? "ATTEN" : "UNATTEN",
                        "introduction", fanMedia != null ? str(fanMedia, "introduction") : str(fan, "introduction"),
                        "totalFans", String.valueOf(fanMedia != null ? fansOf(str(fanMedia, "id")) : 0),
                        "mediaType", fanMedia != null ? str(fanMedia, "mediaType") : "", "atten", back));
            }
            return page(list, r.pageNum(), r.pageSize());
        });
    }

    static boolean follows(String uid, String mediaId) {
        for (JsonObject f : st().follows) {
            if (uid.equals(str(f, "fansUserId")) && mediaId.equals(str(f, "mediaId"))) {
                return true;
            }
        }
        return false;
    }

    private static int fansOf(String mediaId) {
        int n = 0;
        for (JsonObject f : st().follows) {
            n += mediaId.equals(str(f, "mediaId")) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject cert(String mediaId) {
        JsonObject c = st().certs.get(mediaId);
        if (c == null) {
            throw new ApiError("400", "自媒体不存在");
        }
        return c;
    }

    private static JsonObject passedCert(Req r) {
        JsonObject c = st().certOfUser(r.uid());
        if (c == null || !"PASS".equals(str(c, "status"))) {
            throw new ApiError("400", "自媒体认证未通过");
        }
        return c;
    }

    /** The caller's own items among these ids. */
    private static List<JsonObject> mine(Req r, List<String> ids) {
        JsonObject c = passedCert(r);
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject n = AppApi.info(id);
            if (!str(c, "id").equals(str(n, "mediaId"))) {
                throw new ApiError("400", "只能操作自己发布的内容");
            }
            out.add(n);
        }
        return out;
    }

    private static List<JsonObject> ownItems(String mediaId, boolean drafts) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : st().infos.values()) {
            if (mediaId.equals(str(n, "mediaId")) && bool(n, "draft") == drafts) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Long.compare(Store.lng(b, "hotTime"), Store.lng(a, "hotTime")));
        return list;
    }

    private static void fillCert(Req r, JsonObject c) {
        String mediaType = r.need("mediaType");
        if (!mediaType.equals("INSTITUTION") && !mediaType.equals("PERSONAGE")) {
            throw new ApiError("400", "mediaType有误");
        }
        r.need("mediaName");
        String mobile = r.need("mobile");
        if (r.s("smsCode") != null || !mobile.equals(str(c, "mobile"))) {
            StubServer.checkSmsCode(mobile, r.need("smsCode"));
        }
        for (String k : CERT_FIELDS) {
            if (r.s(k) != null) {
                Store.put(c, k, r.s(k));
            }
        }
        JsonArray channels = new JsonArray();
        for (String s : r.s("channels", "").split(",")) {
            if (!s.trim().isEmpty()) {
                channels.add(s.trim());
            }
        }
        c.add("channels", channels);
        Store.put(c, "status", "TO_AUDIT");
        Store.put(c, "updateTime", System.currentTimeMillis());
    }

    private static JsonObject entity(JsonObject c, Req r) {
        return obj("id", str(c, "id"), "mediaId", str(c, "id"), "userId", str(c, "userId"), "icon", str(c, "icon"),
                "mediaName", str(c, "mediaName"), "introduction", str(c, "introduction"),
                "totalFans", String.valueOf(fansOf(str(c, "id"))), "createTime", "",
                "atten", r.user != null && follows(r.uid(), str(c, "id")));
    }

    /** Publishing counts of a media account, ranked by what it has published. */
    private static JsonObject mediaStats(String mediaId) {
        List<String> order = new ArrayList<>();
        for (JsonObject c : st().certs.values()) {
            if ("PASS".equals(str(c, "status"))) {
                order.add(str(c, "id"));
            }
        }
        order.sort((a, b) -> ownItems(b, false).size() - ownItems(a, false).size());
        JsonObject c = st().certs.get(mediaId);
        int articles = 0;
        int videos = 0;
        int reads = 0;
        int likes = 0;
        for (JsonObject n : c == null ? new ArrayList<JsonObject>() : ownItems(mediaId, false)) {
            if ("VIDEO".equals(str(n, "type"))) {
                videos++;
            } else {
                articles++;
            }
            reads += num(n, "readCount");
            likes += num(n, "praiseCount");
        }
        // likes given to the media itself on the publishing ranking
        for (String m : st().marks) {
            if (m.startsWith("media|") && m.endsWith("|" + mediaId)) {
                likes++;
            }
        }
        return obj("mediaId", mediaId, "mediaCode", mediaId, "mediaName", c == null ? "" : str(c, "mediaName"),
                "icon", c == null ? "" : str(c, "icon"), "totalArticleCount", articles, "totalVideoCount", videos,
                "totalDynamic", 0, "totalPulishCount", articles + videos, "totalFansCount", c == null ? 0 : fansOf(mediaId),
                "totalReadCount", reads, "ranking", order.indexOf(mediaId) + 1, "totalLikeCount", likes);
    }
}
