/*
 * Displays a fixed help screen by inflating its layout, with no state and no code-driven
 * behaviour.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.os.Bundle;

import se.pridenix.activities.R;

/**
 * Shows the help text; the layout holds it.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
