/*
 * Stand-in for the panel server behind www.framepanel.example, which can't be reached from here
 * (stubs/hosts points that name at this machine): on 127.0.0.1 port 80 it answers
 * /Adminpanel/CategoryJson.php?adz with the list in DIR/adz.json and /Adminpanel/image/NAME with
 * DIR/image/NAME.
 */
package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class PanelServer {

    public static HttpServer start(final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/Adminpanel/", exchange -> {
            URI uri = exchange.getRequestURI();
            File file = uri.getPath().startsWith("/Adminpanel/image/")
                    ? new File(dir, uri.getPath().substring("/Adminpanel/".length()))
                    : uri.getPath().equals("/Adminpanel/CategoryJson.php") && "adz".equals(uri.getQuery())
                    ? new File(dir, "adz.json") : null;
            if (file == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
