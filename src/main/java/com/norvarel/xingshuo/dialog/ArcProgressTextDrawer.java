/*
 * Draws the countdown number in the centre of AnswerDialog's ArcProgress timer, in blue, at the
 * size LoginChecker.spToPx returns for 16.
 */
package com.norvarel.xingshuo.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.v.widget.circlprograss.ArcProgress;

class ArcProgressTextDrawer implements ArcProgress.TextDrawer {

    final AnswerDialog dialog;

    ArcProgressTextDrawer(AnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void drawText(Canvas canvas, RectF rectF, float arcCenterX, float vTextBaseline, float textSize, int progress) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(35);
        paint.setTextSize(LoginChecker.spToPx(dialog.context, 16));
        paint.setColor(dialog.context.getResources().getColor(R.color.blue));
        String text = String.valueOf(progress);
        // Subtracting half the measured width centres the text horizontally. Ascent is negative,
        // so with ascent -30 and descent 8 the baseline moves down by 11, which centres the glyphs
        // on vTextBaseline.
        canvas.drawText(text, arcCenterX - paint.measureText(text) / 2, vTextBaseline - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
