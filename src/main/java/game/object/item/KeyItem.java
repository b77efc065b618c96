package game.object.item;

import game.object.Room;
import game.object.character.Characters;
import game.object.character.PlayableCharacter;
import game.util.Exit;

/**
 * Classe qui modelise l'objet Key, extends de la classe
 * {@link Item}.<br>
 * La clef permet d'ouvrir une porte entre 2 {@link Room}.
 * @see game.object.item.Item.
 */
public class KeyItem extends Item
{

    private int nb;
    private Room depart;
    private Room arrivee;

    /**
     * Constructeur de la classe Key. Elle peut ouvrir une porte.
     *
     * @param name le nom de la clef.
     * @param description la description de la clef.
     * @param currentRoom la salle dans laquelle se situe la clef.
     * @param x la position de la clef sur l'abscisse.
     * @param y la position de la clef sur l'ordonnee.
     * @param depart la salle dans laquelle se situe la porte.
     * @param arrivee la salle vers laquelle mene la porte.
     * @param num le numero de la sortie.
     */
    public KeyItem(String name, String description, Room currentRoom, int x, int y,
            Room depart, Room arrivee, int num)
    {
        // A key weighs 0.05, is not usable and is auto-used; useItem does not check the usable
        // flag.
        super(name, description, currentRoom, x, y, false, true, 0.05);
        nb = num;
        this.depart = depart;
        this.arrivee = arrivee;
    }

    /**
     * Ouvre une porte de sortie d'une {@link Room}.
     *
     * @param player le {@link PlayableCharacter} qui utilise la clef pour
     * ouvrir une porte.
     * @return la description de l'action.
     */
    public synchronized String useItem(PlayableCharacter player)
    {
        // The exit is looked up by destination name and number. If no exit matches, nothing opens
        // but the message is still returned.
        Exit e = depart.getExit(arrivee.getName(), nb);
        if (e != null)
        {
            e.setOpen(true);
        }
        return "Grace a cette clef vous pouvez maintenant ouvrir "
                + "\nla porte situe dans " + depart.getName();
    }
    @Override
    public synchronized void jeter(Characters ch)
    {
        // Dropping the key closes the same exit again, so the door stays open only from use until
        // the key is dropped.
        super.jeter(ch);
        Exit e = depart.getExit(arrivee.getName(), nb);
        if (e != null)
        {
            e.setOpen(false);
        }
    }
}
