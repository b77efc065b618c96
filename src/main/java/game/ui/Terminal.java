package game.ui;

import java.awt.Graphics2D;
import java.util.LinkedList;

/**
 * Terminal affiché sur l'écran de jeu : garde ce qui est imprimé et en dessine
 * les dernières lignes, entre l'en-tête (y 15) et le dock (y 520).
 */
public class Terminal {
	private static final int nbLignes = 12;
	private static final int interligne = 15;
	private static final int bas = 510;
	private LinkedList<String> lignes = new LinkedList<String>();

	public synchronized void print(String s) {
		for (String ligne : s.split("\n")) {
			lignes.add(ligne);
		}
		while (lignes.size() > nbLignes) {
			lignes.removeFirst();
		}
	}

	public synchronized void draw(Graphics2D g) {
		int n = lignes.size();
		for (int i = 0; i < n; i++) {
			g.drawString(lignes.get(i), 10, bas - (n - 1 - i) * interligne);
		}
	}
}
