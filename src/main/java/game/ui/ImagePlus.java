package game.ui;

import game.object.item.Item;
import game.util.Zone;

import java.awt.image.BufferedImage;

/**
 * Cet objet représente une image avec une zone pour pouvoir cliquer dessus
 * mais aussi une valeur float de grossissement/rétrécissement.
 * 
 * L'img est récupéré via les <code>Item</code>
 */
public class ImagePlus {
	/**
	 * Position and size live in the zone, so setX/setY also move the hit area used by
	 * Dock.getImageClicked.
	 */
	private Zone zone;
	private float mult;

	public ImagePlus(Zone zone,float mult){
		this.zone = zone;
		this.mult = mult;
	}
	public ImagePlus(int x,int y,int w,int h,Object o, float mult){
		zone = new Zone(x,y,w,h,o);
		this.mult = mult;
	}
	public int getX(){
		return zone.getX();
	}
	public int getY(){
		return zone.getY();
	}
	public void setX(int x){
		zone.setX(x);
	}
	public void setY(int y){
		zone.setY(y);
	}
	public float getMult(){
		return mult;
	}
	public int getWidth(){
		return zone.getWidth();
	}
	public int getHeight(){
		return zone.getHeight();
	}
	public Zone getZone(){
		return zone;
	}
	public Object getObject(){
		return zone.getObject();
	}
	/**
	 * The zone's object must be an Item, or the cast fails.
	 */
	public BufferedImage getImage(){
		return ((Item)zone.getObject()).getQSurface().getImage();
	}
}
