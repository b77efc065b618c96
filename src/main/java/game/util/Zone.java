package game.util;

import game.object.character.Characters;

/**
 * Rectangle qui porte un objet (item du dock, personnage...).
 */
public class Zone {
	private int x, y, width, height;
	private Object o;

	public Zone(int x, int y, int width, int height, Object o) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.o = o;
	}

	/**
	 * Zone d'un personnage à l'écran, en coordonnées relatives à la caméra.
	 */
	public Zone(Characters c) {
		this(c.getRelativeX(), c.getRelativeY(), c.getWidth(), c.getHeight(), c);
	}

	/**
	 * Bords compris.
	 */
	public boolean isInside(int px, int py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Object getObject() {
		return o;
	}
}
