/*
 * Draws a percent ring whose colours, radius, text size and progress are all set from code. Each
 * setter stores its value and calls invalidate, so the next onDraw uses it. Sizes are given in dp
 * and sp and turned into pixels from the display metrics at draw time.
 */
package com.ralletix.circuit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Percent ring: a thin circle in the circle colour, the progress arc from 12 o'clock clockwise in
 * the progress colour (full from 100 on) and the percent, which may pass 100, in the middle.
 */
public class ColorProgressBar2 extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progressColor = Color.GREEN;
	private int circleColor = Color.GREEN;
	private float circleRadius = 0; // dp; 0 fits the ring to the view
	private float circleTextSize = 16; // sp
	private int progress = 0;

	public ColorProgressBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgressColor(int color) {
		progressColor = color;
		invalidate();
	}

	public void setCircleColor(int color) {
		circleColor = color;
		invalidate();
	}

	public void setCircleRradius(float radius) {
		circleRadius = radius;
		invalidate();
	}

	public void setCircleTextSize(float size) {
		circleTextSize = size;
		invalidate();
	}

	public void setProgress(int percent) {
		progress = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		// The ring is 6 dp wide, and the background circle is drawn at a third of that.
		float ringWidth = 6 * density;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// When no radius is set, the ring fits the shorter side. A 100x100 px view at density 2
		// gives ringWidth 12 and radius 50 - 12 = 38.
		float radius = circleRadius > 0 ? circleRadius * density : Math.min(cx, cy) - ringWidth;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth / 3);
		paint.setColor(circleColor);
		canvas.drawCircle(cx, cy, radius, paint);

		paint.setStrokeWidth(ringWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		// Progress is capped at 100, so 150 draws one full circle while the text still reads 150%.
		canvas.drawArc(oval, -90, 360f * Math.min(progress, 100) / 100, false, paint);

		// The text uses the circle colour, not the progress colour.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(circleColor);
		// circleTextSize is in sp, so it is scaled by scaledDensity, which follows the user's font
		// size setting.
		paint.setTextSize(circleTextSize * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		// Moving the baseline by half of ascent plus descent centres the text's height on cy.
		canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
