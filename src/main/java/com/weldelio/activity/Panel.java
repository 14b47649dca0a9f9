/*
 * A drawer on LinearLayout whose content child is shown or hidden by dragging or tapping the
 * handle child; motion is drawn by translating the canvas by offsetX/offsetY rather than by
 * relayout. resetTracking, prepareAnimation and chooseTarget prepare a move, and animateStep
 * advances it one 16 ms frame at a time, queuing message 1000 until the offset reaches 0 (open) or
 * minus the content size (closed). A finished animation and hide both reset the offsets to zero,
 * so the content's visibility alone records whether the panel is open.
 */
package com.weldelio.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可拖动/点击展开收起的抽屉: 第一个子视图是内容, 第二个是手柄; 内容在手柄之上(左), 向下(右)拉开.
 */
public class Panel extends LinearLayout {
    float lastX, lastY, prevX, prevY, lastTime, prevTime;
    PanelState state = PanelState.READY;
    float velocity;
    // 1 = 竖直
    int orientation;
    // 动画速度(像素/秒), 正数向右/向下
    float animTarget;
    float animStep;
    /**
     * animNextTime is the uptime in ms when the next frame is due; close seeds it with now and
     * animateStep adds 16 each frame, keeping a fixed schedule even if a frame runs late.
     */
    long animStartTime, animNextTime;
    Handler handler = new PanelAnimHandler(this, (byte) 0);
    // 0 上, 1 下, 2 左, 3 右
    int openDirection;
    /**
     * Content size along the slide axis; the fully closed offset is its negative.
     */
    int heightRange, widthRange;
    /**
     * Canvas translation used in dispatchDraw, kept between minus the range (hidden) and 0 (fully
     * shown).
     */
    float offsetX, offsetY;
    boolean locked, bringToFrontOnDown;
    GestureDetector gestureDetector;
    private final PanelGestureListener gestureListener;
    private View content;
    /**
     * Content visibility when tracking began; a click toggles relative to it.
     */
    private boolean wasOpen;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 1000 dp per second in pixels, e.g. 2000 px/s at density 2.
        animStep = 1000 * getResources().getDisplayMetrics().density;
        gestureListener = new PanelGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 1 means vertical; openDirection becomes 0 (up) for vertical and 2 (left) otherwise.
        orientation = getOrientation() == VERTICAL ? 1 : 0;
        openDirection = orientation == 1 ? 0 : 2;
        // The layout needs at least two children: content at index 0, starting hidden, and the
        // handle at index 1.
        content = getChildAt(0);
        content.setVisibility(GONE);
        getChildAt(1).setOnTouchListener(new PanelTouchListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Content that is GONE has zero size and would wipe the ranges measured in resetTracking.
        if (content.getVisibility() == VISIBLE) {
            widthRange = content.getWidth();
            heightRange = content.getHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The whole child area, handle included, shifts with the offset.
        canvas.translate(offsetX, offsetY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    static float clamp(float value, int min, int max) {
        // For example clamp(-250, -200, 0) gives -200.
        return Math.min(Math.max(value, min), max);
    }

    /** 按下时: 收起状态下先显示内容, 放在收起的位置. */
    void resetTracking() {
        // Drops pending frame (1000) and 2000 messages so a running animation does not move the
        // panel during a new drag.
        handler.removeMessages(1000);
        handler.removeMessages(2000);
        state = PanelState.READY;
        wasOpen = content.getVisibility() == VISIBLE;
        offsetX = 0;
        offsetY = 0;
        if (!wasOpen) {
            // Hidden content has no size yet, so it is measured with the cross axis fixed to the
            // panel and the slide axis unbounded, giving its natural extent.
            content.measure(MeasureSpec.makeMeasureSpec(getWidth(), orientation == 1 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getHeight(), orientation == 1 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
            widthRange = content.getMeasuredWidth();
            heightRange = content.getMeasuredHeight();
            if (orientation == 1) {
                // Content starts drawn fully closed, and the gesture listener gets the same
                // starting offset.
                offsetY = gestureListener.verticalOffset = -heightRange;
            } else {
                offsetX = gestureListener.horizontalOffset = -widthRange;
            }
            content.setVisibility(VISIBLE);
        }
    }

    /** 松手前: 没有拖动也没有快速滑动即为点击. */
    void prepareAnimation() {
        if (state != PanelState.TRACKING && state != PanelState.FLYING) {
            state = PanelState.CLICK;
        }
    }

    /** 点击则切换, 拖动后松手则靠向较近的一端. */
    void chooseTarget() {
        boolean open;
        if (state == PanelState.CLICK) {
            open = !wasOpen;
        } else if (orientation == 1) {
            // Past halfway opens: with heightRange 300, offset -100 is above -150 and opens, while
            // -200 closes.
            open = offsetY > -heightRange / 2f;
        } else {
            open = offsetX > -widthRange / 2f;
        }
        animTarget = open ? animStep : -animStep;
    }

    /** 动画一帧(16毫秒). */
    void animateStep() {
        state = PanelState.ANIMATING;
        // Distance per 16 ms frame: at 2000 px/s that is 32 px.
        float step = animTarget * 16 / 1000f;
        float offset;
        int range;
        if (orientation == 1) {
            offset = offsetY = clamp(offsetY + step, -heightRange, 0);
            range = heightRange;
        } else {
            offset = offsetX = clamp(offsetX + step, -widthRange, 0);
            range = widthRange;
        }
        // At the open end the content stays visible; at the closed end it is hidden and the
        // offsets return to zero for the resting layout.
        if (offset == 0 || offset == -range) {
            content.setVisibility(offset == 0 ? VISIBLE : GONE);
            offsetX = 0;
            offsetY = 0;
            state = PanelState.READY;
        } else {
            animNextTime += 16;
            handler.sendMessageAtTime(handler.obtainMessage(1000), animNextTime);
        }
        invalidate();
    }

    /** 动画收起. */
    public void close() {
        if (content.getVisibility() == VISIBLE) {
            animTarget = -animStep;
            animNextTime = android.os.SystemClock.uptimeMillis();
            handler.sendEmptyMessage(1000);
        }
    }

    /** 立即收起. */
    public void hide() {
        // Cancelled first so a queued frame does not move the panel again after it is hidden.
        handler.removeMessages(1000);
        handler.removeMessages(2000);
        content.setVisibility(GONE);
        offsetX = 0;
        offsetY = 0;
        state = PanelState.READY;
    }
}
