/*
 * A projectile that is drawn plainly or through an optional rotation and, each frame, tests
 * whether its centre lies inside a killable, not-dying character of its room. The first such hit
 * calls that character's getShot and raises a flag, and Room.drawBullets drops a bullet once that
 * flag is set or both its speeds are zero.
 */
package game.object;

import game.object.character.Characters;
import game.util.PersoList;
import game.util.Zone;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;

public class Bullet extends MoveableObject {

	private boolean touched = false;
	private AffineTransformOp rotation = null;

	public Bullet() {
		// The parent multiplies tile coordinates by 20, so the bullet starts at pixel -1000,-1000
		// with no room, opaque, with a probe inset of 7.
		super("", "", null, -50, -50, true, 7);
		
	}
	
	public synchronized void draw(Graphics2D g2){
		if(rotation == null)
			super.draw(g2);
		else
			g2.drawImage(getSurface().getImage(), rotation, getRelativeX(), getRelativeY());
	}

	public synchronized void testCollisionWithCharacters() {
		int centreX = getRelativeX() + getWidth() / 2;
		int centreY = getRelativeY() + getHeight() / 2;
		PersoList persolist = getCurrentRoom().getPersoList();
		for (String s : persolist.getKeySet()) {
			Characters ch = persolist.find(s);

			if (ch != null && ch.isKillable() && !ch.isDying()) {
				Zone z = new Zone(ch);
				if (z.isInside(centreX, centreY)) {
					// The bullet's height is passed as the shot value, and the return keeps one
					// bullet from hitting a second character.
					ch.getShot(getHeight());
					touched = true;
					return;
				}
			}
		}
	}

	public synchronized boolean hasTouched() {
		return touched;
	}
	/**
	 * Rotates about the image centre taken from the current width and height, so setSurface must
	 * run first or the pivot is 0,0.
	 */
	public void setRotation(double angle) {
			AffineTransform xform = new AffineTransform();
			xform.rotate(angle, getWidth()/2, getHeight()/2);
			rotation = new AffineTransformOp(xform, AffineTransformOp.TYPE_BICUBIC );
	}

	public AffineTransformOp getRotation() {
		return rotation;
	}
	public void setRotation(AffineTransformOp ato){rotation=ato;}

}
