package game.command;

import java.util.HashMap;
import java.util.Set;

/**
 * CLasse CommandWords
 */
public class CommandWords
{

	/**
	 * Dictionnaire de la liste des commandes possibles
	 */
	private HashMap<String, Command> commands;

	/**
	 * Constructeur de la classe CommandeWords
	 * Remplit la liste de commandes
	 */
    public CommandWords() 
	{
        //  Construction de notre liste de commandes
		commands = new HashMap<String, Command>();
		
        // Keys are the exact words typed by the player. Each command is created once here and the
        // same instance is reused for every call.
        commands.put("aide", new Aide());
		commands.put("aller", new Aller());
		commands.put("retour", new Retour());
		commands.put("regarder", new Regarder());
		commands.put("prendre", new Prendre());
		commands.put("deposer", new Deposer());
		commands.put("utiliser", new Utiliser());
		commands.put("inventaire", new Inventaire());
		commands.put("controler", new Controler());
		commands.put("memoriser", new Memoriser());
		commands.put("sauvegarder", new Sauvegarder());
		commands.put("charger", new Charger());
		commands.put("fps", new Fps());
		commands.put("tester", new Tester());
		commands.put("parler", new Parler());
		
    }
	
	/**
	 * Permet de récuperer la commande associé au mot de commande rentré par l'utilisateur
	 * @param word : mot de commande utilise par l'utilisateur
	 * @return Command : commande associee au mot
	 */
	public Command get(String word)
	{
		// Returns null for an unknown word. Matching is case-sensitive.
		return commands.get(word);
	}

     

	/**
	 * Permet d'afficher la liste de tous les mots de commande
	 * @return String : chaîne de tous les mots de commande
	 */
	public String showAll() 
	{
		String string = "";
		
		// HashMap keys come in no fixed order, so the printed order can differ from the insertion
		// order. Every word, including the last, is followed by ", ".
		Set<String> keys = commands.keySet();
		for(String command : keys)
		{
			string += command + ", ";
		}
		
		return string;
	}

}
