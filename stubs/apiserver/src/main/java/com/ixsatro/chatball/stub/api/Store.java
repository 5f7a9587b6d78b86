/*
 * Stand-in for the app's HTTP API server (see ApiServer): its state. Everything is kept in memory,
 * starts from seed.json beside this class and changes only through the calls the app makes.
 * Times are kept in milliseconds; the seed gives them in minutes before (ago) or after (in) start.
 */
package com.ixsatro.chatball.stub.api;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    static final String DEFAULT_AVATAR = "{base}/img/bdbdbd.png";

    static final class User {
        String uid, mobile, pwd, name, gender = "1", avatar = DEFAULT_AVATAR, sign, address = "", constellation = "",
                like_player, description, home_team, video, anchor = "0", wx_code, device_token;
        /** golden_ball: balance; gift: golden balls received; fans, likes: counts (seeded base + calls); spent: balls given. */
        int golden_ball, gift, fans, likes, spent;
        Set<String> follows = new LinkedHashSet<>();
        Map<String, Long> blacks = new LinkedHashMap<>();
    }

    static final class Team {
        String team_id, cn_name, en_name, icon;
    }

    static final class League {
        String competition_id, cn_name, en_name, icon;
        List<Team> teams = new ArrayList<>();
    }

    static final class Room {
        String room_id, uid, room_name, room_photo, url, status, type = "normal", char_room_id;
        int like_num, users;
        float web_w_h;
        Set<String> viewers = new HashSet<>(), banned = new HashSet<>();
    }

    static final class Collection {
        String collection_id, uid, name, photo, url, duration;
        int in, online_max, like_num, plays;
        long start;
    }

    static final class Feed {
        String feed_id, uid, content, video_photo, video_url, share_title, share_photo, share_url;
        int type, ago;
        long ctime;
        List<String> photos = new ArrayList<>();
    }

    static final class Comment {
        /** on: "feed" or "collection"; target: its id; reply: the id of the comment answered. */
        String comment_id, on, target, uid, content, reply;
        int ago;
        long time;
    }

    static final class Reward {
        /** type: "1" a live room, "2" a feed; target: its id. */
        String uid, target_uid, type, target;
        int count;
        long time;
    }

    static final class Notice {
        String to, from, type, comment_id, feed_id, content;
        long time;
        boolean read;
    }

    static final class Banner {
        String photo, title, restful;
    }

    static final class Product {
        String id, money;
        int count;
    }

    static final class Order {
        String order_id, uid, product_id, pay_way, status;
        long time;
    }

    static final class Upgrade {
        String version, url, description, forced;
    }

    Map<String, String> config = new LinkedHashMap<>();
    Upgrade upgrade;
    List<League> leagues = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Room> rooms = new ArrayList<>();
    List<Collection> collections = new ArrayList<>();
    List<Feed> feeds = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Reward> rewards = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    transient List<Notice> notices = new ArrayList<>();
    transient List<Order> orders = new ArrayList<>();
    transient List<String[]> reports = new ArrayList<>();
    transient Map<String, String> tokens = new HashMap<>();
    transient Set<String> replaced = new HashSet<>();
    transient Map<String, String[]> smsCodes = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();
    transient Random random = new Random();
    transient int nextId = 100001;
    transient long lastTime;

    static Store load(InputStream seed) {
        Store s = new Gson().fromJson(new InputStreamReader(seed, StandardCharsets.UTF_8), Store.class);
        long now = System.currentTimeMillis();
        for (Collection c : s.collections) c.start = now + c.in * 60000L;
        for (Feed f : s.feeds) f.ctime = now - f.ago * 60000L;
        // Seeded comments and rewards go through the same steps as the app's calls, notices included.
        List<Comment> seedComments = s.comments;
        List<Reward> seedRewards = s.rewards;
        s.comments = new ArrayList<>();
        s.rewards = new ArrayList<>();
        for (Comment c : seedComments) s.addComment(c.comment_id, c.on, c.target, s.user(c.uid), c.content, c.reply, now - c.ago * 60000L);
        for (Reward r : seedRewards) s.recordReward(s.user(r.uid), s.user(r.target_uid), r.type, r.target, r.count);
        return s;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Now, kept strictly increasing so time cursors never tie. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    User user(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    Room room(String id) {
        for (Room r : rooms) if (r.room_id.equals(id)) return r;
        return null;
    }

    Collection collection(String id) {
        for (Collection c : collections) if (c.collection_id.equals(id)) return c;
        return null;
    }

    Feed feed(String id) {
        for (Feed f : feeds) if (f.feed_id.equals(id)) return f;
        return null;
    }

    Comment comment(String id) {
        for (Comment c : comments) if (c.comment_id.equals(id)) return c;
        return null;
    }

    Team team(String teamId) {
        for (League l : leagues) for (Team t : l.teams) if (t.team_id.equals(teamId)) return t;
        return null;
    }

    int fans(User u) {
        int n = u.fans;
        for (User f : users) if (f.follows.contains(u.uid)) n++;
        return n;
    }

    User addUser(String mobile, String pwd, String name) {
        User u = new User();
        u.uid = newId();
        u.mobile = mobile;
        u.pwd = pwd;
        u.name = name;
        users.add(u);
        return u;
    }

    /** A new session for u: its earlier tokens now answer -6. */
    String login(User u) {
        tokens.entrySet().removeIf(e -> {
            if (e.getValue().equals(u.uid)) replaced.add(e.getKey());
            return e.getValue().equals(u.uid);
        });
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.uid);
        return token;
    }

    /** There is no SMS gateway: the code goes to the log and stays here for the check. */
    String sendSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, type});
        System.out.println("[apiserver] SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** True once for the last code sent to mobile for type; the code is used up. */
    boolean useSmsCode(String mobile, String type, String code) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(type)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    Comment addComment(String id, String on, String target, User from, String content, String reply, long time) {
        Comment c = new Comment();
        c.comment_id = id != null ? id : newId();
        c.on = on;
        c.target = target;
        c.uid = from.uid;
        c.content = content;
        c.reply = reply;
        c.time = time;
        comments.add(c);
        if ("feed".equals(on)) {
            Comment answered = reply == null ? null : comment(reply);
            notice(answered != null ? answered.uid : feed(target).uid, from, "comment", c.comment_id, target, content, time);
        }
        return c;
    }

    void recordReward(User from, User to, String type, String target, int count) {
        Reward r = new Reward();
        r.uid = from.uid;
        r.target_uid = to.uid;
        r.type = type;
        r.target = target;
        r.count = count;
        r.time = now();
        rewards.add(r);
        from.spent += count;
        to.gift += count;
        if ("2".equals(type)) notice(feed(target).uid, from, "reward", "", target, "打赏了你" + count + "个金球", r.time);
    }

    private void notice(String to, User from, String type, String commentId, String feedId, String content, long time) {
        if (to.equals(from.uid)) return;
        Notice n = new Notice();
        n.to = to;
        n.from = from.uid;
        n.type = type;
        n.comment_id = commentId;
        n.feed_id = feedId;
        n.content = content;
        n.time = time;
        notices.add(n);
    }
}
