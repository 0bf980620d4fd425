package edu.stanford.stanfordid.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image corners, inset by margin. TOP rounds only the two
 * upper corners.
 */
public class RoundedCornersTransformation implements Transformation {

    public enum CornerType {
        ALL,
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Drawing the rounded rectangle with the shader copies source pixels at their own
        // coordinates. Outside the rectangle the new bitmap stays transparent.
        Canvas canvas = new Canvas(bitmap);
        // Inset by margin on every side. For example, a 100×60 image with margin 5 draws from
        // (5,5) to (95,55).
        RectF rect = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // Squares off the lower corners again
            canvas.drawRect(rect.left, Math.max(rect.centerY(), rect.bottom - radius), rect.right, rect.bottom, paint);
        }
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache results, so every field that changes the output is part
        // of it.
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
