package game.ui;

import game.data.Informations;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Introduction du jeu : le texte Informations.debutMess défile vers le haut sur un
 * écran noir.
 */
public class StartScreen {
	private static final int interligne = 35;
	private static final int vitesse = 2;
	private AnimatedScreen anim;
	private int hauteurtext;

	public StartScreen(AnimatedScreen anim) {
		this.anim = anim;
		hauteurtext = anim.getHeight();
	}

	/**
	 * Dessine une étape du défilement.
	 * 
	 * @return true tant que l'introduction continue, false quand sa dernière ligne
	 *         est sortie par le haut
	 */
	public boolean draw(Graphics2D g) {
		String[] s = Informations.debutMess;
		g.setColor(Color.black);
		g.fillRect(0, 0, anim.getWidth(), anim.getHeight());
		g.setColor(Color.white);
		g.setFont(new Font(g.getFont().getName(), Font.BOLD, 22));
		for (int i = 0; i < s.length; i++) {
			g.drawString(s[i], 150, hauteurtext + i * interligne);
		}
		hauteurtext -= vitesse;
		return hauteurtext + (s.length - 1) * interligne > 0;
	}
}
