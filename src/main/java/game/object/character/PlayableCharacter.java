package game.object.character;

import game.object.Room;
import game.object.item.Item;
import game.object.pouvoir.Pouvoir;
import game.object.pouvoir.PouvoirObtenu;
import game.ui.Action;
import game.ui.AutoMove;
import game.ui.Message;
import game.ui.MouseDirection;
import game.util.ActionList;
import game.util.PersoList;

import java.awt.Graphics2D;
import java.util.Stack;

/**
 * Classe qui contient le personnage controlable du joueur.<br>
 * Elle gere l'inventaire, les actions et les interactions entre le joueur et le monde.
 *
 */
public class PlayableCharacter extends Characters
{
    private Stack<Room> stack;
    private boolean collisionItem = true;
    private double poidsInventaire, poidsMaxInventaire;
    private Item lastit = null;
    private ActionList suiteDActions;
    private Action currenta;
    private MouseDirection md;
    private boolean controlActive = false;
    private Bots controledBot = null;
    private Bots parlerBot = null;
    private int timer = -1;
    private PouvoirObtenu pouvoirsobt;

    /**
     * Constructeur de la classe PlayableCharacter qui cree une pile de Room et definit le joueur.
     * @param name le nom du joueur.
     * @param description la description du joueur.
     * @param currentRoom la {@link Room} sur laquelle se situe le personnage.
     * @param xPosition la position du personnage sur l'axe des abscisses.
     * @param yPosition la position du personnage sur l'axe des oredonnees.
     * @param isOpaque si le personnage peut etre traverse ou non.
     * @param inc la taille des pixels pour les deplacements du personnage.
     * @param vie non utilise, la vie du personnage est fixee a 100.
     * @param poidsMaxInventaire le poids maximum que peut porter le joueur.
     * @param nbpics le nombre de skin qu'utilisera kle personnage.
     */
    public PlayableCharacter(String name, String description, Room currentRoom, int xPosition,
            int yPosition, boolean isOpaque, int inc, int vie, double poidsMaxInventaire, int nbpics)
    {
        // The vie argument is never passed on; the parent always receives 100 as starting life.
        super(name, description, currentRoom, xPosition, yPosition, isOpaque, false, inc, 100, nbpics);
        this.poidsMaxInventaire = poidsMaxInventaire;
        stack = new Stack<Room>();
        suiteDActions = new ActionList();
        // MouseDirection is given this object, so it can only be built once the parent constructor
        // has run.
        md = new MouseDirection(this);
        pouvoirsobt = new PouvoirObtenu();

    }

    /**
     * Permet de retourner les pouvoirs qui ont ete obtenus par le {@link Peter}.
     * @return l'objet regroupant les pouvoirs obtenus.
     */
    public PouvoirObtenu getPouvoirObtenu()
    {
        return pouvoirsobt;
    }

    @Override
    public boolean isDead()
    {
        // Besides answering, this calls setEnded(false) on the game each time death is detected,
        // and refreshPosition calls it on every tick.
        if (super.isDead())
        {
            getGui().getGame().setEnded(false);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Permet de deplacer le joueur.
     * Le joueur sera deplace si il ne controle pas un robot, sinon c'est le robot qui est deplace.
     * @param dir la direction dont il faut deplacer le personnaage.
     */
    public synchronized void moveCharacter(byte dir)
    {
        // While a bot is controlled, the player itself never moves; all direction input goes to
        // the bot.
        if (controledBot == null)
        {
            super.moveCharacter(dir);
        }
        else
        {
            controledBot.moveCharacter(dir);
        }
    }

    /**
     * Permet d'ajouter un {@link Item} dans l'inventaire du joueur.
     * @param item l'item à ajouter.
     * @return boolean si l'item a pu etre ajoute ou non.
     */
    public synchronized boolean addItem(Item item)
    {
        // Regarde si l'item peut passer
        if (poidsInventaire + item.getWeight() <= poidsMaxInventaire)
        {
            // Weight is added only on the accepted path, and reaching the maximum exactly is
            // allowed: 8 + 2 with a maximum of 10 fits.
            super.addItem(item);
            poidsInventaire += item.getWeight();
            return true;
        }
        getGui().println("Votre inventaire est trop lourd, "
                + "\nJeter des objets avec 'l' pour libérer du poids");
        return false;
    }

    /**
     * Permet de supprimer un item de l'inventaire avec son nom.
     * @param item le nomn de l'item recherche.
     */
    public synchronized void removeItem(String item)
    {
        // The weight is read before the parent removal, while find can still return the item.
        poidsInventaire -= getItemList().find(item).getWeight();
        super.removeItem(item);
    }

    /**
     * Permet de dessiner l'action actuelle du joueur.
     * @param g la surface de dessin.
     */
    public synchronized void drawMessage(Graphics2D g)
    {
        // With no queued or running action, the player is released with unstop so it can move
        // again.
        if (suiteDActions.isEmpty() && currenta == null)
        {
            unstop();
            return;
        }
        if (currenta == null)
        {
            // Actions run one at a time; the polled action stays in currenta until it reports
            // finished.
            currenta = suiteDActions.poll();
        }
        if (currenta != null)
        {
            // Any action other than an AutoMove freezes the player while it is drawn.
            if (!(currenta instanceof AutoMove))
            {
                stop();
            }
            currenta.draw(g);
            if (currenta.isFinished())
            {
                // Clearing it lets the next frame poll the following queued action.
                currenta = null;
            }
        }
    }

    /**
     * Permet de rafraichir la position du joueur.
     * Test les collisions entre le personnage et les items, regarde les actions possibles,
     * met a jour la direction de la souris,test la proxomite avec les robots et test la mort
     * du joueur.
     * Si un timer est lance, il est decremente.
     */
    public synchronized void refreshPosition()
    {
        // The parent moves the player first, so pickups, triggers and proximity are all tested at
        // the new position.
        super.refreshPosition();
        testCollisionWithItems();
        testActions();
        md.setDirection();
        proximityWithBot();
        // The result is ignored; the call is made for its effect on the game.
        isDead();
        // A timer of zero or less means no countdown; it starts at -1 and only setTimer makes it
        // positive.
        if (timer > 0)
        {
            testEnd();
        }
    }

    /**
     * Ajoute a la suite d'actions du joueur les actions de la salle dont la position
     * a ete atteinte, et les retire de la salle.
     */
    protected synchronized void testActions()
    {
        // An action fires once the player is at or past both its x and its y. It is moved out of
        // the room so it fires only once, and the index steps back so the next one is not skipped.
        ActionList actions = getCurrentRoom().getActionList();
        for (int i = 0; i < actions.size(); i++)
        {
            Action a = actions.find(i);
            if (getX() >= a.getX() && getY() >= a.getY())
            {
                suiteDActions.add(a);
                actions.remove(i);
                i--;
            }
        }
    }

    /**
     * Permer de jeter le dernier item present dans l'inventaire.<br>
     * Cet item sera ajouter a la salle ou le joueur se trouve.
     * Si le joueur controle un robot, le dernier item du robot est donne au joueur.
     */
    public synchronized void throwLastItem()
    {
        Item item;
        if (controledBot != null)
        {
            // When a bot is controlled, throwing does not drop anything in the room: the bot's
            // last item goes into the player's inventory.
            item = controledBot.getItemList().getLastItem();
        }
        else
        {
            item = getItemList().getLastItem();
        }
        // An empty inventory makes this a no-op.
        if (item == null)
        {
            return;
        }
        if (controledBot != null)
        {
            controledBot.removeItem(item.getName());
            // This goes through the player's addItem, so the player's weight limit applies. A
            // refused item goes back to the bot.
            if (!addItem(item))
            {
                controledBot.getItemList().add(item);
            }
            return;
        }
        // jeter takes the item out of the inventory and puts it in the player's room before its
        // position and speed are set.
        item.jeter(this);
        // A player standing still drops the item at its right edge and tosses it right at speed
        // 10.
        if (getVx() == 0)
        {
            item.setX(getX() + getWidth());
            item.setVx(10);
        }
        else
        {
            if (getVx() < 0)
            {
                // Moving left, the item is placed just left of the player so the two do not
                // overlap.
                item.setX(getX() - item.getWidth());
            }
            else
            {
                item.setX(getX() + getWidth());
            }
            // The item goes four times as fast as the player: a vx of -2 gives -8.
            item.setVx(getVx() * 4);
        }
        if (getVy() == 0)
        {
            // Without vertical speed the item gets a small upward toss of -3; otherwise it gets
            // twice the player's vertical speed.
            item.setVy(-3);
        }
        else
        {
            item.setVy(getVy() * 2);
        }
        // The item starts just above the player's top edge.
        item.setY(getY() - item.getHeight());
    }

    /**
     * Regarde si le joeur entre en collsion avec un item.
     * Si il y a une collsion l'item sera ajoute dans l'inventaire du joueur.
     */
    protected synchronized void testCollisionWithItems()
    {
        if (collisionItem)
        {
            if (controledBot != null)
            {
                Item it = getCurrentRoom().getItemList().findClosestItem(controledBot);
                // lastit holds the closest item seen on the previous tick, so the same item is
                // handled only once while it stays closest. A null result resets it.
                if (lastit != it)
                {
                    lastit = it;
                    if (it == null)
                    {
                        return;
                    }
                    // The bot takes the item straight from the room, with no weight check made
                    // here.
                    getCurrentRoom().getItemList().remove(it.getName());
                    controledBot.addItem(it);
                }
            }
            else
            {
                Item it = getCurrentRoom().getItemList().findClosestItem(this);
                if (lastit != it)
                {
                    lastit = it;
                    if (it == null)
                    {
                        return;
                    }
                    // The player picks up through the "prendre" command, so the pickup follows the
                    // same path as a typed command.
                    getGui().getGame().interpretCommand("prendre " + it.getName());
                }
            }
        }
    }

    /**
     * Permet de regarder le niveau de proximite entre le joueur et un robot.
     * Indique a chaque robot si le joueur est proche, et retient le robot proche
     * avec lequel le joueur peut parler.
     */
    protected synchronized void proximityWithBot()
    {
        // findpers stops a later, distant bot in the same pass from clearing a talk target that
        // was already found.
        boolean findpers = false;
        PersoList persolist = getCurrentRoom().getPersoList();
        for (String s : persolist.getKeySet())
        {
            Characters ch = persolist.find(s);
            if (ch instanceof Bots)
            {
                // Near means strictly less than 31 apart horizontally and 71 vertically: dx 30
                // with dy 70 is near, dx 31 is not.
                if (Math.abs(ch.getX() - this.getX()) < 31
                        && Math.abs(ch.getY() - this.getY()) < 71)
                {
                    Bots bt = (Bots)ch;
                    bt.setPlayerNotFar(true);
                    findpers = true;
                    // If several bots are near, the last one iterated becomes the talk target.
                    parlerBot = bt;
                }
                else
                {
                    ((Bots)ch).setPlayerNotFar(false);
                    if (!findpers)
                    {
                        parlerBot = null;
                    }
                }
            }
        }
    }

    public synchronized void draw(Graphics2D g2)
    {
        super.draw(g2);
        md.draw(g2);
    }

    /**
     * Permet simplement d'ajouter un message dans la suite d'acitons du joueur.
     * @param ch le {@link Characters} a l'origine du message.
     * @param s le message a afficher.
     */
    public void addInstantMessage(Characters ch, String s)
    {
        // The message is queued behind any pending actions and shown when drawMessage reaches it.
        suiteDActions.add(new Message(ch, s));

    }

    /**
     * Retourne l'action que le joueur effectue en ce moment.
     * @return {@link Action} L'action en respect de la synchronisation.
     */
    public synchronized Action getCurrentAction()
    {
        return currenta;
    }

    /**
     * Permet de definir l'action actuelle du joueur.
     * @param a {@link Action} la nouvelle action du joueur.
     */
    public synchronized void setCurrentAction(Action a)
    {
        currenta = a;
    }

    /**
     * Permet de retourner la direction de la souris du joueur.
     * @return {@link MouseDirection} de deplacement.
     */
    public synchronized MouseDirection getMouseDirection()
    {
        return md;
    }

    /**
     * Retourne la Stack de Room du joueur.
     * @return {@link Stack} la Stack du joueur.
     */
    public synchronized Stack<Room> getStack()
    {
        // The live stack is returned, so callers change the player's own stack.
        return stack;
    }

    /**
     * Permet de definir un nouveau poids maximum que peut porter le joueur.
     * @param nouveauPoidsMax la nouvelle capacite maximum du joueur.
     */
    public synchronized void setPoidsMax(double nouveauPoidsMax)
    {
        this.poidsMaxInventaire = nouveauPoidsMax;
    }

    /**
     * Permet de retourner le poids max que peut porter le joueur.
     * @return le poids max que peut porter le joueur.
     */
    public synchronized double getPoidsMax()
    {
        return this.poidsMaxInventaire;
    }

    /**
     * Permet de definir un nouveau poids actuelle de l'inventaire.
     * @param d la nouvelle capacite actuelle du joueur.
     */
    public synchronized void setCurrentPoids(double d)
    {
        this.poidsInventaire = d;
    }

    /**
     * Retourne le poids utilise de l'inventaire.
     * @return le poids utilise de l'inventaire.
     */
    public synchronized double getCurrentPoids()
    {
        return this.poidsInventaire;
    }

    /**
     * Permet de savoir si le joueur controle ou non un Bot.
     * @return boolean si le joueur controle un robot ou non.
     */
    public synchronized boolean isControlActive()
    {
        return controlActive;
    }

    /**
     * Permet de definir si le joueur controle ou non un robot.
     * @param b boolean si le joueur controle un robot ou non.
     */
    public synchronized void setControl(boolean b)
    {
        controlActive = b;
    }

    /**
     * Permet de retourner le robot que controle le joueur.
     * Si le joueur ne controle pas un robot il retourne null.
     * @return le robot que controle le joueur.
     */
    public synchronized Bots getControledBot()
    {
        return controledBot;
    }

    /**
     * Permet d'attribuer un robot a controler pour le joueur.
     * Si le joueur ne controle pas de robot il faut mettre null en parametre.
     * @param b le {@link Bots} que controle le joueur.
     */
    public synchronized void setControledBot(Bots b)
    {
        controledBot = b;
    }

    /**
     * Permet de retourner le {@link Bots} avec lequel le joueur peut parler.
     * @return {@link Bots}le bot avec lequel parler.
     */
    public synchronized Bots getParlerBot()
    {
        return parlerBot;
    }

    /**
     * Permet de definir le {@link Bots} avec lequel le joueur peut parler.
     * @param b le bot avec lequel parler.
     */
    public synchronized void setParlerBot(Bots b)
    {
        parlerBot = b;
    }

    @Override
    public synchronized void setCurrentRoom(Room nextRoom)
    {
        super.setCurrentRoom(nextRoom);
    }

    /**
     * Permet de retourner la parole du joueur envers un {@link Peter}.
     * @param peter le Peter avec lequel parler.
     * @return la parole du joueur.
     */
    public synchronized String parler(Peter peter)
    {
        return "";
    }

    /**
     * Permet de definir le timer avant l'explosion.
     * @param time le temps avant destruction.
     */
    public void setTimer(int time)
    {
        // Each time unit is worth 50 refresh ticks: a time of 3 gives 150 calls to testEnd.
        timer = 50 * time;
    }

    /**
     * Permet de regarder si le joueur doit exploser ou non.
     * Desactive le pouvoir exploser du {@link Peter} si le timer est fini.
     */
    public void testEnd()
    {
        timer--;
        // The timer stops at 0, so refreshPosition stops calling testEnd and this runs once. Only
        // a Peter loses the explode power here.
        if (timer <= 0 && this instanceof Peter)
        {
            Pouvoir p = ((Peter)this).getPouvoirList().find("exploser");
            if (p != null)
            {
                p.unUsePower();
            }
        }
    }

    /**
     * Permet de retourner la representation en {@link String} du joueur.<br>
     * Le poids utilise, le poids max que peut porter l'inventaire du personnage, si
     * le joueur controle un bot ou non.
     * @see game.object.character.Characters#toString()
     */
    public synchronized String toString()
    {
        // The order is current weight, maximum weight, then the control flag, one per line,
        // appended after the parent's text.
        String s = "";
        s = s + this.poidsInventaire + "\n";
        s = s + this.poidsMaxInventaire + "\n";
        s = s + this.controlActive + "\n";
        return super.toString() + s;
    }
}
