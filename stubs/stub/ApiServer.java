/*
 * Stand-in for the app's API server, which is not to be had here: a small HTTP server on loopback
 * holding one account, loaded from a seed JSON file, answering each endpoint of ApiService by
 * doing it. Each answer is a JSON object with code 0, or an error's code and msg.
 * Alone: java -cp <classes and gson> stub.ApiServer <port> <seed.json>
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class ApiServer {
    private static final int PAGE_SIZE = 20;
    /** The account's state: the seed, changed by each request. Reports and bindings land here too. */
    public final JsonObject db;
    private final HttpServer http;

    private ApiServer(int port, String seedFile) throws IOException {
        db = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static ApiServer start(int port, String seedFile) throws IOException {
        ApiServer server = new ApiServer(port, seedFile);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("API stand-in on 127.0.0.1:" + args[0]);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        Scanner request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        params.putAll(parse(request.hasNext() ? request.next() : ""));
        JsonObject answer;
        synchronized (db) {
            try {
                answer = answer(exchange.getRequestURI().getPath(), params);
                answer.addProperty("code", 0);
            } catch (IllegalArgumentException e) {
                answer = new JsonObject();
                answer.addProperty("code", 400);
                answer.addProperty("msg", e.getMessage());
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        JsonObject user = db.getAsJsonObject("user");
        JsonArray pupils = db.getAsJsonArray("pupils");
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/wallet/index":
                copy(answer, "user", "rankAlert", "withdrawNewStatus", "inviteNewStatus");
                break;
            case "/mall/redirect":
                answer.add("url", db.get("mallUrl"));
                break;
            case "/user/wechatLogin":
                user.addProperty("isVisitor", false);
                user.addProperty("nickname", required(params, "name"));
                user.addProperty("avatar", params.get("iconurl"));
                user.add("wechat", wechat(params));
                break;
            case "/user/bindWechat":
                user.addProperty("realName", params.get("name"));
                user.add("wechat", wechat(params));
                break;
            case "/user/updateName":
                user.addProperty("realName", required(params, "name"));
                break;
            case "/report":
                db.getAsJsonArray("reports").add(new Gson().toJsonTree(params));
                break;
            case "/invite":
                copy(answer, "inviteStyle", "redPacketUrl", "getCoin", "sharedNum", "sharedAwardCoin",
                        "registerAwardCoin", "punishCoin", "usedInviteCode", "share");
                answer.addProperty("invitePeople", String.valueOf(pupils.size()));
                break;
            case "/invite/header":
                copy(answer, "share", "inviteReward", "usedInviteCode", "masterList");
                answer.add("invitation", user.get("invitation"));
                answer.addProperty("pupilNum", pupils.size());
                break;
            case "/invite/do":
                fillCode(required(params, "code"), user);
                answer.addProperty("msg", "Invitation code accepted: " + db.get("inviteReward").getAsString() + " yuan is yours");
                break;
            case "/invite/introduce":
                copy(answer, "inviteReward", "regular", "completeTerm");
                break;
            case "/invite/pupils":
                int page = Integer.parseInt(required(params, "page"));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, pupils.size()); i++) {
                    list.add(pupils.get(i));
                }
                answer.addProperty("pupilNum", pupils.size());
                answer.add("pupilList", list);
                break;
            case "/invite/share":
                int award = db.get("sharedAwardCoin").getAsInt();
                db.addProperty("sharedNum", db.get("sharedNum").getAsInt() + 1);
                db.addProperty("getCoin", db.get("getCoin").getAsInt() + award);
                user.addProperty("coin", user.get("coin").getAsInt() + award);
                answer.addProperty("msg", "Shared to " + required(params, "platform") + ": +" + award + " tokens");
                break;
            default:
                throw new IllegalArgumentException("no endpoint " + path);
        }
        return answer;
    }

    /** A code is good once, when it is another account's. */
    private void fillCode(String code, JsonObject user) {
        if (db.get("usedInviteCode").getAsInt() == 1) {
            throw new IllegalArgumentException("An invitation code is filled already");
        }
        if (code.equalsIgnoreCase(user.get("invitation").getAsString())) {
            throw new IllegalArgumentException("Your own invitation code can't be filled");
        }
        for (JsonElement known : db.getAsJsonArray("otherCodes")) {
            if (known.getAsString().equalsIgnoreCase(code)) {
                db.addProperty("usedInviteCode", 1);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown invitation code " + code);
    }

    private JsonObject wechat(Map<String, String> params) {
        JsonObject wechat = new JsonObject();
        wechat.addProperty("openid", required(params, "openid"));
        for (String key : new String[]{"unionid", "gender", "iconurl", "name", "wechatName"}) {
            wechat.addProperty(key, params.get(key));
        }
        return wechat;
    }

    private void copy(JsonObject answer, String... keys) {
        for (String key : keys) {
            answer.add(key, db.get(key));
        }
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(key + " is missing");
        }
        return value;
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
