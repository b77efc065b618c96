/*
 * Undecorated game window that draws frames through a triple-buffered strategy. init runs on the
 * first show, creates the buffers and starts a RenderingThread given this screen. Each rendering
 * call draws the room, then the player, then a foreground layer (start screen, ending screen, or
 * HUD with terminal and dock), shows the buffer and only then moves every game object. The camera
 * follows the controlled bot if there is one, else the player, by shifting the room's offset. An
 * inner mouse listener moves the window with non-left buttons and resizes it from its 5-pixel
 * borders.
 */
package game.ui;

import game.GameEngine;
import game.object.Room;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.event.MouseInputAdapter;

public class AnimatedScreen extends JFrame {
	private BufferStrategy strategy;
	/**
	 * Fetched once in init and reused for every frame; it stays null until init, and rendering
	 * draws nothing while it is null.
	 */
	private Graphics backBuffer;
	private RenderingThread render;
	private GameEngine game;
	/**
	 * Logical view size: used for camera centring, returned by the getWidth and getHeight
	 * overrides, and changed by the mouse resizer.
	 */
	private int width=800, height=600;
	private boolean initiated=false;
	private Graphics2D g2;
	private Key key;
	private int inc = 0, hauteurtext=height+150, speed = 5;
	private StartScreen start;
	private EndingScreen ending;
	private BufferedImage ecrannoir;
	private Terminal terminal;
	private Dock dock;
	/**
	 * True while the start screen is shown; volatile so a value written through setDebut is seen
	 * by the thread that draws.
	 */
	private volatile boolean debut = true;

	/**
	 * Mouse events reach three listeners in turn: the window mover, the player's mouse direction
	 * handler and the dock, all sharing the same events.
	 */
	public AnimatedScreen(GameEngine game1){

		this.game=game1;
		terminal= new Terminal();
		start=new StartScreen(this);
		ending=new EndingScreen(this);
		this.setSize(width,height);
		this.setPreferredSize(new Dimension(800,600));

		// A null argument centres the window on the screen.
		this.setLocationRelativeTo(null);
		this.setResizable(true);
		key = new Key(game1);
		this.addKeyListener(key);
		// Removing decorations has to happen before the frame is first displayed, which is why it
		// is done here rather than after setVisible.
		this.setUndecorated(true);
		
		dock = new Dock(game1.getPlayer());
		
		MouseMover ms = new MouseMover();
		this.addMouseListener(ms);
		this.addMouseListener(game1.getPlayer().getMouseDirection());
		this.addMouseListener(dock);
		
		this.addMouseMotionListener(ms);
		this.addMouseMotionListener(game1.getPlayer().getMouseDirection());
		this.addMouseMotionListener(dock);

	}
	/**
	 * Buffer creation needs a displayable frame, so init runs after super.setVisible and only on
	 * the first time the window is shown.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if(visible && ! initiated){
			init();
			
		}
	}


	public void init(){
		this.setIgnoreRepaint(true);
		// Requests triple buffering; createBufferStrategy fails if the frame is not yet
		// displayable.
		this.createBufferStrategy(3);

		
		strategy = this.getBufferStrategy();
		backBuffer = strategy.getDrawGraphics();
		g2=(Graphics2D) backBuffer;
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		render = new RenderingThread(this);
		render.start();
		initiated=true;
	}
	 
	/**
	 * Drawing order sets the layering: room behind, player in the middle, overlays on top. Objects
	 * are moved after show, so the frame just shown reflects the positions from before this move.
	 */
	public void rendering(){
		try{
			if(backBuffer != null){

				renderingBackground(g2);
				renderingGround(g2);
				renderingForeground(g2);		


				strategy.show();
				game.moveAllObjects();	
	
	
			}
		}
		catch(Exception e){
			// Any exception raised while drawing or moving prints its stack trace and ends the
			// whole process.
			e.printStackTrace(System.out);
			System.exit(0);
		}
	}

	private void renderingForeground(Graphics2D g2){
		if(debut){
			// start.draw returns whether the start screen is still showing; once it returns false,
			// the start screen is not drawn again unless setDebut(true) is called. Only the end is
			// written here, so a skip set meanwhile (setDebut(false)) is kept.
			if(!start.draw(g2)) debut=false;
		}
		else{
			// Once the game reports it has ended, the ending screen replaces the HUD, terminal and
			// dock entirely.
			if(game.ended()){
				ending.draw(g2);
			}
			else {
				g2.setColor(Color.white);
				g2.setFont(new Font(g2.getFont().getName(),Font.BOLD,12));
				g2.drawString("[ESC] quitter, [o] options, [i] informantions",10,15);
				// The power countdown is drawn at x=400 only while the render thread reports its
				// counter as active.
				if(render.isCompteurActivated()) g2.drawString(""+render.decount(),400,15);
				g2.drawString("Lieu : "+game.getPlayer().getCurrentRoom().getName(),700,15);

				g2.setFont(new Font(g2.getFont().getName(),Font.BOLD,12));
				
				
				terminal.draw(g2);

				game.getPlayer().getCurrentRoom().drawForeground(g2);
				game.getPlayer().drawMessage(g2);
				if(dock != null)dock.draw(g2);
				
			}
		}
	}

	private void renderingGround( Graphics2D g2){
		game.getPlayer().draw(g2);
	}
	private void renderingBackground(Graphics2D g2 ){
		game.getPlayer().getCurrentRoom().draw(g2);        
		moveBackGround();
	}
	/**
	 * Places the room's view offset so the followed character sits in the centre. With width 800
	 * and a 2000-wide room: x=1000 gives offset 600; x=100 is below 398 and gives 0; x=1900 is
	 * above 1600 and above 402, so the offset becomes 1200. epsi leaves a 2-pixel dead band on
	 * each side of the half width where neither edge branch fires.
	 */
	private void moveBackGround(){
		int epsi=2;
		Room room;
		int x,y;
		// When the player controls a bot, the camera uses the bot's position and its room instead
		// of the player's.
		if(game.getPlayer().getControledBot()!=null){
			x= game.getPlayer().getControledBot().getX();
			y= game.getPlayer().getControledBot().getY();
			room=game.getPlayer().getControledBot().getCurrentRoom();
		}
		else {
			x= game.getPlayer().getX();
			y= game.getPlayer().getY();
			room=game.getPlayer().getCurrentRoom();
		}

		if(x>=width/2 && x<=room.getSurface().getWidth()-width/2){
			room.setX(x-width/2);
		}
		else if(x<width/2-epsi){
			room.setX(0);
		}
		else if(x>width/2+epsi){
			room.setX(room.getSurface().getWidth() - width);
		}



		// Same rule vertically with height 600: e.g. y=100 is below 300 and below 298, so the
		// offset is set to 0.
		if(y>=height/2 && y<=room.getSurface().getHeight()-height/2){
			room.setY(y-height/2);
		}
		else if(y>height/2+epsi){
			room.setY(room.getSurface().getHeight()-height);
		}
		else if(y<height/2-epsi){
			room.setY(0);
		}
	}
	public RenderingThread getRender(){
		return render;
	}
	public Key getKey(){
		return key;
	}
	public GameEngine getGame(){
		return game;
	}
	public EndingScreen getEndingScreen(){
		return ending;
	}
	public int getWidth(){
		return this.width;
	}
	public int getHeight(){
		return this.height;
	}
	public void setWidth(int w){
		this.width=w;
	}
	public void setHeight(int h){
		this.height=h;
	}
	public boolean getDebut(){
		return this.debut;
	}
	public void setDebut(boolean b){
		debut=b;
	}
	public void print(String s){
		terminal.print(s);
	}
	
	/**
	 * mouseMoved flags which 5-pixel borders the cursor is on and shows the matching resize
	 * cursor; mouseDragged then resizes along those flags, or moves the window when no flag is set
	 * and a non-left button was pressed.
	 */
	private class MouseMover extends MouseInputAdapter{
		private static final int maxWidth = 800;
		private static final int maxHeight = 600;
		
		private int xp=0,yp=0;
		private boolean haut = false, gauche = false, droite = false, bas = false;
		private boolean drag = false;
		/**
		 * relativeX and relativeY are the pointer's offset from the window's top-left in screen
		 * coordinates. Right and bottom edges set the size to that offset; top and left edges
		 * subtract it and move the origin to the pointer. E.g. window at y=100 and pointer at y=90
		 * on the top edge: relativeY is -10, height grows by 10 and the window moves to y=90.
		 */
		public void mouseDragged(MouseEvent e){
			
			
			Point p1 = AnimatedScreen.this.getLocation();
			Point p2 = MouseInfo.getPointerInfo().getLocation();
			int relativeX =p2.x-p1.x;
			int relativeY=p2.y-p1.y;
			if(!haut && !bas && !gauche && !droite){
				if(drag){
					// The displacement is how far the pointer has moved inside the window since
					// the press, added to the window's current location.
					Point depl = new Point(e.getX() -xp, e.getY()-yp);

					AnimatedScreen.this.setLocation(p1.x+depl.x,p1.y + depl.y );
				}
			}
			else if(haut && !droite && !gauche){
				AnimatedScreen.this.height-=relativeY;
				AnimatedScreen.this.setLocation(p1.x,p2.y);
			}
			else if(haut && droite){
				AnimatedScreen.this.width=relativeX;
				AnimatedScreen.this.height-=relativeY;
				AnimatedScreen.this.setLocation(p1.x,p2.y);
			}
			else if(haut && gauche){
				AnimatedScreen.this.width-=relativeX;
				AnimatedScreen.this.height-=relativeY;
				AnimatedScreen.this.setLocation(p2.x,p2.y);
			}
			else if(bas && !droite && !gauche){
				AnimatedScreen.this.height=relativeY;
			}
			else if(bas && droite){
				AnimatedScreen.this.width=relativeX;
				AnimatedScreen.this.height=relativeY;
			}
			else if(bas && gauche){
				AnimatedScreen.this.width-=relativeX;
				AnimatedScreen.this.height=relativeY;
				AnimatedScreen.this.setLocation(p2.x,p1.y);
			}
			else if(droite && ! bas && ! haut){
				AnimatedScreen.this.width=relativeX;
			}
			else if(gauche && ! bas && ! haut){
				AnimatedScreen.this.width -=relativeX;
				AnimatedScreen.this.setLocation(p1.x+relativeX,p1.y);
			}
			// Width and height are capped at 800 and 600 after every drag, before the new size is
			// applied.
			if(AnimatedScreen.this.width>maxWidth) AnimatedScreen.this.width=maxWidth;
			if(AnimatedScreen.this.height>maxHeight)AnimatedScreen.this.height=maxHeight;
			AnimatedScreen.this.setSize(AnimatedScreen.this.width,AnimatedScreen.this.height);

		}
		public void mousePressed( MouseEvent e){
			// A button other than 1 (the left one) pauses the render thread and enables moving the
			// window. The left button only records the press point, so a left drag can still
			// resize from a border but never moves the window.
			if(e.getButton()!=1){
				AnimatedScreen.this.render.pause();
				drag=true;
				}
			else drag=false;
			xp=e.getX();
			yp=e.getY();

		}
		public void mouseReleased(MouseEvent e){
			// Unpauses on every release, including after a left press that never paused.
			AnimatedScreen.this.render.unPause();
			drag=false;
		}	
		public void mouseMoved(MouseEvent e){

			// The right and bottom tests use the overridden getWidth and getHeight, i.e. the
			// logical size kept in this class.
			haut = e.getY()<=5 && e.getY()>=0;
			gauche = e.getX()<=5 && e.getX()>=0;
			droite = e.getX()<=AnimatedScreen.this.getWidth() && e.getX()>=AnimatedScreen.this.getWidth()-5;
			bas = e.getY()<=AnimatedScreen.this.getHeight() && e.getY()>=AnimatedScreen.this.getHeight()-5;
			if(haut && !droite && !gauche){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
			}
			else if(haut && droite){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
			}
			else if(haut && gauche){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
			}
			else if(bas && !droite && !gauche){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
			}
			else if(bas && droite){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
			}
			else if(bas && gauche){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
			}
			else if(droite && ! bas && ! haut){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
			}
			else if(gauche && ! bas && ! haut){
				AnimatedScreen.this.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
			}
			else{
				AnimatedScreen.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

		}



	}


}
