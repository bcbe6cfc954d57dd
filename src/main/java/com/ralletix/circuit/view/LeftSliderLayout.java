package com.ralletix.circuit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ralletix.circuit.HomeActivity;

/**
 * One of HomeActivity's panels. Its children fill it; it lies over the left menu and slides to
 * the right to show the menu, either animated by scrollByWithAnim() or dragged by the finger.
 */
public class LeftSliderLayout extends FrameLayout {

	private static final int DURATION = 300;

	/**
	 * All panels share one menu, so whether it is open is shared too: a panel that is shown while
	 * the menu is open starts from the open place.
	 */
	private static boolean isOpen = false;

	private OnLeftSliderLayoutStateListener mListener;
	private final int mTouchSlop;
	private float mDownX, mDownY, mStartX;
	private boolean mMayDrag, mDragging;

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		/** false keeps the panel from taking this touch for a slide */
		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnLeftSliderLayoutListener(OnLeftSliderLayoutStateListener listener) {
		mListener = listener;
	}

	/** Opens the menu if it is shut and shuts it if it is open, with an animation. */
	public void scrollByWithAnim() {
		if (isOpen) {
			setTranslationX(openOffset());
		}
		slideTo(!isOpen);
	}

	// the panel keeps its right quarter on screen while the menu is open
	private int openOffset() {
		return getResources().getDisplayMetrics().widthPixels * 3 / 4;
	}

	private void slideTo(boolean open) {
		animate().translationX(open ? openOffset() : 0).setDuration(DURATION);
		if (open != isOpen) {
			isOpen = open;
			if (mListener != null) {
				mListener.OnLeftSliderLayoutStateChanged(open);
			}
		}
	}

	// starts a drag once the finger has moved sideways further than the touch slop
	private boolean startDrag(MotionEvent ev) {
		float dx = ev.getRawX() - mDownX;
		if (!mDragging && mMayDrag && SlidingView.isSlidingView && Math.abs(dx) > mTouchSlop
				&& Math.abs(dx) > Math.abs(ev.getRawY() - mDownY)) {
			animate().cancel();
			mDragging = true;
			mStartX = getTranslationX();
			mDownX = ev.getRawX();
		}
		return mDragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			SlidingView.isSlidingView = true;
			mDownX = ev.getRawX();
			mDownY = ev.getRawY();
			mDragging = false;
			mMayDrag = HomeActivity.isSlide
					&& (mListener == null || mListener.OnLeftSliderLayoutInterceptTouch(ev));
			return false;
		case MotionEvent.ACTION_MOVE:
			return startDrag(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return mMayDrag;
		case MotionEvent.ACTION_MOVE:
			if (startDrag(ev)) {
				float x = mStartX + ev.getRawX() - mDownX;
				setTranslationX(Math.max(0, Math.min(x, openOffset())));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				slideTo(getTranslationX() > openOffset() / 2);
			}
			return true;
		}
		return true;
	}
}
