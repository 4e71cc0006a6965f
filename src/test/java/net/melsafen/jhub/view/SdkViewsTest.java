/*
 * Checks the SDK's views inside a plain themed activity. The text views must take the SDK font and
 * be bold only for a bold textStyle. CHSDKJustifyTextView must widen word gaps with JustifySpans
 * on every line but a paragraph's last, rebuild them for a new width, and skip a line whose gap
 * would grow too large. The progress bar must tint each layer from its attributes, or with a
 * default color when there are none. NATIVE graphics mode gives real glyph widths, which the width
 * checks rely on.
 */
package net.melsafen.jhub.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigInteger;

import net.melsafen.jhub.CharkhoneSdkApp;
import net.melsafen.jhub.inappsdk.R;
import net.melsafen.jhub.view.justifytext.CHSDKJustifyTextView;
import net.melsafen.jhub.view.justifytext.JustifyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The SDK views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkViewsTest {
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK views resolve their attributes against the app's AppTheme.
        activity.setTheme(ir.ixrenex.fandoghestan.R.style.AppTheme);
        // initSdk has to run first, since the views take their font from
        // CharkhoneSdkApp.getFont().
        CharkhoneSdkApp.initSdk(activity.getApplication(), new String[]{BigInteger.ONE.shiftLeft(1024).add(BigInteger.ONE).toString(), "65537"});
    }

    private AttributeSet style(String textStyle) {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, textStyle).build();
    }

    @Test
    public void textViewsTakeTheSdkFontBoldOnlyForBold() {
        TextView[] bold = {new CHSDKButton(activity, style("bold")), new CHSDKTextView(activity, style("bold")),
                new CHSDKEditText(activity, style("bold")), new CHSDKJustifyTextView(activity, style("bold"))};
        // Either a bold typeface or a fake-bold paint counts as bold.
        for (TextView view : bold)
            assertTrue(view.getTypeface().isBold() || view.getPaint().isFakeBoldText());
        // Italic counts as plain here: only bold changes the typeface away from the SDK font.
        TextView[] plain = {new CHSDKButton(activity), new CHSDKTextView(activity, style("italic")), new CHSDKEditText(activity)};
        for (TextView view : plain) {
            assertEquals(CharkhoneSdkApp.getFont(), view.getTypeface());
            assertFalse(view.getPaint().isFakeBoldText());
        }
    }

    private CHSDKJustifyTextView justified(String text) {
        CHSDKJustifyTextView view = new CHSDKJustifyTextView(activity);
        // The exact 400-pixel width with unspecified height makes the view build its layout, and
        // with it the justify spans, for 400 pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view;
    }

    @Test
    public void justifyFillsEveryLineButTheParagraphsLast() {
        // Fifteen words at 400 pixels wrap onto more than one line.
        CHSDKJustifyTextView view = justified("one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen");
        Layout layout = view.getLayout();
        Spanned text = (Spanned) view.getText();
        int last = layout.getLineCount() - 1;
        assertTrue(last > 0);
        // Each span on the first line must be wider than a plain space, meaning the gaps were
        // stretched.
        JustifyHelper.JustifySpan[] first = text.getSpans(layout.getLineStart(0), layout.getLineEnd(0), JustifyHelper.JustifySpan.class);
        assertTrue(first.length > 0);
        for (JustifyHelper.JustifySpan span : first)
            assertTrue(span.getSize(view.getPaint(), text, 0, 0, null) > view.getPaint().measureText(" "));
        // A stretched first line reaches the full 400 pixels, within one pixel.
        assertEquals(400, layout.getLineMax(0), 1);
        // The paragraph's last line keeps its plain spaces.
        assertEquals(0, text.getSpans(layout.getLineStart(last), layout.getLineEnd(last), JustifyHelper.JustifySpan.class).length);
    }

    @Test
    public void aMeasureAtAnotherWidthJustifiesForThatWidth() {
        CHSDKJustifyTextView view = justified("one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen");
        // A second measure at 300 pixels must redo the spans for the new width, not keep the ones
        // made for 400.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getLayout().getLineMax(0), 3); // word widths are rounded up, a pixel at most each
    }

    @Test
    public void justifyLeavesALineWhoseGapWouldPassTheMaxProportion() {
        String word = "m";
        Paint paint = justified("").getPaint();
        // Grows the word one "m" at a time until "a b " plus the word no longer fits in 400
        // pixels.
        while (paint.measureText("a b " + word) <= 400)
            word += "m";
        CHSDKJustifyTextView view = justified("a b " + word + " end");
        // "a b" is left alone on the first line, the long word takes the second and "end" the
        // third.
        assertEquals(3, view.getLayout().getLineCount());
        // Stretching "a b" to 400 pixels would need a gap beyond the max proportion, so that line
        // gets no span; the one-word line has no gap and the last line is never justified.
        assertEquals(0, ((Spanned) view.getText()).getSpans(0, view.getText().length(), JustifyHelper.JustifySpan.class).length);
    }

    @Test
    public void progressBarTintsItsLayersFromTheAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.CH_SDK_progressTintCompat, "#0000ff")
                .addAttribute(R.attr.CH_SDK_progressBackgroundTintCompat, "#ff0000")
                .addAttribute(R.attr.CH_SDK_secondaryProgressTintCompat, "#00ff00").build();
        // The horizontal style gives a layered drawable: background, secondary progress and
        // progress, in that order.
        LayerDrawable tinted = (LayerDrawable) new CHSDKCompatProgressBar(activity, attrs, android.R.attr.progressBarStyleHorizontal).getProgressDrawable();
        // Each layer takes its own attribute's color with SRC_ATOP: red for the background, green
        // for the secondary layer, blue for progress.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), tinted.getDrawable(0).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), tinted.getDrawable(1).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), tinted.getDrawable(2).getColorFilter());

        // With no attributes, the background and progress layers both take 0xFFFF9800; the
        // secondary layer isn't checked.
        LayerDrawable accent = (LayerDrawable) new CHSDKCompatProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).getProgressDrawable();
        PorterDuffColorFilter orange = new PorterDuffColorFilter(0xFFFF9800, PorterDuff.Mode.SRC_ATOP);
        assertEquals(orange, accent.getDrawable(0).getColorFilter());
        assertEquals(orange, accent.getDrawable(2).getColorFilter());
    }
}
