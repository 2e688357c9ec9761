/*
 * Shows the loss screen with two buttons: one starts a new game at easy difficulty, the other goes
 * back to the main activity.
 */
package com.lanrivo.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Loss extends Activity {
	private Button tryAgainButton;
	private Button lossMainButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loss);
		tryAgainButton = (Button) findViewById(R.id.try_again_button);
		lossMainButton = (Button) findViewById(R.id.loss_main);
		tryAgainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Loss.this, OmiGame.class);
				// The new game starts at easy whatever difficulty the lost game had, because the
				// extra is fixed here.
				intent.putExtra(OmiGame.KEY_DIFFICULTY, OmiGame.DIFFICULTY_EASY);
				startActivity(intent);

			}
		});
		lossMainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Loss.this, OmiActivity.class);
				// CLEAR_TOP closes any activities above an existing OmiActivity in the back stack,
				// this screen included.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
}
