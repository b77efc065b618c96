/*
 * Shows the keyboard shortcut help in a modal information dialog; the static method passes a null
 * parent, so Swing places it on its default frame.
 */
package game.data;

import javax.swing.JOptionPane;

public class OptionDialog extends JOptionPane {
	
	
	
	public static void afficheRaccourci(){
		showMessageDialog(null,"Touches de raccourci : \n"+
				"aller à droite : droite \n"+
				"aller à gauche : gauche \n"+
				"sauter : haut \n"+
				"ESC : quitter \n"+
				"o : afficher la fenetre d'informations \n"+
				"l : lancer le dernier item récupéré \n"+
				"t : parler a un personnage proche de vous \n"+
				"p : passer un dialogue \n"+
				"i : affiche cette boite d'info ! \n",
				"Informations Raccourcies",
				JOptionPane.INFORMATION_MESSAGE);
	}
	
		
}
