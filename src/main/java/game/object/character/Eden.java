package game.object.character;

import game.object.Room;
import game.object.pouvoir.Persuasion;

/**
 * 
 * Classe qui represente Eden
 *
 */
public class Eden extends Bots {
	
	
	/**
	 * @param name
	 * @param currentRoom
	 * @param x x de apparition
	 * @param y y d'apparition
	 */
	public Eden(String name, Room currentRoom, int x, int y) {
		super(name, "Eden, une fille tres persuasive", currentRoom, x, y,
				true,false, 3, 30, 1);
	}
	
	/**
	 * Donne a Peter le pouvoir de persuasion
	 * @return Le texte d'Eden
	 */
	@Override
	public synchronized String parler(Peter peter) {
		// Each conversation adds and activates a new Persuasion power, so talking again adds
		// another one.
		Persuasion persu=new Persuasion(peter);
		peter.getPouvoirList().add(persu);
		persu.usePower();
		return "Je m'appelle Eden ! \nTu peux contrôler certains personnages pendant 30s.";
	}
}
