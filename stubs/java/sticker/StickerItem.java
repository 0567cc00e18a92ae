package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Stand-in for one sticker of the sticker view library (not served by any registry): a picture
 * and the place it is drawn at in StickerView.
 */
public class StickerItem {

    final Bitmap bitmap;
    final RectF dstRect;

    StickerItem(Bitmap bitmap, RectF dstRect) {
        this.bitmap = bitmap;
        this.dstRect = dstRect;
    }

    void draw(Canvas canvas, Paint helpPaint) {
        canvas.drawBitmap(bitmap, null, dstRect, null);
        if (helpPaint != null) {
            canvas.drawRect(dstRect, helpPaint);
        }
    }
}
