/*
 * Score screen: shows the total score and, for the city picked in a spinner, that city's score,
 * all read from Score's static getters. onItemSelected records the picked city in location, and
 * onShareButton uses it to build a Swedish share text that is sent through the system chooser.
 * Back is disabled, and goBack starts a new MainMenuActivity instead of finishing this one.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import main.java.se.pridenix.cityquiz.domain.Score;

import se.pridenix.activities.R;

public class MyScoreActivity extends Activity implements AdapterView.OnItemSelectedListener{

	private static final String TAG="MyScoreActivity";
	private TextView locationScore;
	private String location;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score);
		Log.d(TAG, "entering MyScoreActivity");
		
		//TOTAL score
		TextView totalScore = (TextView) findViewById (R.id.moscoreview_totalscore_value);
		// The total line is built from two string resources around the number: your_total_score,
		// then the total such as 12, then points_in_total.
		totalScore.setText(getString(R.string.your_total_score)+" "+String.valueOf(
				Score.getTotalScore()+" "+getString(R.string.points_in_total)));
		
		//LOCAL score for location
		Spinner spinner = (Spinner) findViewById (R.id.myscoreview_localscore_location);
			// Spinner entries come from the locations string array; onItemSelected compares their
			// text with the three city names, so the entries must be spelled exactly "Göteborg",
			// "Stockholm" or "Malmö".
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.locations, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//implementing the onItemselectedlistener
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(this);
			
			locationScore = (TextView) findViewById(R.id.myscoreview_localscore_value);
			locationScore.setText("Choose desired location");
			
	}
	

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// location is cleared first so that an entry matching no city leaves it null; in that case
		// a toast is shown and the screen is finished.
		location=null;
		if (parent.getItemAtPosition(pos).toString().equals("Göteborg")){
			locationScore.setText(getString(R.string.your_local_score_in)+" Göteborg "
					+getString(R.string.is)+" "+Score.getScoreGoteborg());
			location="Göteborg";
		} else if (parent.getItemAtPosition(pos).toString().equals("Stockholm")){
			locationScore.setText(getString(R.string.your_local_score_in)+" Stockholm "
					+getString(R.string.is)+" "+Score.getScoreStockholm());
			location="Stockholm";
		} else if (parent.getItemAtPosition(pos).toString().equals("Malmö")){
			locationScore.setText(getString(R.string.your_local_score_in)+" Malmö "
					+getString(R.string.is)+" "+Score.getScoreMalmo());
			location="Malmö";
		} else {
			Toast.makeText(this, "Location unavailable", Toast.LENGTH_SHORT).show();
			Log.e(TAG,"location unavailable");
			finish();
		}
	}

	/**
	 * Nothing happens when the selection is cleared; the last shown score stays on screen.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	@Override
	public void onBackPressed() {
		return;
	}
	
	public void goBack(View view) {
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
	}
	
	/**
	 * The message depends on the selected city and the total score: a total of 20 or more ends
	 * with the hero line, 19 or less with the trying line. For example, Stockholm with a total of
	 * 19 gives "Jag har … poäng i Stockholm-quizet … Jag försöker bli en Quiz-Hjälte!".
	 */
	public void onShareButton(View view){
		int totalScore = Score.getTotalScore();
		int gbgScore = Score.getScoreGoteborg();
		int stockholmScore = Score.getScoreStockholm();
		int malmoScore = Score.getScoreMalmo();
		
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		
		// location holds the literal assigned in onItemSelected, or null when no city was matched,
		// which falls through to the error toast.
		if(location=="Göteborg" && totalScore>=20){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Jag har "+
			gbgScore+" poäng i Göteborg-quizet. Min totala poäng är "+
					totalScore+". Jag är en Quiz-Hjälte!");
		} else if (location=="Stockholm" && totalScore>=20){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Jag har "+
			stockholmScore+" poäng i Stockholm-quizet. Min totala poäng är "+
					totalScore+". Jag är en Quiz-Hjälte!");
		} else if (location=="Malmö" && totalScore>=20){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Jag har "+
			malmoScore+" poäng i Malmö-quizet. Min totala poäng är "+
					totalScore+". Jag är en Quiz-Hjälte!");
		} else if (location=="Göteborg" && totalScore<=19){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Jag har "+
			gbgScore+" poäng i Göteborg-quizet. Min totala poäng är "+
					totalScore+". Jag försöker bli en Quiz-Hjälte!");
		} else if (location=="Stockholm" && totalScore<=19){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Jag har "+
			stockholmScore+" poäng i Stockholm-quizet. Min totala poäng är "+
					totalScore+". Jag försöker bli en Quiz-Hjälte!");
		} else if (location=="Malmö" && totalScore<=19){
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Jag har "+
			malmoScore+" poäng i Malmö-quizet. Min totala poäng är "+
					totalScore+". Jag försöker bli en Quiz-Hjälte!");
		} else {
			Toast.makeText(this, "Location error, can't sent score", Toast.LENGTH_SHORT).show();
			Log.e(TAG,"error sending the score, location problem");
			finish();
		}
		
		// The chooser is titled "Dela med" and offers apps that accept plain text.
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent,"Dela med"));
	}
}
