package game.object.character;

import game.object.Room;
import game.object.pouvoir.PassWalls;

/**
 * 
 * Classe qui représente DL, le pere de Micah
 */
public class DLHawkins extends Bots {
	/**
	 * @param name
	 * @param currentRoom
	 */
	public DLHawkins(String name, Room currentRoom, int x, int y) {
	
		super(name, "DL, le pere de Micah", currentRoom, x,
				y, true,false, 3, 30, 1);
	}

	/**
	 * Donne a Peter le pouvoir de traverser les murs
	 */
	@Override
	public synchronized String parler(Peter peter) {
		// Each conversation adds and activates a new PassWalls power, so talking again adds
		// another one.
		PassWalls passerMurs=new PassWalls(peter);
		peter.getPouvoirList().add(passerMurs);
		passerMurs.usePower();
		return "Je suis DL, le papa de Micah ! \nTu as le pouvoir de passer certains murs.\nMaintenant tu dois aller dans les égouts.";
	}

}
