/*
 * Runs the use command: prompts without a second word, otherwise returns the held item's useItem
 * text or a not-owned message.
 */
package game.command;

import game.object.character.PlayableCharacter;
import game.object.item.Item;

public class Utiliser extends Command {
	
	@Override
	public String execute(PlayableCharacter player) {
		String s = "";
		if(!hasSecondWord()) s+="Utiliser quoi ?";
		else{
		String object = getSecondWord();
		Item item = player.getItemList().find(object);
		if(item == null) s+= "\nVous ne possedez pas cet objet ! \n";
		else {
			s+=item.useItem(player);
		}
		}
		return s;
	}
}
