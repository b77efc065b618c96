package game;

import game.ui.Splash;
import game.ui.UserInterface;

import javax.swing.JApplet;

/**
 * Cette Classe est la classe de lancement principale du moteur de jeu. C'est
 * elle qui sera compilée et qui lancera les différentes UI
 */
public class Game extends JApplet {
	private UserInterface gui;
	private GameEngine engine;
	private static boolean gameInApplet = true;

	public static boolean isApplet() {
		return gameInApplet;
	}

	private static String savestring = "";

	public static String getSaveString() {
		return savestring;
	}

	/**
	 * Constructeur par défaut.
	 */
	public Game() {
		Splash spl = new Splash(200);
		engine = new GameEngine();
		gui = new UserInterface(engine);
		engine.setGui(gui);
		spl.dispose(1000);
	}

	public static void main(String[] args) {
		// Cleared before the Game is built, so isApplet() already reports standalone mode during
		// construction; when the class is hosted as an applet it stays true.
		gameInApplet = false;
		new Game();
	}

	public void init() {
		super.init();
	}
}
