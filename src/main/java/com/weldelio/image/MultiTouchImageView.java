/*
 * Shows an image whose scale and position follow touch. One finger pans a zoomed image, two
 * fingers pinch about their midpoint, and lifting a pinch finger or double tapping animates the
 * image back inside the zoom limits. onLayout builds baseMatrix, a fit-and-center state, and
 * copies it into currentMatrix. onTouchEvent then rebuilds currentMatrix from savedMatrix, the
 * snapshot taken when a gesture starts or a pinch finger lifts, and draws it with setImageMatrix.
 * Images load in the background through ImageLoadTask on a shared pool, with a placeholder shown
 * first. While the image is at base scale, the parent may intercept touches.
 */
package com.weldelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultiTouchImageView extends ImageView {
    /**
     * One pool of four threads shared by every instance, so loads from all views of this class
     * queue here.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Mode None - Image is under touch, but we do not know yet if we use it or
     * not
     */
    private static final int MODE_NONE = 0;
    /**
     * Drag image
     */
    private static final int MODE_DRAG = 1;
    /**
     * Pinch zoom
     */
    private static final int MODE_ZOOM = 2;

    /**
     * One of the MODE_ constants; it returns to MODE_NONE when a finger lifts or the gesture is
     * cancelled.
     */
    private int touchMode = MODE_NONE;

    /**
     * Kept so that the next loadImage call can cancel it before starting another.
     */
    private ImageLoadTask loadTask;

    /**
     * Set only when the loading resource is exactly an AnimationDrawable; MultiTouchDrawStarter
     * starts it.
     */
    AnimationDrawable animation = null;

    /**
     * When the new source's key equals this value, loadImage does not show the loading placeholder
     * again.
     */
    String url;
    public Bitmap bitmap;
    /**
     * Intrinsic drawable size, refreshed in onLayout and multiplied by the scale to get the
     * on-screen size.
     */
    int imageWidth, imageHeight;

    // the "main" matrix used for drawing
    Matrix currentMatrix = new Matrix();
    // the matrix used for retrieving old positions to do new calculations
    private Matrix savedMatrix = new Matrix();
    // the matrix holding the base state of the image
    protected Matrix baseMatrix = new Matrix();

    /**
     * Distance between the two fingers when the second one went down; the pinch scale is the
     * current distance divided by this.
     */
    private float startSpan;
    /**
     * Scratch buffer for getMatrixValue, reused instead of allocating nine floats on every read.
     */
    private float[] matrixValues = new float[9];

    /**
     * Where the first finger went down; it is the origin for drag offsets and for the 16 px drag
     * threshold.
     */
    private PointF startPoint = new PointF();
    /**
     * Midpoint of the two fingers at pinch start, used as the pivot for pinch scaling and for the
     * snap-back on release.
     */
    private PointF midPoint = new PointF();

    /**
     * When false, onTouchEvent returns false at once and the image never moves.
     */
    private boolean matrixSupported = true;

    public boolean interactive = false;

    /**
     * MultiTouchGestureListener calls this on confirmed single taps.
     */
    ImageLoadListener tapListener = null;

    boolean faded = false;

    public MultiTouchImageView(Context context) {
        super(context);
        init();
    }

    public MultiTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Copies all nine entries into matrixValues and returns one of them; pass a Matrix index
     * constant such as MSCALE_X or MTRANS_X.
     */
    float getMatrixValue(final Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    /**
     * Euclidean distance between pointer 0 and pointer 1, so the event must carry at least two
     * pointers.
     */
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) FloatMath.sqrt((x * x + y * y));
    }

    /**
     * Gives ZoomAnimator the starting scale and translation, each change divided by 300, and x and
     * y as they were passed. Example: going from scale 1 to 3 gives scalePerMs 2/300. The
     * animator is posted to handler, so it runs after this call returns.
     */
    final void animateTo(final float newScale, final float x, final float y, final float newX, final float newY) {
        float scalePerMs = (newScale - getScale()) / 300;
        float startScale = getScale();
        float startX = getMatrixValue(currentMatrix, Matrix.MTRANS_X);
        float xPerMs = (newX - startX) / 300;
        float startY = getMatrixValue(currentMatrix, Matrix.MTRANS_Y);
        float yPerMs = (newY - startY) / 300;
        long startTime = System.currentTimeMillis();
        handler.post(new ZoomAnimator(this, startTime, startScale, scalePerMs, startX, xPerMs, startY, yPerMs, x, y));

    }
    /**
     * Absolute tolerance of 0.01, used to decide whether a scale still counts as the base scale
     * despite float rounding.
     */
    public static boolean nearlyEquals(float value, float otherValue) {
        return Math.abs(value - otherValue) < 0.01f;
    }
    /**
     * Touch handling is turned off below API level 7. ScaleType.MATRIX makes setImageMatrix
     * control how the image is drawn.
     */
    private void init() {
        if (Build.VERSION.SDK_INT >= 7) {
            matrixSupported = true;
        }
        else {
            matrixSupported = false;
        }
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Gesture Detector for zoom events
     */
    private GestureDetector gestureDetector = new GestureDetector(new MultiTouchGestureListener(this));
    /**
     * Bound to the looper of the thread that builds the view; animateTo posts its animator here.
     */
    protected Handler handler = new Handler();
    private float getDisplayWidth() {
        return getMatrixValue(currentMatrix, Matrix.MSCALE_X) * imageWidth;
    }

    /**
     * Also reads MSCALE_X, because every scaling in this class uses the same factor on both axes.
     */
    private float getDisplayHeight() {
        return getMatrixValue(currentMatrix, Matrix.MSCALE_X) * imageHeight;
    }

    protected final float getScale() {
        return getMatrixValue(currentMatrix, Matrix.MSCALE_X);
    }

    public final void setTapListener(ImageLoadListener listener) {
        this.tapListener = listener;
    }
    /**
     * Shows loadingRes first unless the source's key equals url, meaning the same image is already
     * shown. A null imgSrc also gets the placeholder. Any earlier task is cancelled, then a new
     * one runs on the shared pool and reports to MultiTouchLoadCallback. Exceptions are printed,
     * not thrown.
     */
    public final void loadImage(ImageSource imgSrc, Integer loadingRes) {
        try {
            if (loadingRes != null && (url == null || imgSrc == null || !imgSrc.getKey().equals(url))) {
                setImageResource(loadingRes);
                Drawable target = this.getDrawable();
                // The class must match exactly, so a subclass of AnimationDrawable is not started.
                // The pre-draw listener starts the animation once the view is about to draw.
                if (target != null && target.getClass().equals(AnimationDrawable.class)) {
                    animation = (AnimationDrawable) target;
                    this.getViewTreeObserver().addOnPreDrawListener(new MultiTouchDrawStarter(this));
                }
            }

            if (loadTask != null) {
                loadTask.cancel();
                loadTask = null;
            }
            loadTask = new ImageLoadTask(getContext(), imgSrc);
            loadTask.setCallback(new MultiTouchLoadCallback(this, loadingRes, imgSrc));
            executor.execute(loadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Whenever the view layout change, we need to recompute our matrixes
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes baseMatrix on every layout pass and resets currentMatrix to it, so any zoom
        // or pan in progress is lost.
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            final int width = imageWidth = drawable.getIntrinsicWidth();
            final int height = imageHeight = drawable.getIntrinsicHeight();
            final Matrix mtx = baseMatrix;
            // A drawable with no intrinsic size (-1 or 0) leaves baseMatrix as it was, but it is
            // still applied below.
            if (height > 0 && width > 0) {
                mtx.reset();
                final float widthScale, heightScale;
                float currentWidth = getWidth();
                float currentHeight = getHeight();
                // Compares aspect ratios. A view wider than the image fits by height and centers
                // horizontally; otherwise the image fits by width and centers vertically. Example:
                // view 1080x1920, image 1000x500: 0.5625 is not above 2, so the scale is 1.08, the
                // drawn height is 540, and the top offset is (1920-540)/2 = 690.
                if(currentWidth / currentHeight > (float) width / height){
                         heightScale = currentHeight / height;
                         mtx.postScale(heightScale, heightScale);
                         mtx.postTranslate((currentWidth - (heightScale * width)) / 2, 0);
                    }else{
                         widthScale = currentWidth / width;
                         mtx.postScale(widthScale, widthScale);
                         mtx.postTranslate(0, (currentHeight - (widthScale * height)) / 2);
                 }
            }
            setImageMatrix(baseMatrix);
            currentMatrix.set(baseMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here, and from the pre-drag and unzoomed-drag moves, tells the caller
        // the event was not consumed.
        if (!this.matrixSupported)
            return false;
        // The gesture detector sees every event first. When it reports an event handled, for
        // example a double tap, the pan and pinch logic skip that event.
        if (gestureDetector.onTouchEvent(event)) return true;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Syncs with the matrix actually drawn and snapshots it. Every later move is
                // applied to this snapshot rather than added step by step.
                currentMatrix.set(getImageMatrix());
                savedMatrix.set(currentMatrix);
                // At base scale the parent may take over the gesture; once the image is zoomed,
                // the view keeps it.
                if (nearlyEquals(getScale(),getMatrixValue(baseMatrix, Matrix.MSCALE_X))) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startPoint.set(event.getX(), event.getY());
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A pinch always keeps the gesture away from the parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                startSpan = spacing(event);
                savedMatrix.set(currentMatrix);
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                touchMode = MODE_ZOOM;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Each move starts again from the snapshot, so the translations below use the
                // total offset since touch-down (or since a pinch finger lifted), not the step
                // since the last event.
                currentMatrix.set(savedMatrix);
                if(touchMode == MODE_NONE) {
                    // start dragging once the finger has moved far enough
                    float dX = Math.abs(event.getX() - startPoint.x);
                    float dY = Math.abs(event.getY() - startPoint.y);
                    // Moves under 16 px on both axes do not start a drag, and the event is still
                    // reported as unhandled.
                    if(dX > 16f || dY > 16f) {
                        touchMode = MODE_DRAG;
                    }
                    return false;
                }else{
                    switch (touchMode) {
                            case MODE_DRAG:{
                                // check if not zoomed
                                if(nearlyEquals(getMatrixValue(currentMatrix, Matrix.MSCALE_X), getMatrixValue(baseMatrix, Matrix.MSCALE_X))) //not zoomed
                                    return false;
                                // Dragging is ignored at base scale. Horizontal pan is clamped
                                // only when the image is at least as wide as the view, keeping
                                // curX between getWidth() minus the displayed width and 0.
                                float dX = event.getX() - startPoint.x;
                                float dY = event.getY() - startPoint.y;
    
                                final float curX = getMatrixValue(currentMatrix, Matrix.MTRANS_X);
                                final float curY = getMatrixValue(currentMatrix, Matrix.MTRANS_Y);
                                // Becomes true only when the image moves horizontally without
                                // reaching an edge, which keeps the parent from intercepting. At
                                // an edge it stays false, so the parent may take the gesture.
                                boolean disallowIntercept = false;
    
                                if (getDisplayWidth() >= getWidth()){
                                        if ( dX > 0){
                                            if(curX != 0) {
                                                // Example: curX -100 and dX 30 give -70, so the
                                                // image moves by 30. dX 150 would give 50, so the
                                                // image moves by 100 instead and its left edge rests
                                                // at 0.
                                                if (curX+dX < 0 ){
                                                    currentMatrix.postTranslate(dX, 0);
                                                    disallowIntercept = true;
                                                } else {
                                                    currentMatrix.postTranslate(0-curX,0);
                                                }
                                            }
                                        }else if (dX < 0){
                                            // The most negative allowed translation, where the
                                            // image's right edge meets the view's right edge.
                                            final float right = getWidth() - getDisplayWidth();
                                            if(right != curX) {
                                                    if (curX+dX > right ) {
                                                        currentMatrix.postTranslate(dX, 0);
                                                        disallowIntercept = true;
                                                    } else {
                                                        currentMatrix.postTranslate(right-curX, 0);
                                                    }
                                            }
                                        }
                                }
    
                                // Vertical pan is clamped the same way but never changes disallowIntercept.
                                if (getDisplayHeight() >= getHeight()){
    
                                        if ( dY > 0){
                                            if(0 != curY) {
                                                if (curY+dY< 0 ) {
                                                    currentMatrix.postTranslate(0, dY);
                                                } else {
                                                    currentMatrix.postTranslate(0,0-curY);
                                                }
                                            }
                                        }else if (dY < 0){
                                            final float bottom = getHeight() - getDisplayHeight();
                                            if(bottom != curY) {
                                                if (curY+dY > bottom ) {
                                                    currentMatrix.postTranslate(0, dY);
                                                } else {
                                                    currentMatrix.postTranslate(0, bottom-curY);
                                                }
                                            }
                                        }
                                }
                                setImageMatrix(currentMatrix);
                                getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                                break;
                            }
                            case MODE_ZOOM: {

                                // The scale is relative to the finger distance at pinch start and
                                // is applied to the start snapshot about midPoint. Example:
                                // fingers 200 px apart at start and 300 px now give 1.5 times the
                                // snapshot's scale. No limits are applied here; they apply when a
                                // finger lifts.
                                float newSpan = spacing(event);
                                currentMatrix.set(savedMatrix);
                                float scale = (newSpan / startSpan);
                                currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                setImageMatrix(currentMatrix);
                                break;
                            }
                    }
                }
               break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the gesture without snapping; zoom limits are enforced only on
                // ACTION_POINTER_UP.
                touchMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When a finger of a pinch lifts, a zoom at or below base animates back to the
                // base matrix, and a zoom above 5 animates down to 5. Example: zoom 8 gives a
                // factor of 0.625; applying it to a copy about midPoint yields the translation
                // that keeps midPoint fixed.
                final float currentZoom = getMatrixValue(currentMatrix, Matrix.MSCALE_X);
                final float baseZoom = getMatrixValue(baseMatrix, Matrix.MSCALE_X);
                // The remaining finger carries on from the zoom the pinch leaves, from where it is now.
                savedMatrix.set(currentMatrix);
                if (currentZoom <= baseZoom) {
                    animateTo(baseZoom, midPoint.x, midPoint.y, getMatrixValue(baseMatrix, Matrix.MTRANS_X), getMatrixValue(baseMatrix, Matrix.MTRANS_Y));
                    savedMatrix.set(baseMatrix);
                } else if (currentZoom > 5f) {
                    float scale = 5f / currentZoom;
                    Matrix temp = new Matrix(currentMatrix);
                    temp.postScale(scale, scale, midPoint.x, midPoint.y);
                    float newX = getMatrixValue(temp, Matrix.MTRANS_X);
                    float newY = getMatrixValue(temp, Matrix.MTRANS_Y);
                    animateTo(5f, midPoint.x, midPoint.y, newX, newY);
                    savedMatrix.set(temp);
                }
                final int rest = event.getActionIndex() == 0 ? 1 : 0;
                startPoint.set(event.getX(rest), event.getY(rest));
                touchMode = MODE_NONE;
                break;
            }
        }
        return true;
    }

     @Override
    public void setImageBitmap(Bitmap bm) {
        // Keeps a reference to the shown bitmap in the public field.
        super.setImageBitmap(bm);
        bitmap = bm;
    }
}
