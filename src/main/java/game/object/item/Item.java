package game.object.item;

import game.object.MoveableObject;
import game.object.Room;
import game.object.character.Characters;
import game.object.character.PlayableCharacter;

/**
 * La classe Item <br>
 * Cette classe modelise n'importe quel item du jeu.
 *
 */
public class Item extends MoveableObject
{
    private double poids;
    private boolean usable;
    private boolean isAutoUsed;
    /**
     * The speed lost per refresh, in vx units.
     */
    private static final double frottement=0.2;
    /**
     * Constructeur de la classe Item
     *
     * @param name le nom de l'item.
     * @param description la description de l'item.
     * @param currentRoom la {@link Room} sur laquelle se situe l'item.
     * @param xPosition la position de l'item sur l'axe des abscisses.
     * @param yPosition la position de l'item sur l'axe des oredonnees.
     * @param usable si l'objet est utilisable.
     * @param isAutoUsed si l'objet est utilise automatiquement.
     * @param weight le poids de l'item.
     */
    public Item(String name, String description, Room currentRoom,
            int xPosition, int yPosition, boolean usable, boolean isAutoUsed, double weight)
    {
        // Every item is added to its room's item list as soon as it is built, under its name.
        super(name, description, currentRoom, xPosition, yPosition,true,3);
        poids = weight;
        this.usable = usable;
        this.isAutoUsed = isAutoUsed;
        // Ajout de l'item dans la liste d'items de la salle
        currentRoom.getItemList().add(name, this);
    }

    /**
     * Retourne la lond description de l'item.</br>
     * code, poids
     *
     * @return la description, le nom et le poids de l'item.
     */
    public synchronized String getLongDescription()
    {
        /* Description longue d'un element (description, nom, poids). */
        return this.getDescription() + " (code : " + this.getName() + ","
                + " poids :" + this.getWeight() + "Kg), <br>";

    }

    /**
     * Retourne le poids de l'item.
     *
     * @return le poids de l'item.
     */
    public synchronized double getWeight()
    {
        return poids;
    }

    /**
     * Retourne si l'item est utilisable ou non.
     *
     * @return si l'item est utilisable ou non.
     */
    public synchronized boolean isUsable()
    {
        return this.usable;
    }
    public synchronized boolean isAutoUsable()
    {
        return this.isAutoUsed;
    }
    // Ralentit l'item sur l'axe des abscisses jusqu'a l'arreter
    public synchronized void frotItem()
    {
        double newSpeed = 0;
        // The speed moves toward zero by 0.2 per call, from either direction.
        if(getVx()<0)
            newSpeed=getVx()+Item.frottement;
        else if(getVx()>0)
            newSpeed=getVx()-Item.frottement;
        else
            newSpeed=getVx();
        // Speeds within 0.2 of zero snap to exactly 0, so the item stops instead of flipping sign:
        // 0.3 becomes 0.1, then 0.
        if(Math.abs(newSpeed)<=Item.frottement)
            newSpeed=0.0;
        setVx(newSpeed);
        
    }
    @Override
    public synchronized void refreshPosition(){
        // The item moves with its current speed first and is slowed afterwards.
        super.refreshPosition();
        frotItem();
    }

    /**
     * Utilise l'item.
     *
     * @return retourne la description de l'utilisation de l'item
     */
    public synchronized String useItem(PlayableCharacter player)
    {
        // A usable item is consumed from the inventory only if the player holds it. Otherwise it
        // is still reported as used.
        if (usable)
        {
            if (player.getItemList().find(getName()) != null)
            {
                player.removeItem(getName());
            }
            return "Vous avez utilisé : " + this.getName() + " !<br>";
        }
        else
        {
            return this.getName() + " n'est pas utilisable !<br>";
        }
    }
    public synchronized void jeter(Characters ch)
    {
        // The order matters: remove from the character, take the character's room, then register
        // the item in that room's list.
        ch.removeItem(getName());
        setCurrentRoom(ch.getCurrentRoom());
        getCurrentRoom().getItemList().add(this);
    }
}
