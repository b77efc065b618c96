package game;

import game.object.character.PlayableCharacter;
import game.ui.AnimatedScreen;
import game.ui.RenderingThread;
import game.ui.UserInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Builds the game as Game joins it (engine, interface, setGui), then stops the render thread so
 * that each test steps the world itself.
 */
public abstract class GameTestCase {
	protected GameEngine engine;
	protected UserInterface gui;
	protected AnimatedScreen screen;
	protected PlayableCharacter peter;

	@Before
	public void startGame() throws InterruptedException {
		engine = new GameEngine();
		gui = new UserInterface(engine);
		engine.setGui(gui);
		screen = gui.getAnimatedScreen();
		stopRendering(screen);
		screen.setDebut(false);
		peter = engine.getPlayer();
	}

	@After
	public void quit() {
		engine.quit();
	}

	protected static void stopRendering(AnimatedScreen s) throws InterruptedException {
		RenderingThread r = s.getRender();
		r.end();
		r.join();
	}

	protected String log() {
		JScrollPane sp = (JScrollPane) gui.getInfoFrame().getContentPane().getComponent(0);
		return ((JTextArea) sp.getViewport().getView()).getText();
	}

	/** Runs a typed command and returns what it printed. */
	protected String command(String input) {
		int n = log().length();
		engine.interpretCommand(input);
		return log().substring(n);
	}

	protected void place(String room, int x, int y) {
		peter.setCurrentRoom(engine.getRoom(room));
		peter.setX(x);
		peter.setY(y);
		peter.setVx(0);
		peter.setVy(0);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			engine.moveAllObjects();
	}

	protected void key(int id, int code, char c) {
		KeyEvent e = new KeyEvent(screen, id, 0, 0, code, c);
		if (id == KeyEvent.KEY_PRESSED)
			screen.getKey().keyPressed(e);
		else if (id == KeyEvent.KEY_RELEASED)
			screen.getKey().keyReleased(e);
		else
			screen.getKey().keyTyped(e);
	}

	protected void typed(char c) {
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
	}

	protected void mouse(int id, int x, int y, int button) {
		screen.dispatchEvent(new MouseEvent(screen, id, 0, 0, x, y, 1, false, button));
	}

	/**
	 * Clicks, as soon as a dialog shows, its button with this text (any button when null), and
	 * collects the dialog's texts into the returned builder.
	 */
	protected static StringBuilder answer(String button) {
		StringBuilder texts = new StringBuilder();
		Thread t = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						AbstractButton b = find((Container) w, button, texts);
						if (b != null) {
							SwingUtilities.invokeLater(b::doClick);
							return;
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return texts;
	}

	private static AbstractButton find(Container c, String text, StringBuilder texts) {
		AbstractButton found = null;
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.append(((JLabel) child).getText()).append('\n');
			if (child instanceof AbstractButton && (text == null || text.equals(((AbstractButton) child).getText())))
				found = (AbstractButton) child;
			else if (child instanceof Container) {
				AbstractButton b = find((Container) child, text, texts);
				if (found == null)
					found = b;
			}
		}
		return found;
	}
}
