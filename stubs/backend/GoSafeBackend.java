// Stand-in for the GoSafe backend, which can't be had here: takes the app's push-token sync on
// localhost:8080 and keeps the latest FCM token for each Authorization value.
// Start it with: java stubs/backend/GoSafeBackend.java
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoSafeBackend {

    private static final Pattern FCM_TOKEN = Pattern.compile("\"fcmToken\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        Map<String, String> fcmTokens = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/api/user/update", exchange -> {
            String jwt = exchange.getRequestHeaders().getFirst("Authorization");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = 401;
            if (jwt != null) {
                Matcher matcher = FCM_TOKEN.matcher(body);
                String fcmToken = matcher.find() ? matcher.group(1) : null;
                fcmTokens.put(jwt, fcmToken);
                System.out.println("FCM token for " + jwt + ": " + fcmToken);
                status = 200;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        System.out.println("GoSafe backend stand-in on http://localhost:8080/");
    }
}
