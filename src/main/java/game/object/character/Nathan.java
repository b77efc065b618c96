package game.object.character;

import game.object.Room;
import game.object.pouvoir.Fly;

/**
 * Représente Nathan, le frere de Peter, qui lui donne le pouvoir de voler
 * 
 * 
 */
public class Nathan extends Bots {
	/**
	 * @param name
	 * @param currentRoom
	 * @param x X de départ 
	 * @param y Y de départ 
	 */
	public Nathan(String name, Room currentRoom, int x, int y) {
		super(name, "Nathan Petrelli, votre frere", currentRoom, x, y,
				true, false, 3, 30, 1);
	}

	/**
	 * Donne le pouvoir de voler à Peter
	 */
	@Override
	public synchronized String parler(Peter peter) {
		// Each conversation adds and activates a new Fly power, so talking again adds another one.
		Fly voler=new Fly(peter);
		peter.getPouvoirList().add(voler);
		voler.usePower();
		return "Je suis Nathan Petrelli, le futur president des USA !, \nJe te donne le pouvoir de voler !";
	}
}
