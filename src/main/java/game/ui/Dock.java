package game.ui;

import game.object.character.Bots;
import game.object.character.PlayableCharacter;
import game.object.item.Gun;
import game.object.item.Item;
import game.util.ItemList;
import game.util.Zone;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.AffineTransformOp;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;

import javax.swing.event.MouseInputAdapter;

/**
 * Représente la barre d'items en bas de l'écran
 * 
 */
public class Dock extends MouseInputAdapter {

	/**
	 * Each item is taken out of this bag while it is dragged, and mouseReleased must put it back
	 * on every path that does not use it up or hand it to a bot.
	 */
	private PlayableCharacter pc;
	private ItemList itemList;
	private int cursorX = 0;
	private int cursorY = 0;
	private ImagePlus itemDragged = null;
	/**
	 * Rebuilt by sortObjects on every draw. It stays null until the first draw, so clicks before
	 * that find nothing.
	 */
	private LinkedList<ImagePlus> currentImageList = null;
	private boolean magnifEffect = true;
	private Zone useZone;
	
	//Constantes
	private static final String useZoneTitle = "Utiliser";
	private static final int x = 100;
	private static final int y = 520;
	private static final int width = 600;
	private static final int height = 70;
	/**
	 * Horizontal pixel around which the row of items is centred.
	 */
	private static final int center = 350;
	private static final int esp = 70;
	private static final int minWidth = 40;
	private static final int maxWidth = 100;
	private static final double param = 1.3;
	/**
	 * Slope (40 - 100) / 130: an item is shown 100 px wide under the pointer and shrinks to 40 px
	 * at 130 px away. For example, at delta 65 the width is 100 - 30 = 70.
	 */
	private static final double coefDir = (minWidth - maxWidth) / 130.0;
		
	public Dock(PlayableCharacter pc){
		this.pc=pc;
		itemList=pc.getItemList();
		// Dropping a dragged item inside this box uses it on the player.
		useZone = new Zone(10,530,80,70,null);
	}

	//////////////////////////////////////
	////////// EVENEMENTS //////////////
	////////////////////////////////////
	/**
	 * Détecte si le pointeur de la souris est ou pas sur la barre
	 */
	@Override
	public synchronized void mouseMoved(MouseEvent e) {
		cursorX = e.getX();
		// So cursorY > 25 in sortObjects means the pointer is below y = 545.
		cursorY = e.getY() - y;	//Relatif au haut de la barre
	}
	
	/**
	 * Récupère l'item que s'on a voulu prendre dans la barre
	 * et l'enlève du sac.
	 */
	@Override
	public synchronized void mousePressed(MouseEvent e){
		// Hit-tests against the list from the last draw, so what can be picked up is what was last
		// painted.
		itemDragged = getImageClicked(e.getX(),e.getY());
		if(itemDragged != null){
			Item it = (Item)itemDragged.getObject();
			itemList.remove(it.getName());
		}
	}
	
	/**
	 * Gère le déplacement de l'item dans tout l'écran
	 */
	@Override
	public synchronized void mouseDragged(MouseEvent e){
		if(itemDragged != null){
			// Keeps the image centred on the pointer.
			itemDragged.setX(e.getX() - itemDragged.getZone().getWidth()/2);
			itemDragged.setY(e.getY() - itemDragged.getZone().getHeight()/2);
		}
	}
	
	/**
	 * Détecte si l'item a été lâché dans un zone pointable
	 * (zone d'utilisation ou dans une zone d'un bot)
	 * Sinon l'item part dans le sac pour la prochaine fois
	 */
	@Override
	public synchronized void mouseReleased(MouseEvent e){
		if(itemDragged != null){
			Item it = (Item)itemDragged.getObject();
			// Cleared first so drawItemDragged stops painting it and magnification comes back on
			// every path.
			itemDragged = null;
			// After use, the item goes back into the bag only when isUsable() returns false.
			if(useZone.isInside(e.getX(),e.getY())){
				it.useItem(pc);
				if(!it.isUsable())
					itemList.add(it);	
			}
			else{
				ArrayList<Zone> zoneList = pc.getCurrentRoom().getPersoList().getZoneList();
				for(int i=0;i<zoneList.size();i++){
					Zone zone = zoneList.get(i);
					// Only the first bot zone under the pointer gets the item. A refused item is
					// taken back from the bot, which addItem always fills, and returns to the bag;
					// return skips the fallback add below.
					if(zone.isInside(e.getX(),e.getY()) && zone.getObject() instanceof Bots){
						Bots bt = (Bots)zone.getObject();
						if(!bt.addItem(it)){
							bt.removeItem(it.getName());
							itemList.add(it);	
						}
						return;
					}
				}
				// Dropped anywhere else: back into the bag.
				itemList.add(it);
			}
		}
	}
	
	//////////////////////////////////////
	////////// AFFICHAGE //////////////
	////////////////////////////////////
	
	/**
	 * Affiche la barre d'items (sac, zone utilisation,..)
	 * @param g
	 */
	public synchronized void draw(Graphics2D g){			
		g.setColor(new Color(0,0,0,110));
		g.fill(new RoundRectangle2D.Double(x,550,width,height,20,20));
		
		// Recomputes positions and scales from the current cursor every frame.
		sortObjects();
		int n = currentImageList.size();
		
		for(int i=0;i<n;i++){
			ImagePlus ip = currentImageList.get(i);
			
			g.drawImage(ip.getImage(),getATO(ip.getMult()), ip.getX(), ip.getY());
			
			//Nombre de munitions
			if(ip.getObject() instanceof Gun){
				g.setColor(Color.white);
				g.setFont(new java.awt.Font(g.getFont().getName(), Font.PLAIN, 18));	
				// Text offsets scale with mult so the count stays near the image's lower right
				// corner as it grows.
				g.drawString(""+((Gun)ip.getObject()).getNbMunitions(),ip.getX() + ip.getWidth() - 10*ip.getMult(),ip.getY() + ip.getHeight()+4-13*ip.getMult());
			}
		}
		
		drawItemDragged(g);
		drawUseZone(g);
		drawLifeZone(g);
	}
	
	///
	///Méthodes pour affichage (dessin dans la barre d'items)
	///
	
	/**
	 * Renvoie un objet AffineTransOp qui permet de grossir ou rétrécir
	 * une image
	 * 
	 * @param mult
	 * @return l'opération de mise à l'échelle
	 */
	public synchronized AffineTransformOp getATO(float mult){
		AffineTransform xform = new AffineTransform();
		xform.setToScale(mult, mult);
		return new AffineTransformOp(xform, AffineTransformOp.TYPE_BICUBIC);
	}
		
	/**
	 * Offset of item i (counted from 1) among n items, spaced esp apart and centred on 0. For n =
	 * 3 it gives -70, 0, 70.
	 */
	public synchronized int getXObj(int n,int i){
		return ((1-n)*esp/2 + (i-1)*esp);
	}
	
	/**
	 * Trie les objets par par rapport à leur agrandissement, celui qui a la
	 * plus grande échelle en dernier
	 */
	public synchronized void sortObjects(){
		LinkedList<ImagePlus> lip = new LinkedList<ImagePlus>();
		
		int i = 1;
		int n = itemList.size();
		
		// A change of the list during the loop (an item taken or dropped meanwhile) keeps the
		// previous images for this frame without error.
		try {
			for(String s : itemList.getKeySet()){
				Item it = itemList.find(s);
			
				int x = center + getXObj(n,i);
				int y = Dock.y;
			
				int originalWidth = it.getQSurface().getWidth();
				int originalHeight = it.getQSurface().getHeight();
			
				// Without magnification, every item is drawn 40 px wide whatever its source size.
				float mult = (float)minWidth/originalWidth;
			
				if(cursorY > 25 && magnifEffect){
					double delta = Math.abs(cursorX - x);	//Ecart du centre de l'item par rapport au pointeur
					double newWidth = coefDir*delta + maxWidth;//Nouvelle taille
					if(newWidth < minWidth)	//Si la taille de l'item est inférieure minimum alors taille minimum
						newWidth = minWidth;
					else if(newWidth > maxWidth)
						newWidth = maxWidth;
				
					mult = (float)(newWidth/originalWidth);
				}
			
				//Décale l'objet vers la gauche et en haut si grossissement
				x += (originalWidth - originalWidth*mult)/2.0F;
				// Shift by the full lost height so the bottom edge stays fixed and enlarged items grow
				// upward.
				y += (originalHeight - originalHeight*mult);
			
				ImagePlus ip = new ImagePlus(x,y,(int)(originalWidth*mult),(int)(originalHeight*mult),it,mult);
			
				// The last element always holds the largest mult so far. Because it is drawn last, the
				// most magnified item is on top.
				if(lip.isEmpty()) lip.add(ip); //Le premier de la liste
				else{
					float min = lip.getFirst().getMult();	//On tri par rapport au grossissement 
					float max = lip.getLast().getMult();
					if(mult > max) lip.addLast(ip);
					else if(mult <= max && mult > min) lip.add(lip.indexOf(lip.getLast()),ip);//Avant le dernier élément
					else lip.addFirst(ip);
				}
				++i;
			}
			currentImageList = lip;
		} catch (ConcurrentModificationException cme) {
		}
	}
	
	/**
	 * Dessine la zone d'utilisation
	 * @param g
	 */
	public synchronized void drawUseZone(Graphics2D g){		
			g.setColor(new Color(0,0,0,110));
			g.fill(new RoundRectangle2D.Double(useZone.getX(),useZone.getY(),useZone.getWidth(),useZone.getHeight(),10,10));
	
			g.setColor(Color.white);
			g.setFont(new java.awt.Font(g.getFont().getName(), Font.BOLD, 12));
			g.drawString(useZoneTitle,useZone.getX()+20,useZone.getY()+35);
	}
	
	/**
	 * Dessine la zone de vie
	 * @param g
	 */
	public synchronized void drawLifeZone(Graphics2D g){
		g.setColor(new Color(0,0,0,110));
		g.fill(new RoundRectangle2D.Double(710,530,80,70,10,10));
		g.setColor(Color.white);
		g.drawString("Health",732,544);
		
		int vie = pc.getVie();
		// The value turns red at 20 or below.
		if(vie<=20) g.setColor(Color.red);
		
		g.setFont(new java.awt.Font(g.getFont().getName(), Font.PLAIN, 30));
		g.drawString(""+pc.getVie(), 720, 580);
	}
	
	/**
	 * Dessine l'item qui s'est fait tirer dans la barre
	 * @param g
	 */
	public synchronized void drawItemDragged(Graphics2D g){
		if(itemDragged != null){
			Item it = (Item)itemDragged.getObject();
			g.drawImage(it.getQSurface().getImage(),getATO(itemDragged.getMult()), itemDragged.getX(), itemDragged.getY());
			// Magnification is off while an item is dragged and back on once it is released.
			magnifEffect = false;
		}
		else magnifEffect = true;
	}
	
	/**
	 * Renvoie l'ImagePlus sur lequel la souris est places
	 * @param x
	 * @param y
	 * @return
	 */
	public synchronized ImagePlus getImageClicked(int x,int y){
		if(currentImageList != null){
			for(int i=0;i<currentImageList.size();i++){
				ImagePlus ip = currentImageList.get(i);
				if(ip.getZone().isInside(x,y))
					return ip;
			}
		}
		return null;
	}
}
