/*
 * Stand-in for the app's HTTP API server (see ApiServer): the endpoints, one handler each, as the
 * app's tasks call them, answering {code, msg, result} computed from the Store. Paths match without
 * regard to case ("user/getAnchorUserHome" and "User/profile" are both called).
 */
package com.ixsatro.chatball.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixsatro.chatball.stub.api.Store.Collection;
import com.ixsatro.chatball.stub.api.Store.Comment;
import com.ixsatro.chatball.stub.api.Store.Feed;
import com.ixsatro.chatball.stub.api.Store.Notice;
import com.ixsatro.chatball.stub.api.Store.Reward;
import com.ixsatro.chatball.stub.api.Store.Room;
import com.ixsatro.chatball.stub.api.Store.Team;
import com.ixsatro.chatball.stub.api.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Api {
    static final int OK = 10000, CONFLICT = -6, NOT_REGISTERED = 22002;
    static final int WRONG_PASSWORD = 22001, REGISTERED = 22003, BAD_CODE = 22004, NO_BALANCE = 30001,
            NOT_LOGGED_IN = 40001, BAD_PARAM = 40002, NOT_FOUND = 40004;

    /** A refused call: its code and msg go out in the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: query parameters and multipart parts in params, file parts in files. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;
        String msg = "success";

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String key) {
            if (p(key).isEmpty()) throw new Fail(BAD_PARAM, "缺少参数 " + key);
            return p(key);
        }
    }

    private final Store s;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    Api(Store store) {
        s = store;
        on("ConfigurePage/getConfigure", this::configure);
        on("Home/getRecommend", this::recommend);
        on("AnchorRoom/getLiveList", this::liveList);
        on("AnchorRoom/getRoomInfoById", this::roomInfo);
        on("AnchorRoom/pollingRoomInfoById", this::pollRoom);
        on("AnchorRoom/roomUser", this::roomUser);
        on("AnchorRoom/getAnchorVideoList", this::anchorVideos);
        on("like/addLike", this::addLike);
        on("userReward/addReward", this::addReward);
        on("Relationship/following", r -> follow(r, true));
        on("Relationship/remove", r -> follow(r, false));
        on("Relationship/followList", this::followList);
        on("User/getAnchorList", this::anchorList);
        on("user/getAnchorUserHome", this::anchorHome);
        on("Rank/follower", r -> rank(r, "follower"));
        on("Rank/like", r -> rank(r, "like"));
        on("Rank/consume", r -> rank(r, "consume"));
        on("Collection/getCollectionList", this::collectionList);
        on("Collection/getCollectionInfo", this::collectionInfo);
        on("CollectionComment/getList", this::collectionComments);
        on("CollectionComment/addComment", r -> addComment(r, "collection"));
        on("a.gif", this::playStat);
        on("Share/getShareInfo", this::shareInfo);
        on("Feed/getFeedList", r -> feedList(r, false));
        on("Feed/getFeedListByFollow", r -> feedList(r, true));
        on("feed/getFeedInfo", r -> feedJson(feed(r.need("feed_id"))));
        on("FeedComment/getList", this::feedComments);
        on("FeedComment/addComment", r -> addComment(r, "feed"));
        on("Feed/getFeedRank", this::feedRank);
        on("notice/checkNotice", this::checkNotice);
        on("notice/getNewList", r -> notices(r, true));
        on("notice/getHistoryList", r -> notices(r, false));
        on("Sms/sendCode", this::sendCode);
        on("User/mobileRegister", this::register);
        on("User/mobileLogin", this::login);
        on("User/findPwd", this::findPwd);
        on("user/wxLogin", this::wxLogin);
        on("User/profile", r -> o("user_info", profile(user(r.need("uid")), viewer(r))));
        on("User/modifyUserInfo", this::modifyUser);
        on("Upload/uploadPhoto", this::uploadPhoto);
        on("User/checkHomeTeam", this::checkHomeTeam);
        on("User/device", this::device);
        on("userBlack/getBlackList", this::blackList);
        on("userBlack/addBlack", r -> black(r, true));
        on("userBlack/delBlack", r -> black(r, false));
        on("Report/createReport", this::report);
        on("LeagueMatches/getMatchList", r -> arr(s.leagues.stream().map(l -> o("competition_id", l.competition_id,
                "cn_name", l.cn_name, "en_name", l.en_name, "icon", l.icon))));
        on("LeagueMatches/getCompetitionTeamList", this::teams);
        on("Product/getProductList", r -> arr(s.products.stream().map(p -> o("id", p.id, "money", p.money, "count", p.count))));
        on("Order/addOrder", this::addOrder);
        on("Order/getOrderStatus", this::orderStatus);
    }

    private void on(String path, Function<Req, JsonElement> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    boolean has(String path) {
        return routes.containsKey(path.toLowerCase(Locale.ROOT));
    }

    /** The envelope for one call to path (no leading slash). */
    JsonObject call(String path, Req r) {
        try {
            JsonElement result = routes.get(path.toLowerCase(Locale.ROOT)).apply(r);
            return o("code", OK, "msg", r.msg, "result", result);
        } catch (Fail f) {
            return o("code", f.code, "msg", f.getMessage());
        }
    }

    // ---- sessions and lookups

    /** The logged-in caller: -6 for a token a later login replaced. */
    private User me(Req r) {
        if (r.token == null || r.token.isEmpty()) throw new Fail(NOT_LOGGED_IN, "请先登录");
        String uid = s.tokens.get(r.token);
        if (uid != null) return s.user(uid);
        if (s.replaced.contains(r.token)) throw new Fail(CONFLICT, "您的账号在其他设备登录");
        throw new Fail(NOT_LOGGED_IN, "登录已失效,请重新登录");
    }

    /** The caller when its token is current, else null (the call is answered as anonymous). */
    private User viewer(Req r) {
        String uid = r.token == null ? null : s.tokens.get(r.token);
        return uid == null ? null : s.user(uid);
    }

    private User user(String uid) {
        User u = s.user(uid);
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        return u;
    }

    private Room room(String id) {
        Room r = s.room(id);
        if (r == null) throw new Fail(NOT_FOUND, "直播间不存在");
        return r;
    }

    private Collection collection(String id) {
        Collection c = s.collection(id);
        if (c == null) throw new Fail(NOT_FOUND, "视频不存在");
        return c;
    }

    private Feed feed(String id) {
        Feed f = s.feed(id);
        if (f == null) throw new Fail(NOT_FOUND, "动态不存在");
        return f;
    }

    // ---- config, home, rooms

    private JsonElement configure(Req r) {
        JsonObject result = new JsonObject();
        s.config.forEach((k, v) -> result.add(k, o("value", v)));
        // The upgrade entry is offered only to an app older than it.
        if (compareVersions(s.upgrade.version, r.p("version_code")) > 0) {
            put(result, "version_code", o("value", s.upgrade.version), "android_download_url", o("value", s.upgrade.url),
                    "android_update_description", o("value", s.upgrade.description), "is_forced_update", o("value", s.upgrade.forced));
        }
        return result;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(i < x.length ? x[i] : ""), num(i < y.length ? y[i] : ""));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonElement recommend(Req r) {
        return o("banner", arr(s.banners.stream().map(b -> o("photo", b.photo, "title", b.title, "restful", b.restful))),
                "live", arr(s.rooms.stream().filter(m -> "1".equals(m.status)).map(this::roomBrief)),
                "anchor", arr(anchors().sorted(Comparator.comparingInt(u -> -s.fans(u))).limit(8)
                        .map(u -> o("id", u.uid, "name", u.name, "avatar", u.avatar, "fans_count", s.fans(u)))),
                "collection", arr(upcoming().limit(3).map(this::collectionBrief)));
    }

    private Stream<User> anchors() {
        return s.users.stream().filter(u -> "1".equals(u.anchor));
    }

    private JsonObject roomBrief(Room m) {
        return o("room_id", m.room_id, "room_name", m.room_name, "room_photo", m.room_photo, "type", m.type,
                "status", m.status, "room_user_count", m.users + m.viewers.size(), "user_info", o("uid", m.uid, "name", s.user(m.uid).name));
    }

    private JsonElement liveList(Req r) {
        List<Room> open = s.rooms.stream().filter(m -> !"2".equals(m.status))
                .sorted(Comparator.comparing(m -> !"1".equals(m.status))).collect(Collectors.toList());
        return offsetPage(open, r.i("offset", 0), 10, this::roomBrief, "list");
    }

    private JsonElement roomInfo(Req r) {
        User me = me(r);
        Room m = room(r.need("room_id"));
        JsonObject j = put(roomBrief(m), "char_room_id", m.char_room_id, "url", m.url, "like_num", m.like_num,
                "ban", m.banned.contains(me.uid) ? "1" : "0", "user_info", card(s.user(m.uid), me),
                "my_property", o("golden_ball", me.golden_ball));
        if ("split_screen".equals(m.type)) {
            put(j, "split_screen_info", o("url", "{base}/split/" + m.room_id + ".html", "user_agent", " chatball-split",
                    "web_w_h", m.web_w_h, "loading_end_js", "{base}/split/" + m.room_id + ".js"));
        }
        return j;
    }

    private JsonElement pollRoom(Req r) {
        me(r);
        Room m = room(r.need("room_id"));
        return o("room_id", m.room_id, "status", m.status, "room_user_count", m.users + m.viewers.size(), "like_num", m.like_num);
    }

    private JsonElement roomUser(Req r) {
        User me = me(r);
        Room m = room(r.need("room_id"));
        if ("in".equals(r.p("action"))) m.viewers.add(me.uid);
        else m.viewers.remove(me.uid);
        return o("room_user_count", m.users + m.viewers.size());
    }

    private JsonElement addLike(Req r) {
        me(r);
        int n = r.i("like_num", 0);
        if (n < 0) throw new Fail(BAD_PARAM, "点赞数错误");
        if ("anchor_room".equals(r.p("type"))) {
            Room m = room(r.need("type_id"));
            m.like_num += n;
            s.user(m.uid).likes += n;
            return o("like_num", m.like_num);
        }
        if ("collection".equals(r.p("type"))) {
            Collection c = collection(r.need("type_id"));
            c.like_num += n;
            return o("like_num", c.like_num);
        }
        throw new Fail(BAD_PARAM, "点赞类型错误");
    }

    private JsonElement addReward(Req r) {
        User me = me(r);
        if (!"golden_ball".equals(r.p("product_type"))) throw new Fail(BAD_PARAM, "礼物类型错误");
        int count = r.i("product_count", 0);
        if (count <= 0) throw new Fail(BAD_PARAM, "礼物数量错误");
        User to = user(r.need("target_uid"));
        String type = r.need("target_type_id"), target = r.need("target_id");
        if ("1".equals(type)) room(target);
        else if ("2".equals(type)) feed(target);
        else throw new Fail(BAD_PARAM, "打赏对象错误");
        if (me.golden_ball < count) throw new Fail(NO_BALANCE, "金球余额不足,请先充值");
        me.golden_ball -= count;
        s.recordReward(me, to, type, target, count);
        return o("my_property", o("golden_ball", me.golden_ball));
    }

    // ---- anchors, follows, ranks

    private JsonElement follow(Req r, boolean follow) {
        User me = me(r);
        User anchor = user(r.need("follow"));
        if (anchor == me) throw new Fail(BAD_PARAM, "不能订阅自己");
        if (follow) me.follows.add(anchor.uid);
        else me.follows.remove(anchor.uid);
        return o("follower", s.fans(anchor));
    }

    /** An anchor as the lists show it: the card plus what it is doing now. */
    private JsonObject anchorItem(User u, User viewer) {
        Room live = liveRoom(u);
        Collection next = upcoming().filter(c -> c.uid.equals(u.uid)).findFirst().orElse(null);
        JsonObject dynamic = live != null ? o("type", "live", "content", "正在直播: " + live.room_name)
                : next != null ? o("type", "collection", "content", "直播预告: " + fmt(next.start) + " " + next.name)
                : o("type", "none", "content", u.sign == null ? "暂无动态" : u.sign);
        return put(card(u, viewer), "anchor_id", u.uid, "dynamic", dynamic);
    }

    private Room liveRoom(User u) {
        return s.rooms.stream().filter(m -> m.uid.equals(u.uid) && "1".equals(m.status)).findFirst().orElse(null);
    }

    private JsonElement followList(Req r) {
        User me = me(r);
        List<User> followed = me.follows.stream().map(s::user).collect(Collectors.toList());
        return arr(slice(followed, (Math.max(r.i("page", 1), 1) - 1) * 10, 10).stream().map(u -> anchorItem(u, me)));
    }

    private JsonElement anchorList(Req r) {
        User viewer = viewer(r);
        List<User> all = anchors().collect(Collectors.toList());
        int start = r.i("offset", 0);
        List<User> page = slice(all, start, 10);
        return o("offset", String.valueOf(start + page.size()), "list", arr(page.stream().map(u -> anchorItem(u, viewer))));
    }

    private JsonElement anchorHome(Req r) {
        User u = user(r.need("anchor_uid"));
        JsonObject j = profile(u, viewer(r));
        Room live = liveRoom(u);
        if (live != null) put(j, "live", roomBrief(live));
        upcoming().filter(c -> c.uid.equals(u.uid)).findFirst().ifPresent(c -> put(j, "collection", collectionBrief(c)));
        return j;
    }

    private JsonElement anchorVideos(Req r) {
        User u = user(r.need("uid"));
        int size = r.i("page_size", 10);
        List<Collection> past = s.collections.stream().filter(c -> c.uid.equals(u.uid) && c.start <= System.currentTimeMillis())
                .sorted(Comparator.comparingLong(c -> -c.start)).collect(Collectors.toList());
        return arr(slice(past, (Math.max(r.i("page", 1), 1) - 1) * size, size).stream().map(c -> o("id", c.collection_id,
                "img", c.photo, "title", c.name, "time_num", c.duration, "online_max_count", c.online_max, "like_num", c.like_num)));
    }

    private JsonElement rank(Req r, String type) {
        User viewer = viewer(r);
        Function<User, Integer> count = type.equals("follower") ? s::fans : type.equals("like") ? u -> u.likes : u -> u.spent;
        Stream<User> who = type.equals("consume") ? s.users.stream().filter(u -> u.spent > 0) : anchors();
        List<User> ranked = who.sorted(Comparator.comparing(count).reversed()).collect(Collectors.toList());
        int size = r.i("page_size", 20);
        return arr(slice(ranked, (Math.max(r.i("page", 1), 1) - 1) * size, size).stream().map(u -> {
            JsonObject j = put(card(u, viewer), "count", count.apply(u));
            if (!j.has("home_team_info")) j.add("home_team_info", new JsonObject());
            return j;
        }));
    }

    // ---- collections and their comments

    private Stream<Collection> upcoming() {
        long now = System.currentTimeMillis();
        return s.collections.stream().filter(c -> c.start > now).sorted(Comparator.comparingLong(c -> c.start));
    }

    private JsonObject collectionBrief(Collection c) {
        return o("collection_id", c.collection_id, "name", c.name, "photo", c.photo, "format_start_time", fmt(c.start),
                "user_info", o("uid", c.uid, "name", s.user(c.uid).name));
    }

    private JsonElement collectionList(Req r) {
        return offsetPage(upcoming().collect(Collectors.toList()), r.i("offset", 0), 10, this::collectionBrief, "list");
    }

    private JsonElement collectionInfo(Req r) {
        Collection c = collection(r.need("collection_id"));
        return put(collectionBrief(c), "url", c.url, "like_num", c.like_num, "user_info", card(s.user(c.uid), viewer(r)));
    }

    /** Newest first; offset is the id of the last comment already shown. */
    private JsonElement collectionComments(Req r) {
        String id = r.need("collection_id");
        long before = r.p("offset").matches("\\d+") && !r.p("offset").equals("0") ? Long.parseLong(r.p("offset")) : Long.MAX_VALUE;
        List<Comment> list = s.comments.stream().filter(c -> c.on.equals("collection") && c.target.equals(id)
                && Long.parseLong(c.comment_id) < before).sorted(Comparator.comparing(c -> -Long.parseLong(c.comment_id))).collect(Collectors.toList());
        return arr(slice(list, 0, r.i("page_size", 50)).stream().map(this::commentJson));
    }

    private JsonElement addComment(Req r, String on) {
        User me = me(r);
        String target = r.need(on + "_id");
        if (on.equals("feed")) feed(target);
        else collection(target);
        String content = r.need("content");
        if (content.length() > 1000) throw new Fail(BAD_PARAM, "评论不能超过1000字");
        String reply = r.p("reply_comment_id").isEmpty() ? null : r.p("reply_comment_id");
        Comment answered = reply == null ? null : s.comment(reply);
        if (reply != null && (answered == null || !answered.target.equals(target))) throw new Fail(NOT_FOUND, "评论不存在");
        return o("comment_info", commentJson(s.addComment(null, on, target, me, content, reply, s.now())));
    }

    private JsonObject commentJson(Comment c) {
        User u = s.user(c.uid);
        Team t = s.team(u.home_team);
        JsonObject j = o("comment_id", c.comment_id, "content", c.content, "create_time", c.time / 1000,
                "comment_user_info", o("uid", u.uid, "avatar", u.avatar, "name", u.name, "gender", u.gender,
                        "home_team_info", t == null ? null : teamJson(t)));
        Comment answered = c.reply == null ? null : s.comment(c.reply);
        if (answered != null) {
            put(j, "reply_comment_info", o("comment_id", answered.comment_id, "comment_user_info", o("uid", answered.uid, "name", s.user(answered.uid).name)));
        }
        return j;
    }

    private JsonElement playStat(Req r) {
        collection(r.need("c")).plays++;
        return new JsonObject();
    }

    private JsonElement shareInfo(Req r) {
        Collection c = collection(r.need("share_id"));
        return o("url", "{base}/share/" + c.collection_id, "photo", c.photo, "title", c.name,
                "desc", s.user(c.uid).name + ": " + c.name);
    }

    // ---- feeds

    private JsonElement feedList(Req r, boolean followed) {
        User viewer = followed ? me(r) : viewer(r);
        List<Feed> list = s.feeds.stream().filter(f -> !followed || viewer.follows.contains(f.uid))
                .sorted(Comparator.comparingLong(f -> -f.ctime)).collect(Collectors.toList());
        int start = Math.max(r.i("offset", 0), 0);
        List<Feed> page = slice(list, start, 10);
        // Offset 0 marks the last page.
        return o("offset", start + page.size() < list.size() ? start + page.size() : 0, "feed_list", arr(page.stream().map(this::feedJson)));
    }

    private JsonObject feedJson(Feed f) {
        User u = s.user(f.uid);
        List<Reward> rewards = s.rewards.stream().filter(w -> w.type.equals("2") && w.target.equals(f.feed_id)).collect(Collectors.toList());
        JsonObject j = o("feed_id", f.feed_id, "uid", f.uid, "type", f.type, "content", f.content, "ctime", f.ctime / 1000,
                "user_info", o("uid", u.uid, "name", u.name, "avatar", u.avatar, "gender", u.gender, "home_team_icon", teamIcon(u)),
                "statistic", o("comment_total", s.comments.stream().filter(c -> c.on.equals("feed") && c.target.equals(f.feed_id)).count(),
                        "golden_ball_total", rewards.stream().mapToInt(w -> w.count).sum()),
                "reward_rank", arr(rewardRank(rewards).limit(3).map(e -> o("user_info", o("uid", e.getKey().uid, "name", e.getKey().name), "count", e.getValue()))));
        if (f.type == 2) put(j, "photo_info", arr(f.photos.stream().map(c -> o("original", "{base}/img/" + c + "_640x480.png", "thumbnail", "{base}/img/" + c + "_160x120.png"))));
        if (f.type == 3) put(j, "video_info", o("video_photo", f.video_photo, "video_url", f.video_url));
        if (f.type == 4) put(j, "share_info", o("share_title", f.share_title, "share_photo", f.share_photo, "share_url", f.share_url));
        return j;
    }

    /** Rewarders of one feed with their totals, biggest first. */
    private Stream<Map.Entry<User, Integer>> rewardRank(List<Reward> rewards) {
        Map<User, Integer> sums = new LinkedHashMap<>();
        for (Reward w : rewards) sums.merge(s.user(w.uid), w.count, Integer::sum);
        return sums.entrySet().stream().sorted(Map.Entry.<User, Integer>comparingByValue().reversed());
    }

    private JsonElement feedComments(Req r) {
        Feed f = feed(r.need("feed_id"));
        List<Comment> list = s.comments.stream().filter(c -> c.on.equals("feed") && c.target.equals(f.feed_id))
                .sorted(Comparator.comparingLong(c -> -c.time)).collect(Collectors.toList());
        return offsetPage(list, r.i("offset", 0), r.i("page_size", 20), this::commentJson, "list");
    }

    private JsonElement feedRank(Req r) {
        Feed f = feed(r.need("feed_id"));
        List<Map.Entry<User, Integer>> ranked = rewardRank(s.rewards.stream().filter(w -> w.type.equals("2")
                && w.target.equals(f.feed_id)).collect(Collectors.toList())).collect(Collectors.toList());
        return offsetPage(ranked, r.i("offset", 0), r.i("page_size", 20), e -> o("count", e.getValue(), "user_info",
                o("uid", e.getKey().uid, "sign", e.getKey().sign, "avatar", e.getKey().avatar, "name", e.getKey().name,
                        "gender", e.getKey().gender, "home_team_icon", teamIcon(e.getKey()))), "list");
    }

    // ---- notices

    private List<Notice> noticesOf(User me) {
        return s.notices.stream().filter(n -> n.to.equals(me.uid)).sorted(Comparator.comparingLong(n -> -n.time)).collect(Collectors.toList());
    }

    private JsonElement checkNotice(Req r) {
        long unread = noticesOf(me(r)).stream().filter(n -> !n.read).count();
        return o("notice_num", unread, "is_red", unread > 0 ? "yes" : "no");
    }

    /** The new list holds the unread notices; history pages go back from min_time (ms), "0" when none is older. */
    private JsonElement notices(Req r, boolean fresh) {
        List<Notice> mine = noticesOf(me(r));
        long before = r.p("min_time").matches("\\d+") && !r.p("min_time").equals("0") ? Long.parseLong(r.p("min_time")) : Long.MAX_VALUE;
        List<Notice> page = fresh ? mine.stream().filter(n -> !n.read).collect(Collectors.toList())
                : slice(mine.stream().filter(n -> n.time < before).collect(Collectors.toList()), 0, r.i("page_size", 20));
        long last = !page.isEmpty() ? page.get(page.size() - 1).time : fresh ? Math.max(s.lastTime, System.currentTimeMillis()) + 1 : before;
        JsonArray list = arr(page.stream().map(this::noticeJson));
        page.forEach(n -> n.read = true);
        return o("min_time", mine.stream().anyMatch(n -> n.time < last) ? String.valueOf(last) : "0", "list", list);
    }

    private JsonObject noticeJson(Notice n) {
        User u = s.user(n.from);
        Feed f = s.feed(n.feed_id);
        JsonObject feedInfo = feedJson(f);
        return o("comment_id", n.comment_id, "create_time", fmt(n.time), "content", n.content, "type", n.type,
                "user_info", o("uid", u.uid, "name", u.name, "avatar", u.avatar, "gender", u.gender, "home_team_icon", teamIcon(u)),
                "feed_info", o("feed_id", f.feed_id, "type", f.type, "content", f.content, "photo_info", feedInfo.get("photo_info"),
                        "video_info", feedInfo.get("video_info"), "share_info", feedInfo.get("share_info")));
    }

    // ---- account

    private static String mobile(Req r) {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) throw new Fail(BAD_PARAM, "手机号格式不正确");
        return m;
    }

    private JsonElement sendCode(Req r) {
        String mobile = mobile(r), type = r.need("type");
        boolean known = s.userByMobile(mobile) != null;
        if ("mobile_create".equals(type) && known) throw new Fail(REGISTERED, "此手机号已注册");
        if ("find_pwd".equals(type) && !known) throw new Fail(NOT_REGISTERED, "此手机号未注册");
        s.sendSmsCode(mobile, type);
        r.msg = "验证码已发送";
        return new JsonObject();
    }

    private String password(Req r) {
        String pwd = r.need("pwd");
        if (pwd.length() < 6) throw new Fail(BAD_PARAM, "密码不能少于6位");
        return pwd;
    }

    private JsonElement session(User u) {
        String token = s.login(u);
        return o("user_info", profile(u, u), "sport_token", token);
    }

    private JsonElement register(Req r) {
        String mobile = mobile(r), pwd = password(r);
        if (s.userByMobile(mobile) != null) throw new Fail(REGISTERED, "此手机号已注册");
        if (!s.useSmsCode(mobile, "mobile_create", r.need("code"))) throw new Fail(BAD_CODE, "验证码错误");
        return session(s.addUser(mobile, pwd, "球迷" + mobile.substring(7)));
    }

    private JsonElement login(Req r) {
        User u = s.userByMobile(mobile(r));
        if (u == null) throw new Fail(NOT_REGISTERED, "此手机号未注册");
        if (!u.pwd.equals(r.need("pwd"))) throw new Fail(WRONG_PASSWORD, "密码错误");
        return session(u);
    }

    private JsonElement findPwd(Req r) {
        String mobile = mobile(r), pwd = password(r);
        User u = s.userByMobile(mobile);
        if (u == null) throw new Fail(NOT_REGISTERED, "此手机号未注册");
        if (!s.useSmsCode(mobile, "find_pwd", r.need("code"))) throw new Fail(BAD_CODE, "验证码错误");
        u.pwd = pwd;
        return session(u);
    }

    /** A WeChat auth code signs in the account made for it, made on its first use. */
    private JsonElement wxLogin(Req r) {
        String code = r.need("code");
        User u = s.users.stream().filter(x -> code.equals(x.wx_code)).findFirst().orElse(null);
        if (u == null) {
            u = s.addUser(null, null, "微信用户" + (s.users.size() + 1));
            u.wx_code = code;
        }
        return session(u);
    }

    private JsonElement modifyUser(Req r) {
        User me = me(r);
        if (r.params.containsKey("name")) me.name = r.need("name");
        if (r.params.containsKey("gender")) {
            if (!r.p("gender").matches("[12]")) throw new Fail(BAD_PARAM, "性别错误");
            me.gender = r.p("gender");
        }
        if (r.params.containsKey("home_team")) {
            if (s.team(r.p("home_team")) == null) throw new Fail(NOT_FOUND, "球队不存在");
            me.home_team = r.p("home_team");
        }
        if (r.params.containsKey("address")) me.address = r.p("address");
        if (r.params.containsKey("description")) me.description = r.p("description");
        if (r.params.containsKey("sign")) me.sign = r.p("sign");
        if (r.params.containsKey("constellation")) me.constellation = r.p("constellation");
        return new JsonObject();
    }

    private JsonElement uploadPhoto(Req r) {
        User me = me(r);
        byte[] photo = r.files.get("photo");
        if (photo == null || photo.length == 0) throw new Fail(BAD_PARAM, "缺少图片");
        String url = "{base}/upload/" + s.newId() + ".jpg";
        s.uploads.put(url.substring(url.lastIndexOf('/') + 1), photo);
        if ("user_avatar".equals(r.p("type"))) me.avatar = url;
        return o("img_url", url);
    }

    private JsonElement checkHomeTeam(Req r) {
        Team t = s.team(me(r).home_team);
        return t == null ? o("stat", "1", "msg", "请选择主队") : o("stat", "2", "msg", "您的主队是" + t.cn_name + ",确认要修改吗?");
    }

    private JsonElement device(Req r) {
        me(r).device_token = r.need("device_token");
        return new JsonObject();
    }

    private JsonElement blackList(Req r) {
        User me = me(r);
        return arr(me.blacks.entrySet().stream().map(e -> {
            User u = s.user(e.getKey());
            Team t = s.team(u.home_team);
            return o("uid", u.uid, "name", u.name, "gender", u.gender, "avatar", u.avatar, "black_time", e.getValue(),
                    "home_team_info", t == null ? null : teamJson(t));
        }));
    }

    private JsonElement black(Req r, boolean add) {
        User me = me(r);
        User u = user(r.need("black_uid"));
        if (u == me) throw new Fail(BAD_PARAM, "不能拉黑自己");
        if (add) me.blacks.put(u.uid, System.currentTimeMillis());
        else me.blacks.remove(u.uid);
        return o("black_uid", u.uid);
    }

    private JsonElement report(Req r) {
        User me = me(r);
        s.reports.add(new String[]{me.uid, r.need("report_type"), r.need("report_id"), r.p("report_classify")});
        return o("report_id", s.reports.size());
    }

    private JsonElement teams(Req r) {
        String id = r.need("competition_id");
        Store.League league = s.leagues.stream().filter(l -> l.competition_id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND, "赛事不存在"));
        return arr(league.teams.stream().map(t -> o("team_id", t.team_id, "cn_name", t.cn_name, "en_name", t.en_name, "icon", t.icon)));
    }

    // ---- orders: created and never paid (no payment service answers here)

    private JsonElement addOrder(Req r) {
        User me = me(r);
        String productId = r.need("product_id"), payWay = r.need("pay_way");
        Store.Product p = s.products.stream().filter(x -> x.id.equals(productId)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND, "商品不存在"));
        if (!payWay.equals("ali_pay") && !payWay.equals("wx_pay")) throw new Fail(BAD_PARAM, "支付方式错误");
        Store.Order order = new Store.Order();
        order.order_id = s.newId();
        order.uid = me.uid;
        order.product_id = p.id;
        order.pay_way = payWay;
        order.status = "wait_pay";
        order.time = System.currentTimeMillis();
        s.orders.add(order);
        // pay_info holds only the trade number, the subject and the fee, with no signature,
        // whereas an Alipay app order string is signed by the merchant before the app passes it to
        // Alipay.
        JsonObject j = o("order_id", order.order_id, "status", order.status, "money", p.money, "count", p.count,
                "pay_info", "out_trade_no=\"" + order.order_id + "\"&subject=\"" + p.count + "金球\"&total_fee=\"" + p.money + "\"");
        if (payWay.equals("wx_pay")) {
            // These are fixed ids and random hex rather than WeChat Pay values: with WeChat Pay,
            // prepayid comes from its order API and sign is a signature computed over the other
            // fields, whereas here sign is just a random number.
            put(j, "appid", "wx-stub", "partnerid", "stub-partner", "prepayid", "prepay" + order.order_id,
                    "noncestr", Long.toHexString(s.random.nextLong()), "timestamp", String.valueOf(order.time / 1000),
                    "package", "Sign=WXPay", "sign", Long.toHexString(s.random.nextLong()));
        }
        return j;
    }

    private JsonElement orderStatus(Req r) {
        User me = me(r);
        String id = r.need("order_id");
        Store.Order order = s.orders.stream().filter(x -> x.order_id.equals(id) && x.uid.equals(me.uid)).findFirst()
                .orElseThrow(() -> new Fail(NOT_FOUND, "订单不存在"));
        return o("order_id", order.order_id, "status", order.status);
    }

    // ---- users as JSON

    private static JsonObject teamJson(Team t) {
        return o("id", t.team_id, "team_id", t.team_id, "cn_name", t.cn_name, "en_name", t.en_name, "icon", t.icon);
    }

    private String teamIcon(User u) {
        Team t = s.team(u.home_team);
        return t == null ? "" : t.icon;
    }

    /** A user as lists and cards show one; is_follow is the viewer's. */
    private JsonObject card(User u, User viewer) {
        Team t = s.team(u.home_team);
        return o("id", u.uid, "uid", u.uid, "name", u.name, "avatar", u.avatar, "gender", u.gender, "sign", u.sign,
                "fans_count", s.fans(u), "like_num", u.likes, "gift", o("golden_ball", u.gift),
                "is_follow", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0,
                "home_team_info", t == null ? null : teamJson(t), "home_team_icon", teamIcon(u));
    }

    /** The whole profile (user_info); the balance and mobile only for the user itself. */
    private JsonObject profile(User u, User viewer) {
        JsonObject j = put(card(u, viewer), "address", u.address, "constellation", u.constellation, "like_player", u.like_player,
                "description", u.description, "home_team", u.home_team, "anchor", u.anchor, "avatar_max", u.avatar, "video", u.video);
        if (u == viewer) {
            put(j, "property", o("golden_ball", u.golden_ball),
                    "format_mobile", u.mobile == null ? null : u.mobile.substring(0, 3) + "****" + u.mobile.substring(7));
        }
        return j;
    }

    // ---- JSON and paging helpers

    /** An object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : new JsonPrimitive(v.toString()));
        }
        return j;
    }

    static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static <T> List<T> slice(List<T> list, int start, int size) {
        int from = Math.max(0, Math.min(start, list.size()));
        return new ArrayList<>(list.subList(from, (int) Math.min(list.size(), (long) from + Math.max(size, 0))));
    }

    /** {offset, key: [...]}: offset is where the next page starts (it stays put at the end). */
    private <T> JsonObject offsetPage(List<T> list, int start, int size, Function<T, JsonObject> json, String key) {
        List<T> page = slice(list, Math.max(start, 0), size);
        return o("offset", Math.max(start, 0) + page.size(), key, arr(page.stream().map(json)));
    }

    private static String fmt(long ms) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }
}
