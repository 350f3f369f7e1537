/*
 * STAND-IN for the game's score service (a server of the maker's, not rebuilt): a small HTTP server
 * on this machine that answers /scoreservice/facebookservice.php. Each request records its score as
 * the best so far for its mobID; screenType=3 answers with the NumberOfData best devices, highest
 * first, as both the Facebook and the Global list, each named by its mobID.
 * Start: java -cp target/game.jar scoreservice.ScoreService PORT
 */
package scoreservice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ScoreService implements HttpHandler {

    final Map<String, Integer> best = new HashMap<String, Integer>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scoreservice/facebookservice.php", new ScoreService());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("score service on port " + args[0]);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1).trim());
            }
        }
        StringBuilder body = new StringBuilder();
        synchronized (best) {
            String id = query.get("mobID");
            int score = Integer.parseInt(query.get("score"));
            if (!best.containsKey(id) || best.get(id) < score) {
                best.put(id, score);
            }
            if ("3".equals(query.get("screenType"))) {
                List<Map.Entry<String, Integer>> top = new ArrayList<Map.Entry<String, Integer>>(best.entrySet());
                top.sort((a, b) -> b.getValue() - a.getValue());
                int n = Math.min(top.size(), Integer.parseInt(query.get("NumberOfData")));
                body.append("fblist=").append(n).append("#glist=").append(n).append('#');
                for (int i = 0; i < n; i++) {
                    body.append("fbname").append(i).append('=').append(top.get(i).getKey()).append('#');
                    body.append("fbscore").append(i).append('=').append(top.get(i).getValue()).append('#');
                }
                for (int i = 0; i < n; i++) {
                    body.append("globalname").append(i).append('=').append(top.get(i).getKey()).append('#');
                    body.append("gscore").append(i).append('=').append(top.get(i).getValue()).append('#');
                }
            } else {
                body.append("ok");
            }
        }
        byte bytes[] = body.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
