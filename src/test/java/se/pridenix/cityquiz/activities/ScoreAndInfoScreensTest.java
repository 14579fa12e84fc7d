/*
 * Tests the My score screen's total, per-city lines and shared text, plus the help and about
 * screens. Each screen is reached by clicking through from a freshly launched main menu. Scores
 * are stored by launch before the screen opens, so every expected string follows from those three
 * numbers.
 */
package main.java.se.pridenix.cityquiz.activities;

import static main.java.se.pridenix.cityquiz.activities.Screens.click;
import static main.java.se.pridenix.cityquiz.activities.Screens.launch;
import static main.java.se.pridenix.cityquiz.activities.Screens.next;
import static main.java.se.pridenix.cityquiz.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.pridenix.activities.R;

/** My score, sharing it, help and about. */
@RunWith(RobolectricTestRunner.class)
public class ScoreAndInfoScreensTest {

	@Test
	public void myScoreShowsTheTotalAndTheChosenCity() {
		// Stockholm 5, Göteborg 3 and Malmö 0 give a total of 8.
		MyScoreActivity myScore = myScore(5, 3, 0);
		assertEquals("You have 8 points in total", text(myScore, R.id.moscoreview_totalscore_value));
		// Listed in spinner order (Göteborg, Stockholm, Malmö), which differs from the argument
		// order of launch.
		String[] expected = { "Your score in Göteborg is 3", "Your score in Stockholm is 5", "Your score in Malmö is 0" };
		for (int city = 0; city < expected.length; city++) {
			choose(myScore, city);
			assertEquals(expected[city], text(myScore, R.id.myscoreview_localscore_value));
		}
		click(myScore, "Back");
		next(myScore, MainMenuActivity.class);
	}

	@Test
	public void sharesTheChosenCitysScoreInSwedish() {
		MyScoreActivity myScore = myScore(5, 3, 0);
		// Row 1 is Stockholm with 5, and the total is 5 + 3 + 0 = 8. Below twenty, the message
		// says the player is trying to become a hero.
		choose(myScore, 1);
		assertEquals("Jag har 5 poäng i Stockholm-quizet. Min totala poäng är 8. Jag försöker bli en Quiz-Hjälte!",
				share(myScore));
	}

	@Test
	public void aTotalOfTwentyMakesAQuizHero() {
		// The total 0 + 12 + 8 = 20 reaches the hero wording; row 2 is Malmö with 8.
		MyScoreActivity myScore = myScore(0, 12, 8);
		choose(myScore, 2);
		assertEquals("Jag har 8 poäng i Malmö-quizet. Min totala poäng är 20. Jag är en Quiz-Hjälte!", share(myScore));
	}

	@Test
	public void helpShowsTheHelpText() {
		MainMenuActivity menu = launch(0, 0, 0);
		click(menu, "Help");
		HelpActivity help = next(menu, HelpActivity.class);
		// The help layout's root is a single TextView, the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Press Play, choose a city and answer ten questions"));
	}

	@Test
	public void aboutShowsTheDescriptionAndVersionUntilBack() {
		MainMenuActivity menu = launch(0, 0, 0);
		click(menu, "About");
		AboutActivity about = next(menu, AboutActivity.class);
		assertTrue(text(about, R.id.aboutview_description).startsWith("City Quiz\nA quiz about"));
		assertEquals("Version 1.0", text(about, R.id.aboutview_version));
		click(about, "Back");
		assertTrue(about.isFinishing());
	}

	/** Starts the app with the given stored scores and opens My score from the main menu. */
	private static MyScoreActivity myScore(int stockholm, int goteborg, int malmo) {
		MainMenuActivity menu = launch(stockholm, goteborg, malmo);
		click(menu, "My score");
		return next(menu, MyScoreActivity.class);
	}

	private static void choose(MyScoreActivity myScore, int city) {
		((Spinner) myScore.findViewById(R.id.myscoreview_localscore_location)).setSelection(city);
		// The selection change is delivered through the main looper. Idling it runs the listener
		// that updates the city line before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses Share and returns the text offered to the chooser titled "Dela med". */
	private static String share(MyScoreActivity myScore) {
		click(myScore, "Share score");
		// The share button starts a chooser that wraps a plain-text send intent, and the text is
		// taken from the wrapped intent.
		Intent chooser = shadowOf(myScore).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Dela med", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}
}
