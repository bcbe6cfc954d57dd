package com.ralletix.circuit.view;

import android.content.Context;
import android.view.View;

/**
 * Carries the flag that lets LeftSliderLayout slide its panel. LeftSliderLayout sets it at the
 * start of every touch; a switch or bar that is being dragged clears it (directly or by disabling
 * its SlidingView), so the panel does not slide under the finger at the same time.
 */
public class SlidingView extends View {

	public static boolean isSlidingView = true;

	public SlidingView(Context context) {
		super(context);
	}

	// SlipButton disables its SlidingView while it is dragged and enables it when released
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		isSlidingView = enabled;
	}
}
