/*
 * Exercises each typed command through GameEngine.interpretCommand, checking the text each call
 * appends to the info frame's log, and tests the Parser directly. Every test starts from the fresh
 * game GameTestCase builds, with the render thread stopped and Peter in rue. Room contents,
 * inventory, weight, position and room stack therefore change only through the commands each test
 * runs.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.command.Aller;
import game.command.Command;
import game.object.Room;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The typed commands, each with its error answers, through
 * GameEngine.interpretCommand.
 */
public class CommandTest extends GameTestCase {

	@Test
	public void parserTakesTwoWordsAndRefusesUnknownOnes() {
		Command c = engine.getParser().getCommand("aller bcf");
		assertTrue(c instanceof Aller);
		assertEquals("bcf", c.getSecondWord());
		// The Parser returns the same Command instance each time a word is parsed, and
		// setSecondWord(null) clears the earlier "bcf", so the reference c reflects every later
		// parse.
		assertSame(c, engine.getParser().getCommand("aller"));
		assertFalse("the second word is reset on each parse", c.hasSecondWord());
		// An empty line has no token and "xyz" has no entry in CommandWords, so both give null;
		// the engine answers null, including for whitespace-only input, with "Cette commande
		// n'existe pas !".
		assertNull(engine.getParser().getCommand(""));
		assertNull(engine.getParser().getCommand("xyz"));
		assertTrue(command("xyz").contains("Cette commande n'existe pas !"));
		assertTrue(command("   ").contains("Cette commande n'existe pas !"));
	}

	@Test
	public void aideListsEveryCommand() {
		String s = command("aide");
		// Each name must be followed by ", ", the separator aide prints between command names.
		for (String w : new String[] { "aide", "aller", "retour", "regarder", "prendre", "deposer", "utiliser",
				"inventaire", "controler", "memoriser", "sauvegarder", "charger", "fps", "tester", "parler" })
			assertTrue(w, s.contains(w + ", "));
	}

	@Test
	public void allerMovesThroughOpenExitsOnly() {
		assertTrue(command("aller").contains("Aller o\u00f9 ?"));
		assertTrue(command("aller nowhere").contains("Il n'existe pas de piece appel\u00e9e nowhere"));
		// Without a key, egouts is refused and the player stays in rue.
		assertTrue(command("aller egouts").contains("Vous avez besoin d'une clef"));
		assertEquals("rue", peter.getCurrentRoom().getName());
		assertTrue(command("aller bcf").contains("burau de campagne"));
		Room bcf = engine.getRoom("bcf");
		assertSame(bcf, peter.getCurrentRoom());
		// After aller, the player stands at half the new room's image width with y 60, and the
		// room just left is on top of the stack.
		assertEquals(bcf.getSurface().getWidth() / 2, peter.getX());
		assertEquals(60, peter.getY());
		assertEquals("rue", peter.getStack().peek().getName());
	}

	@Test
	public void retourPopsTheRoomsAllerPushed() {
		assertTrue(command("retour").contains("Vous ne pouvez pas revenir"));
		assertTrue(command("retour 2").contains("Vous ne pouvez pas revenir"));
		assertEquals("rue", peter.getCurrentRoom().getName());
		command("aller bcf");
		command("aller ciel");
		assertTrue(command("retour").contains("burau de campagne"));
		command("aller ciel");
		// Trace: aller bcf stacks rue, aller ciel stacks bcf, retour pops to bcf, aller ciel
		// stacks bcf again. "retour 5" with only two rooms stacked ends in rue with the stack
		// empty.
		command("retour 5");
		assertEquals("rue", peter.getCurrentRoom().getName());
		assertTrue(peter.getStack().isEmpty());
		// A second word that is not an integer is refused.
		assertTrue(command("retour deux").contains("retour prends en parametre un entier ou rien"));
	}

	@Test
	public void regarderDescribesRoomItemsAndPeople() {
		String s = command("regarder");
		assertTrue(s.contains("Vous \u00eates dans la rue."));
		// Items are listed with extra state, as magnum with its ammo count; telep holds neither
		// items nor people.
		assertTrue(s.contains("johnny") && s.contains("magnum(ammo:200)") && s.contains("enclume"));
		assertTrue(s.contains("Claude") && s.contains("FBIAgent1"));
		command("aller telep");
		assertTrue(command("regarder").contains("Il n'y a rien dans cette piece."));
	}

	@Test
	public void prendreAndDeposerMoveItemsAndWeight() {
		assertTrue(command("prendre").contains("Prendre quoi ?"));
		assertTrue(command("prendre katana").contains("Ce n'est pas ici"));
		assertTrue(command("prendre johnny").contains("a \u00e9t\u00e9 ajout\u00e9 \u00e0 votre inventaire"));
		assertNotNull(peter.getItemList().find("johnny"));
		assertNull(peter.getCurrentRoom().getItemList().find("johnny"));
		assertEquals(1.0, peter.getCurrentPoids(), 0);
		assertTrue(command("prendre enclume").contains("ajout\u00e9"));
		assertTrue(command("prendre magnum").contains("ajout\u00e9"));
		// A gun becomes the current gun as soon as it is taken, and dropping it clears the current
		// gun.
		assertSame("a gun is used at once", engine.getItemList().find("magnum"), peter.getCurrentGun());
		// Weights here: johnny 1.0 and enclume 10.0, the weight left once johnny is dropped, so 11
		// in all. With the cap set to 11, the dropped magnum no longer fits and stays in the room.
		peter.setPoidsMax(11);
		assertTrue(command("deposer magnum").contains("retir\u00e9 de votre inventaire"));
		assertNull("a dropped gun leaves the hand", peter.getCurrentGun());
		assertTrue(command("prendre magnum").contains("trop \nlourd"));
		assertNotNull(peter.getCurrentRoom().getItemList().find("magnum"));

		assertTrue(command("deposer").contains("Deposer quoi ?"));
		assertTrue(command("deposer katana").contains("Vous ne possedez pas cet objet"));
		command("deposer johnny");
		assertNotNull(peter.getCurrentRoom().getItemList().find("johnny"));
		assertEquals(10.0, peter.getCurrentPoids(), 0);
		// A dropped item is placed 20 pixels past the player's right edge.
		assertEquals(peter.getX() + peter.getWidth() + 20, engine.getItemList().find("johnny").getX());
	}

	@Test
	public void utiliserUsesOwnItemsOnly() {
		assertTrue(command("utiliser").contains("Utiliser quoi ?"));
		assertTrue(command("utiliser magnum").contains("Vous ne possedez pas cet objet"));
		command("prendre johnny");
		assertTrue(command("utiliser johnny").contains("Vous avez utilis\u00e9 : johnny !"));
		// Using johnny takes it out of the inventory.
		assertNull(peter.getItemList().find("johnny"));
		peter.addItem(engine.getItemList().find("plusdevie"));
		peter.setVie(50);
		// plusdevie adds 40 life: 50 becomes 90.
		assertTrue(command("utiliser plusdevie").contains("Votre vie augmente de 40"));
		assertEquals(90, peter.getVie());
	}

	@Test
	public void inventaireShowsItemsAndWeights() {
		assertTrue(command("inventaire").contains("Vous ne possedez rien pour l'instant"));
		command("prendre johnny");
		String s = command("inventaire");
		assertTrue(s.contains("johnny."));
		assertTrue(s.contains("s'eleve a 1.0Kg"));
		// The default weight cap is 400.0Kg.
		assertTrue(s.contains("jusqu'a 400.0Kg"));
	}

	@Test
	public void controlerNeedsThePowerAndABotHere() {
		// Without setControl(true), controler is refused before any name is checked.
		assertTrue(command("controler Claude").contains("Vous n'avez pas ce pouvoir !"));
		peter.setControl(true);
		assertTrue(command("controler").contains("controler qui ?"));
		assertTrue(command("controler Ted").contains("Ce n'est pas ici"));
		// After setDefaultPlayer(peter), naming Peter is refused as not controllable, Claude in
		// the room can be controlled, and "controler stop" releases him.
		engine.setDefaultPlayer(peter);
		assertTrue(command("controler Peter").contains("n'est pas controlable"));
		assertTrue(command("controler Claude").contains("Vous controlez Claude"));
		assertSame(engine.getPerso("Claude"), peter.getControledBot());
		command("controler stop");
		assertNull(peter.getControledBot());
	}

	@Test
	public void memoriserThenTheBeamerBringsPeterBack() {
		assertTrue(command("memoriser").contains("Vous ne possedez pas le beamer"));
		peter.addItem(engine.getItemList().find("beamer"));
		// Using the beamer before memoriser reports that no room is recorded yet.
		assertTrue(command("utiliser beamer").contains("pas encore enregistrer"));
		// place fixes the exact position memoriser records: rue at 300, 480, which the beamer
		// restores after moving to bcf.
		place("rue", 300, 480);
		assertTrue(command("memoriser").contains("enregistre cette piece"));
		command("aller bcf");
		assertTrue(command("utiliser beamer").contains("teleporte dans la salle : rue"));
		assertEquals("rue", peter.getCurrentRoom().getName());
		assertEquals(300, peter.getX());
		assertEquals(480, peter.getY());
	}

	@Test
	public void fpsSetsThePauseBetweenFrames() {
		assertTrue(command("fps").contains("FPS a combien ?"));
		// fps 20 sets the render thread's speed to 20 and is reported as about 50 frames per
		// second, since 1000 / 20 = 50; fps 0 sets no pause.
		assertTrue(command("fps 20").contains("FPS environ a 50"));
		assertEquals(20, screen.getRender().getSpeed());
		assertTrue(command("fps 0").contains("FPS au maximum"));
		assertEquals(0, screen.getRender().getSpeed());
		command("fps 500");
		// 500 is rejected, so the earlier 0 stays.
		assertEquals("out of range is not applied", 0, screen.getRender().getSpeed());
	}

	@Test
	public void testerRunsEachLineOfAFile() throws Exception {
		assertTrue(command("tester").contains("Entrez le nom du fichier"));
		File f = File.createTempFile("commandes", ".txt");
		f.deleteOnExit();
		// Both lines run as commands, so the player ends in ciel; a path that does not exist gives
		// the read error.
		Files.write(f.toPath(), "aller bcf\naller ciel\n".getBytes("UTF-8"));
		assertTrue(command("tester " + f.getAbsolutePath()).contains("Les r\u00e9sultats ont ete affiches"));
		assertEquals("ciel", peter.getCurrentRoom().getName());
		assertTrue(command("tester " + f.getAbsolutePath() + ".absent").contains("Impossible de lire le fichier"));
	}

	@Test
	public void parlerTalksToBotsInTheRoom() {
		assertTrue(command("parler").contains("Parler a qui ?"));
		assertTrue(command("parler Ted").contains("Ce n'est pas ici"));
		engine.setDefaultPlayer(peter);
		// parler refuses Peter, while Claude in the room answers with his own line.
		assertTrue(command("parler Peter").contains("Vous ne pouvez pas parler a ce personnage."));
		String s = command("parler Claude");
		assertTrue(s.contains("Vous adressez la parole a Claude"));
		assertTrue(s.contains("contr\u00f4ler tes pouvoirs"));
	}
}
