package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import main.java.se.pridenix.cityquiz.domain.Question;
import main.java.se.pridenix.cityquiz.domain.Score;

import se.pridenix.activities.R;

/**
 * Shows the finished session's score and per-question results, then adds the session score to the
 * stored score for the played location.
 */
public class ResultActivity extends Activity {

	// Define constants
	private static final String TAG = "ResultActivity";
	public static final String SCORE = "Score";
	private final String RIGHT = "right";

	// Declare variables
	private SharedPreferences scorePrefs;
	private ArrayList<Question> questionList;
	private ArrayList<String> playerAnswers = new ArrayList<String>();
	private ArrayList<String> answerTypes = new ArrayList<String>();
	private int score;
	/**
	 * These three values are read once, when the activity instance is created. saveScore adds the
	 * session score to the matching value, writes the sum and hands it back to Score, so that a
	 * round started through Start over adds to it.
	 */
	private int scoreStockholm = Score.getScoreStockholm();
	private int scoreGoteborg = Score.getScoreGoteborg();
	private int scoreMalmo = Score.getScoreMalmo();
	private String location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		Log.d(TAG, "Entering ResultActivity");
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras, or this line throws. A missing "game_score" reads
		// as 0.
		score = bundle.getInt("game_score");

		Log.d(TAG, "Session score: " + score);
		location = bundle.getString("location");

		// playerAnswers, answerTypes and questionList must each hold at least ten entries. The
		// display methods read indexes 0 to 9 directly and throw on a shorter list.
		playerAnswers = bundle.getStringArrayList("playerAnswers");
		answerTypes = bundle.getStringArrayList("answerTypes");

		questionList = bundle.getParcelableArrayList("questionList");

		// Display score
		TextView view = (TextView) findViewById(R.id.resultview_scorevalue);
		view.setText(this.getString(R.string.session_score) + " " + score + " "
				+ this.getString(R.string.points));

		// Display results
		showResult1();
		// The results are all drawn before saveScore runs. So an unknown location still shows the
		// screen briefly before the activity finishes.
		showResult2();
		showResult3();
		showResult4();
		showResult5();
		showResult6();
		showResult7();
		showResult8();
		showResult9();
		showResult10();

		// Save session score, once: a screen re-created after a rotation has it saved already
		if (savedInstanceState == null) {
			saveScore();
		}
	}

	/**
	 * Method is called when the Start Over! button is pressed
	 * 
	 * @param view
	 *            The Start Over! button
	 */
	public void onStartOverClicked(View view) {
		// Launch PlayActivity class with an intent
		Intent intent = new Intent(this, PlayActivity.class);
		startActivity(intent);
	}

	/**
	 * Method is called when the Main Menu button is pressed
	 * 
	 * @param view
	 *            The Main Menu button
	 */
	public void onMainMenuClicked(View view) {
		// Launch MainMenuActivity class with an intent
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
	}

	/**
	 * Disables the back button
	 */
	@Override
	public void onBackPressed() {}

	/**
	 * Saves the session score to SharedPreferences
	 */
	private void saveScore() {
		// SCORE names the preference file, and MODE_PRIVATE keeps it to the app. The key chosen
		// below depends on the location.
		scorePrefs = getSharedPreferences(SCORE, MODE_PRIVATE);
		SharedPreferences.Editor editor = scorePrefs.edit();

		// The location must match a city name exactly, including case and the letters ö. A null
		// location throws here.
		if (location.equals("Stockholm")) {
			// For example, a stored Stockholm score of 40 plus a session score of 7 writes 47
			// under "scoreStockholm".
			scoreStockholm = scoreStockholm + score;
			editor.putInt("scoreStockholm", scoreStockholm);
			Score.setScoreStockholm(scoreStockholm);
			// commit() writes to disk synchronously before returning. The stored score is
			// therefore in place before the user can leave this screen.
			editor.commit();
		}
		else if (location.equals("Göteborg")) {
			scoreGoteborg = scoreGoteborg + score;
			editor.putInt("scoreGoteborg", scoreGoteborg);
			Score.setScoreGoteborg(scoreGoteborg);
			editor.commit();
		}
		else if (location.equals("Malmö")) {
			scoreMalmo = scoreMalmo + score;
			editor.putInt("scoreMalmo", scoreMalmo);
			Score.setScoreMalmo(scoreMalmo);
			editor.commit();
		}
		else {
			// When no city matches, nothing is written and the activity closes after a toast.
			Toast.makeText(this, "Error getting location", Toast.LENGTH_SHORT).show();
			Log.e(TAG, "Error getting player's location");
			finish();
		}
	}

	// Displays the players answer to the first question
	private void showResult1() {
		// Show the players answer which is a String on an "static" TextView
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_1);
		// Index 0 holds the first question's answer. Each showResultN uses index N-1 in all three
		// lists, so the three lists must share one order.
		view.setText(playerAnswers.get(0).toString());

		// Get a reference to a ImageView
		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr1);
		// Depending on if players answer is right or wrong, the appropriate Drawable Resource can
		// be displayed on the ImageView
		if (answerTypes.get(0).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		// Tapping the icon shows that question's text as a long toast, because the answers alone
		// lack context. The index is fixed per method and read only on click.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the ImageView is clicked a Toast will be displayed with the Question text
				// that corresponds to the players answer
				Toast.makeText(ResultActivity.this, questionList.get(0).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the second question
	private void showResult2() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_2);
		view.setText(playerAnswers.get(1).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr2);
		if (answerTypes.get(1).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(1).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the third question
	private void showResult3() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_3);
		view.setText(playerAnswers.get(2).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr3);
		if (answerTypes.get(2).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(2).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the fourth question
	private void showResult4() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_4);
		view.setText(playerAnswers.get(3).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr4);
		if (answerTypes.get(3).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(3).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the fifth question
	private void showResult5() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_5);
		view.setText(playerAnswers.get(4).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr5);
		if (answerTypes.get(4).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(4).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the sixth question
	private void showResult6() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_6);
		view.setText(playerAnswers.get(5).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr6);
		if (answerTypes.get(5).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(5).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the seventh question
	private void showResult7() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_7);
		view.setText(playerAnswers.get(6).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr7);
		if (answerTypes.get(6).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(6).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the eight question
	private void showResult8() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_8);
		view.setText(playerAnswers.get(7).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr8);
		if (answerTypes.get(7).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(7).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the nineth question
	private void showResult9() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_9);
		view.setText(playerAnswers.get(8).toString());

		ImageView image = (ImageView) findViewById(R.id.resultview_resulticon_nr9);
		if (answerTypes.get(8).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(8).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	// Displays the players answer to the tenth question
	private void showResult10() {
		TextView view = (TextView) findViewById(R.id.resultview_answer_result_10);
		view.setText(playerAnswers.get(9).toString());

		ImageView image = (ImageView) findViewById(R.id.infoview_picture);
		if (answerTypes.get(9).toString().equals("right")) {
			image.setImageResource(R.drawable.right_symbol);
		}
		else {
			image.setImageResource(R.drawable.wrong_symbol);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ResultActivity.this, questionList.get(9).getQuestionText(),
						Toast.LENGTH_LONG).show();
			}
		});
	}
}
