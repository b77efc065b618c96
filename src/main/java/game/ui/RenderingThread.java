package game.ui;

import game.object.pouvoir.Pouvoir;

/**
 * Thread servant à indiquer au <code>AnimatedSceen</code>
 * à faire une rendu graphique via sa méthode <code>rendering()</code>
 * 
 */
public class RenderingThread extends Thread{
	private AnimatedScreen screen;
	private long speed = 23;
	private boolean pause = false, end = false;	//Booléens liés à la pause et à la fin du rendu
	private boolean compteur = false;	// Lancement du décompte en seconds
	private int depart = 10;			//Seconde de départ du compteur
	private int seconde = 0;
	/**
	 * One counter unit is 100 loop passes. With speed 23 that is at least 2.3 s, not one second.
	 */
	private int inc = 0;				//Compte de 1 jusqu'à 100 et remet à zéro (une seconde du compteur)
	private Pouvoir p;					//le pouvoir lié au timer
	
	public RenderingThread(AnimatedScreen screen){
		this.screen=screen;
	}
	
	//Boucle de rendu tant qu'il n'y a pas de fin
	public void run(){
		// Any exception leaves the loop and ends rendering for good.
		try{
			while(!end){
				sleep(speed);
				if(!pause){
					screen.rendering();
				}
				// The countdown keeps running while rendering is paused.
				if(compteur)
					decount();
			}
		}catch(Exception e){System.out.println("Erreur : "+e);}
	}
	
	/**
	 * Gère le décompte du temps restant. le <code>compteur</code> est activé il décompte
	 * et une fois qu'on est à zéro, on signale au <code>Pouvoir p</code> le temps est finit.
	 * 
	 * @return Le temps restant
	 * @see Pouvoir#timerFinished()
	 */
	public int decount(){
		inc++;
		if(inc==100){
			depart--;
			inc=0;
		}
		// The timer fires only after the count passes 0, so starting from nb it lasts nb+1 units.
		// It then resets to 10.
		if(depart<0){
			compteur=false;
			if(p != null)
				p.timerFinished();
			depart=10;
		}
		return depart;
	}
	
	
	//GETTERS & SETTERS
	public boolean isEnded(){return end;}
	public boolean isPause(){return pause;}
	public long getSpeed(){return speed;}
	public void end(){end=true;}
	public void pause(){pause = true;}
	public void unPause(){pause = false;}
	public void setPause(boolean pause){this.pause=pause;}
	public void setSpeed(long speed){this.speed=speed;}
	
	
	/**
	 * Active le compteur avec un temps donné et un <code>Pouvoir</code>
	 * @param nb
	 * @param p
	 */
	public void activeCompteur(int nb, Pouvoir p){
		// Un autre pouvoir encore en cours se termine : le compteur n'en suit qu'un
		if(compteur && this.p != null && !this.p.getName().equals(p.getName()))
			this.p.timerFinished();
		compteur=true;
		// inc is not reset here, so the first unit can be shorter.
		depart=nb;
		this.p = p;
	}
	/**
	 * Désactive le compteur
	 */
	public void desactiveCompteur(){
		compteur=false;
	}
	
	public boolean isCompteurActivated(){
		return compteur;
	}
					
}
