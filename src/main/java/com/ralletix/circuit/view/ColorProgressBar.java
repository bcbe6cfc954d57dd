/*
 * Builds a progress ring whose look is read once from XML attributes. onDraw then paints the
 * background circle, then the percent text when it is on and the style is STROKE, and last the
 * progress arc on top. Only the ring width can change later, through setRoundWidth.
 */
package com.ralletix.circuit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralletix.circuit.R;

/**
 * Ring styled from R.styleable.ColorProgressBar: a round of roundColor, the progress arc in
 * progressColor (a stroke, or a filled sector for style FILL) and the percent in the middle.
 */
public class ColorProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int roundColor, progressColor, textColor, max, style;
	private final float textSize;
	private final boolean textIsDisplayable;
	private float roundWidth;
	// nothing sets the progress yet, so the arc stays empty
	private int progress = 0;

	public ColorProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorProgressBar);
		roundColor = a.getColor(R.styleable.ColorProgressBar_roundColor, Color.LTGRAY);
		progressColor = a.getColor(R.styleable.ColorProgressBar_progressColor, Color.GREEN);
		// getDimension returns pixels; when the attribute is absent, the default of 5 is taken as
		// 5 px, not 5 dp.
		roundWidth = a.getDimension(R.styleable.ColorProgressBar_roundWidth, 5);
		textColor = a.getColor(R.styleable.ColorProgressBar_textColor, Color.GREEN);
		textSize = a.getDimension(R.styleable.ColorProgressBar_textSize, 15);
		max = a.getInteger(R.styleable.ColorProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.ColorProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.ColorProgressBar_style, STROKE);
		// Every attribute has been read by this point, so the TypedArray can go back to its pool.
		a.recycle();
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// Taking half the stroke off keeps the whole ring inside the view. For example, a 200x100
		// view with a width of 10 gives centre (100, 50) and radius 45, so the stroke spans 40 to
		// 50 from the centre.
		float radius = Math.min(cx, cy) - roundWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);

		// With the FILL style no text is drawn, since the arc is drawn after it and would cover
		// it.
		if (textIsDisplayable && style == STROKE) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			// Integer division truncates, so progress 33 of max 70 gives 3300 / 70 = 47%. The
			// baseline at cy + textSize/2 puts the text roughly in the middle.
			canvas.drawText(progress * 100 / max + "%", cx, cy + textSize / 2, paint);
		}

		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setColor(progressColor);
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(style == FILL ? Paint.Style.FILL : Paint.Style.STROKE);
		// The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by progress/max of a
		// full turn. useCenter draws a pie sector for FILL.
		canvas.drawArc(oval, -90, 360f * progress / max, style == FILL, paint);
	}
}
