package game.ui;

import game.object.character.PlayableCharacter;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Installe une direction pour permettre le tir de projectiles
 * Le tir se fait avec un déplacement de la souris et appui du bouton gauche
 * 
 */
public class MouseDirection extends MouseInputAdapter{
	private int cursorX;					//Curseur X
	private int cursorY;					//CUrseur Y
	private int x;							//Arme X
	private int y;							//Arme Y
	private int width;						//Arme width
	private int height;						//Arme height
	private double angle = 0;				//Angle
	private static final int rayon = 50;	//Rayon
	private PlayableCharacter pc;			//PErso verif
	private Surface surface;				//Image de arme		
	
	/**
	 * Initialise l'écouteur sur le joueur
	 * 
	 * @param pc Le joueur
	 * @see PlayableCharacter
	 */
	public MouseDirection(PlayableCharacter pc){
		this.pc=pc;
	}
    
	/**
	 * Détecte si la souris se déplace dans la fenêtre 
	 * @param e 
	 */
	@Override
	public void mouseMoved(MouseEvent e){
		cursorX = e.getX();
		cursorY = e.getY();
	}
    /**
     * Tire dans la direction courante en cliquant avec la souris
     * @param e
     */
    @Override
	public void mousePressed(MouseEvent e){
    	// Sends the weapon's offset from the character centre as of the last setDirection, not the
    	// click position.
    	pc.fire(x-(pc.getRelativeX()+pc.getWidth()/2),y-(pc.getRelativeY()+pc.getHeight()/2),angle);
    }
  
	/**
	 * Fixe sa direction en suivant le curseur
	 */
	public void setDirection(){	
		int x2 = cursorX - (pc.getRelativeX()+pc.getWidth()/2);
		int y2 = cursorY - (pc.getRelativeY()+pc.getHeight()/2);
	
		// Screen y grows downward, so a positive y2 points below the character.
		if(x2 != 0)
			angle = Math.atan2(y2,x2);
		else{
			if(y2>=0) angle = Math.PI/2.0;
			else angle = -Math.PI/2.0;
		}
		// Places the weapon centre on a 50 px circle around the character centre.
		x = (pc.getRelativeX()+pc.getWidth()/2)  + (int)(rayon*Math.cos(angle));
		y = (pc.getRelativeY()+pc.getHeight()/2) + (int)(rayon*Math.sin(angle));
	}
	
	/**
	 * Dessine l'arme final placée par par la direction
	 * @param g
	 */
	public void draw(Graphics2D g){
		// setSurface must have been called before a gun is held.
		if(pc.getCurrentGun() != null)
			surface.draw(g,x-width/2,y-height/2);
	}
	
	
	/**
	 * Installe l'image de direction
	 * 
	 * @param s L'image qu'on veut faire pour pointer
	 * @see Surface
	 */
	public void setSurface(Surface s){
		surface = s;
		width = surface.getWidth();
		height = surface.getHeight();
	}
	
	public int getX(){return x;}
	public int getY(){return y;}
	public int getCursorX(){return cursorX;}
	public int getCursorY(){return cursorY;}
}
