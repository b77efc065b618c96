package game.command;

import game.object.Room;
import game.object.character.PlayableCharacter;
import game.util.Exit;

/**
 * Classe de la commande Aller
 * Cette commande permet de changer de pièce
 */
public class Aller extends Command
{

    /**
     * Constructeur de la commande Aller
     */
    public Aller()
    {
    }

    /**
     * Execute la commande Aller
     * @param player objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant à la description de la nouvelle pièce
     */
    @Override
    public String execute(PlayableCharacter player)
    {
        String s = "";
        if(this.hasSecondWord())
        {
            //On recupere la direction souhaitee
            String direction = this.getSecondWord();

            //Recuperation des informations de la pieces actuelle
            Room currentRoom = player.getCurrentRoom();
            Exit e = player.getCurrentRoom().getExit(direction);
            //Recuperation des informations de la pieces suivante (aucune si aucune sortie n'y mene)
            Room nextRoom = (e == null) ? null : e.getNextRoom();

            // When there is no next room or the door is closed, the player, position and stack all
            // stay unchanged.
            if(nextRoom == null)
            {
                s += "Il n'existe pas de piece appel\u00e9e " + direction;
            }
            else if(e.isOpen())
            {
                // The room being left is pushed before the move, so that Retour can pop back to
                // it.
                player.getStack().push(currentRoom);
                player.setCurrentRoom(nextRoom);
                // The player starts at the horizontal middle of the new room at y 60; for a
                // surface 800 wide, x becomes 400.
                player.setX(nextRoom.getSurface().getWidth() / 2);
                player.setY(60);
                s += player.printLocationInfo();
            }
            else
            {
                s += "Vous avez besoin d'une clef " + "\n" + "pour sortir par cette porte !";
            }
        }
        else
        {
            //S'il n'y a pas de direction dans la commande : on affiche un message d'erreur
            s += "Aller o\u00f9 ? " + "\n";
        }
        return s;
    }
}
