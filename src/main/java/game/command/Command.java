package game.command;

import game.object.character.PlayableCharacter;

/**
 * Classe mère de toutes les commandes.
 * Chaque commande est créée une seule fois par CommandWords : le Parser lui donne
 * à chaque saisie son second mot (ou null quand la saisie n'en a pas).
 */
public abstract class Command
{
	private String secondWord = null;

	/**
	 * Execute la commande
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant au résultat de la commande
	 */
	public abstract String execute(PlayableCharacter player);

	public boolean hasSecondWord()
	{
		return secondWord != null;
	}

	public String getSecondWord()
	{
		return secondWord;
	}

	public void setSecondWord(String secondWord)
	{
		this.secondWord = secondWord;
	}
}
