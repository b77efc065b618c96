package game.ui;

import game.data.Informations;
import game.object.character.Characters;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Représente un message pouvant apparaître à l'écran à un endroit du
 * personnage <code>Characters</code>.
 * Les messages peuvent être développés et ouvert à partir de la classe
 * <code>Dialogue</code>.
 * 
 */
public class Message extends Action{
	private String[] lemessage;
	private String key;
    private int affichex=200;
    private int affichey=220;
    private int bord=80;

    private int time=0,maxtime;
    private static final int animationtime = 20;
    /**
     * inc is the letter count, inc2 the line count, and inc3/inc4 are the open/close animation
     * steps.
     */
    private int inc=0,inc2=0,inc3=0,inc4=animationtime;// compteurs de lettres, de lignes et d'étapes d'animation
    
	private boolean openAnim = true;
	private boolean closeAnim = true;
	
	private static final int FACTOR = 3;
	private static final int ADD = 30;
	
	/**
	 * Initialise un message à partir d'une méssage prédéfinit dans <code>Informations</code>.
	 * Les coordonnées précise où le message va se produire.
	 * 
	 * @see Informations
	 */
	public Message(String key,Characters c, int x,int y){
	super(c,x,y);
	this.key=key;
	lemessage = Informations.getMessage(key);
	// Display time in frames is 3 per character plus 30. A 40-character message lasts 150 frames.
	time = getMessageLength()*FACTOR + ADD;
	maxtime=time;
	}
    
	
   public Message(Characters c, int x, int y, String s) {
		super(c,x,y);
		lemessage = toArray(s);
		time = getMessageLength()*FACTOR + ADD;
		maxtime=time;
	 }
   
   public Message(Characters c, String s){
	   this(c,0,0,s);
   }
   public Message(String key, Characters c) {
		this(key,c,0,0);
  }
   
   /**
    * Affiche le message à l'écran avec une supposée faible vitesse
    * de lecteur.
    * 
    * @param g Affiche à travers ces canvas le message.
    */
    public void draw(Graphics2D g){
    	 if(lemessage != null){
    		 if(time > 0){
    			 //Dessin
    			 g.setColor(new Color(0,0,0,180));
    			 //Rectangle Animation
    			 if(time>=maxtime-animationtime){
    				 if(openAnim == true){
	    			 // At inc3 = 20 this gives x 80, y 200, width 640, height 100, the same box as
	    			 // the steady state.
	    			 g.fill(new RoundRectangle2D.Double(400-inc3*400/animationtime+bord,(300-inc3*100/animationtime),inc3*800/animationtime-2*bord,inc3*100/animationtime,animationtime,animationtime));
    				 inc3++;
	    		 }
    			 else{
    				 // With the opening disabled, its 20 frames are skipped.
    				 time = time - animationtime;
    			 }
    			 }
    			 else if(time<=animationtime){
    				 if(closeAnim == true){
    					 g.fill(new RoundRectangle2D.Double(400-inc4*400/animationtime+bord,(300-inc4*100/animationtime),inc4*800/animationtime-2*bord,inc4*100/animationtime,animationtime,animationtime));
    					 inc4--;
	    			 
    				 }
	    			 else{
	    				  // Goes negative after the decrement below, so the next draw reports
	    				  // finished.
	    				  time = 0;
	    			 }
    			 }
    			 else{
    				 g.fill(new RoundRectangle2D.Double(bord,200,800-2*bord,100,20,20));
    				//Texte
    				 g.setColor(Color.white);
	    			 slowPrint(lemessage, g,affichex,affichey);//On dessine la ligne à partir de ses coordonnées
	    			 g.setFont(new java.awt.Font(g.getFont().getName(), Font.PLAIN, 11));
	    			   g.drawString("[p] pour passer",600,286);
	    			   g.setFont(new java.awt.Font(g.getFont().getName(), Font.BOLD, 12));
		    			// Avatar
		    			 Surface photo = getCharacter().getAvatar();
		    			 if(photo != null)
		    				 photo.draw(g, affichex-(photo.getWidth()+20),affichey-50);
    			 }
    			 //On met à jour le timer
    			 time--;
    		 }else
    		 	setFinished(true);
    	 }
    	 

	}
    //Affiche le message lettre par lettre, une ligne après l'autre
    private void slowPrint(String[] stab, Graphics2D g, int x, int y) {
    	// Reveals one more letter each frame. Earlier lines are drawn in full, 20 px apart.
    	if(inc2<stab.length){
    		String sub="";
    		String s=stab[inc2];
    		char[] table=s.toCharArray();
    		for(int i=0;i<inc2;i++)
    			g.drawString(stab[i],x,y+i*20);
    		for(int i=0;i<inc;i++){
    			sub=sub+table[i];
    		}
    		g.drawString(sub,x,y+inc2*20);
    		if(inc<s.length())
    			inc++;
    		// An empty line moves on at once.
    		if(s.length()==sub.length()){
    			inc=0;
    			inc2++;
    		}
    	}
    	else{
    		for(int i=0;i<stab.length;i++)
    			g.drawString(stab[i],x,y+i*20);
    	}
    	
	}
    
    
    public void setOpenAnim(boolean b){
    	openAnim = b;
    }
    public void setCloseAnim(boolean b){
    	closeAnim = b;
    }
    
    //Renvoie le nombre de char du message
    private int getMessageLength(){
    	int taille = 0;
    	for(int i=0;i<lemessage.length;i++)
    		if(lemessage[i] != null)
    			taille += lemessage[i].length();
    	return taille;
    }
 
    //Tranforme la chaine de char en tableaux de String
    //On coupe selon les sauts de ligne
    private String[] toArray(String s){
	 	// The first hasMoreTokens uses whitespace, so blank input yields an empty array. After
	 	// that, only '\n' splits, and empty lines yield no entry.
	 	ArrayList<String> array = new ArrayList<String>();
	 	StringTokenizer st = new StringTokenizer(s);
	 	while(st.hasMoreTokens()){
			array.add(st.nextToken("\n"));
	 	}
    	String[] tab = new String[array.size()];
    	for(int i=0;i<array.size();i++)
    		tab[i] = array.get(i);
    	return tab;
    }
    
    public String getKeyString(){
    	return key;
    }
}
