/*
 * Tests the launcher screen. One test checks that scores stored before launch are visible through
 * Score and that each menu button starts its screen. The other toggles the language twice and
 * checks the button label, a string resource and which loading picture a new question screen
 * shows. Image loading is paused for that test and resumed after every test, so question pictures
 * stay on their placeholder.
 */
package main.java.se.pridenix.cityquiz.activities;

import static main.java.se.pridenix.cityquiz.activities.Screens.click;
import static main.java.se.pridenix.cityquiz.activities.Screens.launch;
import static main.java.se.pridenix.cityquiz.activities.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import main.java.se.pridenix.cityquiz.domain.Score;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.pridenix.activities.R;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void startsFromTheLauncherWithTheStoredScores() {
		// Stockholm 5, Göteborg 3 and Malmö 0 give a total of 5 + 3 + 0 = 8.
		MainMenuActivity menu = launch(5, 3, 0);
		assertEquals(5, Score.getScoreStockholm());
		assertEquals(3, Score.getScoreGoteborg());
		assertEquals(8, Score.getTotalScore());

		click(menu, "Play");
		// Each click is followed by next before the following click, because next takes the
		// started intents one at a time, in order.
		next(menu, PlayActivity.class);
		click(menu, "My score");
		next(menu, MyScoreActivity.class);
		click(menu, "Help");
		next(menu, HelpActivity.class);
		click(menu, "About");
		next(menu, AboutActivity.class);
		System.out.println("Main menu started: Play, My score, Help, About, "
				+ ((Button) menu.findViewById(R.id.mainmenu_change_language)).getText());
	}

	@Test
	public void switchesBetweenEnglishAndSwedish() {
		MainMenuActivity english = launch(0, 0, 0);
		// Held until the test ends, so that each question screen keeps its loading picture
		ImageLoader.getInstance().pause();
		Button language = english.findViewById(R.id.mainmenu_change_language);
		assertEquals("Svenska", language.getText().toString());
		assertTrue(loadsWith(R.drawable.picture_loading, english));

		language.performClick();
		// The switch is checked on the newly started menu, so labels and strings are read from
		// that instance.
		MainMenuActivity swedish = next(english, MainMenuActivity.class);
		language = swedish.findViewById(R.id.mainmenu_change_language);
		assertEquals("English", language.getText().toString());
		assertEquals("Spela", swedish.getString(R.string.play));
		assertTrue(loadsWith(R.drawable.bilden_laddas, swedish));

		language.performClick();
		MainMenuActivity again = next(swedish, MainMenuActivity.class);
		assertEquals("Svenska", ((Button) again.findViewById(R.id.mainmenu_change_language)).getText().toString());
		assertEquals("Play", again.getString(R.string.play));
		assertTrue(loadsWith(R.drawable.picture_loading, again));
	}

	@After
	public void resumeImageLoading() {
		ImageLoader.getInstance().resume();
	}

	/** Whether a new question screen shows the given picture while its own picture loads. */
	private static boolean loadsWith(int drawable, MainMenuActivity menu) {
		// Clearing the memory cache keeps a picture from an earlier question screen from being
		// shown at once in place of the placeholder.
		ImageLoader.getInstance().clearMemoryCache();
		QuestionActivity question = Screens.open(new Intent(menu, QuestionActivity.class)
				.putExtra("location", "Malmö"), QuestionActivity.class);
		ImageView picture = question.findViewById(R.id.questionview_picture);
		// Compares pixels with Bitmap.sameAs, since the drawable objects differ even when they
		// come from the same resource.
		return ((BitmapDrawable) menu.getDrawable(drawable)).getBitmap()
				.sameAs(((BitmapDrawable) picture.getDrawable()).getBitmap());
	}
}
