// Replacement of the app's API server, used by tests and the start command; run alone: README.md, Start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** The shop's API server: POST/GET /app/&lt;action&gt;.do answered with JSON from data.json and in-memory state. */
public class ApiServer {
    private static final Set<String> INTERNAL = Set.of("kind", "parent", "pics", "pageids", "productids", "byregion", "taken", "rangeid");
    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, String>> lastParams = Collections.synchronizedMap(new HashMap<>());
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String[]> pending = new HashMap<>(); // mobile -> {password, authcode, count}
    private final Map<String, String> resetCodes = new HashMap<>(); // mobile -> authcode
    private final Map<String, List<JsonObject>> favorites = new HashMap<>(), myCoupons = new HashMap<>(),
            feedback = new HashMap<>(), reservations = new HashMap<>(), consultations = new HashMap<>();
    private final Map<Integer, List<JsonObject>> threads = new HashMap<>();
    private final Map<Integer, Integer> couponsTaken = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private boolean updateAtStart;

    private ApiServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { server.stop(0); }
    /** Statistics events posted to app/statevent.do, oldest first (each the request's parameters). */
    public List<Map<String, String>> events() { synchronized (events) { return new ArrayList<>(events); } }
    /** Parameters of the last request to app/&lt;action&gt;.do (action as in the URL, e.g. "zixunmenu"), or null. */
    public Map<String, String> lastParams(String action) { return lastParams.get(action); }
    /** When true, the init reply offers the update (updateflag true) to clients older than data's versioncode. */
    public void setUpdateAtStart(boolean offer) { updateAtStart = offer; }

    /** Forgets all state (users registered, favourites, coupons taken, feedback, consultations, reservations, events). */
    public synchronized void reset() {
        events.clear();
        lastParams.clear();
        users.clear();
        for (JsonElement u : data.getAsJsonArray("users")) users.add(u.getAsJsonObject().deepCopy());
        for (Map<?, ?> m : List.of(pending, resetCodes, favorites, myCoupons, feedback, reservations, consultations, threads, couponsTaken)) m.clear();
        for (JsonObject c : list("coupons")) couponsTaken.put(num(c, "id"), num(c, "taken"));
        updateAtStart = false;
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("/pic/")) {
                send(ex, "image/png", png(path.substring(5)));
            } else if (path.equals("/download/app.apk")) {
                byte[] apk = new byte[64 * 1024];
                random.nextBytes(apk);
                send(ex, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/app/") && path.endsWith(".do")) {
                String action = path.substring(5, path.length() - 3);
                Map<String, String> p = new LinkedHashMap<>();
                parse(ex.getRequestURI().getRawQuery(), p);
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
                lastParams.put(action, p);
                String html = page(action, p, base);
                if (html != null) {
                    send(ex, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                } else {
                    JsonObject reply = api(action, p, base);
                    if (!action.equals("zixunmenu")) reply = (JsonObject) out(reply, base);
                    send(ex, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("result", "error");
            err.addProperty("msg", String.valueOf(e));
            send(ex, "application/json; charset=UTF-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String a, Map<String, String> p, String base) throws Exception {
        String owner = owner(p);
        switch (a) {
            case "init": {
                JsonObject init = data.getAsJsonObject("init").deepCopy();
                init.addProperty("islogin", data.get("couponsneedlogin").getAsInt());
                init.add("updateversion", update(p, base, updateAtStart));
                return wrap("init", init);
            }
            case "updateversion": return wrap("updateversion", update(p, base, true));
            case "statevent": events.add(new LinkedHashMap<>(p)); return obj("result", "succeed");
            case "showmenu": return wrap("showmenu", obj("showpicfile", arr(list("menu"))));
            case "getADPositionlist": return obj("adlist", arr(list("ads")));
            case "gettourmenulist": return obj("menulist", arr(list("tourmenu")));
            case "zixunmenu": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject art : list("articles")) items.add(obj("showpic", str(art, "showpic"), "title", str(art, "title"),
                        "titleinfo", str(art, "titleinfo"), "pageid", num(art, "id")));
                return page("menulist", items, p, "curpage", "pagesize");
            }
            case "share": return wrap("share", data.getAsJsonObject("share"));
            case "getcategorylist": case "getpagecategorylist": {
                String kind = a.equals("getcategorylist") ? "product" : "article";
                int catid = i(p, "catid", 0);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject c : list("categories"))
                    if (str(c, "kind").equals(kind) && num(c, "parent") == catid) {
                        JsonObject o = c.deepCopy();
                        List<JsonObject> in = kind.equals("product") ? inCategory("products", "typeid", num(c, "catid"))
                                : inCategory("articles", "catid", num(c, "catid"));
                        o.addProperty("productnum", in.size());
                        o.addProperty("pid", in.size() == 1 ? num(in.get(0), kind.equals("product") ? "productid" : "id") : 0); // the only item
                        items.add(o);
                    }
                return page(a, items, p, "curpage", "pagesize");
            }
            case "getproductlist": {
                int catid = i(p, "catid", 0);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject pr : inCategory("products", "typeid", catid)) items.add(product(pr));
                JsonObject r = page(a, items, p, "curpage", "pagesize");
                JsonObject cat = find("categories", c -> num(c, "catid") == catid);
                String centre = cat == null ? "" : str(cat, "centretype");
                r.addProperty("centretype", centre);
                r.addProperty("view", "5");
                if (centre.equals("2")) for (String k : new String[]{"address", "longitude", "latitude"}) r.add(k, data.getAsJsonObject("corp").get(k));
                return r;
            }
            case "getallproductlist": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject pr : list("products")) if (!str(pr, "longitude").isEmpty() && !str(pr, "latitude").isEmpty()) items.add(product(pr));
                return obj(a, arr(items), "totalcount", items.size());
            }
            case "getproductgrouplist": {
                List<JsonObject> groups = new ArrayList<>(), commended = new ArrayList<>(), rest = new ArrayList<>();
                for (JsonObject pr : list("products")) (num(pr, "iscommend") == 1 ? commended : rest).add(pr);
                for (int g = 0; g < commended.size(); g++) { // each group: one commended (big) product and two others
                    JsonArray group = new JsonArray();
                    group.add(product(commended.get(g)));
                    for (int k = g * 2; k < g * 2 + 2 && k < rest.size(); k++) group.add(product(rest.get(k)));
                    groups.add(obj("group", group));
                }
                return page(a, groups, p, "curpage", "pagesize");
            }
            case "showproductinfo": {
                JsonObject pr = find("products", x -> num(x, "productid") == i(p, "productid", -1));
                return wrap(a, pr == null ? new JsonObject() : product(pr));
            }
            case "savefavorite": {
                int id = i(p, "productid", -1), type = i(p, "favoritestype", 1);
                JsonObject item = type == 2 ? find("activities", x -> num(x, "id") == id)
                        : type == 3 ? find("articles", x -> num(x, "id") == id) : find("products", x -> num(x, "productid") == id);
                List<JsonObject> favs = favorites.computeIfAbsent(owner, k -> new ArrayList<>());
                String result = item == null ? "收藏失败，内容不存在" : "succeed";
                for (JsonObject f : favs) if (num(f, "productid") == id && num(f, "favoritestype") == type) result = "您已经收藏过了";
                JsonObject r = obj("result", result);
                if (result.equals("succeed")) {
                    JsonObject f = obj("favoritesid", ++nextId, "favoritestype", type, "productid", id,
                            "productname", str(item, type == 2 ? "subject" : type == 3 ? "title" : "productname"), "createtime", now());
                    favs.add(0, f);
                    r.addProperty("favoritesid", nextId);
                }
                return wrap(a, r);
            }
            case "getfavoriteslist": return page(a, favorites.getOrDefault(owner, List.of()), p, "curpage", "pagesize");
            case "removefavorite": {
                boolean removed = favorites.getOrDefault(owner, new ArrayList<>()).removeIf(f -> num(f, "favoritesid") == i(p, "favoritesid", -1));
                return wrap(a, obj("result", removed ? "succeed" : "fail"));
            }
            case "getpagelist": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject art : inCategory("articles", "catid", i(p, "catid", 0))) items.add(article(art));
                return page(a, items, p, "curpage", "pagesize");
            }
            case "showpageinfo": {
                JsonObject art = find("articles", x -> num(x, "id") == i(p, "pageid", -1));
                return wrap(a, art == null ? new JsonObject() : article(art));
            }
            case "getcorpInfodetail": return wrap("getcorpinfodetail", data.getAsJsonObject("corp"));
            case "getshoplist": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject s : list("shops")) if (str(s, "address").contains(dec(s(p, "address")))) items.add(s);
                return page(a, items, p, "curpage", "pagesize");
            }
            case "rangeshop": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject s : list("shops")) if (num(s, "rangeid") == i(p, "rangeid", -1)) items.add(s);
                return obj("rangeshoplist", arr(items));
            }
            case "getbusinesslist": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject b : list("businesses")) {
                    JsonArray pics = new JsonArray();
                    pics.add(obj("pic", str(b, "showpic")));
                    items.add(obj("id", str(b, "id"), "businessname", str(b, "businessname"), "showpic", pics));
                }
                return page(a, items, p, "curpage", "pagesize");
            }
            case "showbusinessinfo": {
                JsonObject b = find("businesses", x -> str(x, "id").equals(s(p, "id")));
                return wrap(a, b == null ? new JsonObject() : b);
            }
            case "showdydinfo": case "getDydInfoById": {
                JsonObject info = a.equals("showdydinfo") ? find("infos", x -> num(x, "infotype") == i(p, "infotype", -1))
                        : find("infos", x -> str(x, "infoid").equals(s(p, "infoid")));
                return wrap("showdydinfo", info == null ? new JsonObject() : info);
            }
            case "searchAllInfo": {
                String kw = dec(s(p, "memo")).trim().toLowerCase();
                boolean articles = s(p, "searchtype").equals("2");
                List<JsonObject> items = new ArrayList<>();
                if (!kw.isEmpty()) for (JsonObject x : list(articles ? "articles" : "products")) {
                    String text = articles ? str(x, "title") + str(x, "titleinfo") : str(x, "productname") + str(x, "productinfo") + str(x, "productspec");
                    if (text.toLowerCase().contains(kw)) items.add(articles ? article(x) : product(x));
                }
                return page(a, items, p, "curpage", "pagesize");
            }
            case "getactivelist": return page(a, list("activities"), p, "curpage", "pagesize");
            case "showactive": {
                JsonObject act = find("activities", x -> str(x, "id").equals(s(p, "id")));
                return wrap(a, act == null ? new JsonObject() : act);
            }
            case "saveleaveword": {
                String memo = dec(s(p, "memo")).trim();
                if (memo.isEmpty()) return wrap(a, obj("result", "留言内容不能为空"));
                feedback.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, obj("createtime", now(), "modifytime", now(),
                        "feedback", "", "memo", memo, "contact", dec(s(p, "contact"))));
                return wrap(a, obj("result", "succeed"));
            }
            case "getleavewordlist": return page(a, feedback.getOrDefault(owner, List.of()), p, "curpage", "pagesize");
            case "getconsultationlist": return page("consultationlist", consultations.getOrDefault(owner, List.of()), p, "pageno", "pagesize");
            case "getconsultationinfo": {
                int sid = i(p, "subjectid", 0);
                boolean mine = consultations.getOrDefault(owner, List.of()).stream().anyMatch(c -> num(c, "id") == sid);
                return obj("consulationinfo", arr(mine ? threads.get(sid) : List.of()));
            }
            case "addconsultation": {
                String words = s(p, "words").trim();
                if (words.isEmpty()) return obj("statuscode", 1, "subjectid", i(p, "subjectid", 0));
                int sid = i(p, "subjectid", 0);
                List<JsonObject> subjects = consultations.computeIfAbsent(owner, k -> new ArrayList<>());
                JsonObject subject = null;
                for (JsonObject c : subjects) if (num(c, "id") == sid) subject = c;
                if (subject == null || s(p, "issubject").equals("1")) {
                    sid = ++nextId;
                    subject = obj("id", sid, "words", words, "customer", "", "createtime", now(), "lasttime", now(), "clientid", s(p, "clientid"));
                    subjects.add(0, subject);
                    threads.put(sid, new ArrayList<>());
                }
                subject.addProperty("lasttime", now());
                threads.get(sid).add(obj("id", ++nextId, "words", words, "customer", "", "createtime", now(), "lasttime", now(), "clientid", s(p, "clientid")));
                return obj("statuscode", 0, "subjectid", sid);
            }
            case "showreserve": {
                JsonObject forms = data.getAsJsonObject("reserveforms");
                JsonArray form = forms.has(s(p, "reservetype")) ? forms.getAsJsonArray(s(p, "reservetype")) : forms.getAsJsonArray("1");
                JsonArray fields = new JsonArray();
                for (JsonElement e : form) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    if (str(f, "type").equals("b")) {
                        JsonArray prods = new JsonArray();
                        for (JsonObject pr : list("products")) if (str(pr, "isreserve").equals("1"))
                            prods.add(obj("productid", num(pr, "productid"), "productname", str(pr, "productname")));
                        f.add("productlist", prods);
                    } else if (str(f, "type").equals("k")) {
                        if (f.has("byregion")) f.add("strlist2", data.get("regions"));
                        else {
                            JsonArray shops = new JsonArray();
                            for (JsonObject s : list("shops")) shops.add(obj("shopid", num(s, "shopid"), "shopname", str(s, "shopname")));
                            f.add("strlist", shops);
                        }
                    }
                    fields.add(f);
                }
                return wrap(a, obj("showfile", fields));
            }
            case "savereserve": {
                String name = dec(s(p, "name")), time = s(p, "reservetime");
                if (name.isEmpty() || time.isEmpty()) return wrap("saveleaveword", obj("result", "请填写姓名和预约时间"));
                String type = Map.of("1", "维修", "2", "保养", "3", "试驾").getOrDefault(s(p, "reservetype"), "预约");
                JsonObject car = find("products", x -> num(x, "productid") == i(p, "carmodel", i(p, "reservemodels", -1)));
                JsonObject shop = find("shops", x -> num(x, "shopid") == i(p, "shopid", -1));
                String title = type + (car == null ? "" : " " + str(car, "productname"));
                String shopName = shop != null ? str(shop, "shopname") : dec(s(p, "reserveShopName"));
                String memo = dec(s(p, "memo"));
                reservations.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, obj("title", title, "reservetime", time,
                        "memo", memo, "status", "待确认", "name", name, "result",
                        name + " " + title + " " + time + (shopName.isEmpty() ? "" : " " + shopName) + " 待确认"));
                return wrap("saveleaveword", obj("result", "succeed"));
            }
            case "reserveinfo": return obj("reserveinfo", arr(reservations.getOrDefault(owner, List.of())));
            case "reguser": {
                String mobile = s(p, "mobile"), password = s(p, "password");
                if (!mobile.matches("1\\d{10}") || password.length() < 6) return wrap(a, obj("result", "error"));
                if (user(mobile) != null) return wrap(a, obj("result", "fail"));
                String[] reg = pending.get(mobile);
                int count = reg == null ? 1 : Integer.parseInt(reg[2]) + 1;
                if (count > 5) return wrap(a, obj("result", "more"));
                String code = code();
                pending.put(mobile, new String[]{password, code, String.valueOf(count)});
                return wrap(a, obj("result", "succeed", "userid", 0, "authcode", code));
            }
            case "confirmReg": {
                String mobile = s(p, "mobile");
                String[] reg = pending.get(mobile);
                if (reg == null || user(mobile) != null || !reg[1].equals(s(p, "authcode"))) return wrap("confirmreg", obj("result", "fail"));
                pending.remove(mobile);
                JsonObject u = obj("userid", users.stream().mapToInt(x -> num(x, "userid")).max().orElse(0) + 1, "mobile", mobile,
                        "password", s(p, "password").isEmpty() ? reg[0] : s(p, "password"), "username", mobile, "status", 1);
                users.add(u);
                return wrap("confirmreg", obj("result", "succeed", "userid", num(u, "userid"), "token", token(u)));
            }
            case "login": {
                String clear = decrypt(s(p, "aesstr"));
                int colon = clear == null ? -1 : clear.indexOf(':');
                JsonObject u = colon < 0 ? null : user(dec(clear.substring(0, colon)));
                if (u == null || !str(u, "password").equals(clear.substring(colon + 1))) return wrap(a, obj("result", "fail"));
                if (num(u, "status") != 1) return wrap(a, obj("result", "disabled", "status", 0, "token", "0"));
                return wrap(a, obj("result", "succeed", "status", 1, "token", token(u), "userid", num(u, "userid"), "username", str(u, "username")));
            }
            case "getUpAuthcode": {
                JsonObject u = user(s(p, "mobile"));
                if (u == null) return wrap(a, obj("result", "fail"));
                String code = code();
                resetCodes.put(str(u, "mobile"), code);
                return wrap(a, obj("result", "succeed", "userid", num(u, "userid"), "mobile", str(u, "mobile"), "authcode", code));
            }
            case "confirmAuthcode": case "updatePassword": {
                JsonObject u = user(s(p, "mobile"));
                String password = s(p, "password");
                boolean ok = u != null && (a.equals("confirmAuthcode") ? s(p, "authcode").equals(resetCodes.get(str(u, "mobile")))
                        : str(u, "password").equals(s(p, "oldpassword")));
                if (!ok) return wrap(a, obj("result", "fail"));
                if (password.length() < 6) return wrap(a, obj("result", "error"));
                u.addProperty("password", password);
                resetCodes.remove(str(u, "mobile"));
                return wrap(a, obj("result", "succeed", "userid", num(u, "userid"), "token", token(u)));
            }
            case "getAllCoupons": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject c : list("coupons")) {
                    JsonObject mine = myCoupon(owner, num(c, "id"));
                    JsonObject o = c.deepCopy();
                    o.addProperty("getflag", mine == null ? 1 : 0);
                    o.addProperty("isown", mine == null ? 0 : 1);
                    o.addProperty("mycouponid", mine == null ? 0 : num(mine, "mycouponid"));
                    o.addProperty("isgetover", couponsTaken.get(num(c, "id")) < num(c, "circulation") ? 1 : 0);
                    o.addProperty("isused", mine == null ? 0 : num(mine, "isused"));
                    items.add(o);
                }
                JsonObject r = page("allcouponlist", items, p, "pageNo", "pageSize");
                r.addProperty("islogin", data.get("couponsneedlogin").getAsInt());
                return r;
            }
            case "getMyCoupons": return page("mycouponlist", myCoupons.getOrDefault(owner, List.of()), p, "pageNo", "pageSize");
            case "takeCoupon": {
                JsonObject c = find("coupons", x -> num(x, "id") == i(p, "id", -1));
                String result = c == null ? "优惠券不存在" : num(c, "isend") != 1 ? "优惠券已下架"
                        : data.get("couponsneedlogin").getAsInt() == 1 && owner.startsWith("c:") ? "请先登录"
                        : myCoupon(owner, num(c, "id")) != null ? "您已经领取过了"
                        : couponsTaken.get(num(c, "id")) >= num(c, "circulation") ? "优惠券已领完" : "succeed";
                JsonObject r = obj("result", result);
                if (result.equals("succeed")) {
                    couponsTaken.merge(num(c, "id"), 1, Integer::sum);
                    JsonObject m = c.deepCopy();
                    m.addProperty("mycouponid", ++nextId);
                    m.addProperty("isused", 0);
                    m.addProperty("getflag", 0);
                    m.addProperty("isown", 1);
                    myCoupons.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, m);
                    r.addProperty("mycouponid", nextId);
                }
                return wrap("takecoupon", r);
            }
            default: return obj("result", "fail", "msg", "unknown action " + a);
        }
    }

    /** The three pages the app loads in WebViews; their links call the app's JavaScript bridges. */
    private String page(String a, Map<String, String> p, String base) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        if (a.equals("getcalllists")) {
            for (JsonObject h : list("hotlines")) link(b, "call.oneCall('" + str(h, "phone") + "')", str(h, "name") + " " + str(h, "phone"));
            for (JsonObject s : list("shops")) link(b, "call.call('" + str(s, "telephone").replace("-", "") + "')", str(s, "shopname") + " " + str(s, "telephone"));
        } else if (a.equals("getmores")) {
            for (JsonObject m : list("more")) {
                StringBuilder args = new StringBuilder();
                for (String k : new String[]{"title", "cid", "type", "listtype", "showtype", "catlevel", "web", "infoid"})
                    args.append(args.length() > 0 ? "," : "").append('\'').append(str(m, k).startsWith("app/") ? base + str(m, k) : str(m, k)).append('\'');
                link(b, "more.getMores(" + args + ")", str(m, "title"));
            }
        } else if (a.equals("getreservehtml")) {
            link(b, "reserve.reserve('1')", "预约维修保养");
            link(b, "reserve.reserve('3')", "预约试驾");
            link(b, "reserve.reserveList('1')", "我的预约");
        } else {
            return null;
        }
        return b.append("</body></html>").toString();
    }

    private static void link(StringBuilder b, String js, String text) {
        b.append("<p><a href=\"javascript:").append(js.replace("\"", "&quot;")).append("\">").append(text).append("</a></p>");
    }

    private JsonObject update(Map<String, String> p, String base, boolean offer) {
        JsonObject u = data.getAsJsonObject("update");
        return obj("title", str(u, "title"), "memo", str(u, "memo"), "updateurl", str(u, "updateurl"),
                "updateflag", offer && i(p, "apkversion", 0) < num(u, "versioncode"), "server", base);
    }

    private String decrypt(String aesstr) {
        try {
            String hex = aesstr.substring(0, aesstr.length() - 6), nonce = aesstr.substring(aesstr.length() - 6);
            byte[] md5 = MessageDigest.getInstance("MD5").digest((str(data, "loginsalt") + nonce).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().formatHex(md5).substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject product(JsonObject pr) {
        JsonObject o = pr.deepCopy();
        JsonArray pics = new JsonArray(), pages = new JsonArray();
        pics.add(obj("bigpic", str(pr, "showpic")));
        for (JsonElement e : pr.getAsJsonArray("pics")) pics.add(obj("bigpic", e.getAsString()));
        for (JsonElement e : pr.getAsJsonArray("pageids")) {
            JsonObject art = find("articles", x -> num(x, "id") == e.getAsInt());
            if (art != null) pages.add(obj("title", str(art, "title"), "pageid", num(art, "id")));
        }
        o.add("showpicfile", pics);
        o.add("pagelist", pages);
        return o;
    }

    private JsonObject article(JsonObject art) {
        JsonObject o = art.deepCopy();
        JsonArray prods = new JsonArray();
        for (JsonElement e : art.getAsJsonArray("productids")) {
            JsonObject pr = find("products", x -> num(x, "productid") == e.getAsInt());
            if (pr != null) prods.add(obj("productname", str(pr, "productname"), "productid", num(pr, "productid"), "address", str(pr, "address"),
                    "longitude", str(pr, "longitude"), "latitude", str(pr, "latitude"), "phone", str(pr, "phone"), "showpic", str(pr, "showpic")));
        }
        o.add("productlist", prods);
        return o;
    }

    /** Items of list key whose category (field catKey) is catid or below it; catid 0 = all. */
    private List<JsonObject> inCategory(String key, String catKey, int catid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject x : list(key)) {
            int c = num(x, catKey);
            while (c != 0 && c != catid) {
                int cc = c;
                JsonObject cat = find("categories", y -> num(y, "catid") == cc);
                c = cat == null ? 0 : num(cat, "parent");
            }
            if (c == catid) items.add(x);
        }
        return items;
    }

    private JsonObject page(String key, List<JsonObject> items, Map<String, String> p, String curKey, String sizeKey) {
        int size = Math.max(1, i(p, sizeKey, 10)), from = Math.max(0, (i(p, curKey, 1) - 1) * size);
        return obj(key, arr(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))), "totalcount", items.size());
    }

    private JsonObject myCoupon(String owner, int id) {
        for (JsonObject m : myCoupons.getOrDefault(owner, List.of())) if (num(m, "id") == id) return m;
        return null;
    }

    private JsonObject user(String mobile) {
        for (JsonObject u : users) if (str(u, "mobile").equals(mobile)) return u;
        return null;
    }

    private String token(JsonObject u) {
        String t = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + num(u, "userid");
        u.addProperty("token", t);
        return t;
    }

    private String code() { return String.valueOf(100000 + random.nextInt(900000)); }

    private static String owner(Map<String, String> p) {
        String uid = p.getOrDefault("userid", "").trim();
        return uid.isEmpty() || uid.equals("0") || uid.equals("null") ? "c:" + p.getOrDefault("clientid", "") : "u:" + uid;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Undoes the app's URL encoding of a value. */
    private static String dec(String s) {
        if (s.matches(".*%[0-9A-Fa-f]{2}.*")) {
            try { s = URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { }
        }
        return s;
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String key, Predicate<JsonObject> test) {
        for (JsonObject x : list(key)) if (test.test(x)) return x;
        return null;
    }

    /** Copy for sending: internal keys dropped, pic/, download/ and app/ paths made absolute. */
    private static JsonElement out(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!INTERNAL.contains(en.getKey())) o.add(en.getKey(), out(en.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("pic/") || s.startsWith("download/") || s.startsWith("app/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else o.addProperty((String) kv[k], String.valueOf(v));
        }
        return o;
    }

    private static JsonObject wrap(String key, JsonObject value) { return obj(key, value); }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject x : items) a.add(x);
        return a;
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    private static int num(JsonObject o, String k) {
        try { return o.get(k).getAsInt(); } catch (Exception e) { return 0; }
    }
    private static String s(Map<String, String> p, String k) { return p.getOrDefault(k, ""); }
    private static int i(Map<String, String> p, String k, int d) {
        try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return d; }
    }

    /** A plain placeholder picture: a solid colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        int[] row = new int[160 * 120];
        Arrays.fill(row, rgb);
        img.setRGB(0, 0, 160, 120, row, 0, 160);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
