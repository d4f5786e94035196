// Stands in for the app's backend: launch, sign-in and account, channel feed, detail, comments, video, hot and search endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.StubServer.get;
import static stubserver.StubServer.page;
import static stubserver.StubServer.post;
import static stubserver.Store.bool;
import static stubserver.Store.lng;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.str;

class AppApi {

    private static Store st() {
        return StubServer.store;
    }

    static void register() {
        // launch
        post("sys/init/initApp", false, r -> {
            JsonObject v = st().seed.getAsJsonObject("latestVersion").deepCopy();
            put(v, "appUrl", st().base + "static/app/zgby-" + str(v, "version") + ".apk");
            return obj("latestVersionInfo", v, "aboutUsH5Url", st().base + "h5/about.html",
                    "mediaRulesUrl", st().base + "h5/media_rules.html", "serverTime", System.currentTimeMillis());
        });
        get("sys/advertPicture/getAdvertPicture", false, r -> st().seed.getAsJsonObject("advert"));
        post("statistics/advertStatistics/saveClickAdvertStatistics", false, r -> {
            String id = r.need("advertId");
            if (!id.equals(str(st().seed.getAsJsonObject("advert"), "id"))) {
                throw new ApiError("400", "广告不存在");
            }
            st().advertClicks.merge(id, 1, Integer::sum);
            return true;
        });
        post("user/user/touristsLogin", false, r -> {
            String dev = r.need("deviceCode");
            return st().guests.computeIfAbsent(dev, k -> obj("id", st().newId(), "deviceCode", k,
                    "createTime", Store.fmt(System.currentTimeMillis())));
        });

        // sign-in
        post("sys/sms/sendSmsCode", false, r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("400", "手机号格式不正确");
            }
            StubServer.issueSmsCode(mobile);
            return true;
        });
        post("user/user/mobileLogin", false, r -> {
            String mobile = r.need("mobile");
            StubServer.checkSmsCode(mobile, r.need("smsCode"));
            JsonObject u = st().userByField("mobile", mobile);
            if (u == null) {
                u = st().newUser("MOBILE", "用户" + mobile.substring(7), null);
                put(u, "mobile", mobile);
            }
            return login(r, u);
        });
        post("user/user/wechatLogin", false, r -> thirdLogin(r, "WECHAT", "wechatOpenId", r.need("openId"), "微信用户"));
        post("user/user/qqLogin", false, r -> thirdLogin(r, "QQ", "qqOpenId", r.need("openId"), "QQ用户"));
        post("user/user/sinaLogin", false, r -> thirdLogin(r, "SINA", "sinaToken", r.need("accessToken"), "微博用户"));
        post("user/user/logOut", true, r -> {
            st().tokens.values().removeIf(r.uid()::equals);
            return null;
        });
        post("user/user/getMyInfo", true, r -> st().userView(r.user));
        post("user/user/updateMyInfo", true, r -> {
            String type = r.need("type");
            String[] fields;
            switch (type) {
                case "UP_ICON":
                    fields = new String[]{"icon"};
                    break;
                case "UP_NICKNAME":
                    fields = new String[]{"nickName"};
                    break;
                case "UP_GENDER":
                    fields = new String[]{"gender"};
                    break;
                case "UP_AREA":
                    fields = new String[]{"provinceId", "provinceName", "cityId", "cityName"};
                    break;
                case "UP_BIRTHDAY":
                    fields = new String[]{"birthday"};
                    break;
                default:
                    throw new ApiError("400", "不支持的修改类型" + type);
            }
            for (String f : fields) {
                put(r.user, f, r.need(f));
            }
            if (r.s("introduction") != null) {
                put(r.user, "introduction", r.s("introduction"));
            }
            return st().userView(r.user);
        });
        post("user/user/getBindStatus", true, r -> {
            JsonObject u = r.user;
            return obj("mobile", str(u, "mobile"), "wechatNickName", str(u, "wechatNickName"),
                    "sinaNickName", str(u, "sinaNickName"), "qqNickName", str(u, "qqNickName"),
                    "bindMobile", str(u, "mobile") != null && !str(u, "mobile").isEmpty(),
                    "bindWechat", str(u, "wechatOpenId") != null, "bindSina", str(u, "sinaToken") != null,
                    "bindQQ", str(u, "qqOpenId") != null);
        });
        post("user/user/bindWechat", true, r -> bind(r, "wechatOpenId", "wechatNickName", "code", "微信用户"));
        post("user/user/bindQQ", true, r -> bind(r, "qqOpenId", "qqNickName", "openId", "QQ用户"));
        post("user/user/bindSina", true, r -> bind(r, "sinaToken", "sinaNickName", "accessToken", "微博用户"));
        post("user/user/updateMobile", true, r -> {
            String mobile = r.need("mobile");
            StubServer.checkSmsCode(mobile, r.need("smsCode"));
            JsonObject other = st().userByField("mobile", mobile);
            if (other != null && other != r.user) {
                throw new ApiError("400", "该手机号已被其他账号绑定");
            }
            put(r.user, "mobile", mobile);
            return null;
        });
        post("user/userWallet/bindWalletMobile", true, r -> {
            String mobile = r.need("mobile");
            StubServer.checkSmsCode(mobile, r.need("smsCode"));
            put(r.user, "walletMobile", mobile);
            return null;
        });
        post("user/user/updateOpenInviteCodeStatus", true, r -> {
            put(r.user, "openInviteCodeStatus", "NO");
            return true;
        });
        post("user/invitationRecord/saveUserInvitationRecord", true, r -> {
            String code = r.need("inviteCode").trim().toUpperCase();
            JsonObject inviter = st().userByField("inviteCode", code);
            if (inviter == null) {
                throw new ApiError("400", "邀请码不存在");
            }
            if (inviter == r.user) {
                throw new ApiError("400", "不能填写自己的邀请码");
            }
            if (str(r.user, "parentId") != null && !str(r.user, "parentId").isEmpty()) {
                throw new ApiError("400", "已绑定过邀请人");
            }
            put(r.user, "parentId", str(inviter, "id"));
            put(r.user, "openInviteCodeStatus", "NO");
            put(r.user, "inviteType", r.s("inviteType", "INVITECODE"));
            st().completeTask(str(inviter, "id"), "INVITE");
            return true;
        });

        // home feed
        get("info/channel/getChannelListV3", false, r -> {
            List<Integer> mine = userChannels(r.viewer());
            List<JsonObject> subscribed = new ArrayList<>();
            for (Integer id : mine) {
                subscribed.add(channel(id));
            }
            return obj("userChannelList", Store.arr(subscribed), "channelList", Store.arr(st().channels));
        });
        post("info/channel/getChannelListV3", false, r -> st().channels);
        post("info/sourceChannel/saveUserChannel", false, r -> {
            List<Integer> ids = new ArrayList<>();
            for (String s : r.need("ids").split(",")) {
                int id;
                try {
                    id = Integer.parseInt(s.trim());
                } catch (NumberFormatException e) {
                    throw new ApiError("400", "频道编号有误");
                }
                if (channel(id) == null) {
                    throw new ApiError("400", "频道不存在: " + id);
                }
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            st().userChannels.put(r.viewer(), ids);
            return true;
        });
        post("info/infomation/getInfomationListByChannelIdV3", false, AppApi::feed);
        post("info/infomation/getInfomationListByChannelId", false, r -> {
            String viewer = r.viewer();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : st().published(r.needInt("channelId"), viewer)) {
                list.add(st().newsView(n, viewer));
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        post("sys/maskCause/getMaskCauseList", false, r -> titles("maskCauses"));
        post("sys/reportCause/getReportCauseList", false, r -> titles("reportCauses"));
        post("info/mask/saveInfomactionMask", true, r -> {
            String id = info(r.need("infomationId")).get("id").getAsString();
            st().masks.computeIfAbsent(r.uid(), k -> new java.util.HashSet<>()).add(id);
            return true;
        });
        post("user/notification/countUnreadByUserId", true, r -> {
            int n = 0;
            if (r.user != null) {
                for (JsonObject m : st().messages) {
                    if (r.uid().equals(str(m, "toUserId")) && !bool(m, "read")) {
                        n++;
                    }
                }
            }
            return String.valueOf(n);
        });
        get("statistics/userReadStatistics/getStillNeedReadDurationToFinishTask", false, r -> {
            int need = num(st().mission("READ"), "need");
            return String.valueOf(Math.max(0, need - st().readSeconds(r.viewer(), Store.today(), Store.today())));
        });

        // detail
        post("info/infomation/getInfomationDetailById", false, r -> {
            JsonObject n = info(r.need("infomationId"));
            put(n, "readCount", num(n, "readCount") + 1);
            String viewer = r.user != null ? r.uid() : null;
            JsonObject v = st().newsView(n, viewer);
            put(v, "content", str(n, "content"));
            JsonObject cert = st().certs.get(str(n, "mediaId"));
            if (cert != null) {
                put(v, "mediaName", str(cert, "mediaName"));
                put(v, "mediaIcon", str(cert, "icon"));
                put(v, "mediaUserId", str(cert, "userId"));
                put(v, "atten", viewer != null && MediaApi.follows(viewer, str(cert, "id")));
            }
            return v;
        });
        get("info/hot/getHotDetailById", false, r -> {
            JsonObject h = hot(r.need("id"));
            JsonObject v = st().hotView(h);
            String viewer = r.user != null ? r.uid() : null;
            put(v, "like", viewer != null && st().marks.contains("like|" + viewer + "|" + str(h, "id")));
            put(v, "collection", viewer != null && st().collections.getOrDefault(viewer, new HashMap<>()).containsKey(str(h, "id")));
            put(v, "reviewerCount", st().countComments(str(h, "id")));
            return v;
        });
        post("info/infomation/getRecommendInfomationListByIntro", false, r -> {
            String self = r.s("type", "");
            JsonObject cur = st().infos.get(self);
            String intro = r.s("intro", "");
            List<JsonObject> out = new ArrayList<>();
            String viewer = r.user != null ? r.uid() : null;
            for (JsonObject n : st().published(null, r.user != null ? r.uid() : "")) {
                if (out.size() >= 6) {
                    break;
                }
                boolean related = (cur != null && num(n, "channelId") == num(cur, "channelId"))
                        || (!intro.isEmpty() && str(n, "title").contains(intro.length() > 2 ? intro.substring(0, 2) : intro));
                if (related && !str(n, "id").equals(self)) {
                    out.add(st().newsView(n, viewer));
                }
            }
            return out;
        });
        post("info/infomationReadHistory/saveReadHistory", false, r -> {
            String id = r.need("infomationId");
            String type = r.s("businessInfoType", "INFO");
            if ("HOT".equals(type)) {
                hot(id);
            } else {
                info(id);
            }
            Map<String, JsonObject> h = st().histories.computeIfAbsent(r.viewer(), k -> new LinkedHashMap<>());
            h.remove(id);
            h.put(id, obj("id", st().newId(), "infomationId", id, "businessInfoType", type, "time", System.currentTimeMillis()));
            return true;
        });
        post("statistics/userReadStatistics/addReadDuration", false, r -> {
            String id = r.need("infomationId");
            int seconds = r.needInt("readDuration");
            if (seconds < 0) {
                throw new ApiError("400", "阅读时长有误");
            }
            JsonObject n = st().infos.get(id);
            JsonObject h = st().hots.get(id);
            int channelId = r.i("channelId", n != null ? num(n, "channelId") : num(h, "channelId"));
            String viewer = r.viewer();
            st().reads.add(obj("viewer", viewer, "infomationId", id, "channelId", channelId, "seconds", seconds,
                    "day", Store.today(), "time", System.currentTimeMillis()));
            if (r.user != null && st().readSeconds(viewer, Store.today(), Store.today()) >= num(st().mission("READ"), "need")) {
                st().completeTask(viewer, "READ");
            }
            return true;
        });
        post("info/infomation/saveVideoPlayCount", false, r -> {
            JsonObject n = info(r.need("infomationId"));
            put(n, "videoPlayCount", num(n, "videoPlayCount") + 1);
            return true;
        });
        post("info/infomationLike/isLikeInfomation", true, r -> {
            String id = r.need("infomationId");
            String type = r.s("businessInfoType", "INFO");
            JsonObject target = "HOT".equals(type) ? hot(id) : info(id);
            String key = "like|" + r.uid() + "|" + id;
            boolean liked = !st().marks.remove(key);
            if (liked) {
                st().marks.add(key);
                st().message("HOT".equals(type) ? null : st().owner(target), r.user, "PRAISE", "赞了你的内容", id, type, null);
            }
            put(target, "praiseCount", Math.max(0, num(target, "praiseCount") + (liked ? 1 : -1)));
            return liked;
        });
        post("info/infomationCollection/saveMyCollection", true, r -> {
            String id = r.need("infomationId");
            String type = r.s("businessInfoType", "INFO");
            JsonObject target = "HOT".equals(type) ? hot(id) : info(id);
            Map<String, JsonObject> c = st().collections.computeIfAbsent(r.uid(), k -> new LinkedHashMap<>());
            boolean collected = c.remove(id) == null;
            if (collected) {
                c.put(id, obj("id", st().newId(), "infomationId", id, "businessInfoType", type, "time", System.currentTimeMillis()));
                st().message("HOT".equals(type) ? null : st().owner(target), r.user, "COLLECTION", "收藏了你的内容", id, type, null);
            }
            put(target, "collectCount", Math.max(0, num(target, "collectCount") + (collected ? 1 : -1)));
            return collected;
        });
        post("info/infomationReport/saveInfomationReport", false, r -> {
            String id = r.need("infomationId");
            if (!"HOT".equals(r.s("businessInfoType"))) {
                info(id);
            }
            JsonObject rep = obj("id", st().newId(), "reporter", r.viewer(), "time", System.currentTimeMillis());
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                put(rep, e.getKey(), e.getValue());
            }
            st().reports.add(rep);
            return true;
        });
        post("info/infomationShare/saveInfomationShare", true, r -> {
            String id = r.need("infomationId");
            String type = r.s("businessInfoType", "INFO");
            if ("HOT".equals(type)) {
                hot(id);
            } else {
                info(id);
            }
            st().shares.add(obj("userId", r.uid(), "infomationId", id, "businessInfoType", type, "time", System.currentTimeMillis()));
            st().completeTask(r.uid(), "SHARE");
            return true;
        });
        get("sys/sharedBackground/getSharedBackgroundList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st().seed.getAsJsonArray("sharedBackgrounds")) {
                out.add(obj("imageUrl", e.getAsString()));
            }
            return out;
        });

        // comments
        post("info/reviewer/getReviewerListByInfomationId", false, r -> {
            String id = r.need("infomationId");
            String viewer = r.user != null ? r.uid() : "";
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st().comments.values()) {
                if (id.equals(str(c, "infomationId")) && num(c, "level") == 1 && !st().hiddenComment(c, viewer)) {
                    list.add(0, c);
                }
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject c : list) {
                JsonObject v = st().commentView(c, viewer);
                List<JsonObject> replies = st().replies(str(c, "id"), viewer);
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject rep : replies.subList(0, Math.min(3, replies.size()))) {
                    next.add(st().commentView(rep, viewer));
                }
                put(v, "revertCount", replies.size());
                put(v, "nextLevel", Store.arr(next));
                views.add(v);
            }
            return page(views, r.pageNum(), r.pageSize());
        });
        post("info/reviewer/countByInfomationId", false, r -> st().countComments(r.need("infomationId")));
        post("info/reviewer/getReviewerListByParentId", false, r -> {
            JsonObject parent = comment(r.need("id"));
            String viewer = r.user != null ? r.uid() : "";
            String first = str(parent, "firstLevelId").isEmpty() ? str(parent, "id") : str(parent, "firstLevelId");
            List<JsonObject> views = new ArrayList<>();
            // the thread's first row (the screen's header) is the first-level comment itself
            views.add(st().commentView(comment(first), viewer));
            for (JsonObject c : st().replies(first, viewer)) {
                views.add(st().commentView(c, viewer));
            }
            return page(views, r.pageNum(), r.pageSize());
        });
        post("info/reviewer/getBarrageReviewerListByInfomationId", false, r -> {
            String id = r.need("infomationId");
            String viewer = r.user != null ? r.uid() : "";
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st().comments.values()) {
                if (id.equals(str(c, "infomationId")) && !st().hiddenComment(c, viewer)) {
                    JsonObject v = st().commentView(c, viewer);
                    list.add(obj("id", str(v, "id"), "content", str(v, "content"), "userIcon", str(v, "userIcon"),
                            "praised", bool(v, "praised")));
                }
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        post("info/reviewer/saveReviewer", true, r -> {
            String content = r.need("content").trim();
            String infoId = r.need("infomationId");
            String type = r.s("businessInfoType", "INFO");
            JsonObject target = "HOT".equals(type) ? hot(infoId) : info(infoId);
            JsonObject parent = r.s("parentId") == null ? null : comment(r.s("parentId"));
            JsonObject c = st().addComment(r.user, infoId, type, content, parent, System.currentTimeMillis());
            if (parent != null) {
                st().message(str(parent, "userId"), r.user, "REPLY", content, infoId, type, str(c, "id"));
                for (JsonObject m : st().messages) {
                    if (r.uid().equals(str(m, "toUserId")) && str(parent, "id").equals(str(m, "infomationReviewerId"))) {
                        put(m, "revertStatus", "REVERTED");
                    }
                }
            } else if (!"HOT".equals(type)) {
                st().message(st().owner(target), r.user, "REPLY", content, infoId, type, str(c, "id"));
            }
            st().completeTask(r.uid(), "REVIEWER");
            JsonObject v = st().commentView(c, r.uid());
            put(v, "revertCount", 0);
            put(v, "nextLevel", new JsonArray());
            return v;
        });
        post("info/reviewer/delete", true, r -> {
            for (String id : r.need("ids").split(",")) {
                JsonObject c = comment(id.trim());
                if (!r.uid().equals(str(c, "userId"))) {
                    throw new ApiError("400", "只能删除自己的评论");
                }
                st().comments.values().removeIf(o -> str(c, "id").equals(str(o, "id")) || str(c, "id").equals(str(o, "parentId"))
                        || (num(c, "level") == 1 && str(c, "id").equals(str(o, "firstLevelId"))));
            }
            return true;
        });
        post("info/reviewer/maskReviewer", true, r -> {
            JsonObject c = comment(r.need("infomationReviewerId"));
            st().marks.add("cmask|" + r.uid() + "|" + str(c, "id"));
            return true;
        });
        post("info/reviewer/reportReviewer", true, r -> {
            JsonObject c = comment(r.need("infomationReviewerId"));
            st().reports.add(obj("id", st().newId(), "reporter", r.uid(), "infomationReviewerId", str(c, "id"),
                    "time", System.currentTimeMillis()));
            return true;
        });
        post("info/reviewerLike/reviewerPraise", true, r -> {
            JsonObject c = comment(r.need("infomationReviewerId"));
            String key = "cpraise|" + r.uid() + "|" + str(c, "id");
            boolean praised = !st().marks.remove(key);
            if (praised) {
                st().marks.add(key);
                st().message(str(c, "userId"), r.user, "PRAISE", "赞了你的评论：" + str(c, "content"),
                        str(c, "infomationId"), str(c, "businessInfoType"), str(c, "id"));
            }
            put(c, "praiseCount", Math.max(0, num(c, "praiseCount") + (praised ? 1 : -1)));
            return praised;
        });
        post("user/blacklist/addBlacklist", true, r -> {
            String other = r.need("userId");
            if (!st().users.containsKey(other)) {
                throw new ApiError("400", "用户不存在");
            }
            if (other.equals(r.uid())) {
                throw new ApiError("400", "不能拉黑自己");
            }
            st().blacklist.computeIfAbsent(r.uid(), k -> new LinkedHashMap<>()).put(other, System.currentTimeMillis());
            return true;
        });

        // video
        get("info/infomation/getVideoInfomationList", false, r -> {
            long before = r.l("minHotTime", Long.MAX_VALUE);
            String viewer = r.user != null ? r.uid() : null;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : st().published(null, viewer == null ? "" : viewer)) {
                if ("VIDEO".equals(str(n, "type"))) {
                    all.add(n);
                }
            }
            int skip = 0;
            while (skip < all.size() && lng(all.get(skip), "hotTime") >= before) {
                skip++;
            }
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject n : all.subList(skip, all.size())) {
                views.add(st().newsView(n, viewer));
            }
            JsonObject p = page(views, 1, 10);
            put(p, "pageNum", skip / 10 + 1);
            put(p, "totalPage", (all.size() + 9) / 10);
            put(p, "totalCount", all.size());
            return p;
        });

        // hot
        get("info/hot/getTodayHotList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : hotsSorted()) {
                if (bool(h, "today")) {
                    list.add(st().hotView(h));
                }
            }
            return page(list, 1, Math.max(1, list.size()));
        });
        get("info/hotSubject/getHotSubjectList", false, r -> page(st().subjects, r.pageNum(), r.pageSize()));
        get("info/hot/getHotList", false, r -> {
            int subject = r.needInt("id");
            boolean known = false;
            for (JsonObject s : st().subjects) {
                known |= num(s, "id") == subject;
            }
            if (!known) {
                throw new ApiError("400", "热点专题不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : hotsSorted()) {
                if (num(h, "subjectId") == subject) {
                    list.add(st().hotView(h));
                }
            }
            return page(list, r.pageNum(), r.pageSize());
        });

        // search
        post("info/infomation/getHotInfomation", false, r -> {
            List<JsonObject> all = st().published(null, "");
            all.sort((a, b) -> num(b, "readCount") - num(a, "readCount"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : all.subList(0, Math.min(8, all.size()))) {
                out.add(st().newsView(n, null));
            }
            return out;
        });
        post("info/search/getInfomationList", false, r -> {
            String q = r.need("intro");
            String viewer = r.user != null ? r.uid() : null;
            List<JsonObject> hotList = new ArrayList<>();
            for (JsonObject h : hotsSorted()) {
                if (matches(q, str(h, "title"), str(h, "intro"))) {
                    hotList.add(st().hotView(h));
                }
            }
            List<JsonObject> infoList = new ArrayList<>();
            for (JsonObject n : st().published(null, viewer == null ? "" : viewer)) {
                if (matches(q, str(n, "title"), str(n, "intro"))) {
                    infoList.add(st().newsView(n, viewer));
                }
            }
            // The app reads a hot page only for its first item: none is sent when no hot item matches.
            return obj("hotPage", hotList.isEmpty() ? null : page(hotList, Math.max(1, r.i("hotPageNum", 1)), Math.max(1, r.i("hotPageSize", 10))),
                    "infoPage", page(infoList, Math.max(1, r.i("infoPageNum", 1)), Math.max(1, r.i("infoPageSize", 10))));
        });
        post("info/search/getVideoInfomationList", false, r -> {
            String q = r.need("intro");
            String viewer = r.user != null ? r.uid() : null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : st().published(null, viewer == null ? "" : viewer)) {
                if ("VIDEO".equals(str(n, "type")) && matches(q, str(n, "title"), str(n, "intro"))) {
                    list.add(st().newsView(n, viewer));
                }
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        get("info/search/lenovoSearchInfomationIntro", false, r -> {
            String q = r.need("intro");
            List<String> out = new ArrayList<>();
            for (JsonObject n : st().published(null, "")) {
                if (out.size() < 10 && str(n, "title").contains(q) && !out.contains(str(n, "title"))) {
                    out.add(str(n, "title"));
                }
            }
            return out;
        });
    }

    // ---- helpers

    static JsonObject login(Req r, JsonObject u) {
        if (bool(u, "disabled")) {
            throw new ApiError("101", "帐号已禁用");
        }
        String token = st().issueToken(str(u, "id"));
        r.outHeaders.put("Authorization", token);
        JsonObject v = st().userView(u);
        put(v, "authorization", token);
        return v;
    }

    private static JsonObject thirdLogin(Req r, String type, String idField, String openId, String nick) {
        JsonObject u = st().userByField(idField, openId);
        if (u == null) {
            u = st().newUser(type, nick + openId.substring(Math.max(0, openId.length() - 4)), r.s("icon"));
            put(u, idField, openId);
            put(u, idField.replace("OpenId", "NickName").replace("Token", "NickName"), str(u, "nickName"));
        }
        return login(r, u);
    }

    private static Object bind(Req r, String idField, String nickField, String param, String nick) {
        int status = r.needInt("bindStatus");
        if (status == 1) {
            String id = r.need(param);
            JsonObject other = st().userByField(idField, id);
            if (other != null && other != r.user) {
                throw new ApiError("400", "该账号已绑定其他用户");
            }
            put(r.user, idField, id);
            put(r.user, nickField, nick + id.substring(Math.max(0, id.length() - 4)));
        } else if (status == 2) {
            r.user.remove(idField);
            r.user.remove(nickField);
        } else {
            throw new ApiError("400", "bindStatus有误");
        }
        return null;
    }

    private static List<Integer> userChannels(String viewer) {
        List<Integer> ids = st().userChannels.get(viewer);
        if (ids == null) {
            ids = new ArrayList<>();
            for (JsonElement e : st().seed.getAsJsonArray("defaultUserChannels")) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    private static JsonObject channel(int id) {
        for (JsonObject c : st().channels) {
            if (num(c, "id") == id) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonObject> titles(String key) {
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonElement e : st().seed.getAsJsonArray(key)) {
            out.add(obj("id", ++i, "title", e.getAsString()));
        }
        return out;
    }

    /**
     * The feed keeps, per viewer and channel, the hot times of the newest and oldest items it has handed out:
     * type "1" gives what is newer than the newest (the first ten on a first call), type "0" the next ten older ones.
     */
    private static Object feed(Req r) {
        int channelId = r.needInt("channelId");
        if (channel(channelId) == null) {
            throw new ApiError("400", "频道不存在");
        }
        String type = r.need("type");
        String viewer = r.viewer();
        String uview = r.user != null ? r.uid() : null;
        List<JsonObject> all = st().published(channelId, viewer);
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject n : all) {
            if (bool(n, "top")) {
                top.add(n);
            }
        }
        all.removeAll(top);
        long[] cur = st().feedCursors.get(viewer + "|" + channelId);
        if (cur != null && "1".equals(type) && !all.isEmpty() && lng(all.get(0), "hotTime") <= cur[0]
                && lng(all.get(all.size() - 1), "hotTime") >= cur[1]) {
            // everything has been shown: a pull starts the recommendations over
            st().feedCursors.remove(viewer + "|" + channelId);
            cur = null;
        }
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject n : all) {
            long t = lng(n, "hotTime");
            boolean take = cur == null || ("1".equals(type) ? t > cur[0] : t < cur[1]);
            if (take && picked.size() < 10) {
                picked.add(n);
            }
        }
        if (!picked.isEmpty()) {
            long newest = lng(picked.get(0), "hotTime");
            long oldest = lng(picked.get(picked.size() - 1), "hotTime");
            if (cur == null) {
                cur = new long[]{newest, oldest};
                st().feedCursors.put(viewer + "|" + channelId, cur);
            }
            cur[0] = Math.max(cur[0], newest);
            cur[1] = Math.min(cur[1], oldest);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : picked) {
            list.add(st().newsView(n, uview));
        }
        List<JsonObject> topList = new ArrayList<>();
        if ("1".equals(type)) {
            for (JsonObject n : top) {
                topList.add(st().newsView(n, uview));
            }
        }
        return obj("list", Store.arr(list), "topHotInfoList", Store.arr(topList), "hasNextPage",
                !all.isEmpty() && cur != null && lng(all.get(all.size() - 1), "hotTime") < cur[1]);
    }

    private static List<JsonObject> hotsSorted() {
        List<JsonObject> list = new ArrayList<>(st().hots.values());
        list.sort((a, b) -> Long.compare(lng(b, "hotTime"), lng(a, "hotTime")));
        return list;
    }

    private static boolean matches(String q, String... texts) {
        for (String w : q.trim().split("\\s+")) {
            for (String t : texts) {
                if (t != null && t.contains(w)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject info(String id) {
        JsonObject n = st().infos.get(id);
        if (n == null) {
            throw new ApiError("400", "资讯不存在");
        }
        return n;
    }

    static JsonObject hot(String id) {
        JsonObject h = st().hots.get(id);
        if (h == null) {
            throw new ApiError("400", "热点不存在");
        }
        return h;
    }

    static JsonObject comment(String id) {
        JsonObject c = st().comments.get(id);
        if (c == null) {
            throw new ApiError("400", "评论不存在");
        }
        return c;
    }

    static List<String> ids(Req r, String k) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(r.need(k).split(","))) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
