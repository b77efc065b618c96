package game.object.item;

import game.object.Room;
import game.object.character.PlayableCharacter;

/**
 * Une classe qui représente un Item bonus pour le joueur.<br>
 * Cette classe est utilisee notamment pour ajoutees des effets aux
 * items sans devoir repeter la meme chose dans chaque items.
 * @see game.object.item.Item
 */
public class PowerUpItem extends Item
{

    /**
     * Constructeur de la classe PowerUpItem.<br>
     * Il est utilisable, utilise automatiquement et ne pese rien.
     *
     * @param name le nom de l'PowerUpItem.
     * @param description la description de l'PowerUpItem.
     * @param currentRoom la {@link Room} sur laquelle se situe l'PowerUpItem.
     * @param xPosition la position de l'PowerUpItem sur l'axe des abscisses.
     * @param yPosition la position de l'PowerUpItem sur l'axe des oredonnees.
     */
    public PowerUpItem(String name, String description, Room currentRoom,
            int xPosition, int yPosition)
    {
        // A weight of 0 means power-ups are never refused by the inventory weight limit.
        super(name, description, currentRoom, xPosition, yPosition, true,true, 0);
    }

    /**
     * Utilise le PowerUpItem.
     *
     * @param player le joueur qui utilise l'PowerUpItem.
     */
    public synchronized String useItem(PlayableCharacter player)
    {
        // Removing the item by name leaves the inventory weight unchanged, since its weight is 0.
        // Subclasses call this before applying their effect.
        player.removeItem(getName());
        return "";
    }
}
