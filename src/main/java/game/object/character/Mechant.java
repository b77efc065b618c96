/*
 * A killable bot described as an evil magician, with 30 life points and a seven-frame sprite, that
 * answers with one of two random lines. Its draw override keeps the dying sequence and life bar
 * from Characters but draws the living sprite with drawAnim.
 */
package game.object.character;

import game.object.Room;

import java.awt.Graphics2D;
import java.util.Random;

/**
 * 
 * Classe pour le méchant magicien
 *
 */
public class Mechant extends Bots {
	
	public Mechant(String name, Room currentRoom, int xPosition, int yPosition) {
		super(name, "un mechant magicien", currentRoom, xPosition,
				yPosition, true,true, 3, 30, 7);
		setCollisionPorte(false);
	}
	
	@Override
	public synchronized String parler(Peter peter) {
		String[] tab={"Je suis un méchant et je veux tuer la gentille !","Vous ne passerez pas !"};
		Random r=new Random();
		return tab[r.nextInt(tab.length)];
	}

	@Override
	public synchronized void draw(Graphics2D g2) {
		// While dying, no life bar is drawn; once the death animation ends, die() removes the bot
		// from its current room.
		if (isDying()) {
			if (getAnimatedSprite().isDead()) {
				die();
			} else {
				getAnimatedSprite().drawDying(g2, getRelativeX(), getRelativeY());
			}
		} else {
			getAnimatedSprite().drawAnim(g2, getRelativeX(), getRelativeY());
			getLifeBar().draw(g2);
		}
	}

}
