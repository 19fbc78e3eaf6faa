/*
 * Answers HTTP requests of any method on one localhost port from the JSON arrays in stubs/server,
 * each sent wrapped in a data object; category requests keep the images whose category equals the
 * last path segment, named files under files/ are sent labelled image/png, and any other path gets
 * 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the two servers the app names, the app-list host and the pixel image API, on one
 * port of this machine. It answers from the data files beside it: GET .../apps (apps.json),
 * .../images (images.json), .../images/category/N (the images whose category is N) and
 * .../files/NAME (an image file of files/). Start: java server.StandInServer PORT
 */
public class StandInServer {

    private static final File DIR = new File("stubs/server");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("stand-in server on http://localhost:" + args[0] + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String[] parts = path.split("/");
                String last = parts[parts.length - 1];
                byte[] body = null;
                if (path.endsWith("/apps")) {
                    body = data(read("apps.json"));
                } else if (path.endsWith("/images")) {
                    body = data(read("images.json"));
                } else if (path.contains("/images/category/")) {
                    JsonArray images = new JsonArray();
                    for (JsonElement image : read("images.json")) {
                        if (image.getAsJsonObject().get("category").getAsString().equals(last)) {
                            images.add(image);
                        }
                    }
                    body = data(images);
                } else if (path.contains("/files/") && new File(DIR, "files/" + last).isFile()) {
                    body = Files.readAllBytes(new File(DIR, "files/" + last).toPath());
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                }
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static JsonArray read(String name) throws IOException {
        try (FileReader reader = new FileReader(new File(DIR, name))) {
            return new JsonParser().parse(reader).getAsJsonArray();
        }
    }

    private static byte[] data(JsonArray list) {
        JsonObject response = new JsonObject();
        response.add("data", list);
        return response.toString().getBytes(StandardCharsets.UTF_8);
    }
}
