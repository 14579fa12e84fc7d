/*
 * Main menu: loads the saved per-city scores into public static fields, launches the play, score,
 * about and help screens, and toggles the language between Swedish and US English. The chosen
 * locale is kept in the static currentLocale, which QuestionActivity reads to pick its image
 * placeholder. A language change sets the default locale and the base context's resource
 * configuration, then starts a new MainMenuActivity so its layout is inflated with the new
 * strings.
 */
package main.java.se.pridenix.cityquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

import se.pridenix.activities.R;

public class MainMenuActivity extends Activity {
	
	private static final String TAG="MainMenuActivity";
	private Button change_language;
	public static int scoreGoteborg=0;
	public static int scoreStockholm=0;
	public static int scoreMalmo=0;
	private SharedPreferences scorePrefs;
	private static final String SCORE = "Score";
	private static final Locale SWEDISH = new Locale("sv", "SE");
	private static final Locale ENGLISH = new Locale("en", "US");
	public static Locale currentLocale = Locale.getDefault();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		Log.d(TAG,"entering MainMenuActivity");
		// Scores are kept in the private preferences file "Score"; a city with no stored key reads
		// as 0.
		scorePrefs = getSharedPreferences(SCORE,MODE_PRIVATE);
		scoreGoteborg = scorePrefs.getInt("scoreGoteborg",0);
		scoreStockholm = scorePrefs.getInt("scoreStockholm",0);
		scoreMalmo = scorePrefs.getInt("scoreMalmo",0);
		
		change_language = (Button)findViewById(R.id.mainmenu_change_language);
		
		// The button names the language it would switch to, so a Swedish default shows "English";
		// getLanguage maps every non-Swedish locale to English, so then it shows "Svenska".
		if(getLanguage().equals(SWEDISH)){
			change_language.setText("English");
		} else if (getLanguage().equals(ENGLISH)){
			change_language.setText("Svenska");
		}
		
		change_language.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exact en_US default switches to Swedish; sv_SE and any other locale,
				// such as de_DE, switch to en_US. Each branch starts a new menu activity on top of
				// this one instead of finishing this instance.
				if(Locale.getDefault().equals(Locale.US)){
					Locale locale_sv = new Locale("sv","SE");
					Locale.setDefault(locale_sv);
					Configuration config_sv = new Configuration();
					config_sv.locale=locale_sv;
					getBaseContext().getResources().updateConfiguration(config_sv,
							getBaseContext().getResources().getDisplayMetrics());
					currentLocale=Locale.getDefault();
					Intent intent = new Intent(MainMenuActivity.this, MainMenuActivity.class);  
			        startActivity(intent); 
				} else if (Locale.getDefault().equals(SWEDISH)){
					Locale locale_en = new Locale("en","US");
					Locale.setDefault(locale_en);
					Configuration config_en = new Configuration();
					config_en.locale=locale_en;
					getBaseContext().getResources().updateConfiguration(config_en,
							getBaseContext().getResources().getDisplayMetrics());
					currentLocale=Locale.getDefault();
					Intent intent = new Intent(MainMenuActivity.this, MainMenuActivity.class);  
			        startActivity(intent); 
				} else {
					Locale locale_en = new Locale("en","US");
					Locale.setDefault(locale_en);
					Configuration config_en = new Configuration();
					config_en.locale=locale_en;
					getBaseContext().getResources().updateConfiguration(config_en,
							getBaseContext().getResources().getDisplayMetrics());
					currentLocale=Locale.getDefault();
					Intent intent = new Intent(MainMenuActivity.this, MainMenuActivity.class);  
			        startActivity(intent); 
				}
			}
		});
		
	}
	@Override
	public void onBackPressed() {
		return;
	}
	
	public void onPlayClicked (View view) {
		Intent intent = new Intent(this, PlayActivity.class);
		startActivity(intent);
	}
	
	public void onScoreClicked(View view) {
		Intent intent = new Intent(this, MyScoreActivity.class);
		startActivity(intent);
	}
	
	public void about (View view){
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	public void showInfo (View view){
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Falls back to ENGLISH unless the default locale is exactly sv_SE; for example sv_FI returns
	 * ENGLISH.
	 */
	public static Locale getLanguage(){
		return (Locale.getDefault().equals(ENGLISH) 
				? ENGLISH 
				: (Locale.getDefault().equals(SWEDISH) 
						? SWEDISH 
						: ENGLISH));
	}
}
