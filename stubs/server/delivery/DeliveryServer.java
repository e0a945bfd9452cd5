/*
 * Stand-in for the delivery server, which can't be had here: not part of the app. A plain HTTP server
 * (the JDK's com.sun.net.httpserver and Gson) that loads its records from a JSON data file
 * (stubs/data.json by default), keeps them in memory and answers every path the app calls, whatever
 * the host (the app reaches it through the JVM's http.proxyHost/http.proxyPort), computing each
 * reply from its records and the request. It also serves the apk file that the version record names.
 */
package delivery;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class DeliveryServer {
	private static final String[] BUCKETS = { "YT", "YTJE", "TT", "ST", "ZT", "LT", "HT", "PT" };

	/** The in-memory records: users, stations, members, addresses, tickets, waterTypes, orders, history, messages, transfers, uhis, versions, pageSize, overtimeMinutes. */
	public JsonObject data;
	private HttpServer server;

	public static DeliveryServer start(int port, String dataFile) throws IOException {
		DeliveryServer s = new DeliveryServer();
		String file = dataFile != null ? dataFile : "stubs/data.json";
		s.data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
		s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.server.createContext("/", s::handle);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		DeliveryServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : null);
		System.out.println("delivery server stand-in listening on 127.0.0.1:" + s.port());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Map<String, String> p = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			for (JsonElement v : list("versions")) {
				if (URI.create(s((JsonObject) v, "VerPath")).getPath().equals(path)) {
					send(ex, "application/vnd.android.package-archive", ("apk " + s((JsonObject) v, "VerName") + " " + s((JsonObject) v, "VerNo")).getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			JsonObject r = answer(path, p.getOrDefault("action", ""), p);
			if (r == null) {
				ex.sendResponseHeaders(404, -1);
				ex.close();
			} else {
				send(ex, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	private JsonObject answer(String path, String action, Map<String, String> p) {
		switch (path) {
		case "/user/GetVer.ashx":
			return getVer(p);
		case "/Distribution/login.ashx":
			return login(p);
		case "/Distribution/WaterOrderList.ashx":
			if (action.equals("GetHistory")) {
				return history(p);
			} else if (action.equals("managelist")) {
				return manageList(p);
			} else if (action.equals("userlist")) {
				return statistics(p);
			}
			return orderList(p);
		case "/Distribution/ReceiveWaterOrder.ashx":
			return receive(p);
		case "/Distribution/SignWarter.ashx":
			return sign(p, action);
		case "/Distribution/GetUserList.ashx":
			return sendMen(p);
		case "/Distribution/TransferOrder.ashx":
			return transfer(p);
		case "/user/reg.ashx":
			if (action.equals("adduhis")) {
				list("uhis").add(obj("USERID", p.get("userid"), "CONTEXT", p.get("context"), "CREATEDATE", now()));
				return obj("status", "1", "msg", "ok");
			}
			return obj("status", "1", "msg", now());
		case "/Distribution/Watering.ashx":
			if (action.equals("list")) {
				return findMember(p);
			} else if (action.equals("addorder")) {
				return addOrder(p);
			}
			return null;
		case "/Distribution/GetWaterStation.ashx":
			JsonObject st = station(p.get("userId"));
			return obj("status", 1, "msg", arr(st == null ? List.of() : List.of(st)));
		case "/":
			if (action.equals("add")) {
				return addTransferRequest(p);
			} else if (action.equals("confirm")) {
				return confirmTransferRequest(p);
			}
			return null;
		case "/Distribution/MessageList.ashx":
			return action.equals("del") ? deleteMessages(p) : messages(p);
		case "/Distribution/UpdatePwd.ashx":
			return updatePassword(p);
		case "/user/timeoutreport.ashx":
			if (action.equals("IsManager")) {
				return obj("status", isManager(p.get("uid")) ? "1" : "0", "msg", isManager(p.get("uid")) ? "站长" : "配送员");
			} else if (action.equals("GetStieUser")) {
				return obj("status", "1", "ROOT", stationUsers(p.get("uid")));
			}
			return null;
		case "/good/water.ashx":
			return action.equals("pai") ? assign(p) : null;
		case "/Distribution/UserAssessment.ashx":
			return checkIn(p);
		case "/Distribution/UserAssessmentState.ashx":
			JsonObject u = user(p.get("uid"));
			return u == null ? obj("status", 0, "msg", "用户不存在") : obj("status", 1, "msg", s(u, "STATE").equals("1") ? 1 : 0);
		}
		return null;
	}

	private JsonObject getVer(Map<String, String> p) {
		List<JsonObject> l = where("versions", v -> !p.containsKey("IsPs") || s(v, "ISPS").equals(p.get("IsPs")));
		l.sort(Comparator.comparing((JsonObject v) -> v.get("VerNo").getAsInt()).reversed());
		return obj("status", "1", "msg", arr(l));
	}

	private JsonObject login(Map<String, String> p) {
		JsonObject u = find("users", "U_Loginname", p.get("userName"));
		if (u == null) {
			return obj("status", 0, "msg", "用户不存在");
		} else if (!s(u, "U_Password").equals(p.get("pass"))) {
			return obj("status", 0, "msg", "密码错误");
		}
		return obj("status", 1, "msg", u);
	}

	// type 1: offered to uid, 3: carried by uid, 4: done or cancelled; newest first (the later record first on a tie), one page
	private JsonObject orderList(Map<String, String> p) {
		String type = p.getOrDefault("type", "");
		List<String> phases = type.equals("1") ? List.of("Order_15") : type.equals("3") ? List.of("Order_6")
				: type.equals("4") ? List.of("Order_9", "Order_7", "Order_13") : List.of();
		List<JsonObject> l = where("orders", o -> s(o, "TRANSPORTER").equals(p.get("uid")) && phases.contains(s(o, "CURRENTPHASE")));
		String key = type.equals("4") ? "LASTUPDATEDATE" : "CREATEDATE";
		Collections.reverse(l);
		l.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
		return obj("status", "1", "msg", page(l, p.get("pageindex")));
	}

	private JsonObject history(Map<String, String> p) {
		List<JsonObject> l = where("history", h -> s(h, "ORDERCODE").equals(p.get("ORDERCODE")));
		Collections.reverse(l);
		l.sort(Comparator.comparing((JsonObject h) -> s(h, "CREATEDATE")).reversed());
		return obj("status", "1", "ROOT", arr(l));
	}

	private JsonObject receive(Map<String, String> p) {
		JsonObject o = find("orders", "ORDERCODE", p.get("OrderCode"));
		if (o == null || !s(o, "CURRENTPHASE").equals("Order_15") || !s(o, "TRANSPORTER").equals(p.get("uid"))) {
			return obj("status", "0", "msg", "订单已被接收或不存在");
		}
		move(o, p.get("uid"), "Order_6", "接收订单", "接收了订单");
		return obj("status", "1", "msg", "接单成功");
	}

	// signgoods: goods and return orders; signwater: water orders
	private JsonObject sign(Map<String, String> p, String action) {
		JsonObject o = find("orders", "ORDERCODE", p.get("ORDERCODE"));
		if (o == null || !s(o, "CURRENTPHASE").equals("Order_6") || !s(o, "TRANSPORTER").equals(p.get("uid"))
				|| s(o, "ORDERTYPE").equals("订水订单") != action.equals("signwater")) {
			return obj("status", "0", "msg", "订单不能签收");
		}
		move(o, p.get("uid"), "Order_9", "签收订单", "签收了订单");
		return obj("status", "1", "msg", "签收成功");
	}

	private JsonObject sendMen(Map<String, String> p) {
		JsonObject st = station(p.get("uid"));
		JsonArray a = new JsonArray();
		for (JsonObject u : st == null ? List.<JsonObject>of() : couriers(st)) {
			if (!s(u, "U_Userid").equals(p.get("uid"))) {
				a.add(obj("RN", String.valueOf(a.size() + 1), "U_CN_NAME", s(u, "U_Cn_Name"), "U_USERID", s(u, "U_Userid")));
			}
		}
		return obj("status", "1", "msg", a);
	}

	private JsonObject transfer(Map<String, String> p) {
		JsonObject o = find("orders", "ORDERCODE", p.get("OrderCode"));
		JsonObject st = station(p.get("auid"));
		JsonObject b = user(p.get("buid"));
		if (o == null || !s(o, "CURRENTPHASE").equals("Order_6") || !s(o, "TRANSPORTER").equals(p.get("auid"))) {
			return obj("status", "0", "mag", "该订单不在您的派送中");
		} else if (st == null || b == null || !s(b, "STATIONID").equals(s(st, "ID")) || s(b, "U_Userid").equals(p.get("auid"))) {
			return obj("status", "0", "mag", "只能转给本站其他派送员");
		}
		o.addProperty("TRANSPORTER", s(b, "U_Userid"));
		move(o, p.get("auid"), "Order_6", "转单", "转给" + s(b, "U_Cn_Name"));
		return obj("status", "1", "msg", "转单成功");
	}

	// the customer whose phone or account is the keyword, with the water types, its addresses and tickets
	private JsonObject findMember(Map<String, String> p) {
		String kw = p.getOrDefault("Keywords", "");
		List<JsonObject> m = where("members", o -> kw.equals(s(o, "PHONE")) || kw.equals(s(o, "LOGINNAME")));
		String id = m.isEmpty() ? null : s(m.get(0), "ID");
		return obj("status", "1", "msg", arr(m), "msg1", m.isEmpty() ? new JsonArray() : list("waterTypes"),
				"msg2", arr(where("addresses", a -> s(a, "MEMBERID").equals(id))), "msg3", arr(where("tickets", t -> s(t, "MEMBERID").equals(id))));
	}

	private JsonObject addOrder(Map<String, String> p) {
		JsonObject m = find("members", "ID", p.get("uid"));
		JsonObject a = find("addresses", "ID", p.get("addressid"));
		JsonObject w = find("waterTypes", "CID", p.get("WaterID"));
		JsonObject c = user(p.get("Transporter"));
		int num = p.getOrDefault("num", "").matches("\\d+") ? Integer.parseInt(p.get("num")) : 0;
		if (m == null || a == null || w == null || c == null || num < 1 || !s(a, "MEMBERID").equals(s(m, "ID"))) {
			return obj("status", "0", "msg", "下单信息有误");
		}
		if ("1".equals(p.get("type"))) {
			List<JsonObject> t = where("tickets", x -> s(x, "MEMBERID").equals(s(m, "ID")) && s(x, "CID").equals(p.get("WaterVoteID")));
			if (t.isEmpty() || Integer.parseInt(s(t.get(0), "NUM")) < num) {
				return obj("status", "0", "msg", "水票不足");
			}
			t.get(0).addProperty("NUM", String.valueOf(Integer.parseInt(s(t.get(0), "NUM")) - num));
		}
		String id = String.valueOf(list("orders").size() + 1);
		String now = now();
		JsonObject o = obj("ID", id, "ORDERCODE", "DS" + now.replaceAll("\\D", "") + id, "ORDERTYPE", "订水订单", "CURRENTPHASE", "Order_6",
				"TRANSPORTER", s(c, "U_Userid"), "MEMBERID", s(m, "ID"), "CONTACT", s(a, "CONSIGNEE"), "CONTACTPHONE", s(a, "PHONE"),
				"CONTACTPHONE2", "", "LOGINID", s(m, "LOGINNAME"), "ADDRESS", s(a, "CITYNAME") + s(a, "DISNAME") + s(a, "SITE"),
				"COMNAME", s(w, "COMNAME"), "CNUMBER", String.valueOf(num), "REMARK", "", "ISKHYY", "0", "ISSHOW", "1",
				"REPORTSTARTTIME", "", "REPORTENDTIME", "", "PAYMENTTYPE", p.get("type"), "ISBUCKET", p.getOrDefault("isbucket", ""),
				"OLDORDERCODE", "", "WATERTICKETID", p.getOrDefault("WaterVoteID", ""), "WATERTICKETNUM", p.getOrDefault("TicketNum", "0"),
				"COMMODITYTOTAL", p.getOrDefault("price", ""), "CREATEDATE", now, "LASTUPDATEDATE", now);
		list("orders").add(o);
		log(o, s(c, "U_Userid"), "代客下单", "为客户下单");
		return obj("status", "1", "msg", "下单成功");
	}

	// keeps FaQiDiaoBoActivity's transfer request: its counts, waterStationId, djrq and userId
	private JsonObject addTransferRequest(Map<String, String> p) {
		JsonObject t = new JsonObject();
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!e.getKey().equals("action")) {
				t.addProperty(e.getKey(), e.getValue());
			}
		}
		t.addProperty("ID", String.valueOf(list("transfers").size() + 1));
		t.addProperty("CARNUM", "");
		t.addProperty("CREATEDATE", now());
		list("transfers").add(t);
		return obj("status", 1, "msg", s(t, "ID"));
	}

	// puts the car number (carnum) on the latest transfer request of userId
	private JsonObject confirmTransferRequest(Map<String, String> p) {
		List<JsonObject> l = where("transfers", t -> s(t, "userId").equals(p.get("userId")));
		if (l.isEmpty()) {
			return obj("status", 0, "msg", "没有调拨单");
		}
		JsonObject t = l.get(l.size() - 1);
		t.addProperty("CARNUM", p.getOrDefault("carnum", ""));
		return obj("status", 1, "msg", s(t, "ID"));
	}

	private JsonObject messages(Map<String, String> p) {
		String type = p.getOrDefault("type", "");
		return obj("status", 1, "msg", arr(where("messages", m -> s(m, "USERID").equals(p.get("ID")) && (type.isEmpty() || s(m, "TYPE").equals(type)))));
	}

	private JsonObject deleteMessages(Map<String, String> p) {
		List<String> ids = Arrays.asList(p.getOrDefault("ID", "").split(","));
		JsonArray a = list("messages");
		int n = 0;
		for (int i = a.size() - 1; i >= 0; i--) {
			JsonObject m = a.get(i).getAsJsonObject();
			if (s(m, "USERID").equals(p.get("uid")) && ids.contains(s(m, "ID"))) {
				a.remove(i);
				n++;
			}
		}
		return obj("status", n, "msg", "删除" + n + "条");
	}

	private JsonObject updatePassword(Map<String, String> p) {
		JsonObject u = user(p.get("uid"));
		if (u == null || !s(u, "U_Password").equals(p.get("oldpass"))) {
			return obj("status", 0, "msg", "原密码错误");
		}
		u.addProperty("U_Password", p.get("pass"));
		return obj("status", 1, "msg", "修改成功");
	}

	// the manager's couriers with the orders they carry, the overtime (ORDEROPERATION5) and hurried (ORDEROPERATION3) ones
	private JsonObject manageList(Map<String, String> p) {
		if (!isManager(p.get("uid"))) {
			return obj("status", "0", "msg", "您没有权限");
		}
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject u : couriers(station(p.get("uid")))) {
			String id = s(u, "U_Userid");
			List<JsonObject> held = where("orders", o -> s(o, "TRANSPORTER").equals(id) && s(o, "CURRENTPHASE").equals("Order_6"));
			l.add(obj("U_USERID", id, "U_CN_NAME", s(u, "U_Cn_Name"), "U_LOGINNAME", s(u, "U_Loginname"), "CURRENTSTATE", s(u, "STATE"),
					"ORDERNUM", String.valueOf(held.size()),
					"TIMEOUTNUM", String.valueOf(held.stream().filter(o -> s(o, "ORDEROPERATION5").equals("1")).count()),
					"CUINUM", String.valueOf(held.stream().filter(o -> s(o, "ORDEROPERATION3").equals("1")).count())));
		}
		return obj("status", "1", "msg", page(l, p.get("pageindex")));
	}

	// DataActivity's figures, summed from uid's orders done between time1 and time2 (yyyy-MM-dd):
	// DZP from PAYMENTTYPE 1 (HDP gift tickets per goods, the rest bought), ZZP from 2, DH from the rest;
	// MSG: those whose delivery (CREATEDATE to LASTUPDATEDATE) took over overtimeMinutes, CREATETIME being the time done
	private JsonObject statistics(Map<String, String> p) {
		String uid = p.get("uid"), t1 = p.getOrDefault("time1", ""), t2 = p.getOrDefault("time2", "");
		JsonObject u = user(uid);
		if (u == null) {
			return obj("status", "0", "msg", "用户不存在");
		}
		JsonObject st = station(uid);
		JsonObject manager = st == null ? null : user(s(st, "MANAGER"));
		int limit = data.get("overtimeMinutes").getAsInt();
		int[] orders = new int[3], goods = new int[3];
		int gift = 0, bought = 0, paper = 0;
		List<Map<String, int[]>> byGoods = List.of(new LinkedHashMap<String, int[]>(), new LinkedHashMap<String, int[]>(), new LinkedHashMap<String, int[]>());
		BigDecimal[] buckets = new BigDecimal[BUCKETS.length];
		Arrays.fill(buckets, BigDecimal.ZERO);
		JsonArray timeout = new JsonArray();
		for (JsonObject o : where("orders", o -> s(o, "TRANSPORTER").equals(uid) && (s(o, "CURRENTPHASE").equals("Order_9") || s(o, "CURRENTPHASE").equals("Order_7"))
				&& s(o, "LASTUPDATEDATE").substring(0, 10).compareTo(t1) >= 0 && s(o, "LASTUPDATEDATE").substring(0, 10).compareTo(t2) <= 0)) {
			int k = s(o, "PAYMENTTYPE").equals("1") ? 0 : s(o, "PAYMENTTYPE").equals("2") ? 1 : 2;
			String[] names = s(o, "COMNAME").split(","), nums = s(o, "CNUMBER").split(","), hdp = s(o, "HDP").split(",");
			int total = 0, orderGift = 0;
			for (int i = 0; i < names.length; i++) {
				int n = Integer.parseInt(nums[i]), h = k == 0 && i < hdp.length && !hdp[i].isEmpty() ? Integer.parseInt(hdp[i]) : 0;
				int[] g = byGoods.get(k).computeIfAbsent(names[i], x -> new int[3]);
				g[0] += n;
				g[1] += h;
				g[2] += n - h;
				total += n;
				orderGift += h;
			}
			orders[k]++;
			goods[k] += total;
			if (k == 0) {
				gift += orderGift;
				bought += total - orderGift;
			} else if (k == 1) {
				paper += Integer.parseInt(s(o, "WATERTICKETNUM").isEmpty() ? "0" : s(o, "WATERTICKETNUM"));
			}
			for (int j = 0; j < BUCKETS.length; j++) {
				buckets[j] = buckets[j].add(num(o, BUCKETS[j]));
			}
			long minutes = Duration.between(time(s(o, "CREATEDATE")), time(s(o, "LASTUPDATEDATE"))).toMinutes();
			if (minutes > limit) {
				JsonObject t = obj("ORDERCODE", s(o, "ORDERCODE"), "CREATEDATE", s(o, "CREATEDATE"), "CREATETIME", s(o, "LASTUPDATEDATE"),
						"PSTIME", minutes + "分钟", "CNUMBER", String.valueOf(total), "PHONE", s(o, "CONTACTPHONE"),
						"U_CN_NAME", s(u, "U_Cn_Name"), "U_LOGINNAME", s(u, "U_Loginname"), "MANAGER", manager == null ? "" : s(manager, "U_Cn_Name"),
						"HDP", String.valueOf(orderGift), "ZCP", String.valueOf(k == 0 ? total - orderGift : 0));
				for (String b : BUCKETS) {
					t.addProperty(b, num(o, b).toPlainString());
				}
				timeout.add(t);
			}
		}
		JsonObject r = obj("status", "1", "DZPDD", orders[0], "DZPFHL", goods[0], "SDZZPSL", gift, "SDZPSL", bought,
				"ZZPDD", orders[1], "ZZPFHL", goods[1], "SZZPSL", paper, "SXJSL", goods[1] - paper, "DHDD", orders[2], "SDHSSL", goods[2],
				"DZPSSL", goodsList(byGoods.get(0), true), "ZZPSSL", goodsList(byGoods.get(1), false), "DHSSL", goodsList(byGoods.get(2), false), "MSG", timeout);
		String[] keys = { "YTSL", "YTJE", "TTSL", "STSL", "ZTSL", "LTSL", "HTSL", "PTSL" };
		for (int j = 0; j < keys.length; j++) {
			r.addProperty(keys[j], buckets[j].toPlainString());
		}
		return r;
	}

	private JsonArray goodsList(Map<String, int[]> m, boolean tickets) {
		JsonArray a = new JsonArray();
		for (Map.Entry<String, int[]> e : m.entrySet()) {
			JsonObject g = obj("COMNAME", e.getKey(), "CNUMBER", String.valueOf(e.getValue()[0]));
			if (tickets) {
				g.addProperty("HDP", String.valueOf(e.getValue()[1]));
				g.addProperty("ZCP", String.valueOf(e.getValue()[2]));
			}
			a.add(g);
		}
		return a;
	}

	// a manager offers an order of his station to one of its couriers
	private JsonObject assign(Map<String, String> p) {
		JsonObject o = find("orders", "ORDERCODE", p.get("ordercode"));
		JsonObject c = user(p.get("transporterid"));
		JsonObject st = station(p.get("managerid"));
		if (!isManager(p.get("managerid")) || c == null || !s(c, "STATIONID").equals(s(st, "ID"))) {
			return obj("status", "0", "msg", "只能指派给本站派送员");
		} else if (o == null || !(s(o, "CURRENTPHASE").equals("Order_15") || s(o, "CURRENTPHASE").equals("Order_6"))) {
			return obj("status", "0", "msg", "订单不能指派");
		}
		o.addProperty("TRANSPORTER", s(c, "U_Userid"));
		o.addProperty("ORDEROPERATION4", "1");
		move(o, p.get("managerid"), "Order_15", "指派", "指派给" + p.getOrDefault("transportername", s(c, "U_Cn_Name")));
		return obj("status", "1", "msg", "指派成功");
	}

	// sets the check-in state of uid (comma-joined from the manager's screen, each one of managerid's couriers)
	private JsonObject checkIn(Map<String, String> p) {
		String manager = p.get("managerid");
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (String id : p.getOrDefault("uid", "").split(",")) {
			JsonObject u = user(id);
			if (u == null || manager != null && (!isManager(manager) || !s(u, "STATIONID").equals(s(station(manager), "ID")))) {
				return obj("status", 0, "msg", "操作失败");
			}
			l.add(u);
		}
		for (JsonObject u : l) {
			u.addProperty("STATE", p.get("state"));
		}
		return obj("status", 1, "msg", "1".equals(p.get("state")) ? "签到成功" : "签退成功");
	}

	private JsonArray stationUsers(String uid) {
		JsonArray a = new JsonArray();
		if (isManager(uid)) {
			for (JsonObject u : couriers(station(uid))) {
				a.add(obj("U_CN_NAME", s(u, "U_Cn_Name"), "U_LOGINNAME", s(u, "U_Loginname"), "U_USERID", s(u, "U_Userid")));
			}
		}
		return a;
	}

	private void move(JsonObject o, String uid, String phase, String operation, String remark) {
		o.addProperty("CURRENTPHASE", phase);
		o.addProperty("LASTUPDATEDATE", now());
		log(o, uid, operation, remark);
	}

	private void log(JsonObject o, String uid, String operation, String remark) {
		JsonObject u = user(uid);
		String phase = s(o, "CURRENTPHASE");
		list("history").add(obj("ID", String.valueOf(list("history").size() + 1), "ORDERCODE", s(o, "ORDERCODE"), "CREATEDATE", now(),
				"CREATEBY", uid, "LOGINNAME", u == null ? uid : s(u, "U_Cn_Name"), "OPERATIONNAME", operation, "REMARK", remark,
				"STATENAME", phase.equals("Order_15") ? "待接收" : phase.equals("Order_6") ? "待签收" : phase.equals("Order_13") ? "已取消" : "已完成"));
	}

	private JsonObject user(String id) {
		return find("users", "U_Userid", id);
	}

	private JsonObject station(String uid) {
		JsonObject u = user(uid);
		return u == null ? null : find("stations", "ID", s(u, "STATIONID"));
	}

	private boolean isManager(String uid) {
		JsonObject st = station(uid);
		return st != null && s(st, "MANAGER").equals(uid);
	}

	// the users of a station other than its manager
	private List<JsonObject> couriers(JsonObject st) {
		return where("users", u -> s(u, "STATIONID").equals(s(st, "ID")) && !s(u, "U_Userid").equals(s(st, "MANAGER")));
	}

	private JsonArray page(List<JsonObject> l, String pageindex) {
		int size = data.get("pageSize").getAsInt();
		int from = (pageindex != null && pageindex.matches("\\d+") ? Math.max(Integer.parseInt(pageindex), 1) - 1 : 0) * size;
		return arr(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
	}

	private JsonArray list(String name) {
		if (!data.has(name)) {
			data.add(name, new JsonArray());
		}
		return data.getAsJsonArray(name);
	}

	private List<JsonObject> where(String name, Predicate<JsonObject> test) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : list(name)) {
			if (test.test(e.getAsJsonObject())) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	private JsonObject find(String name, String key, String value) {
		List<JsonObject> l = where(name, o -> s(o, key).equals(value));
		return l.isEmpty() ? null : l.get(0);
	}

	private static String s(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static BigDecimal num(JsonObject o, String key) {
		return s(o, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(s(o, key));
	}

	private static JsonArray arr(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		l.forEach(a::add);
		return a;
	}

	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
					: new JsonPrimitive(v == null ? "" : v.toString()));
		}
		return o;
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static LocalDateTime time(String s) {
		return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static void parse(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
