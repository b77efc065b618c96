package game.ui;

import game.data.Informations;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Gère l'affichage du message de fin du jeu
 * 
 */
public class EndingScreen{
	private AnimatedScreen anim;
	public boolean win=false,lost=false;
	public int i=0;
	private int hauteurtext;

	public EndingScreen(AnimatedScreen anim){
		this.anim = anim;
		hauteurtext = 250;
	}
	
	/**
	 * Dessine la boîte de victoire ou défaite (selon la valeur win et lost)
	 * 
	 * @param g
	 */
	public void draw(Graphics2D g){
		if(win | lost){
			String[] s;
			if(win) s = Informations.winMess; else s = Informations.lostMess;
			
			//Boite de fond
			g.setColor(new Color(0,0,0,150));
			// 400x260 box centred on the AnimatedScreen. The text is placed at fixed coordinates,
			// not relative to the box.
			g.fillRect(anim.getWidth()/2-200, anim.getHeight()/2-150, 400, 260);
			
			g.setColor(Color.white);
			g.setFont(new java.awt.Font(g.getFont().getName(), Font.BOLD, 38));
			for(int i=0;i<s.length;i++)
				g.drawString(s[i], 33, hauteurtext+i*45);
		}
	}
	
	/**
	 * Keeps win and lost mutually exclusive once set.
	 */
	public void setWin(boolean b){
		win = b;
		lost = !b;
	}
	public boolean win(){
		return win;
	}
	public boolean lost(){
		return lost;
	}
}
