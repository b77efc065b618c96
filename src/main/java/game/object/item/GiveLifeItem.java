package game.object.item;

import game.object.Room;
import game.object.character.PlayableCharacter;

/**
 * Classe qui représente un Item pouvant donner de
 * la vie au joueur.
 * @see game.object.item.Item
 */
public class GiveLifeItem extends PowerUpItem
{
    // La vie donnée par l'Item
    private static final int vieEnPlus = 40;
    
    /**
     * Constructeur de la classe GiveLifeItem
     * 
     * @param name le nom du GiveLifeItem.
     * @param description la description du GiveLifeItem.
     * @param currentRoom la {@link Room} sur laquelle se situe le GiveLifeItem.
     * @param xPosition la position du GiveLifeItem sur l'axe des abscisses.
     * @param yPosition la position du GiveLifeItem sur l'axe des oredonnees.
     */
    public GiveLifeItem(String name, String description, Room currentRoom,
            int xPosition, int yPosition)
    {
        super(name, description, currentRoom, xPosition, yPosition);
    }
    
    /**
     * Utilise le GiveLifeItem.<br>
     * Le GiveLifeItem ajoute 40 point de vie au joueur.
     * 
     * @param player le joueur qui utilise le GiveLifeItem .
     */
    public synchronized String useItem(PlayableCharacter player)
    {
        // The parent first removes the item from the inventory, then 40 is added to life: 80
        // becomes 120 passed to setVie.
        super.useItem(player);
        player.setVie(player.getVie()+vieEnPlus);
        return "Vous avez pris et utilisé un item de vie. "
            + "\nVotre vie augmente de "+ vieEnPlus +" !";
    }
}
