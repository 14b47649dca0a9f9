/*
 * Horizontal pager that places measured children side by side, lets the user drag between them and
 * snaps to a screen on release with a Scroller animation. Interception decides when a horizontal
 * move past the touch slop belongs to this view. onTouchEvent then drags and uses a
 * VelocityTracker to pick the target screen, and snapToScreen animates there and reports the index
 * to an optional Handler. dispatchDraw turns each visible child around a vertical edge with a
 * Camera. Both measure specs must be EXACTLY or onMeasure throws.
 */
package com.weldelio.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左右滑动切换页面的布局
 */
public class ScrollLayout extends ViewGroup {

	private Scroller scroller;
	/**
	 * The screen being shown or animated toward; onMeasure scrolls to it, and flings step one
	 * screen from it.
	 */
	private int currentScreen;
	/**
	 * The last touch X, used both for the slop check during interception and for per-move drag
	 * deltas.
	 */
	private float lastX;
	private int defaultScreen = 0;
	private VelocityTracker velocityTracker;
	/**
	 * Minimum horizontal travel in pixels before a move counts as a drag and is intercepted.
	 */
	private int touchSlop;
	/**
	 * Optional receiver of page-change messages; when null, snaps are not reported.
	 */
	private Handler pageHandler = null;
	
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	/**
	 * Fling threshold in pixels per second, compared with a velocity computed in 1000 ms units.
	 */
	private static final int SNAP_VELOCITY = 600;

	private int touchState = TOUCH_STATE_REST; // 当前手势动作

	private Camera camera; // 摄像机
	private Matrix matrix;
	/**
	 * Rotation step in degrees per screen. At its initial 0.0 every computed angle is 0, so
	 * children draw unrotated.
	 */
	private float cubeOffset = 0.0F;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		// defaultScreen is 0, so a new layout starts on the first child.
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		camera = new Camera();
		matrix = new Matrix();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int currentleft = 0;
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				int childWidth = childView.getMeasuredWidth();
				// Children are placed end to end at their measured width, skipping GONE ones.
				// Since onMeasure gives each child the parent's full width, child i starts at
				// i*width unless an earlier one is GONE.
				childView.layout(currentleft, 0, currentleft + childWidth,
						childView.getMeasuredHeight());
				currentleft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec); // 获取目前屏幕的宽度
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Pages are sized from the exact width, so wrap_content or unspecified sizes are rejected
		// rather than measured.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		// 根据widthMeasureSpec的意思为子视图指定大小
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child gets the parent's own specs, so every page is exactly as large as this
			// view.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// 设置初始的位置
		scrollTo(currentScreen * width, 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final long drawingTime = getDrawingTime();
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final int width = getWidth();
			final int left = i * width;
			final int right = left + width;
			final int scrollX = getScrollX();

			// 获取需要画出来的布局
			if ((!(left > scrollX + width) && !(right < scrollX))) {
				final View child = getChildAt(i);
				// The angle grows with the scroll distance from child i, as
				// scrollX/width*cubeOffset minus i*cubeOffset, and is 0 when the child fills the
				// screen. Past ±90 degrees a child would face away, so it is skipped.
				final float x = getScrollX() * (cubeOffset / getMeasuredWidth())
						- i * cubeOffset;

				if (x > 90.0F || x < -90.0F) {
					continue;
				}

				// The turn pivots on the edge shared with the neighbouring page: the right edge
				// for a child leaving to the left, otherwise its left edge.
				final float centerX = left < scrollX ? left + width : left;
				final float centerY = getHeight() / 2;

				// 下面3句生成3D效果
				Camera camera = this.camera;
				Matrix matrix = this.matrix;
				canvas.save();
				// Camera state is saved and restored around the rotation so angles do not build up
				// between children. The canvas is restored after each child so its matrix affects
				// only that child.
				camera.save();
				camera.rotateY(-x);
				camera.getMatrix(matrix);
				camera.restore();
				// Moving the pivot to the origin before the rotation and back afterwards makes the
				// turn happen around (centerX, centerY) rather than the top-left corner.
				matrix.preTranslate(-centerX, -centerY);
				matrix.postTranslate(centerX, centerY);
				canvas.concat(matrix);
				drawChild(canvas, child, drawingTime);
				canvas.restore();
			}
		}
	}

	@Override
	public void computeScroll() {
		// Steps the snap animation one frame at a time; postInvalidate keeps computeScroll being
		// called until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once a drag is under way, later moves are taken without checking the slop again.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			// A touch that lands while a snap is still animating counts as a drag at once, so the
			// user can catch the moving page.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_MOVE:
			// Example with a slop of 16: lastX 100 and x 120 differ by 20, which starts scrolling
			// and takes the stream from the child.
			final int xDiff = (int) Math.abs(lastX - x);
			if (xDiff > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;
		default:
			break;
		}

		return touchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is obtained on the first event and recycled on ACTION_UP, so velocity is
		// measured over one gesture.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Stops a running snap so the finger takes over from the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// The delta is positive when the finger moves left, which scrolls toward later
			// screens. lastX is updated each time so each delta covers only the newest movement.
			final int deltaX = (int) (lastX - x);
			lastX = x;
			scrollBy(deltaX, 0);
			break;

		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			final int velocityX = (int) velocityTracker.getXVelocity();

			// A positive velocity is a rightward fling and goes back one screen. The currentScreen
			// bounds stop a fling past the first or last child.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				final int width = getWidth();
				// A slow release snaps to the nearest screen: width 480 and scrollX 800 give
				// (800+240)/480 = 2.
				snapToScreen((getScrollX() + width / 2) / width);
			}

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}

			touchState = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_CANCEL:
			// Cancel resets the touch state without snapping, so the view stays at the dragged
			// offset.
			touchState = TOUCH_STATE_REST;
			break;
		}

		return true;
	}

	private void snapToScreen(int whichScreen) {
		// Clamps to 0 through childCount-1. With no children the upper bound is -1, and max makes
		// the target 0.
		int targetScreen = Math.max(0, Math.min(whichScreen,
				getChildCount() - 1));
		// If the view is already exactly on the target, no animation starts and currentScreen is
		// left unchanged, but the page message is still sent.
		if (getScrollX() != (targetScreen * getWidth())) {
			final int delta = targetScreen * getWidth() - getScrollX();
			// The duration is 2 ms per pixel, so a delta of -480 runs for 960 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);

			currentScreen = targetScreen;
			invalidate();
		}

		// 切换页卡
		Message message = new Message();
		// what is -1 for this message; the target index travels in the Bundle under "pageIndex".
		message.what = -1;
		Bundle bundle = new Bundle();
		bundle.putInt("pageIndex", targetScreen);
		message.setData(bundle);
		if (pageHandler != null) {
			pageHandler.sendMessage(message);
		}
	}

	public final void resetCurrentScreen() {
		// Resets only the index; the offset follows at the next onMeasure, which scrolls to
		// currentScreen * width.
		currentScreen = 0;
	}

	/**
	 * 设置Handler,换页时向其发送当前页码
	 * 
	 * @param pageHandler
	 */
	public final void setPageHandler(Handler pageHandler) {
		this.pageHandler = pageHandler;
	}
}
