package game.command;

import game.object.character.PlayableCharacter;
import game.object.item.Beamer;
import game.object.item.Item;

/**
 * Commande Memoriser
 * Permet de memoriser une pièce pour un beamer
 */
public class Memoriser extends Command
{

    /**
     * Constructeur de la commande Memoriser
     */
    public Memoriser()
    {}

    @Override
    /**
     * Execute la commande Memoriser
     * @param player : objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant au résultat de la commande
     */
    public String execute(PlayableCharacter player)
    {
        String s = "";
        //On recherche si l'objet beamer existe dans l'inventaire du joueur
        Item beamer = player.getItemList().find("beamer");
        // The item is looked up under the key "beamer", and whatever sits under that key is cast
        // to Beamer.
        if(beamer == null)
            s += "Vous ne possedez pas le beamer !";
        else
        {
            //Si on le trouve : on appelle ses methodes pour memoriser la pièce
            ((Beamer)beamer).memoriser(player.getCurrentRoom(), player.getX(), player.getY());
            s += "Vous avez enregistre cette piece dans le beamer !";
        }
        return s;
    }

}
