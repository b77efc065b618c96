package game.command;

import game.object.character.PlayableCharacter;
import game.object.item.Item;

public class Prendre extends Command
{
	/**
	 * Constructeur de la commande Prendre
	 */
	public Prendre()
	{
	}

	/**
	 * Execute la commande Prendre
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant à la description de l'objet pris
	 */
	@Override
	public String execute(PlayableCharacter player)
	{
		String s = "";

		if(!this.hasSecondWord())
			s += "Prendre quoi ?";
		else
		{
			String object = this.getSecondWord();
			//On recherche l'objet dans la pièce actuelle
			Item item = player.getCurrentRoom().getItemList().find(object);
			if(item == null)
				s += "Ce n'est pas ici que \nvous trouverez cet objet ! \n";
			//On vérifie si le poids de l'inventaire avec l'objet depasse le poids maximum
			else if(player.getCurrentPoids()+item.getWeight()>player.getPoidsMax())
				s += "Votre inventaire est trop \nlourd pour porter cet objet !";
			else
			{
				//On ajoute l'objet au joueur et on le retire de la pièce
				player.addItem(item);
				// The item is removed from the room under the typed word, the same key used to
				// find it.
				player.getCurrentRoom().getItemList().remove(object);
				s += item.getDescription() + " \na été ajouté à votre inventaire ! \n";
				// An auto-usable item is used as soon as it is picked up, and its result is added
				// to the message.
				if(item.isAutoUsable())
					s += item.useItem(player);//On utilise aussitôt l'objet si besoin
			}
		}
		return s;
	}
}
