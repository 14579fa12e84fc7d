/*
 * Reads the player's city choice from a spinner and sends it as the "location" extra to the
 * question screen. A second handler opens the main menu.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import se.pridenix.activities.R;

/**
 * Lets the player choose a city from R.array.locations and starts a round there.
 */
public class PlayActivity extends Activity {

	private static final String TAG="PlayActivity";
	/**
	 * Kept from onCreate so that the click handler reads the selection current at the moment of
	 * the click.
	 */
	private Spinner spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		Log.d(TAG, "entering PlayActivity");
		// The layout fills the spinner from R.array.locations.
		spinner = (Spinner) findViewById(R.id.playview_location_spinner);
	}

	/**
	 * QuestionActivity matches the "location" extra against the city names as they are spelt in
	 * R.array.locations.
	 */
	public void onPlayClicked(View view) {
		Intent intent = new Intent(this, QuestionActivity.class);
		intent.putExtra("location", spinner.getSelectedItem().toString());
		startActivity(intent);
	}

	public void goBack(View view) {
		// A new main menu is started and this screen is not finished, so it stays on the back
		// stack beneath the menu.
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
	}
}
