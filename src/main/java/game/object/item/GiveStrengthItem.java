package game.object.item;

import game.object.Room;

/**
 * Classe qui représente un Item pouvant donner de la
 * force au joueur.<br>
 * @see game.object.item.Item
 */
public class GiveStrengthItem extends PowerUpItem
{
    
    /**
     * Constructeur de la classe GiveStrengthItem.<br>
     * GiveStrengthItem donne de la force au joueur.
     * 
     * @param name le nom de l'GiveStrengthItem.
     * @param description la description de l'GiveStrengthItem.
     * @param currentRoom la {@link Room} sur laquelle se situe l'GiveStrengthItem.
     * @param xPosition la position de l'GiveStrengthItem sur l'axe des abscisses.
     * @param yPosition la position de l'GiveStrengthItem sur l'axe des oredonnees.
     */
    public GiveStrengthItem(String name, String description, Room currentRoom,
        int xPosition, int yPosition)
    {
        // There is no behaviour of its own. It is usable, auto-used and weightless through
        // PowerUpItem, and MagicCookie supplies the actual effect.
        super(name, description, currentRoom, xPosition, yPosition);
    }
}
