package game.ui;

import game.GameEngine;
import game.object.character.Bots;
import game.object.character.Characters;
import game.object.item.Gun;
import game.object.item.Item;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Interface du jeu : l'écran animé et la fenêtre d'informations (journal et
 * ligne de commande). Elle donne à chaque objet du jeu son image.
 */
public class UserInterface implements ActionListener {
	private GameEngine engine;
	private AnimatedScreen screen;
	private JFrame infoFrame;
	private JTextArea log;
	private JTextField entryField;

	public UserInterface(GameEngine engine) {
		this.engine = engine;
		// L'écran animé se dessine par son propre BufferStrategy, que le thread de rendu
		// utilise seul : Swing ne doit pas y peindre depuis son propre tampon.
		RepaintManager.currentManager(null).setDoubleBufferingEnabled(false);
		screen = new AnimatedScreen(engine);
		createInfoFrame();
		// Le rendu déplace les objets dès sa première image : il leur faut l'interface
		// (et le joueur qu'elle donne) et leurs images avant que l'écran ne s'affiche.
		engine.setGui(this);
		setSurfaces();
		infoFrame.setVisible(true);
		screen.setVisible(true);
		engine.printWelcome();
	}

	private void createInfoFrame() {
		infoFrame = new JFrame("Informations");
		log = new JTextArea();
		log.setEditable(false);
		log.setLineWrap(true);
		log.setWrapStyleWord(true);
		entryField = new JTextField();
		entryField.addActionListener(this);
		infoFrame.getContentPane().add(new JScrollPane(log), BorderLayout.CENTER);
		infoFrame.getContentPane().add(entryField, BorderLayout.SOUTH);
		infoFrame.setSize(350, 600);
	}

	/**
	 * Donne son image à chaque pièce, personnage, item, balle et à l'arme du joueur.
	 */
	private void setSurfaces() {
		Surface vie = new Surface("vie.png");
		Surface bulle = new Surface("bulle.png");
		Surface objet = new Surface("objet.png");
		Surface balle = new Surface("balle.png");
		for (String s : engine.getRoomList().getKeySet()) {
			engine.getRoom(s).setSurface(new Surface(s + ".png"));
		}
		for (String s : engine.getPersoList().getKeySet()) {
			Characters c = engine.getPerso(s);
			// Une bande de nbpics images côte à côte
			c.setSurface(new Surface("perso" + c.getAnimatedSprite().getPicNumber() + ".png"));
			c.getLifeBar().setSurface(vie);
			if (c instanceof Bots)
				((Bots) c).setParlerSurface(bulle);
		}
		for (String s : engine.getItemList().getKeySet()) {
			Item it = engine.getItemList().find(s);
			it.setSurface(objet);
			it.setQualitySurface(objet);
			if (it instanceof Gun)
				((Gun) it).setBulletsSurface(balle);
		}
		engine.getPlayer().getMouseDirection().setSurface(new Surface("arme.png"));
	}

	/**
	 * Entrée dans la ligne de commande : la commande est interprétée par le moteur.
	 */
	public void actionPerformed(ActionEvent e) {
		String input = entryField.getText();
		entryField.setText("");
		engine.interpretCommand(input);
	}

	/**
	 * Affiche un message, sur sa propre ligne, dans le journal et sur l'écran de jeu.
	 */
	public void print(String s) {
		s = s.replace("<br>", "\n");
		log.append(s + "\n");
		log.setCaretPosition(log.getDocument().getLength());
		screen.print(s);
	}

	public void println(String s) {
		print(s);
	}

	/**
	 * Arrête le rendu et ferme toutes les fenêtres, depuis le thread de Swing.
	 */
	public void killFrames() {
		if (screen.getRender() != null)
			screen.getRender().end();
		Runnable fermer = () -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			fermer.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(fermer);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				throw new IllegalStateException(e.getCause());
			}
		}
	}

	public GameEngine getGame() {
		return engine;
	}

	public AnimatedScreen getAnimatedScreen() {
		return screen;
	}

	public JFrame getInfoFrame() {
		return infoFrame;
	}
}
