/*
 * Time-slowing power: usePower starts a countdown of 30, records the power for a playable
 * character, then sets every listed character's increment to 1 and gravity to 0.02.
 */
package game.object.pouvoir;

import game.object.character.Characters;
import game.object.character.PlayableCharacter;
import game.util.PersoList;

public class SlowTime extends Pouvoir {
	private static final int time = 30;
	private PersoList pList;
	public SlowTime(Characters c){
		super("time","ralentir le temps",c);
	}
	public synchronized void usePower(){
		super.usePower(time);
		pList = getCharacter().getGui().getGame().getPersoList();
		
		
		// The list is read through the game's shared character list, so the change reaches every
		// character in it, the user included.
		if(getCharacter() instanceof PlayableCharacter){
			PlayableCharacter pc = (PlayableCharacter)getCharacter();		
			pc.getPouvoirObtenu().setTrueSlowtime();
		}
		for(String s:pList.getKeySet()){
			Characters ch = pList.find(s);
			ch.setIncrement(1);
			ch.setGravite(0.02);
		}
	}
	public synchronized void unUsePower(){
		super.unUsePower();
		pList = getCharacter().getGui().getGame().getPersoList();
		for(String s:pList.getKeySet()){
			Characters ch = pList.find(s);
			// The ending values are fixed constants, so whatever increment or gravity a character
			// had before usePower is not restored; each one gets 3 and 0.35.
			ch.setIncrement(3);
			ch.setGravite(0.35);
		}
	}

}
