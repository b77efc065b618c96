package game.command;

import game.object.character.PlayableCharacter;

/**
 * Lists the player's items and their total weight, then the weight limit.
 */
public class Inventaire extends Command
{
	/**
	 * Constructeur de la commande Inventaire
	 */
	public Inventaire()
	{
	}

	/**
	 * Execute la commande Inventaire
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant à la liste des objets de l'inventaire
	 */
	@Override
	public String execute(PlayableCharacter player)
	{

		String s = "";
		//Si la liste d'objets est vide
		if(player.getItemList().isEmpty())
		{
			s += "Vous ne possedez rien pour l'instant ! \n";
		}
		else
		{
			s += "Vous possedez :  \n";
			// The text depends on the item list's toString.
			s += player.getItemList()+ " \n";
			s+= "Le poids total de votre inventaire s'eleve a " +player.getCurrentPoids() +"Kg. \n" ;
		}
		//On affiche le poids maximum de l'inventaire
		s += "Vous pouvez porter jusqu'a "+ player.getPoidsMax()+"Kg.";
		return s;

	}
}
