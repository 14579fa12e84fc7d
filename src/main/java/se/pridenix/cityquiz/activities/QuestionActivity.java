/*
 * Runs one ten-question quiz round for the city named in the "location" extra. The city's JSON
 * asset is parsed into Question objects and shuffled, and showQuestion fills the counter, picture,
 * question text and four option buttons from the current question. Each tap in onClick records
 * right or wrong plus the chosen text, then goOn either moves to the next list entry or, after the
 * tenth answer, bundles score, city, questions and answers for ResultActivity. While a question is
 * on screen, list index i holds question number i + 1.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import main.java.se.pridenix.cityquiz.domain.Question;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.pridenix.activities.R;

public class QuestionActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "QuestionActivity";

	// Question's instance variables
	private ArrayList<Question> questionList = new ArrayList<Question>();
	/**
	 * answerTypes and playerAnswers each grow by one entry per answered question, in questionList
	 * order, so entry i describes the answer to questionList.get(i).
	 */
	private ArrayList<String> answerTypes = new ArrayList<String>();
	private ArrayList<String> playerAnswers = new ArrayList<String>();
	private Question question;
	private TextSwitcher questionText;
	private Button button1, button2, button3, button4;
	private String location;
	private final Locale SWEDISH = new Locale("sv", "SE");
	private final Locale ENGLISH = new Locale("en", "US");
	private ImageView picture;
	// Question - indexing ints - to select questions from questionList
	// positionlistitem and current questionnumber
	private int questionPositionInArray = 0;
	// Score is updated, Results are sent to next Activity
	private int score = 0;
	private int questionNumber = 1;
	// Animation and animation options
	private Animation slide_in_left, slide_out_right;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		// get list of Questions, related to Location Extra at this session
		getQuestionsByLocation();
		// Precondition: the extra names one of the three cities and its asset yields at least ten
		// questions, because goOn also reads indices 1 to 9.
		Log.d(TAG, "Session's location: "+location);

		// get the first question_list item
		question = questionList.get(questionPositionInArray);

		// show the 1st question on the screen
		showQuestion();
	}

	// POPUP - Info/Picture Activity
	public void onImageClicked(View view) {
		// Passes the current question's picture data to InfoActivity under the keys that activity
		// reads.
		Intent intent = new Intent(this, InfoActivity.class);
		// putting extras of question info
		intent.putExtra("questionPictureInfo", question.getPictureInfo());
		intent.putExtra("questionPictureURL", question.getPictureURL());
		startActivity(intent);
	}

	private void showQuestion() {
		// QUESTIONS-IN-THIS-SESSION COUNTER
		TextView questionNumberText = (TextView) findViewById(R.id.questionview_questionnumber);
		// The total of 10 is fixed here and in goOn, whatever the number of questions in the
		// asset.
		questionNumberText.setText(getString(R.string.question_nr) + " " + questionNumber + "/10");

		// SET PICTURE
		picture = (ImageView) findViewById(R.id.questionview_picture);
		// The loading placeholder depends on the language chosen in the main menu; see
		// getImageOptions.
		ImageLoader.getInstance().displayImage(question.getPictureURL(),picture,getImageOptions());

		// SCROLL BAR
		ScrollView questionScrollView = (ScrollView) findViewById(R.id.questionview_questionscrollview);
		// Resets the scroll so that a new question starts at the top after a long previous one.
		questionScrollView.scrollTo(0, 0);

		// QUESTION
		questionText = (TextSwitcher) findViewById(R.id.questionview_textswitcher_questiontext);
		// set question text slide-in animation
		slide_in_left = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left);
		slide_out_right = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right);
		// With both animations set, the TextSwitcher slides the old text out to the right and the
		// new text in from the left.
		questionText.setInAnimation(slide_in_left);
		questionText.setOutAnimation(slide_out_right);
		// showing the question text
		questionText.setText(question.getQuestionText());

		// ANSWER OPTIONS
		button1 = (Button) findViewById(R.id.questionview_option1_button);
		button1.setText(question.getOptionA());

		button2 = (Button) findViewById(R.id.questionview_option2_button);
		button2.setText(question.getOptionB());

		button3 = (Button) findViewById(R.id.questionview_option3_button);
		button3.setText(question.getOptionC());

		button4 = (Button) findViewById(R.id.questionview_option4_button);
		button4.setText(question.getOptionD());
	}

	/**
	 * Called after onClick has already incremented questionNumber, so it holds the next question's
	 * number: answering question 3 makes it 4 and shows list index 3, while answering question 10
	 * makes it 11 and ends the round.
	 */
	private void goOn() {
		// check if final question, else go on & present next
		if (questionNumber < 11) {
			// questionPositionInArray counter (list items (questions) position)
			questionPositionInArray++;
			// get showable question
			question = questionList.get(questionPositionInArray);
			// show question
			showQuestion();
		} else {
			Intent intent = new Intent(this, ResultActivity.class);
			// send results to next activity 
			Bundle bundle = new Bundle();
			bundle.putInt("game_score", score);
			bundle.putString("location", location);
			// putParcelableArrayList requires Question to be Parcelable; the two answer lists keep
			// their order, so ResultActivity can pair them with questionList by index.
			bundle.putParcelableArrayList("questionList", questionList);
			bundle.putStringArrayList("answerTypes", answerTypes);
			bundle.putStringArrayList("playerAnswers", playerAnswers);
			intent.putExtras(bundle);
			
			startActivity(intent);
		}
	}

	private ArrayList<Question> getQuestionsByLocation() {
		// City names are matched exactly, including the Swedish letters, and each one maps to an
		// asset file named in lower-case ASCII.
		location = getIntent().getStringExtra("location");
		
		if (location.equals("Stockholm")) {
			questionList = loadJSONFromAsset("stockholm");
			return questionList;
		} else if (location.equals("Göteborg")) {
			questionList = loadJSONFromAsset("goteborg");
			return questionList;
		} else if (location.equals("Malmö")) {
			questionList = loadJSONFromAsset("malmo");
			return questionList;
		} else {
			Log.e(TAG,"getQuestionByLocation could not get the location");
			return null;
		}
	}

	public ArrayList<Question> loadJSONFromAsset(String jsonFile) {
		Log.d(TAG,"loading json file from assets");
		String json = null;
		try {
			// Reads the whole asset into one buffer sized from available() and decodes it as
			// UTF-8; an IOException is logged and null is returned.
			InputStream is = getAssets().open(jsonFile+".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			Log.e(TAG,"Error loading JSON from file "+jsonFile+".json. Here are error's stack trace: "+ ex.toString());
			ex.printStackTrace();
			return null;
		}
		return parseJson(json);

	}

	private ArrayList<Question> parseJson(String jsonString) {
		Log.d(TAG, "parsing json object to Questions, returning an array of Questions");
		ArrayList<Question> questions = new ArrayList<Question>();
		JSONArray questionObject;
		JSONObject question;
		try {
			// Expects a top-level object whose "questions" array holds objects with the keys
			// Question, OptionA to OptionD, Answer, ImgURL and EducationalInfo.
			questionObject = (JSONArray) new JSONObject(jsonString).get("questions");
			for (int i = 0; i < questionObject.length(); i++) {
				question = (JSONObject) questionObject.get(i);
				String questionText = question.getString("Question");
				String optionA = question.getString("OptionA");
				String optionB = question.getString("OptionB");
				String optionC = question.getString("OptionC");
				String optionD = question.getString("OptionD");
				String answer = question.getString("Answer");
				String pictureURL = question.getString("ImgURL");
				String pictureInfo = question.getString("EducationalInfo");
				Question generatedQuestion = new Question(questionText,
						optionA, optionB, optionC, optionD, answer, pictureURL,
						pictureInfo);
				questions.add(generatedQuestion);
			}
		} catch (JSONException e) {
			// On a JSONException, the questions parsed before the bad entry are kept and still
			// returned.
			Log.e(TAG,"Error parsing json object to a Question object." + " More details: "+e.toString());
			e.printStackTrace();
		}

	// Shuffling gives each round a different order and, when the file holds more than ten
	// questions, a different subset.
	Collections.shuffle(questions);
	return questions;
	}

	@Override
	public void onBackPressed() {
		return;
	}

	@Override
	public void onClick(View view) {
		if (view instanceof Button) {
			Button selectedButton = (Button) view;

			// The answer is judged by comparing the button's label with the Answer string, so
			// Answer must match one option's text exactly; every other label is counted as wrong.
			if (selectedButton.getText().toString().equals(question.getAnswer())) {
				answerTypes.add("right");
				playerAnswers.add(selectedButton.getText().toString());
				score++;
			} else if (!selectedButton.getText().toString().equals(question.getAnswer())) {
				answerTypes.add("wrong");
				playerAnswers.add(selectedButton.getText().toString());
			}

			questionNumber++;
			goOn();
		}

	}
	
	// image options depend on the locale chosen in the main menu
	private DisplayImageOptions getImageOptions() {
		// The Swedish locale gets its own loading picture, while every other locale, English
		// included, uses picture_loading; the options are rebuilt on each call and also stored in
		// the options field.
		Log.d(TAG, "getting image options related to Locale settings");
		Locale current = MainMenuActivity.currentLocale;
		if (current.equals(ENGLISH)){
			options = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.picture_loading)
	        .showImageOnFail(R.drawable.error)
	        .showImageForEmptyUri(R.drawable.error)
	        .cacheInMemory(true)
	        .cacheOnDisc(true)
	        .build();
	        return options;
		} else if (current.equals(SWEDISH)){
			options = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.bilden_laddas)
	        .showImageOnFail(R.drawable.error)
	        .showImageForEmptyUri(R.drawable.error)
	        .cacheInMemory(true)
	        .cacheOnDisc(true)
	        .build();
	        return options;
		} else {
			options = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.picture_loading)
	        .showImageOnFail(R.drawable.error)
	        .showImageForEmptyUri(R.drawable.error)
	        .cacheInMemory(true)
	        .cacheOnDisc(true)
	        .build();
	        return options;
		}
	}

}
