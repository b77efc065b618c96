package game.object.character;

import game.object.Room;

/**
 * 
 * Represente Claire, la fille invincible
 *
 */
public class Claire extends Bots {
	
	/**
	 * @param name
	 * @param currentRoom
	 * @param x x de depart
	 * @param y y de depart
	 */
	public Claire(String name, Room currentRoom, int x, int y) {
		// Not killable, 3 px per move, 30 health, single-frame sprite.
		super(name, "Claire, la fille invincible", currentRoom, x,
				y, true,false, 3, 30, 1);
	}

	@Override
	public synchronized String parler(Peter peter) {
		return "Bonjour mon héro ! \nMerci de m'avoir sauvé la vie la derniere fois. \nJ'espère que tu sauras controler mon pouvoir.";
	}
	

}
