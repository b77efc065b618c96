package game.command;

import game.object.character.PlayableCharacter;

/**
 * Classe de la commande Regarder
 * Cette commande permet d'afficher la description de la pièce ainsi que les objet et les PNJ se trouvant dedans
 */
public class Regarder extends Command
{

    /**
     * Constructeur de la commande Regarder
     */
    public Regarder()
    {
    }
    /**
     * Execute la commande Regarder
     * @param player : objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant à la description de la pièce et des objets et PNJ se trouvant dedans
     */
    @Override
    public String execute(PlayableCharacter player)
    {
        // Does not change any state. It returns the description, the items and then the
        // characters, each followed by " \n".
        String s = "";

        //On recupere la description de la pièce
        s += player.getCurrentRoom().getLongDescription() + " \n";
        //On recupere la liste des objets dans la pièce
        s += player.getCurrentRoom().getListeItems() + " \n";
        //On recupere la liste des PNJ dans la pièce
        s += player.getCurrentRoom().getPersoString() + " \n";
        return s;
    }
}
