/*
 * Plays queued messages one after another. Each draw call does one step: it finishes the action
 * when nothing is left, or takes the next message (drawing nothing that frame), or draws the
 * current message and drops it once it reports finished.
 */
package game.ui;

import game.util.MessageList;

import java.awt.Graphics2D;

/** Classe gerant les dialogues
 * 
 */
public class Dialogue extends Action{
	private MessageList lesmessages = new MessageList();
	private Message currentm;
	
	public Dialogue(int x,int y){
		super(null,x,y); //pas de caracteres
	}
	public void add(Message m){
		this.lesmessages.add(m);
	}
	public Message poll(){
		return this.lesmessages.poll();
	}
	public void draw(Graphics2D g){
		if(lesmessages.isEmpty() && currentm == null){
			this.setFinished(true);
		}
		else if(currentm== null){
			currentm=lesmessages.poll();
		}
		else {
			currentm.draw(g);
			if(currentm.isFinished())currentm=null;
		}


	}
	/**
	 * Only the first message keeps its opening animation and only the last keeps its closing one,
	 * so a sequence opens and closes once; messages added after this call are not adjusted.
	 */
	public void setProperties(){
		for(int i=0;i<lesmessages.size();i++){
			if(i!=lesmessages.size()-1)lesmessages.find(i).setCloseAnim(false);
			if(i!=0)lesmessages.find(i).setOpenAnim(false);
		}
	}
	public Message getCurrentMessage(){
		return this.currentm;
	}
	
}
