package game.object.item;

import game.object.Room;
import game.object.character.PlayableCharacter;

/**
 * Classe qui représente un magicCookie. 
 *
 * @see game.object.item.GiveStrengthItem
 */
public class MagicCookie extends GiveStrengthItem
{
    /**
     * Every constructor call overwrites the default of 20.
     */
    private double cookiemaxpoids = 20;
    /**
     * Constructeur de la classe MagicCookie.<br>
     * magicCookie donne de la force au joueur.
     *
     * @param name le nom du MagicCookie.
     * @param room la {@link Room} sur laquelle se situe le MagicCookie.
     * @param x la position du MagicCookie sur l'axe des abscisses.
     * @param y la position du MagicCookie sur l'axe des oredonnees.
     * @param cookiemaxpoids le poids maximum que le Cookie permet de porter en
     * plus.
     */
    public MagicCookie(String name,Room room, int x, int y, double cookiemaxpoids)
    {
        super(name,"un magicCookie qui permet de porter un plus grand poids.", room, x, y);
        this.cookiemaxpoids = cookiemaxpoids;
    }

    /**
     * Utilise le MagicCookie.<br>
     * Le joueur PlayableCharacter augmente la capacité max d'inventaire de
     * cookiemaxpoids.
     *
     * @param player le joueur qui utilise le MagicCookie.
     */
    public synchronized String useItem(PlayableCharacter player)
    {
        // The parent removes the cookie first, so it works once. The bonus adds to the current
        // maximum: 10 plus 20 gives 30.
        super.useItem(player);
        player.setPoidsMax(player.getPoidsMax() + cookiemaxpoids);
        return "Vous avez mangé le cookie, vous pouvez desormais porter jusqu'a "
                + player.getPoidsMax() + "kg.";
    }
}
