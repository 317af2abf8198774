/*
 * Draws a list of strings as a wheel five rows tall and turns touches into one number,
 * totalScrollY, from which both the drawing and the selected row are computed. A drag changes it
 * directly. Lifting the finger or flinging hands it to a repeating task on a single-thread
 * scheduler, and startTask keeps at most one such task by cancelling the previous one. A new
 * touch, setItems and detaching also cancel the task. selectedPosition adds the offset, rounded to
 * whole rows, to initPosition, then wraps the result when isLoop is set or clamps it to the list
 * otherwise.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel picker of strings. Five rows show at a time and the middle one is the selection.
 * Dragging moves the wheel; a fling runs WheelFlingTask every 10 ms until it slows down, and then
 * WheelScrollTask settles the nearest row in the middle. Both tasks post their redraws and the
 * final selection to handler (WheelMessageHandler), which reports it to the WheelSelectListener.
 */
public class WheelView extends View {
    /**
     * Besides the measured height, this sets the draw window: 5 / 2 = 2 rows above the centre row
     * and 2 below it.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final long TASK_PERIOD_MS = 10;

    public enum ScrollState {
        CLICK, FLING, DRAG
    }

    public interface WheelSelectListener {
        void onItemSelected(int position, String item);
    }

    Handler handler;
    /**
     * Scroll distance in px from the row at initPosition; positive moves toward later rows.
     */
    int totalScrollY;
    /**
     * When true the list wraps around; otherwise the wheel stops at the first and last rows.
     */
    boolean isLoop;
    /**
     * Row height in px, 2.4 times the text size; for example 16sp at a scaled density of 2 gives
     * 32 px text, 76.8 px rows and a view 384 px tall.
     */
    float itemHeight;
    int initPosition;
    List<String> items = new ArrayList<>();

    /**
     * Not final because startTask builds a new scheduler when onDetachedFromWindow has shut this
     * one down, so a view attached again can still scroll.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> task;
    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelSelectListener selectListener;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = textSize * 2.4f;
        handler = new WheelMessageHandler(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startTask(new WheelFlingTask(WheelView.this, velocityY));
                return true;
            }
        });
    }

    /**
     * Shows the items with the row at initIndex selected.
     */
    public void setItems(List<String> list, int initIndex) {
        cancelScrollTask();
        items = list == null ? new ArrayList<String>() : list;
        initPosition = initIndex;
        totalScrollY = 0;
        invalidate();
    }

    public void setSelectListener(WheelSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Stops the running fling or settle task, if any.
     */
    public void cancelScrollTask() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    /**
     * Moves the nearest row into the middle.
     */
    public void smoothScroll(ScrollState state) {
        // The double modulo keeps the part-row remainder non-negative for negative offsets: with
        // rows of 76.8 px and totalScrollY -100, -100 % 76.8 is -23.2, adding 76.8 and taking the
        // modulo again gives 53.6, and the cast cuts it to 53.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Past half a row the wheel goes on to the next row boundary (76.8 - 53 = 23.8, cut to 23,
        // a positive distance). Otherwise it goes back by the remainder, so the distance handed to
        // the task keeps the sign convention of totalScrollY.
        if (offset > itemHeight / 2) {
            offset = (int) (itemHeight - offset);
        } else {
            offset = -offset;
        }
        startTask(new WheelScrollTask(this, offset));
    }

    /**
     * Reports the row in the middle to the listener.
     */
    public void onItemSelected() {
        int position = selectedPosition();
        if (selectListener != null && position >= 0) {
            selectListener.onItemSelected(position, items.get(position));
        }
    }

    private int selectedPosition() {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        // Math.round gives whole rows: with initPosition 3, totalScrollY -100 and rows of 76.8 px,
        // -1.3 rounds to -1 and the position is 2. With isLoop and 5 items a position of -2 wraps
        // to 3; without isLoop it clamps to 0.
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return (position % size + size) % size;
        }
        return Math.max(0, Math.min(size - 1, position));
    }

    private void startTask(Runnable runnable) {
        cancelScrollTask();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        task = executor.scheduleAtFixedRate(runnable, 0, TASK_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (itemHeight * VISIBLE_ROWS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float position = initPosition * itemHeight + totalScrollY;
        // floor(position / itemHeight) is the row under the centre. Starting one row above the two
        // visible ones and drawing eight rows covers rows that are only partly on screen at both
        // edges; for example, a position of 250 px gives rows 0 to 7.
        int first = (int) Math.floor(position / itemHeight) - VISIBLE_ROWS / 2 - 1;
        for (int row = first; row <= first + VISIBLE_ROWS + 2; row++) {
            int index = row;
            if (isLoop) {
                index = (row % size + size) % size;
            } else if (row < 0 || row >= size) {
                continue;
            }
            float y = centerY + row * itemHeight - position;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(items.get(index), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see every event, the up event included. onFling is the only callback
        // here that returns true, so flung is true only for the up event that ends a fling.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScrollTask();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (lastY - event.getY());
                lastY = event.getY();
                if (!isLoop) {
                    // Without looping the offset stays between row 0 and the last row; with
                    // initPosition 2 and 5 items of 76.8 px that range is -153.6 to 153.6. With an
                    // empty list bottom falls below top, and the result is top.
                    float top = -initPosition * itemHeight;
                    float bottom = (items.size() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling has already started its own task, and a settle started now would replace
                // it at once.
                if (!flung) {
                    smoothScroll(ScrollState.DRAG);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScrollTask();
        executor.shutdown();
        super.onDetachedFromWindow();
    }
}
