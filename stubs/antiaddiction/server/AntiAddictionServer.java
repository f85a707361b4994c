// Stand-in for the anti-addiction HTTP server that ApiService posts to: a small server on this machine.
package antiaddiction.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps users in memory and answers the form posts /u/register, /u/login, /u/auth, /u/heart,
 * /u/recharge and /u/getMonthRecharge with {"code":0,"data":{...}}, or {"code":N,"message":...}.
 * The age comes from the birth date in the ID number. A minor may play minorSeconds a day (summed
 * from the heartbeats' seconds) and recharge within the limits of the age.
 */
public class AntiAddictionServer {

    /** Every request received, as "path {params}". */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private final Map<String, User> users = new HashMap<>();
    private final int minorSeconds;
    private final HttpServer server;

    private static class User {
        String uid = UUID.randomUUID().toString(), token, username, password, day, month;
        int age = -1, played, recharged;
    }

    public AntiAddictionServer(int port, int minorSeconds) throws IOException {
        this.minorSeconds = minorSeconds;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/u/", this::handle);
        server.start();
        System.out.println("AntiAddictionServer on port " + getPort());
    }

    /** Arguments: port [seconds a minor may play a day, 3600 by default]. */
    public static void main(String[] args) throws IOException {
        new AntiAddictionServer(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 3600);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        System.out.println("AntiAddictionServer " + path + " " + p);
        requests.add(path + " " + p);
        byte[] body = answer(path, p).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> p) {
        User u = users.get(p.get("uid"));
        if (path.equals("/u/register")) {
            if (p.get("username") != null && byName(p.get("username")) != null) {
                return error(1001, "该账号已被注册");
            }
            u = new User();
            u.username = p.get("username");
            u.password = p.get("password");
            if (p.get("idcard") != null && !verify(u, p.get("idcard"))) {
                return error(1003, "身份证号码无效");
            }
            users.put(u.uid, u);
        } else if (path.equals("/u/login")) {
            u = byName(p.get("username"));
            if (u == null || !Objects.equals(u.password, p.get("password"))) {
                return error(1002, "账号或密码错误");
            }
        } else if (u == null || !u.token.equals(p.get("token"))) {
            return error(1011, "登录状态已失效，请重新登录");
        } else if (path.equals("/u/auth") && !verify(u, p.get("idcard"))) {
            return error(1003, "身份证号码无效");
        }
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.played = 0;
        }
        if (!today.substring(0, 7).equals(u.month)) {
            u.month = today.substring(0, 7);
            u.recharged = 0;
        }
        if (path.equals("/u/recharge") || path.equals("/u/getMonthRecharge")) {
            // Unverified users and those under 8 may not recharge; adults have no limit (-1).
            int single = u.age < 8 ? 0 : u.age < 16 ? 50 : u.age < 18 ? 100 : -1;
            int month = u.age < 8 ? 0 : u.age < 16 ? 200 : u.age < 18 ? 400 : -1;
            int money = path.equals("/u/recharge") ? Integer.parseInt(p.get("recharge_money")) : 0;
            if (single >= 0 && (money > single || u.recharged + money > month)) {
                return error(1020, "超出未成年人充值限额");
            }
            u.recharged += money;
            return String.format("{\"code\":0,\"data\":{\"singleRechargeLimit\":%d,\"monthRechargeLimit\":%d,"
                    + "\"monthRecharged\":%d}}", single, month, u.recharged);
        }
        if (path.equals("/u/login") || path.equals("/u/register")) {
            u.token = UUID.randomUUID().toString();
        } else if (path.equals("/u/heart")) {
            u.played += Integer.parseInt(p.get("second"));
        }
        String data = String.format("\"data\":{\"uid\":\"%s\",\"token\":\"%s\",%s\"holiday\":[]}", u.uid, u.token,
                u.age < 0 ? "" : "\"isMinor\":" + (u.age < 18) + ",");
        if (u.age >= 0 && u.age < 18 && u.played >= minorSeconds) {
            return "{\"code\":1010,\"message\":\"今日游戏时间已用完，请注意休息\"," + data + "}";
        }
        return "{\"code\":0," + data + "}";
    }

    private User byName(String username) {
        for (User u : users.values()) {
            if (username != null && username.equals(u.username)) {
                return u;
            }
        }
        return null;
    }

    /** Takes the age from the birth date (digits 7 to 14) of an 18-character ID number. */
    private static boolean verify(User u, String idcard) {
        try {
            int age = Period.between(LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                    LocalDate.now()).getYears();
            if (idcard.length() != 18 || age < 0) {
                return false;
            }
            u.age = age;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }
}
