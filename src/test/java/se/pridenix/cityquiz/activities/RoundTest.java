/*
 * Runs quiz rounds end to end: choosing each city, answering ten Göteborg questions with a fixed
 * pattern of right and wrong picks, opening a picture's info screen and saving results in the
 * "Score" preferences. The tests do not rely on question order. shownQuestion finds which JSON
 * entry is on screen, and answerRound records those entries in asked so later checks can refer to
 * them. The results helper builds a ResultActivity intent directly, so saving can be tested per
 * city without playing.
 */
package main.java.se.pridenix.cityquiz.activities;

import static main.java.se.pridenix.cityquiz.activities.Screens.click;
import static main.java.se.pridenix.cityquiz.activities.Screens.launch;
import static main.java.se.pridenix.cityquiz.activities.Screens.next;
import static main.java.se.pridenix.cityquiz.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextSwitcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import main.java.se.pridenix.cityquiz.domain.Question;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.pridenix.activities.R;

/** Choose a city, answer a round, see a picture's info and the results. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/**
	 * Indexed by question position 0–9; the last id serves as the tenth question's icon on the
	 * result screen.
	 */
	private static final int[] ICONS = { R.id.resultview_resulticon_nr1, R.id.resultview_resulticon_nr2,
			R.id.resultview_resulticon_nr3, R.id.resultview_resulticon_nr4, R.id.resultview_resulticon_nr5,
			R.id.resultview_resulticon_nr6, R.id.resultview_resulticon_nr7, R.id.resultview_resulticon_nr8,
			R.id.resultview_resulticon_nr9, R.id.infoview_picture };
	/**
	 * Filled by answerRound with each question's JSON entry in the order asked. It is cleared at
	 * the start of every round, so it only reflects the latest one.
	 */
	private final List<JSONObject> asked = new ArrayList<JSONObject>();

	@Test
	public void playsTheQuestionsOfTheChosenCity() throws Exception {
		// Asset names in the spinner's row order, so the index city picks both the spinner row and
		// the file to search.
		String[] files = { "goteborg", "stockholm", "malmo" };
		MainMenuActivity menu = launch(0, 0, 0);
		click(menu, "Play");
		PlayActivity play = next(menu, PlayActivity.class);
		for (int city = 0; city < files.length; city++) {
			((Spinner) play.findViewById(R.id.playview_location_spinner)).setSelection(city);
			click(play, "Play");
			QuestionActivity question = next(play, QuestionActivity.class);
			// The extra must equal the spinner row's text exactly, as read from the same array.
			assertEquals(play.getResources().getStringArray(R.array.locations)[city],
					question.getIntent().getStringExtra("location"));
			assertEquals("Question 1/10", text(question, R.id.questionview_questionnumber));
			assertNotNull(shownQuestion(question, files[city]));
		}
		click(play, "Back");
		next(play, MainMenuActivity.class);
	}

	@Test
	public void roundsCountRightAnswersAndAddUpInTheStoredScore() throws Exception {
		// Göteborg starts at 3. A round gets 4 right (questions 0, 3, 6 and 9), so the stored
		// score becomes 3 + 4 = 7, and a second round raises it to 11.
		MainMenuActivity menu = launch(0, 3, 0);
		click(menu, "Play");
		ResultActivity result = answerRound(playTheFirstCity(menu));
		assertEquals("You got 4 points", text(result, R.id.resultview_scorevalue));
		assertEquals(7, result.getSharedPreferences("Score", Context.MODE_PRIVATE).getInt("scoreGoteborg", 0));
		for (int i = 0; i < 10; i++) {
			ImageView icon = result.findViewById(ICONS[i]);
			// i % 3 == 0 holds for 0, 3, 6 and 9, the questions that answerRound answered
			// correctly.
			assertTrue(shows(icon, i % 3 == 0 ? R.drawable.right_symbol : R.drawable.wrong_symbol));
		}
		((ImageView) result.findViewById(ICONS[9])).performClick();
		// Tapping a result icon shows that question's text as a toast.
		assertEquals(asked.get(9).getString("Question"), ShadowToast.getTextOfLatestToast());

		click(result, "Start over");
		// Start over leads back to the play screen, so playTheFirstCity reads the intent that the
		// result screen started.
		result = answerRound(playTheFirstCity(result));
		assertEquals(11, result.getSharedPreferences("Score", Context.MODE_PRIVATE).getInt("scoreGoteborg", 0));
		click(result, "Main menu");
		next(result, MainMenuActivity.class);
	}

	@Test
	public void thePictureOpensItsInfoUntilBack() throws Exception {
		MainMenuActivity menu = launch(0, 0, 0);
		click(menu, "Play");
		QuestionActivity question = playTheFirstCity(menu);
		String info = shownQuestion(question, "goteborg").getString("EducationalInfo");
		question.findViewById(R.id.questionview_picture).performClick();
		InfoActivity infoScreen = next(question, InfoActivity.class);
		assertEquals(info, text(infoScreen, R.id.infoview_infotext));
		ImageView picture = infoScreen.findViewById(R.id.infoview_picture);
		// The picture loads off the main thread. The loop polls for up to 100 × 20 ms = 2 s and
		// runs queued main-thread work each time, so the loader's display step can set the
		// drawable.
		for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(picture.getDrawable());
		click(infoScreen, "Back");
		// Back finishes the info screen instead of starting another, so next is not used here.
		assertTrue(infoScreen.isFinishing());
	}

	@Test
	public void resultsAreSavedOnceUnderThePlayedCityOnly() {
		// Starting from Stockholm 1, Göteborg 2 and Malmö 3: Stockholm becomes 1 + 4 = 5, Malmö 3
		// + 5 = 8, and Göteborg stays at 2.
		MainMenuActivity menu = launch(1, 2, 3);
		// recreate rebuilds the result screen. Stockholm ending at 5 rather than 9 shows that the
		// score was not added a second time.
		results(menu, "Stockholm", 4).recreate();
		results(menu, "Malmö", 5);
		SharedPreferences stored = menu.getSharedPreferences("Score", Context.MODE_PRIVATE);
		assertEquals(5, stored.getInt("scoreStockholm", 0));
		assertEquals(2, stored.getInt("scoreGoteborg", 0));
		assertEquals(8, stored.getInt("scoreMalmo", 0));

		Map<String, ?> before = stored.getAll();
		// An unknown city shows an error toast, closes the screen and writes nothing, so the whole
		// preferences map stays the same.
		ResultActivity unknown = results(menu, "Uppsala", 6);
		assertEquals("Error getting location", ShadowToast.getTextOfLatestToast());
		assertTrue(unknown.isFinishing());
		assertEquals(before, stored.getAll());
	}

	/** Opens the results of a round whose first score answers were right. */
	private static ResultActivity results(Activity from, String location, int score) {
		ArrayList<Question> questions = new ArrayList<Question>();
		ArrayList<String> types = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			// Every answer is "A" and the picture is a bundled asset.
			questions.add(new Question("Q" + i, "A", "B", "C", "D", "A", "assets://malmo.png", "Info"));
			// The same labels are passed as both answerTypes and playerAnswers.
			types.add(i < score ? "right" : "wrong");
		}
		return Screens.open(new Intent(from, ResultActivity.class).putExtra("game_score", score)
				.putExtra("location", location).putParcelableArrayListExtra("questionList", questions)
				.putStringArrayListExtra("answerTypes", types).putStringArrayListExtra("playerAnswers", types),
				ResultActivity.class);
	}

	/** Presses Play on the play screen that the given one opened, leaving Göteborg chosen. */
	private static QuestionActivity playTheFirstCity(Activity from) {
		// The caller must just have clicked Play or Start over, since next reads the intent that
		// click started.
		PlayActivity play = next(from, PlayActivity.class);
		click(play, "Play");
		return next(play, QuestionActivity.class);
	}

	/** Answers a round of Göteborg's questions, right for those at 0, 3, 6 and 9, and opens the results. */
	private ResultActivity answerRound(QuestionActivity question) throws Exception {
		asked.clear();
		for (int i = 0; i < 10; i++) {
			assertEquals("Question " + (i + 1) + "/10", text(question, R.id.questionview_questionnumber));
			asked.add(shownQuestion(question, "goteborg"));
			for (int button : new int[] { R.id.questionview_option1_button, R.id.questionview_option2_button,
					R.id.questionview_option3_button, R.id.questionview_option4_button }) {
				Button option = question.findViewById(button);
				// The two booleans are equal when both are true or both are false. So on questions
				// 0, 3, 6 and 9 this clicks the right option, and otherwise the first wrong one.
				// For i = 1, the right option gives true == false and is skipped.
				if (option.getText().toString().equals(asked.get(i).getString("Answer")) == (i % 3 == 0)) {
					option.performClick();
					break;
				}
			}
		}
		// After the tenth answer the question screen starts the result screen.
		return next(question, ResultActivity.class);
	}

	private static boolean shows(ImageView image, int drawable) {
		return ((BitmapDrawable) image.getContext().getDrawable(drawable)).getBitmap()
				.sameAs(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	/** The city's question whose text and options the question screen shows, or null. */
	private static JSONObject shownQuestion(QuestionActivity question, String file) throws Exception {
		InputStream in = question.getAssets().open(file + ".json");
		// The \A delimiter makes Scanner return the whole stream as one token, which is parsed as
		// an object holding a questions array.
		JSONArray all = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("questions");
		TextSwitcher switcher = question.findViewById(R.id.questionview_textswitcher_questiontext);
		for (int i = 0; i < all.length(); i++) {
			ArrayList<View> shown = new ArrayList<View>();
			// The switcher's other child may still hold the previous question's text, so a match
			// is confirmed by also comparing OptionA with the first button.
			switcher.findViewsWithText(shown, all.getJSONObject(i).getString("Question"), View.FIND_VIEWS_WITH_TEXT);
			if (!shown.isEmpty() && all.getJSONObject(i).getString("OptionA")
					.equals(text(question, R.id.questionview_option1_button))) {
				return all.getJSONObject(i);
			}
		}
		// A missing match fails the tests, either through assertNotNull or when a caller reads a
		// field of null.
		return null;
	}
}
