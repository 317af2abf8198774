/*
 * Splits a chapter string into screen-sized pages of measured lines and paints the current page.
 * openBook, prepare and previousPage all go through layoutFrom, which fills lines for one page and
 * records pageEnd, the offset where the next page starts. pageBegin and pageEnd together mark the
 * current page. drawPage, getPageText and getPercent only read that state, so text appears only
 * after a page has been laid out.
 */
package com.norvarel.xingshuo.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays the text of one chapter out into pages of the reader's size and draws the current page
 * (with its background and the reading percentage) into a canvas. The reader moves through the
 * pages with prepare() / previousPage().
 */
class ReadingPageRenderer {
    private final int width;
    private final int height;
    private final int marginWidth;
    private final int marginHeight;
    private final float lineHeight;
    private final int lineCount;
    private final Paint textPaint;
    private final Paint infoPaint;

    private String content = "";
    private int pageBegin;
    private int pageEnd;
    private List<String> lines = new ArrayList<>();
    private boolean finished;
    private Bitmap background;

    ReadingPageRenderer(int width, int height, float textSize) {
        this.width = width;
        this.height = height;
        // Margins and line spacing scale with textSize; with 40 the side margin is 48, the top and
        // bottom margin 80, and lines are 64 apart.
        this.marginWidth = (int) (textSize * 1.2f);
        this.marginHeight = (int) (textSize * 2f);
        this.lineHeight = textSize * 1.6f;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setTextSize(textSize * 0.7f);
        infoPaint.setColor(Color.DKGRAY);
        // Counts the lines that fit between the top and bottom margins, e.g. height 1920 with
        // textSize 40 gives (1920 - 160) / 64 = 27.5, cut to 27. A screen too short for one line
        // still gets 1.
        int count = (int) ((height - 2 * marginHeight) / lineHeight);
        this.lineCount = count > 0 ? count : 1;
    }

    /**
     * Starts the given text at its first page.
     */
    void openBook(String text) throws IOException {
        if (text == null) {
            throw new IOException("no chapter text");
        }
        content = text;
        pageBegin = 0;
        finished = false;
        // layoutFrom also sets pageEnd, which prepare() then uses as the next page's start.
        lines = layoutFrom(0);
    }

    /**
     * Moves to the next page; at the end of the text isFinished() becomes true and the page stays.
     */
    void prepare() throws IOException {
        // When pageEnd has reached the text length, the current page already holds the last
        // character, so there is nothing to move to.
        if (pageEnd >= content.length()) {
            finished = true;
            return;
        }
        finished = false;
        pageBegin = pageEnd;
        lines = layoutFrom(pageBegin);
    }

    boolean isFinished() {
        return finished;
    }

    /**
     * Moves to the page before the current one; false on the first page.
     */
    boolean previousPage() {
        if (pageBegin == 0) {
            return false;
        }
        // Pages are laid out from the start, so the previous page is the one ending here.
        int start = 0;
        List<String> pageLines = layoutFrom(start);
        // Each layoutFrom call moves pageEnd forward by at least one character, so this walk from
        // offset 0 ends. It stops at the page that reaches the old pageBegin, leaving pageEnd back
        // at that page's end.
        while (pageEnd < pageBegin) {
            start = pageEnd;
            pageLines = layoutFrom(start);
        }
        pageBegin = start;
        lines = pageLines;
        finished = false;
        return true;
    }

    private List<String> layoutFrom(int start) {
        List<String> result = new ArrayList<>();
        int length = content.length();
        float visibleWidth = width - 2 * marginWidth;
        int pos = start;
        // Stops at a full page or at the end of the text. Every pass adds exactly one line: an
        // empty one for a blank paragraph, or a piece of the current paragraph.
        while (result.size() < lineCount && pos < length) {
            int newline = content.indexOf('\n', pos);
            int paragraphEnd = newline < 0 ? length : newline;
            // A newline directly at pos is an empty paragraph. It takes a whole empty line, and
            // its newline is stepped over.
            if (pos == paragraphEnd) {
                result.add("");
                pos = paragraphEnd + 1;
                continue;
            }
            // breakText measures forward from pos and stops at paragraphEnd. It returns how many
            // characters fit in the width between the side margins.
            int count = textPaint.breakText(content, pos, paragraphEnd, true, visibleWidth, null);
            // A single glyph wider than the line would give 0 and stall the loop, so at least one
            // character is always taken.
            if (count <= 0) {
                count = 1;
            }
            result.add(content.substring(pos, pos + count));
            pos += count;
            // After a paragraph's last piece, its newline is skipped so the next line starts the
            // next paragraph. For "ab\n\ncd" the lines are "ab", "" and "cd", and pageEnd becomes
            // 6.
            if (pos == paragraphEnd && newline >= 0) {
                pos = paragraphEnd + 1;
            }
        }
        pageEnd = Math.min(pos, length);
        return result;
    }

    void setBackgroundBitmap(Bitmap bitmap) {
        background = bitmap;
    }

    /**
     * Draws the background, the lines of the current page and the percentage read.
     */
    void drawPage(Canvas canvas) {
        if (background != null) {
            // A null source rectangle with this destination scales the whole bitmap to the page
            // size.
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
        } else {
            canvas.drawColor(Color.rgb(0xf5, 0xef, 0xe0));
        }
        // y moves down one lineHeight before each line, so it is the baseline and the first line
        // sits lineHeight below the top margin.
        float y = marginHeight;
        for (String line : lines) {
            y += lineHeight;
            canvas.drawText(line, marginWidth, y, textPaint);
        }
        // The percentage goes near the bottom right, four side margins from the right edge and
        // half a top margin above the bottom.
        canvas.drawText(getPercent(), width - marginWidth * 4, height - marginHeight / 2f, infoPaint);
    }

    void renderTo(Canvas canvas) {
        drawPage(canvas);
    }

    String getPageText() {
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            // Lines are joined without separators; the newlines dropped during layout are not
            // restored.
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * How far the current page reaches into the chapter, e.g. "42.5%".
     */
    String getPercent() {
        if (content.length() == 0) {
            return "0%";
        }
        // Integer division keeps one decimal: pageEnd 425 in 1000 characters gives 425000 / 1000 =
        // 425, then 42.5. The last page shows 100.0.
        float percent = pageEnd * 1000 / content.length() / 10f;
        return percent + "%";
    }
}
