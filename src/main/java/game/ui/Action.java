package game.ui;

import game.object.character.Characters;

import java.awt.Graphics2D;

/**
 * Action déclenchée quand le joueur atteint la position (x, y) d'une pièce :
 * message, dialogue ou déplacement automatique.
 */
public abstract class Action {
	private Characters character;
	private int x, y;
	private boolean finished = false;

	/**
	 * @param c le personnage concerné (null pour un dialogue)
	 * @param x abscisse en pixels à partir de laquelle l'action se déclenche
	 * @param y ordonnée en pixels à partir de laquelle l'action se déclenche
	 */
	public Action(Characters c, int x, int y) {
		this.character = c;
		this.x = x;
		this.y = y;
	}

	public Characters getCharacter() {
		return character;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean b) {
		finished = b;
	}

	/**
	 * Dessine une étape de l'action, appelé à chaque image.
	 */
	public abstract void draw(Graphics2D g);
}
