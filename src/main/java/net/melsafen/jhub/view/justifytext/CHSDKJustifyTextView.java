/*
 * Renders text justified by handing this view to JustifyHelper.justify whenever the text changes
 * after layout, or when a measure pass sees new paint settings or a new width. onMeasure caches
 * the typeface, size, scale, fake-bold flag and width of the last justified pass, so repeat
 * measures do no work. A flag blocks the nested measure that can occur while justify runs.
 * Constructors install a LinkMovementMethod and apply the shared SDK font, bold for a raw
 * textStyle of "0x1".
 */
package net.melsafen.jhub.view.justifytext;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import net.melsafen.jhub.CharkhoneSdkApp;

public class CHSDKJustifyTextView extends TextView implements JustifyHelper.JustifyTarget {
    /**
     * True only while justify runs from onMeasure, so a nested onMeasure returns right after the
     * superclass measure.
     */
    private boolean measuring = false;

    private Typeface lastTypeface = null;
    private float lastTextSize = 0, lastTextScaleX = 0;
    private boolean lastFakeBold = false;
    private int lastWidth = 0;

    /**
     * These scratch buffers, 512 slots each, are handed to every justify call, so they are reused
     * instead of allocated on each pass.
     */
    private int[] wordWidths = new int[512];
    private int[] wordPositions = new int[512];
    private JustifyHelper.JustifySpan[] spans = new JustifyHelper.JustifySpan[512];

    private String textStyle;

    public CHSDKJustifyTextView(Context context) {
        super(context);

        // Set unconditionally here; the attribute constructors keep a movement method the layout
        // already supplied.
        super.setMovementMethod(new LinkMovementMethod());

        applyTypeface();
    }

    public CHSDKJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMovementMethod() == null)
            super.setMovementMethod(new LinkMovementMethod());

        loadAttributes(attrs);
        applyTypeface();
    }

    public CHSDKJustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getMovementMethod() == null)
            super.setMovementMethod(new LinkMovementMethod());
        loadAttributes(attrs);
        applyTypeface();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CHSDKJustifyTextView(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (getMovementMethod() == null)
            super.setMovementMethod(new LinkMovementMethod());
        loadAttributes(attrs);
        applyTypeface();
    }

    private void applyTypeface() {
        if (textStyle != null && textStyle.equals("0x1"))
            setTypeface(CharkhoneSdkApp.getFont(), Typeface.BOLD);
        else
            setTypeface(CharkhoneSdkApp.getFont());
    }

    private void loadAttributes(AttributeSet attrs) {
        String namespace = "http://schemas.android.com/apk/res/android";
        textStyle = attrs.getAttributeValue(namespace, "textStyle");

    }

    @Override
    public float getMaxProportion() {
        // A fixed value handed to JustifyHelper through the JustifyTarget interface.
        return 10;
    }

    @Override
    public TextView getTextView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure runs first, so the Layout that justify works on exists even when
        // the method returns early.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuring)
            return;

        Typeface typeface = getTypeface();
        float textSize = getTextSize();
        float textScaleX = getTextScaleX();
        boolean fakeBold = getPaint().isFakeBoldText();

        // This is the spec's size, not the measured width, so an unspecified spec can give 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When typeface, size, scale, fake-bold and width all match the last pass, no re-justify
        // happens.
        if (lastTypeface == typeface && lastTextSize == textSize
                && lastTextScaleX == textScaleX && lastFakeBold == fakeBold && lastWidth == width)
            return;

        // A zero width from an unspecified spec gives no line breaks to justify.
        if (width <= 0)
            return;

        // The cache is updated before justify. A throwing call is therefore not retried until a
        // setting or the width changes.
        lastTypeface = typeface;
        lastTextSize = textSize;
        lastTextScaleX = textScaleX;
        lastFakeBold = fakeBold;
        lastWidth = width;
        measuring = true;
        // The finally clears the flag even if justify throws; otherwise every later measure would
        // skip justification.
        try {
            JustifyHelper.justify(this, wordWidths, wordPositions, spans);
        } finally {
            measuring = false;
        }
    }

    /**
     * A text change leaves the onMeasure cache untouched, so new text at the same width is
     * justified here and not there.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Before the first layout, for example text set during inflation, there is no Layout yet.
        // The first onMeasure with a positive width then justifies, because lastWidth starts at 0.
        if (getLayout() != null)
            JustifyHelper.justify(this, wordWidths, wordPositions, spans);
    }

}
