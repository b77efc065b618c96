package game.command;

import game.object.character.PlayableCharacter;

/**
 * Commande FPS
 * Permet de modififer la vitesse de rafraichissement du jeu
 */
public class Fps extends Command
{

    /**
     * Constructeur de la commande Fps
     */
    public Fps()
    {}

    @Override
    /**
     * Execute la commande Fps
     * @param player : objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant à la nouvelle vitesse
     */
    public String execute(PlayableCharacter player)
    {
        String s = "";

        if(hasSecondWord()) //Si la commande contient un mot
        {
            // A second word that is not a number throws NumberFormatException, which is not caught
            // here.
            int p = Integer.parseInt(getSecondWord()); //On recupere ce mot et on le convertit en entier

            // The value is the pause between frames. Only 0 to 200 is applied; another value is refused.
            if(p >=0 && p <= 200) //Si ce nombre est compris entre 0 et 200
            {
                player.getGui().getAnimatedScreen().getRender().setSpeed(p); //On l'applique au temps qui separe chaque rectraichissement
            }
            else
                return "Le nombre doit etre compris entre 0 et 200 ! \n";
            // 1000/p treats p as milliseconds per frame, so 20 gives about 50 FPS. The zero check
            // avoids a division by zero.
            if(p != 0) //Si le temps n'est pas nul : on affiche le FPS
                s += "FPS environ a " + (1000/p);
            else
                s += "FPS au maximum : jamais de pause ! \n"; //Sinon : cela veut dire que les FPS sont au maximum que peut
                                                               //avoir le systeme
        }
        else
        {
            s += "FPS a combien ?"; //Si la commande ne contient qu'un mot : erreur de saisie
        }

        return s;
    }

}
