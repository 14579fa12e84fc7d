/*
 * Shows a question's picture and its explanatory text, both read from the intent extras
 * "questionPictureURL" and "questionPictureInfo" that QuestionActivity.onImageClicked puts. The
 * image is fetched through the shared Universal Image Loader instance with in-memory caching.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import se.pridenix.activities.R;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.build();
		
		String pictureInfo = getIntent().getStringExtra("questionPictureInfo");
		String pictureURL = getIntent().getStringExtra("questionPictureURL");
		
		ImageView image = (ImageView) findViewById(R.id.infoview_picture);
		ImageLoader.getInstance().displayImage(pictureURL, image, options);
		
		TextView infoText = (TextView) findViewById(R.id.infoview_infotext);
		infoText.setText(pictureInfo);
	}
	/**
	 * The back key is ignored; the screen closes only through onBackClicked, which finishes it and
	 * returns to the activity that started it.
	 */
	@Override
	public void onBackPressed() {
		return;
	}
	public void onBackClicked(View view) {
		finish();
	}
}
