/*
 * Base power holding a name, a description and its owning character, with every method
 * synchronized on the instance. usePower(nb) passes the count and this power to the render
 * thread's counter; timerFinished delegates to unUsePower, which subclasses override and call
 * first.
 */
package game.object.pouvoir;

import game.object.character.Characters;
import game.object.character.Peter;

public class Pouvoir {
	
	private String name;
	private String description;
	private Characters c;
	
	public Pouvoir(String name,String description,Characters c){
		this.name=name;
		this.description=description;
		this.c=c;

	}
	
	public synchronized String getName(){
		return name;
	}
	
	public synchronized String getDescription(){
		return description;
	}
	
	public synchronized Characters getCharacter(){
		return c;
	}
	
	public synchronized void usePower(int nb){
		c.getGui().getAnimatedScreen().getRender().activeCompteur(nb,this);
	}
	
	public synchronized void unUsePower(){
		if(c instanceof Peter){
			Peter peter = (Peter)getCharacter();
			// The power is removed from Peter's list by its name, so the name also serves as its
			// key.
			peter.getPouvoirList().remove(getName());
		}
	}
	
	public synchronized void timerFinished(){
		unUsePower();
	}
	

}
