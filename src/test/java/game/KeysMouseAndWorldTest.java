/*
 * Drives the game through simulated keys, mouse events, engine frames and renders, then checks
 * positions, speeds, item and bullet lists, dialog text and window state. Every test shares the
 * inherited fixtures (screen, engine, peter, gui) and helpers. answer sets the reply to the next
 * dialog and returns a buffer of its text, typed, key and mouse post events to the window, frames
 * advances the engine, place puts Peter in a room, and command and log run and read text commands.
 * Several checks need a rendering call after frames, because the current action only changes on a
 * render.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.object.Bullet;
import game.object.Room;
import game.object.character.Bots;
import game.object.character.Characters;
import game.object.item.Gun;
import game.object.item.Item;
import game.ui.Action;
import game.ui.AutoMove;
import game.ui.Dialogue;
import game.ui.Message;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The keys, the mouse and the world's rules, through the game window's own
 * listeners and the engine's refresh.
 */
public class KeysMouseAndWorldTest extends GameTestCase {

	@Test
	public void escDuringTheIntroSkipsIt() {
		// Intro mode sends Esc through the skip-intro branch: the quit question is still asked,
		// and answering "Passer l'intro" clears the flag but keeps the window open.
		screen.setDebut(true);
		StringBuilder dialog = answer("Passer l'intro");
		typed((char) KeyEvent.VK_ESCAPE);
		assertTrue(dialog.toString().contains("Etes-vous sur de vouloir quitter ?"));
		assertFalse(screen.getDebut());
		assertTrue(screen.isDisplayable());
	}

	@Test
	public void escThenNonGoesOnAndOuiClosesEveryWindow() {
		// "Non" must leave the window up; "Oui" must dispose both the screen and the info frame
		// and end the render.
		answer("Non");
		typed((char) KeyEvent.VK_ESCAPE);
		assertTrue(screen.isDisplayable());
		answer("Oui");
		typed((char) KeyEvent.VK_ESCAPE);
		assertFalse(screen.isDisplayable());
		assertFalse(gui.getInfoFrame().isDisplayable());
		assertTrue(screen.getRender().isEnded());
	}

	@Test
	public void theCameraFollowsPeterOrTheControlledBot() {
		// The expected offsets fit the followed x minus 400, clamped between 0 and surface width
		// minus 800: x 1000 gives 600, and x 100 gives 0 instead of -300.
		place("rue", 1000, 480);
		screen.rendering();
		Room rue = engine.getRoom("rue");
		assertEquals(600, rue.getX());
		place("rue", 100, 480);
		screen.rendering();
		assertEquals(0, rue.getX());
		// Once a bot is controlled the camera follows it, and at x 1850 the offset hits the
		// right-hand clamp.
		peter.setControledBot((Bots) engine.getPerso("Claude"));
		engine.getPerso("Claude").setX(1850);
		screen.rendering();
		assertEquals(rue.getSurface().getWidth() - 800, rue.getX());
	}

	@Test
	public void arrowsAndZqdMovePeterOrTheControlledBot() {
		// Arrows and the AZERTY keys z, q, d share the handlers: press sets vx to plus or minus 3,
		// release sets it back to 0.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(3, peter.getVx(), 0);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, peter.getVx(), 0);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_Q, 'q');
		assertEquals(-3, peter.getVx(), 0);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_Q, 'q');
		frames(5);
		int x = peter.getX();
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D, 'd');
		frames(10);
		// Ten frames at vx 3 move Peter 30 pixels, one step of vx per frame.
		assertEquals(x + 30, peter.getX());
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_D, 'd');
		assertTrue(peter.isAuSol());
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_Z, 'z');
		// A jump from the floor sets vy to -10, upward because y grows downward; after 100 frames
		// gravity has him back within 1 pixel of his start height.
		assertEquals(-10, peter.getVy(), 0);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_Z, 'z');
		int y = peter.getY();
		frames(100);
		assertEquals("gravity brings him back onto the floor", y, peter.getY(), 1);

		Characters claude = engine.getPerso("Claude");
		peter.setControledBot((Bots) claude);
		// With a controlled bot the arrows drive the bot only, and Peter's vx stays 0.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(-3, claude.getVx(), 0);
		assertEquals(0, peter.getVx(), 0);
	}

	@Test
	public void aWallMetByTheHeadAloneStopsPeterInTheAir() {
		// A 30 by 40 table with one solid cell at row 5, column 10, which is x 200 to 219 and y
		// 100 to 119 with 20-pixel cells. At y 110, Peter's two-cell height of 40 pixels meets it
		// only with its top row. His right edge sits one pixel short of x 200, so the next step of
		// 3 would enter the cell; instead vx is zeroed and x does not change.
		int[][] t = new int[30][40];
		t[5][10] = 1;
		engine.getRoom("telep").setCollisionTable(t);
		place("telep", 200 - peter.getWidth() - 1, 110);
		peter.setVx(3);
		frames(1);
		assertEquals(0, peter.getVx(), 0);
		assertEquals(200 - peter.getWidth() - 1, peter.getX());
	}

	@Test
	public void keyOTogglesTheInfoFrameAndKeyIShowsTheShortcuts() {
		assertTrue(gui.getInfoFrame().isVisible());
		typed('o');
		assertFalse(gui.getInfoFrame().isVisible());
		typed('o');
		assertTrue(gui.getInfoFrame().isVisible());
		// answer(null) still captures the dialog text, so the shortcut list shown by i can be
		// checked.
		StringBuilder dialog = answer(null);
		typed('i');
		assertTrue(dialog.toString().contains("t : parler a un personnage proche de vous"));
		assertTrue(dialog.toString().contains("l : lancer le dernier item"));
	}

	@Test
	public void keyLThrowsTheLastItemOrTakesTheBotsOne() {
		// After johnny is dropped the anvil is the last item, so l throws it into the room with vx
		// 10 and the carried weight returns to 0.
		command("prendre johnny");
		command("prendre enclume");
		command("deposer johnny");
		Item enclume = engine.getItemList().find("enclume");
		typed('l');
		assertNull(peter.getItemList().find("enclume"));
		assertSame(enclume, peter.getCurrentRoom().getItemList().find("enclume"));
		assertEquals(10, enclume.getVx(), 0);
		assertEquals(0, peter.getCurrentPoids(), 0);

		Item johnny = engine.getItemList().find("johnny");
		Bots claude = (Bots) engine.getPerso("Claude");
		claude.getItemList().add(johnny);
		peter.setControledBot(claude);
		// With a bot controlled, l moves the bot's item into Peter's bag instead of throwing.
		typed('l');
		assertSame(johnny, peter.getItemList().find("johnny"));
		assertNull(claude.getItemList().find("johnny"));
		claude.getItemList().add(enclume);
		// A max weight equal to the current weight leaves no room, so the anvil stays with the
		// bot.
		peter.setPoidsMax(peter.getCurrentPoids());
		typed('l');
		assertSame("too heavy for Peter: the bot keeps it", enclume, claude.getItemList().find("enclume"));
		assertNull(peter.getItemList().find("enclume"));
	}

	@Test
	public void keyPSkipsTheCurrentMessage() {
		// One frame plus one render starts the street's "mes1", which stops Peter. After p, the
		// next render clears the action, and Peter moves again one render later.
		frames(1);
		screen.rendering();
		assertEquals("mes1", ((Message) peter.getCurrentAction()).getKeyString());
		assertTrue(peter.isStopped());
		typed('p');
		screen.rendering();
		assertNull(peter.getCurrentAction());
		screen.rendering();
		assertFalse(peter.isStopped());
	}

	@Test
	public void aClickFiresTowardThePointerAndBulletsHurt() {
		command("prendre magnum");
		Gun magnum = (Gun) peter.getCurrentGun();
		assertNotNull(magnum);
		frames(1);
		// The pointer is moved 300 pixels right of Peter on screen before pressing, so the
		// bullet's vx must come out above 20, toward it.
		mouse(MouseEvent.MOUSE_MOVED, peter.getRelativeX() + 300, peter.getRelativeY() + 20, MouseEvent.NOBUTTON);
		frames(1);
		mouse(MouseEvent.MOUSE_PRESSED, peter.getRelativeX() + 300, peter.getRelativeY() + 20, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, peter.getRelativeX() + 300, peter.getRelativeY() + 20, MouseEvent.BUTTON1);
		assertEquals(199, magnum.getNbMunitions());
		assertEquals(1, peter.getCurrentRoom().getBulletList().size());
		assertTrue("toward the pointer", peter.getCurrentRoom().getBulletList().get(0).getVx() > 20);

		Characters agent = engine.getPerso("FBIAgent1");
		Bullet b = peter.getCurrentRoom().getBulletList().get(0);
		// The bullet is put inside the agent's box so the next frame hits: life drops to 50 and
		// the bullet leaves the room list.
		b.setX(agent.getX() + 5);
		b.setY(agent.getY() + 10);
		frames(1);
		screen.rendering();
		assertEquals(50, agent.getVie());
		assertEquals(0, peter.getCurrentRoom().getBulletList().size());
		agent.getShot(50);
		assertTrue(agent.isDying());

		// With the gun's bullet list emptied, a press logs "plus de balle !" instead of firing.
		magnum.getBulletList().clear();
		mouse(MouseEvent.MOUSE_PRESSED, peter.getRelativeX() + 300, peter.getRelativeY() + 20, MouseEvent.BUTTON1);
		assertTrue(log().endsWith("plus de balle !\n"));
	}

	/** Drags the only item of the dock to (x, y). */
	private void dragTo(int x, int y) {
		// Rendering first lays out the dock, and the press at (360, 520) lands on its only item;
		// the drag and release then drop it at the target.
		screen.rendering();
		mouse(MouseEvent.MOUSE_PRESSED, 360, 520, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, x, y, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
	}

	@Test
	public void theDockUsesGivesOrPutsBackADraggedItem() {
		command("prendre johnny");
		dragTo(400, 300);
		// A drop on empty screen returns the item to the bag, while a drop at (50, 560) uses it.
		assertNotNull("dropped on nothing: back in the bag", peter.getItemList().find("johnny"));
		dragTo(50, 560);
		assertNull("used", peter.getItemList().find("johnny"));

		Characters hiro = engine.getPerso("Hiro");
		place("gratteciel", hiro.getX() + 40, hiro.getY());
		peter.addItem(engine.getItemList().find("katana"));
		frames(1);
		screen.rendering();
		// A drop on the bot's on-screen box gives the item, unless the bot refuses it, as it does
		// the anvil, which then goes back to the bag.
		dragTo(hiro.getRelativeX() + 10, hiro.getRelativeY() + 20);
		assertNotNull(hiro.getItemList().find("katana"));
		assertNull(peter.getItemList().find("katana"));
		peter.addItem(engine.getItemList().find("enclume"));
		dragTo(hiro.getRelativeX() + 10, hiro.getRelativeY() + 20);
		assertNotNull("refused: back in the bag", peter.getItemList().find("enclume"));
		assertNull("and not kept by the bot", hiro.getItemList().find("enclume"));
	}

	/** Moves the real pointer, which MouseMover reads. */
	private static void pointer(int x, int y) throws Exception {
		// Moves the real pointer, polls up to 100 times at 10 ms until MouseInfo reports the
		// target, then waits for the event queue, so MouseMover reads the new spot.
		Robot r = new Robot();
		r.mouseMove(x, y);
		for (int i = 0; i < 100 && !MouseInfo.getPointerInfo().getLocation().equals(new Point(x, y)); i++)
			Thread.sleep(10);
		Thread.sleep(100);
		r.waitForIdle();
	}

	@Test
	public void dragsMoveAndResizeTheWindow() throws Exception {
		Point p;
		// Waits until the window location is the same 300 ms apart before using it as the origin
		// for screen coordinates.
		do {
			p = screen.getLocation();
			Thread.sleep(300);
		} while (!p.equals(screen.getLocation()));
		pointer(p.x + 700, p.y + 300);
		// The move to x 798 puts the pointer on the right edge of the 800-wide window, so the drag
		// to 700 resizes it to 700 wide, and a drag to 900 stops at 800.
		mouse(MouseEvent.MOUSE_MOVED, 798, 300, MouseEvent.NOBUTTON);
		mouse(MouseEvent.MOUSE_DRAGGED, 700, 300, MouseEvent.BUTTON1);
		assertEquals(700, screen.getWidth());
		pointer(p.x + 900, p.y + 300);
		mouse(MouseEvent.MOUSE_DRAGGED, 900, 300, MouseEvent.BUTTON1);
		assertEquals("up to 800", 800, screen.getWidth());
		mouse(MouseEvent.MOUSE_RELEASED, 900, 300, MouseEvent.BUTTON1);

		// A right-button drag of (50, 20) moves the window by the same amount.
		mouse(MouseEvent.MOUSE_MOVED, 100, 100, MouseEvent.NOBUTTON);
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3);
		mouse(MouseEvent.MOUSE_DRAGGED, 150, 120, MouseEvent.BUTTON3);
		mouse(MouseEvent.MOUSE_RELEASED, 150, 120, MouseEvent.BUTTON3);
		assertEquals(new Point(p.x + 50, p.y + 20), screen.getLocation());
	}

	@Test
	public void cellsHurtLaunchAndLetNonOpaqueCharactersThrough() {
		// Peter is put back on the band before each 20 frames, so he stays on the hurting cells.
		for (int i = 0; i < 4; i++) {
			place("tetris", 500, 940);
			frames(20);
		}
		assertTrue("the band of 3 cells hurts", peter.getVie() < 100);

		place("gratteciel", 80, 960);
		double vy = 0;
		// Tracks the lowest vy over 30 frames, so the launch shows even after gravity slows it.
		for (int i = 0; i < 30; i++) {
			frames(1);
			vy = Math.min(vy, peter.getVy());
		}
		assertEquals("the launch pad throws up", -14, vy, 1);

		// Moving right from x 1600, an opaque Peter stops with his right edge at 1640 at most;
		// once non-opaque, 10 frames take it past 1660.
		place("rue", 1600, 360);
		peter.setVx(3);
		frames(40);
		assertTrue("the 2-wall stops an opaque character", peter.getX() + peter.getWidth() <= 1640);
		peter.setCharOpaque(false);
		peter.setVx(3);
		frames(10);
		assertTrue("and lets a non-opaque one through", peter.getX() + peter.getWidth() > 1660);
	}

	@Test
	public void roomActionsFireOnceInOrder() {
		Room rue = engine.getRoom("rue");
		// At x 120 the first message starts while all 4 room actions stay queued, and a step back
		// to x 50 fires none.
		place("rue", 120, 480);
		frames(1);
		assertEquals(4, rue.getActionList().size());
		screen.rendering();
		assertEquals("mes1", ((Message) peter.getCurrentAction()).getKeyString());
		place("rue", 50, 480);
		frames(1);
		assertEquals(4, rue.getActionList().size());
		List<Action> seen = new ArrayList<Action>();
		// Peter is put back on the trigger after each render. Each new current action is recorded
		// until five are seen and none is running, capped at 5000 renders. The first one seen is
		// the message already running.
		place("rue", 1500, 479);
		for (int i = 0; i < 5000 && (seen.size() < 5 || peter.getCurrentAction() != null); i++) {
			screen.rendering();
			Action a = peter.getCurrentAction();
			if (a != null && !seen.contains(a))
				seen.add(a);
			place("rue", 1500, 479);
		}
		assertTrue(rue.getActionList().isEmpty());
		assertEquals("mes2", ((Message) seen.get(1)).getKeyString());
		assertTrue(seen.get(2) instanceof AutoMove);
		assertTrue(seen.get(3) instanceof Dialogue);
		assertTrue(seen.get(4) instanceof AutoMove);
		assertEquals(5, seen.size());
		assertEquals("Claude walks back", 300, engine.getPerso("Claude").getX(), 20);
	}

	@Test
	public void walkingOverAnItemTakesItUnlessTooHeavy() {
		Item johnny = engine.getItemList().find("johnny");
		// Forty frames pass before johnny's coordinates are read, and at max weight 0.5 walking
		// over it takes nothing.
		frames(40);
		peter.setPoidsMax(0.5);
		place("rue", johnny.getX(), johnny.getY() - 20);
		frames(1);
		assertNull(peter.getItemList().find("johnny"));
		peter.setPoidsMax(400);
		// Stepping away for a frame and back makes the second pass a fresh walk over the item.
		place("rue", 120, 480);
		frames(1);
		place("rue", johnny.getX(), johnny.getY() - 20);
		frames(1);
		assertSame(johnny, peter.getItemList().find("johnny"));
		assertTrue(log().contains("un johnny castoy \na \u00e9t\u00e9 ajout\u00e9"));
	}

	@Test
	public void fbiAgentsWalkAndStopNearPeter() {
		Characters agent = engine.getPerso("FBIAgent1");
		// Within 10 frames the agent's x changes; one frame with Peter 10 pixels away sets its vx
		// to 0.
		frames(30);
		int x = agent.getX();
		frames(10);
		assertTrue(agent.getX() != x);
		place("rue", agent.getX() + 10, agent.getY());
		frames(1);
		assertEquals(0, agent.getVx(), 0);
	}
}
