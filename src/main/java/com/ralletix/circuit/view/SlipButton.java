/*
 * Draws a two-sided slide switch that chooses between the man and woman values of the stored "sex"
 * setting and lets the user drag or tap its knob. init() reads the setting from
 * HomeActivity.settingPrefers, where 2 marks the woman side and any other value the man side, and
 * loads the bitmaps and end rectangles that onDraw() and onTouch() measure against. onTouch()
 * updates NowX, OnSlip, NowChoose and sexTag and then invalidates, so onDraw() turns that state
 * into a background, label and knob position and writes the matching value back through
 * HomeActivity.settingEditor. A registered OnChangedListener hears only when a gesture flips the
 * side.
 */
package com.ralletix.circuit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;

public class SlipButton extends View implements View.OnTouchListener {
	private static final String TAG = "SlipButton"; // 调试标签

	/**
	 * Created by init(); onTouch() disables it at the start of every event and re-enables it on
	 * ACTION_UP.
	 */
	private SlidingView mSlidingView;

	private Bitmap man_bg;

	private Bitmap woman_bg;

	private Bitmap slip_btn;

	private Rect Btn_On;

	private Rect Btn_Off;

	private String mMan = "man";
	private String mWoman = "woman";

	/**
	 * 1 for man, 2 for woman, matching the values stored under the "sex" key.
	 */
	private int sexTag = 0;

	/**
	 * One-shot flag from setCheck(): when true, the next onDraw() shows the woman side and then
	 * clears it.
	 */
	private boolean isChecked;

	private boolean NowChoose = false; // 记录当前按钮是否打开,true为打开,false为关闭

	private boolean OnSlip = false; // 记录用户是否在滑动

	/**
	 * DownX is recorded on ACTION_DOWN; NowX is the finger x that onDraw() and ACTION_CANCEL use
	 * to place the knob.
	 */
	private float DownX, NowX; // 按下时的x,当前的x

	private String Name; // 记录需要更改的参数名称

	/**
	 * Set by setOnChangedListener(); while false, ChgLsn is never called.
	 */
	private boolean isChgLsnOn = false;

	private OnChangedListener ChgLsn;

	public SlipButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SlipButton(Context context) {
		super(context);

		init();
	}

	// 初始化
	private void init() {
		// 创建SlidingView
		mSlidingView = new SlidingView(getContext());

		mMan = getResources().getString(R.string.setting_sex_man);
		mWoman = getResources().getString(R.string.setting_sex_woman);

		// A missing key reads as 1, so with no stored value the switch starts on the man side.
		sexTag = HomeActivity.settingPrefers.getInt("sex", 1);
		// NowChoose true means the woman side, so it starts in step with sexTag.
		NowChoose = 2 == sexTag;

		Log.e(TAG, "init(), sexTag == " + sexTag);
		
		// 获取位图资源
		woman_bg = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_switch_woman);
		man_bg = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_switch_man);
		// Both end rectangles are sized from the knob bitmap: Btn_On starts at x 0 and Btn_Off
		// ends at the background's right edge, so with a 120-pixel background and a 40-pixel knob
		// Btn_Off.left is 80.
		slip_btn = BitmapFactory.decodeResource(getResources(),
				R.drawable.white_circle);

		// 获取矩形(on按钮区域)
		Btn_On = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());

		// 获取矩形(off按钮区域)
		Btn_Off = new Rect(man_bg.getWidth() - slip_btn.getWidth(), 0,
				man_bg.getWidth(), slip_btn.getHeight());

		// 设置接口监听类对象(对于点击事件)
		setOnTouchListener(this);
	}// end of init method

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float SlipX = 0;

		Matrix matrix = new Matrix();

		Paint paint = new Paint();

		// 绘制背景位图
		// 绘制on背景
		// 绘制off背景

		if (NowX < (woman_bg.getWidth() / 2)) {
			// Subtracting half the knob width centres the knob on the finger: a 40-pixel knob
			// gives an offset of 20.
			SlipX = NowX - slip_btn.getWidth() / 2;
		
			canvas.drawBitmap(man_bg, matrix, paint);
		} else {
			SlipX = woman_bg.getWidth() - slip_btn.getWidth() / 2;

			canvas.drawBitmap(woman_bg, matrix, paint);
		}// end of else

		// 滑动按钮的判断(可以被拖动或者被点击)
		// 滑动的处理(触屏)
		// 点击的判断(可以被点击)
		if (OnSlip) { // 是否是在滑动
			if (NowX >= woman_bg.getWidth()) { // 滑动位移已经大于背景图宽度
				// 减掉滑块宽度的一半
				// (由于绘制滑动按钮图片时从滑动图片的左边开始绘制，因此需要减掉滑块宽度的一半)
				SlipX = woman_bg.getWidth() - slip_btn.getWidth() / 2;
			} else if (NowX < 0) { // 滑动的位移小于0
				SlipX = 0;
			} else { // 其他情况
				// 减掉滑块宽度的一半
				// (由于绘制滑动按钮图片时从滑动图片的左边开始绘制，因此需要减掉滑块宽度的一半)
				SlipX = NowX - slip_btn.getWidth() / 2;
			}// end of else

			// While sliding, the label and end position follow the side chosen by the last
			// completed gesture, and sexTag and the stored setting are rewritten to match it.
			if (NowChoose) { // 滑块内容为on
				SlipX = Btn_Off.left; // 保存off区域的有效范围

				// 绘制背景图片
				canvas.drawBitmap(woman_bg, matrix, paint);

				// 设置字符的颜色
				paint.setStrokeWidth(0);
				paint.setColor(getResources().getColor(R.color.white));

				// 设置字符大小
				paint.setTextSize(33);

				// 字体宽度
				float textWidth = paint.measureText(mWoman);

				// 在背景左半部分绘制文字
				canvas.drawText(mWoman, ((woman_bg.getWidth() / 4)
						- (textWidth / 2) + 13), (woman_bg.getHeight() / 2) + 16,
						paint);
				
				sexTag = 2;
				
				HomeActivity.settingEditor.putInt("sex", 2);
				
				HomeActivity.settingEditor.commit();
			} else { // 滑块内容为off
				
				SlipX = Btn_On.left;

				// 绘制背景图片
				canvas.drawBitmap(man_bg, matrix, paint);

				// 设置字符的颜色
				paint.setStrokeWidth(0);
				paint.setColor(getResources().getColor(R.color.white));

				// 设置字符大小
				paint.setTextSize(33);

				// 字体宽度
				float textWidth = paint.measureText(mMan);

				// 在背景右半部分绘制文字
				canvas.drawText(mMan, ((woman_bg.getWidth() * 3 / 4)
						- (textWidth / 2) - 15), (woman_bg.getHeight() / 2) + 16,
						paint);
			
				sexTag = 1;
				
				HomeActivity.settingEditor.putInt("sex", 1);
				
				HomeActivity.settingEditor.commit();
			}// end of else

		} else { // 根据存储的状态来绘制相应的位图
			// Outside a drag the persisted sexTag alone picks the side, and the setting is
			// committed again on each draw.
			if (2 == sexTag) {
				SlipX = Btn_Off.left;

				// 绘制背景图片(女的区域)
				canvas.drawBitmap(woman_bg, matrix, paint);

				// 设置字符的颜色
				paint.setStrokeWidth(0);
				paint.setColor(getResources().getColor(R.color.white));

				// 设置字符大小
				paint.setTextSize(33);

				// 字体宽度
				float textWidth = paint.measureText(mWoman);

				// 在背景左半部分绘制文字
				canvas.drawText(mWoman, ((woman_bg.getWidth() / 4)
						- (textWidth / 2) + 13), (woman_bg.getHeight() / 2) + 16,
						paint);

				HomeActivity.settingEditor.putInt("sex", 2);
				
				HomeActivity.settingEditor.commit();

			} else {
				SlipX = Btn_On.left;

				// 绘制背景图片(男的区域)
				canvas.drawBitmap(man_bg, matrix, paint);

				// 设置字符的颜色
				paint.setStrokeWidth(0);
				paint.setColor(getResources().getColor(R.color.white));

				// 设置字符大小
				paint.setTextSize(33);

				// 字体宽度
				float textWidth = paint.measureText(mMan);

				// 在背景右半部分绘制文字
				canvas.drawText(mMan, ((woman_bg.getWidth() * 3 / 4)
						- (textWidth / 2) - 15), (woman_bg.getHeight() / 2) + 16,
						paint);

				sexTag = 1;
				
				HomeActivity.settingEditor.putInt("sex", 1);
				
				HomeActivity.settingEditor.commit();
			}// end of if

		}// end of if-else

		// 选中时显示女的状态
		if (isChecked) {
			// Overrides whichever side was drawn above, placing the knob at Btn_Off.left.
			canvas.drawBitmap(woman_bg, matrix, paint);

			SlipX = Btn_Off.left;

			isChecked = false; // 只生效一次，重置isChecked
		}//end of if

		// 限定SlipX的范围
		if (SlipX < 0) {
			// With a 120-pixel background and a 40-pixel knob SlipX stays between 0 and 80, so a
			// drag past either edge pins the knob to that end.
			SlipX = 0;
		} else if (SlipX > woman_bg.getWidth() - slip_btn.getWidth()) {
			SlipX = woman_bg.getWidth() - slip_btn.getWidth();
		}// end of else

		// 绘制滑动按钮
		canvas.drawBitmap(slip_btn, SlipX, 0, paint);
	}// end of onDraw method

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		mSlidingView.setEnabled(false);
	
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下位置超出背景图片区域时，不能滑动按钮图片
			if (event.getX() > woman_bg.getWidth()
					|| event.getY() > woman_bg.getHeight()) {

				// Returning false declines the gesture, so this listener gets no MOVE or UP for it
				// and no redraw is requested.
				return false;
			}// end of if

			OnSlip = true; // 是否在滑动
			DownX = event.getX(); // 按下位置的x坐标
			NowX = DownX; // 当前位置的x坐标
			break;

		case MotionEvent.ACTION_MOVE: // 滑动
			NowX = event.getX();

			break;

		case MotionEvent.ACTION_UP: // 抬起
			
			mSlidingView.setEnabled(true);
			
			OnSlip = false; // 手指离开滑动体

			boolean LastChoose = NowChoose; // 按钮上一次的选中状态

			// 抬起位置大于背景宽度的0.5处
			if (event.getX() >= (woman_bg.getWidth() / 2)) {
				// A release at or right of the midpoint picks the woman side: with width 120 the
				// midpoint is 60, so lifting at x 70 sets NowChoose true and sexTag 2, while x 50
				// picks man.
				NowX = woman_bg.getWidth() - slip_btn.getWidth() / 2;
				NowChoose = true;
			} else { // 抬起位置小于背景宽度的0.5处
				NowX = NowX - (slip_btn.getWidth() / 2);

				NowChoose = false;
			}// end of else
			sexTag = NowChoose ? 2 : 1;

			// The listener is told only when the side actually changed, so a gesture that ends on
			// the same side stays silent.
			if (isChgLsnOn && (LastChoose != NowChoose)) {
				ChgLsn.onChanged(Name, NowChoose); // 通知监听器
			}// end of if

			break;

		case MotionEvent.ACTION_CANCEL: // 取消
			OnSlip = false; // 手指离开滑动体（但未离开view本身）

			LastChoose = NowChoose; // 按钮上一次的选中状态

			// ACTION_CANCEL has no release point of its own, so the last NowX from ACTION_DOWN or
			// ACTION_MOVE decides the side with the same midpoint rule.
			if (NowX >= (woman_bg.getWidth() / 2)) { // 当前位置大于背景宽度的0.5处
				NowX = woman_bg.getWidth() - slip_btn.getWidth() / 2;
				NowChoose = true;
			} else { // 当前位置小于背景宽度的0.5处
				NowX = NowX - (slip_btn.getWidth() / 2);

				NowChoose = false;
			}// end of else
			sexTag = NowChoose ? 2 : 1;

			if (isChgLsnOn && (LastChoose != NowChoose)) {
				ChgLsn.onChanged(Name, NowChoose); // 通知监听器
			}// end of if

			break;

		default:

		}//end of switch

		invalidate(); // 重绘函数

		// Returning true consumes each accepted event, so later events of the gesture keep
		// arriving here.
		return true; // 消费该事件
	}// end of onTouch

	public interface OnChangedListener {
		void onChanged(String Name, boolean checkState);
	}//end of interface

	// 当开关状态变化时，调用监听器的onChanged方法
	public void setOnChangedListener(String Name, OnChangedListener changeListener) {
		// Name is passed back unchanged to onChanged(), so one listener can tell which setting
		// changed.
		this.Name = Name;

		isChgLsnOn = true;

		ChgLsn = changeListener;
	}// end of SetOnChangeListener method

	// 设置滑动开关的状态
	public void setCheck(boolean isChecked) {
		// Setting the one-shot flag, NowChoose and sexTag together keeps onDraw()'s sliding and
		// stored branches in agreement, and invalidate() shows the change at once.
		this.isChecked = isChecked;
		this.NowChoose = isChecked;
		sexTag = isChecked ? 2 : 1;
		invalidate();
	}// end of setCheck method
	
}//end of class
