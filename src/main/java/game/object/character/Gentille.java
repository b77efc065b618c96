/*
 * A killable bot described as a kind girl, with 30 life points and one animation frame, that
 * answers with one of two fixed lines.
 */
package game.object.character;

import game.object.Room;

import java.util.Random;

/**
 * 
 * Classe pour la gentille fille
 */
public class Gentille extends Bots {
	
	public Gentille(String name, Room currentRoom, int xPosition, int yPosition) {
		super(name, "une genitlle fille", currentRoom, xPosition,
				yPosition, true,true, 3, 30, 1);
		setCollisionPorte(false);
	}
	
	
	@Override
	public synchronized String parler(Peter peter) {
		String[] tab={"Je suis une gentille et je suis poursuivie par un méchant !","A l'aide !"};
		// A new Random is made on each call; nextInt(2) yields 0 or 1, so each line has an even
		// chance.
		Random r=new Random();
		return tab[r.nextInt(tab.length)];
	}

}
