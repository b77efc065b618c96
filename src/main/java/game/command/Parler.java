package game.command;

import game.object.character.Bots;
import game.object.character.Characters;
import game.object.character.Peter;
import game.object.character.PlayableCharacter;

/**
 * Classe de la commande Parler
 * Lance une discussion avec un PNJ
 */
public class Parler extends Command
{
	
	/**
	 * Constructeur de la commande Parler
	 */
	public Parler()
	{
	}
	

	/**
	 * Execute la commande Parler
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant à la discussion
	 */
	@Override
	public String execute(PlayableCharacter player)
	{
		String s = "";
		//Si l'utilisateur n'a entre aucun mots apres parler
		if(!this.hasSecondWord())
			s += "Parler a qui ?";
		else
		{
			String nom = this.getSecondWord();
			//On recherche le personnage dans la pièce actuelle
			Characters ch = player.getCurrentRoom().getPersoList().find(nom);
			if(ch == null)
				s += "Ce n'est pas ici que vous trouverez ce perso ! \n";
			else if(!(ch instanceof Bots)) //On verifie que le personnage soit un PNJ
				s += "Vous ne pouvez pas parler a ce personnage.";
			else
			{
				//On lance la conversation
				s += "Vous adressez la parole a " + nom + " ! \n ";
				// Only a Peter can speak. Any other playable character gets the opening line
				// followed by a refusal.
				if(!(player instanceof Peter))
					s += "Vous ne pouvez pas parler.";
				else
					s += ((Bots)ch).parler((Peter)player);
			}
		}

		return s;

	}
}
