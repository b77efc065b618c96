package game.ui;

import game.GameEngine;
import game.data.OptionDialog;
import game.object.character.Bots;
import game.object.character.Peter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/**
 * Gère l'écoute des touches du clavier
 * Les déplacements sont gérés ici
 * 
 */
public class Key extends KeyAdapter{
	private GameEngine game;
	/**
	 * One bit per held arrow: left 1, up 2, right 4, down 8. Several bits can be set at once for
	 * diagonals.
	 */
	private byte dirKey;
	
	private boolean isBlocked = false;
	
	public Key(GameEngine game){
		this.game=game;
		dirKey= 0b0;
	}
	
	/**
	 * Bouton du clavier pressé, met à jour la direction
	 */
	@Override
	public void keyPressed(KeyEvent e) {		
		int code=e.getKeyCode();

		// Z, Q and D act as up, left and right.
		if(code==KeyEvent.VK_Z) code=KeyEvent.VK_UP;
		if(code==KeyEvent.VK_Q) code=KeyEvent.VK_LEFT;
		if(code==KeyEvent.VK_D) code=KeyEvent.VK_RIGHT;
		
		if(code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP || code == KeyEvent.VK_LEFT || code == KeyEvent.VK_RIGHT){
			// VK_LEFT..VK_DOWN follow each other, so code-VK_LEFT selects bit 0..3.
			dirKey |= (byte)Math.pow(2, code-KeyEvent.VK_LEFT);
			majDir();
		}
    }
	
	/**
	 * Bouton du clavier relâché, mise à jour de la direction
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		int code=e.getKeyCode();

		if(code==KeyEvent.VK_Z) code=KeyEvent.VK_UP;
		if(code==KeyEvent.VK_Q) code=KeyEvent.VK_LEFT;
		if(code==KeyEvent.VK_D) code=KeyEvent.VK_RIGHT;
		
		if(code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP || code == KeyEvent.VK_LEFT || code == KeyEvent.VK_RIGHT){
			// 255 minus the bit is a mask that clears only that bit. Releasing up gives 253.
			dirKey &= (byte) (255-Math.pow(2, code-KeyEvent.VK_LEFT));
			majDir();
		}
    }
	
	/**
	 * Bouton du clavier tapé
	 * Echap: quitter, o: inventaire, l: jeter le dernier item,
	 * p: passer le message, i: raccourcis, t: parler
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		// ESC arrives here as character 27, the same value as VK_ESCAPE.
		if(c == KeyEvent.VK_ESCAPE){
			String[] textbout = new String[3];
			textbout[0] = "Oui";
			textbout[1] = "Non";
			

		  boolean debutanimation = game.getGui().getAnimatedScreen().getDebut();
			if(debutanimation==true){
					textbout[2] = "Passer l'intro";
			}
		  else textbout[2] = "Sauvegarder et quitter";
		  
		  // With custom buttons the result is the button index, so 0/1/2 line up with
		  // YES/NO/CANCEL. Closing the window returns -1 and does nothing.
		  int reponse =	JOptionPane.showOptionDialog(null,"Etes-vous sur de vouloir quitter ?","Quitter ?",JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,null,textbout,textbout[0]);
		  if(reponse==JOptionPane.YES_OPTION){
		  	game.quit();
		  }
		  else if(reponse==JOptionPane.NO_OPTION){
		  }
		  else if(reponse==JOptionPane.CANCEL_OPTION){
	      if(debutanimation==true){
		  		game.getGui().getAnimatedScreen().setDebut(false);
	      }
	      else{
				// Save runs before quit.
				game.interpretCommand("sauvegarder");
				game.quit();
	      }
		  }
		}
		else if(c == 'o'){
			if(game.getGui().getInfoFrame().isVisible())
				game.getGui().getInfoFrame().setVisible(false);
			else 
				game.getGui().getInfoFrame().setVisible(true);
		}
		else if(c == 'l'){
			game.getPlayer().throwLastItem();
		}
		else if(c == 'p'){
			Action current = game.getPlayer().getCurrentAction();
			if(current != null){
				// A Message ends entirely, while a Dialogue only skips its current message.
				if(current instanceof Message)
					current.setFinished(true);
				else if(current instanceof Dialogue)
					((Dialogue)current).getCurrentMessage().setFinished(true);
			}
		}
		else if(c=='i'){
			OptionDialog.afficheRaccourci();
		}
		else if(c=='t'){
			Bots parlerBot = game.getPlayer().getParlerBot();
			// Talking is limited to Peter.
			if(parlerBot != null && game.getPlayer() instanceof Peter){
				game.getPlayer().addInstantMessage(parlerBot,parlerBot.parler((Peter)game.getPlayer()));
			}
		}
	}


	/**
	 * Envoie la direction du clavier au joueur
	 */
	private void majDir(){		
		game.getPlayer().moveCharacter(dirKey);
	}
}
