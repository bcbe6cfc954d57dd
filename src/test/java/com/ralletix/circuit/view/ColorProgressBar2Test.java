package com.ralletix.circuit.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The percent ring's arc runs clockwise from 12 o'clock over progress/100 of the ring, and stays full past 100. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorProgressBar2Test {

	/** Draws a 200 px ring of radius 80 and returns the colours at 3 and 9 o'clock on it. */
	private int[] drawRing(int progress) {
		ColorProgressBar2 ring = new ColorProgressBar2(RuntimeEnvironment.getApplication(), null);
		ring.setProgressColor(Color.RED);
		ring.setCircleColor(Color.BLUE);
		ring.setCircleRradius(80f / RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
		ring.setProgress(progress);
		ring.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		ring.draw(new Canvas(bitmap));
		return new int[] { bitmap.getPixel(180, 100), bitmap.getPixel(20, 100) };
	}

	@Test
	public void sweepFollowsProgress() {
		int[] half = drawRing(50);
		assertEquals(Color.RED, half[0]);
		assertEquals(Color.BLUE, half[1]);

		int[] over = drawRing(150);
		assertEquals(Color.RED, over[0]);
		assertEquals(Color.RED, over[1]);
	}
}
