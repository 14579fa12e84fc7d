/*
 * Shows the about screen: the HTML-formatted description string resource is rendered as styled
 * text, and the installed version name is appended to a version label. The hardware back key is
 * ignored, so the on-screen control wired to onBackClicked is the only way out.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import se.pridenix.activities.R;

public class AboutActivity extends Activity {

	private static final String TAG="AboutActivity";
	private String versionName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Entering AboutActivity");
		setContentView(R.layout.activity_about);

		TextView view = (TextView)findViewById(R.id.aboutview_description);
		String formattedText = getString(R.string.about_description);
		Spanned result = Html.fromHtml(formattedText);
		view.setText(result);
		
		try {
			// Looks up this app's own package; if the lookup throws, versionName stays null and
			// the label ends in the text "null" through string concatenation.
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Version Name: " + versionName);
		
		TextView version = (TextView) findViewById(R.id.aboutview_version);
		version.setText(getString(R.string.versiontext) + " " + versionName);

	}
	@Override
	public void onBackPressed() {
		return;
	}
	public void onBackClicked(View view) {
		finish();
	}
}
