/*
 * Sets up the shared image loader with its default configuration as the process starts, so every
 * later screen can load pictures without configuring it itself.
 */
package main.java.se.pridenix.cityquiz;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises Universal Image Loader once, before any screen calls ImageLoader.getInstance().
 */
public class CityQuizApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
