package game.object.character;

import game.object.Room;
import game.object.item.Item;
import game.ui.Surface;

import java.awt.Graphics2D;
import java.util.Random;

/**
 * Classe qui represente tous les Personnages mobiles par une commande du jeu
 * 
 */
public abstract class Bots extends Characters {
	
	
	/**
	 * Compared with the exact name in addItem, so only an item named exactly this is accepted.
	 */
	private String itemWanted=" ";
	private boolean droite=false;
	private boolean turn=false;
	private Random r=new Random();
	private boolean playerNotFar;
	private Surface parler;


	/**
	 * Cree un personnage de type BOTs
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
	 *            Visibilite de la forme du personnage
	 * @param killable
	 *            Possibilite d'etre eliminer par le joueur
	 * @param inc
	 *            Increment de vitesse du a un coup clavier
	 * @param vieMax
	 *            Vie du personnage
	 * @param nbpics
	 *            Nombre d'images d'animation du personnage
	 */
	public Bots(String name, String description, Room currentRoom,
			int xPosition, int yPosition, boolean isOpaque, boolean killable, int inc,
			int vieMax, int nbpics) {
		super(name, description, currentRoom, xPosition, yPosition, isOpaque, killable, inc,
			    vieMax, nbpics);
	}
	

	/**
	 * @param peter Sert a laisser acceder au PouvoirList de peter
	 * @return textes que les personnages parle a Peter en fonction de s'il a
	 *         l'objet voulu
	 */
	public abstract String parler(Peter peter);
	

	/**
	 * Dessine le personnage et sa barre de vie
	 */
	public synchronized void draw(Graphics2D g2) {
		super.draw(g2);
		// The speech surface must be set through setParlerSurface before playerNotFar becomes
		// true; it is drawn 10 px right of and 20 px above the sprite.
		if(playerNotFar){
			parler.draw(g2, getRelativeX()+10, getRelativeY()-20);
			}
	}
	
	/**
	 * Chooses this tick's move for a bot. The steps run in order: choose a direction, stop near
	 * the player, then let dying override everything.
	 */
	public void autoWalk(){
		int d=0;
		int g=0;
		int s=0;
		// One chance in 40 of jumping on each call.
		int sauter=r.nextInt(40);
		if(7==sauter){
			s=1;
		}
		// A stopped bot always restarts toward the right.
		if(getVx()==0){
			droite=true;
		}
		// When isHc() reports a hit, the direction flips once. turn then blocks a second flip on
		// the next call, so a bot still touching the obstacle does not turn back into it.
		if(isHc() && droite && !turn){
			droite=false;
			turn=true;
		}
		else if(isHc() && !droite && !turn){
			droite=true;
			turn=true;
		}
		else{
			turn=false;
		}
		if(droite){
			d=1;
		}
		else{
			g=1;
		}
		if(detectPlayer()){
			d=0;
			g=0;
		}
		if(isDying()){
			setVx(0);
			setVy(0);
			d=0;
			g=0;
			s=0;
		}
		moveCharacter(d,g,s);
	}
	/**
	 * The horizontal range is random on each call, from 80 to 170 px in steps of 10. The vertical
	 * range is a fixed 30 px.
	 */
	private boolean detectPlayer(){
		PlayableCharacter player=getGui().getGame().getPlayer();
		int ecart=10*r.nextInt(10);
		return Math.abs(player.getX()-getX())<80+ecart && Math.abs(player.getY()-getY())<30;
	}
	/**
	 * Definit un objet que le Personnage veut recuperer
	 * 
	 * @param s
	 *            Nom de l'objet desire par le personnage
	 */
	public void setItemWanted(String s) {
		itemWanted = s;
	}

	/**
	 * Essaye d'ajouter un objet
	 * 
	 * @param item
	 *            objet a ajouter
	 * @return boolean qui montre si le personnage a ete capable d'avoir l'objet
	 */
	public synchronized boolean addItem(Item item) {
		// The item is always added, even when it is refused. The return value only says whether it
		// was the wanted one.
		super.addItem(item);
		if (item.getName().equals(itemWanted)) {
			getGui().println("Merci beaucoup c'est l'objet que je cherchais !");
			return true;
		} else {
			getGui().println("Désolé je n'en veux pas !");
			return false;
		}
	}

	public void setParlerSurface(Surface parler) {
		this.parler = parler;
	}

	public void setPlayerNotFar(boolean b) {
		playerNotFar=b;
	}

	public boolean getPlayerNotFar() {
		return playerNotFar;
		}

	public void randomlyFire(){
		// The angle is always ±π/2, so fire() places the bullet at getX()-30. Its vx is 5/2 = 2 in
		// integer division.
		double d=Math.PI/2;
		if(r.nextInt(2)==1){
			d=-d;
		}
		fire(5,0,d);
	}
	
}
