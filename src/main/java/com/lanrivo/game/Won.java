/*
 * Shows the win screen with two buttons: one starts a new game at easy difficulty, the other goes
 * back to the main activity.
 */
package com.lanrivo.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Won extends Activity {
	private Button newGameButton;
	private Button wonMainButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win);
		newGameButton = (Button) findViewById(R.id.new_game_button);
		wonMainButton = (Button) findViewById(R.id.won_main_menu);
		newGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Won.this, OmiGame.class);
				// Always easy, like the retry button on the loss screen.
				intent.putExtra(OmiGame.KEY_DIFFICULTY, OmiGame.DIFFICULTY_EASY);
				startActivity(intent);
			}
		});
		wonMainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Won.this, OmiActivity.class);
				// If OmiActivity is already in the back stack, CLEAR_TOP closes the activities
				// above it, this one included.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
}
