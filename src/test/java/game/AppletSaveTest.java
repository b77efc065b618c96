/*
 * Checks that in applet mode sauvegarder sends the player's save over HTTP and charger reads it
 * back. Before each test a local HttpServer on a free port keeps the last POSTed save and serves
 * it at /heroes/Peter.sav. The http.proxyHost and http.proxyPort properties route the game's plain
 * HTTP requests to that server, whatever host they name. The test loads with nothing stored, saves
 * in bcf at x 700, moves the player away, then loads again.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The applet's save and load through the save server. Game.main never runs in this
 * JVM (surefire forks one per test class), so Game.isApplet() holds; the game's fixed address
 * reaches a local server through the http proxy setting.
 */
public class AppletSaveTest extends GameTestCase {
	private HttpServer server;
	private String saved;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress for the
		// proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/heroes/", ex -> {
			byte[] body = new byte[0];
			int code = 200;
			if (ex.getRequestMethod().equals("POST")) {
				// The form-encoded body must start with name=Peter, and the value of the second
				// pair, after "save=", is URL-decoded into saved.
				String[] pairs = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&");
				assertEquals("name=Peter", pairs[0]);
				saved = URLDecoder.decode(pairs[1].substring("save=".length()), StandardCharsets.UTF_8);
			} else if (saved != null && ex.getRequestURI().getPath().equals("/heroes/Peter.sav"))
				body = saved.getBytes(StandardCharsets.UTF_8);
			else
				code = 404;
			// A length of -1 tells HttpServer to send no body (404 and the POST answer); 0 would
			// mean chunked output instead.
			ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void sauvegarderPostsTheSaveAndChargerReadsItBack() {
		assertTrue(Game.isApplet());
		// While saved is still null, the GET gets 404, which the game reports as no save.
		assertTrue(command("charger").contains("Il n'existe pas de sauvegarde"));
		command("aller bcf");
		peter.setX(700);
		assertTrue(command("sauvegarder").contains("Sauvegarde termin\u00e9e."));
		assertTrue(saved.contains("NAME=Peter\nLe hero du jeu\nbcf\n700\n"));
		// Going back and setting x to 100 means the asserts after charger pass only if the load
		// restored bcf and 700.
		command("retour");
		peter.setX(100);
		command("charger");
		assertEquals("bcf", peter.getCurrentRoom().getName());
		assertEquals(700, peter.getX());
	}
}
