// Stand-in for the app's PHP API (UserManagementInterface), which can't be had here: a small
// working replacement on the JDK's HTTP server, its state in memory for the life of the process.
// Form-encoded POSTs under Constant.BASE_URL's path; JSON answers, written by Gson, with the keys
// the app's models read. Offer apps come from apps.txt and ad unit keys from ads.txt, beside this
// file. Alone: java -cp target/classes:<gson jar> backend.Backend [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Backend {
    public static final String BASE_PATH = "/kannadadstatus/logo/Api/";

    public static class User {
        public String id, name, email, phone, password, referralId, deviceToken;
        public int point;
        public final List<String> feedback = new ArrayList<>();
        /** Each redemption as {Mobile, Rupes}. */
        public final List<String[]> redemptions = new ArrayList<>();
        public final List<String> installedApps = new ArrayList<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> apps = new LinkedHashMap<>();
    private final Properties adKeys = new Properties();
    private int lastUserId = 0;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("apps.txt")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] app = line.trim().split("\\|");
                apps.put(app[0], app);
            }
        }
        try (InputStream in = Backend.class.getResourceAsStream("ads.txt")) {
            adKeys.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH);
    }

    /** Serves on 127.0.0.1 at the given port, 0 for a free one. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
        }
        Map<String, Object> answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(BASE_PATH.length()), form);
        } catch (NumberFormatException e) {
            answer = errors(List.of("A number was expected"));
        }
        int code = answer == null ? 404 : answer.containsKey("message") ? 400 : 200;
        if (answer == null) answer = errors(List.of("Not found"));
        byte[] json = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Map<String, Object> answer(String endpoint, Map<String, String> form) {
        List<String> missing;
        User user;
        switch (endpoint) {
            case "Registration.php":
                missing = missing(form, "Name", "Email", "Phone", "Password");
                if (!missing.isEmpty()) return errors(missing);
                if (byEmail(form.get("Email")) != null) return refuse("This email is already registered");
                user = new User();
                user.id = String.valueOf(++lastUserId);
                user.name = form.get("Name");
                user.email = form.get("Email");
                user.phone = form.get("Phone");
                user.password = form.get("Password");
                user.referralId = String.format("CC%04d", lastUserId);
                user.deviceToken = form.get("Device_Token");
                users.put(user.id, user);
                return userAnswer(user, "Registration successful");
            case "Login.php":
                missing = missing(form, "Email", "Password");
                if (!missing.isEmpty()) return errors(missing);
                user = byEmail(form.get("Email"));
                if (user == null || !user.password.equals(form.get("Password"))) {
                    return refuse("Wrong email or password");
                }
                user.deviceToken = form.get("Device_Token");
                return userAnswer(user, "Login successful");
            case "Forgot.php":
                user = byEmail(form.get("Email"));
                if (user == null) return refuse("This email is not registered");
                return ok("A password reset mail is on its way to " + user.email);
            case "All_Ads_key.php":
                Map<String, Object> answer = ok("Ad keys");
                for (String network : new String[]{"Google", "Facebook"}) {
                    Map<String, Object> keys = new LinkedHashMap<>();
                    for (String slot : new String[]{"Video", "Native", "Banner", "Interstitial"}) {
                        keys.put(slot, adKeys.getProperty(network + "." + slot));
                    }
                    answer.put(network, keys);
                }
                return answer;
        }
        user = users.get(form.get("Uid"));
        if (user == null) return refuse("Unknown user");
        switch (endpoint) {
            case "Refresh_Token.php":
                user.deviceToken = form.get("Device_Token");
                return ok("Token updated");
            case "Logout.php":
                user.deviceToken = null;
                return ok("Logged out");
            case "Feedback.php":
                if (form.getOrDefault("Message", "").isEmpty()) return refuse("Please write your feedback");
                user.feedback.add(form.get("Message"));
                return ok("Thank you for your feedback");
            case "Update_Point.php":
                user.point = Integer.parseInt(form.get("Point"));
                return pointAnswer(user, "Points updated");
            case "Reding.php":
                int rupes = Integer.parseInt(form.get("Rupes"));
                if (rupes * 100 > user.point) return refuse("You don't have enough points");
                user.redemptions.add(new String[]{form.get("Mobile"), form.get("Rupes")});
                user.point -= rupes * 100;
                return pointAnswer(user, "Your request for ₹" + rupes + " to " + form.get("Mobile") + " is received");
            case "App_List.php":
                List<Object> all = new ArrayList<>();
                for (String[] app : apps.values()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", app[0]);
                    item.put("App_Name", app[1]);
                    item.put("App_url", app[2]);
                    item.put("Point", app[3]);
                    item.put("App_icon", "");
                    item.put("Status", user.installedApps.contains(app[0]));
                    all.add(item);
                }
                List<Object> installed = new ArrayList<>();
                for (int i = 0; i < user.installedApps.size(); i++) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(i + 1));
                    item.put("App_id", user.installedApps.get(i));
                    item.put("Uid", user.id);
                    installed.add(item);
                }
                Map<String, Object> list = ok("App list");
                list.put("All_List", all);
                list.put("User_App", installed);
                return list;
            case "User_app.php":
                String appId = form.get("App_id");
                if (!apps.containsKey(appId)) return refuse("Unknown app");
                if (user.installedApps.contains(appId)) return refuse("This app is already recorded");
                user.installedApps.add(appId);
                return pointAnswer(user, "App install recorded");
        }
        return null;
    }

    private User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private static List<String> missing(Map<String, String> form, String... fields) {
        List<String> missing = new ArrayList<>();
        for (String field : fields) {
            if (form.getOrDefault(field, "").isEmpty()) missing.add(field + " is required");
        }
        return missing;
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> refuse(String msg) {
        Map<String, Object> answer = ok(msg);
        answer.put("status", false);
        return answer;
    }

    private static Map<String, Object> errors(List<String> message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", false);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> pointAnswer(User user, String msg) {
        Map<String, Object> answer = ok(msg);
        answer.put("Point", String.valueOf(user.point));
        return answer;
    }

    private static Map<String, Object> userAnswer(User user, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("Name", user.name);
        data.put("Email", user.email);
        data.put("Phone", user.phone);
        data.put("Referral_ID", user.referralId);
        data.put("Point", String.valueOf(user.point));
        Map<String, Object> answer = ok(msg);
        answer.put("User", data);
        return answer;
    }
}
