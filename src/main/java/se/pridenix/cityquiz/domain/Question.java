/*
 * Holds one quiz question as eight strings that the constructor sets once and the getters only
 * read. The answer is kept as text, so checking a choice means comparing it with an option's
 * string. The private Parcel constructor hands off to the public one, and CREATOR gives the
 * framework access to it when an intent extra is unpacked.
 */
package main.java.se.pridenix.cityquiz.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz question as read from the city's JSON file. Parcelable, so that QuestionActivity can
 * hand the list to ResultActivity.
 */
public class Question implements Parcelable {

	private String questionText;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	/**
	 * Holds the text of the right option, not a letter; the round test compares it with the button
	 * labels.
	 */
	private String answer;
	private String pictureURL;
	private String pictureInfo;

	public Question(String questionText, String optionA, String optionB, String optionC,
			String optionD, String answer, String pictureURL, String pictureInfo) {
		this.questionText = questionText;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		this.answer = answer;
		this.pictureURL = pictureURL;
		this.pictureInfo = pictureInfo;
	}

	private Question(Parcel in) {
		// Java evaluates arguments left to right, so the eight reads fill the parameters in
		// writeToParcel's write order. Adding a field means changing both places together.
		this(in.readString(), in.readString(), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readString(), in.readString());
	}

	public String getQuestionText() {
		return questionText;
	}

	public String getOptionA() {
		return optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public String getAnswer() {
		return answer;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public String getPictureInfo() {
		return pictureInfo;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	// Written in the order that the Parcel constructor reads back
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(questionText);
		dest.writeString(optionA);
		dest.writeString(optionB);
		dest.writeString(optionC);
		dest.writeString(optionD);
		dest.writeString(answer);
		dest.writeString(pictureURL);
		dest.writeString(pictureInfo);
	}

	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
		@Override
		public Question createFromParcel(Parcel in) {
			return new Question(in);
		}

		@Override
		public Question[] newArray(int size) {
			// Used by the framework for typed arrays; the slots start null and are filled by
			// createFromParcel.
			return new Question[size];
		}
	};
}
