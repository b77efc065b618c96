/*
 * Explosion power: using it starts the base countdown at 70 and, for a playable character, sets
 * that character's timer to the same 70.
 */
package game.object.pouvoir;

import game.object.character.Characters;
import game.object.character.PlayableCharacter;

public class Explode extends Pouvoir {
	private static final int time = 70;
	
	public Explode(Characters c){
		super("exploser","provoquer une explosion atomique",c);
	}
	public synchronized void usePower(){
		super.usePower(time);
		
		
		if(getCharacter() instanceof PlayableCharacter){
			PlayableCharacter pc = (PlayableCharacter)getCharacter();
			pc.setTimer(time);
			
		}
	}
	public synchronized void unUsePower(){
		super.unUsePower();
		boolean b = false;
		// When the power ends, the game's ended flag is set true only if the character is in the
		// room named "ciel", and false anywhere else.
		if(getCharacter().getCurrentRoom().getName().equals("ciel"))b=true;
		getCharacter().getGui().getGame().setEnded(b);
	}

}
