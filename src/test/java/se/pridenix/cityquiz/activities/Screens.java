/*
 * Shared helpers for the Robolectric tests. launch stores the scores and starts the main menu from
 * the package's launch intent. open and next turn started intents into running activities after
 * checking their target class, and click and text find views by label or by id. Tests must call
 * next once for each started screen, in order.
 */
package main.java.se.pridenix.cityquiz.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a person would: through the launcher, the buttons' labels and the intents
 * that each screen starts.
 */
final class Screens {

	/** Stores the city scores in the "Score" preferences and starts the launcher activity. */
	static MainMenuActivity launch(int stockholm, int goteborg, int malmo) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("Score", Context.MODE_PRIVATE).edit()
				.putInt("scoreStockholm", stockholm).putInt("scoreGoteborg", goteborg)
				.putInt("scoreMalmo", malmo).commit();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
				MainMenuActivity.class);
	}

	static <T extends Activity> T open(Intent intent, Class<T> expected) {
		// Fails with a clear mismatch when a screen started some other activity than expected.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Opens the screen that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		return open(shadowOf(from).getNextStartedActivity(), expected);
	}

	static void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text contains the label, ignoring case. If no view matches,
		// get(0) throws.
		found.get(0).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
