// Stand-in for ZzHorizontalProgressBar (me.zhouzhuo, not served): a rounded horizontal bar filled to
// progress/max. Callers use both the plain names and the shrunk ones (a = setMax, b = setProgress,
// i = progress colour, e = background colour).
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int progressColor = 0xFF4A90E2;
    private int bgColor = 0xFFE0E0E0;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // XML attributes are ignored here, while the library reads its own colour, max and
        // progress attributes from attrs.
        super(context, attrs, defStyleAttr);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void a(int max) {
        setMax(max);
    }

    public void b(int progress) {
        setProgress(progress);
    }

    public void i(int color) {
        progressColor = color;
        invalidate();
    }

    public void e(int color) {
        bgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        paint.setColor(bgColor);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        float fraction = max <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / (float) max));
        if (fraction > 0) {
            paint.setColor(progressColor);
            rect.set(0, 0, getWidth() * fraction, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
