package com.lanrafen.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Bitmaps drawn by the app itself.
 */
public class BitmapUtil {

    /**
     * A cover for a course or classify that has no image: its name on a coloured card.
     */
    public static Bitmap getCourseCover(String name) {
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x42, 0xA5, 0xF5));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(name == null ? "" : name, 160, 100, paint);
        return bitmap;
    }
}
