package game.object.item;

import game.object.Room;
import game.object.character.Characters;
import game.object.character.PlayableCharacter;
import game.ui.Surface;
import game.util.BulletList;

/**
 * Classe qui représente un fusil<br>
 * Il possède un poids et est utilisé automatiquement.
 * @see game.object.item.Item
 */

public class Gun extends Item{
    // Contient l'ensemble des munitions du fusil
    private BulletList bullets;
    /**
     * Constructeur de la classe Gun
     * 
     * @param name le nom du Gun.
     * @param description la description du Gun.
     * @param currentRoom la {@link Room} sur laquelle se situe le Gun.
     * @param xPosition la position du Gun sur l'axe des abscisses.
     * @param yPosition la position du Gun sur l'axe des oredonnees.
     * @param weight le poids du Gun.
     * @param nbBullets le nombre de munitions du Gun.
     */
    public Gun(String name, String description, Room currentRoom,int xPosition, int yPosition, double weight,int nbBullets)
    {
        // The gun is marked not usable but auto-used. useItem does not check the usable flag, so
        // selecting it still works.
        super(name, description, currentRoom, xPosition, yPosition, false,true, weight);
        bullets = new BulletList(nbBullets);
    }
    /**
     * Utilise le Gun.<br>
     * Le gun devient l'arme actuelle du joueur.
     * @param pc le joueur qui utilise le Gun.
     * @return une chaine vide.
     */
    public synchronized String useItem(PlayableCharacter pc)
    {
        // Selecting the gun does not remove it from the inventory; it stays there as the current
        // weapon.
        pc.setCurrentGun(this);
        return "";
    }
    @Override
    public synchronized void jeter(Characters ch)
    {
        // The parent drop runs first. The player's current gun is then set to null if it was
        // this one.
        super.jeter(ch);
        if(ch instanceof PlayableCharacter && ch.getCurrentGun() == this)
            ((PlayableCharacter) ch).setCurrentGun(null);
    }
    /**
     * Retourne l'ensemble des munitions du pistolet
     * @return la liste des munitions.
     */
    public synchronized BulletList getBulletList()
    {
        return bullets;
    }
    /**
     * Change le nombre de munitions
     * @param nb le nouveau nombre de munitions.
     */
    public synchronized void setMunitions(int nb)
    {
        // The ammunition is reset to nb rather than added to.
        bullets.resetBullets(nb);
    }
    /**
     * Retourne le nombre de munitions du fusil
     * @return le nombre de munitions.
     */
    public synchronized int getNbMunitions()
    {
        // The ammunition count is the size of the bullet list.
        return bullets.size();
    }
    
    public synchronized void setBulletsSurface(Surface s)
    {
        bullets.setSurfaceAndGui(s, getGui());
    }
}
