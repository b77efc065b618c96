package game.command;

import java.util.StringTokenizer;

/**
 * Classe Parser
 * Découpe la saisie du joueur en un mot de commande et un second mot
 */
public class Parser
{
	private CommandWords commands;

	public Parser()
	{
		commands = new CommandWords();
	}

	/**
	 * Retourne la commande correspondant à la saisie
	 * @param input : ligne saisie par le joueur
	 * @return Command : la commande, avec son second mot, ou null si le mot est inconnu ou la saisie vide
	 */
	public Command getCommand(String input)
	{
		StringTokenizer st = new StringTokenizer(input);
		if(!st.hasMoreTokens())
			return null;
		Command command = commands.get(st.nextToken());
		if(command != null)
			command.setSecondWord(st.hasMoreTokens() ? st.nextToken() : null);
		return command;
	}

	public CommandWords getCommandWords()
	{
		return commands;
	}
}
