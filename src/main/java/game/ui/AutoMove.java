/*
 * Scripted move that, on each draw call, reapplies a fixed horizontal speed, optionally jumps, and
 * finishes once the character's x is within 20 of finx, stopping it in both directions.
 */
package game.ui;

import game.object.character.Characters;

import java.awt.Graphics2D;

/** Classe gerant les deplacements automatique d'un personnage
 * 
 */
public class AutoMove extends Action {
	private int vx,finx;
	private boolean jump;
	public AutoMove(Characters c,int x,int y,int vx,boolean jump,int finx){
		super(c,x,y);
		this.vx=vx;
		this.finx=finx;
		this.jump=jump;
		
	}
	public void refreshPosition(){
		getCharacter().setVx(vx);
		if(jump)getCharacter().jump();
		testFin();
	}
	public void testFin(){
		if(Math.abs(getCharacter().getX() - finx)<20){
			getCharacter().setVx(0);
			getCharacter().setVy(0);
			this.setFinished(true);
		}
	}
	
	/**
	 * Draw serves only as the per-frame hook here; it paints nothing.
	 */
	public void draw(Graphics2D g){
		refreshPosition();
	}
	
}
