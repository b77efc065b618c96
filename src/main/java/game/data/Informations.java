/*
 * Holds the game's fixed text as arrays of display lines: three public arrays for the intro, win
 * and lost screens, and a private map of dialogue lines. The map is filled once by the static
 * block when the class loads and is then only read through getMessage.
 */
package game.data;

import java.util.HashMap;

public class Informations {
	/**
	 * Each element is one display line; the leading spaces are part of the text and set each
	 * line's horizontal placement, and empty strings give blank lines.
	 */
	public static final String[] debutMess = 
		{"         Récemment, il s'est avéré",
		"    qu'un certain nombre d'individus",
		"   aurait ce que l'on pourrait appeler",
		"   des capacités \"hors du commun\".",
		"",
		"  Et bien qu'ils ne le savent pas encore,",
		"            ils vont non seulement",
		"            devoir sauver le monde,",
		"       mais aussi le changer à jamais.",
		"          Ce passage de l'ordinaire",
		"                 à l'extraordinaire",
		"          ne se fera pas sans heurts.",
		"     Toute histoire a un commencement.",
		"",
		"                 La première partie",
		"           de leur incroyable épopée",
		"                  commence ici..."};
	
	public static final String[] winMess =
		{"                        Bravo !",
		"              Vous avez arreté la bombe !",
		"                  Vous etes un Hero."};
	
	public static final String[] lostMess =
		{"                         Perdu !",
		"                 Il faudra reessayer !"};
	
	
	/**
	 * Filled only by the static block below; the keys are "mes1" to "mes5", each mapped to the
	 * lines of one dialogue.
	 */
	private static final HashMap<String, String[]> messages = new HashMap<String, String[]>();	
	
	static {
		String[] mes1={"Me voila dans la rue,",
				"MMMM par où commencer !?!",
				"Et si j'essayais d'avancer pour voir..."};
		String[] mes2={"Bonjour Peter,",
				"Tu te souviens de moi ?",
				"Je m'appelle Claude je suis un homme invisible",
				"Viens suis moi tu as une longue quête à accomplir!"};
		String[] mes3={"Voila, c'est ici que je dois te laisser.",
				"On a fait un bon bout de chemin ensemble pas vrai ?",
				"Première etape, le bureau de ton frère !",
				"Pour rentrer à l'intérieur, saute dedans au niveau de l'affiche !"};
		String[] mes4={"Merci vieux !",
				"A bientot !"};
		String[] mes5={"Je crois que tu veux parler à ton frere !",
				"Vas-y, il est dans son bureau.",
				"Et fait attention, l'ascenseur est un peu capricieux."};
		
		
		messages.put("mes1",mes1);
		messages.put("mes2",mes2);
		messages.put("mes3",mes3);
		messages.put("mes4",mes4);
		messages.put("mes5",mes5);
	}
	
	/**
	 * Returns the array stored in the map itself, so a caller that changes an element changes it
	 * for every later caller; an unknown key gives null.
	 */
	public static String[] getMessage(String s){
		return messages.get(s);
	}
}
