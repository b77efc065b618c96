package game.command;

import game.object.character.PlayableCharacter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Commande Tester
 * Permet de tester en exécutant un fichier.txt contenant une liste de commandes
 */
public class Tester extends Command 
{
	
	/**
     * Constructeur de la commande Tester
     */
	public Tester()
	{}

	@Override
    /**
     * Execute la commande Tester
     * @param player : objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant au résultat de la commande
     */
	public String execute(PlayableCharacter player)
	{
		String s = "";

		if(!this.hasSecondWord())
		{
			s += "Entrez le nom du fichier ou se trouvent les tests";
		}
		else
		{
			//On recupere la liste des commandes à executer
			ArrayList<String> commandArray = this.getListFile(this.getSecondWord());
			
			//Si on a des commandes :
			if(commandArray != null)
			{
				//On execute ces commandes
				for(String cmd : commandArray)
				{
					// Each line is run as if the player had typed it, and its result is not
					// collected here. A line starting with "tester" runs another file from inside
					// this one.
					player.getGui().getGame().interpretCommand(cmd);
				}
				s += "Les résultats ont ete affiches dans le terminal !";
			}
			else
				s += "Impossible de lire le fichier " + this.getSecondWord() + " !";
		}

		return s;
	}
	
	/**
	 * Ouvre un fichier contenant la liste des commande à exécuter
	 * @param fileName : nom du fichier
	 * @return ArrayList : liste des commandes dans un tableau
	 */
	public ArrayList<String> getListFile(String fileName)
	{
		ArrayList<String> cmd = new ArrayList<String>();
		
		try
		{
			// The path is resolved against the working directory, not the classpath.
			Scanner sr = new Scanner(new BufferedReader(new FileReader(fileName)));
			
			//On insere les lignes du fichier une par une dans la liste
			while(sr.hasNextLine())
				cmd.add(sr.nextLine());
			sr.close();
			
			return cmd;
		}
		catch(Exception e)
		{
			// Any failure returns null, and execute then says the file cannot be read.
			return null;
		}	
		
	}
}
