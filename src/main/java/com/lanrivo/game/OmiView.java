/*
 * Draws a four-seat card table and also drives part of the game. The table has a background, seat
 * labels, each seat's eight cards (face up only for the bottom seat), the cards played to the
 * centre, the trump suit, and a chips-and-hands scoreboard. onSizeChanged turns the view size into
 * layout units, and onDraw uses them with state read from the hosting OmiGame activity. On hand 0,
 * onDraw also deals, sets trump and advances the hand, and while toggle is on it posts timedTask,
 * which calls nextMove through the shared static counterView. releaseResource recycles the bitmaps
 * and sets a flag, so the next onDraw reloads them through reloadImages before drawing.
 */
package com.lanrivo.game;

import static com.lanrivo.game.OmiGame.counterView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * The constructor casts its Context to OmiGame, so only that activity can host this view. All
 * bitmaps are decoded once and reused on every frame.
 */
public class OmiView extends View {

	/**
	 * The hosting activity, used both to read card, hand and round state and to trigger dealing,
	 * trump choice and computer moves.
	 */
	private final OmiGame game;
	private static final int ID = 42;
	private final String playername;
	/**
	 * One destination rectangle shared by every drawBitmap call in this class. Each draw sets it
	 * just before use, so no step may rely on what an earlier draw left in it.
	 */
	private final RectF oDstRect = new RectF();
	/**
	 * The tap area of one bottom-seat card, filled in onDraw and passed to game.setCardPosition.
	 */
	private final RectF oVsbRect = new RectF();

	private float width; // 1/48 of the view width
	private float height; // 1/16 of the view height
	private float cardWidth;
	private float cardHeight;
	private int gridwidth;
	private float startingPointheight;
	private float cardStartingPoint;
	private float cardStartingPointVertical;

	/**
	 * Anti-aliased paint for card, icon and chip bitmaps. onDraw rebuilds it before any card is
	 * drawn, and the draw helpers read this field instead of taking a paint argument.
	 */
	private Paint bitmapPaint;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so timedTask
	 * runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Read once in the constructor: "1" stretches the Table bitmap over the view, "2" fills it
	 * with a colour, and any other value draws nothing beneath the cards.
	 */
	private final String backgroundSelected;
	/**
	 * Read once: "1", "2" and "3" each pick a card-back drawable, both here and in reloadImages.
	 */
	private final String cardbackSelected;
	/**
	 * Indexes 0 to 7 hold seven through ace, and the draw code indexes these packs with value -
	 * Card.SEVEN.
	 */
	private Bitmap[] oSpadesPack;
	private Bitmap[] oClubsPack;
	private Bitmap[] oHeartsPack;
	private Bitmap[] oDiamondsPack;

	/**
	 * Set by releaseResource and cleared at the end of reloadImages, which onDraw runs while it is
	 * set.
	 */
	private boolean isReCycledImage;
	private Bitmap cardBack;
	private Bitmap spade;
	private Bitmap club;
	private Bitmap diamond;
	private Bitmap heart;
	private Bitmap yellowOrb;
	private Bitmap redChip;
	private Bitmap blueChip;
	private Bitmap Table;

	/**
	 * Posted from onDraw while OmiGame.isToggle() is true. The pair of runs it needs spaces a
	 * computer move at least 2500 ms after the post.
	 */
	private Runnable timedTask = new Runnable() {

		@Override
		public void run() {
			// counterView is OmiGame's, saved with the game. It returns to 0 in stopCallBack (and
			// newGame), so nextMove fires once per reset, on the second run of the task.
			counterView++;
			if (counterView == 2) {

				// Not reposted on this branch, so the task stays idle until something posts it
				// again.
				game.nextMove();
			} else {
				// The task reposts itself 2500 ms later until nextMove has run; stopCallBack or
				// stopHandler ends it sooner.
				handler.postDelayed(timedTask, 2500L);
			}
		}
	};

	/**
	 * Decodes 32 card faces, one card back, four suit icons, the orb, two chips and the table
	 * image.
	 */
	public OmiView(Context context) {
		super(context);
		// Throws ClassCastException if the view is built from any other Context.
		this.game = (OmiGame) context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setId(ID);
		// The player name and both style preferences are read only here, so a change reaches only
		// a newly built view.
		playername = Prefs.getPlayerName(this.game);
		backgroundSelected = Prefs.getBackgroundSelected(this.game);
		cardbackSelected = Prefs.getSelectedCardBack(this.game);
		oSpadesPack = new Bitmap[8];
		oClubsPack = new Bitmap[8];
		oHeartsPack = new Bitmap[8];
		oDiamondsPack = new Bitmap[8];
		// False because every bitmap was decoded just above.
		isReCycledImage = false;
		oSpadesPack[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.seven_spade);
		oSpadesPack[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.eight_spade);
		oSpadesPack[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.nine_spade);
		oSpadesPack[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ten_spade);
		oSpadesPack[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.jack_spade);
		oSpadesPack[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.queen_spade);
		oSpadesPack[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.king_spade);
		oSpadesPack[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ace_spade);

		oClubsPack[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.seven_club);
		oClubsPack[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.eight_club);
		oClubsPack[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.nine_club);
		oClubsPack[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ten_club);
		oClubsPack[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.jack_club);
		oClubsPack[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.queen_club);
		oClubsPack[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.king_club);
		oClubsPack[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ace_club);

		oDiamondsPack[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.seven_diamond);
		oDiamondsPack[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.eight_diamond);
		oDiamondsPack[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.nine_diamond);
		oDiamondsPack[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ten_diamond);
		oDiamondsPack[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.jack_diamond);
		oDiamondsPack[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.queen_diamond);
		oDiamondsPack[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.king_diamond);
		oDiamondsPack[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ace_diamond);

		oHeartsPack[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.seven_heart);
		oHeartsPack[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.eight_heart);
		oHeartsPack[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.nine_heart);
		oHeartsPack[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ten_heart);
		oHeartsPack[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.jack_heart);
		oHeartsPack[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.queen_heart);
		oHeartsPack[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.king_heart);
		oHeartsPack[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ace_heart);

		// These three cases must stay in step with the matching block in reloadImages, or a reload
		// would switch the card back.
		if (cardbackSelected.equals("1")) {
			cardBack = BitmapFactory.decodeResource(getResources(),
					R.drawable.deckclassic);

		} else if (cardbackSelected.equals("2")) {
			cardBack = BitmapFactory.decodeResource(getResources(),
					R.drawable.back3);

		} else if (cardbackSelected.equals("3")) {
			cardBack = BitmapFactory.decodeResource(getResources(),
					R.drawable.back5);

		}

		// Suit icons used only by showTrumps to show the trump suit.
		spade = BitmapFactory.decodeResource(getResources(), R.drawable.spade_t);
		club = BitmapFactory.decodeResource(getResources(), R.drawable.clubs_t);
		diamond = BitmapFactory.decodeResource(getResources(),
				R.drawable.diamond_t);
		heart = BitmapFactory.decodeResource(getResources(), R.drawable.heart_t);
		yellowOrb = BitmapFactory.decodeResource(getResources(),
				R.drawable.yellow_orb);
		redChip = BitmapFactory
				.decodeResource(getResources(), R.drawable.redchip);
		blueChip = BitmapFactory.decodeResource(getResources(),
				R.drawable.bluechip);
		Table = BitmapFactory.decodeResource(getResources(),
				R.drawable.background2);

	}

	/**
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Worked example for a 480 x 800 view: width = 10, height = 50, cardWidth = 75, cardHeight
		// = 100, gridwidth = 160, startingPointheight = 10, cardStartingPoint = 48,
		// cardStartingPointVertical = 25.
		width = w / 48f;
		height = h / 16f;
		// A card (w/6.4, 75 px in the example) is wider than the step between cards (w/10, 48 px),
		// so row cards overlap. In the same way, columns overlap because h/8 is taller than the
		// h/32 step.
		cardWidth = w / 6.4f;
		cardHeight = height * 2;
		gridwidth = w / 3;
		// Also used as the text unit: every text paint in this view uses twice this value, h/40,
		// as its size.
		startingPointheight = h / 80f;
		cardStartingPoint = w / 10f;
		cardStartingPointVertical = h / 32f;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Reload must come before any drawBitmap, because Canvas throws when given a recycled
		// bitmap.
		if (isReCycledImage) {
			reloadImages();
		}
		/*
		 * Draws Table Background
		 */

		if (backgroundSelected.equals("1")) {
			oDstRect.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(Table, null, oDstRect, null);
		} else if (backgroundSelected.equals("2")) {
			Paint background = new Paint();
			background.setColor(getResources().getColor(R.color.deck_background));
			canvas.drawRect(0, 0, getWidth(), getHeight(), background);
		}

		// Seat labels sit 1.5 * startingPointheight above the top edge of each seat's cards: North
		// above row 3, the player above row 13, West above the left column at row 6, and East
		// above the right column at x = width * 37.
		Paint paint = new Paint();
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);
		paint.setTextSize(startingPointheight * 2);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		canvas.drawText("North", width * 3, (height * 3)
				- (startingPointheight * 1.5f), paint);
		canvas.drawText(playername, width * 3, (height * 13)
				- (startingPointheight * 1.5f), paint);
		canvas.drawText("West", width * 3, (height * 6)
				- (startingPointheight * 1.5f), paint);
		canvas.drawText("East", width * 37, (height * 6)
				- (startingPointheight * 1.5f), paint);

		// A yellow orb marks the seat that won the current hand, just left of that seat's label.
		// Its rectangle is 2.5 * width on both sides, so it stays square. Any value outside 0 to 3
		// draws no orb.
		switch (OmiGame.playerWhoWonCurrentHand) {
		case 0:

			oDstRect.set(width * 0.2f, height * 5.28f, width * 0.2f + width * 2.5f,
					height * 5.28f + width * 2.5f);

			canvas.drawBitmap(yellowOrb, null, oDstRect, null);
			break;
		case 1:

			oDstRect.set(width * 0.2f, height * 12.28f, width * 0.2f + width * 2.5f,
					height * 12.28f + width * 2.5f);

			canvas.drawBitmap(yellowOrb, null, oDstRect, null);
			break;
		case 2:

			oDstRect.set(width * 34.2f, height * 5.28f,
					width * 34.2f + width * 2.5f, height * 5.28f + width * 2.5f);

			canvas.drawBitmap(yellowOrb, null, oDstRect, null);
			break;
		case 3:

			oDstRect.set(width * 0.2f, height * 2.28f, width * 0.2f + width * 2.5f,
					height * 2.28f + width * 2.5f);

			canvas.drawBitmap(yellowOrb, null, oDstRect, null);
			break;
		}

		/*
		 * Draw Cards Of all Players
		 */
		if (game.getHand() != -2) {
			bitmapPaint = new Paint();
			bitmapPaint.setAntiAlias(true);
			// Hand 0 means a fresh deal. The deck is built, shuffled and dealt in this draw,
			// before any card is read.
			if (game.getHand() == 0) {
				game.InitializeDeck();
				game.ShuffleDeck();
				game.DealCard();

			}
			int i;
			// Other players' cards are drawn face down
			for (i = 0; i < 8; i++) {
				drawCard(3, game.getCardSuit(3, i), game.getCardValue(3, i),
						true, i, canvas);
			}
			for (i = 0; i < 8; i++) {
				drawCard(0, game.getCardSuit(0, i), game.getCardValue(0, i),
						true, i, canvas);
			}
			for (i = 0; i < 8; i++) {
				drawCard(2, game.getCardSuit(2, i), game.getCardValue(2, i),
						true, i, canvas);
			}
			// When round % 4 is 1 (the round showTrumps shows under the player's own name), only
			// the first four bottom cards show face up while trump is chosen. These cards are
			// drawn before sortPlayer1, so this frame shows the dealt order.
			if ((game.getRound() % 4) == 1 && game.getHand() == 0) {

				for (i = 0; i < 4; i++) {
					drawCard(1, game.getCardSuit(1, i), game.getCardValue(1, i),
							false, i, canvas);
				}
				for (i = 4; i < 8; i++) {
					drawCard(1, game.getCardSuit(1, i), game.getCardValue(1, i),
							true, i, canvas);
				}
				// These calls run on every draw that passes the test above, so the deal-time steps
				// rely on getHand() no longer being 0 afterwards.
				game.setTrump();
				game.setHand();
				game.sortPlayer1();
			}

			/*
			 * Draws player one's hand
			 */
			else {
				// A slot whose value is 0 or less is skipped. Positions come from i, so the
				// remaining cards keep their places and leave a gap.
				for (i = 0; i < 8; i++) {
					if (game.getCardValue(1, i) > 0) {
						drawCard(1, game.getCardSuit(1, i),
								game.getCardValue(1, i), false, i, canvas);
						// Tap areas are recorded only while getHand() is 1.
						if (game.getHand() == 1) {
							// The last card gets its full cardWidth. Earlier cards get only a
							// cardStartingPoint-wide strip, the part not covered by the next card.
							// In the 480-wide example, card 3 spans x 164 to 212 and card 7 spans
							// 356 to 431.
							if (i == 7) {

								oVsbRect.set(width * 2 + (i * cardStartingPoint), height * 13,
										width * 2 + (i * cardStartingPoint) + cardWidth,
										height * 13 + cardHeight);
								game.setCardPosition(1, i, oVsbRect);

							} else {

								oVsbRect.set(width * 2 + (i * cardStartingPoint), height * 13,
										width * 2 + (i * cardStartingPoint) + cardStartingPoint, height * 13
												+ cardHeight);
								game.setCardPosition(1, i, oVsbRect);

							}

						}

					}

				}

			}
			// For other players
			if (((game.getRound() % 4) != 1) && game.getHand() == 0) {
				game.setTrumpOthers();
				game.setHand();
				game.sortPlayer1();

			}

			// Trump and centre cards are drawn after the hands, so they sit on top of them.
			showTrumps(canvas);
			drawCurrentDeck(canvas);

			Paint dark = new Paint();
			dark.setColor(getResources().getColor(R.color.grid_dark));

			Paint hilite = new Paint();
			hilite.setColor(getResources().getColor(R.color.grid_hilite));

			Paint light = new Paint();
			light.setColor(getResources().getColor(R.color.grid_light));

			// Two lines at y = 0 and y = 2 * height, each with a 1 px highlight just below, frame
			// a scoreboard band h/8 tall.
			for (i = 0; i < 2; i++) {
				canvas.drawLine(0, i * (height * 2), getWidth(), i * (height * 2),
						light);
				canvas.drawLine(0, (i * (height * 2)) + 1, getWidth(), (i
						* (height * 2)) + 1, hilite);
			}

			// Four vertical lines at 0, gridwidth, 2 * gridwidth and 3 * gridwidth split the band
			// into the Trump, Chips and Hands columns. In the example they fall at 0, 160, 320 and
			// 480, the right edge.
			for (i = 0; i < 4; i++) {

				canvas.drawLine(i * gridwidth, 0, i * gridwidth, height * 2,
						light);
				canvas.drawLine((i * gridwidth) + 1, 0, (i * gridwidth) + 1, height * 2,
						hilite);
			}
			// Draw Value Of Game
			Paint ScoreboardbgPattern = new Paint();
			ScoreboardbgPattern.setColor(getResources().getColor(
					R.color.main_title));
			ScoreboardbgPattern.setAntiAlias(true);
			ScoreboardbgPattern.setTextSize(startingPointheight * 2);

			ScoreboardbgPattern.setTypeface(Typeface.DEFAULT_BOLD);
			ScoreboardbgPattern.setShadowLayer(1, 0, 0, 0xffcccccc);

			Paint ScoreboardbgPattern2 = new Paint();
			ScoreboardbgPattern2.setColor(getResources().getColor(
					R.color.main_title));
			ScoreboardbgPattern2.setAntiAlias(true);
			ScoreboardbgPattern2.setShadowLayer(1, 0, 0, 0xffcccccc);
			ScoreboardbgPattern2.setTextSize(startingPointheight * 2);
			ScoreboardbgPattern2.setTypeface(Typeface.DEFAULT_BOLD);

			// Header baselines are at 3 * startingPointheight, and value rows at 5.5 and 8 times
			// it. In the 800-high example these are 30, 55 and 80, all inside the 100 px band.
			canvas.drawText("Trump",
					(width * 2) - 4, startingPointheight * 3, ScoreboardbgPattern);
			canvas.drawText("Chips",
					gridwidth + (width * 2), startingPointheight * 3, ScoreboardbgPattern);
			canvas.drawText("Hands", (gridwidth * 2) + (width * 2),
					startingPointheight * 3, ScoreboardbgPattern);

			canvas.drawText("Won : ", gridwidth
					+ (width * 3), startingPointheight * 5.5f, ScoreboardbgPattern2);

			// Counts are drawn at width * 8.2, just after the 'Won : ' and 'Loss : ' labels that
			// start at width * 3 in the same column.
			canvas.drawText(String.valueOf(OmiGame.getRoundWon()), gridwidth
					+ (width * 8.2f), startingPointheight * 5.5f, ScoreboardbgPattern2);

			// A red chip beside the round-won count and a blue chip beside the round-loss count.
			// Each is 2.5 * width wide and half a row tall.
			oDstRect.set((gridwidth + (width * 12)), startingPointheight * 3.2f,
					(gridwidth + (width * 12)) + width * 2.5f, (startingPointheight * 3.2f)
							+ height * 0.5f);

			canvas.drawBitmap(redChip, null, oDstRect, bitmapPaint);

			canvas.drawText("Loss : ", gridwidth + (width * 3),
					(startingPointheight * 8), ScoreboardbgPattern2);

			canvas.drawText(String.valueOf(OmiGame.getRoundLoss()), gridwidth
					+ (width * 8.2f), (startingPointheight * 8), ScoreboardbgPattern2);

			oDstRect.set((gridwidth + (width * 12)), startingPointheight * 6.3f,
					(gridwidth + (width * 12)) + width * 2.5f, (startingPointheight * 6.3f)
							+ height * 0.5f);

			canvas.drawBitmap(blueChip, null, oDstRect, bitmapPaint);

			canvas.drawText("Won : ", (gridwidth * 2)
					+ (width * 3), startingPointheight * 5.5f, ScoreboardbgPattern2);

			canvas.drawText(String.valueOf(OmiGame.getHandWon()), (gridwidth * 2)
					+ (width * 8.2f), startingPointheight * 5.5f, ScoreboardbgPattern2);

			canvas.drawText("Loss : ", (gridwidth * 2) + (width * 3),
					startingPointheight * 8f, ScoreboardbgPattern2);

			canvas.drawText(String.valueOf(OmiGame.getHandLoss()), (gridwidth * 2)
					+ (width * 8.2f), startingPointheight * 8f, ScoreboardbgPattern2);
			if (OmiGame.isToggle()) {

				// This runs the task at once. The first run only counts, and the run 2500 ms later
				// triggers nextMove. A task already waiting is removed first, so a redraw keeps one
				// task, and a count restored at 1 waits the 2500 ms.
				handler.removeCallbacks(timedTask);
				handler.postDelayed(timedTask, counterView == 0 ? 0 : 2500L);
			}

		}

	}

	/**
	 * Only element 0 of each pack is checked, because releaseResource recycles all four packs
	 * together. One recycled face therefore means the whole suit is reloaded.
	 */
	private void reloadImages() {
		if (oSpadesPack[0].isRecycled()) {
			oSpadesPack[0] = BitmapFactory.decodeResource(getResources(),
					R.drawable.seven_spade);
			oSpadesPack[1] = BitmapFactory.decodeResource(getResources(),
					R.drawable.eight_spade);
			oSpadesPack[2] = BitmapFactory.decodeResource(getResources(),
					R.drawable.nine_spade);
			oSpadesPack[3] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ten_spade);
			oSpadesPack[4] = BitmapFactory.decodeResource(getResources(),
					R.drawable.jack_spade);
			oSpadesPack[5] = BitmapFactory.decodeResource(getResources(),
					R.drawable.queen_spade);
			oSpadesPack[6] = BitmapFactory.decodeResource(getResources(),
					R.drawable.king_spade);
			oSpadesPack[7] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ace_spade);

		}

		if (oClubsPack[0].isRecycled()) {
			oClubsPack[0] = BitmapFactory.decodeResource(getResources(),
					R.drawable.seven_club);
			oClubsPack[1] = BitmapFactory.decodeResource(getResources(),
					R.drawable.eight_club);
			oClubsPack[2] = BitmapFactory.decodeResource(getResources(),
					R.drawable.nine_club);
			oClubsPack[3] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ten_club);
			oClubsPack[4] = BitmapFactory.decodeResource(getResources(),
					R.drawable.jack_club);
			oClubsPack[5] = BitmapFactory.decodeResource(getResources(),
					R.drawable.queen_club);
			oClubsPack[6] = BitmapFactory.decodeResource(getResources(),
					R.drawable.king_club);
			oClubsPack[7] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ace_club);

		}

		if (oDiamondsPack[0].isRecycled()) {
			oDiamondsPack[0] = BitmapFactory.decodeResource(getResources(),
					R.drawable.seven_diamond);
			oDiamondsPack[1] = BitmapFactory.decodeResource(getResources(),
					R.drawable.eight_diamond);
			oDiamondsPack[2] = BitmapFactory.decodeResource(getResources(),
					R.drawable.nine_diamond);
			oDiamondsPack[3] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ten_diamond);
			oDiamondsPack[4] = BitmapFactory.decodeResource(getResources(),
					R.drawable.jack_diamond);
			oDiamondsPack[5] = BitmapFactory.decodeResource(getResources(),
					R.drawable.queen_diamond);
			oDiamondsPack[6] = BitmapFactory.decodeResource(getResources(),
					R.drawable.king_diamond);
			oDiamondsPack[7] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ace_diamond);

		}
		if (oHeartsPack[0].isRecycled()) {
			oHeartsPack[0] = BitmapFactory.decodeResource(getResources(),
					R.drawable.seven_heart);
			oHeartsPack[1] = BitmapFactory.decodeResource(getResources(),
					R.drawable.eight_heart);
			oHeartsPack[2] = BitmapFactory.decodeResource(getResources(),
					R.drawable.nine_heart);
			oHeartsPack[3] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ten_heart);
			oHeartsPack[4] = BitmapFactory.decodeResource(getResources(),
					R.drawable.jack_heart);
			oHeartsPack[5] = BitmapFactory.decodeResource(getResources(),
					R.drawable.queen_heart);
			oHeartsPack[6] = BitmapFactory.decodeResource(getResources(),
					R.drawable.king_heart);
			oHeartsPack[7] = BitmapFactory.decodeResource(getResources(),
					R.drawable.ace_heart);

		}

		if (cardBack.isRecycled()) {
			if (cardbackSelected.equals("1")) {
				cardBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.deckclassic);

			} else if (cardbackSelected.equals("2")) {
				cardBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.back3);

			} else if (cardbackSelected.equals("3")) {
				cardBack = BitmapFactory.decodeResource(getResources(),
						R.drawable.back5);

			}

		}
		if (spade.isRecycled()) {
			spade = BitmapFactory.decodeResource(getResources(),
					R.drawable.spade_t);

		}
		if (club.isRecycled()) {
			club = BitmapFactory
					.decodeResource(getResources(), R.drawable.clubs_t);

		}
		if (diamond.isRecycled()) {
			diamond = BitmapFactory.decodeResource(getResources(),
					R.drawable.diamond_t);

		}
		if (heart.isRecycled()) {
			heart = BitmapFactory.decodeResource(getResources(),
					R.drawable.heart_t);

		}
		if (yellowOrb.isRecycled()) {
			yellowOrb = BitmapFactory.decodeResource(getResources(),
					R.drawable.yellow_orb);

		}
		if (redChip.isRecycled()) {
			redChip = BitmapFactory
					.decodeResource(getResources(), R.drawable.redchip);

		}

		if (blueChip.isRecycled()) {
			blueChip = BitmapFactory.decodeResource(getResources(),
					R.drawable.bluechip);

		}
		if (Table.isRecycled()) {
			Table = BitmapFactory.decodeResource(getResources(),
					R.drawable.background2);

		}
		// Cleared only after every check, so onDraw stops calling this method.
		isReCycledImage = false;
	}

	/**
	 * A suit of -1 means that seat has no card in the centre. The four centre slots overlap, so
	 * draw order matters: seat 0's card, drawn last, lies on top.
	 */
	private void drawCurrentDeck(Canvas canvas) {
		if (game.getCardDeckSuit(1) != -1) {

			drawCurrentDeckCard(1, game.getCardDeckSuit(1),
					game.getCardDeckValue(1), canvas);
		}
		if (game.getCardDeckSuit(2) != -1) {

			drawCurrentDeckCard(2, game.getCardDeckSuit(2),
					game.getCardDeckValue(2), canvas);
		}
		if (game.getCardDeckSuit(3) != -1) {

			drawCurrentDeckCard(3, game.getCardDeckSuit(3),
					game.getCardDeckValue(3), canvas);
		}
		if (game.getCardDeckSuit(0) != -1) {

			drawCurrentDeckCard(0, game.getCardDeckSuit(0),
					game.getCardDeckValue(0), canvas);
		}
	}

	/**
	 * The suit order is 0 clubs, 1 diamonds, 2 spades, 3 hearts, the same as in drawCard and
	 * showTrumps. Any other suit draws nothing.
	 */
	private void drawCurrentDeckCard(int player, int cardDeckSuit,
			int cardDeckValue, Canvas canvas) {
		switch (cardDeckSuit) {
		case 0:
			drawCurrentDeckCardplayer(player, oClubsPack[cardDeckValue - Card.SEVEN],
					canvas);
			break;

		case 1:
			drawCurrentDeckCardplayer(player,
					oDiamondsPack[cardDeckValue - Card.SEVEN], canvas);
			break;

		case 2:
			drawCurrentDeckCardplayer(player, oSpadesPack[cardDeckValue - Card.SEVEN],
					canvas);
			break;

		case 3:
			drawCurrentDeckCardplayer(player, oHeartsPack[cardDeckValue - Card.SEVEN],
					canvas);
			break;

		}

	}

	/**
	 * Centre slots in the 480 x 800 example: seat 0 at x 159 to 234 and y 400 to 500, seat 2 at x
	 * 217 to 292 and the same y, seat 1 at x 190 to 265 and y 475 to 575, seat 3 at the same x and
	 * y 325 to 425.
	 */
	private void drawCurrentDeckCardplayer(int player, Bitmap bitmap,
			Canvas canvas) {
		switch (player) {
		case 0:
			oDstRect.set(width * 2 + (2.9f * cardStartingPoint), height * 8, width
					* 2 + (2.9f * cardStartingPoint) + cardWidth, height * 8
					+ cardHeight);
			canvas.drawBitmap(bitmap, null, oDstRect, bitmapPaint);
			break;
		case 1:
			oDstRect.set(width * 19, height * 6 + (7 * cardStartingPointVertical),
					width * 19 + cardWidth, height * 6 + (7 * cardStartingPointVertical)
							+ cardHeight);
			canvas.drawBitmap(bitmap, null, oDstRect, bitmapPaint);

			break;

		case 2:
			oDstRect.set(width * 2 + (4.1f * cardStartingPoint), height * 8, width
					* 2 + (4.1f * cardStartingPoint) + cardWidth, height * 8
					+ cardHeight);
			canvas.drawBitmap(bitmap, null, oDstRect, bitmapPaint);

			break;
		case 3:
			oDstRect.set(width * 19, height * 6 + (1 * cardStartingPointVertical),
					width * 19 + cardWidth, height * 6 + (1 * cardStartingPointVertical)
							+ cardHeight);
			canvas.drawBitmap(bitmap, null, oDstRect, bitmapPaint);
			break;

		}

	}

	/**
	 * The trump icon is card-sized at x = width * 9 in the top band, with its name under the Trump
	 * header. The second row names the seat for round % 4 with the same mapping as the seat
	 * labels. A trump outside 0 to 3, or a negative round (Java % keeps the sign), draws nothing
	 * for that row.
	 */
	private void showTrumps(Canvas canvas) {
		int trump = OmiGame.getTrumps();
		Paint ScoreboardbgPattern2 = new Paint();
		ScoreboardbgPattern2.setColor(getResources().getColor(
				R.color.main_title));
		ScoreboardbgPattern2.setAntiAlias(true);
		ScoreboardbgPattern2.setTextSize(startingPointheight * 2);
		ScoreboardbgPattern2.setShadowLayer(1, 0, 0, 0xffcccccc);
		ScoreboardbgPattern2.setTypeface(Typeface.DEFAULT_BOLD);
		oDstRect.set(width * 9, height * 0, width * 9 + cardWidth, height * 0
				+ cardHeight);
		switch (trump) {
		case 0:
			canvas.drawBitmap(club, null, oDstRect, bitmapPaint);

			canvas.drawText("Club", width * 2, startingPointheight * 5.5f,
					ScoreboardbgPattern2);

			break;
		case 1:
			canvas.drawBitmap(diamond, null, oDstRect, bitmapPaint);

			canvas.drawText("Diamond", width * 2, startingPointheight * 5.5f,
					ScoreboardbgPattern2);
			break;
		case 2:
			canvas.drawBitmap(spade, null, oDstRect, bitmapPaint);

			canvas.drawText("Spade", width * 2, startingPointheight * 5.5f,
					ScoreboardbgPattern2);
			break;
		case 3:
			canvas.drawBitmap(heart, null, oDstRect, bitmapPaint);

			canvas.drawText("Heart", width * 2, startingPointheight * 5.5f,
					ScoreboardbgPattern2);
			break;

		}

		switch (OmiGame.getRound() % 4) {
		case 0:
			canvas.drawText("West", width * 2, startingPointheight * 8,
					ScoreboardbgPattern2);
			break;
		case 1:
			canvas.drawText(playername, width * 2, startingPointheight * 8,
					ScoreboardbgPattern2);
			break;
		case 2:
			canvas.drawText("East", width * 2, startingPointheight * 8,
					ScoreboardbgPattern2);
			break;
		case 3:
			canvas.drawText("North", width * 2, startingPointheight * 8,
					ScoreboardbgPattern2);
			break;

		}

	}

	/**
	 * A hidden card draws the back whatever its value, but only when the suit is 0 to 3, so a slot
	 * with any other suit is left blank. A face-up card needs a value from Card.SEVEN to
	 * Card.SEVEN + 7, or the pack index is out of bounds.
	 */
	public void drawCard(int player, int suit, int value, boolean hidden, int i,
			Canvas canvas) {

		if (hidden) {
			switch (suit) {
			case 0:
				drawcardplayer(player, cardBack, i, canvas);
				break;
			case 1:
				drawcardplayer(player, cardBack, i, canvas);
				break;
			case 2:
				drawcardplayer(player, cardBack, i, canvas);
				break;
			case 3:
				drawcardplayer(player, cardBack, i, canvas);
				break;

			}

		} else {

			switch (suit) {
			case 0:
				drawcardplayer(player, oClubsPack[value - Card.SEVEN], i, canvas);
				break;

			case 1:
				drawcardplayer(player, oDiamondsPack[value - Card.SEVEN], i, canvas);
				break;

			case 2:
				drawcardplayer(player, oSpadesPack[value - Card.SEVEN], i, canvas);
				break;

			case 3:
				drawcardplayer(player, oHeartsPack[value - Card.SEVEN], i, canvas);
				break;

			}

		}

	}

	/**
	 * Seat 0 is a column at the left (x = width * 2), seat 1 a row at the bottom (y = height *
	 * 13), seat 2 a column at the right (x = width * 36), and seat 3 a row at the top (y = height
	 * * 3). Index i moves a card down a column by cardStartingPointVertical or along a row by
	 * cardStartingPoint.
	 */
	private void drawcardplayer(int player, Bitmap card, int i, Canvas canvas) {
		switch (player) {
		case 0:
			oDstRect.set(width * 2, height * 6 + (i * cardStartingPointVertical),
					width * 2 + cardWidth, height * 6 + (i * cardStartingPointVertical)
							+ cardHeight);
			canvas.drawBitmap(card, null, oDstRect, bitmapPaint);
			break;

		case 1:
			oDstRect.set(width * 2 + (i * cardStartingPoint), height * 13,
					(width * 2) + (i * cardStartingPoint) + cardWidth, height * 13
							+ cardHeight);
			canvas.drawBitmap(card, null, oDstRect, bitmapPaint);
			break;

		case 2:
			oDstRect.set(width * 36, height * 6 + (i * cardStartingPointVertical),
					width * 36 + cardWidth, height * 6 + (i * cardStartingPointVertical)
							+ cardHeight);
			canvas.drawBitmap(card, null, oDstRect, bitmapPaint);
			break;

		case 3:
			oDstRect.set(width * 2 + (i * cardStartingPoint), height * 3, width
					* 2 + (i * cardStartingPoint) + cardWidth, height * 3 + cardHeight);
			canvas.drawBitmap(card, null, oDstRect, bitmapPaint);
			break;

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the initial press is handled here; moves and releases go to the base View.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return super.onTouchEvent(event);
		}
		float oX = event.getX();
		float oY = event.getY();

		// Taps while the player may not move are ignored, yet the method still returns true, so
		// the view keeps receiving the gesture.
		if (OmiGame.isPlayer1MoveEnable()) {

			// Raw view coordinates and the current cardWidth are passed on, so the game matches
			// them against the rectangles given to setCardPosition in onDraw.
			game.playTappedCard(oX, oY, cardWidth);
		}
		return true;
	}

	/**
	 * Drops any pending run and restarts the count, so the next post from onDraw runs at once and
	 * calls nextMove 2500 ms later.
	 */
	public void stopCallBack() {
		handler.removeCallbacks(timedTask);
		counterView = 0;
	}

	public void invalidMove() {
		startAnimation(AnimationUtils.loadAnimation(game, R.anim.shake));
	}

	/**
	 * Unlike stopCallBack, this keeps counterView, so a later post from onDraw waits 2500 ms if
	 * the count is not 0.
	 */
	public void stopHandler() {

		handler.removeCallbacks(timedTask);
	}

	/**
	 * One loop covers all four packs because each has length 8. After this, no bitmap may be drawn
	 * until reloadImages runs, which the flag makes onDraw do first.
	 */
	public void releaseResource() {
		for (int i = 0; i < oSpadesPack.length; i++) {
			oSpadesPack[i].recycle();
			oClubsPack[i].recycle();
			oHeartsPack[i].recycle();
			oDiamondsPack[i].recycle();

		}
		spade.recycle();
		club.recycle();
		heart.recycle();
		diamond.recycle();
		cardBack.recycle();
		redChip.recycle();
		blueChip.recycle();
		Table.recycle();
		yellowOrb.recycle();
		isReCycledImage = true;
	}

}
