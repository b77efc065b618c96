/*
 * Runs the game through Game.main as a standalone program, not an applet, and finds its
 * AnimatedScreen and its "Informations" frame among the open windows. The tests cover the start
 * state, the Peter.sav save file in the working directory, repeated saves while the render thread
 * draws a room, the 'l' key after a load, and the Escape menu's save and quit. After each test,
 * quit is called on the engine the window holds.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.object.character.PlayableCharacter;
import game.ui.AnimatedScreen;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/**
 * The standalone program as Game.main starts it, and its save file.
 */
public class GameTest {
	private AnimatedScreen screen;

	/** Starts the game the way a user does, and returns its window. */
	private AnimatedScreen start() throws InterruptedException {
		Game.main(new String[0]);
		// The game window is the AnimatedScreen that is showing, so windows disposed by earlier
		// tests are skipped.
		for (Window w : Window.getWindows())
			if (w instanceof AnimatedScreen && w.isShowing())
				screen = (AnimatedScreen) w;
		assertNotNull(screen);
		return screen;
	}

	private static String log() {
		for (Window w : Window.getWindows())
			if (w instanceof JFrame && "Informations".equals(((JFrame) w).getTitle()) && w.isShowing())
				return GameTestCase.logOf((JFrame) w);
		return null;
	}

	@After
	public void quit() {
		screen.getGame().quit();
	}

	@Test
	public void mainShowsTheGameWindowWithItsIntroAndTheInfoFrame() throws Exception {
		start();
		assertFalse(Game.isApplet());
		assertTrue(screen.isUndecorated());
		assertEquals(800, screen.getWidth());
		assertEquals(600, screen.getHeight());
		// getDebut is true while the intro is still playing.
		assertTrue(screen.getDebut());
		assertFalse(screen.getRender().isEnded());
		assertTrue(log().startsWith("Bonjour Peter \nVous etes le heros"));
	}

	@Test
	public void sauvegarderThenChargerRestoresTheGame() throws Exception {
		GameEngine engine = start().getGame();
		GameTestCase.stopRendering(screen);
		PlayableCharacter peter = engine.getPlayer();
		File save = new File("Peter.sav");
		// Deleting the file first makes the first charger take the no-save branch.
		save.delete();
		engine.interpretCommand("charger");
		assertTrue(log().endsWith("Il n'existe pas de sauvegarde \navec votre nom !\n"));
		engine.interpretCommand("sauvegarder");
		engine.interpretCommand("prendre magnum");
		engine.interpretCommand("charger");
		// The first save was made with no current gun, so loading it clears the magnum taken
		// afterwards.
		assertNull("a save with no current gun leaves none", peter.getCurrentGun());

		engine.interpretCommand("prendre johnny");
		engine.interpretCommand("prendre magnum");
		engine.interpretCommand("aller bcf");
		peter.setX(700);
		peter.setY(1000);
		peter.setVie(70);
		engine.interpretCommand("sauvegarder");
		assertTrue(log().endsWith("Votre nom a ete utilise pour la sauvegarde ! \n\n"));
		assertTrue(save.isFile());

		// The state is changed after saving so that each assert after charger checks a restored
		// value. One step with Peter at x 500 in rue must drop an entry from rue's action list,
		// leaving fewer than 4.
		peter.setCurrentRoom(engine.getRoom("rue"));
		peter.setX(500);
		peter.setY(480);
		engine.moveAllObjects();
		assertTrue("Claude's message left the street", engine.getRoom("rue").getActionList().size() < 4);
		engine.interpretCommand("aller ciel");
		engine.interpretCommand("deposer johnny");
		peter.setCurrentGun(null);
		peter.setVie(100);
		engine.interpretCommand("charger");
		assertEquals("bcf", peter.getCurrentRoom().getName());
		assertEquals(700, peter.getX());
		assertEquals(1000, peter.getY());
		assertEquals(70, peter.getVie());
		assertEquals(100, peter.getVieMax());
		assertNotNull(peter.getItemList().find("johnny"));
		assertSame(engine.getItemList().find("magnum"), peter.getCurrentGun());
		assertEquals(200, peter.getCurrentGun().getNbMunitions());
		// Items not in the save, such as katana, are back in the item list of their own current
		// room.
		for (String item : new String[] { "katana", "beamer", "clef", "cookie", "bazooka", "gatling" })
			assertNotNull(item, engine.getItemList().find(item).getCurrentRoom().getItemList().find(item));

		// A save with only a name, a description, a room and two numbers for johnny still sets
		// johnny's y to 200.
		Files.write(save.toPath(), "NAME=johnny\nun johnny\nrue\n100\n200\n".getBytes("UTF-8"));
		engine.interpretCommand("charger");
		assertEquals("a save cut after an item's y loads what it holds", 200, engine.getItemList().find("johnny").getY());
	}

	@Test
	public void sauvegarderWhileTheRoomIsDrawnDoesNotHang() throws Exception {
		GameEngine engine = start().getGame();
		// With the intro skipped, the render thread draws gratteciel while another thread saves 20
		// times. The join waits up to 10 s, and a thread still alive means the two are blocked on
		// each other.
		screen.setDebut(false);
		engine.interpretCommand("aller gratteciel");
		Thread save = new Thread(() -> {
			for (int i = 0; i < 20; i++)
				engine.interpretCommand("sauvegarder");
		});
		save.setDaemon(true);
		save.start();
		save.join(10000);
		assertFalse("sauvegarder and the render thread wait on each other", save.isAlive());
	}

	@Test
	public void lAfterChargerThrowsNothingPeterNoLongerHolds() throws Exception {
		GameEngine engine = start().getGame();
		GameTestCase.stopRendering(screen);
		engine.interpretCommand("aller gratteciel");
		engine.interpretCommand("sauvegarder");
		engine.interpretCommand("retour");
		engine.interpretCommand("prendre johnny");
		engine.interpretCommand("aller gratteciel");
		engine.interpretCommand("charger");
		// The load emptied Peter's inventory and put johnny back in rue; typing 'l' must leave
		// both that way.
		screen.getKey().keyTyped(new KeyEvent(screen, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'l'));
		assertTrue(engine.getPlayer().getItemList().isEmpty());
		assertNotNull(engine.getRoom("rue").getItemList().find("johnny"));
	}

	@Test
	public void escSaveAndQuitWritesTheSaveThenCloses() throws Exception {
		start();
		GameTestCase.stopRendering(screen);
		screen.setDebut(false);
		File save = new File("Peter.sav");
		save.delete();
		// answer starts a helper thread that picks "Sauvegarder et quitter" in the dialog that
		// Escape (char 27) opens. Afterwards the save file exists and the window is disposed.
		GameTestCase.answer("Sauvegarder et quitter");
		screen.getKey().keyTyped(new KeyEvent(screen, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, (char) 27));
		assertTrue(save.isFile());
		assertFalse(screen.isDisplayable());
	}
}
