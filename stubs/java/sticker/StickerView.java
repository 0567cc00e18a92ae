package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * Stand-in for the sticker view of the sticker view library (not served by any registry). a(Bitmap)
 * adds a picture in the middle (at most half the view's smaller side), k keeps the added ones in
 * order, a drag moves the topmost one under the finger, and the frames around them (the help
 * tools) show until setShowHelpToolFlag(false).
 */
public class StickerView extends View {

    /**
     * The added stickers by their number, in the order added (drawn so, the last on top).
     */
    public LinkedHashMap<Integer, StickerItem> k = new LinkedHashMap<>();

    private final Paint helpPaint = new Paint();
    private boolean showHelpTool = true;
    private int count;
    private StickerItem dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helpPaint.setStyle(Paint.Style.STROKE);
        helpPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        helpPaint.setColor(Color.WHITE);
    }

    public void a(Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float max = Math.min(getWidth(), getHeight()) / 2f;
        if (max > 0 && Math.max(width, height) > max) {
            float scale = max / Math.max(width, height);
            width *= scale;
            height *= scale;
        }
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        k.put(++count, new StickerItem(bitmap, new RectF(left, top, left + width, top + height)));
        showHelpTool = true;
        invalidate();
    }

    public void setShowHelpToolFlag(boolean showHelpTool) {
        this.showHelpTool = showHelpTool;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : k.values()) {
            item.draw(canvas, showHelpTool ? helpPaint : null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (StickerItem item : k.values()) {
                    if (item.dstRect.contains(x, y)) {
                        dragged = item;
                    }
                }
                lastX = x;
                lastY = y;
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.dstRect.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
            default:
                return true;
        }
    }
}
