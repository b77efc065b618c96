/*
 * A bot whose stats all come from the caller and that wants the katana, so Bots.addItem thanks the
 * player only for an item named katana.
 */
package game.object.character;

import game.object.Room;

/**
 * 
 * Chien qui veut le katana
 */
public class MrMuggles extends Bots {

	public MrMuggles(String name, String description, Room currentRoom,
			int xPosition, int yPosition, boolean isOpaque, boolean killable, int inc,
			int vieMax, int nbpics) {
		super(name, description, currentRoom, xPosition,
				yPosition, isOpaque,killable, inc, vieMax, nbpics);
		setItemWanted("katana");
	}
	@Override
	public String parler(Peter peter) {
		return "Ouaf ouaf";
	}
}
