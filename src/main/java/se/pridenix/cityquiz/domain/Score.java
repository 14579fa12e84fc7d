/*
 * Reads and writes the per-city running scores, which live as static fields of MainMenuActivity,
 * so every caller in the process shares one copy; the total is summed fresh on each call, not
 * stored.
 */
package main.java.se.pridenix.cityquiz.domain;

import main.java.se.pridenix.cityquiz.activities.MainMenuActivity;

public class Score {

	// Get/set for total score
	public static int getTotalScore() {
		// Example: Göteborg 30, Stockholm 20 and Malmö 10 give 60.
		return getScoreGoteborg() + getScoreStockholm() + getScoreMalmo();
	}

	public static void setTotalScore(int totalScore) {
		totalScore = getScoreGoteborg() + getScoreStockholm() + getScoreMalmo();
	}

	// Get/set for Stockholm score
	public static int getScoreStockholm() {
		return MainMenuActivity.scoreStockholm;
	}

	public static void setScoreStockholm(int scoreStockholm) {
		// Overwrites rather than adds; ResultActivity passes in the already summed value.
		MainMenuActivity.scoreStockholm = scoreStockholm;
	}

	// Get/set for Göteborg score
	public static int getScoreGoteborg() {
		return MainMenuActivity.scoreGoteborg;
	}

	public static void setScoreGoteborg(int scoreGoteborg) {
		MainMenuActivity.scoreGoteborg = scoreGoteborg;
	}

	// Get/set for Malmö score
	public static int getScoreMalmo() {
		return MainMenuActivity.scoreMalmo;
	}

	public static void setScoreMalmo(int scoreMalmo) {
		MainMenuActivity.scoreMalmo = scoreMalmo;
	}
}
