package game.object.character;

import game.object.Bullet;
import game.object.MoveableObject;
import game.object.Room;
import game.object.item.Gun;
import game.object.item.Item;
import game.ui.AnimatedSprite;
import game.ui.LifeBar;
import game.ui.Surface;
import game.util.Exit;
import game.util.ItemList;
import game.util.RoomList;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Random;

/**
 * Classe definissant un Personnage avec comme attributs des attributs de vie,
 * des attributs statistique et d'autres concernant l'interaction entre le
 * personnage et l'environnement
 * 
 * 
 */
public class Characters extends MoveableObject {
	private int vie;
	private int vieMax;
	private LifeBar barreDeVie;
	private ItemList persoInventaire;
	/**
	 * Initial upward speed given by jump().
	 */
	private int saut = 10;
	private AnimatedSprite as;
	private int nbpics;
	private Surface avatar;

	private boolean hasGun = false;
	private Gun currentGun = null;
	/**
	 * Cooldown for transitPorte: set to 30 after each attempt, then decreased by one on each later
	 * call.
	 */
	private int delaiPorte = 0;
	private boolean killable;
	private boolean dying = false;
	private boolean flying = false;
	/**
	 * Counts calls to hurtChar between two hits.
	 */
	private int deuxSec = 0;

	/**
	 * Cree un personnage
	 * 
	 * @param name
	 *            nom du personnage
	 * @param description
	 *            Description de la nature du personnage
	 * @param currentRoom
	 *            Salle du jeu ou les stats du personnage vont-etre mis a jour
	 * @param xPosition
	 *            L'abscisse de la position initiale du joueur dans la salle
	 *            actuelle (currentRoom)
	 * @param yPosition
	 *            L'ordonnee de la position initiale du joueur dans la salle
	 *            actuelle (currentRoom)
	 * @param isOpaque
	 *            Opacité du personnage, s'il peut passer à travers
	 *            les castings du plafond ou du sol
	 * @param killable
	 *            Possibilite d'etre eliminer par le joueur
	 * @param inc
	 *            Increment de vitesse du a un coup clavier
	 * @param vieMax
	 *            Vie du personnage
	 * @param nbpics
	 *            Nombre d'images d'animation du personnage
	 */
	public Characters(String name, String description, Room currentRoom,
			int xPosition, int yPosition, boolean isOpaque, boolean killable,
			int inc, int vieMax, int nbpics) {
		super(name, description, currentRoom, xPosition, yPosition, isOpaque,
				inc);
		this.vieMax = vieMax;
		this.vie = vieMax;
		this.nbpics = nbpics;
		this.killable = killable;
		persoInventaire = new ItemList();
		// Registers the character in its room, so currentRoom must not be null.
		currentRoom.setPerso(this);
		as = new AnimatedSprite(nbpics, this);
		barreDeVie = new LifeBar(this);
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean a) {
		flying = a;
	}

	/**
	 * Deplacement du Character selon les commandes claviers
	 * 
	 * @param dir
	 *            definit l'action clavier specifique que le personnage doit
	 *            appliquer
	 */
	public synchronized void moveCharacter(byte dir) {
		// vx is reset on every call, so pressing no direction stops the character. Left is applied
		// last and wins when both bits 4 and 1 are set.
		setVx(0);
		if ((dir & 2) == 2) {
			jump();
		}
		if ((dir & 4) == 4) {
			setVx(getIncrement());
		}
		if ((dir & 1) == 1) {
			setVx(-getIncrement());
		}
	}

	/**
	 * Permet de deplacer le personnage. On peut ici commander le deplacement
	 * depuis le code au lieu d'un commande au clavier directement
	 * 
	 * @param d
	 * @param g
	 * @param h
	 */
	public synchronized void moveCharacter(int d, int g, int h) {
		// Same rules as the byte version: 1 means pressed, and g overrides d.
		setVx(0);
		if (h == 1) {
			jump();
		}
		if (d == 1) {
			setVx(getIncrement());
		}
		if (g == 1) {
			setVx(-getIncrement());
		}
	}

	/**
	 * Dessin du personnage
	 */
	public synchronized void draw(Graphics2D g2) {
		// Once the dying animation has finished, die() removes the character from its room and the
		// life bar is no longer drawn.
		if (dying) {
			if (as.isDead()) {
				die();
			} else {
				as.drawDying(g2, getRelativeX(), getRelativeY());
			}
		} else {
			as.drawDefault(g2, getRelativeX(), getRelativeY());
			barreDeVie.draw(g2);
		}
	}

	/**
	 * Saut du personnage
	 */
	public void jump() {
		// Jumping is only possible from the ground. When flying, auSol stays true, so the
		// character can jump again in mid-air.
		if (isAuSol()) {
			setVy(-saut);
			if (!flying) {
				setAuSol(false);
			}
		}
	}

	/**
	 * Permet d'ajouter un objet au personnage
	 * 
	 * @param item
	 *            objet à ajouter
	 * @return true si pas d'erreur
	 */
	public synchronized boolean addItem(Item item) {
		persoInventaire.add(item);
		return true;
	}

	/**
	 * Permet d'enlever un objet au personnage
	 * 
	 * @param item
	 *            objet à enlever
	 */
	public synchronized void removeItem(String item) {
		persoInventaire.remove(item);
	}

	/**
	 * Permet de jeter le dernier objet ajouté
	 */
	public synchronized void throwLastItem() {
		Item item = persoInventaire.getLastItem();
		if (item == null)
			return;
		item.jeter(this);
		// A still character throws to the right at vx 12. A moving one throws at three times its
		// vx, from the side it is moving toward.
		if (getVx() == 0) {
			item.setX(getX() + getWidth());
			item.setVx(12);
		} else {
			if (getVx() < 0.0) {
				item.setX(getX() - item.getWidth());
			} else {
				item.setX(getX() + getWidth());
			}
			item.setVx(getVx() * 3);
		}

		// vy -3 makes the item rise. Otherwise it takes twice the character's vy.
		if (getVy() == 0) {
			item.setVy(-3);
		} else {
			item.setVy(getVy() * 2);
		}
		item.setY(getY() - item.getHeight());
	}

	/**
	 * Etape pour creer une balle dans toutes les directions
	 * :Hauteur,Horizontal et angle
	 * 
	 * @param x
	 *            Horizontal de tir
	 * @param y
	 *            Hauteur du tir
	 * @param angle
	 *            direction du tir
	 */
	public synchronized void fire(int x, int y, double angle) {
		if (currentGun != null) {
			Bullet b = currentGun.getBulletList().find();
			if (b != null) {
				getCurrentRoom().getBulletList().add(b);
				b.setCurrentRoom(getCurrentRoom());
				// Any angle with an absolute value of at least π/2 spawns the bullet 30 px left of
				// the character.
				if (Math.abs(angle) >= Math.PI / 2) {
					b.setX(getX() - 30);
				} else {
					b.setX(getX() + getWidth() / 2);
				}
				b.setY(getY() + getHeight() / 4);
				// Integer division, so for example 5 gives 2.
				b.setVx(x / 2);
				b.setVy(y / 2);
				// Only a "gatling" bullet turns with the angle and ignores gravity and collisions.
				if (currentGun.getName().equals("gatling")) {
					b.setRotation(angle);
					b.setGravite(false);
					b.setCollisions(false);
				}
			} else {
				getGui().print("plus de balle !");
			}
		}
	}

	/**
	 * Modifie la vie d'un personnage par le tir d'un autre
	 * 
	 * @param perte
	 *            la perte de vie du personnage qui s'est fait tirer
	 */
	public synchronized void getShot(int perte) {
		vie -= perte;
		// isDead() clamps vie to 0 and starts the dying state, so the message appears on the shot
		// that reaches zero.
		if (isDead()) {
			getGui().println("Vous avez tué : \n" + getDescription());
		}
	}

	/**
	 * @return true si le personnage est dead, false sinon
	 */
	public synchronized boolean isDead() {
		// This call has side effects: it clamps vie and sets dying, even when it is only used as a
		// check.
		if (vie <= 0) {
			vie = 0;
			dying = true;
			return true;
		}
		return false;
	}
	

	@Override
	protected synchronized void specialAction(int c) {
		transitPorte(c);

	}

	@Override
	protected synchronized void hurtChar(int c) {
		// Damage lands only on every 11th call, because ten calls only count up before the hit.
		if (deuxSec >= 10) {
			vie -= c;
			deuxSec = 0;
		} else {
			deuxSec++;
		}
	}
	/**
	 * 
	 * Remet delaiPorte à 0
	 */
	public synchronized void reSet() {
		delaiPorte = 0;
	}

	/**
	 * Change de salle entre deux-jeux
	 * 
	 * @param num
	 *            Numero de la porte utilisee
	 */
	public synchronized void transitPorte(int num) {
		if (delaiPorte == 0) {
			Exit e = getCurrentRoom().getExits().find(num);
			Room prevRoom = getCurrentRoom();
			Room nextRoom = e.getNextRoom();
			if (e.isOpen()) {
				// Exit numbers of -10 or less teleport the character instead of linking two rooms.
				if (num <= -10) {
					Random r=new Random();
					// Moves the character to another -10 exit of the same room. There must be at
					// least one other such exit, or nextInt(0) throws IllegalArgumentException.
					if(nextRoom.equals(prevRoom)){
					ArrayList<Exit> ex=prevRoom.getExits().getExitListWithNb(-10);
					ex.remove(e);
					int choix=r.nextInt(ex.size());
					setX(ex.get(choix).getX());
					setY(ex.get(choix).getY()-getHeight());
					}
					else{
					RoomList roomList=getGui().getGame().getRoomList();
					Room[] tab=new Room[roomList.size()];
					int i=0;
					for (String s: roomList.getKeySet()) {
						tab[i]=roomList.find(s);
						i++;
					}
					// Picks any room in the list, which may include the current one, then places
					// the character at the horizontal middle, 60 px from the top. A bot changes
					// rooms in the room lists too.
					int choix=r.nextInt(tab.length);
					setCurrentRoom(tab[choix]);
					setX(getCurrentRoom().getSurface().getWidth()/2);
					setY(60);
					if(this instanceof Bots){
						prevRoom.removePerso(this);
						tab[choix].setPerso(this);
					}
					}
				} else {
					setCurrentRoom(nextRoom);
					// The exit back is found by the previous room's name and the collision number.
					// The character is placed just above it, with no vertical speed, so that a jump
					// does not carry him on through the exit back.
					Exit e2 = nextRoom.getExit(prevRoom.getName(),e.getCollisionNb());
					setX(e2.getX());
					setY(e2.getY() - getHeight());
					setVy(0);
					if(this instanceof PlayableCharacter){
					getGui().getGame().interpretCommand("regarder");
					}
					else if(this instanceof Bots){
						// A bot must change rooms in the room lists too, or it would still be
						// registered in the old room.
						prevRoom.removePerso(this);
						nextRoom.setPerso(this);
					}
				}
			} else {
				if(this instanceof PlayableCharacter){
				getGui().print("Cette sortie est bloqué !");
				}
			}
			// Set after every attempt, even a blocked exit, so the exit is not triggered again on
			// each tick.
			delaiPorte = 30;
		} else {
			delaiPorte--;
		}
	}

	/**
	 * Definit l'image du personnage
	 * 
	 * @param s
	 *            l'image utilisee pour representer le personnage dans la salle
	 */
	public synchronized void setSurface(Surface s) {
		as.setSurface(s);
		// The surface is a strip of nbpics frames, so for example 700 px with 7 frames gives a 100
		// px wide character.
		setWidth(s.getWidth() / nbpics);
		setHeight(s.getHeight());
	}

	/**
	 * Modifie la vie du personnage
	 */
	public synchronized void modifieVie(int perte) {
		// A negative loss heals. The result is capped at vieMax but not held above 0 here.
		vie -= perte;
		if (vie >= vieMax) {
			vie = vieMax;
		}
	}

	public synchronized ItemList getItemList() {
		return persoInventaire;
	}

	public synchronized int getVie() {
		return vie;
	}

	public synchronized void setVie(int vie) {
		this.vie = vie;
	}

	public synchronized void vieAuMax() {
		vie = vieMax;
	}

	public synchronized void modifieVieMax(int viemax) {
		vieMax = viemax;
	}

	public synchronized int getVieMax() {
		return vieMax;
	}

	public synchronized LifeBar getLifeBar() {
		return barreDeVie;
	}

	public synchronized Gun getCurrentGun() {
		return currentGun;
	}

	public synchronized void setCurrentGun(Gun g) {
		currentGun = g;
	}

	public synchronized void setAvatar(Surface s) {
		avatar = s;
	}

	public synchronized Surface getAvatar() {
		return avatar;
	}

	public synchronized void setHasGun(boolean b) {
		hasGun = b;
	}

	public synchronized boolean isKillable() {
		return killable;
	}

	public synchronized boolean isDying() {
		return dying;
	}

	public synchronized void die() {
		getCurrentRoom().removePerso(this);
	}

	public synchronized AnimatedSprite getAnimatedSprite() {
		return as;
	}

	@Override
	public synchronized Surface getSurface() {
		return as.getSurface();
	}

	@Override
	public synchronized String toString(){
		String s="";
		s+=vie+"\n";
		s+="INV="+persoInventaire+"\n";
		s+=hasGun+"\n";
		s+="CURGUN=";
		if(currentGun!=null){
		s+=currentGun.getName();
		}
		s+="\n";
		return super.toString()+s;
	}
}
