// Stand-in for the app's wallpaper server, which can't be had: a small working server on the JDK's
// built-in HTTP server. The app reaches it as http://config.example/, which a hosts file given to
// the JVM (stubs/hosts, -Djdk.net.hosts.file) points at this machine.
//   POST without the category key: the configuration request. Answers
//     [{"auth":"1","result":LIST_URL}] when the posted "package" is the app's own, else auth "0".
//   POST with the category key: the image list request. Answers
//     [{"error":"false"},{"images":"[{\"icon_url\":…,\"img_url\":…},…]"}] with one entry a file of
//     the folder, or error "true" when the package is not the app's own or the folder is missing.
//   GET /images/NAME: the bytes of that file of the folder.
// Run alone: java wallpaperserver.WallpaperServer FOLDER [PORT] [PACKAGE]
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WallpaperServer implements HttpHandler {
    static final String CATEGORY_KEY = "category_id";

    private final File folder;
    private final String appPackage;
    private final HttpServer server;

    public WallpaperServer(File folder, int port, String appPackage) throws IOException {
        this.folder = folder;
        this.appPackage = appPackage;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        String appPackage = args.length > 2 ? args[2] : "dordador.flowers.livewallpaper";
        new WallpaperServer(new File(args[0]), port, appPackage);
        System.out.println("wallpaper server on 127.0.0.1:" + port + " serving " + args[0]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/images/")) {
            File file = new File(folder, path.substring("/images/".length()));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        boolean own = appPackage.equals(params.get("package"));
        String answer;
        if (!params.containsKey(CATEGORY_KEY)) {
            answer = "[{\"auth\":\"" + (own ? "1" : "0") + "\",\"result\":" + quote(base + "/list.aspx") + "}]";
        } else if (own && folder.isDirectory()) {
            StringBuilder images = new StringBuilder("[");
            File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);
            for (File file : files) {
                String url = base + "/images/" + file.getName();
                images.append(images.length() > 1 ? "," : "")
                        .append("{\"icon_url\":").append(quote(url)).append(",\"img_url\":").append(quote(url)).append('}');
            }
            answer = "[{\"error\":\"false\"},{\"images\":" + quote(images.append(']').toString()) + "}]";
        } else {
            answer = "[{\"error\":\"true\"},{\"images\":\"[]\"}]";
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A JSON string literal. */
    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\');
            }
            out.append(c);
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}
