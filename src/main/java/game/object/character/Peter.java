/*
 * The playable character that holds granted powers: Nathan, Eden, Hiro and DLHawkins add a power
 * to the list from getPouvoirList and call usePower on it. Its draw override picks the default or
 * walking frame from horizontal speed, then draws the mouse direction.
 */
package game.object.character;

import game.object.Room;
import game.util.PouvoirList;

import java.awt.Graphics2D;

/**
 * Cette classe matérialise le personnage Peter de notre jeu
 * 
 */
public class Peter extends PlayableCharacter {
	/**
	 * Created with the object, so getPouvoirList never returns null.
	 */
	private PouvoirList pouvoirs = new PouvoirList();

	public Peter(String name, String description, Room currentRoom,
			int xPosition, int yPosition, boolean isOpaque, int inc,
			int vieMax, double poidsMaxInventaire, int nbpics) {
		super(name, description, currentRoom, xPosition, yPosition, isOpaque,
				inc, vieMax, poidsMaxInventaire, nbpics);
	}

	public synchronized PouvoirList getPouvoirList() {
		return pouvoirs;
	}

	public synchronized void draw(Graphics2D g2) {
		if(getVx()==0){
			getAnimatedSprite().drawDefault(g2, getRelativeX(), getRelativeY());
		}
		else{
			getAnimatedSprite().drawWalking(g2, getRelativeX(), getRelativeY());
		}
		getMouseDirection().draw(g2);
	}
	@Override
	public String parler(Peter peter) {
		return "";
	}
}
