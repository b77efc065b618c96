package game;

import game.command.Command;
import game.command.Parser;
import game.data.CollisionTables;
import game.data.CollisionTables2;
import game.object.Room;
import game.object.character.Bots;
import game.object.character.Characters;
import game.object.character.Claire;
import game.object.character.Claude;
import game.object.character.DLHawkins;
import game.object.character.Eden;
import game.object.character.FBIAgent;
import game.object.character.Gentille;
import game.object.character.Hiro;
import game.object.character.Mechant;
import game.object.character.Micah;
import game.object.character.MrMuggles;
import game.object.character.Nathan;
import game.object.character.Peter;
import game.object.character.PlayableCharacter;
import game.object.character.Ted;
import game.object.item.Beamer;
import game.object.item.GiveLifeItem;
import game.object.item.Gun;
import game.object.item.Item;
import game.object.item.KeyItem;
import game.object.item.MagicCookie;
import game.ui.AutoMove;
import game.ui.Dialogue;
import game.ui.Message;
import game.ui.UserInterface;
import game.util.BulletList;
import game.util.Exit;
import game.util.ExitList;
import game.util.ItemList;
import game.util.PersoList;
import game.util.Porte;
import game.util.RoomList;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Moteur d'action du jeu : il est chargé des évènements et autres moteurs du
 * jeu. IL gère l'appel des commandes corréspondant aux commandes Récupérées
 * par le parser.
 */
public class GameEngine {
	private Parser parser;
	private UserInterface gui;
	private PlayableCharacter player, peter;
	private Room rue, bcf, gratteciel, tetris, egouts, telep, ciel;
	private Bots mrMuggles, dl, nathan, eden, hiro, claire, claude, micah, ted,
			FBIAgent1, FBIAgent2, FBIAgent3, FBIAgent4, mechant, gentille;
	private RoomList rooms;
	private PersoList persos;
	private ItemList items;
	private boolean end = false;
	private int incTime = 0; // For tests

	/**
	 * Constructeur par défaut, qui gère les accès entre le Parser et les
	 * commandes, et l'état du jeu (liste des pièces et personnage).
	 */
	public GameEngine() {
		parser = new Parser();
		rooms = new RoomList();
		persos = new PersoList();
		items = new ItemList();
		// Order matters: characters and items are placed in these rooms, and the actions refer to
		// peter and claude, so rooms come first and actions last.
		createRooms();
		createCharacters();
		createItems();
		setActions();
	}

	public PlayableCharacter getPlayer() {
		return player;
	}

	public void setPlayer(PlayableCharacter pc) {
		player = pc;
	}

	/**
	 * Stoppe Player et devient Peter.
	 * 
	 * @param ch
	 */
	public void setDefaultPlayer(PlayableCharacter ch) {
		// The character ch goes into the room the player occupies. Peter is removed from that room
		// only when the player was someone else. Control then returns to peter.
		player.getCurrentRoom().setPerso(ch);
		if (!player.equals(peter)) {
			player.getCurrentRoom().removePerso(peter);
		}
		player = peter;
	}

	/**
	 * Définis le GUI : nécessaire dans chaque commande.
	 * 
	 * @param gui
	 */
	public void setGui(UserInterface gui) {
		// Only the characters and items registered at this moment get the GUI, so anything added
		// later must be given it separately. It must be called before printWelcome,
		// interpretCommand, setEnded or quit, since those all use gui.
		this.gui = gui;
		for (String s : persos.getKeySet()) {
			persos.find(s).setGui(gui);
		}
		for (String s : items.getKeySet()) {
			items.find(s).setGui(gui);
		}
	}

	/**
	 * Affiche le message de bienvenue au joueur.
	 */
	public void printWelcome() {
		gui.print("Bonjour " + player.getName() + " \n"
				+ "Vous etes le heros de cette breve aventure! \n" + " \n"
				+ "Si vous etes perdu, \n" + "tapez \"aide\"");
	}

	/**
	 * Création des pièces pour le jeu, et positionnement des Portes entre
	 * celles-ci.
	 */
	private void createRooms() {
		// Création des Pièces (rooms)
		rue = new Room("rue", "dans la rue");
		rooms.add(rue);
		bcf = new Room("bcf", "dans le burau de campagne du frère");
		rooms.add(bcf);
		gratteciel = new Room("gratteciel", "sur un gratte-ciel");
		rooms.add(gratteciel);
		tetris = new Room("tetris", "dans le jeu Tetris");
		rooms.add(tetris);
		egouts = new Room("egouts", "dans les egouts de New York");
		rooms.add(egouts);
		telep = new Room("telep",
				"passe dans une salle de teleportation aleatoire, AHHHHH !!");
		rooms.add(telep);
		ciel = new Room("ciel", "dans le ciel entre deux gratte-ciel");
		rooms.add(ciel);
		// Définition des collisions
		rue.setCollisionTable(CollisionTables.rue);
		bcf.setCollisionTable(CollisionTables.bcf);
		gratteciel.setCollisionTable(CollisionTables.gratteciel);
		tetris.setCollisionTable(CollisionTables.tetris);
		egouts.setCollisionTable(CollisionTables2.egouts);
		telep.setCollisionTable(CollisionTables2.telep);
		ciel.setCollisionTable(CollisionTables2.sky);
		// Positionnement des Portes
		final boolean open = true;
		final boolean closed = false;
		new Porte(rue, closed, egouts, open, -1); // Metro
		new Porte(rue, open, bcf, open, -2); // BCF
		new Porte(rue, open, gratteciel, open, -3); // GratteC
		new Porte(rue, closed, egouts, closed, -4); // Secret
		new Porte(gratteciel, open, tetris, open, -2); // Ascenseur
		new Porte(tetris, open, telep, open, -1); // Figure Spéciale
		new Porte(bcf, open, ciel, open, -1); // Vers le ciel
		new Porte(ciel, open, gratteciel, open, -4); // Vers gratte-ciel
		new Porte(telep, open, rue, open, -10); // TELEPORTATION
		new Porte(ciel, open, rue, open, -5); // CHUTE DANS LA RUE
		new Porte(bcf, open, bcf, open, -10);
		new Porte(bcf, open, bcf, open, -11);
		new Porte(bcf, open, bcf, open, -12);
		new Porte(bcf, open, bcf, open, -13);
		new Porte(bcf, open, bcf, open, -14);
		// Needs every collision table set and every door created above, because it reads both to
		// place each exit.
		scanPortesPosition();
	}

	/**
	 * Création des personnages : les Bots, et les références vers leurs
	 * variables. Le player est défini ici.
	 */
	private void createCharacters() {
		peter = new Peter("Peter", "Le hero du jeu", rue, 6, 24, true, 3, 100,
				400, 12);
		persos.add(peter);
		mrMuggles = new MrMuggles("mrMuggles",
				"mrMuggles, un gentil chien-chien", egouts, 66, 39, true,
				false, 3, 100, 1);
		persos.add(mrMuggles);
		dl = new DLHawkins("DL", tetris, 4, 54);
		persos.add(dl);
		nathan = new Nathan("Nathan", bcf, 11, 47);
		persos.add(nathan);
		eden = new Eden("Eden", egouts, 81, 4);
		persos.add(eden);
		hiro = new Hiro("Hiro", gratteciel, 5, 5);
		persos.add(hiro);
		ted = new Ted("Ted", egouts, 46, 3);
		persos.add(ted);
		claire = new Claire("Claire", gratteciel, 3, 5);
		persos.add(claire);
		claude = new Claude("Claude", rue, 26, 23);
		persos.add(claude);
		micah = new Micah("Micah", gratteciel, 40, 50);
		persos.add(micah);
		FBIAgent1 = new FBIAgent("FBIAgent1", rue, 40, 24);
		persos.add(FBIAgent1);
		FBIAgent2 = new FBIAgent("FBIAgent2", rue, 42, 24);
		persos.add(FBIAgent2);
		FBIAgent3 = new FBIAgent("FBIAgent3", rue, 44, 24);
		persos.add(FBIAgent3);
		FBIAgent4 = new FBIAgent("FBIAgent4", rue, 46, 24);
		persos.add(FBIAgent4);
		mechant = new Mechant("Mechant", gratteciel, 20, 5);
		persos.add(mechant);
		gentille = new Gentille("Gentille", gratteciel, 25, 5);
		persos.add(gentille);

		// Peter is taken out of the room's list because the player is held in the player field
		// instead.
		peter.getCurrentRoom().removePerso(peter); // Car Player est déjà en
													// mémoire.
		player = peter; // le joueur.
	}

	/**
	 * Création des objets du jeu.
	 */
	private void createItems() {
		Item johnny = new Item("johnny", "un johnny castoy", rue, 17, 20,
				true, false, 1);
		items.add(johnny);
		Item katana = new Item("katana", "un katana de combat", egouts, 94, 39,
				false, false, 3);
		items.add(katana);
		Item enclume = new Item("enclume", "une enclume bien lourde", rue, 90,
				23, false, false, 10);
		items.add(enclume);
		Item plusdevie = new GiveLifeItem("plusdevie",
				"un objet qui redonne de la vie", gratteciel, 3, 14);
		items.add(plusdevie);
		Item plusdevie2 = new GiveLifeItem("plusdevie2",
				"un objet qui redonne de la vie", egouts, 66, 23);
		items.add(plusdevie2);
		Item cookie = new MagicCookie("cookie", tetris, 36, 10, 0);
		items.add(cookie);
		Item beamer = new Beamer("beamer", "un vrai beamer qui teleporte",
				gratteciel, 1, 43, 1);
		items.add(beamer);
		// These rooms and -4 are the same as the secret door between rue and egouts created in
		// createRooms.
		Item clef = new KeyItem("clef", "la clef pour aller au tetris",
				gratteciel, 30, 30, rue, egouts, -4);
		items.add(clef);

		Item magnum = new Gun("magnum", "un Colt Python 357 Magnum", rue, 80,
				23, 0.7, 200);
		items.add(magnum);
		Item bazooka = new Gun("bazooka", "un gros bazooka", bcf, 11, 19, 1,
				90);
		items.add(bazooka);
		Item gatling = new Gun("gatling", "un gatling, un vrai", tetris, 22,
				55, 1, 500);
		items.add(gatling);
	}

	/**
	 * Création des actions dans le jeu définies par des évènements : on met à
	 * jour toutes les listes d'actions sur les rooms.
	 */
	private void setActions() {
		rue.getActionList().add(new Message("mes1", peter, 100, 0));
		rue.getActionList().add(new Message("mes2", claude, 400, 0));
		rue.getActionList()
				.add(new AutoMove(claude, 405, 0, claude.getIncrement(), false,
						1410));
		Dialogue d1 = new Dialogue(1400, 0);
		rue.getActionList().add(d1);
		d1.add(new Message("mes3", claude));
		d1.add(new Message("mes4", peter));
		// Called only after both messages have been added to the dialogue.
		d1.setProperties();
		// Claude walks back to the left, toward x 300.
		rue.getActionList().add(
				new AutoMove(claude, 1405, 0, -claude.getIncrement(), true, 300));

		bcf.getActionList().add(new Message("mes5", claude, 800, 1000));
	}

	/**
	 * Définit la position des portes dans chaque pièce :
	 */
	private void scanPortesPosition() {
		// For each exit in each room, finds the leftmost column and the bottom row of the cells
		// that carry the exit's collision number.
		for (String name : rooms.getKeySet()) {
			Room r = rooms.find(name);
			int[][] table = r.getCollisionTable();
			ExitList exitList = r.getExits();
			for (int d = 0; d < exitList.size(); d++) {
				Exit e = exitList.get(d);
				ArrayList<Point> al = new ArrayList<>();
				for (int i = 0; i < table.length; i++) {
					for (int j = 0; j < table[i].length; j++) {
						int n = table[i][j];
						if (e.getCollisionNb() == n) {
							// Point takes (column, row), so x is the column index j and y is the
							// row index i.
							al.add(new Point(j, i));
						}
					}
				}
				// If no cell holds the exit's number, minX stays at this sentinel and the exit
				// ends up at x = 200000, y = 20.
				int minX = 10000;
				int maxY = 0;
				for (int i = 0; i < al.size(); i++) {
					Point point = al.get(i);
					if (minX > point.x) {
						minX = point.x;
					}
					if (maxY < point.y) {
						maxY = point.y;
					}
				}
				maxY++; // On baisse d'un cran pour s'acheminer directement sur
						// l'ouverture de la porte (sur le sol).
				e.setX(minX * 20);
				e.setY(maxY * 20);
			}
		}
	}

	/**
	 * Retourne la pièce dont le nom est demandé.
	 * 
	 * @param nomRoom
	 * @return
	 */
	public Room getRoom(String nomRoom) {
		return rooms.find(nomRoom);
	}

	public Characters getPerso(String nomPerso) {
		return persos.find(nomPerso);
	}

	/**
	 * Retourne la vie du joueur.
	 */
	public String getVie() {
		return Integer.toString(player.getVie());
	}

	/**
	 * Interprète la commande demandée.
	 * 
	 * @param input
	 */
	public void interpretCommand(String input) {
		String s = ""; // Une chaine à afficher dans la console.
		Command command = parser.getCommand(input);
		// A null command from the parser produces the error message instead of being executed.
		if ((command != null) && !command.equals("")) {
			s += command.execute(player);
		} else {
			s += "Cette commande n'existe pas !";
		}
		gui.print(s); // On affiche le texte de l'interprétation dans le TUI
		// Pour redonner le focus à l'écran animé après une commande
		gui.getAnimatedScreen().requestFocus();
	}

	/**
	 * Méthode test de fin du jeu.
	 */
	public void testTimeLimit() {
		// gameOver fires only on the fifth call. Later calls push the counter past 5 and never
		// trigger it again.
		incTime++;
		if (incTime == 5) {
			gameOver();
		}
	}

	/**
	 * Méthode exécutée quand la partie est terminée.
	 */
	public void gameOver() {
		JOptionPane.showMessageDialog(null, "Jeu Fini !", "Game Over",
				JOptionPane.INFORMATION_MESSAGE);
		quit();
	}

	/**
	 * Ferme toutes les fenêtres ouvertes.
	 */
	public void quit() {
		gui.killFrames();
	}

	// Tous les getters et setters
	public RoomList getRoomList() {
		return rooms;
	}

	public ItemList getItemList() {
		return items;
	}

	public PersoList getPersoList() {
		return persos;
	}

	public UserInterface getGui() {
		return gui;
	}

	public boolean ended() {
		return end;
	}

	public void setEnded(boolean win) {
		// end becomes true whether the game is won or lost. The outcome goes only to the ending
		// screen.
		end = true;
		gui.getAnimatedScreen().getEndingScreen().setWin(win);
		player.stop();
	}

	public void moveAllObjects() {
		// All persos
		for (String s2 : persos.getKeySet()) {
			persos.find(s2).refreshPosition();
		}
		// All items
		for (String s2 : items.getKeySet()) {
			items.find(s2).refreshPosition();
		}
		// All bullets
		for (String s2 : rooms.getKeySet()) {
			BulletList balles = rooms.find(s2).getBulletList();
			// The list size is read again on each pass, so the loop follows the current contents
			// of each room's bullet list.
			for (int i = 0; i < balles.size(); i++) {
				balles.get(i).refreshPosition();
			}
		}
	}

	public Parser getParser() {
		return parser;
	}
}
