package game.object.item;

import game.object.Room;
import game.object.character.PlayableCharacter;

/**
 * Classe qui représente un Beamer<br>
 * Lorsqu'il est utilisé le joueur est téléporté dans
 * la {@link Room} dans laquelle il a enregistré sa position.
 * @see game.object.item.Item
 */
public class Beamer extends Item
{
    private Room memoRoom = null;
    /**
     * x and y only mean something after memoriser; until then memoRoom stays null.
     */
    private int x, y;
    
    /**
     * Constructeur de la classe Beamer
     * 
     * @param name le nom de la Beamer.
     * @param description la description de la Beamer.
     * @param currentRoom la {@link Room} sur laquelle se situe la Beamer.
     * @param xPosition la position de la Beamer sur l'axe des abscisses.
     * @param yPosition la position de la Beamer sur l'axe des oredonnees.
     * @param weight le poids du Beamer.
     */
    public Beamer(String name, String description, Room currentRoom,
            int xPosition, int yPosition, double weight)
    {
        // The item is passed as not usable, but the useItem override below never checks that flag.
        super(name, description, currentRoom, xPosition, yPosition, false, false, weight);
    }
    
    /**
     * Retourne la {@link Room} enregistré dans la Beamer.
     * 
     * @return la Room enregistré par la Beamer.
     */
    public synchronized Room getMemoRoom()
    {
        return memoRoom;
    }
    
    /**
     * Permet de mémoriser une nouvelle {@link Room} dans le 
     * Beamer.
     * 
     * @param r la Room à mémorisée dans le Beamer.
     * @param x la position mémorisée sur l'axe des abscisses.
     * @param y la position mémorisée sur l'axe des ordonnees.
     */
    public synchronized void memoriser (Room r, int x, int y)
    {
        memoRoom = r;
        this.x = x;
        this.y = y;
    }
    
    /**
     * Utilise la Beamer.<br>
     * Le joueur est téléporté dans la {@link Room} mémorisé dans
     * la Beamer.
     * 
     * @param player le joueur qui utilise le Beamer.
     */
    public synchronized String useItem(PlayableCharacter player)
    {
        // With no saved room the player is not moved and only gets the hint to use memoriser
        // first.
        if(memoRoom==null)
        {
            return "Vous n'avez pas encore enregistrer de piece dans le beamer !"
            + "<br>Il faut utiliser la commande memoriser !";
        }
        else
        {
            // The room is set before the coordinates, so the saved position applies in the new
            // room. The beamer stays in the inventory and can be used again.
            player.setCurrentRoom(memoRoom);
            player.setX(x);
            player.setY(y);
            return "Vous vous etes teleporte dans la salle : "
                    + memoRoom.getName() + " !<br>";
        }
    }
}
