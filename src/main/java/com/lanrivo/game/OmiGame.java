/*
 * Runs a four-seat trick-taking card game as an Android activity. The human sits at seat 1, and
 * the code plays west (0), east (2) and north (3); seats 1 and 3 score together as one side. A tap
 * goes through playTappedCard and gamelogic, which put the card on the table, let the seats that
 * follow play through movePlayer or movePlayerLast, and score the trick and, when the round is
 * over, the round. nextMove clears the table and plays the computer seats that lead ahead of the
 * human; setTrumpOthers picks trumps for a computer seat, and per-suit lists of unplayed cards
 * steer each lead. onPause writes all of this state to SQLite, and onResume reads it back through
 * startNewGameInterview.
 */
package com.lanrivo.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

public class OmiGame extends Activity {
	/**
	 * Drawing surface. onPause releases it and sets it to null, and onResume builds a new one, so
	 * it is only live between onCreate or onResume and the next onPause.
	 */
	private OmiView omiView;
	/**
	 * All 32 cards, built in order by InitializeDeck. After DealCard the four hands hold the same
	 * Card objects as this array, so changing a hand card also changes its deck entry.
	 */
	private Card deck[];
	/**
	 * Cards on the table for the current trick, one slot per seat (0 west, 1 player1, 2 east, 3
	 * north). Suit and value -1 mean that seat has not played yet.
	 */
	private Card currentDeck[];
	/**
	 * The human's eight cards. A played card keeps its slot with suit and value -1, so sorting and
	 * scanning still see eight entries.
	 */
	private Card player1[];
	/**
	 * Computer hands, indexed like player1. Played slots stay in place as -1/-1, so every choice
	 * loop skips them by testing suit > -1 or value > -1.
	 */
	private Card east[];
	private Card north[];
	private Card west[];

	private AlertDialog wonDialog;
	
	private AlertDialog lossDialog;

	/**
	 * Unplayed clubs, highest value first. Played entries hold -1 and sort below every real value,
	 * so club[0] is the highest club still out; movePlayerFirstCard relies on that.
	 */
	private Card club[];

	/**
	 * Unplayed diamonds, ordered like club. They are saved with ct_id 8-15, spade with 16-23 and
	 * heart with 24-31.
	 */
	private Card diamond[];
	private Card spade[];
	private Card heart[];

	/**
	 * Number of unplayed cards per suit. Each starts at 8 in InitializeDeck and drops by one in
	 * setNotUsedCard; movePlayerFirstCard compares the four counts.
	 */
	private int clubs;
	private int diamonds;
	private int spades;
	private int hearts;

	/**
	 * Loads the save when it is passed under KEY_DIFFICULTY, and is also the default when the
	 * intent has no such extra.
	 */
	protected static final int DIFFICULTY_CONTINUE = -1;
	/**
	 * Intent extra key read in onCreate to pick between continuing and a new game.
	 */
	public static final String KEY_DIFFICULTY = "com.lanrivo.omi.difficulty";
	/**
	 * Starts a new game through newGame without reading any save.
	 */
	public static final int DIFFICULTY_EASY = 0;
	
	private SQLiteDatabase database;
	
	/**
	 * Round points for the player's side. This field is static, so it is shared by every instance
	 * of the activity in the process; reaching 10 ends the game in gamelogic.
	 */
	private static int roundWon;
	/**
	 * Round points for the opposing side, added in steps of 1 or 2 by decideRoundResult.
	 */
	private static int roundLoss;
	
	/**
	 * Round number, starting at 1. round % 4 names the seat that sets trumps and leads the first
	 * trick: 1 player1, 2 east, 3 north, 0 west.
	 */
	private static int round;
	

	/**
	 * Raised by setHand on each player1 card. gamelogic closes the round once it reaches 9, and
	 * startNewRound resets it to 0.
	 */
	public static int hand;

	/**
	 * Tricks taken this round by seats 1 and 3 (handWon) and by seats 0 and 2 (handLoss). Together
	 * they count the tricks played so far.
	 */
	private static int handWon;
	private static int handLoss;

	/**
	 * Number of newTimedTask runs in the current round break. It is saved so a paused break can
	 * resume in onResume.
	 */
	private int countHandler;

	

	/**
	 * Scratch rect, refilled from each saved player1 row and passed to setVisibleRectF.
	 */
	private final RectF oSaveRect = new RectF();

	
	/**
	 * True after a round ends 4-4 in tricks. The next round that is decided is then worth 2 points
	 * to its winner.
	 */
	private static boolean lastRoundDraw;

	/**
	 * Set true by gamelogic when a trick is scored and cards remain in the round. nextMove,
	 * setTrump and newGame clear it, and other classes read it through isToggle.
	 */
	private static boolean toggle;

	/**
	 * Cleared as soon as player1 plays a valid card. It is set again by nextMove, setTrump and
	 * newGame, when it is player1's turn once more.
	 */
	private static boolean player1MoveEnable;

	/**
	 * Trump suit code 0-3. It is -1 from newGame until a trump is chosen.
	 */
	public static int trumps;

	/**
	 * Cards on the table in the current trick. nextMove and gamelogic each add one per card
	 * played, and it resets to 0 once 4 cards have been scored.
	 */
	private static int count;

	/**
	 * Only reset, saved and restored in this class; it is public so other classes can read it.
	 */
	public static int counterView;

	/**
	 * Seat that leads the current trick; its currentDeck slot holds the lead card. setTrumps sets
	 * it to round % 4, and gamelogic replaces it with the trick winner, who then leads the next
	 * trick.
	 */
	public static int playerWhoWonCurrentHand;

	/**
	 * Static and true at class load. onCreate clears it after setup and onPause sets it, so
	 * onResume reloads the save only after a pause.
	 */
	private static boolean isInterrupted = true;
	
	/**
	 * Created with the activity. It runs newTimedTask on the thread that built the activity.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Reposts itself every 2000 ms until the new round starts. The first run raises countHandler
	 * to 1, and the second raises it to 2 and starts the new round. setTrump and onPause remove
	 * it, and onResume posts it again for a round that is still waiting.
	 */
	private Runnable newTimedTask = new Runnable() {
		public void run() {
			countHandler++;
			if(countHandler==2){
				startNewRound();
			}else{
				handler.postDelayed(newTimedTask, 2000);
			}
		}
	};

	/**
	 * startNewGameInterview runs before the view exists. requestWindowFeature must come before
	 * setContentView, or the platform throws. Clearing isInterrupted keeps the onResume that
	 * follows onCreate from loading the game a second time.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OmiSQLiteOpenHelper dbHelper = new OmiSQLiteOpenHelper(this);
		database = dbHelper.getWritableDatabase();
		// With no extra the value is DIFFICULTY_CONTINUE, which restores a save if one exists.
		int diff = getIntent().getIntExtra(KEY_DIFFICULTY,
				DIFFICULTY_CONTINUE);
		startNewGameInterview(diff);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		omiView = new OmiView(this);
		setContentView(omiView);
		isInterrupted = false;
	}

	/**
	 * Sets up the game for diff. DIFFICULTY_CONTINUE restores the saved game when the cards table
	 * has rows, and otherwise starts a new game through newGame; DIFFICULTY_EASY always calls
	 * newGame. Any other value leaves every field as it was.
	 */
	private void startNewGameInterview(int diff) {

		switch (diff) {
		case DIFFICULTY_CONTINUE:
			// COUNT(*) always returns exactly one row, so moveToFirst and getInt(0) read the
			// number of saved cards.
			Cursor cur1 = database.rawQuery("SELECT COUNT(*) FROM cards",
					null);
			cur1.moveToFirst();
			int savedCards = cur1.getInt(0);
			cur1.close();
			if (savedCards > 0) {
				// Fresh arrays and an unshuffled deal give every slot a Card object. The loops
				// below then overwrite suit and value in place.
				InitializeDeck();
				DealCard();
				String FROM[] = { "id", "ovalue", "osuit", "left", "top",
						"right", "bottom" };
				String ORDER_BY = "id ASC";
				Cursor cursor = database.query("cards", FROM, null, null,
						null, null, ORDER_BY);
				// Row id picks the hand and slot: 0-7 player1, with its tap rect; 8-15 east; 16-23
				// north; 24-31 west. For example, id 19 fills north[3]. Ids outside 0-31 are
				// ignored.
				while (cursor.moveToNext()) {
					if (cursor.getInt(0) < 8 && cursor.getInt(0) >= 0) {
						player1[cursor.getInt(0)].setValue(cursor.getInt(1));
						player1[cursor.getInt(0)].setSuit(cursor.getInt(2));
						oSaveRect.set(cursor.getFloat(3), cursor
								.getFloat(4), cursor.getFloat(5), cursor
								.getFloat(6));
						player1[cursor.getInt(0)]
								.setVisibleRectF(oSaveRect);
					} else if (cursor.getInt(0) < 16
							&& cursor.getInt(0) >= 8) {
						east[cursor.getInt(0) - 8].setValue(cursor
								.getInt(1));
						east[cursor.getInt(0) - 8].setSuit(cursor
								.getInt(2));
					} else if (cursor.getInt(0) < 24
							&& cursor.getInt(0) >= 16) {
						north[cursor.getInt(0) - 16].setValue(cursor
								.getInt(1));
						north[cursor.getInt(0) - 16].setSuit(cursor
								.getInt(2));
					} else if (cursor.getInt(0) < 32
							&& cursor.getInt(0) >= 24) {
						west[cursor.getInt(0) - 24].setValue(cursor
								.getInt(1));
						west[cursor.getInt(0) - 24].setSuit(cursor
								.getInt(2));
					}
				}

				String FROMD[] = { "cd_id", "ocdvalue", "ocdsuit" };
				ORDER_BY = "cd_id ASC";
				cursor.close();
				cursor = database.query("current_deck", FROMD, null, null,
						null, null, ORDER_BY);
				// cd_id is used directly as the table slot, so the saved rows must have ids 0-3.
				while (cursor.moveToNext()) {
					currentDeck[cursor.getInt(0)].setValue(cursor
							.getInt(1));
					currentDeck[cursor.getInt(0)].setSuit(cursor.getInt(2));
				}

				String FROML[] = { "ct_id", "octlvalue", "octlsuit" };
				ORDER_BY = "ct_id ASC";
				cursor.close();
				cursor = database.query("cards_type_left", FROML, null,
						null, null, null, ORDER_BY);
				// Same id bands as the cards table, for club, diamond, spade and heart. The saved
				// order already follows the descending sort, so no re-sort is needed.
				while (cursor.moveToNext()) {
					if (cursor.getInt(0) < 8 && cursor.getInt(0) >= 0) {
						club[cursor.getInt(0)].setValue(cursor.getInt(1));
						club[cursor.getInt(0)].setSuit(cursor.getInt(2));
					} else if (cursor.getInt(0) < 16
							&& cursor.getInt(0) >= 8) {
						diamond[cursor.getInt(0) - 8].setValue(cursor
								.getInt(1));
						diamond[cursor.getInt(0) - 8].setSuit(cursor
								.getInt(2));
					} else if (cursor.getInt(0) < 24
							&& cursor.getInt(0) >= 16) {
						spade[cursor.getInt(0) - 16].setValue(cursor
								.getInt(1));
						spade[cursor.getInt(0) - 16].setSuit(cursor
								.getInt(2));
					} else if (cursor.getInt(0) < 32
							&& cursor.getInt(0) >= 24) {
						heart[cursor.getInt(0) - 24].setValue(cursor
								.getInt(1));
						heart[cursor.getInt(0) - 24].setSuit(cursor
								.getInt(2));
					}
				}

				String FROMB[] = new String[3];
				FROMB[0] = "b_id";
				FROMB[1] = "bool_name";
				FROMB[2] = "bool_value";
				ORDER_BY = "b_id ASC";
				cursor.close();
				cursor = database
						.query("bool_table", FROMB, null, null, null,
								null, ORDER_BY);
				// Rows are matched by b_id, not by bool_name. Each stored boolean comes back as an
				// integer, and any value above 0 counts as true.
				while (cursor.moveToNext()) {
					switch (cursor.getInt(0)) {
					case 0:
						lastRoundDraw = cursor.getInt(2) > 0;
						break;
					case 1:
						toggle = cursor.getInt(2) > 0;
						break;
					case 2:
						player1MoveEnable = cursor.getInt(2) > 0;
						break;
					}
				}

				String FROMI[] = new String[3];
				FROMI[0] = "i_id";
				FROMI[1] = "int_name";
				FROMI[2] = "int_value";
				ORDER_BY = "i_id ASC";
				cursor.close();
				cursor = database.query("int_table", FROMI, null, null,
						null, null, ORDER_BY);
				// i_id 0-14 maps to the counters in the order onPause writes them; any other id is
				// ignored.
				while (cursor.moveToNext()) {
					switch (cursor.getInt(0)) {
					case 0:
						roundWon = cursor.getInt(2);
						break;
					case 1:
						roundLoss = cursor.getInt(2);
						break;
					case 2:
						round = cursor.getInt(2);
						break;
					case 3:
						handWon = cursor.getInt(2);
						break;
					case 4:
						handLoss = cursor.getInt(2);
						break;
					case 5:
						hand = cursor.getInt(2);
						break;
					case 6:
						trumps = cursor.getInt(2);
						break;
					case 7:
						playerWhoWonCurrentHand = cursor.getInt(2);
						break;
					case 8:
						count = cursor.getInt(2);
						break;
					case 9:
						countHandler = cursor.getInt(2);
						break;
					case 10:
						clubs = cursor.getInt(2);
						break;
					case 11:
						diamonds = cursor.getInt(2);
						break;
					case 12:
						spades = cursor.getInt(2);
						break;
					case 13:
						hearts = cursor.getInt(2);
						break;
					case 14:
						counterView = cursor.getInt(2);
						break;
					}
				}
				cursor.close();
				// Leaving here skips newGame, so the restored counters survive; without a save,
				// control falls through to newGame.
				break;
			}
			newGame();
			break;
		case DIFFICULTY_EASY:
			System.gc();
			newGame();
			break;
		}
	}

	/**
	 * Resets scores, round, hand, trick and timer counters for a fresh game, with trumps -1
	 * meaning none chosen, and gives player1 the turn. Card arrays are not touched here.
	 */
	public void newGame() {
		roundWon = 0;
		roundLoss = 0;

		handWon = 0;
		handLoss = 0;

		round = 1;
		trumps = -1;
		hand = 0;
		count = 0;
		countHandler = 0;
		counterView = 0;
		lastRoundDraw = false;
		
		setToggle(false);
		setPlayer1MoveEnable(true);
	}

	/**
	 * Saves the whole game to SQLite. It updates rows by id when a save exists and inserts them
	 * with the same ids on the first save. Afterwards it closes the database and drops the view.
	 * onResume reopens both because isInterrupted is set.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// A non-empty cards table means rows from an earlier save exist, so each one is updated by
		// its id. The ids match the bands startNewGameInterview reads.
		Cursor cur = database.rawQuery("SELECT COUNT(*) FROM cards", null);
		cur.moveToFirst();
		if (cur.getInt(0) > 0) {
			ContentValues value = new ContentValues();

			// Only player1 rows store the visible rect, so tap areas come back after a resume; the
			// other hands store just value and suit.
			for (int i = 0; i < player1.length; i++) {
				value.clear();
				value.put("ovalue", player1[i].GetValue());
				value.put("osuit", player1[i].GetSuit());
				value.put("left", player1[i].getVisibleRectF().left);
				value.put("top", player1[i].getVisibleRectF().top);
				value.put("right", player1[i].getVisibleRectF().right);
				value.put("bottom", player1[i].getVisibleRectF().bottom);
				String where = "id" + "=" + i;
				database.update("cards", value, where, null);
			}

			for (int i = 0; i < east.length; i++) {
				value.clear();
				value.put("ovalue", east[i].GetValue());
				value.put("osuit", east[i].GetSuit());
				String where = "id" + "=" + (i + 8);
				database.update("cards", value, where, null);
			}

			for (int i = 0; i < north.length; i++) {
				value.clear();
				value.put("ovalue", north[i].GetValue());
				value.put("osuit", north[i].GetSuit());
				String where = "id" + "=" + (i + 16);
				database.update("cards", value, where, null);
			}

			for (int i = 0; i < west.length; i++) {
				value.clear();
				value.put("ovalue", west[i].GetValue());
				value.put("osuit", west[i].GetSuit());
				String where = "id" + "=" + (i + 24);
				database.update("cards", value, where, null);
			}

			for (int i = 0; i < currentDeck.length; i++) {
				value.clear();
				value.put("ocdvalue", currentDeck[i].GetValue());
				value.put("ocdsuit", currentDeck[i].GetSuit());
				String where = "cd_id" + "=" + i;
				database.update("current_deck", value, where, null);
			}

			for (int i = 0; i < club.length; i++) {
				value.clear();
				value.put("octlvalue", club[i].GetValue());
				value.put("octlsuit", club[i].GetSuit());
				String where = "ct_id" + "=" + i;
				database.update("cards_type_left", value, where, null);
			}

			for (int i = 0; i < diamond.length; i++) {
				value.clear();
				value.put("octlvalue", diamond[i].GetValue());
				value.put("octlsuit", diamond[i].GetSuit());
				String where = "ct_id" + "=" + (i + 8);
				database.update("cards_type_left", value, where, null);
			}

			for (int i = 0; i < spade.length; i++) {
				value.clear();
				value.put("octlvalue", spade[i].GetValue());
				value.put("octlsuit", spade[i].GetSuit());
				String where = "ct_id" + "=" + (i + 16);
				database.update("cards_type_left", value, where, null);
			}
			for (int i = 0; i < heart.length; i++) {
				value.clear();
				value.put("octlvalue", heart[i].GetValue());
				value.put("octlsuit", heart[i].GetSuit());
				String where = "ct_id" + "=" + (i + 24);
				database.update("cards_type_left", value, where, null);
			}
			value.clear();
			// The boolean is stored through ContentValues; loading treats getInt > 0 as true.
			value.put("bool_value", lastRoundDraw);
			String where = "b_id" + "=" + 0;
			database.update("bool_table", value, where, null);

			value.clear();
			value.put("bool_value", toggle);
			where = "b_id" + "=" + 1;
			database.update("bool_table", value, where, null);

			value.clear();
			value.put("bool_value", player1MoveEnable);
			where = "b_id" + "=" + 2;
			database.update("bool_table", value, where, null);

			value.clear();
			value.put("int_value", roundWon);
			where = "i_id" + "=" + 0;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", roundLoss);
			where = "i_id" + "=" + 1;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", round);
			where = "i_id" + "=" + 2;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", handWon);
			where = "i_id" + "=" + 3;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", handLoss);
			where = "i_id" + "=" + 4;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", hand);
			where = "i_id" + "=" + 5;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", trumps);
			where = "i_id" + "=" + 6;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", playerWhoWonCurrentHand);
			where = "i_id" + "=" + 7;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", count);
			where = "i_id" + "=" + 8;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", countHandler);
			where = "i_id" + "=" + 9;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", clubs);
			where = "i_id" + "=" + 10;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", diamonds);
			where = "i_id" + "=" + 11;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", spades);
			where = "i_id" + "=" + 12;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", hearts);
			where = "i_id" + "=" + 13;
			database.update("int_table", value, where, null);

			value.clear();
			value.put("int_value", counterView);
			where = "i_id" + "=" + 14;
			database.update("int_table", value, where, null);

		} else {
			// First save inserts every row with its explicit id and the name columns. Later saves
			// only update the value columns.
			ContentValues value = new ContentValues();

			for (int i = 0; i < player1.length; i++) {
				value.clear();
				value.put("id", i);
				value.put("ovalue", player1[i].GetValue());
				value.put("osuit", player1[i].GetSuit());
				value.put("left", player1[i].getVisibleRectF().left);
				value.put("top", player1[i].getVisibleRectF().top);
				value.put("right", player1[i].getVisibleRectF().right);
				value.put("bottom", player1[i].getVisibleRectF().bottom);
				database.insert("cards", null, value);
			}

			for (int i = 0; i < east.length; i++) {
				value.clear();
				value.put("id", i + 8);
				value.put("ovalue", east[i].GetValue());
				value.put("osuit", east[i].GetSuit());
				database.insert("cards", null, value);
			}

			for (int i = 0; i < north.length; i++) {
				value.clear();
				value.put("id", i + 16);
				value.put("ovalue", north[i].GetValue());
				value.put("osuit", north[i].GetSuit());
				database.insert("cards", null, value);
			}

			for (int i = 0; i < west.length; i++) {
				value.clear();
				value.put("id", i + 24);
				value.put("ovalue", west[i].GetValue());
				value.put("osuit", west[i].GetSuit());
				database.insert("cards", null, value);
			}

			for (int i = 0; i < currentDeck.length; i++) {
				value.clear();
				value.put("cd_id", i);
				value.put("ocdvalue", currentDeck[i].GetValue());
				value.put("ocdsuit", currentDeck[i].GetSuit());
				database.insert("current_deck", null, value);
			}

			for (int i = 0; i < club.length; i++) {
				value.clear();
				value.put("ct_id", i);
				value.put("octlvalue", club[i].GetValue());
				value.put("octlsuit", club[i].GetSuit());
				database.insert("cards_type_left", null, value);
			}

			for (int i = 0; i < diamond.length; i++) {
				value.clear();
				value.put("ct_id", i + 8);
				value.put("octlvalue", diamond[i].GetValue());
				value.put("octlsuit", diamond[i].GetSuit());
				database.insert("cards_type_left", null, value);
			}

			for (int i = 0; i < spade.length; i++) {
				value.clear();
				value.put("ct_id", i + 16);
				value.put("octlvalue", spade[i].GetValue());
				value.put("octlsuit", spade[i].GetSuit());
				database.insert("cards_type_left", null, value);
			}

			for (int i = 0; i < heart.length; i++) {
				value.clear();
				value.put("ct_id", i + 24);
				value.put("octlvalue", heart[i].GetValue());
				value.put("octlsuit", heart[i].GetSuit());
				database.insert("cards_type_left", null, value);
			}
			value.clear();
			value.put("b_id", 0);
			value.put("bool_name", "lastRoundDraw");
			value.put("bool_value", lastRoundDraw);
			database.insert("bool_table", null, value);

			value.clear();
			value.put("b_id", 1);
			value.put("bool_name", "toggle");
			value.put("bool_value", toggle);
			database.insert("bool_table", null, value);

			value.clear();
			value.put("b_id", 2);
			value.put("bool_name", "player1MoveEnable");
			value.put("bool_value", player1MoveEnable);
			database.insert("bool_table", null, value);

			value.clear();
			value.put("i_id", 0);
			value.put("int_name", "roundWon");
			value.put("int_value", roundWon);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 1);
			value.put("int_name", "roundLoss");
			value.put("int_value", roundLoss);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 2);
			value.put("int_name", "round");
			value.put("int_value", round);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 3);
			value.put("int_name", "handWon");
			value.put("int_value", handWon);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 4);
			value.put("int_name", "handLoss");
			value.put("int_value", handLoss);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 5);
			value.put("int_name", "hand");
			value.put("int_value", hand);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 6);
			value.put("int_name", "trumps");
			value.put("int_value", trumps);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 7);
			value.put("int_name", "playerWhoWonCurrentHand");
			value.put("int_value", playerWhoWonCurrentHand);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 8);
			value.put("int_name", "count");
			value.put("int_value", count);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 9);
			value.put("int_name", "countHandler");
			value.put("int_value", countHandler);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 10);
			value.put("int_name", "clubs");
			value.put("int_value", clubs);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 11);
			value.put("int_name", "diamonds");
			value.put("int_value", diamonds);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 12);
			value.put("int_name", "spades");
			value.put("int_value", spades);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 13);
			value.put("int_name", "hearts");
			value.put("int_value", hearts);
			database.insert("int_table", null, value);

			value.clear();
			value.put("i_id", 14);
			value.put("int_name", "counterView");
			value.put("int_value", counterView);
			database.insert("int_table", null, value);
		}
		cur.close();
		// Closed after either branch. onResume opens a new connection, so nothing may use database
		// between pause and resume.
		database.close();
		omiView.releaseResource();
		omiView.stopHandler();
		// Stops the round-break timer. countHandler is saved above, so onResume can post it again.
		handler.removeCallbacks(newTimedTask);
		
		//Prevent Memory leak
		omiView = null;

		isInterrupted = true;
		System.gc();
	}

	/**
	 * Allocates every card array fresh, fills the 32-card deck in order, empties the four table
	 * slots and lists each suit's eight cards as unplayed with counts of 8. Call it before
	 * DealCard or any restore, since those write into these arrays.
	 */
	public void InitializeDeck() {
		deck = new Card[32];
		player1 = new Card[8];
		east = new Card[8];
		north = new Card[8];
		west = new Card[8];

		club = new Card[8];
		diamond = new Card[8];
		spade = new Card[8];
		heart = new Card[8];

		currentDeck = new Card[4];

		// suits maps deck row j / 8 to a suit code, so rows 0..3 get suits 3, 1, 0, 2. Example:
		// j = 9 gives value values[1] = 8 and suit suits[1] = 1.
		int values[] = { Card.SEVEN, Card.EIGHT, Card.NINE, Card.TEN, Card.JACK, Card.QUEEN,
				Card.KING, Card.ACE };
		// suits: 0 clubs, 1 diamonds, 2 spades, 3 hearts
		int suits[] = new int[4];
		suits[0] = Card.HEARTS;
		suits[1] = Card.DIAMONDS;
		suits[2] = Card.CLUBS;
		suits[3] = Card.SPADES;

		// Initialize a Deck
		for (int j = 0; j < deck.length; j++) {
			deck[j] = new Card(values[j % 8], suits[j / 8]);
		}

		for (int i = 0; i < currentDeck.length; i++) {
			currentDeck[i] = new Card(-1, -1);
		}
		// Initialize player individual Suits
		for (int j = 0; j < club.length; j++) {
			// values[7 - j] runs from ACE down to SEVEN, so each suit list starts highest first,
			// the same order sortPlayerDescending keeps later.
			club[j] = new Card(values[7 - j], suits[2]);
			diamond[j] = new Card(values[7 - j], suits[1]);
			spade[j] = new Card(values[7 - j], suits[3]);
			heart[j] = new Card(values[7 - j], suits[0]);
		}
		clubs = 8;
		diamonds = 8;
		spades = 8;
		hearts = 8;
	}

	/**
	 * Swaps each position with a random one in 0-31; Math.random() is below 1, so the cast never
	 * reaches 32. It must run before DealCard for the deal to be random.
	 */
	public void ShuffleDeck() {
		for (int i = 0; i < deck.length; i++) {
			int j = (int) (Math.random() * deck.length);
			Card temp = deck[i];
			deck[i] = deck[j];
			deck[j] = temp;
		}
	}

	/**
	 * Deals round-robin: deck[i * 4] goes to player1, +1 to east, +2 to north and +3 to west. For
	 * example, i = 2 hands out deck[8] to deck[11].
	 */
	public void DealCard() {

		for (int i = 0; i < deck.length / 4; i++) {
			player1[i] = deck[i * 4 + 0];
			east[i] = deck[i * 4 + 1];
			north[i] = deck[i * 4 + 2];
			west[i] = deck[i * 4 + 3];
		}
	}

	/**
	 * Used when player1 sets trumps; the choice itself happens in TrumpDialog. It hands the turn
	 * to player1 and removes any pending newTimedTask so that no extra round can start.
	 */
	protected void setTrump() {
		Dialog dialog = new TrumpDialog(this);
		dialog.show();
		setToggle(false);
		setPlayer1MoveEnable(true);
		handler.removeCallbacks(newTimedTask);
	}

	/**
	 * Picks trumps for a computer seat by round: round % 4 of 0 is west, 2 is east, 3 is north,
	 * and 1 sets nothing. Only the first four cards of the hand are counted. A suit held strictly
	 * more often than each other suit wins; otherwise the suit of the highest of those four cards
	 * is used, the earliest one on ties. Example: suits 0,0,1,3 give trumps 0, while 0,0,1,1 fall
	 * back to the highest card. setTrumps then makes this seat the leader, and nextMove plays the
	 * opening cards.
	 */
	protected void setTrumpOthers() {
		int countH = 0, countS = 0, countC = 0, countD = 0, j = 0;
		boolean gotTrump = false;

		switch (getRound() % 4) {
		case 0:
			for (int i = 0; i < 4; i++) {
				if (west[j].GetValue() < west[i].GetValue()) {
					j = i;
				}
				switch (west[i].GetSuit()) {
				case 0:
					countC++;
					break;
				case 1:
					countD++;
					break;
				case 2:
					countS++;
					break;
				case 3:
					countH++;
					break;
				}
			}
			if ((countC > countD) && (countC > countS) && (countC > countH)) {
				setTrumps(0);
				gotTrump = true;
			}

			if ((countD > countC) && (countD > countS) && (countD > countH)) {
				setTrumps(1);
				gotTrump = true;

			}
			if ((countS > countC) && (countS > countD) && (countS > countH)) {
				setTrumps(2);
				gotTrump = true;

			}
			if ((countH > countC) && (countH > countD) && (countH > countS)) {
				setTrumps(3);
				gotTrump = true;

			}
			if (!gotTrump)
				setTrumps(west[j].GetSuit());
			break;
		case 2:
			for (int i = 0; i < 4; i++) {
				if (east[j].GetValue() < east[i].GetValue()) {
					j = i;
				}
				switch (east[i].GetSuit()) {
				case 0:
					countC++;
					break;
				case 1:
					countD++;
					break;
				case 2:
					countS++;
					break;
				case 3:
					countH++;
					break;
				}
			}
			if ((countC > countD) && (countC > countS) && (countC > countH)) {
				setTrumps(0);
				gotTrump = true;
			}

			if ((countD > countC) && (countD > countS) && (countD > countH)) {
				setTrumps(1);
				gotTrump = true;

			}
			if ((countS > countC) && (countS > countD) && (countS > countH)) {
				setTrumps(2);
				gotTrump = true;

			}
			if ((countH > countC) && (countH > countD) && (countH > countS)) {
				setTrumps(3);
				gotTrump = true;

			}
			if (!gotTrump)
				setTrumps(east[j].GetSuit());
			break;
		case 3:
			for (int i = 0; i < 4; i++) {
				if (north[j].GetValue() < north[i].GetValue()) {
					j = i;
				}
				switch (north[i].GetSuit()) {
				case 0:
					countC++;
					break;
				case 1:
					countD++;
					break;
				case 2:
					countS++;
					break;
				case 3:
					countH++;
					break;
				}
			}
			if ((countC > countD) && (countC > countS) && (countC > countH)) {
				setTrumps(0);
				gotTrump = true;
			}

			if ((countD > countC) && (countD > countS) && (countD > countH)) {
				setTrumps(1);
				gotTrump = true;

			}
			if ((countS > countC) && (countS > countD) && (countS > countH)) {
				setTrumps(2);
				gotTrump = true;

			}
			if ((countH > countC) && (countH > countD) && (countH > countS)) {
				setTrumps(3);
				gotTrump = true;

			}
			if (!gotTrump)
				setTrumps(north[j].GetSuit());
			break;
		}
		nextMove();
	}

	/**
	 * Selection sort of player1 by suit * 10 + value, lowest first. While values stay below 10 the
	 * cards group by suit, and played cards (-1, -1) key to -11 and come first. Example: suit 2
	 * value 3 keys 23 and sorts before suit 3 value 0 at 30.
	 */
	public void sortPlayer1() {
		for (int i = 0; i < player1.length - 1; i++) {
			int index = i;
			for (int j = i + 1; j < player1.length; j++) {
				if (((player1[j].GetSuit() * 10) + player1[j].GetValue()) < ((player1[index]
						.GetSuit() * 10) + player1[index].GetValue())) {
					index = j;
				}
			}
			swap(i, index);
		}

	}

	public void swap(int first, int second) {
		Card temp = player1[first];
		player1[first] = player1[second];
		player1[second] = temp;
	}

	public Card[] getPlayer1() {
		return player1;
	}

	public Card[] getEast() {
		return east;
	}

	public Card[] getNorth() {
		return north;
	}

	public Card[] getWest() {
		return west;
	}

	/**
	 * thisArray uses the seat numbers of currentDeck (0 west, 1 player1, 2 east, 3 north), and any
	 * other value returns -1. index is not range-checked.
	 */
	public int getCardValue(int thisArray, int index) {
		int number;
		switch (thisArray) {
		case 0:
			number = west[index].GetValue();
			break;
		case 1:
			number = player1[index].GetValue();
			break;
		case 2:
			number = east[index].GetValue();
			break;
		case 3:
			number = north[index].GetValue();
			break;
		default:
			number = -1; // error
			break;
		}
		return number;
	}

	/**
	 * Same seat numbering as getCardValue; an unknown seat returns -1.
	 */
	public int getCardSuit(int thisArray, int index) {
		int suit;
		switch (thisArray) {
		case 0:
			suit = west[index].GetSuit();
			break;
		case 1:
			suit = player1[index].GetSuit();
			break;
		case 2:
			suit = east[index].GetSuit();
			break;
		case 3:
			suit = north[index].GetSuit();
			break;
		default:
			suit = -1; // error
			break;
		}
		return suit;
	}

	/**
	 * Same seat numbering; an unknown seat changes nothing.
	 */
	public void setCardPosition(int thisArray, int index, float xPos, float yPos) {
		switch (thisArray) {
		case 0:
			west[index].setPosition(xPos, yPos);
			break;
		case 1:
			player1[index].setPosition(xPos, yPos);
			break;
		case 2:
			east[index].setPosition(xPos, yPos);
			break;
		case 3:
			north[index].setPosition(xPos, yPos);
			break;
		}
	}
	
	/**
	 * This overload ignores thisArray and always sets the tap rect of a player1 card.
	 */
	public void setCardPosition(int thisArray, int index, RectF src) {
		player1[index].setVisibleRectF(src);
	}

	public static void setRound() {
		round++;
	}

	public static int getTrumps() {
		return trumps;
	}

	public void InvalidateScreen() {
		omiView.invalidate();
	}

	/**
	 * Also makes seat round % 4 the leader of the first trick; for example, round 6 gives seat 2,
	 * east.
	 */
	public static void setTrumps(int trumpSuit) {
		trumps = trumpSuit;
		playerWhoWonCurrentHand = (round % 4);
	}

	public static void setLastRoundDraw(boolean islastRoundDraw) {
		lastRoundDraw = islastRoundDraw;
	}

	public static boolean isLastRoundDraw() {
		return lastRoundDraw;
	}

	public static int getRoundWon() {
		return roundWon;
	}

	/**
	 * Adds amount instead of assigning it; decideRoundResult passes 1 or 2.
	 */
	public static void setRoundWon(int amount) {
		roundWon += amount;
	}

	public static int getRoundLoss() {
		return roundLoss;
	}

	public static void setRoundLoss(int amount) {
		roundLoss += amount;
	}

	public static int getRound() {
		return round;
	}

	public static int getHand() {
		return hand;
	}

	public static void setHand() {
		hand++;
	}

	public static void setHandWon() {
		handWon++;
	}

	public static int getHandWon() {
		return handWon;
	}

	public static void setHandLoss() {
		handLoss++;
	}

	/**
	 * Maps a tap to the highest-index player1 card whose rect holds the point, so where rects
	 * overlap the later card wins. A tap outside every card does nothing, and a card that breaks
	 * follow-suit sends omiView.invalidMove.
	 */
	public void playTappedCard(float x, float y, float mWidth) {
		int card = -1;
		for (int i = 0; i < player1.length; i++) {
			if (player1[i].getVisibleRectF().contains(x, y)) {
				card = i;
			}
		}

		if (card != -1) {
			if (isValidMove(card)) {

				// Blocks further taps while the rest of the trick is played; nextMove or setTrump
				// enables them again.
				setPlayer1MoveEnable(false);
				gamelogic(player1[card], mWidth, card);
			} else {
				omiView.invalidMove();
			}
		}
	}

	/**
	 * Puts player1's card in slot 1, lets the seats after player1 finish the trick, then scores
	 * it. count shows how many cards nextMove had already played for the seats ahead of player1.
	 * It may set toggle, post the round-break timer or start the Won or Loss activity.
	 */
	private void gamelogic(Card playedCard, float mWidth, int card) {

		// Copied into the table before the card itself is reset to -1 a few lines below.
		currentDeck[1].setSuit(playedCard.GetSuit());
		currentDeck[1].setValue(playedCard.GetValue());

		// Must run while the card still holds its suit and value, since it looks the card up by
		// them.
		setNotUsedCard(playedCard.GetSuit(), playedCard.GetValue());
		playedCard.setValue(-1);
		playedCard.setSuit(-1);

		// An empty rect never contains a point, so the played card can no longer be tapped.
		RectF empty = new RectF();
		playedCard.setVisibleRectF(empty);

		// If the card to its left is still held, it gets a rect mWidth wide from its own left
		// edge, widening its tap area over the gap.
		if (card > 0) {
			if (this.player1[card - 1].GetValue() != -1) {
				empty.set(this.player1[card - 1].getVisibleRectF().left,
						this.player1[card - 1].getVisibleRectF().top,
						this.player1[card - 1].getVisibleRectF().left + mWidth,
						this.player1[card - 1].getVisibleRectF().bottom);
				this.player1[card - 1].setVisibleRectF(empty);
			}
		}
		// setHand adds one per player1 card. The draw that dealt and settled trumps made hand 1,
		// so the eighth card makes it 9.
		setHand();
		InvalidateScreen();
		omiView.stopCallBack();
		// Play goes by seat number: 0, 1, 2, 3 and back to 0. Leader 0: west already played, east
		// follows and north closes. Leader 1: east, north, then west closes. Leader 2: east, north
		// and west already played, so player1 closes. Leader 3: north and west played, east
		// closes. In every case count ends at 4.
		switch (playerWhoWonCurrentHand) {
		case 0:
			count++;
			movePlayer(2);
			count++;
			InvalidateScreen();
			movePlayerLast(3);
			count++;
			InvalidateScreen();
			break;
		case 1:
			count++;
			InvalidateScreen();
			movePlayer(2);
			count++;
			InvalidateScreen();
			movePlayer(3);
			count++;
			InvalidateScreen();
			movePlayerLast(0);
			count++;
			break;
		case 2:
			count++;
			break;
		case 3:
			count++;
			movePlayerLast(2);
			count++;
			InvalidateScreen();
			break;
		}
		// Lead-suit cards score value + 10, trumps value + 20 and other suits 0; the strictly
		// highest score wins, the earlier seat on ties. Example: a lead card of value 5 scores 15
		// and a trump of value 1 scores 21, so the trump wins.
		if (count == 4) {
			String winnerName = "";
			int currentCardValue = 0;
			int Maximum = 0;
			int playerWon = -2;

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
					playerWon = j;
				}
			}
			// The winner leads the next trick through nextMove.
			playerWhoWonCurrentHand = playerWon;

			switch (playerWhoWonCurrentHand) {
			case 0:
				winnerName = " West";
				break;
			case 1:
				winnerName = " " + Prefs.getPlayerName(this);
				break;
			case 2:
				winnerName = " East";
				break;
			case 3:
				winnerName = " North";
				break;
			}
			// The hint toast only shows when the hints preference is on.
			if(Prefs.getHints(this)){
				Toast toast = Toast.makeText(this, "Hand Won by" + winnerName, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// Seats 1 and 3 count for the player's side, and seats 0 and 2 for the other side.
			if (playerWhoWonCurrentHand == 0 || playerWhoWonCurrentHand == 2) {
				setHandLoss();
			} else if (playerWhoWonCurrentHand == 1
					|| playerWhoWonCurrentHand == 3) {
				setHandWon();
			}
			count = 0;
			// With cards left, it sets toggle and returns, leaving the next trick to whatever
			// reads isToggle.
			if (getHand() < 9) {
				setToggle(true);
				return;
			} else {
				decideRoundResult();
				
				// The game ends when either side reaches 10 round points; otherwise the next round
				// starts through newTimedTask.
				if(getRoundWon()>=10){
					Toast toast = Toast.makeText(this, "Game Over You Won", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					
					Intent won = new Intent(this, Won.class);
					startActivity(won);
				}else if(getRoundLoss()>=10){
					Toast toast = Toast.makeText(this, "Game Over You Loss", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					Intent loss = new Intent(this, Loss.class);
					startActivity(loss);
				}else{
					Toast toast = Toast.makeText(this, "Round " + String.valueOf(round) +" is over", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// Reset so that the timer's first run raises it to 1 and its second run, 2000
					// ms later, calls startNewRound.
					countHandler = 0;
					handler.post(newTimedTask);
				}
			}
		}
	}

	/**
	 * Clears the trick counters and advances round, which also moves the trump choice on to the
	 * next seat. Cards are not redealt here.
	 */
	public void startNewRound() {
		hand = 0;
		handLoss = 0;
		handWon = 0;
		setRound();
		InvalidateScreen();
	}

	/**
	 * Runs while round still holds the finished round's number. A side takes the round with 5 or
	 * more of the 8 tricks; a 4-4 split scores nothing and sets lastRoundDraw. After a draw, the
	 * winner gets 2. Otherwise, when round % 4 is 1 or 3 (player1 or north led the first trick), a
	 * win for the player's side earns 1 and a loss gives the other side 2; in other rounds a win
	 * earns 2 and a loss gives 1. Example: round 3 with handLoss 5 adds 2 to roundLoss.
	 */
	private void decideRoundResult() {
		if (lastRoundDraw) {
			if (handWon > 4) {
				setRoundWon(2);
				lastRoundDraw = false;
			} else if (handLoss > 4) {
				setRoundLoss(2);
				lastRoundDraw = false;
			} else {
				lastRoundDraw = true;
			}
		} else if (((getRound() % 4) == 1) || ((getRound() % 4) == 3)) {
			if (handWon > 4) {
				setRoundWon(1);
				lastRoundDraw = false;
			} else if (handLoss > 4) {
				setRoundLoss(2);
				lastRoundDraw = false;
			} else {
				lastRoundDraw = true;
			}
		} else {
			if (handWon > 4) {
				setRoundWon(2);
				lastRoundDraw = false;
			} else if (handLoss > 4) {
				setRoundLoss(1);
				lastRoundDraw = false;
			} else {
				lastRoundDraw = true;
			}
		}
	}

	/**
	 * Move for the seat that plays fourth. It scores the table as gamelogic does. If its partner
	 * (west with east, player1 with north) is winning, it plays its lowest lead-suit card, or
	 * without one its lowest non-trump, or else its lowest card; otherwise it hands the move to
	 * movePlayer. It writes the card to the seat's table slot, removes it from the unplayed lists
	 * and blanks it in the hand.
	 */
	private void movePlayerLast(int thisPlayer) {
		boolean suit = false;
		int card = -1;
		int currentCardValue = 0;
		int Maximum = 0;
		int minimum = 40;

		int winningSeat = -1;

		switch (thisPlayer) {
		case 0:
			for (int i = 0; i < west.length; i++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == west[i]
						.GetSuit()) {
					suit = true;
				}
			}
			if (!suit) {
				for (int i = 0; i < west.length; i++) {

					if (getTrumps() == west[i].GetSuit()) {
					}
				}

			}

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
					winningSeat = j;
				}
			}
			// winningSeat 2 is east, west's partner.
			if (winningSeat == 2) {

				// Played cards have suit -1 and never match the lead suit, so only held cards are
				// compared.
				if (suit) {
					for (int j = 0; j < west.length; j++) {
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == west[j]
								.GetSuit()) {
							if (minimum > west[j].GetValue()) {
								minimum = west[j].GetValue();
								card = j;
							}
						}
					}
				} else {
					// Trumps are passed over while any other card is held; value > -1 skips played
					// slots.
					boolean nonTrump = false;
					minimum = 40;
					for (int j = 0; j < west.length; j++) {
						if (getTrumps() == west[j].GetSuit()) {
						} else if (west[j].GetValue() > -1) {
							if (minimum > west[j].GetValue()) {
								minimum = west[j].GetValue();
								card = j;
								nonTrump = true;
							}
						}
					}
					// Only trumps are left, so the lowest card of any suit is played.
					minimum = 40;
					if (!nonTrump) {
						for (int j = 0; j < west.length; j++) {
							if (west[j].GetValue() > -1) {
								if (minimum > west[j].GetValue()) {
									minimum = west[j].GetValue();
									card = j;
								}
							}
						}
					}
				}
				currentDeck[0].setSuit(west[card].GetSuit());
				currentDeck[0].setValue(west[card].GetValue());
				setNotUsedCard(west[card].GetSuit(), west[card].GetValue());
				west[card].setSuit(-1);
				west[card].setValue(-1);
			} else {
				movePlayer(0);
			}
			break;
		case 2:
			for (int i = 0; i < east.length; i++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == east[i]
						.GetSuit()) {
					suit = true;
				}
			}
			if (!suit) {
				for (int i = 0; i < east.length; i++) {

					if (getTrumps() == east[i].GetSuit()) {
					}
				}

			}

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
					winningSeat = j;
				}
			}

			// winningSeat 0 is west, east's partner.
			if (winningSeat == 0) {
				if (suit) {
					for (int j = 0; j < east.length; j++) {
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == east[j]
								.GetSuit()) {
							if (minimum > east[j].GetValue()) {
								minimum = east[j].GetValue();
								card = j;
							}
						}
					}
				} else {
					boolean nonTrump = false;
					minimum = 40;
					for (int j = 0; j < east.length; j++) {
						if (getTrumps() == east[j].GetSuit()) {
						} else if (east[j].GetValue() > -1) {
							if (minimum > east[j].GetValue()) {
								minimum = east[j].GetValue();
								card = j;
								nonTrump = true;
							}
						}
					}
					minimum = 40;
					if (!nonTrump) {
						for (int j = 0; j < east.length; j++) {
							if (east[j].GetValue() > -1) {
								if (minimum > east[j].GetValue()) {
									minimum = east[j].GetValue();
									card = j;
								}
							}
						}
					}
				}
				currentDeck[2].setSuit(east[card].GetSuit());
				currentDeck[2].setValue(east[card].GetValue());
				setNotUsedCard(east[card].GetSuit(), east[card].GetValue());
				east[card].setSuit(-1);
				east[card].setValue(-1);
			} else {
				movePlayer(2);
			}

			break;
		case 3:
			for (int i = 0; i < north.length; i++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == north[i]
						.GetSuit()) {
					suit = true;
				}
			}
			if (!suit) {
				for (int i = 0; i < north.length; i++) {

					if (getTrumps() == north[i].GetSuit()) {
					}
				}

			}

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
					winningSeat = j;
				}
			}

			// winningSeat 1 is player1, north's partner.
			if (winningSeat == 1) {
				if (suit) {
					for (int j = 0; j < north.length; j++) {
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == north[j]
								.GetSuit()) {
							if (minimum > north[j].GetValue()) {
								minimum = north[j].GetValue();
								card = j;
							}
						}
					}
				} else {
					boolean nonTrump = false;
					minimum = 40;
					for (int j = 0; j < north.length; j++) {
						if (getTrumps() == north[j].GetSuit()) {
						} else if (north[j].GetValue() > -1) {
							if (minimum > north[j].GetValue()) {
								minimum = north[j].GetValue();
								card = j;
								nonTrump = true;
							}
						}
					}
					minimum = 40;
					if (!nonTrump) {
						for (int j = 0; j < north.length; j++) {
							if (north[j].GetValue() > -1) {
								if (minimum > north[j].GetValue()) {
									minimum = north[j].GetValue();
									card = j;
								}
							}
						}
					}
				}

				currentDeck[3].setSuit(north[card].GetSuit());
				currentDeck[3].setValue(north[card].GetValue());

				setNotUsedCard(north[card].GetSuit(), north[card].GetValue());
				north[card].setSuit(-1);
				north[card].setValue(-1);
			} else {
				movePlayer(3);
			}
			break;
		}

	}

	/**
	 * Move for a following seat, also used by movePlayerLast when the partner is not winning.
	 * Maximum first becomes the best score on the table (lead suit value + 10, trump value + 20).
	 * Holding the lead suit, it plays a card that beats the table, else its lowest card of that
	 * suit. Without the lead suit but with trumps, it plays a trump that beats the table, else its
	 * lowest non-trump, else its lowest card. With neither, it plays its lowest card.
	 */
	private void movePlayer(int thisPlayer) {
		boolean suit = false;
		boolean trump = false;
		int card = -1;
		int currentCardValue = 0;
		int Maximum = 0;
		int minimum = 40;
		switch (thisPlayer) {
		case 0:
			for (int i = 0; i < west.length; i++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == west[i]
						.GetSuit()) {
					suit = true;
				}
			}
			// Trumps are only checked when no lead-suit card is held, the same follow-suit rule
			// isValidMove applies to player1.
			if (!suit) {
				for (int i = 0; i < west.length; i++) {

					if (getTrumps() == west[i].GetSuit()) {
						trump = true;
					}
				}

			}

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
				}
			}

			// Own lead-suit cards score value + 10 as on the table, trumps led or not. Each one that
			// outscores Maximum replaces the choice and raises Maximum. The highest such card is
			// kept when it beats the table.
			if (suit) {
				boolean beatsTable = false;
				for (int j = 0; j < west.length; j++) {
					if (currentDeck[playerWhoWonCurrentHand].GetSuit() == getTrumps()) { // if
																							// currently
																							// Deck
																							// is
																							// trump
																							// right
																							// now
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == west[j]
								.GetSuit()) {
							if (Maximum < west[j].GetValue() + 10) {
								Maximum = west[j].GetValue() + 10;
								card = j;
								beatsTable = true;
							}
						}
					} else {
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == west[j]
								.GetSuit()) { // if
												// currentdeck
												// is
												// not
												// triump
												// Right
												// now
							if (Maximum < west[j].GetValue() + 10) {
								Maximum = west[j].GetValue() + 10;
								card = j;
								beatsTable = true;
							}
						}
					}
				}
				// No lead-suit card beats the table, for instance because a trump is already on
				// it, so the lowest card of that suit is given up.
				if (!beatsTable) {
					for (int j = 0; j < west.length; j++) {
						if (west[j].GetSuit() > -1) {
							if (currentDeck[playerWhoWonCurrentHand].GetSuit() == west[j]
									.GetSuit()) {
								if (minimum > west[j].GetValue() + 10) {
									minimum = west[j].GetValue() + 10;
									card = j;
								}
							}
						}
					}
				}
			} else if (trump) {// current Deck is not Trump , but i have ...
				// beatValue is recomputed after Maximum changes, so it drops to 0 after the first
				// pick. The first trump in hand order that outscores the table is the one played.
				int beatValue = 50;
				boolean HaveHighValueTrump = false;
				for (int j = 0; j < west.length; j++) {
					if (getTrumps() == west[j].GetSuit()) {
						if (Maximum < west[j].GetValue() + 20) {
							if ((west[j].GetValue() + 20 - Maximum) < beatValue) {
								Maximum = west[j].GetValue() + 20;
								card = j;
								beatValue = west[j].GetValue() + 20 - Maximum;
								HaveHighValueTrump = true;
							}
						}
					}
				}
				// No trump can win, so the seat keeps its trumps and throws its lowest other card,
				// falling back to its lowest card if only trumps are held.
				if (!HaveHighValueTrump) {
					minimum = 40;
					boolean nonTrumpFound = false;
					for (int j = 0; j < west.length; j++) {
						if (west[j].GetSuit() > -1 && west[j].GetSuit() != getTrumps()) {
							if (minimum > west[j].GetValue()) {
								minimum = west[j].GetValue();
								card = j;
								nonTrumpFound = true;
							}
						}
					}
					if (!nonTrumpFound) {
						for (int j = 0; j < west.length; j++) {
							if (west[j].GetSuit() > -1) {
								if (minimum > west[j].GetValue()){
									minimum = west[j].GetValue();
									card = j;
								}
							}
						}
					}
				}
			} else { // no suit, no trump
				// Lowest card of any suit; played slots are skipped by suit > -1.
				minimum = 40;
				for (int j = 0; j < west.length; j++) {
					if (west[j].GetSuit() > -1) {
						if (minimum > west[j].GetValue()) {
							minimum = west[j].GetValue();
							card = j;
						}
					}
				}

			}
			// The seat needs at least one card in hand; with none, card stays -1 and the index
			// throws.
			currentDeck[0].setSuit(west[card].GetSuit());
			currentDeck[0].setValue(west[card].GetValue());
			setNotUsedCard(west[card].GetSuit(), west[card].GetValue());
			west[card].setSuit(-1);
			west[card].setValue(-1);
			break;
		case 2:
			for (int i = 0; i < east.length; i++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == east[i]
						.GetSuit()) {
					suit = true;
				}
			}
			if (!suit) {
				for (int i = 0; i < east.length; i++) {

					if (getTrumps() == east[i].GetSuit()) {
						trump = true;
					}
				}

			}

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
				}
			}

			// East follows the same choice order as west.
			if (suit) {
				boolean beatsTable = false;
				for (int j = 0; j < east.length; j++) {
					if (currentDeck[playerWhoWonCurrentHand].GetSuit() == getTrumps()) { // if
																							// currently
																							// Deck
																							// is
																							// trump
																							// right
																							// now
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == east[j]
								.GetSuit()) {
							if (Maximum < east[j].GetValue() + 10) {
								Maximum = east[j].GetValue() + 10;
								card = j;
								beatsTable = true;
							}
						}
					} else {
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == east[j]
								.GetSuit()) { // if
												// currentdeck
												// is
												// not
												// triump
												// Right
												// now
							if (Maximum < east[j].GetValue() + 10) {
								Maximum = east[j].GetValue() + 10;
								card = j;
								beatsTable = true;
							}
						}
					}
				}
				if (!beatsTable) {
					for (int j = 0; j < east.length; j++) {
						if (east[j].GetSuit() > -1) {
							if (currentDeck[playerWhoWonCurrentHand].GetSuit() == east[j]
									.GetSuit()) {
								if (minimum > east[j].GetValue() + 10) {
									minimum = east[j].GetValue() + 10;
									card = j;
								}
							}
						}
					}
				}
			} else if (trump) {// current Deck is not Trump , but i have ...
				int beatValue = 50;
				boolean HaveHighValueTrump = false;
				for (int j = 0; j < east.length; j++) {
					if (getTrumps() == east[j].GetSuit()) {
						if (Maximum < east[j].GetValue() + 20) {
							if ((east[j].GetValue() + 20 - Maximum) < beatValue) {
								Maximum = east[j].GetValue() + 20;
								card = j;
								beatValue = east[j].GetValue() + 20 - Maximum;
								HaveHighValueTrump = true;
							}
						}
					}
				}
				if (!HaveHighValueTrump) {
					minimum = 40;
					boolean nonTrumpFound = false;
					for (int j = 0; j < east.length; j++) {
						if (east[j].GetSuit() > -1 && east[j].GetSuit() != getTrumps()) {
							if (minimum > east[j].GetValue()) {
								minimum = east[j].GetValue();
								card = j;
								nonTrumpFound = true;
							}
						}
					}
					minimum = 40;
					if (!nonTrumpFound) {
						for (int j = 0; j < east.length; j++) {
							if (east[j].GetSuit() > -1) {
								if (minimum > east[j].GetValue()) {
									minimum = east[j].GetValue();
									card = j;
								}
							}
						}
					}
				}
			} else { // no suit, no trump
				minimum = 40;
				for (int j = 0; j < east.length; j++) {
					if (east[j].GetSuit() > -1) {
						if (minimum > east[j].GetValue()) {
							minimum = east[j].GetValue();
							card = j;
						}
					}
				}

			}
			currentDeck[2].setSuit(east[card].GetSuit());
			currentDeck[2].setValue(east[card].GetValue());
			setNotUsedCard(east[card].GetSuit(), east[card].GetValue());
			east[card].setSuit(-1);
			east[card].setValue(-1);
			break;
		case 3:
			for (int i = 0; i < north.length; i++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == north[i]
						.GetSuit()) {
					suit = true;
				}
			}
			if (!suit) {
				for (int i = 0; i < north.length; i++) {

					if (getTrumps() == north[i].GetSuit()) {
						trump = true;
					}
				}

			}

			for (int j = 0; j < currentDeck.length; j++) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == currentDeck[j]
						.GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 10;
				} else if (getTrumps() == currentDeck[j].GetSuit()) {
					currentCardValue = currentDeck[j].GetValue() + 20;
				} else {
					currentCardValue = 0;
				}
				if (Maximum < currentCardValue) {
					Maximum = currentCardValue;
				}
			}

			// North follows the same choice order as west.
			if (suit) {
				boolean beatsTable = false;
				for (int j = 0; j < north.length; j++) {
					if (currentDeck[playerWhoWonCurrentHand].GetSuit() == getTrumps()) { // if
																							// currently
																							// Deck
																							// is
																							// trump
																							// right
																							// now
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == north[j]
								.GetSuit()) {
							if (Maximum < north[j].GetValue() + 10) {
								Maximum = north[j].GetValue() + 10;
								card = j;
								beatsTable = true;
							}
						}
					} else {
						if (currentDeck[playerWhoWonCurrentHand].GetSuit() == north[j]
								.GetSuit()) { // if
												// currentdeck
												// is
												// not
												// triump
												// Right
												// now
							if (Maximum < north[j].GetValue() + 10) {
								Maximum = north[j].GetValue() + 10;
								card = j;
								beatsTable = true;
							}
						}
					}
				}
				if (!beatsTable) {
					for (int j = 0; j < north.length; j++) {
						if (north[j].GetSuit() > -1) {
							if (currentDeck[playerWhoWonCurrentHand].GetSuit() == north[j]
									.GetSuit()) {
								if (minimum > north[j].GetValue() + 10) {
									minimum = north[j].GetValue() + 10;
									card = j;
								}
							}
						}
					}
				}
			} else if (trump) { // current Deck is not Trump , but i have ...
				int beatValue = 50;
				boolean HaveHighValueTrump = false;
				for (int j = 0; j < north.length; j++) {
					if (getTrumps() == north[j].GetSuit()) {
						if (Maximum < north[j].GetValue() + 20) {
							if ((north[j].GetValue() + 20 - Maximum) < beatValue) {
								Maximum = north[j].GetValue() + 20;
								card = j;
								beatValue = north[j].GetValue() + 20 - Maximum;
								HaveHighValueTrump = true;
							}
						}
					}
				}
				if (!HaveHighValueTrump) {
					minimum = 40;
					boolean nonTrumpFound = false;
					for (int j = 0; j < north.length; j++) {
						if (north[j].GetSuit() > -1 && north[j].GetSuit() != getTrumps()) {
							if (minimum > north[j].GetValue()) {
								minimum = north[j].GetValue();
								card = j;
								nonTrumpFound = true;
							}
						}
					}
					if (!nonTrumpFound) {
						for (int j = 0; j < north.length; j++) {
							if (north[j].GetSuit() > -1) {
								if (minimum > north[j].GetValue()) {
									minimum = north[j].GetValue();
									card = j;
								}
							}
						}
					}
				}
			} else { // no suit, no trump
				minimum = 40;
				for (int j = 0; j < north.length; j++) {
					if (north[j].GetSuit() > -1) {
						if (minimum > north[j].GetValue()) {
							minimum = north[j].GetValue();
							card = j;
						}
					}
				}

			}
			currentDeck[3].setSuit(north[card].GetSuit());
			currentDeck[3].setValue(north[card].GetValue());
			setNotUsedCard(north[card].GetSuit(), north[card].GetValue());
			north[card].setSuit(-1);
			north[card].setValue(-1);
			break;

		}
	}

	public static int getHandLoss() {
		return handLoss;
	}

	/**
	 * Value on the table for seat i (0-3). It is -1 for any other i, and also for a seat that has
	 * not played.
	 */
	public int getCardDeckValue(int i) {
		switch (i) {
		case 0:
			return currentDeck[0].GetValue();
		case 1:
			return currentDeck[1].GetValue();
		case 2:
			return currentDeck[2].GetValue();
		case 3:
			return currentDeck[3].GetValue();
		}
		return -1;
	}

	/**
	 * Suit on the table for seat i, with the same -1 cases as getCardDeckValue.
	 */
	public int getCardDeckSuit(int i) {
		switch (i) {
		case 0:
			return currentDeck[0].GetSuit();
		case 1:
			return currentDeck[1].GetSuit();
		case 2:
			return currentDeck[2].GetSuit();
		case 3:
			return currentDeck[3].GetSuit();
		}
		return -1;
	}

	/**
	 * Lead for a computer seat. It leads a card equal in value to the highest unplayed card of its
	 * suit (heart[0] and the like) when that suit has the most unplayed cards left. Diamonds win
	 * ties because they test >= while the other suits test >. With several matches, the last in
	 * hand order is led. Otherwise it leads its lowest non-trump, or its lowest card if only
	 * trumps remain. Example: clubs 5, diamonds 5, spades 3, hearts 4 let only diamond[0] qualify.
	 */
	private void movePlayerFirstCard(int thisPlayer) {
		int maximumCard = -1;
		boolean havecard = false;
		boolean notUseTrump = false;
		int minimum = 40;
		switch (thisPlayer) {
		case 0:
			for (int j = 0; j < west.length; j++) {
				switch (west[j].GetSuit()) {
				case 3:
					if (((hearts - clubs) > 0)
							&& ((hearts - spades) > 0)
							&& ((hearts - diamonds) > 0)
							&& (heart[0].GetValue() == west[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 0:
					if (((clubs - diamonds) > 0) && ((clubs - spades) > 0)
							&& ((clubs - hearts) > 0)
							&& (club[0].GetValue() == west[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 2:
					if (((spades - clubs) > 0) && ((spades - hearts) > 0)
							&& ((spades - diamonds) > 0)
							&& (spade[0].GetValue() == west[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 1:
					if (((diamonds - clubs) >= 0) && ((diamonds - hearts) >= 0)
							&& ((diamonds - spades) >= 0)
							&& (diamond[0].GetValue() == west[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
				}
			}
			// No suit qualified, so the seat falls back to its lowest non-trump card, skipping
			// played slots.
			if (!havecard) {
				for (int j = 0; j < west.length; j++) {
					if (west[j].GetSuit() > -1) {
						if (getTrumps() == west[j].GetSuit()) {

						} else if (minimum > west[j].GetValue()) {
							minimum = west[j].GetValue();
							maximumCard = j;
							notUseTrump = true;
						}
					}
				}
				minimum = 40;
				if (!notUseTrump) {
					for (int j = 0; j < west.length; j++) {
						if (west[j].GetSuit() > -1) {
							if (minimum > west[j].GetValue()) {
								minimum = west[j].GetValue();
								maximumCard = j;
							}
						}
					}
				}
			}
			// maximumCard stays -1 only if the seat holds no card, and then this index throws.
			currentDeck[0].setSuit(west[maximumCard].GetSuit());
			currentDeck[0].setValue(west[maximumCard].GetValue());
			setNotUsedCard(west[maximumCard].GetSuit(), west[maximumCard]
					.GetValue());
			west[maximumCard].setSuit(-1);
			west[maximumCard].setValue(-1);
			break;
		case 2:
			for (int j = 0; j < east.length; j++) {
				switch (east[j].GetSuit()) {
				case 3:
					if (((hearts - clubs) > 0)
							&& ((hearts - spades) > 0)
							&& ((hearts - diamonds) > 0)
							&& (heart[0].GetValue() == east[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 0:
					if (((clubs - diamonds) > 0) && ((clubs - spades) > 0)
							&& ((clubs - hearts) > 0)
							&& (club[0].GetValue() == east[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 2:
					if (((spades - clubs) > 0) && ((spades - hearts) > 0)
							&& ((spades - diamonds) > 0)
							&& (spade[0].GetValue() == east[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 1:
					if (((diamonds - clubs) >= 0) && ((diamonds - hearts) >= 0)
							&& ((diamonds - spades) >= 0)
							&& (diamond[0].GetValue() == east[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
				}
			}
			if (!havecard) {
				for (int j = 0; j < east.length; j++) {
					if (east[j].GetSuit() > -1) {
						if (getTrumps() == east[j].GetSuit()) {

						} else if (minimum > east[j].GetValue()) {
							minimum = east[j].GetValue();
							maximumCard = j;
							notUseTrump = true;
						}
					}
				}
				minimum = 40;
				if (!notUseTrump) {
					for (int j = 0; j < east.length; j++) {
						if (east[j].GetSuit() > -1) {
							if (minimum > east[j].GetValue()) {
								minimum = east[j].GetValue();
								maximumCard = j;
							}
						}
					}
				}
			}
			currentDeck[2].setSuit(east[maximumCard].GetSuit());
			currentDeck[2].setValue(east[maximumCard].GetValue());
			setNotUsedCard(east[maximumCard].GetSuit(), east[maximumCard]
					.GetValue());
			east[maximumCard].setSuit(-1);
			east[maximumCard].setValue(-1);
			break;
		case 3:
			for (int j = 0; j < north.length; j++) {
				switch (north[j].GetSuit()) {
				case 3:
					if (((hearts - clubs) > 0)
							&& ((hearts - spades) > 0)
							&& ((hearts - diamonds) > 0)
							&& (heart[0].GetValue() == north[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 0:
					if (((clubs - diamonds) > 0) && ((clubs - spades) > 0)
							&& ((clubs - hearts) > 0)
							&& (club[0].GetValue() == north[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 2:
					if (((spades - clubs) > 0) && ((spades - hearts) > 0)
							&& ((spades - diamonds) > 0)
							&& (spade[0].GetValue() == north[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
					break;
				case 1:
					if (((diamonds - clubs) >= 0) && ((diamonds - hearts) >= 0)
							&& ((diamonds - spades) >= 0)
							&& (diamond[0].GetValue() == north[j].GetValue())) {
						maximumCard = j;
						havecard = true;
					}
				}
			}
			if (!havecard) {
				for (int j = 0; j < north.length; j++) {
					if (north[j].GetSuit() > -1) {
						if (getTrumps() == north[j].GetSuit()) {

						} else if (minimum > north[j].GetValue()) {
							minimum = north[j].GetValue();
							maximumCard = j;
							notUseTrump = true;
						}
					}
				}
				minimum = 40;
				if (!notUseTrump) {
					for (int j = 0; j < north.length; j++) {
						if (north[j].GetSuit() > -1) {
							if (minimum > north[j].GetValue()) {
								minimum = north[j].GetValue();
								maximumCard = j;
							}
						}
					}
				}
			}
			currentDeck[3].setSuit(north[maximumCard].GetSuit());
			currentDeck[3].setValue(north[maximumCard].GetValue());
			setNotUsedCard(north[maximumCard].GetSuit(), north[maximumCard]
					.GetValue());
			north[maximumCard].setSuit(-1);
			north[maximumCard].setValue(-1);
			break;
		}
	}

	// Sorting one suit falls through to the following suits, ending with clubs,
	// since swapDescending also swaps the arrays of those suits.
	public void sortPlayerDescending(int suit) {
		switch (suit) {
		case 1:
			// Selection sort, highest value first; played entries at -1 end up last.
			for (int i = 0; i < diamond.length - 1; i++) {
				int index = i;
				for (int j = i + 1; j < diamond.length; j++) {
					if ((diamond[j].GetValue()) > (diamond[index].GetValue())) {
						index = j;
					}
				}
				swapDescending(i, index, 1);
			}
		case 2:
			for (int i = 0; i < spade.length - 1; i++) {
				int index = i;
				for (int j = i + 1; j < spade.length; j++) {
					if ((spade[j].GetValue()) > (spade[index].GetValue())) {
						index = j;
					}
				}
				swapDescending(i, index, 2);
			}
		case 3:
			for (int i = 0; i < heart.length - 1; i++) {
				int index = i;
				for (int j = i + 1; j < heart.length; j++) {
					if ((heart[j].GetValue()) > (heart[index].GetValue())) {
						index = j;
					}
				}
				swapDescending(i, index, 3);
			}
		case 0:
			for (int i = 0; i < club.length - 1; i++) {
				int index = i;
				for (int j = i + 1; j < club.length; j++) {
					if ((club[j].GetValue()) > (club[index].GetValue())) {
						index = j;
					}
				}
				swapDescending(i, index, 0);
			}
			break;
		}

	}

	/**
	 * Suit 0 swaps only club. Each earlier case also swaps the same two indices in every array
	 * after it; for suit 1 that is diamond, spade, heart and club.
	 */
	public void swapDescending(int first, int second, int suit) {

		switch (suit) {
		case 1:
			Card temp1 = diamond[first];
			diamond[first] = diamond[second];
			diamond[second] = temp1;
		case 2:
			Card temp2 = spade[first];
			spade[first] = spade[second];
			spade[second] = temp2;
		case 3:
			Card temp3 = heart[first];
			heart[first] = heart[second];
			heart[second] = temp3;
		case 0:
			Card temp = club[first];
			club[first] = club[second];
			club[second] = temp;
			break;
		}
	}

	/**
	 * Removes a played card from its suit's unplayed list. It finds the entry with that value (the
	 * last one if several match), marks it -1, lowers the count and re-sorts so that index 0 is
	 * again the highest card left. The card must still be listed, or placeholder stays -1 and the
	 * index throws. A suit outside 0-3 changes nothing.
	 */
	public void setNotUsedCard(int suit, int value) {
		int placeholder = -1;
		switch (suit) {
		case 0:
			for (int i = 0; i < club.length; i++) {
				if (club[i].GetValue() == value) {
					placeholder = i;
				}
			}
			club[placeholder].setValue(-1);
			club[placeholder].setSuit(-1);
			clubs--;
			sortPlayerDescending(0);
			break;
		case 1:
			for (int i = 0; i < diamond.length; i++) {
				if (diamond[i].GetValue() == value) {
					placeholder = i;
				}
			}
			diamond[placeholder].setValue(-1);
			diamond[placeholder].setSuit(-1);
			diamonds--;
			sortPlayerDescending(1);
			break;
		case 2:
			for (int i = 0; i < spade.length; i++) {
				if (spade[i].GetValue() == value) {
					placeholder = i;
				}
			}
			spade[placeholder].setValue(-1);
			spade[placeholder].setSuit(-1);
			spades--;
			sortPlayerDescending(2);
			break;
		case 3:
			for (int i = 0; i < heart.length; i++) {
				if (heart[i].GetValue() == value) {
					placeholder = i;
				}
			}
			heart[placeholder].setValue(-1);
			heart[placeholder].setSuit(-1);
			hearts--;
			sortPlayerDescending(3);
			break;
		}
	}

	public static void setToggle(boolean toggle) {
		OmiGame.toggle = toggle;
	}

	public static boolean isToggle() {
		return toggle;
	}

	/**
	 * Starts a trick led by playerWhoWonCurrentHand. It clears the table, then plays each computer
	 * seat that comes before player1 in seat order, adding one to count per card for gamelogic.
	 * Leader 1 plays nothing here. It ends by handing the turn to player1.
	 */
	public void nextMove() {
		for (int i = 0; i < currentDeck.length; i++) {
			currentDeck[i].setSuit(-1);
			currentDeck[i].setValue(-1);
		}
		switch (playerWhoWonCurrentHand) {
		case 0:
			movePlayerFirstCard(0);
			count++;
			InvalidateScreen();
			break;
		case 2:
			movePlayerFirstCard(2);
			count++;
			InvalidateScreen();
			movePlayer(3);
			count++;
			InvalidateScreen();
			movePlayer(0);
			count++;
			InvalidateScreen();
			break;
		case 3:
			movePlayerFirstCard(3);
			count++;
			InvalidateScreen();
			movePlayer(0);
			count++;
			InvalidateScreen();
		}
		setToggle(false);
		setPlayer1MoveEnable(true);
	}

	/**
	 * Follow-suit check for player1. Any card is valid when player1 leads. Otherwise a lead-suit
	 * card is required while one is held, and any card is allowed when none is. Played cards have
	 * suit -1, so they never match a real lead suit.
	 */
	public boolean isValidMove(int card) {
		boolean hasLeadSuit = false;
		boolean validSuit = false;
		for (int k = 0; k < player1.length; k++) {
			if (currentDeck[playerWhoWonCurrentHand].GetSuit() == player1[k]
					.GetSuit()) {
				hasLeadSuit = true;
			}
		}

		switch (playerWhoWonCurrentHand) {
		case 0:
			if (hasLeadSuit) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == player1[card]
						.GetSuit()) {
					
				}
			}
			break;
		case 1:
			return true;
		case 2:
			if (hasLeadSuit) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == player1[card]
						.GetSuit()) {
					
				}
			}
			break;
		case 3:
			if (hasLeadSuit) {
				if (currentDeck[playerWhoWonCurrentHand].GetSuit() == player1[card]
						.GetSuit()) {
					
				}
			}
			break;
		default:
			return validSuit;
		}
		if (hasLeadSuit) {
			if (currentDeck[playerWhoWonCurrentHand].GetSuit() == player1[card]
					.GetSuit()) {
				validSuit = true;
			} else {
				validSuit = false;
			}
		} else {
			validSuit = true;
		}

		return validSuit;
	}

	public static void setPlayer1MoveEnable(boolean player1MoveEnable) {
		OmiGame.player1MoveEnable = player1MoveEnable;
	}

	public static boolean isPlayer1MoveEnable() {
		return player1MoveEnable;
	}

	/**
	 * Reopens the database and reloads the saved game only after onPause has set isInterrupted.
	 * The first resume after onCreate skips this.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isInterrupted) {
			OmiSQLiteOpenHelper dbHelper = new OmiSQLiteOpenHelper(this);
			database = dbHelper.getWritableDatabase();

			// Rebuilds every card array and counter from the save that onPause wrote, then a fresh
			// view replaces the one onPause dropped.
			startNewGameInterview(DIFFICULTY_CONTINUE);

			omiView = new OmiView(this);
			
			setContentView(omiView);
			// onPause removed the round timer; a round that ended and has not been followed by
			// the next one gets it back.
			if (getHand() > 8 && countHandler < 2) {
				handler.post(newTimedTask);
			}
		}
	}
}
