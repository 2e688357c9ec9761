/*
 * Shows the about screen: a string resource is used as a format string with a fixed phrase put
 * into its placeholder, and the result is rendered as HTML whose links can be tapped.
 */
package com.lanrivo.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class About extends Activity {

	private TextView aboutContentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setUpView();

	}

	private void setUpView() {
		aboutContentText = (TextView) findViewById(R.id.about_content);
		String aboutString = getString(R.string.about_text);
		// This must run before Html.fromHtml, since the placeholder sits in the raw resource text.
		aboutString = String.format(aboutString, "Collaborate and listen.");
		aboutContentText.setMovementMethod(LinkMovementMethod.getInstance());
		aboutContentText.setText(Html.fromHtml(aboutString));
	}
}
