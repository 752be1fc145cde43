/*
 * Part of the stand-in for the app's backend (see BackendServer): answers the api.php commands
 * ("cmd" in each element of paramdata) from the seed data in seed/ and from the state it keeps in
 * memory (users, tokens, SMS codes, profiles, comments, replies, reports, feedback, game requests,
 * shared apps, coins, exp, tasks done per day, gift codes, recommendations, uploads).
 * Codes: 1 success; 21001 unknown token where a login is needed; 21002 frozen account;
 * 10 missing or malformed field; 11 wrong password or SMS code; 12 already taken or done;
 * 13 not found; 14 refused (not enough coins, none left, ...).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers the app's api.php requests from seed JSON and from state held only in this object's
 * fields, so a new Api starts again from the seed. handle parses paramdata as an array of command
 * objects and sends each one through command, which switches on cmd. Each result becomes an object
 * with cmd, code 1, an empty msg and data; an ApiError thrown anywhere below becomes its code and
 * message instead. Seed apps, users, comments, game requests and shares are read once by the
 * constructor, and the commands then change them in place. The package-private methods (lastQuery,
 * lastSmsCode, lastFeedback, lastSpeedReport, reviewShares and the set methods) read or steer this
 * state directly; no app command reaches them.
 */
final class Api {

    static final int OK = 1, MISSING = 10, WRONG = 11, TAKEN = 12, NOT_FOUND = 13, REFUSED = 14;
    static final int TOKEN_EXPIRED = 21001, FROZEN = 21002;

    /** A failed command: its code and the message the app shows. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A user account; field names are the JSON keys of the seed. */
    static final class User {
        String userId, phone, pwd, nickName, userHeadUrl, signature, contry, province, city, street, lastTask;
        int sex, expNum, coinNum, shareAppCount, isIdentity;
        long birthdate, lastTaskTime;
        boolean frozen;
        transient Set<String> tokens = new LinkedHashSet<>();
        transient Map<String, String> tasksDone = new HashMap<>();   // task id -> day
        transient Set<String> recommended = new HashSet<>();         // app ids
        transient Map<String, String> giftCodes = new HashMap<>();   // gift id -> code
        transient List<JsonObject> expRecords = new ArrayList<>();    // newest first
        transient List<JsonObject> coinRecords = new ArrayList<>();
    }

    /** A comment on an app, with its replies; field names are the JSON keys of the seed. */
    static final class Comment {
        String id, appId, userId, content, model, sysVersionName;
        long time;
        int markType;
        List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        String id, userId, toUserId, content, model, sysVersionName;
        long time;
    }

    /** A game request from the community tab. */
    static final class Custom {
        String id, title, content, userId, device, reply, downTips, appId;
        long time;
    }

    /** An app a user shared (uploaded); app is its AppInfo. */
    static final class Share {
        String id, userId, remark;
        int state, viewCount;
        long createTime;
        JsonObject app;
    }

    private static final Gson GSON = new Gson();
    private static final Set<String> INTERNAL_KEYS = new HashSet<>(Arrays.asList("tags", "flags", "kind", "apkKb", "minSdk"));
    private static final String TOOL_GROUP = "tool";

    private final String base;
    private final Oss oss;
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter hands out the ids of new users, comments, replies, game requests, shares,
     * uploads and exp or coin records. Ids are unique across all these kinds within one Api, but
     * because nothing is saved they begin again at 50001 whenever a new Api is built.
     */
    private int nextId = 50000;

    // seed data
    private final JsonObject config, release, rules, texts, pages, homePop, popMessage;
    private final List<JsonObject> classes, tags, lists, sections, columns, specials, collections, banners,
            entrances, splash, redDots, news, faq, grades, tasks, gifts;
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    final Map<String, byte[]> apkFiles = new HashMap<>();
    final byte[] updateApk;

    // state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();       // token -> user id
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // phone -> code
    private final List<Comment> comments = new ArrayList<>();          // newest first
    private final List<Custom> customs = new ArrayList<>();            // newest first
    private final List<Share> shares = new ArrayList<>();              // newest first
    private final Map<Integer, Map<String, String>> lastQueries = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>(), speedReports = new ArrayList<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();     // file name -> bytes

    Api(String base, Oss oss) {
        this.base = base;
        this.oss = oss;
        JsonObject site = load("config.json"), store = load("apps.json"), catalog = load("catalog.json"),
                community = load("community.json");
        config = site.getAsJsonObject("config");
        release = site.getAsJsonObject("release");
        rules = site.getAsJsonObject("rules");
        texts = site.getAsJsonObject("texts");
        pages = site.getAsJsonObject("pages");
        grades = objects(site, "grades");
        tasks = objects(site, "tasks");
        faq = objects(site, "faq");
        classes = objects(store, "classes");
        tags = objects(store, "tags");
        for (JsonObject app : objects(store, "apps")) {
            prepareApp(app);
            apps.put(str(app, "id"), app);
        }
        lists = objects(catalog, "lists");
        sections = objects(catalog, "sections");
        columns = objects(catalog, "columns");
        specials = objects(catalog, "specials");
        collections = objects(catalog, "collections");
        banners = objects(catalog, "banners");
        entrances = objects(catalog, "entrances");
        splash = objects(catalog, "splash");
        redDots = objects(catalog, "redDots");
        homePop = catalog.getAsJsonObject("homePop");
        popMessage = catalog.getAsJsonObject("popMessage");
        news = objects(community, "news");
        gifts = objects(community, "gifts");
        for (User u : GSON.fromJson(community.get("users"), User[].class)) {
            fixUser(u);
            users.put(u.userId, u);
        }
        for (Comment c : GSON.fromJson(community.get("comments"), Comment[].class)) {
            comments.add(c);
        }
        comments.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        for (Custom c : GSON.fromJson(community.get("customs"), Custom[].class)) {
            customs.add(c);
        }
        customs.sort(Comparator.comparingLong((Custom c) -> c.time).reversed());
        for (JsonObject s : objects(community, "shares")) {
            Share share = new Share();
            share.id = str(s, "id");
            share.userId = str(s, "userId");
            share.state = s.get("state").getAsInt();
            share.viewCount = s.get("viewCount").getAsInt();
            share.createTime = s.get("createTime").getAsLong();
            share.remark = str(s, "remark");
            share.app = appOut(apps.get(str(s, "appId")));
            share.app.addProperty("isUgc", 1);
            shares.add(share);
        }
        updateApk = Assets.apk(str(release, "packageName"), release.get("versionCode").getAsInt(),
                str(release, "versionName"), 19, str(release, "name"), 32);
    }

    // ================================================================ request entry

    /** Answers one api.php request: a JSON array with one element per command. */
    synchronized String handle(Map<String, String> query, Map<String, Multipart.Part> parts) {
        JsonArray commands;
        try {
            commands = JsonParser.parseString(query.getOrDefault("paramdata", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            JsonObject fail = new JsonObject();
            fail.addProperty("code", MISSING);
            fail.addProperty("msg", "请求参数错误");
            return fail.toString();
        }
        JsonArray reply = new JsonArray();
        for (JsonElement element : commands) {
            JsonObject p = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            int cmd = p.has("cmd") ? p.get("cmd").getAsInt() : 0;
            // Keeps a copy of the common query parameters for each cmd, so that lastQuery can
            // later show what the app sent with it. A later request with the same cmd replaces the
            // copy.
            lastQueries.put(cmd, new HashMap<>(query));
            JsonObject out = new JsonObject();
            out.addProperty("cmd", cmd);
            try {
                JsonElement data = command(cmd, p, query, parts);
                out.addProperty("code", OK);
                out.addProperty("msg", "");
                if (data != null && !(data.isJsonPrimitive() && data.getAsString().isEmpty())) {
                    out.add("data", data);
                }
            } catch (ApiError e) {
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
            }
            reply.add(out);
        }
        return reply.toString();
    }

    private static final JsonElement NONE = new JsonPrimitive("");

    private JsonElement command(int cmd, JsonObject p, Map<String, String> q, Map<String, Multipart.Part> parts) {
        switch (cmd) {
            // ---- start-up, config, popups
            case 10002: return config;
            case 10017: return update(q);
            case 10067: return array(splash);
            case 10001: return homePop == null ? NONE : withApp(homePop);
            case 10037: return popMessage == null ? NONE : popMessage;
            case 10064: return array(redDots);
            // ---- account
            case 10042: return sendSms(p);
            case 10043: return register(p);
            case 10044: return loginByPassword(p);
            case 10055: return loginByToken(p);
            case 10045: return resetPassword(p);
            case 10046: return changePassword(p, q);
            case 10047: return updateProfile(p, q);
            case 10057: return uploadAvatar(q, parts);
            case 10077: return verifyIdentity(p, q);
            case 10072: return userRanks(p);
            // ---- home, lists, search
            case 10004: return array(banners.stream().filter(b -> str(p, "positionId").equals(str(b, "positionId")))
                    .map(this::withApp).collect(Collectors.toList()));
            case 10005: return array(entrances);
            case 10010: return classList(p);
            case 10016: return classInfos();
            case 10020: return memberList(p, specials, "specialId");
            case 10029: return rankList(p);
            case 10030: return memberList(p, columns, "columnId");
            case 10031: return appPage(sorted(games(a -> tagIds(a).contains(str(p, "tagId")), false), sortType(p)), p);
            case 10032: return search(p);
            case 10033: return appsOut(sorted(games(a -> true, false), 1).stream().limit(8).collect(Collectors.toList()));
            case 10034: return array(tags.stream().filter(t -> t.has("hot") && t.get("hot").getAsBoolean())
                    .map(this::tagOut).collect(Collectors.toList()));
            case 10075: return array(tags.stream().map(this::tagOut).collect(Collectors.toList()));
            case 10099: return homeSections(p);
            case 10103: return memberList(p, collections, "id");
            case 10070: return newsList(p);
            case 10071: return newsOrApp(str(p, "id"));
            // ---- game detail, gifts, recommend, reports of actions
            case 10011: return appOut(findApp(required(p, "id")));
            case 10012: return giftList(required(p, "id"), user(q, false));
            case 10013: return claimGift(p, q);
            case 10024: return recommend(p, q);
            case 10025: return similar(required(p, "id"));
            case 10079: return related(required(p, "id"));
            case 10026: return countAction(p);
            // ---- comments, replies, reports
            case 10058: return commentPage(comments.stream().filter(c -> c.appId.equals(str(p, "appId")))
                    .collect(Collectors.toList()), p, false);
            case 10069: return commentPage(comments, p, true);
            case 10068: return array(comments.stream().sorted(Comparator.comparingInt((Comment c) -> -c.markType))
                    .limit(5).map(c -> commentOut(c, true)).collect(Collectors.toList()));
            case 10059: return replyPage(p);
            case 10060: return postComment(p, q);
            case 10061: return postReply(p, q);
            case 10062: return report(p, q);
            // ---- tasks, coins, exp, grades, rules
            case 10051: return taskList(user(q, false));
            case 10052: return reportTask(p, q);
            case 10053: return exchangeCoins(p, q);
            case 10056: return rulesOut();
            case 10048: return array(grades);
            case 10049: return page(user(q, true).expRecords, p);
            case 10050: return page(user(q, true).coinRecords, p);
            // ---- feedback, FAQ, game requests
            case 10054: return feedback(p, q);
            case 10039: return page(faq, p);
            case 10018: return customPage(p);
            case 10019: return postCustom(p, q);
            // ---- shared apps, speed apps, installed apps
            case 10080: return checkApk(required(p, "md5"));
            case 10078: return uploadPicture(p, q, parts);
            case 10076: return shareApp(p, q);
            case 10073: return sharePage(p, s -> s.state == 1 && containsKeyword(str(s.app, "name"), str(p, "keyword")));
            case 10074: return myShares(p, q);
            case 10081: return speedReport(p, q);
            case 10094: return installedApps(parts);
            default:
                JsonObject list = listByCmd(cmd);
                if (list != null) {
                    return simpleList(list, p, cmd);
                }
                // A cmd that is neither in the switch nor in a catalog list rule still gets code 1
                // with no data. It is only logged to standard output, so a command the app uses
                // but this backend lacks does not show as an error in the app.
                System.out.println("[backend stand-in] unknown cmd " + cmd + ", answered with empty data");
                return NONE;
        }
    }

    // ================================================================ sessions and users

    /** The user of the request's uid/token; 21001 when a login is needed and the token is unknown. */
    private User user(Map<String, String> q, boolean required) {
        String id = tokens.get(q.getOrDefault("token", ""));
        User u = id == null ? null : users.get(id);
        if (u != null && u.userId.equals(q.getOrDefault("uid", u.userId))) {
            if (u.frozen && required) {
                throw new ApiError(FROZEN, "账号已被冻结");
            }
            return u;
        }
        if (required) {
            throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        u.tokens.add(token);
        return token;
    }

    private static void fixUser(User u) {
        if (u.tokens == null) {
            u.tokens = new LinkedHashSet<>();
            u.tasksDone = new HashMap<>();
            u.recommended = new HashSet<>();
            u.giftCodes = new HashMap<>();
            u.expRecords = new ArrayList<>();
            u.coinRecords = new ArrayList<>();
        }
    }

    /** UserInfo as the app reads it; the account fields only for the user's own session. */
    private JsonObject userOut(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("nickName", u.nickName);
        o.addProperty("userHeadUrl", u.userHeadUrl != null ? u.userHeadUrl : base + "/img/head/" + u.userId + ".png");
        o.addProperty("sex", u.sex);
        o.addProperty("birthdate", u.birthdate);
        o.addProperty("contry", u.contry);
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        JsonObject grade = gradeOf(u.expNum);
        o.addProperty("level", grade.get("level").getAsInt());
        o.addProperty("levelName", str(grade, "levelName"));
        o.addProperty("expNum", u.expNum);
        o.addProperty("coinNum", u.coinNum);
        o.addProperty("signature", u.signature);
        o.addProperty("lastTask", u.lastTask);
        o.addProperty("lastTaskTime", u.lastTaskTime);
        o.addProperty("isIdentity", u.isIdentity);
        o.addProperty("shareAppCount", u.shareAppCount);
        if (token != null) {
            o.addProperty("userName", u.phone);
            o.addProperty("password", u.pwd);
            o.addProperty("phone", u.phone);
            o.addProperty("street", u.street);
            o.addProperty("token", token);
        }
        o.entrySet().removeIf(e -> e.getValue().isJsonNull());
        return o;
    }

    private JsonObject gradeOf(int exp) {
        JsonObject best = grades.get(0);
        for (JsonObject g : grades) {
            if (g.get("needExp").getAsInt() <= exp && g.get("level").getAsInt() >= best.get("level").getAsInt()) {
                best = g;
            }
        }
        return best;
    }

    /** The common parameters (device ids, uid, token...) of the last request that carried this command. */
    Map<String, String> lastQuery(int cmd) {
        return lastQueries.get(cmd);
    }

    /** The SMS code last made for the phone and not used yet, or null. */
    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static String phoneOf(JsonObject p) {
        String phone = required(p, "phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(MISSING, "请输入正确的手机号");
        }
        return phone;
    }

    private void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code.trim())) {
            throw new ApiError(WRONG, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private JsonElement sendSms(JsonObject p) {
        String phone = phoneOf(p);
        int type = p.has("type") ? p.get("type").getAsInt() : 0;
        if (type == 1 && byPhone(phone) != null) {
            throw new ApiError(TAKEN, "该手机号已注册");
        }
        if (type == 2 && byPhone(phone) == null) {
            throw new ApiError(NOT_FOUND, "该手机号未注册");
        }
        // No SMS is sent. The six-digit code, zero-padded (for example nextInt giving 4217 yields
        // "004217"), is printed to standard output and kept in smsCodes. It stays there until
        // checkSms consumes it or a new code for the same phone replaces it, and lastSmsCode reads
        // it back.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return NONE;
    }

    private JsonElement register(JsonObject p) {
        String phone = phoneOf(p);
        String pwd = required(p, "pwd");
        String code = required(p, "code");
        if (byPhone(phone) != null) {
            throw new ApiError(TAKEN, "该手机号已注册");
        }
        checkSms(phone, code);
        User u = new User();
        fixUser(u);
        u.userId = String.valueOf(++nextId);
        u.phone = phone;
        u.pwd = pwd;
        u.nickName = "玩家" + phone.substring(7);
        if (validIdentity(str(p, "idNum"), str(p, "idName"))) {
            u.isIdentity = 1;
        }
        users.put(u.userId, u);
        return userOut(u, newToken(u));
    }

    private JsonElement loginByPassword(JsonObject p) {
        String phone = required(p, "phone").trim();
        String pwd = required(p, "pwd");
        User u = byPhone(phone);
        if (u == null) {
            throw new ApiError(NOT_FOUND, "账号不存在");
        }
        if (!u.pwd.equals(pwd)) {
            throw new ApiError(WRONG, "密码错误");
        }
        if (u.frozen) {
            throw new ApiError(FROZEN, "账号已被冻结");
        }
        return userOut(u, newToken(u));
    }

    /** uid + token: user id + session token, user name + password, or phone + SMS code. */
    private JsonElement loginByToken(JsonObject p) {
        String uid = required(p, "uid").trim();
        String token = required(p, "token");
        User u = users.get(uid);
        if (u != null) {
            if (!u.tokens.contains(token)) {
                throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
            }
        } else {
            u = byPhone(uid);
            if (u == null) {
                throw new ApiError(NOT_FOUND, "账号不存在");
            }
            if (!u.pwd.equals(token)) {
                checkSms(uid, token);
            }
            token = newToken(u);
        }
        if (u.frozen) {
            throw new ApiError(FROZEN, "账号已被冻结");
        }
        return userOut(u, token);
    }

    private JsonElement resetPassword(JsonObject p) {
        String phone = phoneOf(p);
        String code = required(p, "code");
        String pwd = required(p, "pwd");
        User u = byPhone(phone);
        if (u == null) {
            throw new ApiError(NOT_FOUND, "该手机号未注册");
        }
        checkSms(phone, code);
        u.pwd = pwd;
        dropTokens(u);
        return userOut(u, newToken(u));
    }

    private JsonElement changePassword(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        String oldPwd = required(p, "oldpwd");
        String newPwd = required(p, "newpwd");
        if (!u.pwd.equals(oldPwd)) {
            throw new ApiError(WRONG, "原密码错误");
        }
        u.pwd = newPwd;
        // Other sessions end; this one goes on with its token.
        String token = q.get("token");
        dropTokens(u);
        tokens.put(token, u.userId);
        u.tokens.add(token);
        return userOut(u, token);
    }

    private void dropTokens(User u) {
        for (String t : u.tokens) {
            tokens.remove(t);
        }
        u.tokens.clear();
    }

    private JsonElement updateProfile(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        if (p.has("nickName")) {
            String nick = str(p, "nickName").trim();
            if (nick.isEmpty()) {
                throw new ApiError(MISSING, "昵称不能为空");
            }
            u.nickName = nick;
        }
        if (p.has("userHeadUrl")) {
            u.userHeadUrl = str(p, "userHeadUrl");
        }
        if (p.has("signature")) {
            u.signature = str(p, "signature");
        }
        if (p.has("sex")) {
            u.sex = p.get("sex").getAsInt();
        }
        if (p.has("birthdate")) {
            u.birthdate = p.get("birthdate").getAsLong();
        }
        if (p.has("contry")) {
            u.contry = str(p, "contry");
        }
        if (p.has("province")) {
            u.province = str(p, "province");
        }
        if (p.has("city")) {
            u.city = str(p, "city");
        }
        return userOut(u, q.get("token"));
    }

    private JsonElement uploadAvatar(Map<String, String> q, Map<String, Multipart.Part> parts) {
        user(q, true);
        JsonObject o = new JsonObject();
        o.addProperty("userHeadUrl", storeUpload(parts));
        return o;
    }

    private String storeUpload(Map<String, Multipart.Part> parts) {
        Multipart.Part pic = parts.get("picInfo");
        if (pic == null || pic.data.length == 0) {
            throw new ApiError(MISSING, "未收到图片");
        }
        String type = pic.contentType == null ? "" : pic.contentType;
        String ext = type.contains("png") || (pic.fileName != null && pic.fileName.endsWith(".png")) ? ".png" : ".jpg";
        String name = (++nextId) + ext;
        uploads.put(name, pic.data);
        return base + "/upload/" + name;
    }

    private static boolean validIdentity(String idNum, String idName) {
        return idNum != null && idNum.matches("\\d{17}[\\dXx]") && idName != null && idName.trim().length() >= 2;
    }

    private JsonElement verifyIdentity(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        if (!required(p, "idNum").matches("\\d{17}[\\dXx]")) {
            throw new ApiError(MISSING, "身份证号码格式不正确");
        }
        if (!validIdentity(str(p, "idNum"), required(p, "idName"))) {
            throw new ApiError(MISSING, "请填写真实姓名");
        }
        u.isIdentity = 1;
        return NONE;
    }

    private JsonElement userRanks(JsonObject p) {
        int type = p.has("type") ? p.get("type").getAsInt() : 1;
        List<User> list = new ArrayList<>(users.values());
        if (type == 1) {
            list.removeIf(u -> u.lastTaskTime <= 0);
            list.sort(Comparator.comparingLong((User u) -> -u.lastTaskTime));
        } else if (type == 2) {
            list.sort(Comparator.comparingInt((User u) -> -u.coinNum));
        } else {
            list.sort(Comparator.comparingInt((User u) -> -u.expNum));
        }
        return page(list.stream().map(u -> {
            JsonObject o = userOut(u, null);
            o.addProperty("id", u.userId);
            return o;
        }).collect(Collectors.toList()), p);
    }

    // ================================================================ apps and lists

    /** Adds to a seed app what follows from its files: APK, URLs, hash and size. */
    private void prepareApp(JsonObject app) {
        String id = str(app, "id");
        // The APK is built in memory by Assets.apk from the seed's package name, version, minSdk
        // and apkKb, rather than read from a file. Its bytes are served from apkFiles under
        // downloadUrl, so hash and rawHash are both the MD5 of these generated bytes.
        byte[] apk = Assets.apk(str(app, "packagename"), app.get("vercode").getAsInt(), str(app, "vername"),
                app.has("minSdk") ? app.get("minSdk").getAsInt() : 19, str(app, "name"),
                app.has("apkKb") ? app.get("apkKb").getAsInt() : 16);
        apkFiles.put(id, apk);
        app.addProperty("downloadUrl", base + "/apk/" + id + ".apk");
        app.addProperty("fileSize", apk.length);
        app.addProperty("hash", Assets.md5(apk));
        app.addProperty("rawHash", Assets.md5(apk));
        app.addProperty("status", 1);
        app.addProperty("isUgc", 0);
        if (!app.has("iconUrl")) {
            app.addProperty("iconUrl", base + "/img/icon/" + id + ".png");
        }
        if (!app.has("introduction")) {
            app.addProperty("introduction", "<p>" + str(app, "intro") + "</p><p>" + str(app, "welfare") + "</p>");
        }
        if (!app.has("addTime")) {
            app.add("addTime", app.get("onlineTime"));
        }
        if (!app.has("openTime")) {
            app.add("openTime", app.get("onlineTime"));
        }
        if (!app.has("sysos")) {
            app.addProperty("sysos", "Android 4.4");
        }
        if (!app.has("language")) {
            app.addProperty("language", "中文");
        }
        JsonArray shots = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject shot = new JsonObject();
            shot.addProperty("url", base + "/img/shot/" + id + "_" + i + ".png");
            shot.addProperty("orientation", 0);
            shots.add(shot);
        }
        app.add("screenshotList", shots);
        JsonObject share = new JsonObject();
        share.addProperty("title", str(app, "name"));
        share.addProperty("intro", str(app, "intro"));
        share.addProperty("img", str(app, "iconUrl"));
        share.addProperty("url", base + "/page/share.html?id=" + id);
        app.add("shareInfo", share);
    }

    /** AppInfo as the app reads it, from a seed app or a shared app. */
    private JsonObject appOut(JsonObject app) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : app.entrySet()) {
            if (!INTERNAL_KEYS.contains(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (app.has("tags")) {
            JsonArray tagList = new JsonArray();
            for (String tagId : tagIds(app)) {
                JsonObject tag = byId(tags, tagId);
                if (tag != null) {
                    tagList.add(tagOut(tag));
                }
            }
            o.add("tagList", tagList);
        }
        JsonObject cls = byId(classes, str(app, "classId"));
        if (cls != null) {
            o.addProperty("className", str(cls, "title"));
        }
        String id = str(app, "id");
        o.addProperty("commentNum", comments.stream().filter(c -> c.appId.equals(id)).count());
        return o;
    }

    private JsonArray appsOut(List<JsonObject> list) {
        return array(list.stream().map(this::appOut).collect(Collectors.toList()));
    }

    /** One page of seed apps, each as the app reads it. */
    private JsonObject appPage(List<JsonObject> list, JsonObject p) {
        JsonObject result = page(list, p);
        JsonArray out = new JsonArray();
        result.getAsJsonArray("list").forEach(a -> out.add(appOut(a.getAsJsonObject())));
        result.add("list", out);
        return result;
    }

    private JsonObject tagOut(JsonObject tag) {
        JsonObject o = new JsonObject();
        o.add("id", tag.get("id"));
        o.add("name", tag.get("name"));
        o.add("color", tag.get("color"));
        return o;
    }

    private JsonObject findApp(String id) {
        JsonObject app = apps.get(id);
        if (app != null) {
            return app;
        }
        for (Share s : shares) {
            if (s.state != 3 && id.equals(str(s.app, "id"))) {
                return s.app;
            }
        }
        throw new ApiError(NOT_FOUND, "游戏不存在或已下架");
    }

    private static List<String> tagIds(JsonObject app) {
        List<String> ids = new ArrayList<>();
        if (app.has("tags")) {
            for (JsonElement e : app.getAsJsonArray("tags")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private boolean isTool(JsonObject app) {
        JsonObject cls = byId(classes, str(app, "classId"));
        return cls != null && TOOL_GROUP.equals(str(cls, "group"));
    }

    /** Seed apps matching the filter; tools only when asked for. */
    private List<JsonObject> games(Predicate<JsonObject> filter, boolean withTools) {
        return apps.values().stream().filter(a -> (withTools || !isTool(a)) && filter.test(a)).collect(Collectors.toList());
    }

    private static int sortType(JsonObject p) {
        try {
            return Integer.parseInt(str(p, "sortType").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sort values: 0 latest update, 1 downloads, 2 followers, 3 featured, 4 size up, 5 size down;
     * the sort tabs of the list screens (SortTypes) send 11 latest, 12 hottest, 13 featured.
     */
    private static List<JsonObject> sorted(List<JsonObject> list, int sortType) {
        if (sortType >= 11 && sortType <= 13) {
            sortType = new int[]{0, 1, 3}[sortType - 11];
        }
        String[] fields = {"editTime", "downloadNum", "favorNum", "popularity", "fileSize", "fileSize"};
        String field = fields[sortType >= 0 && sortType < fields.length ? sortType : 0];
        Comparator<JsonObject> order = Comparator.comparingDouble(a -> a.has(field) ? a.get(field).getAsDouble() : 0);
        if (sortType != 4) {
            order = order.reversed();
        }
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(order.thenComparing(a -> str(a, "id")));
        return copy;
    }

    private static List<JsonObject> sortedBy(List<JsonObject> list, String field) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingDouble((JsonObject a) -> a.has(field) ? a.get(field).getAsDouble() : 0)
                .reversed().thenComparing(a -> str(a, "id")));
        return copy;
    }

    /** 10010: apps of a class ("" or "0" = all games), optionally of a tag; ext = the class's tags. */
    private JsonElement classList(JsonObject p) {
        String classId = str(p, "classId").trim();
        String tagId = str(p, "tagId").trim();
        boolean all = classId.isEmpty() || "0".equals(classId);
        List<JsonObject> inClass = all ? games(a -> true, false) : games(a -> classId.equals(str(a, "classId")), true);
        Set<String> present = new LinkedHashSet<>();
        inClass.forEach(a -> present.addAll(tagIds(a)));
        JsonArray tagTabs = new JsonArray();
        for (JsonObject tag : tags) {
            if (present.contains(str(tag, "id"))) {
                tagTabs.add(tagOut(tag));
            }
        }
        List<JsonObject> list = tagId.isEmpty() || "0".equals(tagId) ? inClass
                : inClass.stream().filter(a -> tagIds(a).contains(tagId)).collect(Collectors.toList());
        JsonObject result = appPage(sorted(list, sortType(p)), p);
        result.addProperty("ext", tagTabs.toString());
        return result;
    }

    /**
     * 10016: its only caller, the hot tags screen, opens each entry as a tag list (cmd 10031), so the
     * entries are the hot tags in ClassInfo form.
     */
    private JsonElement classInfos() {
        JsonArray out = new JsonArray();
        for (JsonObject tag : tags) {
            if (!tag.has("hot") || !tag.get("hot").getAsBoolean()) {
                continue;
            }
            long count = games(a -> tagIds(a).contains(str(tag, "id")), false).size();
            JsonObject o = new JsonObject();
            o.add("id", tag.get("id"));
            o.add("title", tag.get("name"));
            o.addProperty("iconUrl", base + "/img/tag/" + str(tag, "id") + ".png");
            o.addProperty("intro", count + "款游戏");
            o.addProperty("count", count);
            out.add(o);
        }
        return out;
    }

    /** Columns, specials and collections: a named group of app ids, sorted as asked. */
    private JsonElement memberList(JsonObject p, List<JsonObject> groups, String key) {
        JsonObject group = byId(groups, required(p, key));
        if (group == null) {
            throw new ApiError(NOT_FOUND, "列表不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("apps")) {
            JsonObject app = apps.get(id.getAsString());
            if (app != null) {
                list.add(app);
            }
        }
        return appPage(sorted(list, sortType(p)), p);
    }

    /** 10029 rank types: 1 hot, 2 new, 3 BT, 4 MOD, 5 speed. */
    private JsonElement rankList(JsonObject p) {
        int type = p.has("type") ? p.get("type").getAsInt() : 1;
        List<JsonObject> list;
        switch (type) {
            case 2: list = sortedBy(games(a -> true, false), "onlineTime"); break;
            case 3: list = sortedBy(games(a -> "bt".equals(str(a, "kind")), false), "popularity"); break;
            case 4: list = sortedBy(games(a -> "mod".equals(str(a, "kind")), false), "popularity"); break;
            case 5: list = sortedBy(games(a -> a.has("speedEnable") && a.get("speedEnable").getAsInt() == 1, false), "popularity"); break;
            default: list = sortedBy(games(a -> true, false), "downloadNum");
        }
        return appPage(list, p);
    }

    private static boolean containsKeyword(String text, String keyword) {
        return keyword.trim().isEmpty() || (text != null && text.toLowerCase().contains(keyword.trim().toLowerCase()));
    }

    private JsonElement search(JsonObject p) {
        String keyword = required(p, "keyword").trim();
        if (keyword.isEmpty()) {
            throw new ApiError(MISSING, "请输入搜索内容");
        }
        List<JsonObject> hits = games(a -> {
            StringBuilder text = new StringBuilder(str(a, "name")).append(' ').append(str(a, "intro")).append(' ')
                    .append(str(a, "packagename")).append(' ').append(str(a, "cp"));
            for (String tagId : tagIds(a)) {
                JsonObject tag = byId(tags, tagId);
                text.append(' ').append(tag == null ? "" : str(tag, "name"));
            }
            JsonObject cls = byId(classes, str(a, "classId"));
            text.append(' ').append(cls == null ? "" : str(cls, "title"));
            return containsKeyword(text.toString(), keyword);
        }, true);
        List<JsonObject> list = sortedBy(hits, "downloadNum");
        // Name matches first.
        list.sort(Comparator.comparingInt(a -> containsKeyword(str(a, "name"), keyword) ? 0 : 1));
        return page(list, p);
    }

    private JsonObject listByCmd(int cmd) {
        for (JsonObject list : lists) {
            if ((list.has("cmd") && list.get("cmd").getAsInt() == cmd) || (list.has("preview") && list.get("preview").getAsInt() == cmd)) {
                return list;
            }
        }
        return null;
    }

    /** The apps a list rule of catalog.json selects: kind, flag, sort field. */
    private List<JsonObject> listApps(JsonObject list) {
        String kind = str(list, "kind"), flag = str(list, "flag");
        List<JsonObject> hits = games(a -> (kind.isEmpty() || kind.equals(str(a, "kind")))
                && (flag.isEmpty() || (a.has("flags") && a.getAsJsonArray("flags").contains(new JsonPrimitive(flag)))), false);
        return sortedBy(hits, str(list, "sort"));
    }

    private JsonElement simpleList(JsonObject list, JsonObject p, int cmd) {
        List<JsonObject> selected = listApps(list);
        if (list.has("preview") && list.get("preview").getAsInt() == cmd) {
            int size = list.has("previewSize") ? list.get("previewSize").getAsInt() : 6;
            return appsOut(selected.subList(0, Math.min(size, selected.size())));
        }
        return appPage(selected, p);
    }

    private JsonElement homeSections(JsonObject p) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            JsonObject section = sections.get(i);
            JsonObject title = section.deepCopy();
            title.remove("list");
            title.remove("size");
            JsonObject rule = null;
            for (JsonObject list : lists) {
                if (list.has("type") && list.get("type").getAsInt() == section.get("list").getAsInt()) {
                    rule = list;
                }
            }
            List<JsonObject> selected = rule == null ? new ArrayList<>() : listApps(rule);
            int size = section.has("size") ? section.get("size").getAsInt() : 4;
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.add("title", title);
            item.add("list", appsOut(selected.subList(0, Math.min(size, selected.size()))));
            items.add(item);
        }
        return page(items, p);
    }

    /**
     * A news item is the AppInfo of its game (the news screens open the game's detail with its id)
     * with the article's headline (intro), text (introduction), source and time over it.
     */
    private JsonObject newsOut(JsonObject item) {
        JsonObject app = apps.get(str(item, "appId"));
        JsonObject o = app == null ? new JsonObject() : appOut(app);
        item.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        o.remove("tag");
        o.remove("appId");
        if (app != null) {
            o.add("id", app.get("id"));
        }
        if (!o.has("iconUrl")) {
            o.addProperty("iconUrl", base + "/img/news/" + str(item, "id") + ".png");
        }
        JsonArray shots = new JsonArray();
        JsonObject shot = new JsonObject();
        shot.addProperty("url", base + "/img/shot/news_" + str(item, "id") + ".png");
        shot.addProperty("orientation", 1);
        shots.add(shot);
        o.add("screenshotList", shots);
        return o;
    }

    /** 10070: news whose tag, app name or title matches tagId ("" = all), newest first. */
    private JsonElement newsList(JsonObject p) {
        String key = str(p, "tagId").trim();
        List<JsonObject> list = news.stream().filter(n -> key.isEmpty() || key.equals(str(n, "tag"))
                || (apps.containsKey(str(n, "appId")) && key.equals(str(apps.get(str(n, "appId")), "name")))
                || str(n, "intro").contains(key)).map(this::newsOut).collect(Collectors.toList());
        JsonObject result = page(sortedBy(list, "editTime"), p);
        // ext: the news tags as TagInfo text, which the news screen turns into its tag tabs
        JsonArray tabs = new JsonArray();
        news.stream().map(n -> str(n, "tag")).filter(t -> !t.isEmpty()).distinct().forEach(t -> {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", t);
            tag.addProperty("name", t);
            tabs.add(tag);
        });
        result.addProperty("ext", tabs.toString());
        return result;
    }

    private JsonElement newsOrApp(String id) {
        JsonObject item = news.stream().filter(n -> id.equals(str(n, "appId"))).findFirst().orElse(byId(news, id));
        if (item != null) {
            return newsOut(item);
        }
        return apps.containsKey(id) ? appOut(apps.get(id)) : NONE;
    }

    private JsonObject withApp(JsonObject entry) {
        JsonObject o = entry.deepCopy();
        if (o.has("appId")) {
            JsonObject app = apps.get(str(o, "appId"));
            o.remove("appId");
            if (app != null) {
                o.add("appInfo", appOut(app));
            }
        }
        return o;
    }

    // ================================================================ detail, gifts, recommend

    private JsonElement giftList(String appId, User u) {
        JsonArray out = new JsonArray();
        for (JsonObject gift : gifts) {
            if (appId.equals(str(gift, "appId"))) {
                out.add(giftOut(gift, u));
            }
        }
        return out;
    }

    private JsonObject giftOut(JsonObject gift, User u) {
        JsonObject o = gift.deepCopy();
        o.remove("appId");
        o.addProperty("code", u == null ? "" : u.giftCodes.getOrDefault(str(gift, "id"), ""));
        return o;
    }

    private JsonElement claimGift(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        JsonObject gift = byId(gifts, required(p, "id"));
        if (gift == null) {
            throw new ApiError(NOT_FOUND, "礼包不存在");
        }
        String id = str(gift, "id");
        if (!u.giftCodes.containsKey(id)) {
            int remain = gift.get("remain").getAsInt();
            if (remain <= 0) {
                throw new ApiError(REFUSED, "礼包已领完");
            }
            StringBuilder code = new StringBuilder("CAL");
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 10; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            u.giftCodes.put(id, code.toString());
            gift.addProperty("remain", remain - 1);
        }
        return giftOut(gift, u);
    }

    private JsonElement recommend(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        JsonObject app = findApp(required(p, "id"));
        if (!u.recommended.add(str(app, "id"))) {
            throw new ApiError(TAKEN, "您已经推荐过该游戏了");
        }
        app.addProperty("favorNum", (app.has("favorNum") ? app.get("favorNum").getAsInt() : 0) + 1);
        return NONE;
    }

    private JsonElement similar(String id) {
        JsonObject app = findApp(id);
        List<String> mine = tagIds(app);
        List<JsonObject> list = sortedBy(games(a -> !id.equals(str(a, "id"))
                && str(app, "classId").equals(str(a, "classId")), true), "downloadNum");
        list.sort(Comparator.comparingLong(a -> -tagIds(a).stream().filter(mine::contains).count()));
        return appsOut(list.subList(0, Math.min(6, list.size())));
    }

    private JsonElement related(String id) {
        JsonObject app = findApp(id);
        String cp = str(app, "cp");
        List<JsonObject> list = sortedBy(games(a -> !id.equals(str(a, "id")) && !cp.isEmpty()
                && cp.equals(str(a, "cp")), true), "downloadNum");
        return appsOut(list.subList(0, Math.min(6, list.size())));
    }

    /** 10026: item 1 = download started (counts a download), 2 = detail opened (counts a view). */
    private JsonElement countAction(JsonObject p) {
        String id = required(p, "id");
        int item = p.has("item") ? p.get("item").getAsInt() : 0;
        for (JsonObject app : apps.values()) {
            if (id.equals(str(app, "id")) || id.equals(str(app, "name"))) {
                String field = item == 1 ? "downloadNum" : "viewNum";
                app.addProperty(field, (app.has(field) ? app.get(field).getAsInt() : 0) + 1);
            }
        }
        return NONE;
    }

    // ================================================================ comments

    private JsonObject commentOut(Comment c, boolean withApp) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("model", c.model);
        o.addProperty("sysVersionName", c.sysVersionName);
        o.addProperty("time", c.time);
        o.addProperty("replyNum", c.replies.size());
        o.addProperty("content", c.content);
        o.addProperty("markType", c.markType);
        JsonArray replies = new JsonArray();
        c.replies.stream().limit(3).forEach(r -> replies.add(replyOut(r)));
        o.add("replyList", replies);
        o.add("userInfo", publicUser(c.userId));
        o.addProperty("target", 1);
        o.addProperty("targetId", c.appId);
        if (withApp && apps.containsKey(c.appId)) {
            o.add("appInfo", appOut(apps.get(c.appId)));
        }
        return o;
    }

    private JsonObject replyOut(Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("time", r.time);
        o.addProperty("content", r.content);
        o.addProperty("model", r.model);
        o.addProperty("sysVersionName", r.sysVersionName);
        o.add("userInfo", publicUser(r.userId));
        if (r.toUserId != null && !r.toUserId.isEmpty()) {
            o.add("toUserInfo", publicUser(r.toUserId));
        }
        return o;
    }

    private JsonElement publicUser(String userId) {
        User u = users.get(userId);
        return u == null ? JsonNull.INSTANCE : userOut(u, null);
    }

    private JsonElement commentPage(List<Comment> list, JsonObject p, boolean withApp) {
        return page(list.stream().map(c -> commentOut(c, withApp)).collect(Collectors.toList()), p);
    }

    private Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new ApiError(NOT_FOUND, "评论不存在或已删除");
    }

    private JsonElement replyPage(JsonObject p) {
        Comment c = comment(required(p, "commentId"));
        return page(c.replies.stream().map(this::replyOut).collect(Collectors.toList()), p);
    }

    private JsonElement postComment(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        String content = required(p, "content").trim();
        if (content.isEmpty()) {
            throw new ApiError(MISSING, "请输入评论内容");
        }
        JsonObject app = findApp(required(p, "targetId"));
        Comment c = new Comment();
        c.id = String.valueOf(++nextId);
        c.appId = str(app, "id");
        c.userId = u.userId;
        c.content = content;
        c.model = q.getOrDefault("model", "");
        c.sysVersionName = q.getOrDefault("osvn", "");
        c.time = now();
        comments.add(0, c);
        return NONE;
    }

    private JsonElement postReply(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        String content = required(p, "content").trim();
        if (content.isEmpty()) {
            throw new ApiError(MISSING, "请输入回复内容");
        }
        Comment c = comment(required(p, "commentId"));
        Reply r = new Reply();
        String to = str(p, "toReplyId");
        r.toUserId = c.userId;
        if (!to.isEmpty()) {
            r.toUserId = c.replies.stream().filter(x -> x.id.equals(to)).map(x -> x.userId).findFirst()
                    .orElseThrow(() -> new ApiError(NOT_FOUND, "回复不存在或已删除"));
        }
        r.id = String.valueOf(++nextId);
        r.userId = u.userId;
        r.content = content;
        r.model = q.getOrDefault("model", "");
        r.sysVersionName = q.getOrDefault("osvn", "");
        r.time = now();
        c.replies.add(r);
        return NONE;
    }

    private JsonElement report(JsonObject p, Map<String, String> q) {
        JsonObject r = p.deepCopy();
        required(p, "targetId");
        User u = user(q, false);
        r.addProperty("userId", u == null ? "0" : u.userId);
        r.addProperty("time", now());
        reports.add(r);
        return NONE;
    }

    // ================================================================ tasks, coins, exp

    private static String today() {
        return LocalDate.now().toString();
    }

    private JsonElement taskList(User u) {
        JsonArray out = new JsonArray();
        for (JsonObject task : tasks) {
            JsonObject o = task.deepCopy();
            boolean done = u != null && today().equals(u.tasksDone.get(str(task, "id")));
            o.addProperty("status", done ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** Awards a task once per day; returns the tips text, "" when it was already done today. */
    private String award(User u, String taskId) {
        JsonObject task = byId(tasks, taskId);
        if (task == null) {
            throw new ApiError(NOT_FOUND, "任务不存在");
        }
        if (today().equals(u.tasksDone.get(taskId))) {
            return "";
        }
        u.tasksDone.put(taskId, today());
        int exp = task.get("exp").getAsInt(), coin = task.get("coin").getAsInt();
        String name = str(task, "name");
        u.expNum += exp;
        u.coinNum += coin;
        u.lastTask = name;
        u.lastTaskTime = now();
        if (exp > 0) {
            record(u.expRecords, "完成任务「" + name + "」，经验+" + exp);
        }
        if (coin > 0) {
            record(u.coinRecords, "完成任务「" + name + "」，金币+" + coin);
        }
        return "完成任务「" + name + "」，经验+" + exp + "，金币+" + coin;
    }

    private void record(List<JsonObject> records, String content) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(++nextId));
        r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.addProperty("content", content);
        records.add(0, r);
    }

    private JsonElement reportTask(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        String tips = award(u, required(p, "taskId"));
        JsonObject o = new JsonObject();
        o.addProperty("awardTips", tips);
        o.add("userInfo", userOut(u, q.get("token")));
        return o;
    }

    /** 10053: coins to exp at the rate of rules (coinUnit coins give expPerUnit exp). */
    private JsonElement exchangeCoins(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        int unit = rules.get("coinUnit").getAsInt(), expPerUnit = rules.get("expPerUnit").getAsInt();
        if (!p.has("coinNum")) {
            throw new ApiError(MISSING, "请输入兑换数量");
        }
        int coins = p.get("coinNum").getAsInt();
        if (coins <= 0 || coins % unit != 0) {
            throw new ApiError(MISSING, "请输入" + unit + "的倍数");
        }
        if (coins > u.coinNum) {
            throw new ApiError(REFUSED, "金币不足");
        }
        int exp = coins / unit * expPerUnit;
        u.coinNum -= coins;
        u.expNum += exp;
        record(u.coinRecords, "兑换经验，金币-" + coins);
        record(u.expRecords, "金币兑换，经验+" + exp);
        return userOut(u, q.get("token"));
    }

    private JsonElement rulesOut() {
        JsonObject o = new JsonObject();
        o.add("expRule", rules.get("expRule"));
        o.add("coinRule", rules.get("coinRule"));
        return o;
    }

    // ================================================================ feedback, game requests

    private JsonElement feedback(JsonObject p, Map<String, String> q) {
        if (required(p, "content").trim().isEmpty()) {
            throw new ApiError(MISSING, "请输入反馈内容");
        }
        JsonObject f = p.deepCopy();
        User u = user(q, false);
        f.addProperty("userId", u == null ? "0" : u.userId);
        f.addProperty("time", now());
        feedback.add(f);
        return NONE;
    }

    /** The feedback stored last (content, contact, userId, time), or null. */
    synchronized JsonObject lastFeedback() {
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1).deepCopy();
    }

    /** The speed report stored last (packageName, name, verCode, verName, userId, time), or null. */
    synchronized JsonObject lastSpeedReport() {
        return speedReports.isEmpty() ? null : speedReports.get(speedReports.size() - 1).deepCopy();
    }

    private JsonElement customPage(JsonObject p) {
        String keyword = str(p, "keyword");
        List<JsonObject> list = new ArrayList<>();
        for (Custom c : customs) {
            if (containsKeyword(c.title + " " + c.content, keyword)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("title", c.title);
                o.addProperty("content", c.content);
                User u = users.get(c.userId);
                o.addProperty("nickName", u == null ? "" : u.nickName);
                o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.time * 1000L)));
                o.addProperty("device", c.device);
                o.addProperty("reply", c.reply);
                o.addProperty("downTips", c.downTips);
                o.add("userInfo", publicUser(c.userId));
                if (c.appId != null && apps.containsKey(c.appId)) {
                    o.add("appInfo", appOut(apps.get(c.appId)));
                    JsonObject jump = new JsonObject();
                    jump.addProperty("type", 2);
                    jump.addProperty("id", c.appId);
                    jump.addProperty("title", str(apps.get(c.appId), "name"));
                    o.add("jumpData", jump);
                }
                list.add(o);
            }
        }
        return page(list, p);
    }

    private JsonElement postCustom(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        Custom c = new Custom();
        c.title = required(p, "title").trim();
        c.content = required(p, "content").trim();
        if (c.title.isEmpty() || c.content.isEmpty()) {
            throw new ApiError(MISSING, "请填写游戏名称和内容");
        }
        c.id = String.valueOf(++nextId);
        c.userId = u.userId;
        c.device = q.getOrDefault("model", "");
        c.reply = "";
        c.downTips = "";
        c.time = now();
        customs.add(0, c);
        return NONE;
    }

    // ================================================================ shared apps and uploads

    private JsonElement uploadPicture(JsonObject p, Map<String, String> q, Map<String, Multipart.Part> parts) {
        user(q, true);
        JsonObject o = new JsonObject();
        o.addProperty("picUrl", storeUpload(parts));
        return o;
    }

    private JsonElement checkApk(String md5) {
        for (Share s : shares) {
            if (s.state != 3 && (md5.equalsIgnoreCase(str(s.app, "rawHash")) || md5.equalsIgnoreCase(str(s.app, "hash")))) {
                return s.app;
            }
        }
        return NONE;
    }

    private JsonElement shareApp(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        String name = required(p, "name").trim(), pkg = required(p, "packageName"), key = required(p, "downloadUrl");
        required(p, "hash");
        if (name.isEmpty()) {
            throw new ApiError(MISSING, "请填写应用名称");
        }
        // A new share is refused when its rawHash matches any share that is not in state 3,
        // whether it is still waiting or already passed.
        if (!checkApk(str(p, "rawHash")).equals(NONE)) {
            throw new ApiError(TAKEN, "该游戏已被抢先上传啦~");
        }
        String bucket = str(config, "apkBucketName");
        String objectKey = key.startsWith(base + "/" + bucket + "/") ? key.substring((base + "/" + bucket + "/").length())
                : key.replaceFirst("^/+", "");
        // The APK must already be in oss under the config's apkBucketName. downloadUrl may be a
        // full URL under base and the bucket, or a bare object key with leading slashes removed.
        byte[] apk = oss.get(bucket, objectKey);
        if (apk == null) {
            throw new ApiError(NOT_FOUND, "安装包尚未上传完成");
        }
        JsonObject app = new JsonObject();
        app.addProperty("id", String.valueOf(++nextId));
        app.addProperty("status", 1);
        app.addProperty("isUgc", 1);
        app.addProperty("name", name);
        app.addProperty("packagename", pkg);
        app.addProperty("iconUrl", str(p, "iconUrl"));
        app.addProperty("vercode", p.has("vercode") ? p.get("vercode").getAsInt() : 0);
        app.addProperty("vername", str(p, "vername"));
        app.addProperty("sysos", str(p, "sysos"));
        app.addProperty("rawHash", str(p, "rawHash"));
        app.addProperty("hash", Assets.md5(apk));
        app.addProperty("fileSize", apk.length);
        app.addProperty("downloadUrl", base + "/" + bucket + "/" + objectKey);
        for (String field : new String[]{"startTips", "authorIntro", "intro", "introduction", "modKey"}) {
            app.addProperty(field, str(p, field));
        }
        JsonArray tagList = new JsonArray();
        for (String tagName : stringArray(str(p, "tagList"))) {
            JsonObject tag = tags.stream().filter(t -> tagName.equals(str(t, "name"))).findFirst().orElse(null);
            JsonObject o = new JsonObject();
            o.addProperty("id", tag == null ? "" : str(tag, "id"));
            o.addProperty("name", tagName);
            o.addProperty("color", tag == null ? "#999999" : str(tag, "color"));
            tagList.add(o);
        }
        app.add("tagList", tagList);
        JsonArray shots = new JsonArray();
        for (String url : stringArray(str(p, "screenshotList"))) {
            JsonObject shot = new JsonObject();
            shot.addProperty("url", url);
            shot.addProperty("orientation", 0);
            shots.add(shot);
        }
        app.add("screenshotList", shots);
        long now = now();
        app.addProperty("addTime", now);
        app.addProperty("editTime", now);
        app.addProperty("onlineTime", now);
        app.add("author", userOut(u, null));
        Share share = new Share();
        share.id = String.valueOf(++nextId);
        share.userId = u.userId;
        share.state = 0;
        share.remark = "";
        share.createTime = now;
        share.app = app;
        shares.add(0, share);
        u.shareAppCount++;
        // Sharing also awards task "6" once per day. award throws 13 when the seed has no such
        // task, and that error reaches the app after the share and shareAppCount have already been
        // stored.
        award(u, "6");
        JsonObject o = new JsonObject();
        o.addProperty("shareAppCount", u.shareAppCount);
        return o;
    }

    private JsonObject sharePage(JsonObject p, Predicate<Share> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (Share s : shares) {
            if (filter.test(s)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s.id);
                o.addProperty("state", s.state);
                o.addProperty("createTime", s.createTime);
                o.add("appInfo", s.app);
                o.add("userInfo", publicUser(s.userId));
                o.addProperty("viewCount", s.viewCount);
                o.addProperty("remark", s.remark);
                list.add(o);
            }
        }
        return page(list, p);
    }

    /** The store's review of the shares still waiting (state 0): 1 passes them, 2 refuses them. */
    void reviewShares(int state) {
        for (Share s : shares) {
            if (s.state == 0) {
                s.state = state;
            }
        }
    }

    private JsonElement myShares(JsonObject p, Map<String, String> q) {
        User u = user(q, true);
        JsonObject result = sharePage(p, s -> s.userId.equals(u.userId));
        result.addProperty("ext", str(texts, "myShareTips"));
        return result;
    }

    private JsonElement speedReport(JsonObject p, Map<String, String> q) {
        required(p, "packageName");
        required(p, "name");
        JsonObject r = p.deepCopy();
        User u = user(q, false);
        r.addProperty("userId", u == null ? "0" : u.userId);
        r.addProperty("time", now());
        speedReports.add(r);
        return NONE;
    }

    /** 10094: the store's games among the installed packages of the applist part. */
    private JsonElement installedApps(Map<String, Multipart.Part> parts) {
        Multipart.Part part = parts.get("applist");
        Set<String> packages = new HashSet<>();
        if (part != null && !part.text().trim().isEmpty()) {
            try {
                for (JsonElement e : JsonParser.parseString(part.text()).getAsJsonArray()) {
                    packages.add(str(e.getAsJsonObject(), "packagename"));
                }
            } catch (RuntimeException e) {
                throw new ApiError(MISSING, "应用列表格式错误");
            }
        }
        return appsOut(games(a -> packages.contains(str(a, "packagename")), true));
    }

    private static List<String> stringArray(String json) {
        List<String> out = new ArrayList<>();
        if (!json.trim().isEmpty()) {
            try {
                for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                    out.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                throw new ApiError(MISSING, "参数格式错误");
            }
        }
        return out;
    }

    // ================================================================ update

    /** 10017: UpdateInfo when the app's version code (query vc) is older than the release. */
    private JsonElement update(Map<String, String> q) {
        int vc;
        try {
            vc = Integer.parseInt(q.getOrDefault("vc", "").trim());
        } catch (NumberFormatException e) {
            return NONE;
        }
        int latest = release.get("versionCode").getAsInt();
        if (vc >= latest) {
            return NONE;
        }
        JsonObject app = new JsonObject();
        // a number, as the app reads app ids (DownloadUtils.toAppInfo), apart from the seed's
        app.addProperty("id", String.valueOf(9000 + latest));
        app.addProperty("name", str(release, "name"));
        app.addProperty("packagename", str(release, "packageName"));
        app.addProperty("vercode", latest);
        app.addProperty("vername", str(release, "versionName"));
        app.addProperty("iconUrl", base + "/img/icon/update.png");
        app.addProperty("downloadUrl", base + "/apk/update.apk");
        app.addProperty("fileSize", updateApk.length);
        app.addProperty("hash", Assets.md5(updateApk));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(release, "versionName"));
        o.add("tipsTimes", release.get("tipsTimes"));
        o.add("isForce", release.get("isForce"));
        o.add("content", release.get("content"));
        o.add("downloadType", release.get("downloadType"));
        o.addProperty("downloadUrl", base + "/apk/update.apk");
        o.add("appInfo", app);
        return o;
    }

    synchronized void setLatestVersionCode(int versionCode) {
        // These setters change the seed objects in memory. The next update (10017) or config
        // (10002) answer reflects them at once, with no reload.
        release.addProperty("versionCode", versionCode);
    }

    synchronized void setForceUpdate(boolean force) {
        release.addProperty("isForce", force ? 1 : 0);
    }

    synchronized void setIdentityState(int state) {
        config.addProperty("identityState", state);
    }

    /** A seed web page named in the config, as simple HTML; null when unknown. */
    String page(String name) {
        JsonObject page = pages.getAsJsonObject(name);
        if (page == null) {
            return null;
        }
        String title = str(page, "title");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + str(page, "body") + "</body></html>";
    }

    // ================================================================ helpers

    /** One page of items (each with an "id"): page/pageSize, continuing after lastId when found. */
    private static JsonObject page(List<JsonObject> items, JsonObject p) {
        // A page below 1 counts as page 1, and a missing or non-positive pageSize becomes 10. From
        // page 2 on, a lastId that is found in the list overrides the page number. For example,
        // with pageSize 10 and lastId matching the item at index 14, the page starts at index 15
        // instead of 10.
        int pageNo = p.has("page") ? Math.max(1, p.get("page").getAsInt()) : 1;
        int size = p.has("pageSize") && p.get("pageSize").getAsInt() > 0 ? p.get("pageSize").getAsInt() : 10;
        String lastId = str(p, "lastId");
        int from = (pageNo - 1) * size;
        if (pageNo > 1 && !lastId.isEmpty() && !"0".equals(lastId)) {
            for (int i = 0; i < items.size(); i++) {
                if (lastId.equals(str(items.get(i), "id"))) {
                    from = i + 1;
                    break;
                }
            }
        }
        from = Math.min(from, items.size());
        int to = Math.min(from + size, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasNext", to < items.size() ? 1 : 0);
        // When the page is empty, the request's own lastId is echoed back, so the app keeps its
        // position.
        o.addProperty("lastId", to > from ? str(items.get(to - 1), "id") : lastId);
        o.addProperty("total", items.size());
        o.addProperty("realSize", to - from);
        o.addProperty("serverTime", now());
        o.addProperty("ext", "");
        return o;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            throw new ApiError(MISSING, "缺少参数：" + key);
        }
        return str(p, key);
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (id.equals(str(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A seed file, from the class path (stubs/backend/seed/) or from stubs/server/src/stubs/backend/seed. */
    private JsonObject load(String name) {
        try {
            byte[] bytes;
            InputStream in = Api.class.getResourceAsStream("seed/" + name);
            if (in != null) {
                try (InputStream s = in) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = s.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    bytes = out.toByteArray();
                }
            } else {
                // When the seed is not on the class path, it is read from the directory given by
                // the stubs.seed.dir system property. If the property is not set, the source tree
                // path relative to the working directory is used.
                File dir = new File(System.getProperty("stubs.seed.dir", "stubs/server/src/stubs/backend/seed"));
                bytes = Files.readAllBytes(new File(dir, name).toPath());
            }
            // Every {base} in a seed file is replaced with this server's base URL before parsing,
            // so seed URLs point back at this server.
            String text = new String(bytes, StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name + " not found (class path stubs/backend/seed/ or -Dstubs.seed.dir)", e);
        }
    }
}
