/*
 * Gives game objects a pixel position, a speed, gravity and collision against the room's table of
 * tile codes, one code per 20-pixel tile. refreshPosition runs once a frame: it recomputes the
 * drawn position from the player's room camera, then, unless stopped, adds gravity, sets the wall
 * flags in testWallSlide, reacts to the first tile code testCollisions finds, and moves by the
 * speed. setGui must run before the first refreshPosition, since it supplies the player, and
 * setSurface before collisions, since it sets the size the probes use.
 */
package game.object;

import game.object.character.PlayableCharacter;
import game.ui.Surface;
import game.ui.UserInterface;
import game.util.Porte;

import java.awt.Graphics2D;

public class MoveableObject {

	// attributes 
	private UserInterface gui;
	private String name;
	private String description;
	private Room currentRoom;

	private int xPosition;
	private int yPosition;
	private int relativeX;
	private int relativeY;

	private boolean isOpaque;

	private Surface surface;
	private Surface qualitySurface;

	private int width;
	private int height;
	private boolean isGravite = true;

	/**
	 * Added to vy once per frame while isGravite is true; speeds are in pixels per frame.
	 */
	private double gravite = 0.35;
	/**
	 * Probe inset in pixels: far-edge probes sit inc pixels inside the width or height.
	 */
	private int inc = 3;
	private double vx = 0, vy = 0;
	private boolean collisions = true;

	private boolean auSol = false;
	private boolean collisionPorte = true;

	private boolean stopped = false;
	/**
	 * Set by testWallSlide each frame when a positive tile blocks sideways (hc) or vertically
	 * (vc); setSpeeds reads them to zero the blocked axis.
	 */
	private boolean hc = false, vc = false;
	private Porte lastp = null;
	private PlayableCharacter player;
	/**
	 * Spacing in pixels between probe points along an edge.
	 */
	protected static final int step = 10;

	public MoveableObject(String name, String description, Room currentRoom,
			int xPosition, int yPosition, boolean isOpaque, int inc) {
		this.name = name;
		this.description = description;
		this.currentRoom = currentRoom;
		// Constructor positions are tiles, so tile 3 becomes pixel 60; setX and setY take pixels.
		this.xPosition = xPosition*20;
		this.yPosition = yPosition*20;
		this.isOpaque = isOpaque;
		this.inc = inc;
	}

	public synchronized String printLocationInfo() {
		String s = "";
		s += currentRoom.getLongDescription();

		return s;
	}

	public synchronized void draw(Graphics2D g2) {
		surface.draw(g2, relativeX, relativeY);
	}

	// global
	public synchronized void refreshPosition() {
		// Uses the camera of the player's room, not of this object's room, so the object is placed
		// on the screen the player sees.
		relativeX = xPosition - player.getCurrentRoom().getX();
		relativeY = yPosition - player.getCurrentRoom().getY();
		if (!stopped) {
			if (collisions)
				globalTestCollisions();
			// The cast truncates, so from rest with gravity 0.35 vy goes 0.35, 0.7, 1.05 and the
			// object first moves a pixel on the third frame.
			xPosition = (int) (xPosition + vx);
			yPosition = (int) (yPosition + vy);
		}
	}

	public synchronized void globalTestCollisions() {
		if (isGravite())
			vy += gravite;
		// The wall flags must be set before testCollisions, whose setSpeeds reads them.
		testWallSlide();
		testCollisions();
	}

	protected synchronized void testCollisions() {
		// Code of the first nonzero tile found; 0 means no hit.
		int c = 0;
		if (vx > 0) {
			// Probes the right edge in pairs, from the top down and from the bottom up, 10 pixels
			// apart until half the height; with height 40 that is offsets 0, 10 and 20 from each
			// end, and the loop ends at the first hit.
			for (int i = 0; i <= height / 2 && c == 0; i += step) {
				c = diagCollision(xPosition + width, yPosition + i);
				if (c == 0)
					c = diagCollision(xPosition + width, yPosition + height
							- inc - i);
			}
		}

		else if (vx < 0) {
			for (int i = 0; i <= height / 2 && c == 0; i += step) {
				c = diagCollision(xPosition, yPosition + i);
				if (c == 0)
					c = diagCollision(xPosition, yPosition + height - inc - i);
			}
		}

		// Each scan keeps its first hit. Vertical probes run only when the horizontal scan left c at 0.
		if (c == 0) {
			if (vy > 0)
				for (int i = 0; i <= width / 2 && c == 0; i += step) {
					c = diagCollision(xPosition + i, yPosition + height);
					if (c == 0)
						c = diagCollision(xPosition + width - inc - i,
								yPosition + height);
				}

			else if (vy < 0)
				for (int i = 0; i <= width / 2 && c == 0; i += step) {
					c = diagCollision(xPosition + i, yPosition);
					if (c == 0)
						c = diagCollision(xPosition + width - inc - i,
								yPosition);

				}
		}

		if (c != 0) {
			// For a non-opaque object a code-2 tile does not block sideways, so only the vertical
			// flag can stop it.
			if (!isOpaque && c == 2)
				hc = false;
			// Codes: 1 and 2 stop the flagged axes, 3 calls hurtChar, above 4 launches upward, and
			// negative codes call specialAction only while collisionPorte is set; code 4 takes
			// none of the branches.
			if (c == 1 || c == 2) {
				setSpeeds();
			}			
			else if (c == 3) {
				hurtChar(c);
			}

			else if (c > 4)
				megaJump(c);

			else if (c < 0 && collisionPorte) {
				specialAction(c);
				setSpeeds();
			} else if (c < 0 && !collisionPorte) {
				setSpeeds();
			}
		}

	}

	protected synchronized void testWallSlide() {
		// Both flags are cleared each frame and every probe is checked with no early exit, since
		// one hit is enough to set a flag.
		hc = false;
		vc = false;
		if (vx > 0) {
			for (int i = 0; i <= height / 2; i += step) {
				if (isHorCollision(xPosition + width, yPosition + i)
						|| isHorCollision(xPosition + width, yPosition
								+ height - inc - i)) {
					hc = true;
				}
			}
		} else if (vx < 0) {
			for (int i = 0; i <= height / 2; i += step) {
				if (isHorCollision(xPosition, yPosition + i)
						|| isHorCollision(xPosition, yPosition + height - inc
								- i)) {
					hc = true;
				}
			}
		}

		if (vy > 0) {
			for (int i = 0; i <= width / 2; i += step) {
				if (isVertCollision(xPosition + i, yPosition + height)
						|| isVertCollision(xPosition + width - inc - i,
								yPosition + height)) {
					vc = true;
				}
			}
		} else if (vy < 0) {
			for (int i = 0; i <= width / 2; i += step) {
				if (isVertCollision(xPosition + i, yPosition)
						|| isVertCollision(xPosition + width - inc - i,
								yPosition)) {
					vc = true;
				}
			}
		}
	}

	/**
	 * Walks from (x, y) along the speed in n+1 steps, n being the larger whole speed, and returns
	 * the first nonzero code; with vx 6.0 and vy 2.5, n is 6, dvx 1 and dvy 0, so pixels x to x+6
	 * on row y are checked.
	 */
	protected synchronized int diagCollision(int x, int y) {
		try {
			int tempvx = (int) Math.abs(Math.floor(vx));
			int tempvy = (int) Math.abs(Math.floor(vy));

			int n = Math.max(tempvx, tempvy);
			// With both speeds below 1 in size, n is 0; the double division then gives an infinite
			// or NaN step, but it is multiplied only by i = 0, so just the start tile is read.
			int dvx = (int) Math.floor(vx / n);
			int dvy = (int) Math.floor(vy / n);

			int[][] table = currentRoom.getCollisionTable();
			int y2, x2, c;
			for (int i = 0; i <= n; i++) {
				// Integer division maps a pixel to its tile, rows first; it truncates, so pixel -5
				// maps to tile 0 while -25 maps to -1 and falls to the catch.
				y2 = (y + dvy * i) / 20;
				x2 = (x + dvx * i) / 20;
				c = table[y2][x2];
				if (c != 0)
					return c;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// A probe outside the table calls reSet and is counted as no hit.
			reSet();
	
		}
		return 0;
	}

	/**
	 * Like diagCollision but steps only along x, keeping the row of y, and counts only positive
	 * codes, so negative codes never set hc.
	 */
	private synchronized boolean isHorCollision(int x, int y) {

		boolean b = false;
		try {
			int tempvx = (int) Math.abs(Math.floor(vx));
			int tempvy = (int) Math.abs(Math.floor(vy));
			int n = (tempvx > tempvy) ? tempvx : tempvy;
			int dvx = (int) Math.floor(vx / n);
			int x2;
			int[][] table = currentRoom.getCollisionTable();
			for (int i = 0; i <= n; i++) {
				x2 = (x + dvx * i) / 20;
				if (table[y / 20][x2] > 0)
					b = true;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			reSet();
		
		} finally {
			// Returns whatever was found before any probe that left the table.
			return b;
		}
	}

	/**
	 * Steps only along y in the column of x; a positive code met while not moving up also sets
	 * auSol, which this class never clears except through setAuSol.
	 */
	private synchronized boolean isVertCollision(int x, int y) {
		boolean b = false;
		try {
			int tempvx = (int) Math.abs(Math.floor(vx));
			int tempvy = (int) Math.abs(Math.floor(vy));
			int n = (tempvx > tempvy) ? tempvx : tempvy;
			int dvy = (int) Math.floor(vy / n);
			int y2;
			int[][] table = currentRoom.getCollisionTable();
			for (int i = 0; i <= n; i++) {
				y2 = (y + dvy * i) / 20;
				if (table[y2][x / 20] > 0) {
					b = true;
					if (vy >= 0)
						auSol = true;
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			reSet();

		} finally {
			return b;
		}
	}

	/**
	 * Does nothing in this class; every probe that leaves the collision table calls it.
	 */
	public synchronized void reSet(){
		
	}
	
	/**
	 * Zeroes the speed on each axis whose flag is set; with neither flag set the speeds are kept.
	 */
	private synchronized void setSpeeds() {
		if (hc && vc) {
			vx = 0;
			vy = 0;
		}

		else if (hc && !vc) {
			vx = 0;
		}

		else if (vc && !hc)
			vy = 0;
	}

	private synchronized void megaJump(int c) {
		vy = -c;
	}

	/**
	 * Hooks with empty bodies here; testCollisions passes them the tile code it found.
	 */
	protected synchronized void specialAction(int c) {

	}

	protected synchronized void hurtChar(int c) {

	}

	public synchronized void setCurrentRoom(Room salle) {
		currentRoom = salle;
	}

	
	// Getters and Setters

	public synchronized void stop() {
		stopped = true;
	}

	public synchronized void unstop() {
		stopped = false;
	}

	public synchronized void setCharStopped(boolean b) {
		stopped = b;
	}

	public synchronized boolean isStopped() {
		return stopped;
	}

	public synchronized void setGui(UserInterface gui) {
		this.gui = gui;
		// Caches the game's player, which refreshPosition reads for the camera on every frame.
		this.player = gui.getGame().getPlayer();
	}

	public synchronized UserInterface getGui() {
		return gui;
	}

	public synchronized String getDescription() {
		return description;
	}

	public synchronized String getName() {
		return name;
	}

	public synchronized Room getCurrentRoom() {
		return currentRoom;
	}

	public synchronized double getVx() {
		return vx;
	}

	public synchronized double getVy() {
		return vy;
	}

	public synchronized int getRelativeX() {
		return relativeX;
	}

	public synchronized int getRelativeY() {
		return relativeY;
	}

	public synchronized void setVx(double vx) {
		this.vx = vx;
	}

	public synchronized void setVy(double vy) {
		this.vy = vy;
	}

	public synchronized int getWidth() {
		return width;
	}

	public synchronized int getHeight() {
		return height;
	}

	public synchronized void setWidth(int width) {
		this.width = width;
	}

	public synchronized void setHeight(int height) {
		this.height = height;
	}

	public synchronized Surface getSurface() {
		return surface;
	}

	public synchronized int getX() {
		return xPosition;
	}

	public synchronized int getY() {
		return yPosition;
	}

	public synchronized void setX(int x) {
		this.xPosition = x;
	}

	public synchronized void setY(int y) {
		this.yPosition = y;
	}

	public synchronized boolean isOpaque() {
		return isOpaque;
	}

	public synchronized boolean isGravite() {
		return isGravite;
	}

	public synchronized void setGravite(boolean isGravite) {
		this.isGravite = isGravite;
	}

	public synchronized void setGravite(double gravite) {
		this.gravite = gravite;
	}

	public synchronized void setCharOpaque(boolean b) {
		isOpaque = b;
	}

	public synchronized void setCollisionPorte(boolean b) {
		collisionPorte = b;
	}

	public synchronized boolean getCollisionPorte() {
		return collisionPorte;
	}
	
	public synchronized boolean areCollisions() {
		return collisions;
	}

	public synchronized void setCollisions(boolean b) {
		collisions = b;
	}

	public synchronized boolean isAuSol() {
		return auSol;
	}

	public synchronized void setAuSol(boolean auSol) {
		this.auSol = auSol;
	}

	public synchronized int getIncrement() {
		return inc;
	}

	public synchronized void setIncrement(int inc) {
		this.inc = inc;
	}

	public synchronized boolean isVc() {
		return vc;
	}

	public synchronized boolean isHc() {
		return hc;
	}

	public synchronized void setSurface(Surface s) {
		surface = s;
		// Width and height follow the surface, so the collision probes span nothing until this is
		// called.
		width = surface.getWidth();
		height = surface.getHeight();
	}

	public synchronized void setQualitySurface(Surface s) {
		qualitySurface = s;
	}

	public synchronized Surface getQSurface() {
		return qualitySurface;
	}

	public synchronized String toString() {
		String s = "";
		s += "NAME=" + name + "\n";
		s += description + "\n";
		// Needs a current room, and reads its name through Room.getName, which takes no lock on
		// the room.
		s += getCurrentRoom().getName() + "\n";
		s += xPosition + "\n";
		s += yPosition + "\n";
		s += vx + "\n";
		s += vy + "\n";
		s += isOpaque + "\n";
		s += isGravite + "\n";
		s += gravite + "\n";
		s += stopped + "\n";
		return s;
	}

}
