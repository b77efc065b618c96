/*
 * Holds a pool of bullets that all share one surface and one user interface. The constructor only
 * records how many bullets to start with. None are built until setSurfaceAndGui supplies the
 * surface and interface. Bullets are taken from the front with find and refilled at the back by
 * resetBullets.
 */
package game.util;

import game.object.Bullet;
import game.ui.Surface;
import game.ui.UserInterface;

import java.util.LinkedList;

public class BulletList {
    private LinkedList<Bullet> bullets;
    private Surface surface = null;
    private UserInterface gui = null;
    private int initialNbOfBullets = 0;

    /**
     * Stores the count only; the list stays empty until setSurfaceAndGui runs.
     */
    public BulletList(int initialNbOfBullets) {
        this.initialNbOfBullets = initialNbOfBullets;
        bullets = new LinkedList<>();
    }

    public LinkedList<Bullet> getList() {
        return bullets;
    }

    public void add(Bullet b) {
        bullets.offer(b);
    }

    /**
     * Throws NoSuchElementException on an empty list.
     */
    public void remove() {
        bullets.removeFirst();
    }

    public void remove(Bullet b) {
        bullets.remove(b);
    }

    /**
     * Removes and returns the head bullet, or returns null when the pool is empty.
     */
    public Bullet find() {
        return bullets.poll();
    }

    public Bullet get(int index) {
        return bullets.get(index);
    }

    public void clear() {
        bullets.clear();
    }

    public boolean isEmpty() {
        return bullets.isEmpty();
    }

    public int size() {
        return bullets.size();
    }

    /**
     * Each call adds another initialNbOfBullets bullets to the pool, so calling it twice doubles
     * the starting pool.
     */
    public void setSurfaceAndGui(Surface s, UserInterface gui) {
        this.surface = s;
        this.gui = gui;
        for (int i = 0; i < initialNbOfBullets; i++) {
            Bullet b = new Bullet();
            b.setSurface(surface);
            b.setGui(gui);
            add(b);
        }
    }

    /**
     * Adds nb bullets that use the stored surface and interface. Before setSurfaceAndGui has run,
     * both are still null.
     */
    public void resetBullets(int nb) {
        for (int i = 0; i < nb; i++) {
            Bullet b = new Bullet();
            b.setSurface(surface);
            b.setGui(gui);
            add(b);
        }
    }

}
