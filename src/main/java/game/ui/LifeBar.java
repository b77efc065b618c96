package game.ui;

import game.object.character.Characters;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
* Contient la barre de vie et les méthodes liées à son affichage
* 
* L'affichage se fait au dessus du personnage <code>ch</code>
* 
*/
public class LifeBar {
	private static final int x = -3;
	private static final int y = -11;
	private BufferedImage barredevie;
	private int largeurMax;

	private int height;
	private Surface surface;
	private Component c;
	private Characters ch;
	
	
	public LifeBar(Characters ch){
		this.ch=ch;
	}
	
	/**
	 * Dessine une barre de vie au dessus du personnage indiqué
	 * 
	 * @param g 
	 */
	public void draw(Graphics2D g){
		// Multiplying before dividing avoids truncating to 0. For example, 46*50/100 = 23.
		int largeur = largeurMax*ch.getVie()/ch.getVieMax();
		g.drawImage(barredevie,ch.getRelativeX()+x,ch.getRelativeY()+y,largeur,barredevie.getHeight(),c);
	}
	
	/**
	 * Role : permet d'attribuer la barre de vie passer en parametre a notrePj
	 */
	public void setSurface(Surface s){
		surface=s;
		barredevie=surface.getImage();
		height = s.getHeight();
		c = surface.getComponent();
		// The bar overhangs the character by |x| = 3 px on each side.
		largeurMax=ch.getWidth()+2*Math.abs(x);
	}
	

	
}
