package game.command;

import game.Game;
import game.GameEngine;
import game.object.character.PlayableCharacter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Classe de la commande Sauvegarder
 * Cette commande permet de sauvegarder la partie et de creer un fichier .sav au nom du joueur
 */
public class Sauvegarder extends Command 
{
	private Game gameApplet; //Objet de type Game representant l'applet
	/**
	 * Constructeur de la commande Sauvegarder
	 */
	public Sauvegarder()
	{
	}
	
	/**
	 * Execute la commande Sauvegarder
	 * @param player : objet de type PlayableCharacter
	 * @return String : chaîne de caractères correspondant au résultat de la sauvegarde
	 */
	@Override
	public String execute(PlayableCharacter player)
	{
		//On reupere la chaine de caracteres correspondant au resultat de l'appel de la methode toString sur toutes les
		//classes du jeu
		String s = "";
		// Built once before the branch, so the applet and the local file get the same text.
		String saveString = this.getFullString(player.getGui().getGame());
		
		if(Game.isApplet())
		{
			//Si le jeu tourne sur une applet :

			OutputStreamWriter writer = null;  //Flux de sortie vers le serveur
			String donnees = "";         	   //donnees a envoyer
			HttpURLConnection conn = null;     //connexion a l'URL

			URL url = null;

			//On encode les donnees au nom du joueur en UTF-8

			try
			{
				// Only the values are encoded, so the '=' and the '&' of the pairs stay literal.
				donnees = "name=" + URLEncoder.encode(player.getName(),"UTF-8");
				donnees += "&save=" + URLEncoder.encode(saveString, "UTF-8");
			}
			catch(UnsupportedEncodingException uee)
			{
				s += "Erreur lors de l'encodage de la sauvegarde. \n";
				return s;
			}

			//tentative de connexion au fichier PHP sur le serveur
			try
			{
				url = new URL("http://heroes-saves.example/heroes/writef.php");
				s += "Connexion en cours... \n";

				conn = (HttpURLConnection) url.openConnection();

				// Output must be enabled before connect so that the POST body can be written
				// afterwards.
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.connect();
				s += "Connexion etabli. \n";
			}
			catch(Exception e)
			{
				s += "Erreur lors de la tentative de connection. \n";
				return s;
			}

			//ecriture des donnees
			try
			{
				writer = new OutputStreamWriter(conn.getOutputStream());
				writer.write(donnees);
				writer.flush();
				writer.close();
				// The request only leaves when its answer is read
				conn.getInputStream().close();
				s += "Sauvegarde terminée. \n";
			}
			catch(Exception e)
			{
				s += "Erreur lors de l'envoi des donnees \n";
				return s;
			}
		}
		else
		{
			// The file is written to the working directory. Charger reads it as a classpath
			// resource, so it is found there only when this directory is on the classpath.
			try
			{
				//On ouvre le fichier au nom du joueur en ecriture
				File baseDir = new File("").getCanonicalFile();
				File saveFile = new File(baseDir, player.getName()+".sav").getCanonicalFile();
				String basePath = baseDir.getPath();
				// The trailing separator makes a sibling directory that shares the prefix fail the
				// check. For example, /a/bc does not pass for the base /a/b.
				if(!basePath.endsWith(File.separator))
					basePath += File.separator;
				// A name that resolves outside the working directory, such as "../x", is reported
				// as a creation error and nothing is written.
				if(!saveFile.getPath().startsWith(basePath))
					throw new FileNotFoundException(player.getName()+".sav");
				// FileWriter replaces any existing save with the same name.
				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(saveFile)));
				//On ecrit la chaine
				pw.write(saveString);
				s += "Votre nom a ete utilise pour la sauvegarde ! \n";
				//On ferme le fichier
				pw.close();
			}
			catch(FileNotFoundException e)
			{
				s += "Erreur lors de la création du fichier \n";
			}
			catch(IOException ioe)
			{
				s += "Erreur lors de l'ecriture dans le fichier \n";
			}
		}
		return s;

	}

	/**
	 * Recupere la chaine de caractères contenues dans les différentes classes du jeu en appelant leur méthode toString
	 * @param game : GameEngine
	 * @return String : chaine de caracteres
	 */
	private String getFullString(GameEngine game)
	{
		// Characters, then rooms, then items. Each toString must produce the record layout that
		// Charger parses.
		String s = "";

		//On appelle les methodes toString de tous les element du jeu
		for(String s2 : game.getPersoList().getKeySet())
		{
			s += game.getPersoList().find(s2).toString();
		}

		for(String s2 : game.getRoomList().getKeySet())
		{
			s += game.getRoomList().find(s2).toString();
		}

		for(String s2 : game.getItemList().getKeySet())
		{
			s += game.getItemList().find(s2).toString();
		}

		return s;
	}
}
