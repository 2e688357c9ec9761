/*
 * Lets the player choose trumps with four image buttons. Each button stores its suit through the
 * static OmiGame.setTrumps, asks the game to redraw and then closes the dialog. The game is the
 * context passed to the constructor.
 */
package com.lanrivo.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class TrumpDialog extends Dialog {

	public TrumpDialog(Context context) {
		super(context);
		// The context must be an OmiGame activity, or this cast throws ClassCastException.
		game = (OmiGame) context;

	}

	private ImageButton clubButton;
	private ImageButton diamondButton;
	private ImageButton heartButton;
	private ImageButton spadeButton;
	private OmiGame game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.select_trump);
		setContentView(R.layout.trumps_dialog);
		setUpViews();

	}

	private void setUpViews() {

		// The numbered ids map to suits as follows: 1 spades, 2 clubs, 3 diamonds, 4 hearts.
		spadeButton = (ImageButton) findViewById(R.id.imageButton1);
		clubButton = (ImageButton) findViewById(R.id.imageButton2);
		diamondButton = (ImageButton) findViewById(R.id.imageButton3);
		heartButton = (ImageButton) findViewById(R.id.imageButton4);

		spadeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trump is set before the redraw so that the new screen shows the chosen suit.
				OmiGame.setTrumps(Card.SPADES);
				game.InvalidateScreen();
				TrumpDialog.this.dismiss();
			}
		});
		clubButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OmiGame.setTrumps(Card.CLUBS);
				game.InvalidateScreen();
				TrumpDialog.this.dismiss();
			}
		});
		diamondButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OmiGame.setTrumps(Card.DIAMONDS);
				game.InvalidateScreen();
				TrumpDialog.this.dismiss();
			}
		});
		heartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OmiGame.setTrumps(Card.HEARTS);
				game.InvalidateScreen();
				TrumpDialog.this.dismiss();
			}
		});
	}

}
