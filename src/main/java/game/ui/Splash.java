package game.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Petite fenêtre sans bordure affichée pendant le chargement du jeu.
 */
public class Splash extends JWindow {

	/**
	 * Affiche la fenêtre au centre de l'écran puis attend ms millisecondes.
	 */
	public Splash(int ms) {
		JLabel texte = new JLabel("Chargement du jeu...", SwingConstants.CENTER);
		texte.setFont(new Font(texte.getFont().getName(), Font.BOLD, 20));
		texte.setForeground(Color.white);
		getContentPane().setBackground(Color.black);
		getContentPane().add(texte);
		setSize(300, 100);
		setLocationRelativeTo(null);
		setVisible(true);
		attendre(ms);
	}

	/**
	 * Attend ms millisecondes puis ferme la fenêtre.
	 */
	public void dispose(int ms) {
		attendre(ms);
		dispose();
	}

	private static void attendre(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
