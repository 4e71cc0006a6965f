/*
 * The caller owns the arrays and the JustifyTarget. justify removes the earlier JustifySpans,
 * measures each full line of the current layout, and sets a JustifySpan over the one space
 * character at each widened gap.
 */
package net.melsafen.jhub.view.justifytext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Justifies a TextView by replacing the spaces between words with JustifySpans of a set width.
 */
public class JustifyHelper {

    public interface JustifyTarget {
        /**
         * The most a gap may grow to, as a multiple of a plain space's width.
         */
        float getMaxProportion();

        TextView getTextView();
    }

    /**
     * Stands in for one space: draws nothing and takes the width it was given.
     */
    public static class JustifySpan extends ReplacementSpan {
        private int width;

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Fills fm from the paint so a line made of replaced spaces keeps the font's ascent
            // and descent.
            if (fm != null)
                paint.getFontMetricsInt(fm);
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
        }
    }

    /**
     * Fills every line but a paragraph's last to the layout's width by widening its gaps evenly.
     * A line whose gaps would grow past getMaxProportion() spaces is left as it is. The arrays run
     * in parallel over the text's gaps (width, offset and span of each); spans are reused in order
     * and new ones are made past their end. All widths are worked out from the natural line breaks
     * before any span is set, as each span set reflows its paragraph.
     */
    public static void justify(JustifyTarget target, int[] wordWidths, int[] wordPositions, JustifySpan[] spans) {
        TextView textView = target.getTextView();
        // setSpan needs a Spannable, so text set as a plain String is left untouched.
        if (!(textView.getText() instanceof Spannable))
            return;
        Spannable text = (Spannable) textView.getText();
        // Removing the old spans reflows the text to its natural line breaks.
        for (JustifySpan span : text.getSpans(0, text.length(), JustifySpan.class))
            text.removeSpan(span);
        Layout layout = textView.getLayout();
        // Without a layout there are no line breaks to work from; the old spans are already gone
        // at this point.
        if (layout == null)
            return;

        TextPaint paint = textView.getPaint();
        // The width of a plain space is the unit for both bounds on a gap.
        float space = paint.measureText(" ");
        int gaps = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line), end = layout.getLineEnd(line);
            // Skips the text's last line and any line ending in a newline, which is a paragraph's
            // last line.
            if (end >= text.length() || text.charAt(end - 1) == '\n')
                continue;
            // Trailing spaces at a break take no room, so they are trimmed and never counted as
            // gaps.
            while (end > start && text.charAt(end - 1) == ' ')
                end--;

            // Spaces before the line's first word belong to that word; every later space is a gap.
            int first = gaps, total = 0, wordStart = start;
            boolean seenWord = false;
            // Runs one past end so the last word closes at i == end. For the line "ab cd ef",
            // words ab, cd and ef are measured, and gaps are recorded at the two spaces.
            for (int i = start; i <= end; i++) {
                // Leading spaces are skipped until the first non-space sets seenWord. After that,
                // two spaces in a row make the second close an empty word of width 0 and count as
                // a gap of its own.
                if (i < end && (text.charAt(i) != ' ' || !seenWord)) {
                    seenWord |= text.charAt(i) != ' ';
                    continue;
                }
                // Each word's width is rounded up, so the words plus the gaps never exceed the
                // layout width.
                total += (int) Math.ceil(Layout.getDesiredWidth(text, wordStart, i, paint));
                wordStart = i + 1;
                if (i < end) {
                    // Both arrays double together when full. The copies exist only within this
                    // call, and the caller's arrays are not resized.
                    if (gaps == wordPositions.length) {
                        wordPositions = Arrays.copyOf(wordPositions, gaps * 2);
                        wordWidths = Arrays.copyOf(wordWidths, gaps * 2);
                    }
                    wordPositions[gaps++] = i;
                }
            }

            // n is this line's gap count, and room is the width left for the gaps. Example: width
            // 301, words 270, 3 gaps, space 5, max proportion 4 give room 31, and 31/3 = 10 falls
            // within (5, 20], so the gaps become 11, 10 and 10.
            int n = gaps - first, room = layout.getWidth() - total;
            // Rejecting a line rewinds gaps to first, so the next line reuses this line's slots
            // and this line keeps its natural spacing.
            if (n < 1 || room / n <= space || room / n > space * target.getMaxProportion()) {
                gaps = first;
                continue;
            }
            for (int k = 0; k < n; k++)
                wordWidths[first + k] = room / n + (k < room % n ? 1 : 0);
        }

        for (int g = 0; g < gaps; g++) {
            // Spans past the given array are created fresh and not stored, while null slots inside
            // it are filled in place and kept for later calls.
            JustifySpan span = g < spans.length ? spans[g] : new JustifySpan();
            if (span == null)
                span = spans[g] = new JustifySpan();
            span.width = wordWidths[g];
            // Each span covers exactly the one space at its gap offset, and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading over text inserted at either edge.
            text.setSpan(span, wordPositions[g], wordPositions[g] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
