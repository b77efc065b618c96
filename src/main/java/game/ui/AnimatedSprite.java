/*
 * Draws a character from a horizontal strip of equal-width frames. setSurface has to be called
 * before any drawing: it divides the strip width by picNb and caches frame 0 as the default image.
 * The second half of the strip is used when facing left. drawWalking and drawAnim advance a
 * counter on each call and change frame every 4 calls; drawDying draws the default frame losing
 * one top row per call until isDead is set.
 */
package game.ui;

import game.object.character.Characters;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class AnimatedSprite{
	private Surface surface;
	private Component c;
	private BufferedImage buffImage,defaultImage;
	private Characters ch;
	private boolean isDead = false;

	private int picNb,onePicWidth,height;	
	private static final int pas=4;

	private static final int debWalking=0;
	private static final int finWalking=5;
	private boolean rightDir=true;

	
	private int walk;
	private int die=0;



	public AnimatedSprite(int picNb,Characters ch){	
		this.picNb=picNb;
		this.ch=ch;
		walk=0;
	}
	protected void draw(Graphics2D g,BufferedImage buffimage,int x,int y){
		g.drawImage(buffimage,x,y,onePicWidth,height,c);
	}

	protected BufferedImage getImageNumber(int num) {
		
		// Frame offsets are multiples of the frame width: a 600-wide strip with picNb 6 gives
		// 100-wide frames, so frame 2 starts at x=200.
		int numpixel = num*onePicWidth;
		return buffImage.getSubimage(numpixel, 0, onePicWidth, height);
	}

	public void setSurface(Surface surface) {
		this.surface=surface;
		this.buffImage=surface.getImage();
		this.onePicWidth= buffImage.getWidth()/picNb;
		this.height = buffImage.getHeight();
		this.c = surface.getComponent();
		this.defaultImage=getImageNumber(0);
	}
	public Surface getSurface(){
		return surface;

	} 
	public int getPicNumber(){
		return picNb;
	}
	protected void drawFull(Graphics2D g,int x,int y){
		surface.draw(g,x,y);
	}
	public void drawDefault(Graphics2D g,int x,int y){
		
		if(!rightDir)draw(g,getImageNumber(picNb/2),x,y);
		else draw(g,defaultImage,x,y);

	}	
	public void drawWalking(Graphics2D g,int x,int y){
		testDirection();
		int i = 0;
		if(!rightDir)i=picNb/2;
		
		// walk runs from 0 to 20 and walk/pas from 0 to 5, so six frames starting at i are used;
		// e.g. picNb 12 facing left draws frames 6 to 11.
		draw(g,getImageNumber(walk/pas + i),x,y);
		walk++;
		if(walk> pas*(finWalking-debWalking))walk=0;

	}

	public void drawAnim(Graphics2D g,int x, int y){
		draw(g,getImageNumber(walk/pas),x,y);
		walk++;
		// The reset comes only after walk reaches pas*(picNb-1), so every frame 0 to picNb-1 is
		// shown, the last one for a single call.
		if(walk> pas*(picNb-1)){
			
			walk=0;
			
		}
	}
	public void drawDying(Graphics2D g,int x, int y){
		int stp=1;
		int newPosition = die*stp;
		int newHeight = defaultImage.getHeight() -newPosition;

		BufferedImage lastImage= defaultImage.getSubimage(0,newPosition,defaultImage.getWidth(),newHeight);
		
		g.drawImage(lastImage, x, y+newPosition, onePicWidth,newHeight, c);
		// Each call removes one more row from the top: for a 64-pixel-high frame, isDead is set on
		// the 64th call, when one row remains.
		if(newHeight>stp)die++;
		else isDead = true;
		

	}

	public void testDirection(){
		// Zero horizontal speed counts as facing left.
		if(ch.getVx()>0.0)rightDir=true;
		else if(ch.getVx()<=0.0)rightDir=false;
	}
	public boolean isDead(){
		return isDead;
	}	
}
