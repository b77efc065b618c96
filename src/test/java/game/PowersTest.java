/*
 * Talks to characters by key t or the "parler" command and checks each power's effect, and that
 * ending its timer removes the power and undoes the effect. Ted's explosion, which needs all four
 * obtained flags, wins only in the sky, and life at zero loses.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.object.character.Bots;
import game.object.character.Characters;
import game.object.character.Peter;
import game.object.pouvoir.Pouvoir;
import game.ui.Message;

import org.junit.Test;

/**
 * Talking to the characters and the powers they give, with the ending that the explosion
 * brings.
 */
public class PowersTest extends GameTestCase {

	private Peter peter() {
		return (Peter) peter;
	}

	/** Puts Peter next to the character, as the player walking there would. */
	private void nextTo(String name) {
		// Puts Peter 10 pixels right of the character at the same y, in its room.
		Characters c = engine.getPerso(name);
		place(c.getCurrentRoom().getName(), c.getX() + 10, c.getY());
	}

	private void endPower(String name) {
		// Calls timerFinished directly instead of waiting out the countdown, then asserts the
		// power was removed.
		Pouvoir p = peter().getPouvoirList().find(name);
		assertNotNull(name, p);
		p.timerFinished();
		assertNull(peter().getPouvoirList().find(name));
	}

	@Test
	public void keyTNearACharacterShowsItsWordsAndGivesThePower() {
		frames(1);
		screen.rendering();
		// The street's first message is skipped first, so the current action afterwards can only
		// come from talking.
		typed('p');
		screen.rendering();
		assertNull("mes1 of the street is skipped", peter.getCurrentAction());
		nextTo("Nathan");
		frames(1);
		assertSame(engine.getPerso("Nathan"), peter.getParlerBot());
		assertTrue(((Bots) engine.getPerso("Nathan")).getPlayerNotFar());
		typed('t');
		screen.rendering();
		Message m = (Message) peter.getCurrentAction();
		assertSame(engine.getPerso("Nathan"), m.getCharacter());
		assertTrue(peter.isFlying());
		place("rue", 120, 480);
		frames(1);
		assertNull("nobody near", peter.getParlerBot());
	}

	@Test
	public void nathanGivesFlyingUntilItsCountdownEnds() {
		nextTo("Nathan");
		assertTrue(command("parler Nathan").contains("pouvoir de voler"));
		assertTrue(screen.getRender().isCompteurActivated());
		assertTrue(peter.isFlying());
		// Two jumps from the floor still leave Peter on the floor flag while flying.
		peter.setAuSol(true);
		peter.jump();
		peter.jump();
		assertTrue("flying keeps jumping in the air", peter.isAuSol());
		endPower("voler");
		assertFalse(peter.isFlying());
	}

	@Test
	public void dlGivesPassingWallsAndEndsTheRunningPower() {
		nextTo("Nathan");
		command("parler Nathan");
		// Taking DL's power while flying ends flying, and Peter stays non-opaque until "passer"
		// ends.
		nextTo("DL");
		assertTrue(command("parler DL").contains("aller dans les \u00e9gouts"));
		assertFalse("flying ends as the counter takes passer", peter.isFlying());
		assertFalse(peter.isOpaque());
		endPower("passer");
		assertTrue(peter.isOpaque());
	}

	@Test
	public void edenGivesPersuasionToControlBots() {
		nextTo("Eden");
		assertTrue(command("parler Eden").contains("contr\u00f4ler certains personnages"));
		assertTrue(peter.isControlActive());
		assertTrue(command("controler mrMuggles").contains("Vous controlez mrMuggles"));
		endPower("persuasion");
		assertFalse(peter.isControlActive());
	}

	@Test
	public void hiroGivesSlowTimeOnlyWithTheKatana() {
		nextTo("Hiro");
		Bots hiro = (Bots) engine.getPerso("Hiro");
		assertTrue(command("parler Hiro").contains("j'ai perdu mes pouvoirs"));
		assertNull(peter().getPouvoirList().find("time"));
		assertTrue(hiro.addItem(engine.getItemList().find("katana")));
		assertTrue(command("parler Hiro").contains("j'ai retrouv\u00e9 mes pouvoirs"));
		Characters agent = engine.getPerso("FBIAgent1");
		// While "time" is active the agent's increment is 1; it returns to 3 once the power ends.
		assertEquals(1, agent.getIncrement());
		endPower("time");
		assertEquals(3, agent.getIncrement());
	}

	@Test
	public void tedGivesTheExplosionOnceAllFourPowersWereHad() {
		nextTo("Ted");
		assertTrue(command("parler Ted").contains("Tu dois avoir obtenu tous les pouvoirs"));
		// With three of the four flags Ted still refuses; only the fourth brings the explosion.
		peter().getPouvoirObtenu().setTrueFly();
		peter().getPouvoirObtenu().setTruePasswalls();
		peter().getPouvoirObtenu().setTruePersuasion();
		assertTrue(command("parler Ted").contains("Tu dois avoir obtenu"));
		peter().getPouvoirObtenu().setTrueSlowtime();
		assertTrue(command("parler Ted").contains("tu vas exploser"));
		// Talking again only restarts the countdown and does not end the game.
		command("parler Ted");
		assertNotNull(peter().getPouvoirList().find("exploser"));
		assertFalse("the same power again only restarts its countdown", engine.ended());
	}

	private void explode() {
		// Sets all four obtained flags and talks to Ted directly, bypassing the command parser.
		peter().getPouvoirObtenu().setTrueFly();
		peter().getPouvoirObtenu().setTruePasswalls();
		peter().getPouvoirObtenu().setTruePersuasion();
		peter().getPouvoirObtenu().setTrueSlowtime();
		((Bots) engine.getPerso("Ted")).parler(peter());
	}

	@Test
	public void theExplosionWinsInTheSkyOnly() {
		explode();
		place("ciel", 600, 200);
		// Refreshes up to 3500 times, stopping as soon as the game ends.
		for (int i = 0; i < 70 * 50 && !engine.ended(); i++)
			peter.refreshPosition();
		assertTrue(engine.ended());
		assertTrue(screen.getEndingScreen().win());

		explode();
		place("rue", 600, 400);
		// In rue, ending the timer loses instead.
		peter().getPouvoirList().find("exploser").timerFinished();
		assertTrue(screen.getEndingScreen().lost());
	}

	@Test
	public void lifeAtZeroLosesTheGame() {
		peter.setVie(0);
		// A single refresh at life 0 ends the game as lost and stops Peter.
		peter.refreshPosition();
		assertTrue(engine.ended());
		assertTrue(screen.getEndingScreen().lost());
		assertTrue(peter.isStopped());
	}
}
