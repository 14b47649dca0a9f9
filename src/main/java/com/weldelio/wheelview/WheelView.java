/*
 * Draws a vertical picker wheel of text items from a WheelAdapter, with an optional label, a
 * highlight band over the centre item and fading shadows at the top and bottom. The items are
 * rendered as one multi-line StaticLayout built around currentItem and shifted by scrollOffset.
 * While the wheel is idle, the centre item is drawn separately in the label paint. Touches go to a
 * GestureDetector with WheelGestureListener, which works with WheelHandler and the Scroller to
 * feed doScroll. Lifting a finger calls finishScrolling to snap to an item. A change of selection
 * resets the layouts and notifies the OnWheelChangedListener instances.
 */
package com.weldelio.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.weldelio.hzzc6.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView
        extends View {
    private static final int[] GRADIENT_COLORS;
    public int textSize;
    private final int padding = this.textSize / 5;
    WheelAdapter adapter = null;
    /**
     * Always kept within the adapter's range by scrollToItem, which wraps out-of-range values on a
     * cyclic wheel and rejects them otherwise.
     */
    int currentItem = 0;
    private List changeListeners = new LinkedList();
    /**
     * Pixel shift of the drawn items from the rest position of currentItem. doScroll adds to it,
     * and resetLayouts sets it back to 0.
     */
    int scrollOffset;
    List scrollListeners = new LinkedList();
    /**
     * While this is true, the centre item is part of the items text and there is no separate
     * selected layout.
     */
    boolean isScrolling;
    private TextPaint itemPaint;
    private StaticLayout itemsLayout;
    /**
     * Width in pixels given to the items text column. 0 makes onDraw re-measure before drawing.
     */
    private int itemsWidth = 0;
    private TextPaint labelPaint;
    private String label;
    private StaticLayout labelLayout;
    private int labelWidth = 0;
    /**
     * Holds only the centre item, drawn in the label paint over the gap left in the items text. It
     * is null while scrolling.
     */
    private StaticLayout selectedLayout;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private GestureDetector gestureDetector;
    Scroller scroller;
    /**
     * finishScrolling sets this to 0 when it begins a snap.
     */
    int pendingOffset;
    private int visibleItemCount = 5;
    /**
     * 0 means not yet measured. Once set from a layout with more than two lines, the shown code
     * never recomputes it.
     */
    private int cachedItemHeight = 0;
    boolean cyclic = false;
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
    /**
     * Message codes 0 and 1 on the handler. cancelScrollMessages removes both so that only one is
     * ever queued.
     */
    private final int idleMessage;
    private final int scrollMessage;
    Handler handler;

    public WheelView(Context context) {
        super(context);
        this.idleMessage = 0;
        this.scrollMessage = 1;
        this.handler = new WheelHandler(this);
        init(context);
    }

    public WheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.idleMessage = 0;
        this.scrollMessage = 1;
        this.handler = new WheelHandler(this);
        init(context);
    }

    public WheelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.idleMessage = 0;
        this.scrollMessage = 1;
        this.handler = new WheelHandler(this);
        init(context);
    }

    /**
     * Creates the paints and drawables on first use, then returns the view width for the given
     * measure mode. It also sets itemsWidth and labelWidth and rebuilds the layouts for them.
     */
    private int measureWidth(int widthSize, int mode) {

        if (this.itemPaint == null) {
            this.itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            this.itemPaint.setTextSize(this.textSize);
        }

        if (this.labelPaint == null) {
            this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            this.labelPaint.setTextSize(this.textSize);
            this.labelPaint.setShadowLayer(0.1F, 0.0F, 0.1F, -4144960);
        }

        if (this.centerDrawable == null) {
            this.centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        }

        if (this.topShadow == null) {
            this.topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS );
        }

        if (this.bottomShadow == null) {
            this.bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS );
        }

        // The background resource is set again on every measure pass, not only the first.
        setBackgroundResource(R.drawable.wheel_bg);
        int maxItemTextLength = getMaxItemTextLength();
        if (maxItemTextLength > 0) {
            // Width is the longest item length times the width of the digit 0. For example, 2
            // characters at a digit width of 12 px give 24 px, and adding 10 below gives 34.
            this.itemsWidth = (int) (maxItemTextLength * FloatMath.ceil(Layout.getDesiredWidth("0", this.itemPaint)));
        } else {
            this.itemsWidth = 0;
        }
        this.itemsWidth += 10;
        this.labelWidth = 0;
        if ((this.label != null) && (this.label.length() > 0)) {
            this.labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(this.label, this.labelPaint));
        }

        int measureDimension;
        boolean recalculate;
        // With MeasureSpec.EXACTLY the given width is used as it is and the columns
        // are recomputed to fit it.
        if (mode == MeasureSpec.EXACTLY) {
            recalculate = true;
            measureDimension = widthSize;
        } else {
            // The minimum is 20 px of margins plus both columns, plus an 8 px gap when there is a
            // label.
            int minWidth = 20 + (this.itemsWidth + this.labelWidth);
            if (this.labelWidth > 0) {
                minWidth += 8;
            }
            measureDimension = Math.max(minWidth, getSuggestedMinimumWidth());
            // With MeasureSpec.AT_MOST the columns shrink only when the limit
            // is below the natural width.
            if ((mode == MeasureSpec.AT_MOST) && (widthSize < measureDimension)) {
                measureDimension = widthSize;
                recalculate = true;
            } else {
                recalculate = false;
            }
        }
        if (recalculate) {

            // 8 px for the label gap and 20 px for the margins are taken off first. If nothing is
            // left, both columns become 0.
            int desiredWidth = measureDimension - 8 - 20;
            if (desiredWidth <= 0) {
                this.labelWidth = 0;
                this.itemsWidth = 0;
            }
            if (this.labelWidth > 0) {
                // Space is split in proportion to the natural widths. For example, width 100 gives
                // 72 px to share; items 34 and label 20 become 34*72/54=45 and 27.
                this.itemsWidth = (int) ((double) this.itemsWidth * desiredWidth / (this.itemsWidth + this.labelWidth));
                this.labelWidth = (desiredWidth - this.itemsWidth);
            } else {
                // With no label, the 8 px gap goes back to the items column. For example, width
                // 100 gives 80.
                this.itemsWidth = (desiredWidth + 8);
            }
        }

        if (this.itemsWidth > 0) {
            updateLayouts(this.itemsWidth, this.labelWidth);
        }
        return measureDimension;
    }

    private String buildItemsText(boolean isScrolling) {

        StringBuilder strBuilder = new StringBuilder();
        // With 5 visible items, this builds 7 lines, from currentItem-3 to currentItem+3. There is
        // one extra line at each end so that partly scrolled rows stay filled.
        int endIndex = this.visibleItemCount / 2 + 1;
        int currItem = this.currentItem - endIndex;
        while (currItem <= this.currentItem + endIndex) {
            // While idle, the centre line is left blank because selectedLayout draws that item on
            // top.
            if ((isScrolling) || (currItem != this.currentItem)) {
                String item = getItemText(currItem);
                // Out-of-range positions on a non-cyclic wheel give null and leave an empty line,
                // so every line keeps its position.
                if (item != null) {
                    strBuilder.append(item);
                }
            }
            if (currItem < this.currentItem + endIndex) {
                strBuilder.append("\n");
            }
            ++currItem;
        }
        return strBuilder.toString();
    }

    private void init(Context context) {
        // Long press is turned off so that holding a finger still does not end the drag gesture.
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
    }

    // Moves the wheel by the given pixel delta and selects the item that lands in the center.
    final void doScroll(int delta) {
        int newItem = 0;
        this.scrollOffset += delta;
        // Whole items crossed. For example, with 40 px items and an offset of 90, count is 2 and
        // pos is currentItem-2.
        int count = this.scrollOffset / getItemHeight();
        int pos = this.currentItem - count;
        // On a cyclic wheel, pos is wrapped. For example, with 10 items, pos -3 becomes 7.
        if (this.cyclic && this.adapter.getItemsCount() > 0) {
            while (pos < 0) {
                pos += this.adapter.getItemsCount();
            }
            newItem = pos % this.adapter.getItemsCount();
        } else if (this.isScrolling) {
            // While dragging a non-cyclic wheel past an end, count is limited so that the
            // selection stops at the first or last item. The extra pixels stay in scrollOffset.
            if (pos < 0) {
                count = this.currentItem;
            } else if (pos >= this.adapter.getItemsCount()) {
                count = this.currentItem - this.adapter.getItemsCount() + 1;
                newItem = this.adapter.getItemsCount() - 1;
            } else {
                newItem = pos;
            }
        } else {
            // Outside a drag, pos is simply clamped into range, and count is left unchanged.
            newItem = Math.min(Math.max(pos, 0), this.adapter.getItemsCount() - 1);
        }
        // The offset is saved first, because scrollToItem calls resetLayouts, which sets
        // scrollOffset to 0.
        int offset = this.scrollOffset;
        if (newItem != this.currentItem) {
            scrollToItem(newItem);
        } else {
            invalidate();
        }
        // The pixels of the items passed are removed. In the example, 90-40*2 leaves 10 px.
        this.scrollOffset = offset - getItemHeight() * count;
        // An offset above the view height is folded into the range from the height to twice the
        // height.
        if (this.scrollOffset > getHeight()) {
            this.scrollOffset = this.scrollOffset % getHeight() + getHeight();
        }
    }

    final void scrollToItem(int targetItem) {
        // With no adapter or an empty one, the call does nothing.
        if ((this.adapter != null) && (this.adapter.getItemsCount() != 0)) {
            if ((targetItem < 0) || (targetItem >= this.adapter.getItemsCount())) {
                // Out-of-range targets are ignored on a non-cyclic wheel and wrapped on a cyclic
                // one. For example, with 12 items, -1 becomes 11.
                if (!this.cyclic) {
                    return;
                }
                while (targetItem < 0) {
                    targetItem += this.adapter.getItemsCount();
                }
                targetItem %= this.adapter.getItemsCount();
            }
            if (targetItem != this.currentItem) {
                resetLayouts();
                int oldItem = this.currentItem;
                this.currentItem = targetItem;
                int newItem = this.currentItem;
                OnWheelChangedListener wheelChangedListener;
                // Each listener is called after it is fetched, and it receives only the new index.
                for (Iterator iter = this.changeListeners.iterator(); iter.hasNext(); wheelChangedListener.onValueChanged(newItem)) {
                    wheelChangedListener = (OnWheelChangedListener) iter.next();
                }
                invalidate();
            }
        }
    }

    private void updateLayouts(int itemsWidth, int labelWidth) {

        // An existing layout is only reused, and widened, when it is not wider than the new width.
        // Otherwise it is rebuilt from the current text.
        if ((this.itemsLayout != null) && (this.itemsLayout.getWidth() <= itemsWidth)) {
            this.itemsLayout.increaseWidthTo(itemsWidth);
        } else {
            // With a label, the items are right-aligned so that they sit against it. Without one
            // they are centred. Line spacing adds 15 px per line.
            this.itemsLayout = new StaticLayout(buildItemsText(this.isScrolling), this.itemPaint, itemsWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 15.0F, false);
        }
        // While scrolling, the selected layout is dropped because the items text already contains
        // the centre item.
        if ((this.isScrolling) || ((this.selectedLayout != null) && (this.selectedLayout.getWidth() <= itemsWidth))) {
            if (this.isScrolling) {
                this.selectedLayout = null;
            } else {
                this.selectedLayout.increaseWidthTo(itemsWidth);
            }
        } else {
            String str = this.adapter != null ? this.adapter.getItem(this.currentItem) : null;
            if (str == null) {
                str = "";
            }
            this.selectedLayout = new StaticLayout(str, this.labelPaint, itemsWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 15.0F, false);
        }

        if (labelWidth > 0) {
            // The label layout follows the same rule: widen when possible, otherwise rebuild. A
            // cleared label layout is rebuilt here.
            if ((this.labelLayout != null) && (this.labelLayout.getWidth() <= labelWidth)) {
                this.labelLayout.increaseWidthTo(labelWidth);
            } else {
                this.labelLayout = new StaticLayout(this.label, this.labelPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 15.0F, false);
            }
        }
    }

    private String getItemText(int index) {
        String str = null;
        if ((this.adapter != null) && (this.adapter.getItemsCount() != 0)) {
            int count = this.adapter.getItemsCount();
            if ((index >= 0) && (index < count)) {
                return this.adapter.getItem(index);
            }
            // Out-of-range indices wrap only on a cyclic wheel. For example, with 5 items, index 7
            // gives item 2. Otherwise the method returns null.
            if (this.cyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
                return this.adapter.getItem(index);
            }
        }
        return str;
    }

    private void resetLayouts() {
        this.itemsLayout = null;
        this.selectedLayout = null;
        this.scrollOffset = 0;
    }

    final void sendScrollMessage(int message) {
        // Pending idle and scroll messages are removed first so that only the new message is
        // queued.
        cancelScrollMessages();
        this.handler.sendEmptyMessage(message);
    }

    final void startScrolling() {
        if (!this.isScrolling) {
            this.isScrolling = true;
            Iterator iterator = this.scrollListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next();
            }
        }
    }

    private int getMaxItemTextLength() {
        WheelAdapter currentAdapter = this.adapter;
        int maxTextLength;
        if (currentAdapter == null) {
            maxTextLength = 0;
        } else {
            maxTextLength = currentAdapter.getMaxTextLength();
            // When the adapter reports no maximum, the longest text is searched for among nearby
            // items. The search starts 2 items before the current one (at 5 visible) and runs up
            // to 5 past it, within the adapter's range.
            if (maxTextLength <= 0) {
                int halfCount = visibleItemCount / 2;
                int startIndex = Math.max(currentItem - halfCount, 0);
                int endIndex = Math.min(currentItem + visibleItemCount, currentAdapter.getItemsCount());
                String longest = null;

                for (int index = startIndex; index < endIndex; index++) {
                    String item = currentAdapter.getItem(index);
                    if (item != null && (longest == null || longest.length() < item.length())) {
                        longest = item;
                    }
                }

                if (longest != null) {
                    return longest.length();
                }
                return 0;
            }
        }
        return maxTextLength;
    }

    final int getItemHeight() {
        int itemHeight;
        if (this.cachedItemHeight != 0) {
            itemHeight = this.cachedItemHeight;
        } else if ((this.itemsLayout != null) && (this.itemsLayout.getLineCount() > 2)) {
            this.cachedItemHeight = (this.itemsLayout.getLineTop(2) - this.itemsLayout.getLineTop(1));
            itemHeight = this.cachedItemHeight;
        } else {
            // Without a layout, the view height is split evenly. For example, 200 px over 5 items
            // gives 40. This value is not cached.
            itemHeight = getHeight() / this.visibleItemCount;
        }
        return itemHeight;
    }

    final void cancelScrollMessages() {
        this.handler.removeMessages(this.idleMessage);
        this.handler.removeMessages(this.scrollMessage);
    }

    final void finishScrolling() {

        if (this.adapter != null) {
            this.pendingOffset = 0;
            int offset = this.scrollOffset;
            int itemHeight = getItemHeight();
            boolean itemSelected;
            // Snapping past an end is allowed only towards an existing item, unless the wheel is
            // cyclic.
            if (offset > 0) {
                itemSelected = this.currentItem < this.adapter.getItemsCount();
            } else {
                itemSelected = this.currentItem > 0;
            }
            // An offset beyond half an item is pulled through to the next item. For example, with
            // 40 px items, 25 becomes 25-41=-16, while 15 stays 15.
            if (((this.cyclic) || (itemSelected)) && (Math.abs(offset) > itemHeight / 2.0F)) {
                if (offset < 0) {
                    offset += itemHeight + 1;
                } else {
                    offset -= itemHeight + 1;
                }
            }
            // A remaining offset of more than 1 px is animated over 400 ms, and the handler is
            // told to follow the Scroller. Otherwise the scroll ends immediately.
            if (Math.abs(offset) > 1) {
                this.scroller.startScroll(0, 0, 0, offset, 400);
                sendScrollMessage(this.scrollMessage);
            } else {
                stopScrolling();
            }
        }
    }

    final void sendIdleMessage() {
        // 0 is the idle message code.
        sendScrollMessage(0);
    }

    public final int getCurrentItem() {
        return this.currentItem;
    }

    public final void setCurrentItem(int currentItem) {
        scrollToItem(currentItem);
    }

    public final void addChangingListener(OnWheelChangedListener listener) {
        this.changeListeners.add(listener);
    }

    public final void setAdapter(WheelAdapter wheelAdapter) {
        // Resetting drops layouts built from the old adapter and sets the scroll offset to 0.
        this.adapter = wheelAdapter;
        resetLayouts();
        invalidate();
    }

    public final void setLabel(String label) {
        if ((this.label == null) || (!this.label.equals(label))) {
            this.label = label;
            // Clearing the layout and measuring again make updateLayouts rebuild it with the new
            // text and width.
            this.labelLayout = null;
            requestLayout();
            invalidate();
        }
    }

    public final void setCyclicEnabled() {
        this.cyclic = true;
        invalidate();
        resetLayouts();
    }

    final void stopScrolling() {
        if (this.isScrolling) {
            Iterator iterator = this.scrollListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next();
            }
            this.isScrolling = false;
        }
        // The layouts are reset even when the wheel was not scrolling, so the next draw rebuilds
        // them in idle form, with the centre item separate.
        resetLayouts();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect;
        // The layouts are built lazily here. If no width has been measured yet, the current width
        // is treated as exact.
        if (this.itemsLayout == null) {
            if (this.itemsWidth == 0) {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                updateLayouts(this.itemsWidth, this.labelWidth);
            }
        }
        if (this.itemsWidth > 0) {
            canvas.save();
            canvas.translate(10.0F, -this.padding);
            canvas.save();
            canvas.translate(0.0F, -this.itemsLayout.getLineTop(1) + this.scrollOffset);
            this.itemPaint.setColor(Color.BLACK);
            this.itemPaint.drawableState = getDrawableState();
            this.itemsLayout.draw(canvas);
            canvas.restore();
            this.labelPaint.setColor(-268435456);
            this.labelPaint.drawableState = getDrawableState();
            rect = new Rect();
            this.itemsLayout.getLineBounds(this.visibleItemCount / 2, rect);

            if (this.labelLayout != null) {
                canvas.save();
                canvas.translate(this.itemsLayout.getWidth() + 8, rect.top);
                this.labelLayout.draw(canvas);
                canvas.restore();
            }
            if (this.selectedLayout != null) {
                canvas.save();
                canvas.translate(0.0F, rect.top + this.scrollOffset);
                this.selectedLayout.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }
        int centerY = getHeight() / 2;
        int halfItemHeight = getItemHeight() / 2;
        // The highlight band is one item tall and centred vertically, drawn over the text.
        this.centerDrawable.setBounds(0, centerY - halfItemHeight, getWidth(), centerY + halfItemHeight);
        this.centerDrawable.draw(canvas);

        // Each shadow covers one visible-item slot of the height, at the top and at the bottom.
        this.topShadow.setBounds(0, 0, getWidth(), getHeight() / this.visibleItemCount);
        this.topShadow.draw(canvas);
        this.bottomShadow.setBounds(0, getHeight() - getHeight() / this.visibleItemCount, getWidth(), getHeight());
        this.bottomShadow.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = measureWidth(widthSize, widthMode);
        // Unless the height is exact, it is derived from visibleItemCount item heights, minus
        // twice the padding and 15 px. It is 0 before any layout exists, and it is capped by an
        // AT_MOST limit.
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = itemsLayout == null ? 0 : Math.max(getItemHeight() * this.visibleItemCount - padding * 2 - 15, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height ,heightSize);
            }
            heightSize = height;
        }
        setMeasuredDimension(width, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.adapter != null) {
            // The snap starts on finger-up only when the gesture detector did not consume that
            // event.
            if ((!this.gestureDetector.onTouchEvent(event)) && (event.getAction() == MotionEvent.ACTION_UP)) {
                this.finishScrolling();
            }

        }
        // The view always returns true, so it keeps receiving the rest of each touch sequence,
        // even without an adapter.
        return true;
    }

    static {
        // Both shadow drawables use this array. They differ only in gradient direction.
        int[] colors = new int[3];
        colors[0] = -15658735;
        colors[1] = 11184810;
        colors[2] = 11184810;
        GRADIENT_COLORS = colors;
    }
}
