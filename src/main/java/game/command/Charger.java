package game.command;

import game.Game;
import game.GameEngine;
import game.object.Room;
import game.object.character.Characters;
import game.object.character.PlayableCharacter;
import game.object.item.Gun;
import game.object.item.Item;
import game.util.PersoList;
import game.util.RoomList;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.StringTokenizer;

/**
 * Commande Charger
 * Perrmet de charger une sauvegarde dans le cas ou il y en a une au nom de l'utilisateur
 */
public class Charger extends Command
{
    /**
     * Reset from the player at each call to execute.
     */
    private GameEngine game; //Moteur du jeu

    /**
     * Constructeur de la commande Charger
     */
    public Charger()
    {}

    @Override
    /**
     * Execute la commande Charger
     * @param player : objet de type PlayableCharacter
     * @return String : chaîne de caractères correspondant au résultat de la commande
     */
    public String execute(PlayableCharacter player)
    {
        this.game = player.getGui().getGame();
        String s = "";

        Scanner sr = null;
        try
        {
            // Both branches build a Scanner over the same line format. The applet reads the save
            // from the server, and otherwise the save is read as a classpath resource named after
            // the player.
            if(Game.isApplet())
            {
                //Si on utilise une applet : on recupere le fichier de sauvegarde sur le serveur et on l'enregistre dans une chaine String
                String sav = getTextFrom("http://heroes-saves.example/heroes/"+player.getName()+".sav");
                // getTextFrom returns null on any URL or read failure, which gives the same
                // message as a missing save.
                if(sav == null) //Aucune sauvegarde n'a pu etre recuperee
                    throw new FileNotFoundException(player.getName()+".sav");

                //On ouvre un Scanner qui ouvre la chaine String comme si c'etait un fichier
                sr = new Scanner(sav);
            }
            else
            {
                //Sinon : on ouvre un Scanner qui ouvre normalement le fichier
                URL saveFile = this.getClass().getResource("/"+player.getName()+".sav");
                if(saveFile == null) //Aucun fichier de sauvegarde au nom du joueur
                    throw new FileNotFoundException(player.getName()+".sav");
                sr = new Scanner(new BufferedReader(new InputStreamReader(saveFile.openStream())));
            }
            //On vide les listes d'objets des pieces et des personnages
            this.clearAll(this.game);

            // The item lists were emptied just before, so this loop only refills them. Lines
            // before the first NAME= line and lines the loop does not recognise are skipped.
            while(sr.hasNextLine()) //Tant qu'il y a des lignes dans le fichier
            {
                String currentLine = sr.nextLine(); //On enregistre cette ligne dans une chaine String

                // Each record is a NAME= line followed by value lines in a fixed order. The name
                // is matched first as a character, then as a room, then as an item, so a name
                // shared by two kinds is loaded as the first match.
                if(currentLine.startsWith("NAME=")) //Si la ligne commence par les carateres NAME= cela veut dire que la ligne
                //contient le nom d'un element (personnage, item ou pièce)
                {
                    //On recupere le nom de l'element en retirant les caracteres "NAME=" au depart
                    String name = currentLine.replaceFirst("NAME=", "");

                    Characters c = this.game.getPersoList().find(name); //On cherche le nom dan la liste des personnages
                    if(c != null) //Si le personnage a ete trouve
                    {
                        //On met à jour les attributs du personnage trouve en les affectant avec les bonnes valeurs
                        //Valeurs que l'on trouve l'orde dans le fichier, il suffit donc de lire la ligne qui suit pour trouver la valeur
                        c.setGui(this.game.getGui());
                        // The line right after NAME= is never read, for characters and for items.
                        if(!sr.hasNextLine()) return s;
                        sr.nextLine(); //On saute la ligne suivante

                        // Each read is guarded the same way. A save that ends early returns with
                        // the fields read so far applied. s is only filled by the catch blocks, so
                        // a load that succeeds or stops early returns an empty string.
                        if(!sr.hasNextLine()) //On verifie s'il reste au moins une ligne dans le fichier avant de lire la suivante
                            return s; //Si ce n'est pas le cas on retourne la chaine contenant tout ce qui a ete modiife

                        String curRoom = sr.nextLine(); //Sinon : on enregistre la ligne suivante qui contient le nom de
                        //la piece ou se trouve notre personnage

                        Room currentRoom = this.game.getRoomList().find(curRoom); //On recherche le nom de la pièce dans
                        //la liste des pieces du jeu

                        if(currentRoom != null) c.setCurrentRoom(currentRoom); //Si la piece a ete trouvee : on met a jour
                        //la pièce actuelle de notre personnage

                        if(!sr.hasNextLine()) return s; //On repete le meme procede pour toutes les lignes suivantes
                        //En s'assurant toujours qu'il reste au moins une ligne dans le fichier

                        int x = Integer.parseInt(sr.nextLine());
                        c.setX(x); //On met a jour les positions x et y

                        if(!sr.hasNextLine()) return s;

                        int y = Integer.parseInt(sr.nextLine());
                        c.setY(y);

                        if(!sr.hasNextLine()) return s;

                        double vx = Double.parseDouble(sr.nextLine());
                        c.setVx(vx); //On met a jour la vitesse x

                        if(!sr.hasNextLine()) return s;

                        double vy = Double.parseDouble(sr.nextLine());
                        c.setVy(vy); //On met a jour la vitesse y

                        if(!sr.hasNextLine()) return s;

                        // Boolean.valueOf gives true only for "true" in any case; any other text
                        // gives false.
                        boolean opaque = Boolean.valueOf(sr.nextLine());
                        c.setCharOpaque(opaque); //On met a jour si notre character est opaque ou non

                        if(!sr.hasNextLine()) return s;

                        boolean gravite = Boolean.valueOf(sr.nextLine());
                        c.setGravite(gravite); //On met a jour si notre character est soumis a la gravite

                        if(!sr.hasNextLine()) return s;

                        // This is the second setGravite overload: the boolean flag above, then the
                        // gravity value here.
                        double gravNb = Double.parseDouble(sr.nextLine());
                        c.setGravite(gravNb); //On met a jour l'acceleration due a la gravite

                        if(!sr.hasNextLine()) return s;

                        boolean stopped = Boolean.valueOf(sr.nextLine());
                        c.setCharStopped(stopped); //On met a jour si le personnage est stoppé

                        if(!sr.hasNextLine()) return s;

                        int vie = Integer.parseInt(sr.nextLine());
                        c.setVie(vie); //On met a jour la vie

                        if(!sr.hasNextLine()) return s;

                        String invlist = sr.nextLine();

                        // After the INV= prefix is removed, entries are split on commas, spaces
                        // and dots, so an item name cannot contain any of these.
                        invlist = invlist.replaceFirst("INV=", "");

                        ArrayList<String> list = this.parseLine(invlist); //On decoupe cette chaine au niveau des virgules pour obtenir
                        //La liste des objets

                        for(int i = 0; i<list.size(); i++)
                        {
                            String itname = list.get(i); //On recupere un objet
                            int nbBullet = 0; //Le nombre de munitions

                            // A gun entry is split on '(', ':' and ')'. The first token is the
                            // name and the third is the bullet count. For example "a(b:6)" gives a
                            // with 6 bullets, and an entry without '(' keeps 0 bullets.
                            if(itname.contains("(")) //Ceci veut dire qu'il s'agit d'une arme à feu (car leurs noms contiennent le nombre de munitions entre parentheses)
                            {
                                StringTokenizer st = new StringTokenizer(itname);
                                int inc = 0; //On utilise un StringTokenizer pour decouper le nom de l'arme en enlevant le
                                //nombre entre parentheses
                                while(st.hasMoreTokens())
                                {
                                    // Passing delimiters to nextToken changes the tokenizer's
                                    // delimiters for every later call as well.
                                    String s2 = st.nextToken("(:)");
                                    if(inc == 0) itname = s2; //Le mot en premier est le nom de l'arme
                                    if(inc == 2) nbBullet = Integer.parseInt(s2); //Le mot en troisieme est le nombre de munitions
                                    inc++;
                                }
                            }

                            Item it = this.game.getItemList().find(itname); //On cherche l'objet dans la liste d'item du jeu
                            c.getItemList().add(it); //On ajoute l'objet dans la liste d'objets de notre personnage

                            if(it instanceof Gun) //Si l'objet trouve est une arme a feu
                            {
                                Gun gun =(Gun)it;
                                // Bullets already in flight are dropped and the ammunition is set
                                // back to the saved count.
                                gun.getBulletList().clear(); //On supprime ses balles
                                gun.setMunitions(nbBullet); //On ajuste ses munitions
                            }
                        }
                        if(!sr.hasNextLine()) return s;

                        boolean hasGun = Boolean.valueOf(sr.nextLine());
                        c.setHasGun(hasGun); //On met a jour si le personnage a / peut avoir une arme a feu

                        if(!sr.hasNextLine()) return s;

                        String currGun = sr.nextLine().replaceFirst("CURGUN=", "");

                        // An empty line means no current gun. A name that is not found leaves the
                        // current gun as it was.
                        if(!(currGun.equals(""))) //Si le nom de l'arme n'est pas vide
                        {
                            Gun gun = (Gun)this.game.getItemList().find(currGun); //On cherche l'arme dans la liste d'items du jeu
                            if(gun != null) //Si on a trouve l'arme
                                c.setCurrentGun(gun); //On met l'arme au personnage
                        }
                        else //Si le nom est vide : le personnage n'a pas d'arme
                            c.setCurrentGun(null);
                        // Only playable characters have three more lines, in this order: current
                        // weight, maximum weight and control flag.
                        if(c instanceof PlayableCharacter)
                        {
                            //Si notre personnage est un joueur : on applique egalement ses attributs specifiques
                            PlayableCharacter pc = (PlayableCharacter)c;

                            if(!sr.hasNextLine()) return s;

                            double pdinv = Double.parseDouble(sr.nextLine()); //On applique le meme procede
                            pc.setCurrentPoids(pdinv);

                            if(!sr.hasNextLine()) return s;

                            double pdinvmax = Double.parseDouble(sr.nextLine());
                            pc.setPoidsMax(pdinvmax);

                            if(!sr.hasNextLine()) return s;

                            boolean cca = Boolean.valueOf(sr.nextLine());
                            pc.setControl(cca);
                        }
                    }
                    else //Si on a pas trouve de perso
                    {
                        // A room record has no skipped line. It is followed directly by the
                        // ITEMS=, PERS= and ACTS= lines.
                        Room r = this.game.getRoomList().find(name); //On cherche dans la liste des pieces
                        if(r != null) //Si on a trouve une piece
                        {
                            if(!sr.hasNextLine()) return s;
                            String itlist = sr.nextLine();

                            itlist = itlist.replaceFirst("ITEMS=", "");

                            ArrayList<String> itemlist = this.parseLine(itlist);

                            for(int i = 0; i<itemlist.size(); i++)
                            {
                                //Comme precedemment : on applique le meme procede que pour le perosnnage

                                String itname = itemlist.get(i);
                                int nbBullet = 0;
                                if(itname.contains("("))
                                {
                                    StringTokenizer st = new StringTokenizer(itname);
                                    int inc = 0;
                                    while(st.hasMoreTokens())
                                    {
                                        String s2 = st.nextToken("(:)");
                                        if(inc == 0) itname = s2;
                                        if(inc == 2) nbBullet = Integer.parseInt(s2);
                                        inc++;
                                    }
                                }

                                Item it = this.game.getItemList().find(itname); //On trouve l'item
                                r.getItemList().add(it); //On l'ajoute a la liste d'items de la pièce

                                if(it instanceof Gun) //Si c'est une arme a feu : on applique les munitions
                                {
                                    Gun gun =(Gun)it;
                                    gun.getBulletList().clear();
                                    gun.setMunitions(nbBullet);
                                }
                            }
                            if(!sr.hasNextLine()) return s;

                            String plist = sr.nextLine();

                            plist = plist.replaceFirst("PERS=", "");

                            ArrayList<String> persolist = this.parseLine(plist);

                            for(int i = 0; i<persolist.size(); i++)
                            {
                                //On ajoute les personnages dans la liste de perso d'une pièce
                                Characters ch = this.game.getPersoList().find(persolist.get(i));
                                r.getPersoList().add(ch);
                            }

                            if(!sr.hasNextLine()) return s;

                            String alist = sr.nextLine();

                            alist = alist.replaceFirst("ACTS=", "");

                            ArrayList<String> actionlist = this.parseLine(alist);

                            for(int i = 0; i<actionlist.size() && i<r.getActionList().size(); i++)
                            {
                                //On precise pour chaque action si elle est terminee ou non
                                boolean b = Boolean.valueOf(actionlist.get(i));

                                // Action flags are matched by position: the i-th value sets the
                                // action at index i. Actions that fired since the save have left
                                // the room, so the flags past those it still holds are skipped.
                                r.getActionList().find(i).setFinished(b);
                            }

                        }
                        else //Si ce n'est pas une piece : c'est un item
                        {
                            Item it = this.game.getItemList().find(name); //On cherche l'objet dans la liste d'objet du jeu
                            if(it != null) //Si on a bien un objet
                            {
                                //On modifie les attributs de l'objet un par un
                                //Les valeurs se trouvent a la ligne suivante
                                it.setGui(this.game.getGui());
                                // An item record follows the character layout up to gravity. The
                                // two lines at the place of the character's vx and vy, and the one
                                // line after the gravity value, are skipped without reading them.
                                if(!sr.hasNextLine()) return s;
                                sr.nextLine();

                                if(!sr.hasNextLine()) return s;

                                String curRoom = sr.nextLine();

                                Room currentRoom = this.game.getRoomList().find(curRoom);

                                if(currentRoom != null) it.setCurrentRoom(currentRoom);

                                if(!sr.hasNextLine()) return s;

                                int x = Integer.parseInt(sr.nextLine());
                                it.setX(x);

                                if(!sr.hasNextLine()) return s;

                                int y = Integer.parseInt(sr.nextLine());
                                it.setY(y);

                                if(!sr.hasNextLine()) return s;
                                sr.nextLine();
                                if(!sr.hasNextLine()) return s;
                                sr.nextLine();

                                if(!sr.hasNextLine()) return s;

                                boolean opaque = Boolean.valueOf(sr.nextLine());
                                it.setCharOpaque(opaque);

                                if(!sr.hasNextLine()) return s;

                                boolean gravite = Boolean.valueOf(sr.nextLine());
                                it.setGravite(gravite);

                                if(!sr.hasNextLine()) return s;

                                double gravNb = Double.parseDouble(sr.nextLine());
                                it.setGravite(gravNb);

                                if(!sr.hasNextLine()) return s;
                                sr.nextLine();
                            }
                        }
                    }
                }
            }
        }
        catch(FileNotFoundException fnfe) //Si on a pas trouve de fichier de sauvegarde au nom du joueur
        {
            s += "Il n'existe pas de sauvegarde " + "\n"+"avec votre nom !";
        }
        catch(IOException ioe) //Erreur lors de la lecture
        {
            s += "Erreur lors de la lecture du fichier de sauvegarde !";
        }
        finally
        {
            if(sr != null) sr.close(); //On ferme le fichier, meme si la lecture s'arrete avant la fin
        }

        return s;
    }

    /**
     * Decoupe une ligne dans un fichier en utilisant un StringTokenizer
     * @param line : chaine à decouper
     * @return ArrayList : liste des mots dans la chaine
     */
    public ArrayList<String> parseLine(String line)
    {
        // Consecutive separators give no empty entries, and an empty line gives an empty list. For
        // example "a, b.c" gives [a, b, c].
        ArrayList<String> mots = new ArrayList<String>();

        StringTokenizer st = new StringTokenizer(line);

        while(st.hasMoreTokens())
        {
             // The first nextToken call replaces the default whitespace delimiters with comma,
             // space and dot.
             String s = st.nextToken(", .");
             mots.add(s);
        }

        return mots;
    }

    /**
     * Vide la liste d'items des différentes pièces et des personnages du jeu
     * @param game : GameEngine
     */
    private void clearAll(GameEngine game)
    {
        //On recupere la liste de pieces
        RoomList rl = game.getRoomList();
        //On recupere la liste des personnages
        PersoList pl = game.getPersoList();

        //On vide la liste d'items des pieces
        for(String s : rl.getKeySet())
            rl.find(s).getItemList().clear();

        //On vide la liste d'items des personnages
        for(String s : pl.getKeySet())
            pl.find(s).getItemList().clear();
    }

    /**
     * Recupere la chaine de caractères contenues à l'adresse url donnée
     * @param adresse : adresse url du fichier à lire
     * @return String : contenu du fichier à l'adresse url donnée
     */
    public static String getTextFrom(String adresse)
    {
        // Stays null if the URL is malformed or the read fails. Otherwise it holds the whole
        // response body.
        String toreturn = null;

        try
        {
            URL url = new URL(adresse);
            URLConnection uc = url.openConnection();

            InputStream in = uc.getInputStream();

            int c = in.read();

            StringBuilder build = new StringBuilder();

            while(c != -1)
            {
                // Each byte becomes one char in the range 0 to 255, so multi-byte text is not
                // decoded.
                build.append((char)c);
                c = in.read();
            }
            in.close();

            toreturn = build.toString();
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return toreturn;
    }
}
