/*
 * Runs HttpHelper against a local JDK HTTP server that counts requests and records the last one's
 * headers, query and body, then checks charset decoding, error messages, form and JSON posts, and
 * the function-code query parameter. Tests read what the handler stored, so each assert must
 * follow the call whose request it inspects.
 */
package com.zenvoria.frame.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zenvoria.frame.exception.BusinessException;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpHelperTest {

    private static HttpServer server;
    private static String base;
    /**
     * Volatile because the server's handler thread writes these and the test thread reads them.
     */
    private static volatile int requests;
    private static volatile Headers headers;
    private static volatile String query;
    private static volatile String body;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            headers = exchange.getRequestHeaders();
            query = exchange.getRequestURI().getQuery();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply is GBK-encoded, so only a GBK decode gives back the same text; a UTF-8
            // decode would garble it.
            byte[] answer = "答复".getBytes("GBK");
            // Only the path "/missing" answers 404; every other path gets 200 with the same body.
            exchange.sendResponseHeaders("/missing".equals(exchange.getRequestURI().getPath()) ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Returns the BusinessException message of a GET with a five-unit timeout, and fails the test
     * if the call succeeds or throws something else.
     */
    private static String failure(String url) {
        try {
            HttpHelper.getMsg(url, 5);
        } catch (BusinessException e) {
            return e.getMessage();
        }
        fail("no BusinessException");
        // fail always throws; this return only satisfies the compiler.
        return null;
    }

    @Test
    public void getDecodesWithTheGivenCharsetAndFailsOnErrors() throws Exception {
        assertEquals("答复", HttpHelper.getMsg(base + "/text", 5, "GBK"));
        assertTrue(failure(base + "/missing").contains("【404】"));
        int port;
        // Binding and then closing a socket yields a port that nothing listens on, so the
        // connection is refused and the helper is expected to report a network failure.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertTrue(failure("http://127.0.0.1:" + port + "/").startsWith("网络连接失败"));
    }

    @Test
    public void postMsgSendsAForm() throws Exception {
        assertEquals("答复", HttpHelper.postMsg(base + "/form", "a=1&b=2", 5, "GBK"));
        assertEquals("a=1&b=2", body);
        assertEquals("application/x-www-form-urlencoded", headers.getFirst("Content-Type"));
    }

    @Test
    public void postJSONSendsJsonWithItsHeaders() throws Exception {
        assertEquals("答复", HttpHelper.postJSON(base + "/json", JSON.parseObject("{\"k\":\"v\"}"), 5, "GBK"));
        assertEquals("{\"k\":\"v\"}", body);
        assertEquals("application/json", headers.getFirst("Accept"));
        // JDK Headers normalise key case, so "Content-type" finds the header whatever case the
        // client sent; the charset is expected to follow the one passed in.
        assertEquals("application/json; charset=GBK", headers.getFirst("Content-type"));
    }

    @Test
    public void submitFunctionAppendsItsCodeAndRejectsEmptyArguments() throws Exception {
        HttpHelper.submitFunction(base + "/a", "f1", JSON.parseObject("{}"));
        assertEquals("frameControlSubmitFunction=f1", query);
        HttpHelper.submitFunction(base + "/a?x=1", "f2", JSON.parseObject("{}"));
        // An existing query is kept and the function code is appended after "&".
        assertEquals("x=1&frameControlSubmitFunction=f2", query);

        // Both bad calls, an empty URL and a null function code, must fail with a message ending
        // "不可为空" before any request is sent, so the count stays unchanged.
        int before = requests;
        for (String[] call : new String[][] {{"", "f"}, {base + "/a", null}}) {
            try {
                HttpHelper.submitFunction(call[0], call[1], JSON.parseObject("{}"));
                fail("no BusinessException");
            } catch (BusinessException e) {
                assertTrue(e.getMessage().endsWith("不可为空"));
            }
        }
        assertEquals(before, requests);
    }
}
