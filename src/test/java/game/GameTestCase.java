package game;

import game.object.character.PlayableCharacter;
import game.ui.AnimatedScreen;
import game.ui.RenderingThread;
import game.ui.UserInterface;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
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
		return logOf(gui.getInfoFrame());
	}

	/** The text of an info frame's log. */
	protected static String logOf(JFrame info) {
		JScrollPane sp = (JScrollPane) info.getContentPane().getComponent(0);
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
	 * Answers, as soon as a new dialog shows, with this option (OK when null), and collects the
	 * dialog's message into the returned builder.
	 */
	protected static StringBuilder answer(String option) {
		StringBuilder message = new StringBuilder();
		List<Window> before = Arrays.asList(Window.getWindows());
		Thread t = new Thread(() -> {
			try {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && !before.contains(w)) {
							JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
							message.append(pane.getMessage());
							// lets the dialog enter its modal loop first, or the answer is lost
							Thread.sleep(300);
							SwingUtilities.invokeLater(() -> pane.setValue(option == null ? JOptionPane.OK_OPTION : option));
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
				return;
			}
		});
		t.setDaemon(true);
		t.start();
		return message;
	}
}
