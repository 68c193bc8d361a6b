package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shop's API server (http://203.0.113.10:8080/api/...), which can't be had here.
 * It answers each /api/Name that the app posts to from stubs/shop.json and from the request:
 * products, the home page's lists and ads, users with their tokens, addresses and orders, kept in
 * memory while it runs. Calls about a user need that user's userId and the token from AppUserLogin.
 */
public class ApiServer {
	private static final int DAY = 24 * 60 * 60;
	private final JsonObject data;
	private final Map<String, String> tokens = new HashMap<>();
	private final HttpServer server;
	private int next = 100;

	public ApiServer(int port) throws IOException {
		try (FileReader reader = new FileReader("stubs/shop.json", StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/", this::handle);
		server.start();
	}

	/** What the app's feipiao.api setting is to be for this server. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		JsonObject answer = answer(exchange.getRequestURI().getPath().substring("/api/".length()), form);
		byte[] out = new Gson().toJson(answer == null ? message(false, "没有这个接口") : answer)
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(out);
		}
	}

	private JsonObject answer(String name, Map<String, String> form) {
		switch (name) {
		case "AppIndexMain":
			JsonObject index = new JsonObject();
			for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("index").entrySet()) {
				JsonArray products = new JsonArray();
				for (JsonElement id : list.getValue().getAsJsonArray()) {
					JsonObject product = product(id.getAsString()).deepCopy();
					product.add("goods_name", product.remove("group_name"));
					products.add(product);
				}
				index.add(list.getKey(), products);
			}
			return index;
		case "AppIndexAd":
			return with(new JsonObject(), "adInfo", data.get("adInfo"));
		case "AppProductSearch":
			String keyword = form.getOrDefault("keyword", "");
			JsonArray found = new JsonArray();
			for (JsonElement product : data.getAsJsonArray("products")) {
				JsonObject p = product.getAsJsonObject();
				if (!keyword.isEmpty() && (text(p, "group_name").contains(keyword) || text(p, "tags").contains(keyword))) {
					found.add(p);
				}
			}
			return with(new JsonObject(), "productList", found);
		case "AppUserLogin":
			for (JsonElement user : data.getAsJsonArray("users")) {
				JsonObject u = user.getAsJsonObject();
				if (text(u, "userName").equals(form.get("userName")) && text(u, "password").equals(form.get("password"))) {
					String token = UUID.randomUUID().toString();
					tokens.put(token, text(u, "userId"));
					JsonObject answer = message(true, "登录成功！");
					answer.addProperty("userId", text(u, "userId"));
					answer.addProperty("userName", text(u, "userName"));
					answer.addProperty("token", token);
					return answer;
				}
			}
			return message(false, "用户名或密码错误");
		case "AppOrderCreate":
			// The order's fields, the user's id and token among them, come as one JSON text.
			for (Map.Entry<String, JsonElement> field : JsonParser.parseString(form.getOrDefault("orderParamInfo", "{}"))
					.getAsJsonObject().entrySet()) {
				form.put(field.getKey(), field.getValue().getAsString());
			}
			break;
		default:
			break;
		}
		JsonObject user = null;
		for (JsonElement u : data.getAsJsonArray("users")) {
			String userId = text(u.getAsJsonObject(), "userId");
			if (userId.equals(form.get("userId")) && userId.equals(tokens.get(form.get("token")))) {
				user = u.getAsJsonObject();
			}
		}
		if (user == null) {
			return message(false, "请重新登录");
		}
		JsonArray addresses = user.getAsJsonArray("addresses");
		JsonArray orders = user.getAsJsonArray("orders");
		switch (name) {
		case "AppUserInfo":
		case "AppUserUpdate":
			JsonObject info = message(true, "AppUserInfo".equals(name) ? "" : "保存成功！");
			for (String field : new String[] { "name", "email", "mobile" }) {
				if (form.containsKey(field) && name.equals("AppUserUpdate")) {
					user.addProperty(field, form.get(field));
				}
				info.addProperty(field, text(user, field));
			}
			return info;
		case "AppUserAddrGet":
			return with(message(true, ""), "userAddrInfo", addresses);
		case "AppUserAddrAdd":
			JsonObject address = new JsonObject();
			address.addProperty("addrId", String.valueOf(next++));
			addresses.add(address);
			return fill(address, form, "添加地址成功！");
		case "AppUserAddrUpdate":
			JsonObject old = find(addresses, "addrId", form.get("addrId"));
			if (old == null) {
				return message(false, "地址不存在");
			}
			if ("true".equals(form.get("deleteFlag"))) {
				addresses.remove(old);
				return message(true, "删除地址成功！");
			}
			return fill(old, form, "修改地址成功！");
		case "AppOrderCreate":
			JsonObject product = product(form.get("productId"));
			int num = form.getOrDefault("goodsNum", "").matches("[1-9][0-9]{0,3}") ? Integer.parseInt(form.get("goodsNum")) : 0;
			if (product == null || num == 0) {
				return message(false, product == null ? "产品不存在" : "购买数量不对");
			}
			long now = System.currentTimeMillis() / 1000;
			JsonObject order = new JsonObject();
			order.addProperty("orderId", String.valueOf(next++));
			order.addProperty("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now * 1000)) + next);
			order.addProperty("productId", text(product, "group_id"));
			order.addProperty("productName", text(product, "group_name"));
			order.addProperty("productPrice", text(product, "shop_price"));
			order.addProperty("num", String.valueOf(num));
			order.addProperty("orderTime", String.valueOf(now));
			order.addProperty("expire", String.valueOf(now + 7 * DAY));
			for (String status : new String[] { "orderStatus", "payStatus", "sendCode" }) {
				order.addProperty(status, "0");
			}
			orders.add(order);
			return with(message(true, "创建订单成功！"), "orderInfoModel", order);
		case "AppOrderGetList":
			return with(message(true, ""), "orderList", orders);
		case "AppOrderGetInfo":
		case "AppOrderCancel":
			JsonObject found = find(orders, "orderId", form.get("orderId"));
			if (found == null) {
				return message(false, "订单不存在");
			}
			if (name.equals("AppOrderGetInfo")) {
				return with(message(true, ""), "orderInfoModel", found);
			}
			// Only an order that is neither paid nor cancelled yet can be cancelled.
			if (!text(found, "payStatus").equals("0") || !text(found, "orderStatus").matches("[01]")) {
				return message(false, "该订单不能取消");
			}
			found.addProperty("orderStatus", "2");
			return message(true, "取消订单成功！");
		default:
			return null;
		}
	}

	private JsonObject product(String id) {
		return find(data.getAsJsonArray("products"), "group_id", id);
	}

	private static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement element : array) {
			if (text(element.getAsJsonObject(), key).equals(value)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject fill(JsonObject address, Map<String, String> form, String message) {
		for (String field : new String[] { "name", "mobile", "email", "addr" }) {
			address.addProperty(field, form.getOrDefault(field, ""));
		}
		return message(true, message);
	}

	private static String text(JsonObject object, String key) {
		return object.has(key) ? object.get(key).getAsString() : "";
	}

	private static JsonObject message(boolean success, String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", success ? "0" : "1");
		answer.addProperty("isSuccess", String.valueOf(success));
		answer.addProperty("message", message);
		return answer;
	}

	private static JsonObject with(JsonObject object, String key, JsonElement value) {
		object.add(key, value);
		return object;
	}
}
