package game.ui;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Une image du jeu, chargée depuis les ressources (dossier images/).
 * Elle est gardée en TYPE_INT_ARGB, que le dock (mise à l'échelle) et les balles
 * (rotation) transforment avec un AffineTransformOp.
 */
public class Surface {
	private BufferedImage image;

	static {
		// Lecture en mémoire : l'applet, dans son bac à sable, ne peut pas créer de fichier temporaire
		ImageIO.setUseCache(false);
	}

	/**
	 * @param fichier nom du fichier dans images/, par exemple "rue.png"
	 */
	public Surface(String fichier) {
		URL url = Surface.class.getResource("/images/" + fichier);
		try {
			BufferedImage lue = ImageIO.read(url);
			image = new BufferedImage(lue.getWidth(), lue.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.drawImage(lue, 0, 0, null);
			g.dispose();
		} catch (IOException e) {
			throw new IllegalStateException("Image illisible : " + fichier, e);
		}
	}

	public BufferedImage getImage() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * L'observateur à passer à drawImage : aucun, l'image est déjà entièrement chargée.
	 */
	public Component getComponent() {
		return null;
	}

	public void draw(Graphics2D g, int x, int y) {
		g.drawImage(image, x, y, null);
	}
}
