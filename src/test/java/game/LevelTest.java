/*
 * Checks the loaded level data: every room's collision table must be closed and large enough,
 * every character and item must start in empty cells above a floor, and every exit must lie inside
 * its table. Peter is then walked into each exit to check where he ends up, and a bot sent through
 * a random door must be listed only by its new room. Cells are 20 pixels, and positive cells are
 * solid.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.object.MoveableObject;
import game.object.Room;
import game.object.character.Characters;
import game.util.Exit;

import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * The level data (CollisionTables) against what the code reads of it, and the doors.
 */
public class LevelTest extends GameTestCase {

	private static boolean hasFloorBelow(int[][] t, int row, int col) {
		// Scans the column downward to the table's bottom; only positive cells count as floor, so
		// exit cells (negative) do not.
		for (int r = row; r < t.length; r++)
			if (t[r][col] > 0)
				return true;
		return false;
	}

	private static void assertStartsFree(MoveableObject o, int w, int h) {
		int[][] t = o.getCurrentRoom().getCollisionTable();
		// Pixels map to cells by dividing by 20, so x 105, y 470 is column 5, row 23. Characters
		// take 1 by 2 cells and items 1 by 1.
		int col = o.getX() / 20, row = o.getY() / 20;
		for (int r = row; r < row + h; r++)
			for (int c = col; c < col + w; c++)
				assertEquals(o.getName() + " starts on an empty cell", 0, t[r][c]);
		assertTrue(o.getName() + " has a floor below", hasFloorBelow(t, row + h, col));
	}

	@Test
	public void tablesAreClosedAndHoldEveryStartLandingAndExit() {
		// A fresh engine checks the data as loaded, not the fixture's state.
		GameEngine fresh = new GameEngine();
		for (String name : fresh.getRoomList().getKeySet()) {
			Room room = fresh.getRoom(name);
			int[][] t = room.getCollisionTable();
			int rows = t.length, cols = t[0].length;
			assertTrue(name, rows >= 30 && cols >= 40);
			for (int r = 0; r < rows; r++) {
				assertEquals(cols, t[r].length);
				for (int c = 0; c < cols; c++)
					if (r == 0 || c == 0 || r == rows - 1 || c == cols - 1)
						assertTrue(name + " is closed at " + r + "," + c, t[r][c] == 1 || t[r][c] < 0);
			}
			// Rows 3 and 4 of the middle column must be empty with a floor below, which is the
			// landing spot checked at width/2, y 60 below.
			assertEquals(name + " landing", 0, t[3][cols / 2] | t[4][cols / 2]);
			assertTrue(name + " landing floor", hasFloorBelow(t, 5, cols / 2));
			for (int i = 0; i < room.getExits().size(); i++) {
				Exit e = room.getExits().get(i);
				if (name.equals("rue") && e.getCollisionNb() == -10)
					continue;
				assertTrue(name + " exit " + e.getCollisionNb(), e.getX() < cols * 20 && e.getY() <= rows * 20);
			}
		}
		for (String s : fresh.getPersoList().getKeySet())
			assertStartsFree(fresh.getPerso(s), 1, 2);
		for (String s : fresh.getItemList().getKeySet())
			assertStartsFree(fresh.getItemList().find(s), 1, 1);
	}

	@Test
	public void walkingIntoADoorGoesToTheLinkedRoom() {
		for (String name : engine.getRoomList().getKeySet()) {
			Room room = engine.getRoom(name);
			for (int i = 0; i < room.getExits().size(); i++) {
				Exit e = room.getExits().get(i);
				int nb = e.getCollisionNb();
				if (name.equals("rue") && nb == -10)
					continue;
				// Peter starts 60 pixels above the exit and is pushed right one frame at a time.
				// He gets 20 frames, or 1 for a lift back into the same room, and the loop stops
				// once his room changes, a line is logged or y has moved 100.
				place(name, e.getX(), e.getY() - 60);
				peter.reSet();
				int n = log().length();
				boolean lift = e.getNextRoom() == room;
				int y0 = peter.getY();
				for (int f = 0; f < (lift ? 1 : 20) && peter.getCurrentRoom() == room && log().length() == n
						&& Math.abs(peter.getY() - y0) < 100; f++) {
					peter.setVx(3);
					peter.refreshPosition();
				}
				String where = name + " " + nb;
				if (!e.isOpen()) {
					assertSame(where, room, peter.getCurrentRoom());
					assertTrue(where, log().endsWith("Cette sortie est bloqu\u00e9 !\n"));
				} else if (nb > -10) {
					assertSame(where, e.getNextRoom(), peter.getCurrentRoom());
					Exit back = e.getNextRoom().getExit(name, nb);
					// The arrival x must be within 3 pixels of the linked room's matching exit.
					assertEquals(where, back.getX(), peter.getX(), 3);
					assertTrue(log().contains("Vous \u00eates"));
				} else if (lift) {
					assertSame(room, peter.getCurrentRoom());
					boolean onALift = false;
					for (Exit l : room.getExits().getExitListWithNb(-10))
						onALift |= Math.abs(l.getX() - peter.getX()) <= 3 && l.getY() - 40 == peter.getY();
					assertTrue(where, onALift);
				} else {
					assertEquals(where, peter.getCurrentRoom().getSurface().getWidth() / 2, peter.getX(), 3);
					assertEquals(where, 60, peter.getY(), 1);
				}
			}
		}
		// A jump from (1460, 480) in rue must end in bcf after 120 frames.
		place("rue", 1460, 480);
		peter.reSet();
		frames(5);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		frames(120);
		assertSame("a jump through rue's poster stays in bcf", engine.getRoom("bcf"), peter.getCurrentRoom());
	}

	@Test
	public void aBotSentToARandomRoomChangesRoomLists() {
		Room telep = engine.getRoom("telep");
		Characters claude = engine.getPerso("Claude");
		// Claude is moved both in the room lists and in its own room field, so the later check
		// starts consistent.
		engine.getRoom("rue").removePerso(claude);
		telep.setPerso(claude);
		claude.setCurrentRoom(telep);
		// The destination of -10 is random and can be telep again, so up to 50 tries are made.
		for (int n = 0; n < 50 && claude.getCurrentRoom() == telep; n++) {
			claude.reSet();
			claude.transitPorte(-10);
		}
		assertNotSame(telep, claude.getCurrentRoom());
		for (String name : engine.getRoomList().getKeySet())
			assertEquals(name, engine.getRoom(name) == claude.getCurrentRoom(),
					engine.getRoom(name).getPersoList().find("Claude") == claude);
	}
}
