/*
 * Stand-in for the game's save server, which is not part of this project: a plain HTTP server
 * on the JDK's com.sun.net.httpserver that serves the applet's files and keeps the saves in one
 * folder. Run it with: java stubs/SaveServer.java <port> <folder>
 *
 * GET  /heroes/<file>        answers <folder>/<file> (the jar, the JNLP, the saves), or 404.
 * POST /heroes/writef.php    takes the form "name=...&save=..." (each value URL-encoded) and
 *                            writes the save to <folder>/<name>.sav.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SaveServer {
	private static Path folder;

	public static void main(String[] args) throws IOException {
		folder = Paths.get(args[1]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/heroes/", SaveServer::handle);
		server.start();
		System.out.println("Serveur de sauvegarde sur le port " + args[0] + ", dossier " + folder);
	}

	private static void handle(HttpExchange ex) throws IOException {
		String file = ex.getRequestURI().getPath().substring("/heroes/".length());
		if (ex.getRequestMethod().equals("POST") && file.equals("writef.php")) {
			String name = null, save = null;
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				if (pair.startsWith("name="))
					name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
				else if (pair.startsWith("save="))
					save = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
			if (name == null || save == null || name.isEmpty() || name.contains("/") || name.contains("\\")
					|| name.startsWith(".")) {
				answer(ex, 400, "Sauvegarde refusee".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Files.write(folder.resolve(name + ".sav"), save.getBytes(StandardCharsets.UTF_8));
			answer(ex, 200, "OK".getBytes(StandardCharsets.UTF_8));
		} else if (!ex.getRequestMethod().equals("POST") && !file.contains("/") && !file.startsWith(".")
				&& Files.isRegularFile(folder.resolve(file))) {
			if (file.endsWith(".jnlp"))
				ex.getResponseHeaders().set("Content-Type", "application/x-java-jnlp-file");
			answer(ex, 200, Files.readAllBytes(folder.resolve(file)));
		} else {
			answer(ex, 404, "Introuvable".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (!head)
				out.write(body);
		}
	}
}
