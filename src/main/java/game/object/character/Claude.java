package game.object.character;

import game.object.Room;

/**
 * 
 * Classe representant Claude, l'homme invisible
 *
 */
public class Claude extends Bots {
	
	/**
	 * @param name
	 * @param currentRoom
	 * @param x x de depart
	 * @param y y de depart
	 */
	public Claude(String name, Room currentRoom, int x, int y) {
		// Not killable, 3 px per move, 30 health, single-frame sprite.
		super(name, "Claude, l'homme invisible", currentRoom, x,
				y, true,false, 3, 30, 1);
	}

	@Override
	public synchronized String parler(Peter peter) {
		return "En suivant mon enseignement tu pourras contrôler tes pouvoirs...";
	}
}
