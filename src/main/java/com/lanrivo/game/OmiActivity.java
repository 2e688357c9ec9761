/*
 * Main menu screen that routes each button to its action by view id in one click handler. Continue
 * and New Game both start the game activity with a difficulty extra, About opens its screen, and
 * Exit finishes this activity. The options menu is inflated from a resource, and its settings item
 * opens the preferences screen.
 */
package com.lanrivo.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;

public class OmiActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The activity itself is the listener for all four buttons, so onClick must tell them
		// apart by id; a button not registered here never reaches it.
		findViewById(R.id.continue_button).setOnClickListener(this);
		findViewById(R.id.new_button).setOnClickListener(this);
		findViewById(R.id.about_button).setOnClickListener(this);
		findViewById(R.id.exit_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continue_button:
			// OmiGame restores the saved game, or starts a new one when none is saved.
			startGame(OmiGame.DIFFICULTY_CONTINUE);
			break;
		case R.id.new_button:
			startGame(OmiGame.DIFFICULTY_EASY);
			break;
		case R.id.about_button:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.exit_button:
			finish();
			break;
		}
	}

	/**
	 * The difficulty extra under OmiGame.KEY_DIFFICULTY is how the game activity learns whether to
	 * continue or start fresh.
	 */
	private void startGame(int difficulty) {
		Intent intent = new Intent(this, OmiGame.class);
		intent.putExtra(OmiGame.KEY_DIFFICULTY, difficulty);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.settings) {
			startActivity(new Intent(this, Prefs.class));
			return true;
		}
		// Any other item falls back to the framework's default handling.
		return super.onOptionsItemSelected(item);
	}
}
