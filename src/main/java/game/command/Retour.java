package game.command;

import game.object.Room;
import game.object.character.PlayableCharacter;

/**
 * Goes back through the rooms that Aller pushed onto the player's stack.
 */
public class Retour extends Command
{
	/**
	 * Constructeur de la commande Retour
	 */
	public Retour()
	{
	}

	/**
	 * Execute la commande Retour
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant à la description de la pièce précédente
	 */
	@Override
	public String execute(PlayableCharacter player)
	{
		String s = "";
		if(!this.hasSecondWord()) //si la commande ne contient qu'un mot
		{
			// The stack is empty at the start, or after going back all the way.
			if(player.getStack().isEmpty()) //On verifie si la pile n'est pas vide
				s += "Vous ne pouvez pas revenir en arrière à cet endroit \n";
			else
			{
				//On recupère la pièce contenu au sommet de la pile et on l'affiche
				Room previous = player.getStack().pop();
				// Unlike Aller, the player's x and y are kept as they are.
				player.setCurrentRoom(previous);
				s += player.printLocationInfo();
			}
		}
		else //Si la commande contient un deuxieme mot
		{
			// A number n pops n rooms and ends in the last one popped. A larger n is capped at the
			// stack size: with 3 rooms, "retour 5" returns to the first room. When nothing is popped
			// (0, or an empty stack) the player stays. Any exception gives the usage message.
			try
			{
				//On recupere le nombre donne en deuxieme mot
				int i = Integer.parseInt(this.getSecondWord());
				//Si la pile n'a pas assez de pièces par rapport au nombrec donne
				if(player.getStack().size()<i)
				{
					//On revient a la première pièce dans la pile : la pièce de départ
					i = player.getStack().size();
				}
				Room previous = null;
				//on enleve le nombre de pieces spécifié de la pile et on affiche la dernière
				for(int j=0; j<i; j++)
				{
					previous = player.getStack().pop();
				}
				if(previous == null) //Aucune piece n'a ete enlevee de la pile : le joueur reste ou il est
					return "Vous ne pouvez pas revenir en arrière à cet endroit \n";
				player.setCurrentRoom(previous);
				s += player.printLocationInfo();
			}
			catch(Exception e)
			{
				s += "retour prends en parametre un entier ou rien ! \n";
			}



		}

		return s;

	}
}
