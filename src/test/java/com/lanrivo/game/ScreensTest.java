/*
 * Robolectric tests that drive the menu, Won, Loss, About and settings screens through real clicks
 * and check the intents those clicks start, without running the started screens. open builds an
 * activity through setup so its layout exists before views are looked up. click performs the click
 * and then pulls the started intent from the activity's shadow. assertStartsGame checks both the
 * target class and the difficulty extra.
 */
package com.lanrivo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * setup() carries the activity through create, start and resume, so findViewById works on the
	 * returned instance.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Clicks the view and returns the intent of the activity that the click started. */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Each started intent is consumed by this call, and it returns null if the click started
		// nothing, which makes the caller's getComponent throw.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertStartsGame(Intent intent, int difficulty) {
		assertEquals(OmiGame.class.getName(), intent.getComponent().getClassName());
		// The default of 99 matches no difficulty expected here, so an intent without the extra
		// fails the check.
		assertEquals(difficulty, intent.getIntExtra(OmiGame.KEY_DIFFICULTY, 99));
	}

	/** The program's start: the launcher intent, resolved from the manifest, opens the menu. */
	@Test
	public void launcherIntentStartsMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// setPackage limits resolution to this app's manifest, so only its own launcher activity
		// can answer.
		ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
		assertEquals(OmiActivity.class.getName(), info.activityInfo.name);
		// The class is built from the resolved name, so the test follows whatever the manifest
		// declares.
		Activity menu = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		assertEquals("New Game", ((TextView) menu.findViewById(R.id.new_button)).getText().toString());
	}

	@Test
	public void menuStartsEachScreen() {
		OmiActivity menu = open(OmiActivity.class);
		assertStartsGame(click(menu, R.id.continue_button), OmiGame.DIFFICULTY_CONTINUE);
		assertStartsGame(click(menu, R.id.new_button), OmiGame.DIFFICULTY_EASY);
		assertEquals(About.class.getName(), click(menu, R.id.about_button).getComponent().getClassName());

		// RoboMenu is a fake menu that onCreateOptionsMenu inflates into, letting the settings
		// item be found and selected directly.
		RoboMenu options = new RoboMenu(menu);
		assertTrue(menu.onCreateOptionsMenu(options));
		MenuItem settings = options.findItem(R.id.settings);
		assertEquals("Settings", settings.getTitle().toString());
		assertTrue(menu.onOptionsItemSelected(settings));
		assertEquals(Prefs.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// Exit is clicked last because finishing the menu would affect the checks above it.
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.exit_button).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void wonAndLossOfferANewGameAndTheMenu() {
		// Each row holds one screen's new-game button and its main-menu button, in the same order
		// as the activities array.
		int[][] screens = { { R.id.new_game_button, R.id.won_main_menu },
				{ R.id.try_again_button, R.id.loss_main } };
		Activity[] activities = { open(Won.class), open(Loss.class) };
		for (int i = 0; i < activities.length; i++) {
			assertStartsGame(click(activities[i], screens[i][0]), 0);
			Intent back = click(activities[i], screens[i][1]);
			assertEquals(OmiActivity.class.getName(), back.getComponent().getClassName());
			// Comparing getFlags with equality requires exactly FLAG_ACTIVITY_CLEAR_TOP, with no
			// other flag set.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		}
	}

	@Test
	public void aboutShowsThePhraseAndALink() {
		TextView content = open(About.class).findViewById(R.id.about_content);
		assertTrue(content.getText().toString().contains("Collaborate and listen."));
		Spanned text = (Spanned) content.getText();
		// The text needs at least one URLSpan, and the next check ensures a LinkMovementMethod is
		// set so taps on the link act.
		assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);
		assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void settingsScreenSavesWhatTheGameReads() {
		Prefs prefs = open(Prefs.class);
		((CheckBoxPreference) prefs.findPreference("hints")).setChecked(false);
		((CheckBoxPreference) prefs.findPreference("music")).setChecked(false);
		((EditTextPreference) prefs.findPreference("player_name")).setText("Ann");
		((ListPreference) prefs.findPreference("select_cardback")).setValueIndex(2);
		((ListPreference) prefs.findPreference("select_background")).setValueIndex(1);
		// The getters read back what the widgets stored. For example, setValueIndex(2) on the
		// card-back list stores the entry value "3", and index 1 on the background list stores
		// "2".
		assertFalse(Prefs.getHints(prefs));
		assertFalse(Prefs.getMusic(prefs));
		assertEquals("Ann", Prefs.getPlayerName(prefs));
		assertEquals("3", Prefs.getSelectedCardBack(prefs));
		assertEquals("2", Prefs.getBackgroundSelected(prefs));
	}
}
