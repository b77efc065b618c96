package game.ui;

/**
 * Image de premier plan d'une pièce, dessinée par Room.drawForeground.
 */
public class ForegroundSurface extends Surface {
	public ForegroundSurface(String fichier) {
		super(fichier);
	}
}
