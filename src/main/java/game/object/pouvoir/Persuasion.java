/*
 * Control power: usePower starts a countdown of 30 for any owner, but only a Peter gets control
 * switched on and the power recorded as obtained; any other owner only sees a message. unUsePower
 * switches a Peter's control off.
 */
package game.object.pouvoir;

import game.object.character.Characters;
import game.object.character.Peter;

public class Persuasion extends Pouvoir {

	private static final int time = 30;
	public Persuasion(Characters c) {
		super("persuasion","controler n'importe qui",c);
	}

	public synchronized void usePower(){
		super.usePower(time);
		
		if(getCharacter() instanceof Peter){
			Peter p = (Peter)getCharacter();
			p.setControl(true);
			p.getPouvoirObtenu().setTruePersuasion();
		}
		else getCharacter().getGui().println("Vous ne pouvez pas controler les gens");
		
	}
	@Override
	public synchronized void unUsePower(){
		super.unUsePower();
		
		if(getCharacter() instanceof Peter){
			Peter p = (Peter)getCharacter();
			p.setControl(false);
		}
		
	}
}
