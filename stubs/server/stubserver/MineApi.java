// Stands in for the app's backend: the personal pages (favourites, history, reading statistics, messages, wallet, withdrawals, missions, sign-in, invites, feedback, settings, blacklist).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import static stubserver.StubServer.delete;
import static stubserver.StubServer.get;
import static stubserver.StubServer.page;
import static stubserver.StubServer.post;
import static stubserver.Store.bool;
import static stubserver.Store.lng;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.put;
import static stubserver.Store.str;

class MineApi {

    private static Store st() {
        return StubServer.store;
    }

    static void register() {
        // favourites and history
        post("info/infomationCollection/getMyCollectionListByUserId", false, r -> listed(r, st().collections, "collectionId"));
        post("info/infomationReadHistory/getReadHistoryListByUserId", false, r -> listed(r, st().histories, "readHistoryId"));
        delete("info/infomationCollection/removeMyCollectionById", false, r -> removeListed(r, st().collections));
        delete("info/infomationReadHistory/removeReadHistoryById", false, r -> removeListed(r, st().histories));
        delete("info/infomationCollection/removeAllMyCollection", false, r -> {
            st().collections.remove(r.viewer());
            return true;
        });
        delete("info/infomationReadHistory/removeAllReadHistory", false, r -> {
            st().histories.remove(r.viewer());
            return true;
        });

        // reading statistics
        get("statistics/userReadStatistics/getMyReadDurationAndRanking", true, r -> {
            String today = Store.today();
            int mine = st().readSeconds(r.uid(), today, today);
            int rank = 0;
            if (mine > 0) {
                rank = 1;
                for (String uid : st().users.keySet()) {
                    if (st().readSeconds(uid, today, today) > mine) {
                        rank++;
                    }
                }
            }
            return obj("readDuration", String.valueOf(mine), "ranking", String.valueOf(rank));
        });
        get("statistics/userReadStatistics/getMyReadStatisticsListByType", true, r -> {
            String type = r.need("type");
            int days = "WEEK".equals(type) ? 7 : "MONTH".equals(type) ? 30 : 0;
            if (days == 0) {
                throw new ApiError("400", "type有误");
            }
            List<JsonObject> out = new ArrayList<>();
            for (int i = days - 1; i >= 0; i--) {
                String d = Store.day(System.currentTimeMillis() - i * 86400000L);
                out.add(obj("readDuration", st().readSeconds(r.uid(), d, d), "readDate", d + " 00:00:00"));
            }
            return out;
        });
        get("statistics/userReadStatistics/getUserReadStatisticsList", false, r -> {
            String from = Store.day(System.currentTimeMillis() - 6 * 86400000L);
            String to = Store.today();
            String viewer = r.user != null ? r.uid() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st().users.values()) {
                int s = st().readSeconds(str(u, "id"), from, to);
                if (s > 0) {
                    String id = "R" + str(u, "id");
                    rows.add(obj("id", id, "userId", Integer.valueOf(str(u, "id")), "nickName", str(u, "nickName"),
                            "icon", str(u, "icon"), "readDuration", String.valueOf(s), "likeCount", praiseCount("read", id),
                            "praised", st().marks.contains("read|" + viewer + "|" + id)));
                }
            }
            rows.sort((a, b) -> Integer.parseInt(str(b, "readDuration")) - Integer.parseInt(str(a, "readDuration")));
            JsonObject own = null;
            for (int i = 0; i < rows.size(); i++) {
                put(rows.get(i), "ranking", i + 1);
                if (viewer.equals(String.valueOf(num(rows.get(i), "userId")))) {
                    own = rows.get(i).deepCopy();
                }
            }
            JsonObject p = page(rows, r.pageNum(), r.pageSize());
            // the first page opens with the viewer's own row, ranking 0 when not ranked
            if (r.user != null && r.pageNum() == 1) {
                if (own == null) {
                    String id = "R" + viewer;
                    own = obj("id", id, "userId", Integer.valueOf(viewer), "nickName", str(r.user, "nickName"),
                            "icon", str(r.user, "icon"), "readDuration", "0", "likeCount", praiseCount("read", id),
                            "praised", st().marks.contains("read|" + viewer + "|" + id), "ranking", 0);
                }
                JsonArray list = new JsonArray();
                list.add(own);
                list.addAll(p.getAsJsonArray("list"));
                p.add("list", list);
            }
            return p;
        });
        post("statistics/userReadStatisticsLike/praise", true, r -> {
            String id = r.need("userReadStatisticsId");
            if (!id.startsWith("R") || !st().users.containsKey(id.substring(1))) {
                throw new ApiError("400", "记录不存在");
            }
            return togglePraise("read", r.uid(), id);
        });
        get("statistics/readChannelStatistics/getMyReadChanelDuration", true, r -> {
            Map<Integer, Integer> byChannel = new LinkedHashMap<>();
            int total = 0;
            for (JsonObject rd : st().reads) {
                if (r.uid().equals(str(rd, "viewer"))) {
                    byChannel.merge(num(rd, "channelId"), num(rd, "seconds"), Integer::sum);
                    total += num(rd, "seconds");
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : byChannel.entrySet()) {
                String name = "其他";
                for (JsonObject c : st().channels) {
                    if (num(c, "id") == e.getKey()) {
                        name = str(c, "name");
                    }
                }
                list.add(obj("channelName", name, "readDuration", e.getValue()));
            }
            int below = 0;
            int others = 0;
            for (String uid : st().users.keySet()) {
                if (!uid.equals(r.uid())) {
                    others++;
                    if (st().readSeconds(uid, "0000", "9999") < total) {
                        below++;
                    }
                }
            }
            return obj("totalReadDuration", String.valueOf(total), "surpassPercent",
                    (others == 0 ? 0 : below * 100 / others) + "%", "readChanelStatisticsList", Store.arr(list));
        });

        // sign-in and missions
        get("user/signIn/getSignInList", true, r -> {
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Set<String> signed = st().signIns.getOrDefault(r.uid(), new HashSet<>());
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String d = Store.day(c.getTimeInMillis());
                out.add(obj("signInDate", d, "signed", signed.contains(d), "goldNum", signGold(i)));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return out;
        });
        post("user/signIn/addSignIn", true, r -> {
            if (!st().signIns.computeIfAbsent(r.uid(), k -> new HashSet<>()).add(Store.today())) {
                throw new ApiError("400", "今日已签到");
            }
            Calendar c = Calendar.getInstance();
            int gold = signGold((c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            put(r.user, "gold", num(r.user, "gold") + gold);
            st().trade(r.uid(), "签到奖励", "SIGNIN", gold);
            st().completeTask(r.uid(), "SIGNIN");
            return true;
        });
        get("sys/activityTask/getActivityTaskList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st().seed.getAsJsonArray("missions")) {
                JsonObject m = e.getAsJsonObject();
                out.add(obj("id", num(m, "id"), "name", str(m, "name"), "description", str(m, "description"),
                        "integralCount", num(m, "integralCount"), "complete", r.user != null && st().taskDone(r.uid(), str(m, "kind"))));
            }
            return out;
        });
        post("sys/activityTask/saveActivityTaskStatus", true, r -> {
            int id = r.needInt("id");
            for (JsonElement e : st().seed.getAsJsonArray("missions")) {
                if (num(e.getAsJsonObject(), "id") == id) {
                    st().completeTask(r.uid(), str(e.getAsJsonObject(), "kind"));
                    return true;
                }
            }
            throw new ApiError("400", "任务不存在");
        });

        // wallet
        get("user/earningGold/getEarningInfo", true, MineApi::earningInfo);
        post("user/earningGold/getEarningInfo", true, MineApi::earningInfo);
        post("user/userWallet/addUserWalletGold", true, r -> {
            String id = r.need("id");
            List<JsonObject> pending = st().pendingGold.getOrDefault(r.uid(), new ArrayList<>());
            for (JsonObject g : pending) {
                if (id.equals(str(g, "id")) && (r.s("type") == null || r.s("type").equals(str(g, "type")))) {
                    pending.remove(g);
                    put(r.user, "gold", num(r.user, "gold") + num(g, "goldAmount"));
                    st().trade(r.uid(), goldTitle(str(g, "type")), str(g, "type"), num(g, "goldAmount"));
                    return true;
                }
            }
            throw new ApiError("400", "金币不存在或已领取");
        });
        get("statistics/userEarning/getUserEarningList", false, r -> {
            String type = r.s("type", "ALL");
            String viewer = r.user != null ? r.uid() : "";
            String month = Store.today().substring(0, 7);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st().users.values()) {
                int total = 0;
                int monthly = 0;
                for (JsonObject t : st().tradeLogs.getOrDefault(str(u, "id"), new ArrayList<>())) {
                    if (!"WITHDRAWAL".equals(str(t, "type"))) {
                        total += num(t, "amount");
                        if (str(t, "createTime").startsWith(month)) {
                            monthly += num(t, "amount");
                        }
                    }
                }
                String id = "E" + str(u, "id");
                rows.add(obj("id", id, "userId", Integer.valueOf(str(u, "id")), "nickName", str(u, "nickName"), "icon", str(u, "icon"),
                        "totalIncomeAmount", String.valueOf(total), "monthlyIncomeAmount", String.valueOf(monthly),
                        "totalIncomeRMB", Store.money(total), "monthlyIncomeRMB", Store.money(monthly),
                        "totalPraiseNum", praiseCount("earning", id, ""), "monthlyPraiseNum", praiseCount("earning", id, month),
                        "praised", st().marks.contains("earning|" + viewer + "|" + id),
                        "praiseStatus", st().marks.contains("earning|" + viewer + "|" + id) ? "YES" : "NO"));
            }
            String key = "MONTH".equals(type) ? "monthlyIncomeAmount" : "totalIncomeAmount";
            rows.sort((a, b) -> Integer.parseInt(str(b, key)) - Integer.parseInt(str(a, key)));
            JsonObject own = null;
            for (int i = 0; i < rows.size(); i++) {
                put(rows.get(i), "ranking", i + 1);
                if (viewer.equals(String.valueOf(num(rows.get(i), "userId")))) {
                    own = rows.get(i).deepCopy();
                }
            }
            JsonObject p = page(rows, r.pageNum(), r.pageSize());
            // the first page opens with the viewer's own row, as the app draws row 0
            if (own != null && r.pageNum() == 1) {
                JsonArray list = new JsonArray();
                list.add(own);
                list.addAll(p.getAsJsonArray("list"));
                p.add("list", list);
            }
            return p;
        });
        post("statistics/userEarningPraise/saveUserEarningPraise", true, r -> {
            String id = r.need("userEarningId");
            if (!id.startsWith("E") || !st().users.containsKey(id.substring(1))) {
                throw new ApiError("400", "记录不存在");
            }
            return togglePraise("earning", r.uid(), id);
        });
        get("user/userTradeLog/getUserTradeLogList", true, r ->
                page(st().tradeLogs.getOrDefault(r.uid(), new ArrayList<>()), r.pageNum(), r.pageSize()));
        get("sys/withdrawAmountLimit/getWithdrawalAmountList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st().seed.getAsJsonArray("withdrawalAmounts")) {
                out.add(obj("amount", e.getAsInt()));
            }
            return out;
        });
        post("trade/withdrawal/saveWithdrawal", true, r -> {
            int amount = r.needInt("withdrawAmount");
            boolean allowed = false;
            for (JsonElement e : st().seed.getAsJsonArray("withdrawalAmounts")) {
                allowed |= e.getAsInt() == amount;
            }
            if (!allowed) {
                throw new ApiError("400", "提现金额有误");
            }
            String accountId = r.need("thirdAccountId");
            String payType = r.need("withdrawType");
            boolean found = false;
            for (JsonObject a : st().payAccounts.getOrDefault(r.uid(), new ArrayList<>())) {
                found |= accountId.equals(str(a, "thirdAccountId")) && payType.equals(str(a, "payType"));
            }
            if (!found) {
                throw new ApiError("400", "请先设置提现账户");
            }
            if (str(r.user, "walletMobile") == null) {
                throw new ApiError("400", "请先绑定手机号");
            }
            if (num(r.user, "gold") < amount * 100) {
                throw new ApiError("400", "余额不足");
            }
            put(r.user, "gold", num(r.user, "gold") - amount * 100);
            st().trade(r.uid(), ("ALIPAY".equals(payType) ? "支付宝" : "微信") + "提现", "WITHDRAWAL", amount * 100);
            return true;
        });
        get("user/payAccount/getPayAccountList", true, r -> st().payAccounts.getOrDefault(r.uid(), new ArrayList<>()));
        get("user/payAccount/getInitRequestParams", true, r ->
                "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                        + "&method=alipay.open.auth.sdk.code.get&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie"
                        + "&sign_type=RSA2&target_id=" + r.uid() + "-" + System.currentTimeMillis());
        post("user/payAccount/bindAlipayAccount", true, r -> {
            String code = r.need("authCode");
            payAccount(r.uid(), obj("payType", "ALIPAY", "nickName", str(r.user, "nickName"),
                    "thirdAccountId", "2088" + String.format("%012d", Math.abs((long) code.hashCode())), "icon", st().base + "static/img/alipay.png"));
            return true;
        });
        post("user/payAccount/bindWechatAccount", true, r -> {
            payAccount(r.uid(), obj("payType", "WECHAT", "nickName", r.s("nickName", str(r.user, "nickName")),
                    "thirdAccountId", r.need("openId"), "icon", r.s("icon", st().base + "static/img/wechat.png")));
            return true;
        });

        // invites
        get("sys/inviteRewards/getInviteRewards", true, r -> {
            int one = 0;
            int two = 0;
            for (JsonObject u : st().users.values()) {
                if (r.uid().equals(str(u, "parentId"))) {
                    one++;
                    for (JsonObject v : st().users.values()) {
                        if (str(u, "id").equals(str(v, "parentId"))) {
                            two++;
                        }
                    }
                }
            }
            int oneMoney = 0;
            int twoMoney = 0;
            int todayMoney = 0;
            for (JsonObject t : st().tradeLogs.getOrDefault(r.uid(), new ArrayList<>())) {
                if ("INVITE".equals(str(t, "type")) || "TWOLEVEL".equals(str(t, "type"))) {
                    if ("INVITE".equals(str(t, "type"))) {
                        oneMoney += num(t, "amount");
                    } else {
                        twoMoney += num(t, "amount");
                    }
                    if (str(t, "createTime").startsWith(Store.today())) {
                        todayMoney += num(t, "amount");
                    }
                }
            }
            String code = str(r.user, "inviteCode");
            return obj("inviteCode", code, "inviteQrCodeUrl", st().base + "static/img/invite_" + code + ".png",
                    "inviteTotalMoney", Store.money(oneMoney + twoMoney), "todayInviteMoney", Store.money(todayMoney),
                    "levelOneFriendNum", String.valueOf(one), "levelOneFriendMoney", Store.money(oneMoney),
                    "levelTwoFriendNum", String.valueOf(two), "levelTwoFriendMoney", Store.money(twoMoney),
                    "inviteStatisticsRule", str(st().seed.getAsJsonObject("invite"), "inviteStatisticsRule"));
        });
        get("statistics/userEarning/getFirstMoney", false, r -> str(st().seed.getAsJsonObject("invite"), "firstMoney"));

        // messages
        post("user/notification/getNotificationList", true, r -> {
            String type = r.s("type", "ALL");
            List<JsonObject> list = new ArrayList<>();
            for (int i = st().messages.size() - 1; i >= 0; i--) {
                JsonObject m = st().messages.get(i);
                if (r.uid().equals(str(m, "toUserId")) && ("ALL".equals(type) || type.equals(str(m, "type")))) {
                    list.add(m);
                }
            }
            JsonObject p = page(list, r.pageNum(), r.pageSize());
            List<JsonObject> views = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("list")) {
                JsonObject m = e.getAsJsonObject();
                put(m, "read", true);
                JsonObject v = m.deepCopy();
                put(v, "showTime", Store.fmt(lng(m, "createTime")));
                views.add(v);
            }
            p.add("list", Store.arr(views));
            return p;
        });
        delete("user/notification/removeMyNotificationByIds", true, r -> {
            List<String> ids = AppApi.ids(r, "ids");
            st().messages.removeIf(m -> r.uid().equals(str(m, "toUserId")) && ids.contains(str(m, "id")));
            return true;
        });
        delete("user/notification/removeAllMyNotification", true, r -> {
            String type = r.s("type", "ALL");
            st().messages.removeIf(m -> r.uid().equals(str(m, "toUserId")) && ("ALL".equals(type) || type.equals(str(m, "type"))));
            return true;
        });

        // feedback
        get("sys/feedback/getFeedbackList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = st().feedbacks.size() - 1; i >= 0; i--) {
                if (r.uid().equals(str(st().feedbacks.get(i), "userId"))) {
                    list.add(st().feedbacks.get(i));
                }
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        post("sys/feedback/saveFeedback", true, r -> {
            String type = r.need("type");
            if (!type.equals("SUGGEST") && !type.equals("ISSUE")) {
                throw new ApiError("400", "反馈类型有误");
            }
            if (r.s("content") == null && r.s("picture") == null) {
                throw new ApiError("400", "请填写反馈内容");
            }
            st().feedbacks.add(obj("id", Integer.valueOf(st().newId()), "userId", r.uid(), "type", type,
                    "content", r.s("content", ""), "iphone", r.s("iphone", ""), "email", r.s("email", ""),
                    "picture", r.s("picture", ""), "status", "UNTREATED", "createTime", Store.fmt(System.currentTimeMillis()),
                    "replyContent", "", "handleTime", ""));
            return true;
        });
        delete("sys/feedback/removeFeedbackById", true, r -> {
            String id = r.need("id");
            if (!st().feedbacks.removeIf(f -> id.equals(str(f, "id")) && r.uid().equals(str(f, "userId")))) {
                throw new ApiError("400", "反馈不存在");
            }
            return true;
        });

        // settings and blacklist
        get("user/settings/getUserSettingsList", true, r ->
                obj("pushAlerts", r.user.has("pushAlerts") ? str(r.user, "pushAlerts") : "OPEN",
                        "pushNews", r.user.has("pushNews") ? str(r.user, "pushNews") : "OPEN"));
        post("user/settings/saveUserSettings", true, r -> {
            JsonObject m;
            try {
                m = new JsonParser().parse(r.need("settingsMap")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError("400", "settingsMap格式错误");
            }
            for (Map.Entry<String, JsonElement> e : m.entrySet()) {
                String v = e.getValue().getAsString();
                if (!(e.getKey().equals("pushAlerts") || e.getKey().equals("pushNews")) || !(v.equals("OPEN") || v.equals("CLOSE"))) {
                    throw new ApiError("400", "不支持的设置: " + e.getKey() + "=" + v);
                }
                put(r.user, e.getKey(), v);
            }
            return true;
        });
        get("user/blacklist/getBlacklistList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : st().blacklist.getOrDefault(r.uid(), new LinkedHashMap<>()).entrySet()) {
                JsonObject u = st().users.get(e.getKey());
                list.add(0, obj("id", str(u, "id"), "blackUserId", str(u, "id"), "userId", str(u, "id"),
                        "icon", str(u, "icon"), "nickName", str(u, "nickName"), "gender", "MALES".equals(str(u, "gender")) ? 1 : 2,
                        "provinceName", str(u, "provinceName"), "cityName", str(u, "cityName"), "createTime", Store.fmt(e.getValue())));
            }
            return page(list, r.pageNum(), r.pageSize());
        });
        delete("user/blacklist/removeMyBlacklistByIds", true, r -> {
            Map<String, Long> mine = st().blacklist.getOrDefault(r.uid(), new LinkedHashMap<>());
            for (String id : AppApi.ids(r, "blackUserIds")) {
                mine.remove(id);
            }
            return true;
        });
    }

    private static Object earningInfo(Req r) {
        int twoLevel = 0;
        for (JsonObject t : st().tradeLogs.getOrDefault(r.uid(), new ArrayList<>())) {
            if ("TWOLEVEL".equals(str(t, "type"))) {
                twoLevel += num(t, "amount");
            }
        }
        int gold = num(r.user, "gold");
        return obj("amount", gold, "balance", Store.money(gold), "mobile", str(r.user, "walletMobile"),
                "earningGoldList", Store.arr(st().pendingGold.getOrDefault(r.uid(), new ArrayList<>())),
                "totalTwoLevelEarning", twoLevel);
    }

    private static String goldTitle(String type) {
        switch (type) {
            case "READ":
                return "阅读奖励";
            case "SHARE":
                return "分享奖励";
            case "REVIEWER":
                return "评论奖励";
            case "INVITE":
                return "邀请好友奖励";
            case "TWOLEVEL":
                return "好友贡献";
            default:
                return "金币奖励";
        }
    }

    private static int signGold(int dayOfWeek) {
        return new int[]{10, 10, 15, 15, 20, 20, 30}[dayOfWeek];
    }

    private static void payAccount(String uid, JsonObject account) {
        List<JsonObject> list = st().payAccounts.computeIfAbsent(uid, k -> new ArrayList<>());
        list.removeIf(a -> str(account, "payType").equals(str(a, "payType")));
        list.add(account);
    }

    private static int praiseCount(String kind, String id) {
        return praiseCount(kind, id, "");
    }

    /** The praises of a record given on days that start with this prefix ("" for all). */
    private static int praiseCount(String kind, String id, String day) {
        int n = 0;
        for (String m : st().marks) {
            if (m.startsWith(kind + "|") && m.endsWith("|" + id) && st().praiseDays.getOrDefault(m, "").startsWith(day)) {
                n++;
            }
        }
        return n;
    }

    static boolean togglePraise(String kind, String uid, String id) {
        String key = kind + "|" + uid + "|" + id;
        if (st().marks.remove(key)) {
            st().praiseDays.remove(key);
            return false;
        }
        st().marks.add(key);
        st().praiseDays.put(key, Store.today());
        return true;
    }

    /** Favourites or history of the caller as News, newest first, each with its record id. */
    private static Object listed(Req r, Map<String, Map<String, JsonObject>> all, String idField) {
        String viewer = r.viewer();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : all.getOrDefault(viewer, new HashMap<>()).values()) {
            String id = str(rec, "infomationId");
            JsonObject v;
            if ("HOT".equals(str(rec, "businessInfoType"))) {
                JsonObject h = st().hots.get(id);
                if (h == null) {
                    continue;
                }
                JsonObject hv = st().hotView(h);
                v = obj("id", id, "channelId", num(h, "channelId"), "title", str(h, "title"), "intro", str(h, "intro"),
                        "type", str(h, "type"), "source", str(h, "source"), "publishTime", str(hv, "publishTime"),
                        "videoUrl", str(h, "ldFileUrl"), "infoShareURL", str(hv, "infoShareURL"), "businessInfoType", "HOT",
                        "pictureList", Store.arr(List.of(obj("pictureUrl", str(h, "coverImageUrl"), "pictureRemark", ""))));
            } else {
                JsonObject n = st().infos.get(id);
                if (n == null) {
                    continue;
                }
                v = st().newsView(n, r.user != null ? r.uid() : viewer);
            }
            put(v, idField, str(rec, "id"));
            list.add(0, v);
        }
        return page(list, r.pageNum(), r.pageSize());
    }

    private static Object removeListed(Req r, Map<String, Map<String, JsonObject>> all) {
        List<String> ids = AppApi.ids(r, "ids");
        boolean any = false;
        for (Map<String, JsonObject> m : all.values()) {
            any |= m.values().removeIf(rec -> ids.contains(str(rec, "id")));
        }
        if (!any) {
            throw new ApiError("400", "记录不存在");
        }
        return true;
    }
}
