package game.command;

import game.object.character.PlayableCharacter;

/**
 * Classe de la commande Aide
 * Cette commande permet de afficher la liste des commandes possibles
 */
public class Aide extends Command
{

    /**
     * Constructeur de la commande Aide
     */
    public Aide()
    {
    }

    /**
     * Execute la commande Aide
     * @param player : objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant à la liste des commandes
     */
    @Override
    public String execute(PlayableCharacter player)
    {
        // The list is read from the parser's CommandWords, so any word registered there appears
        // here without changes to this class.
        return "Les commandes disponibles sont : \n" + player.getGui().getGame().getParser().getCommandWords().showAll();
    }
}
