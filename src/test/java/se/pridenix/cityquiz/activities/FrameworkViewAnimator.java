package main.java.se.pridenix.cityquiz.activities;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowViewAnimator, which keeps its own displayed child apart from the
 * framework's, so that a TextSwitcher always writes into the same child and every second question
 * would show an empty text. With no methods of its own, the framework's code runs.
 */
@Implements(ViewAnimator.class)
public class FrameworkViewAnimator extends ShadowViewGroup {
}
