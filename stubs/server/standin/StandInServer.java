// Stand-in for the game's web servers that the app names (chest API, jsonBlob, random-deck API and
// its card images, chest images): one server on ports 80 and 443 of this machine, reached under
// their own names through the hosts file stubs/hosts, with the stand-in key store stubs/standin.p12.
// It serves what its data folder holds: <host><path>.json as it is (404 when there is none), for
// /api/random-deck 8 distinct cards picked at random from cards.json, and for an image path (one
// that ends in .png or lies under /download/) a small PNG of one colour.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final ObjectMapper mapper = new ObjectMapper();

    private static boolean started;

    public static synchronized void start(File data) throws Exception {
        if (started) {
            return;
        }
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(data.getParentFile(), "standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {HttpServer.create(new InetSocketAddress(80), 0), https}) {
            server.createContext("/", exchange -> serve(exchange, data));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        started = true;
    }

    private static void serve(HttpExchange exchange, File data) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        File file = new File(data, host + path + ".json");
        String type = "application/json";
        int status = 200;
        byte[] body;
        if (path.endsWith(".png") || path.startsWith("/download/")) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(path.hashCode()));
            graphics.fillRect(0, 0, 32, 32);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else if (path.equals("/api/random-deck")) {
            List<JsonNode> cards = new ArrayList<>();
            mapper.readTree(new File(data, "cards.json")).forEach(cards::add);
            Collections.shuffle(cards);
            body = mapper.writeValueAsBytes(cards.subList(0, 8));
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            body = "Not found".getBytes();
            type = "text/plain";
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
