package game.object.character;

import game.object.Room;
import game.object.pouvoir.Explode;

/**
 * Classe qui represente Ted, l'homme explosif.
 * @see game.object.character.Bots
 */
public class Ted extends Bots
{

    /**
     * Constructeur de la classe Ted.
     *
     * @param name le nom de Ted.
     * @param currentRoom la salle dans laquelle se situe Ted.
     * @param x la position de Ted sur l'abscisse.
     * @param y la position de Ted sur l'ordonnee.
     */
    public Ted(String name, Room currentRoom, int x, int y)
    {
        super(name, "Ted, l'homme explosif", currentRoom, x, y, true, false,3,30,1);
    }

    @Override
    public synchronized String parler(Peter peter)
    {
       
        // Si peter a obtenu tous les pouvoirs
        if (peter.getPouvoirObtenu().isAllPowerTrue())
        {
            // On donne le pouvoir à Peter
            Explode explode = new Explode(peter);
            // The power is granted only once every power has been obtained. Each such conversation
            // adds a new Explode and uses it at once.
            peter.getPouvoirList().add(explode);
            explode.usePower();
            return "Qu'est ce qu'il t'arrive Peter ? " + "\nTu es tout blanc ! "
                    + "\nOn dirait que tu absorbes mon pouvoir !! "
                    + "\n" + "Attention, tu ne peux pas controler autant de pouvoir, tu vas exploser."
                    + "\n Vas dans le ciel pour sauver la population. ";
        }
        // Peter gets nothing until isAllPowerTrue holds.
        return "Tu dois avoir obtenu tous les pouvoirs une fois pour pouvoir acquerir le mien.";
    }
}
