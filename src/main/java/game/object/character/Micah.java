package game.object.character;

import game.object.Room;

/**
 * 
 * Classe qui represente Micah
 */
public class Micah extends Bots{
	/**
	 * @param name
	 * @param currentRoom
	 * @param x X de départ 
	 * @param y Y de départ 
	 */
	public Micah(String name, Room currentRoom, int x, int y) {
		// Not killable, 3 px per move, 30 health, single-frame sprite.
		super(name, "Micah, un garcon tres malin",
				currentRoom, x, y, true, false, 3, 30, 1);
	}
	/**
	 * @return Le texte de Micah
	 */
	@Override
	public synchronized String parler(Peter peter) {
		return "Bonjour Peter ! \nJe m'appelle Micah, enchanté. \nJe peux contrôler les machines !";
	}
}
