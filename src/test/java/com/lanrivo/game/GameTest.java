package com.lanrivo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game, played as a player plays it: draws, taps and the clock. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<OmiGame> controller;
	private OmiGame game;

	/** Starts OmiGame with the intent that the menu sends. */
	private void start(int difficulty) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OmiGame.class)
				.putExtra(OmiGame.KEY_DIFFICULTY, difficulty);
		controller = Robolectric.buildActivity(OmiGame.class, intent).setup();
		game = controller.get();
	}

	private View view() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void draw() {
		View view = view();
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888)));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private TrumpDialog trumpDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof TrumpDialog && dialog.isShowing() ? (TrumpDialog) dialog : null;
	}

	/** Draws until the player's cards are dealt and tappable, choosing spades when asked. */
	private void ready() {
		draw();
		draw();
		if (trumpDialog() != null) {
			trumpDialog().findViewById(R.id.imageButton1).performClick();
		}
	}

	private void tap(int card) {
		RectF box = game.getPlayer1()[card].getVisibleRectF();
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				box.centerX(), box.centerY(), 0));
	}

	/** Taps the card, then lets the timed moves that follow the trick run. */
	private void play(int card) {
		tap(card);
		draw();
		idle(2600);
	}

	private int legalCard() {
		Card[] hand = game.getPlayer1();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].GetValue() > 0 && game.isValidMove(i)) {
				return i;
			}
		}
		throw new AssertionError("no legal card");
	}

	private void step() {
		ready();
		play(legalCard());
	}

	/** The points {ours, theirs} that decideRoundResult gives for a finished round. */
	private static int[] roundPoints(int round, boolean lastRoundDraw) {
		boolean ourTrumps = round % 4 == 1 || round % 4 == 3;
		int won = OmiGame.getHandWon(), lost = OmiGame.getHandLoss();
		return new int[] { won > 4 ? (lastRoundDraw || !ourTrumps ? 2 : 1) : 0,
				lost > 4 ? (lastRoundDraw || ourTrumps ? 2 : 1) : 0 };
	}

	private Card[][] hands() {
		return new Card[][] { game.getWest(), game.getPlayer1(), game.getEast(), game.getNorth() };
	}

	private int cardsHeld(Card[] hand) {
		int held = 0;
		for (Card card : hand) {
			held += card.GetValue() > 0 ? 1 : 0;
		}
		return held;
	}

	@Test
	public void newGameDealsEightDifferentCardsToEachSeatAndAsksForTrumps() {
		start(OmiGame.DIFFICULTY_EASY);
		draw();
		Set<Integer> cards = new HashSet<>();
		for (Card[] hand : hands()) {
			assertEquals(8, hand.length);
			for (Card card : hand) {
				assertTrue(card.GetValue() >= 7 && card.GetValue() <= 14);
				assertTrue(card.GetSuit() >= 0 && card.GetSuit() <= 3);
				cards.add(card.GetSuit() * 100 + card.GetValue());
			}
		}
		assertEquals(32, cards.size());
		assertNotNull(trumpDialog());

		String firstDeal = state();
		start(OmiGame.DIFFICULTY_EASY);
		draw();
		assertNotEquals(firstDeal, state());
	}

	@Test
	public void trumpButtonsSetTheirSuitAndTheChooserLeads() {
		int[] suits = { Card.SPADES, Card.CLUBS, Card.DIAMONDS, Card.HEARTS };
		int[] buttons = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4 };
		for (int i = 0; i < suits.length; i++) {
			start(OmiGame.DIFFICULTY_EASY);
			draw();
			OmiGame.playerWhoWonCurrentHand = 0;
			TrumpDialog dialog = trumpDialog();
			dialog.findViewById(buttons[i]).performClick();
			assertEquals(suits[i], OmiGame.getTrumps());
			assertEquals(1, OmiGame.playerWhoWonCurrentHand);
			assertFalse(dialog.isShowing());
		}
	}

	/**
	 * Starts a new game with a stacked deal, one hand a string for West, the player, East and
	 * North, each card such as "H14" (the ace of hearts) in its slot; the player picks spades.
	 */
	private void startStacked(String... deal) {
		start(OmiGame.DIFFICULTY_EASY);
		draw();
		for (int seat = 0; seat < 4; seat++) {
			Card[] hand = hands()[seat];
			String[] names = deal[seat].split(" ");
			for (int slot = 0; slot < 8; slot++) {
				int suit = "CDSH".indexOf(names[slot].charAt(0));
				int value = Integer.parseInt(names[slot].substring(1));
				for (Card[] other : hands()) {
					for (Card card : other) {
						if (card.GetSuit() == suit && card.GetValue() == value) {
							card.setSuit(hand[slot].GetSuit());
							card.setValue(hand[slot].GetValue());
						}
					}
				}
				hand[slot].setSuit(suit);
				hand[slot].setValue(value);
			}
		}
		trumpDialog().findViewById(R.id.imageButton1).performClick();
		draw();
	}

	/** East is void in hearts and trumps the player's ace, then leads its ace of clubs. */
	private void startEastTrumpsTheAce() {
		startStacked("D7 D8 D9 D10 D11 D12 D13 D14", "C7 H8 H9 H10 H11 H12 H13 H14",
				"S7 S8 S9 S10 S11 S12 S13 C14", "H7 C8 C9 C10 C11 C12 C13 S14");
	}

	/** The table, West to North, such as "D7 H14 S7 H7"; "-" for an empty seat. */
	private String table() {
		StringBuilder table = new StringBuilder();
		for (int seat = 0; seat < 4; seat++) {
			int suit = game.getCardDeckSuit(seat);
			table.append(seat > 0 ? " " : "").append(suit < 0 ? "-" : "CDSH".charAt(suit) + ""
					+ game.getCardDeckValue(seat));
		}
		return table.toString();
	}

	/** The player holds every spade, so the player's side takes all eight tricks. */
	private void startPlayerHoldsAllTrumps() {
		startStacked("D7 D8 D9 D10 D11 D12 D13 D14", "S7 S8 S9 S10 S11 S12 S13 S14",
				"C7 C8 C9 C10 C11 C12 C13 C14", "H7 H8 H9 H10 H11 H12 H13 H14");
	}

	@Test
	public void aTappedCardIsPlayedAndTheTrickGoesToItsWinner() {
		startEastTrumpsTheAce();
		tap(7);
		assertEquals("D7 H14 S7 H7", table());
		assertEquals(-1, game.getPlayer1()[7].GetValue());
		assertEquals(2, OmiGame.playerWhoWonCurrentHand);
		assertEquals(0, OmiGame.getHandWon());
		assertEquals(1, OmiGame.getHandLoss());
		assertEquals("Hand Won by East", ShadowToast.getTextOfLatestToast());

		PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("hints", false).commit();
		ShadowToast.reset();
		// A redraw while the trick is shown does not bring the next move forward.
		draw();
		draw();
		idle(2400);
		assertEquals("D7 H14 S7 H7", table());
		idle(200);
		assertEquals("D8 - C14 C8", table());
		play(0);
		assertEquals(2, OmiGame.getHandLoss());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aCardOffTheLeadSuitIsRefusedWhileTheSuitIsHeld() {
		startEastTrumpsTheAce();
		play(7);
		assertEquals(2, OmiGame.playerWhoWonCurrentHand);
		assertNull(view().getAnimation());
		tap(3);
		assertEquals(10, game.getPlayer1()[3].GetValue());
		assertEquals("D8 - C14 C8", table());
		assertTrue(OmiGame.isPlayer1MoveEnable());
		assertNotNull(view().getAnimation());
		tap(0);
		assertEquals("D8 C7 C14 C8", table());
	}

	@Test
	public void anotherSeatChoosesTrumpsFromItsFirstFourCardsAndLeads() {
		for (int deal = 0; deal < 60; deal++) {
			int seat = new int[] { 2, 3, 0 }[deal % 3];
			start(OmiGame.DIFFICULTY_EASY);
			// The round whose deal is that seat's, as startNewRound counts it.
			while (OmiGame.getRound() % 4 != seat) {
				OmiGame.setRound();
			}
			draw();
			Card[] hand = seat == 0 ? game.getWest() : seat == 2 ? game.getEast() : game.getNorth();
			int[] count = new int[4];
			int high = 0, highSuit = -1;
			for (int i = 0; i < 4; i++) {
				boolean led = hand[i].GetSuit() == -1;
				int suit = led ? game.getCardDeckSuit(seat) : hand[i].GetSuit();
				int value = led ? game.getCardDeckValue(seat) : hand[i].GetValue();
				count[suit]++;
				if (value > high) {
					high = value;
					highSuit = suit;
				}
			}
			int expected = highSuit;
			for (int suit = 0; suit < 4; suit++) {
				boolean most = true;
				for (int other = 0; other < 4; other++) {
					most &= other == suit || count[suit] > count[other];
				}
				expected = most ? suit : expected;
			}
			assertEquals(expected, OmiGame.getTrumps());
			assertEquals(seat, OmiGame.playerWhoWonCurrentHand);
			assertNull(trumpDialog());
			assertEquals(7, cardsHeld(hand));
			// The seats from the leader round to the player have played; the player is next.
			for (int s = seat; s != 1; s = (s + 1) % 4) {
				assertTrue(game.getCardDeckSuit(s) >= 0);
			}
			assertEquals(-1, game.getCardDeckSuit(1));
			assertTrue(OmiGame.isPlayer1MoveEnable());
		}
	}

	@Test
	public void theRoundIsScoredAfterEightTricksAndTheNextIsDealtOnTheTimer() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("player_name", "Ann").commit();
		startPlayerHoldsAllTrumps();
		step();
		assertEquals("Hand Won by Ann", ShadowToast.getTextOfLatestToast());
		for (int trick = 1; trick < 7; trick++) {
			step();
		}
		ready();
		tap(legalCard());
		assertEquals(8, OmiGame.getHandWon());
		// The side that chose trumps wins its round: one point.
		assertEquals(1, OmiGame.getRoundWon());
		assertEquals(0, OmiGame.getRoundLoss());
		assertFalse(OmiGame.isLastRoundDraw());

		// Leaving before the next deal keeps the round timer.
		draw();
		controller.pause().resume();
		idle(1900);
		assertEquals(1, OmiGame.getRound());
		idle(200);
		assertEquals(2, OmiGame.getRound());
		draw();
		assertEquals(8, cardsHeld(game.getPlayer1()));

		// East chose the trumps of round 2, and its end still waits the full pause for round 3.
		while (OmiGame.getHand() < 8) {
			step();
		}
		ready();
		tap(legalCard());
		idle(1900);
		assertEquals(2, OmiGame.getRound());
		idle(200);
		assertEquals(3, OmiGame.getRound());
	}

	@Test
	public void theGameEndsWhenASideReachesTenPoints() {
		start(OmiGame.DIFFICULTY_EASY);
		for (int moves = 0; moves < 2000; moves++) {
			assertTrue(OmiGame.getRoundWon() < 10 && OmiGame.getRoundLoss() < 10);
			int won = OmiGame.getRoundWon(), lost = OmiGame.getRoundLoss(), round = OmiGame.getRound();
			boolean lastRoundDraw = OmiGame.isLastRoundDraw();
			ready();
			tap(legalCard());
			if (OmiGame.getHand() == 9) {
				int[] points = roundPoints(round, lastRoundDraw);
				assertEquals(won + points[0], OmiGame.getRoundWon());
				assertEquals(lost + points[1], OmiGame.getRoundLoss());
				assertEquals(points[0] + points[1] == 0, OmiGame.isLastRoundDraw());
			}
			Intent result = shadowOf(game).getNextStartedActivity();
			if (result != null) {
				Class<?> expected = OmiGame.getRoundWon() >= 10 ? Won.class : Loss.class;
				assertEquals(expected.getName(), result.getComponent().getClassName());
				assertTrue(OmiGame.getRoundWon() >= 10 || OmiGame.getRoundLoss() >= 10);
				return;
			}
			draw();
			idle(2600);
		}
		throw new AssertionError("the game did not end");
	}

	@Test
	public void aWonRoundThatReachesTenPointsStartsWon() {
		startPlayerHoldsAllTrumps();
		OmiGame.setRoundWon(9);
		for (int trick = 0; trick < 8; trick++) {
			assertNull(shadowOf(game).getNextStartedActivity());
			step();
		}
		assertEquals(10, OmiGame.getRoundWon());
		assertEquals(Won.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	/** Hands, table, trumps, leader and scores, as the player sees them. */
	private String state() {
		StringBuilder state = new StringBuilder();
		for (Card[] hand : hands()) {
			for (Card card : hand) {
				state.append(card.GetSuit()).append(':').append(card.GetValue()).append(' ');
			}
		}
		return state.append(table()).append(' ').append(OmiGame.getTrumps()).append(' ').append(OmiGame.playerWhoWonCurrentHand)
				.append(' ').append(OmiGame.getRound()).append(' ').append(OmiGame.getHand())
				.append(' ').append(OmiGame.getHandWon()).append(' ').append(OmiGame.getHandLoss())
				.append(' ').append(OmiGame.getRoundWon()).append(' ').append(OmiGame.getRoundLoss())
				.toString();
	}

	@Test
	public void continueRestoresThePausedGameOrStartsANewOne() {
		start(OmiGame.DIFFICULTY_CONTINUE);
		assertEquals(1, OmiGame.getRound());
		assertEquals(-1, OmiGame.getTrumps());
		draw();
		assertNotNull(trumpDialog());

		while (OmiGame.getRound() < 2 || OmiGame.getHand() < 3) {
			step();
		}
		ready();
		String saved = state();
		controller.pause();
		// A new game in between resets the shared counters, so Continue must restore them.
		start(OmiGame.DIFFICULTY_EASY);
		start(OmiGame.DIFFICULTY_CONTINUE);
		assertEquals(saved, state());

		ready();
		play(legalCard());
		assertEquals(4, OmiGame.getHand());
		// A second pause updates the saved rows, and the same game reloads them when it resumes.
		saved = state();
		controller.pause().resume();
		assertEquals(saved, state());
	}
}
