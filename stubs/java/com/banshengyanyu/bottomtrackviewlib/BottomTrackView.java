package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cliptrack.ItemClickListener;

/**
 * Stand-in for the clip track view of the clip track view library (not served by any registry).
 * It draws the clip as a strip, the chosen range lighter, with a handle at either end. In
 * OPERATION mode with CLIP a drag of a handle moves that end of the range and tells the listener
 * through clipLeftSliderChange or clipRightSliderChange. It draws no frames of the video.
 */
public class BottomTrackView extends View {

    /**
     * The range never gets shorter than this, in ms (or than the clip).
     */
    private static final long MIN_RANGE_MS = 100;

    private final Paint stripPaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final float handleWidth;

    private TrackModel.ClipVideoMode clipVideoMode;
    private TrackModel.ClipMode mode;
    private ItemClickListener listener;
    private long length;
    private long start;
    private long end;
    /**
     * The handle being dragged: -1 left, 1 right, 0 none.
     */
    private int dragging;

    public BottomTrackView(Context context) {
        this(context, null);
    }

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleWidth = 16 * getResources().getDisplayMetrics().density;
        stripPaint.setColor(Color.DKGRAY);
        rangePaint.setColor(Color.LTGRAY);
        handlePaint.setColor(Color.YELLOW);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
        this.clipVideoMode = clipVideoMode;
    }

    public void setMode(TrackModel.ClipMode mode) {
        this.mode = mode;
    }

    public void setClipVideoListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a clip of the given length with the range start..end chosen, all in ms.
     *
     * @param path  the video; the stand-in draws no frames of it
     * @param first taken as given (the app passes true)
     * @param speed taken as given (the app passes 1, times as in the file)
     */
    public void a(String path, long length, boolean first, long start, long end, float speed) {
        this.length = Math.max(0, length);
        this.start = Math.max(0, Math.min(start, this.length));
        this.end = Math.max(this.start, Math.min(end, this.length));
        invalidate();
    }

    private float trackLeft() {
        return getPaddingLeft() + handleWidth;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - handleWidth;
    }

    private float toX(long time) {
        return length <= 0 ? trackLeft() : trackLeft() + (trackRight() - trackLeft()) * time / length;
    }

    private long toTime(float x) {
        float share = (x - trackLeft()) / (trackRight() - trackLeft());
        return (long) (Math.max(0f, Math.min(1f, share)) * length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(trackLeft(), top, trackRight(), bottom, stripPaint);
        float left = toX(start);
        float right = toX(end);
        canvas.drawRect(left, top, right, bottom, rangePaint);
        canvas.drawRect(left - handleWidth, top, left, bottom, handlePaint);
        canvas.drawRect(right, top, right + handleWidth, bottom, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clipVideoMode != TrackModel.ClipVideoMode.OPERATION || mode != TrackModel.ClipMode.CLIP
                || length <= 0 || trackRight() <= trackLeft()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the handle nearer to the finger; left of both, or at a point where both meet, the left
                float left = toX(start);
                float right = toX(end);
                dragging = x <= left || Math.abs(x - left) < Math.abs(x - right) ? -1 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                long minRange = Math.min(MIN_RANGE_MS, length);
                if (dragging < 0) {
                    start = Math.max(0, Math.min(toTime(x), end - minRange));
                    invalidate();
                    if (listener != null) {
                        listener.clipLeftSliderChange(0, start, end, 0, length);
                    }
                } else if (dragging > 0) {
                    end = Math.min(length, Math.max(toTime(x), start + minRange));
                    invalidate();
                    if (listener != null) {
                        listener.clipRightSliderChange(0, start, end, 0, length);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dragging = 0;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
