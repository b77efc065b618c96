package game.command;

import game.object.character.PlayableCharacter;
import game.object.item.Item;

/**
 * Moves an item from the player's inventory into the current room, next to the player.
 */
public class Deposer extends Command
{
	/**
	 * Constructeur de la commande Deposer
	 */
	public Deposer()
	{
	}

	/**
	 * Execute la commande Deposer
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant à la description de l'objet déposé
	 */
	@Override
	public String execute(PlayableCharacter player)
	{
		String s = "";
		
		if(!this.hasSecondWord())
			s += "Deposer quoi ?";
		else
		{
			//On recupere l'objet souhaite
			String object = this.getSecondWord();
			//On le cherche dans l'inventaire du joueur
			Item item = player.getItemList().find(object);
			if(item == null)
				s += "<br> Vous ne possedez pas cet objet !";
			else
			{
				//On depose l'objet dans la piece actuelle
				item.setCurrentRoom(player.getCurrentRoom());
                // The item is placed 20 to the right of the player, unless the player is within 60
                // of the right edge. For a width of 800 and x of 750, the item goes to 700.
                if(player.getX() < (player.getCurrentRoom().getSurface().getWidth() -60))
                    item.setX(player.getX() + player.getWidth() + 20);
                else
                    item.setX(player.getX() - 50);
				// Aligns the bottom of the item with the bottom of the player.
				item.setY(player.getY()+player.getHeight()-item.getHeight());
				// The item is added to the room under the typed word, which is also the key
				// removed from the inventory.
				player.getCurrentRoom().getItemList().add(object, item);
				//On retire l'objet de notre inventaire
				player.removeItem(object);
				//Une arme deposee n'est plus l'arme en main, comme dans Gun.jeter
				if(player.getCurrentGun() == item)
					player.setCurrentGun(null);
				s += item.getDescription() + "\na été retiré de votre inventaire !";
			}
		}
		return s;
	}
}
