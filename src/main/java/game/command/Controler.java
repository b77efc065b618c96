package game.command;

import game.object.character.Bots;
import game.object.character.Characters;
import game.object.character.PlayableCharacter;

/**
 * Classe de la commande Controler
 * Controle un bot
 */
public class Controler extends Command
{
	
	/**
	 * Constructeur de la commande Controler
	 */
	public Controler()
	{
	}
	

	/**
	 * Execute la commande Controler
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant au résultat de la commande
	 */
	@Override
	public String execute(PlayableCharacter player)
	{
		String s = "";
		
		// "stop" is checked before the power test, so releasing the bot works even without the
		// control power.
		if(this.hasSecondWord() && this.getSecondWord().equals("stop"))
			player.setControledBot(null);
		else
		{
			//On verifie si le joueur possede la competence de controle actif
			if(player.isControlActive())
			{
					//On recherche le nom du personnage dans la liste des personnages de la piece actuelle
					if(!this.hasSecondWord())
						s += "controler qui ?";
					else
					{
						String nom = this.getSecondWord();
						// Only a character in the current room can be taken over, and only if it
						// is a Bots.
						Characters ch = player.getCurrentRoom().getPersoList().find(nom);
						if(ch == null)
							s += "Ce n'est pas ici que vous trouverez ce perso ! \n";
						else if(!(ch instanceof Bots))
							s += "Ce personnage n'est pas controlable ! \n";
						else
						{
							//Si on trouve le personnage : on le donne au joueur comme bot controle
							player.setControledBot((Bots)ch);
							// The message uses the typed name, not the character's own name.
							s += "Vous controlez " + nom + " ! \n ";
						}
					}
			}
			else
				s += "Vous n'avez pas ce pouvoir !";
		}

		return s;

	}
}
