// Stands in for the app's backend (the server behind ApiUrls, which cannot be had): a small HTTP
// server on this machine. It answers the app's m/c/a requests on /index.php and the /api/ addresses
// with the JSON its callbacks read, computed from seed.json and from what earlier requests stored
// (in memory only); it serves the seed's images as plain PNGs and its pages as simple HTML. SMS codes
// are printed on the console instead of being sent.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {

	final JSONObject seed;
	final Map<String, Set<String>> favorites = new HashMap<String, Set<String>>();
	final Map<String, Set<String>> collections = new HashMap<String, Set<String>>();
	final Map<String, Set<String>> registrations = new HashMap<String, Set<String>>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	final List<JSONObject> comments = new ArrayList<JSONObject>();
	final Random random = new Random();
	int port;
	/** "http://host:port" of the request being answered; seed paths are made absolute with it. */
	String base;

	BackendServer() throws IOException, JSONException {
		InputStream in = BackendServer.class.getResourceAsStream("seed.json");
		seed = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		in.close();
	}

	/**
	 * Starts the server on the port (0 = a free one) and returns the port it listens on. A server
	 * already running in this JVM (even one started through another class loader) is kept.
	 */
	public static synchronized int start(int port) {
		String running = System.getProperty("doit.backend.port");
		if (running != null) {
			return Integer.parseInt(running);
		}
		try {
			BackendServer backend = new BackendServer();
			final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			s.createContext("/", backend);
			// started from a daemon thread, so its dispatcher thread is a daemon and lets the JVM end
			Thread starter = new Thread(new Runnable() {
				public void run() {
					s.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			backend.port = s.getAddress().getPort();
			System.setProperty("doit.backend.port", String.valueOf(backend.port));
			return backend.port;
		} catch (Exception e) {
			throw new RuntimeException("backend stand-in failed to start", e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
		System.out.println("Backend stand-in on http://localhost:" + port);
		new CountDownLatch(1).await();
	}

	public void handle(HttpExchange ex) throws IOException {
		byte[] body;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "localhost:" + port);
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				type = "image/png";
				body = png(path.substring(5));
			} else if (path.startsWith("/page/")) {
				String[] part = path.split("/");
				JSONObject item = part.length == 4 ? find(part[2], part[3]) : null;
				if (item == null) {
					status = 404;
				}
				type = "text/html; charset=UTF-8";
				body = (item == null ? "<html><body>页面不存在</body></html>" : "<html><body><h2>" + item.optString("title")
						+ "</h2><img src=\"" + abs(item.optString("thumb", item.optString("picture"))) + "\"/>"
						+ abs(item.optString("content", item.optString("intro"))) + "</body></html>").getBytes("UTF-8");
			} else {
				Map<String, String> p = params(ex);
				Object answer = answer(path, p);
				if (answer == null) {
					status = 404;
					answer = fail("未知请求");
				}
				body = abs(answer).toString().getBytes("UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = "{\"status\":0,\"message\":\"服务器错误\"}".getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Query params, and for a POST also the url-encoded form body. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String form = "POST".equals(ex.getRequestMethod()) ? new String(ex.getRequestBody().readAllBytes(), "UTF-8") : "";
		for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	/** The JSON answer of a request, or null for an unknown one. */
	Object answer(String path, Map<String, String> p) throws JSONException {
		String route = "/index.php".equals(path) ? get(p, "c") + "/" + get(p, "a") : path.substring(1);
		String uid = get(p, "uid");
		switch (route.toLowerCase()) {
		// home
		case "classes/queryed": {
			return new JSONObject().put("classify", categories()).put("recommendvideo", courses(where("recommend", "1"), ""))
					.put("newclass", courses(first(newest(), 4), "")).put("HOTspecial", specials());
		}
		case "classes/onedayvideo":
			return new JSONObject().put("onedayvideo", courses(first(shuffled(where("oneday", "1")), 4), ""));
		case "classes/allonedayvideo":
			return new JSONObject().put("onedayvideo", courses(where("oneday", "1"), ""));
		case "classes/invitead": {
			JSONObject invite = list("invites").get(0);
			return new JSONObject().put("invitead", new JSONObject().put("title", invite.getString("title"))
					.put("thumb", invite.getString("thumb")).put("url", invite.getString("url")));
		}
		case "videoimg/getvideoimg": {
			JSONArray banners = new JSONArray();
			for (JSONObject b : list("banners")) {
				banners.put(new JSONObject().put("title", b.getString("title")).put("videoUrl", b.getString("url"))
						.put("thumb", b.getString("thumb")).put("cid", b.getString("cid")).put("id", b.getString("id"))
						.put("is_show", "1"));
			}
			return new JSONObject().put("videoimg", banners);
		}
		case "index/category":
			return categories();
		case "ad/androidad": {
			JSONArray ads = new JSONArray();
			for (JSONObject ad : list("ads")) {
				ads.put(new JSONObject().put("title", ad.getString("title")).put("url", ad.getString("url"))
						.put("picture", ad.getString("picture")).put("isshow", ad.getInt("isshow")));
			}
			return ads;
		}
		case "series/index":
			return new JSONObject().put("status", 1);
		// search
		case "classes/search": {
			// an empty keyword (the request the screen sends on opening) finds nothing
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject c : list("courses")) {
				if (get(p, "keyword").length() > 0 && c.getString("title").toLowerCase().contains(get(p, "keyword").toLowerCase())) {
					found.add(c);
				}
			}
			return new JSONObject().put("videosearch", courses(found, ""));
		}
		case "classes/hotkeywords":
			return new JSONObject().put("hotkeywords", seed.getJSONArray("hotkeywords"));
		// college
		case "edu/user": {
			JSONArray meetings = new JSONArray();
			for (JSONObject m : list("meetings")) {
				meetings.put(new JSONObject().put("metting_id", m.getString("id")).put("metting_catName", m.getString("catName"))
						.put("metting_thumb", m.getString("thumb")).put("metting_inputTime", m.getString("inputTime"))
						.put("metting_didian", m.getString("didian")));
			}
			return new JSONObject().put("img", seed.getString("collegeImg")).put("user", speakers())
					.put("randomevideo", courses(first(shuffled(list("courses")), 4), ""))
					.put("video", courses(first(list("courses"), 6), "")).put("meeting", meetings);
		}
		case "edu/index_top": {
			JSONArray thumbs = new JSONArray();
			for (JSONObject b : list("banners")) {
				boolean course = b.getString("cid").length() > 0;
				thumbs.put(new JSONObject().put("id", course ? b.getString("cid") : b.getString("newsid"))
						.put("url", b.getString("url")).put("thumburl", b.getString("thumb")).put("type", course ? "1" : "0"));
			}
			return new JSONObject().put("thumblist", thumbs).put("typelist", categories());
		}
		case "edu/users":
			return new JSONObject().put("user", speakers());
		case "edu/speaker": {
			JSONObject s = find("speakers", get(p, "id"));
			if (s == null) {
				return fail("讲师不存在");
			}
			JSONArray videos = courses(where("sid", s.getString("id")), "");
			for (int i = 0; i < videos.length(); i++) {
				videos.getJSONObject(i).put("voidUrl", videos.getJSONObject(i).getString("videoUrl"));
			}
			return new JSONObject().put("speaker", new JSONArray().put(new JSONObject().put("userthumb", s.getString("thumb"))
					.put("username", s.getString("name")).put("userdesc", s.getString("desc")).put("userrq", s.getString("rq"))))
					.put("video", videos);
		}
		case "edu/allclass": {
			List<JSONObject> found = p.containsKey("cid") ? where("cid", get(p, "cid"))
					: p.containsKey("tid") ? where("tid", get(p, "tid"))
					: "new".equals(get(p, "type")) ? newest() : list("courses");
			int page = p.containsKey("page") ? Integer.parseInt(get(p, "page")) : 1;
			return new JSONObject().put("video", courses(found.subList(Math.min(found.size(), (page - 1) * 10),
					Math.min(found.size(), page * 10)), ""));
		}
		case "edu/speciallist":
			return new JSONObject().put("morespecial", specials());
		case "edu/event": {
			JSONArray events = new JSONArray();
			for (JSONObject m : list("meetings")) {
				events.put(new JSONObject().put("id", m.getString("id")).put("url", "/page/meetings/" + m.getString("id"))
						.put("title", m.getString("catName")).put("thumb", m.getString("thumb"))
						.put("address", m.getString("didian")).put("content", m.getString("content"))
						.put("begintime", m.getString("begintime")).put("endtime", m.getString("endtime")));
			}
			return new JSONObject().put("event", events);
		}
		// course detail, favourites, collections
		case "edu/video": {
			JSONObject c = find("courses", get(p, "vid"));
			List<JSONObject> inClass = where("cid", get(p, "cid"));
			if (c == null && inClass.size() > 0) {
				c = inClass.get(0);
			}
			if (c == null) {
				return fail("课程不存在");
			}
			boolean bought = bought(uid, c);
			JSONObject answer = new JSONObject().put("isFavorite", set(favorites, uid).contains(c.getString("id")) ? 1 : 0)
					.put("videoInfo", new JSONObject().put("videoUrl", c.getString("videoUrl")).put("thumb", c.getString("thumb"))
							.put("title", c.getString("title")).put("id", c.getString("id")).put("prize", c.getDouble("prize"))
							.put("is_watch", 0).put("is_vip", bought ? 1 : 0))
					.put("classInfo", new JSONObject().put("classDesc", c.getString("intro")).put("classThumb", c.getString("thumb")));
			if (c.has("ppt")) {
				// the courseware opens for free or bought courses only
				answer.put("pptinfo", new JSONObject().put("thumb", c.getString("ppt"))
						.put("url", c.getDouble("prize") == 0 || bought ? "/page/courses/" + c.getString("id") : ""));
			}
			return answer.put("videolist", courses(where("cid", c.getString("cid")), ""));
		}
		case "edu/favoritestatus": {
			if (user(uid) == null) {
				return fail("请先登录");
			}
			if (find("courses", get(p, "vid")) == null) {
				return fail("课程不存在");
			}
			boolean added = toggle(set(favorites, uid), get(p, "vid"));
			return new JSONObject().put("status", 1).put("message", added ? "收藏成功" : "已取消收藏");
		}
		case "classes/collect": {
			if (user(uid) == null) {
				return fail("请先登录");
			}
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (String vid : set(favorites, uid)) {
				found.add(find("courses", vid));
			}
			return new JSONObject().put("videocollect", courses(found, uid));
		}
		case "edu/mtcollectionto":
			if (user(uid) == null) {
				return fail("请先登录");
			}
			return set(collections, uid).contains(get(p, "hid")) ? new JSONObject().put("status", 1).put("message", "已收藏")
					: new JSONObject().put("status", 0).put("message", "收藏");
		case "edu/mtcollection":
			if (user(uid) == null) {
				return fail("请先登录");
			}
			return new JSONObject().put("status", 1).put("message", toggle(set(collections, uid), get(p, "hid")) ? "收藏成功" : "已取消收藏");
		case "comment/add":
			if (user(uid) == null || get(p, "content").length() == 0) {
				return fail("评论失败");
			}
			comments.add(new JSONObject().put("id", get(p, "id")).put("conid", get(p, "conid")).put("content", get(p, "content"))
					.put("uid", uid).put("time", now()));
			return new JSONObject().put("status", 2).put("message", "评论成功");
		// news
		case "news/lists": {
			JSONArray news = new JSONArray();
			for (JSONObject n : list("news")) {
				news.put(new JSONObject().put("id", n.getString("id")).put("title", n.getString("title"))
						.put("thumb", n.getString("thumb")).put("inputtime", n.getString("inputtime")).put("author", n.getString("author")));
			}
			return new JSONObject().put("news", news);
		}
		case "news/detail": {
			JSONObject n = find("news", get(p, "newsid"));
			if (n == null) {
				return fail("该资讯不存在");
			}
			return new JSONObject().put("news", new JSONObject().put("title", n.getString("title")).put("author", n.getString("author"))
					.put("inputtime", n.getString("inputtime")).put("content", n.getString("content")).put("thumb", n.getString("thumb")));
		}
		// accounts
		case "user/login": {
			JSONObject u = login(get(p, "username"), get(p, "password"));
			if (u == null) {
				return new JSONObject().put("result", -1).put("resultMsg", "用户名或密码错误");
			}
			return new JSONObject().put("result", 1).put("resultMsg", "登录成功")
					.put("passport", new JSONObject().put("id", u.getString("id")).put("username", u.getString("username")));
		}
		case "api/sendcode":
			if (get(p, "phone").length() == 0) {
				return new JSONObject().put("RCODE", "ERROR");
			}
			sendCode(get(p, "phone"));
			return new JSONObject().put("RCODE", "SUCCESS");
		case "api/checkcode":
			return new JSONObject().put("RCODE", get(p, "code").length() > 0 && get(p, "code").equals(codes.get(get(p, "phone")))
					? "SUCCESS" : "ERROR");
		case "api/perfectuser": {
			String name = get(p, "username");
			if (name.length() == 0 || get(p, "password").length() == 0) {
				return new JSONObject().put("result", -1).put("resultMsg", "请填写用户名和密码");
			}
			for (JSONObject u : list("users")) {
				if (name.equals(u.getString("username"))) {
					return new JSONObject().put("result", -1).put("resultMsg", "用户名已存在");
				}
			}
			JSONObject u = new JSONObject().put("id", String.valueOf(list("users").size() + 1)).put("username", name)
					.put("password", get(p, "password")).put("mobile", get(p, "phone")).put("email", "").put("company", "")
					.put("position", "").put("realName", "");
			// the third-party sign-in that led here is QQ's
			if (get(p, "openId").length() > 0) {
				u.put("qq", get(p, "openId"));
			}
			seed.getJSONArray("users").put(u);
			return new JSONObject().put("result", 1).put("resultMsg", "注册成功")
					.put("passport", new JSONObject().put("id", u.getString("id")).put("username", name));
		}
		case "user/relate": {
			JSONObject u = login(get(p, "username"), get(p, "password"));
			if (u == null) {
				return new JSONObject().put("result", -1).put("resultMsg", "用户名或密码错误");
			}
			if (get(p, "tokentype").length() > 0) {
				u.put(get(p, "tokentype"), get(p, "accessToken"));
			}
			return new JSONObject().put("result", 1).put("resultMsg", "关联成功");
		}
		case "user/bind": {
			JSONObject u = user(get(p, "userid"));
			if (u == null) {
				return fail("用户不存在");
			}
			return new JSONObject().put("qqtoken", u.optString("qq").length() > 0 ? "2" : "1")
					.put("weixintoken", u.optString("weixin").length() > 0 ? "2" : "1")
					.put("weibotoken", u.optString("weibo").length() > 0 ? "2" : "1");
		}
		case "user/sendcode": {
			if (byMobile(get(p, "mobile")) == null) {
				return new JSONObject().put("RCODE", 1).put("MSG", "该手机号未注册");
			}
			sendCode(get(p, "mobile"));
			return new JSONObject().put("RCODE", 0).put("MSG", "验证码已发送");
		}
		case "user/resetpwd": {
			JSONObject u = byMobile(get(p, "mobile"));
			if (u == null) {
				return new JSONObject().put("RCODE", 1).put("MSG", "该手机号未注册");
			}
			if (!get(p, "code").equals(codes.get(get(p, "mobile")))) {
				return new JSONObject().put("RCODE", 1).put("MSG", "验证码错误");
			}
			codes.remove(get(p, "mobile"));
			u.put("password", get(p, "password"));
			return new JSONObject().put("RCODE", 0).put("MSG", "密码重置成功");
		}
		case "user/info": {
			JSONObject u = user(get(p, "userid"));
			if (u == null) {
				return fail("用户不存在");
			}
			return new JSONObject().put("passport", new JSONObject().put("username", u.getString("username"))
					.put("email", u.getString("email")).put("mobile", u.getString("mobile")))
					.put("passportInfo", new JSONObject().put("company", u.getString("company")).put("position", u.getString("position")));
		}
		case "user/update": {
			JSONObject u = user(get(p, "userid"));
			if (u == null) {
				return new JSONObject().put("RCODE", "0");
			}
			u.put("email", get(p, "email")).put("mobile", get(p, "mobile")).put("company", get(p, "company"))
					.put("position", get(p, "position"));
			return new JSONObject().put("RCODE", "1");
		}
		case "api/findbyuser": {
			JSONObject u = user(get(p, "passportId"));
			if (u == null) {
				return fail("用户不存在");
			}
			return new JSONObject().put("realName", u.getString("realName")).put("companyName", u.getString("company"))
					.put("position", u.getString("position")).put("email", u.getString("email")).put("mobileNum", u.getString("mobile"));
		}
		case "api/saveuser": {
			JSONObject u = user(get(p, "doitId"));
			if (u == null) {
				return new JSONObject().put("result", -1).put("resultMsg", "请先登录");
			}
			u.put("realName", get(p, "realName")).put("company", get(p, "companyName")).put("position", get(p, "position"))
					.put("email", get(p, "email")).put("mobile", get(p, "mobileNum"));
			boolean added = set(registrations, get(p, "eventId")).add(u.getString("id"));
			return new JSONObject().put("result", 1).put("resultMsg", added ? "报名成功" : "您已报名");
		}
		// orders
		case "pay/info": {
			JSONObject u = user(get(p, "userid"));
			JSONObject c = find("courses", get(p, "vid"));
			if (u == null || c == null) {
				return fail(u == null ? "请先登录" : "课程不存在");
			}
			String order = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
			orders.put(order, new JSONObject().put("uid", u.getString("id")).put("vid", c.getString("id"))
					.put("prize", c.getDouble("prize")).put("paid", false));
			return new JSONObject().put("msg", new JSONObject().put("title", c.getString("title"))
					.put("ord_prize", String.format("%.2f", c.optDouble("oprize", c.getDouble("prize"))))
					.put("new_prize", String.format("%.2f", c.getDouble("prize"))).put("tbumb", c.getString("thumb")).put("order", order));
		}
		case "pay/vip":
			return new JSONObject().put("vip", seed.getJSONArray("vips"));
		case "api/payvideo": {
			JSONObject order = orders.get(get(p, "order"));
			if (order == null || !order.getString("uid").equals(uid)) {
				return fail("订单不存在");
			}
			order.put("paid", true).put("time", now());
			return new JSONObject().put("status", 1).put("message", "支付成功");
		}
		case "api/payvip": {
			JSONObject u = user(uid);
			if (u == null) {
				return fail("请先登录");
			}
			u.put("vip", 1);
			return new JSONObject().put("status", 1).put("message", "开通成功");
		}
		case "user/record": {
			if (user(get(p, "userid")) == null) {
				return fail("用户不存在");
			}
			JSONArray records = new JSONArray();
			for (JSONObject order : orders.values()) {
				if (order.getBoolean("paid") && order.getString("uid").equals(get(p, "userid"))) {
					JSONObject c = find("courses", order.getString("vid"));
					records.put(new JSONObject().put("vid", c.getString("id")).put("cid", c.getString("cid"))
							.put("title", c.getString("title")).put("inputtime", order.getString("time"))
							.put("thumb", c.getString("thumb")).put("prize", order.getDouble("prize"))
							.put("name", speakerName(c)).put("is_vip", 1));
				}
			}
			return new JSONObject().put("videodata", records);
		}
		default:
			return null;
		}
	}

	/** One course as the list callbacks read it; is_vip is 1 when the user has bought it. */
	JSONArray courses(List<JSONObject> list, String uid) throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject c : list) {
			array.put(new JSONObject().put("cid", c.getString("cid")).put("id", c.getString("id"))
					.put("title", c.getString("title")).put("videoUrl", c.getString("videoUrl"))
					.put("thumb", c.getString("thumb")).put("inputTime", c.getString("inputTime"))
					.put("name", speakerName(c)).put("desc", c.getString("desc"))
					.put("prize", c.getDouble("prize")).put("is_vip", bought(uid, c) ? 1 : 0));
		}
		return array;
	}

	/** The categories as every answer that lists them reads them. */
	JSONArray categories() throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject c : list("categories")) {
			array.put(new JSONObject().put("catid", Integer.parseInt(c.getString("id"))).put("id", c.getString("id"))
					.put("catname", c.getString("catname")).put("icon", c.getString("icon"))
					.put("url", "/index.php?m=Home&c=Edu&a=allclass&tid=" + c.getString("id")));
		}
		return array;
	}

	JSONArray specials() throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject s : list("specials")) {
			array.put(new JSONObject().put("id", s.getString("id")).put("title", s.getString("title"))
					.put("thumburl", s.getString("thumb")).put("url", s.getString("url")));
		}
		return array;
	}

	JSONArray speakers() throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject s : list("speakers")) {
			array.put(new JSONObject().put("user_id", s.getString("id")).put("user_name", s.getString("name"))
					.put("user_desc", s.getString("desc")).put("user_thumb", s.getString("thumb")));
		}
		return array;
	}

	String speakerName(JSONObject course) throws JSONException {
		JSONObject s = find("speakers", course.getString("sid"));
		return s == null ? "" : s.getString("name");
	}

	/** Bought: a paid order for the course, or a VIP account. */
	boolean bought(String uid, JSONObject course) throws JSONException {
		JSONObject u = user(uid);
		if (u == null) {
			return false;
		}
		if (u.optInt("vip") == 1) {
			return true;
		}
		for (JSONObject order : orders.values()) {
			if (order.getBoolean("paid") && order.getString("uid").equals(uid) && order.getString("vid").equals(course.getString("id"))) {
				return true;
			}
		}
		return false;
	}

	JSONObject user(String id) throws JSONException {
		return find("users", id);
	}

	JSONObject byMobile(String mobile) throws JSONException {
		for (JSONObject u : list("users")) {
			if (mobile.length() > 0 && mobile.equals(u.getString("mobile"))) {
				return u;
			}
		}
		return null;
	}

	/** The account whose user name or mobile and password match, or null. */
	JSONObject login(String name, String password) throws JSONException {
		for (JSONObject u : list("users")) {
			if (name.length() > 0 && (name.equals(u.getString("username")) || name.equals(u.getString("mobile")))
					&& password.equals(u.getString("password"))) {
				return u;
			}
		}
		return null;
	}

	void sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
	}

	/** Adds the key, or removes it when present; true when added. */
	static boolean toggle(Set<String> set, String key) {
		if (set.remove(key)) {
			return false;
		}
		set.add(key);
		return true;
	}

	static Set<String> set(Map<String, Set<String>> map, String key) {
		if (!map.containsKey(key)) {
			map.put(key, new LinkedHashSet<String>());
		}
		return map.get(key);
	}

	List<JSONObject> list(String section) throws JSONException {
		JSONArray array = seed.getJSONArray(section);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	JSONObject find(String section, String id) throws JSONException {
		if (!seed.has(section) || !(seed.get(section) instanceof JSONArray)) {
			return null;
		}
		for (JSONObject item : list(section)) {
			if (id != null && id.length() > 0 && id.equals(item.optString("id"))) {
				return item;
			}
		}
		return null;
	}

	/** Courses whose field has this value. */
	List<JSONObject> where(String field, String value) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject c : list("courses")) {
			if (c.optString(field).equals(value)) {
				found.add(c);
			}
		}
		return found;
	}

	List<JSONObject> newest() throws JSONException {
		List<JSONObject> all = list("courses");
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("inputTime").compareTo(a.optString("inputTime"));
			}
		});
		return all;
	}

	List<JSONObject> shuffled(List<JSONObject> list) {
		Collections.shuffle(list, random);
		return list;
	}

	static List<JSONObject> first(List<JSONObject> list, int n) {
		return list.subList(0, Math.min(n, list.size()));
	}

	static String get(Map<String, String> p, String key) {
		return p.containsKey(key) ? p.get(key) : "";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("status", 0).put("message", message);
	}

	/** A copy with the seed's server paths ("/img/…", and src="/…" in html) made absolute. */
	Object abs(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject copy = new JSONObject();
			for (Iterator<String> keys = ((JSONObject) o).keys(); keys.hasNext();) {
				String key = keys.next();
				copy.put(key, abs(((JSONObject) o).get(key)));
			}
			return copy;
		}
		if (o instanceof JSONArray) {
			JSONArray copy = new JSONArray();
			for (int i = 0; i < ((JSONArray) o).length(); i++) {
				copy.put(abs(((JSONArray) o).get(i)));
			}
			return copy;
		}
		if (o instanceof String) {
			String s = (String) o;
			return s.startsWith("/") ? base + s : s.replace("src=\"/", "src=\"" + base + "/");
		}
		return o;
	}

	/** A plain 160x100 PNG of one colour picked from the name. */
	static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[160 * 100];
		java.util.Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		image.setRGB(0, 0, 160, 100, pixels, 0, 160);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
