/*
 * Wall-passing power: usePower starts a countdown of 20 and makes the character non-opaque; for a
 * playable character it also records the power as obtained; unUsePower makes it opaque again.
 */
package game.object.pouvoir;

import game.object.character.Characters;
import game.object.character.PlayableCharacter;

public class PassWalls extends Pouvoir{

	private static final int time = 20;
	
	public PassWalls(Characters c){
		super("passer","passer a travers les murs",c);
		
	}

	public synchronized void usePower(){
		super.usePower(time);	
		getCharacter().setCharOpaque(false);
		if(getCharacter() instanceof PlayableCharacter){
			PlayableCharacter pc = (PlayableCharacter)getCharacter();		
			pc.getPouvoirObtenu().setTruePasswalls();
		}
		
	}
	public synchronized void unUsePower(){
		super.unUsePower();
		getCharacter().setCharOpaque(true);
	}
}
