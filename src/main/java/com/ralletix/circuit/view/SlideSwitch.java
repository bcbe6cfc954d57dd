package com.ralletix.circuit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.db.DatabaseHelper;

/**
 * 自定义滑动开关类
 */
public class SlideSwitch extends View implements View.OnTouchListener {

	@SuppressLint("WrongCall")
	private static final String TAG = "SlideSwitch"; // 调试标签

	/**
	 * The msg.what value that updateHandler reacts to; any other value is ignored.
	 */
	public static final int UPDATE_SLIDE_SWITCH = 1;

	private SmartAlarmClock smartAlarmClock;

	private DatabaseHelper dbHelper;

	/**
	 * mSlidingView is static, so every SlideSwitch instance shares it and the most recent init()
	 * decides which one it is. Name belongs to each switch.
	 */
	public static SlidingView mSlidingView;

	public String Name;

	private String on = "ON";

	private String off = "OFF";

	public SlideSwitch(Context context) {
		super(context);

		dbHelper = new DatabaseHelper(context);
		smartAlarmClock = new SmartAlarmClock();

		init();
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);

		dbHelper = new DatabaseHelper(context);
		smartAlarmClock = new SmartAlarmClock();

		init();
	}

	// 初始化
	public void init() {
		// 创建SlidingView
		mSlidingView = new SlidingView(getContext());

		// 获取字符串资源
		on = getResources().getString(R.string.on);
		off = getResources().getString(R.string.off);

		// 获取位图资源
		on_btn = BitmapFactory.decodeResource(getResources(), R.drawable.alarm_clock_on_bg);
		off_btn = BitmapFactory.decodeResource(getResources(), R.drawable.alarm_clock_off_bg);
		slip_btn = BitmapFactory.decodeResource(getResources(), R.drawable.white_circle_switch_alarm);

		// 获取矩形(on按钮区域)
		on_rect = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());

		// 获取矩形(off按钮区域)
		off_rect = new Rect(off_btn.getWidth() - slip_btn.getWidth(), 0,
				off_btn.getWidth(), slip_btn.getHeight());

		// 获取画布
		cvs = new Canvas();

		// 设置接口监听类对象(对于点击事件)
		setOnTouchListener(this);
	}// end of init method

	public static Bitmap on_btn;
	public static Bitmap off_btn;
	public static Bitmap slip_btn;

	public static Rect on_rect;
	public static Rect off_rect;

	public static Canvas cvs;

	public boolean isAlarmOn = true; // 闹钟响铃和安静模式标识（响铃还是安静）

	public static float DownX = 0;

	public static float NowX = 0;

	public static boolean OnSlip = false;

	public static SlideSwitch slideSwitch;

	public boolean isChgLsnOn = false;

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Log.e(TAG, "onDraw(Canvas canvas)");

		// 每次重绘时重新初始化资源
		init();

		cvs = canvas;

		float SlipX = 0;

		Matrix matrix = new Matrix();

		Paint paint = new Paint();

		// 绘制背景位图
		// 绘制on背景
		// 绘制off背景

		Log.e(TAG, "onDraw(), NowX == " + NowX);
		Log.e(TAG, "onDraw(),(on_btn.getWidth() / 2) == " + (on_btn.getWidth() / 2));
		Log.e(TAG, "onDraw(), OnSlip == " + OnSlip);

		// Below half the background width the off background is drawn and the slider follows the
		// finger; otherwise it sits at the right end.
		if (NowX < (on_btn.getWidth() / 2)) {
			SlipX = NowX - slip_btn.getWidth() / 2;

			canvas.drawBitmap(off_btn, matrix, paint);
		} else {
			SlipX = on_btn.getWidth() - slip_btn.getWidth() / 2;

			canvas.drawBitmap(on_btn, matrix, paint);
		}// end of else

		// 滑动按钮的判断(可以被拖动或者被点击)
		// 滑动的处理(触屏)
		// 点击的判断(可以被点击)
		if (OnSlip) { // 是否是在滑动
			// While dragging, the slider's left edge is NowX minus half the slider width, e.g. a
			// 60 px slider at NowX 120 gives SlipX 90.
			if (NowX >= on_btn.getWidth()) { // 滑动位移已经大于背景图宽度
				// 减掉滑块宽度的一半
				// (由于绘制滑动按钮图片时从滑动图片的左边开始绘制，因此需要减掉滑块宽度的一半)
				SlipX = on_btn.getWidth() - slip_btn.getWidth() / 2;
			} else if (NowX < 0) { // 滑动的位移小于0
				SlipX = 0;
			} else { // 其他情况
				// 减掉滑块宽度的一半
				// (由于绘制滑动按钮图片时从滑动图片的左边开始绘制，因此需要减掉滑块宽度的一半)
				SlipX = NowX - slip_btn.getWidth() / 2;
			}// end of else

		} else { // 点击

			Log.e(TAG, "onDraw(),isSlideSwitch == " + isSlideSwitch);

			// On a redraw that is not caused by a touch, the next entry of HomeActivity.OnOffAL is
			// read and position advances. A null entry keeps the previous isAlarmOn but still
			// advances position. Once position reaches the list size, isAlarmOn stays at its last
			// value.
			if (!isSlideSwitch) {

				if (position < HomeActivity.OnOffAL.size()) {

					Log.e(TAG, "onDraw(),AlarmClockFragment.OnOffAL.get("
							+ position + ") == "
							+ HomeActivity.OnOffAL.get(position));

					if (HomeActivity.OnOffAL.get(position) != null) {
						isAlarmOn = (Boolean) HomeActivity.OnOffAL.get(position);
					}// end of if

					position++;

				}// end of if

			}// end of if

			// Drawing also sets SmartAlarmClock.clockEnable, so it takes the on/off value of
			// whichever switch was drawn last.
			if (isAlarmOn) { // 滑块内容为on
				SlipX = off_rect.left; // 保存off区域的有效范围

				// 绘制背景图片
				canvas.drawBitmap(on_btn, matrix, paint);

				// 设置字符的颜色
				paint.setStrokeWidth(0);
				paint.setColor(getResources().getColor(R.color.white));

				// 设置字符大小
				paint.setTextSize(43);

				// 设置字体（加粗字体）
				paint.setTypeface(Typeface.DEFAULT_BOLD);

				// 字体宽度
				float textWidth = paint.measureText(on);

				// 在背景左半部分居中绘制文字
				canvas.drawText(on, ((on_btn.getWidth() / 4) - (textWidth / 2)), (on_btn.getHeight() / 2) + 23,
						paint);

				SmartAlarmClock.clockEnable = true;

				Log.e(TAG, "onDraw(), ON");
			} else {
				SlipX = on_rect.left;

				// 设置字符的颜色
				paint.setStrokeWidth(0);
				paint.setColor(getResources().getColor(R.color.white));

				// 设置字符大小
				paint.setTextSize(41);

				// 设置字体（加粗字体）
				paint.setTypeface(Typeface.DEFAULT_BOLD);

				Log.e(TAG, "on_btn.getWidth() == " + on_btn.getWidth());
				Log.e(TAG, "on_btn.getHeight() == " + on_btn.getHeight());

				// 字体宽度
				float textWidth = paint.measureText(off);

				// 在背景右半部分居中绘制文字
				canvas.drawText(off, ((on_btn.getWidth() * 3 / 4) - (textWidth / 2)), (on_btn.getHeight() / 2) + 23,
						paint);

				// 用来控制定时器是否设置
				SmartAlarmClock.clockEnable = false;

				Log.e(TAG, "( (on_btn.getWidth() * 3 / 4) - (textWidth / 2) ) == " + (((on_btn.getWidth() * 3 / 4) - (textWidth / 2))));

				Log.e(TAG, "onDraw(), OFF");
			}// end of else

		}// end of else

		// 选中时显示on状态
		if (isChecked) {
			canvas.drawBitmap(on_btn, matrix, paint);

			SlipX = off_rect.left;

			isChecked = false; // 只生效一次，重置isChecked
		}

		// 限定SlipX的范围
		if (SlipX < 0) {
			SlipX = 0;
		} else if (SlipX > on_btn.getWidth() - slip_btn.getWidth()) {
			SlipX = on_btn.getWidth() - slip_btn.getWidth();
		}// end of else
		
		canvas.drawBitmap(slip_btn, SlipX, 0, paint);
		
		Log.e(TAG, "onDraw(),isSlideSwitch == " + isSlideSwitch);
		
		// Cleared after every draw so the next non-touch redraw reads OnOffAL again.
		isSlideSwitch = false;

		Log.e(TAG, "onDraw(),isUpdateSlideSwitch == " + isUpdateSlideSwitch);

	}// end of onDraw method

	public void updateView() {

	}// end of updateView method

	/**
	 * slideSwitch must already be assigned and attached to a parent before UPDATE_SLIDE_SWITCH
	 * arrives, because its parent is invalidated directly.
	 */
	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SLIDE_SWITCH:

				// 重绘父视图和自身
				((View) slideSwitch.getParent()).invalidate();
				SlideSwitch.this.invalidate();

				// 重新复位标志符
				isUpdateSlideSwitch = false;

				Log.i(TAG, "update suceessful 11111");

				break;
			}// end of switch
		}// end of handleMessage
	};// end of updateHandler

	// 设置滑动开关的状态
	public void setCheck(boolean isChecked) {
		// Sets both values: isChecked changes only the next draw, while isAlarmOn is the baseline
		// the next release compares against to decide whether to notify.
		SlideSwitch.isChecked = isChecked;

		isAlarmOn = isChecked;
	}// end of setCheck method

	public static boolean isChecked;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		Log.i(TAG, "onTouch(View v, MotionEvent event)");
		
		// mSlidingView is disabled and SlidingView.isSlidingView cleared on every touch event;
		// only ACTION_UP turns them back on.
		mSlidingView.setClickable(false);
		mSlidingView.setEnabled(false);

		isSlideSwitch = true;
		
		SlidingView.isSlidingView = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// 按下位置超出背景图片区域时不处理
			if (event.getX() > on_btn.getWidth() || event.getY() > on_btn.getHeight()) {
				return false;
			}//end of if
			
			OnSlip = true; // 是否在滑动状态
			
			// 按下位置的x坐标
			DownX = event.getX();	
			
			// 当前位置的x坐标
			NowX = DownX;
			
			isSlideSwitch = true;

			break;

		case MotionEvent.ACTION_MOVE: // 滑动

			// 移动后的x坐标
			NowX = event.getX();

			isSlideSwitch = true;
			
			break;

		case MotionEvent.ACTION_UP: // 抬起
			SlidingView.isSlidingView = true;
			
			Log.i(TAG, "onTouch(),isSlidingView = " + SlidingView.isSlidingView);
			
			mSlidingView.setEnabled(true);

			// 手指离开滑动体（但未离开view本身）
			OnSlip = false;

			boolean LastChoose = isAlarmOn; // 按钮上一次的选中状态

			// The threshold uses integer division: with a 201 px background, any release at x ≥
			// 100 turns the alarm on.
			if (event.getX() >= (on_btn.getWidth() / 2)) { // 抬起位置大于背景宽度的0.5处
				NowX = on_btn.getWidth() - slip_btn.getWidth() / 2;
				isAlarmOn = true; // 闹钟开
			} else { // 抬起位置小于背景宽度的0.5处
				NowX = NowX - (slip_btn.getWidth() / 2);
				
				isAlarmOn = false; // 闹钟关
			}//end of else

			// The listener fires only after registration and only when the state actually flipped.
			if ( isChgLsnOn && (LastChoose != isAlarmOn) ) {
				// 通知监听器
				ChgLsn.onChanged(Name, isAlarmOn);
			}//end of if
			
			isSlideSwitch = false;

			break;

		case MotionEvent.ACTION_CANCEL: // 取消

			Log.i(TAG, "onTouch(),case MotionEvent.ACTION_CANCEL:");

			// 手指离开滑动体（但未离开view本身）
			OnSlip = false;

			LastChoose = isAlarmOn; // 按钮上一次的选中状态

			// (当前位置大于背景宽度的1/3处并且小于背景宽度的0.5处)
			if (NowX > ((on_btn.getWidth() / 3)) && NowX < ((on_btn.getWidth() / 2))) {
				NowX = NowX - (slip_btn.getWidth() / 2);
				isAlarmOn = false; // 闹钟关
			} else if (NowX >= ((on_btn.getWidth() / 2))) {
				NowX = on_btn.getWidth() - slip_btn.getWidth() / 2;
				isAlarmOn = true; // 闹钟开
			} else {
				NowX = NowX - (slip_btn.getWidth() / 2);

				isAlarmOn = false; // 闹钟关
			}// end of else

			if ( isChgLsnOn && (LastChoose != isAlarmOn) ) {
				// 通知监听器
				ChgLsn.onChanged(Name, isAlarmOn);
			}//end of if

			break;

		default:

		}// end of switch

		invalidate(); // 重绘

		return true; // 消费该事件
	}// end of onTouch

	private OnChangedListener listener;

	public OnChangedListener ChgLsn;

	public interface OnChangedListener {
		void onChanged(String Name, boolean isToggleOn);
	};

	// 当开关状态变化时，调用监听器的onChanged方法
	public void setOnChangedListener(String Name, OnChangedListener changeListener) {
		
		// Each switch keeps its own Name and listener, so every row reports its own change.
		this.Name = Name;

		isChgLsnOn = true;

		ChgLsn = changeListener;
	}// end of SetOnChangeListener method

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}// end of setOnChangedListener method

	/**
	 * 设置状态
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			// 按钮移动的位移（背景图的宽度）
			nowX = off_btn.getWidth();
		} else {
			nowX = 0;
		}// end of else

		nowStatus = checked;
	}// end of setChecked method

	private float downX;
	private float nowX;
	private boolean onSlip = false; // 是否在滑动状态
	private boolean nowStatus = false;

	public static boolean isSlideSwitch = false;

	public static boolean isUpdateSlideSwitch = false;

	public static int position = 0;
}// end of class
