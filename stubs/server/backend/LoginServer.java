/*
 * Stand-in for the company backend's IM log-in endpoint (JDK only), bound to 127.0.0.1.
 * Run: java stubs/server/backend/LoginServer.java [port]   (default 8080)
 * POST /elinb/openimmgmt/openimmgmt.action?frameControlSubmitFunction=loadLoginInfo with {"userID": ...}
 * answers 200 and {"sdkAppID", "accountType", "userID", "userSig"}, the userSig an HMAC of the userID under
 * a key chosen at start; an empty or missing userID gets 400; anything else 404.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LoginServer {

    private static final Pattern USER_ID = Pattern.compile("\"userID\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static HttpServer start(int port) throws Exception {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int status = 404;
            String answer = "{}";
            if ("POST".equals(exchange.getRequestMethod())
                    && "/elinb/openimmgmt/openimmgmt.action".equals(exchange.getRequestURI().getPath())
                    && query != null && Arrays.asList(query.split("&")).contains("frameControlSubmitFunction=loadLoginInfo")) {
                Matcher m = USER_ID.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                status = 400;
                if (m.find() && !m.group(1).isEmpty()) {
                    byte[] sig;
                    synchronized (mac) {
                        sig = mac.doFinal(m.group(1).getBytes(StandardCharsets.UTF_8));
                    }
                    status = 200;
                    answer = "{\"sdkAppID\":0,\"accountType\":\"0\",\"userID\":\"" + m.group(1)
                            + "\",\"userSig\":\"" + Base64.getEncoder().encodeToString(sig) + "\"}";
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("login stand-in on http://127.0.0.1:" + port);
    }
}
