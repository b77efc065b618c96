/*
 * Flight power: usePower starts a countdown of 35, sets the character flying and, for a playable
 * character, records flight as obtained; unUsePower clears flying.
 */
package game.object.pouvoir;

import game.object.character.Characters;
import game.object.character.PlayableCharacter;

public class Fly extends Pouvoir {
	private static final int time = 35;
	
	public Fly(Characters c){
		super("voler","voler",c);
		
	}

	public synchronized void usePower(){
		super.usePower(time);
		getCharacter().setFlying(true);
		if(getCharacter() instanceof PlayableCharacter){
			PlayableCharacter pc = (PlayableCharacter)getCharacter();		
			pc.getPouvoirObtenu().setTrueFly();
		}
		
	}
	public synchronized void unUsePower(){
		super.unUsePower();
		getCharacter().setFlying(false);
	}

}
