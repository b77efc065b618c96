package game.object;

import game.object.character.Characters;
import game.object.item.Item;
import game.ui.Action;
import game.ui.ForegroundSurface;
import game.ui.Surface;
import game.util.ActionList;
import game.util.BulletList;
import game.util.Exit;
import game.util.ExitList;
import game.util.ItemList;
import game.util.PersoList;

import java.awt.Graphics2D;
import java.util.ConcurrentModificationException;

/**
 * Classe Room : un lieu de l'univers de jeu. Chaque lieu dispose de sorties,
 * de personnages, d'objets, de balles et d'actions, ainsi que d'une table de
 * collisions et d'une position de caméra.
 */
public class Room {
	private String nom;
	private String description;

	private ExitList exits;
	private PersoList perso;
	private ItemList objets;
	private BulletList balles;
	private Surface surface;
	private ActionList actions;
	/**
	 * Camera offset in world pixels; drawing subtracts it from world positions.
	 */
	private int xCam = 0, yCam = 0;
	private int[][] collisionTable;
	/**
	 * Scroll phase of the foreground layer, counting down from 1000.
	 */
	private int inc = 1000;
	@SuppressWarnings("unused")
	private int inc2 = 0;
	
	private ForegroundSurface fgs;

	/**
	 * Créer un lieu(Room) décrit "description".
	 * 
	 * @param nom
	 *            le nom du lieu
	 * @param description
	 *            la description du lieu
	 */
	public Room(String nom, String description) {
		// Lists start empty; surface, collision table and fgs stay null until set.
		this.nom = nom;
		this.description = description;
		this.perso = new PersoList();
		objets = new ItemList();
		actions = new ActionList();
		this.balles = new BulletList(0);
		this.exits = new ExitList();
	}

	/**
	 * Not synchronized: the name never changes, and a character or item that holds its own lock
	 * reads it (toString) while the render thread, holding the room, waits for that character.
	 */
	public String getName() {
		return nom;
	}

	public synchronized ActionList getActionList() {
		return actions;
	}

	public synchronized void setExit(Exit e){
		exits.add(e);
	}
	
	public synchronized Exit getExit(String nom, int i) {
		return exits.find(nom, i);
	}

	public synchronized Exit getExit(String direction) {
		return exits.find(direction);
	}

	public synchronized ExitList getExits() {
		return exits;
	}

	public synchronized String getExitString() {
		String exitString = "";
		if (exits.size() < 1)
			exitString = "Vous ne pouvez aller nulle part !!\n";
		else if (exits.size() >= 1)
			exitString = "Vous pouvez allez vers : \n" + exits;
		return exitString;
	}

	public synchronized String getLongDescription() {
		return "Vous êtes " + description + "." + "\n" + getExitString() + "\n";
	}

	public synchronized String getListeItems() {
		String itemsString = "";
		if (objets.size() <= 0)
			itemsString = "Il n'y a rien dans cette piece.";
		else
			itemsString = "Objets présents dans la piece : \n" + objets;
		return itemsString;
	}

	public synchronized PersoList getPersoList() {
		return perso;
	}

	public synchronized void setPerso(Characters p) {
		perso.add(p.getName(), p);
	}

	public synchronized void removePerso(Characters p) {
		perso.remove(p.getName());
	}

	public synchronized String getPersoString() {
		String listeperso;
		if (perso.isEmpty())
			listeperso = "Il n'y a personne ici.";
		else
			listeperso = "Vous rencontrez : \n" + perso;
		return listeperso;
	}

	public synchronized Surface getSurface() {
		return surface;
	}

	public synchronized void setSurface(Surface surface) {
		this.surface = surface;
	}

	public void addAction(Action a) {
		actions.add(a);
	}

	public synchronized ItemList getItemList() {
		return objets;
	}

	public synchronized BulletList getBulletList() {
		return balles;
	}

	public synchronized int getX() {
		return xCam;
	}

	public synchronized int getY() {
		return yCam;
	}

	public synchronized void setX(int x) {
		xCam = x;
	}

	public synchronized void setY(int y) {
		yCam = y;
	}

	public synchronized int[][] getCollisionTable() {
		return collisionTable;
	}

	public synchronized void setCollisionTable(int[][] collisionTable) {
		this.collisionTable = collisionTable;
	}
	
	public synchronized void setForegroundSurface(ForegroundSurface fgs){
		this.fgs = fgs;
	}
	public synchronized ForegroundSurface getFgs() {
		return fgs;
	}
	


	// rendu

	/**
	 * Affiche tous les objets contenus dans une salle
	 * 
	 * @param g2
	 */
	public synchronized void draw(Graphics2D g2) {
		
		// Paint order sets layering: background, items, characters, then bullets on top.
		drawBackGround(g2);
		drawItems(g2);
		drawCharacters(g2);
		drawBullets(g2);
	
	}
	
	public synchronized void drawForeground(Graphics2D g2){
		// Only room "piece1" has a moving foreground. It draws 21 tiles on each side of inc at 100
		// px spacing, shifted 1 px left per call. inc goes from 1000 down to 1, then wraps back to
		// 1000. fgs must be set.
		if(nom.equals("piece1")){
			for(int i = 0;i<=2000;i+=100){
				fgs.draw(g2, inc-i-xCam, 530 -yCam);
				fgs.draw(g2, inc+i-xCam, 530 -yCam);
			}
			inc--;
			if(inc<=0) inc = 1000;
		}
	}

	public synchronized void drawBackGround(Graphics2D g2) {
		surface.draw(g2, -xCam, -yCam);
	}

	public synchronized void drawItems(Graphics2D g2) {
		// A list change during the loop ends item drawing for this frame without error.
		try {
			for (String element : objets.getKeySet()) {
				Item item = objets.find(element);
				item.draw(g2);
			}
		} catch (ConcurrentModificationException cme) {
		}
	}

	public synchronized void drawBullets(Graphics2D g2) {

		for (int i = 0; i < balles.size(); i++) {
			Bullet b;
			b = balles.get(i);
			b.draw(g2);
			// The hit test runs during drawing, so bullets only hit while the room is being drawn.
			b.testCollisionWithCharacters();
			// A bullet is dropped once it has stopped on both axes or has hit a character. The
			// index steps back so the next bullet is not skipped.
			if ((b.getVx() == 0 && b.getVy() == 0) || b.hasTouched()) {
				balles.remove(b);
				i--;
			}
		}

	}

	public synchronized void drawCharacters(Graphics2D g2) {
		// A list change during the loop ends character drawing for this frame without error.
		try {
			for (String element : perso.getKeySet()) {
				perso.find(element).draw(g2);
			}
		} catch (ConcurrentModificationException cme) {
		}
	}

	// Divers

	public synchronized String toString() {
		String s = "";
		s += "NAME=" + nom + "\n";
		s += "ITEMS=" + objets + "\n";
		s += "PERS=" + perso + "\n";
		s += "ACTS=" + actions.toStringF() + "\n";
		return s;
	}
}
