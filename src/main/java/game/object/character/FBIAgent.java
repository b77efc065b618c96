package game.object.character;

import game.object.Room;

/**
 * Classe d'ennemi, tous ses objets ont les memes statistiques
 *
 */
public class FBIAgent extends Bots {

	/**
	 * Instance d'un objet de classe FBIAgent
	 * 
	 * @param name
	 *            Nom de l'objets
	 * @param currentRoom
	 *            Salle courante
	 * @param xPosition
	 *            Abscisse
	 * @param yPosition
	 *            Henteur
	 */
	public FBIAgent(String name, Room currentRoom, int xPosition, int yPosition) {
		// Killable, with 60 health, twice the 30 given to the other characters here.
		super(name, "un agent du FBI", currentRoom, xPosition,
				yPosition, true,true, 3, 60, 1);
		setCollisionPorte(false);
	}
	@Override
	public synchronized void refreshPosition() {
		// The move is chosen before super.refreshPosition() so that the new vx applies on this
		// same tick.
		autoWalk();
		super.refreshPosition();
	}

	@Override
	public synchronized String parler(Peter peter) {
		return "Je suis un agent du FBI";
	}
}
