/*
 * Tints a ProgressBar's indeterminate and progress drawables with color filters, using the theme's
 * accent color by default and letting custom layout attributes override each tint. Every
 * constructor calls applyTints after the superclass has built the drawables, and passes the layout
 * attributes when it has them. The two setters later replace a single tint. Tints go through
 * mutate(), so the color change stays on this bar's drawables instead of the state shared with
 * other views loaded from the same resource.
 */
package net.melsafen.jhub.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import net.melsafen.jhub.inappsdk.R;

public class CHSDKCompatProgressBar extends ProgressBar {

    public CHSDKCompatProgressBar(Context context) {
        super(context);
        applyTints(null);
    }

    public CHSDKCompatProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTints(attrs);
    }

    public CHSDKCompatProgressBar(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        applyTints(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CHSDKCompatProgressBar(Context context, AttributeSet attrs,
                                  int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyTints(attrs);
    }

    /**
     * With null attrs, only the accent color is applied, to both main drawables, and the
     * background and secondary-progress layers are left as they are.
     */
    public void applyTints(@Nullable AttributeSet attrs) {
        // Before Lollipop the library's own colorAccent attribute is resolved; from Lollipop on,
        // the platform attribute is used.
        int colorAccentAttr = R.attr.colorAccent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            colorAccentAttr = android.R.attr.colorAccent;
        TypedValue tv = new TypedValue();
        // Passing true follows references, so tv.data ends up holding a color int rather than a
        // resource reference.
        getContext().getTheme().resolveAttribute(colorAccentAttr, tv, true);

        int progressTintColor = tv.data;
        int indeterminateTintColor = tv.data;
        // -1 marks these two optional layer tints as not set, so the layer code below skips them.
        int progressBackgroundTintColor = -1;
        int secondaryProgressTintColor = -1;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CH_SDK_CustomView);
            // Each hasValue check keeps the accent default when the layout leaves that attribute
            // out.
            if (a.hasValue(R.styleable.CH_SDK_CustomView_CH_SDK_progressTintCompat)) {
                progressTintColor = a.getColor(R.styleable.CH_SDK_CustomView_CH_SDK_progressTintCompat, progressTintColor);
            }
            if (a.hasValue(R.styleable.CH_SDK_CustomView_CH_SDK_indeterminateTintCompat))
                indeterminateTintColor = a.getColor(R.styleable.CH_SDK_CustomView_CH_SDK_indeterminateTintCompat, indeterminateTintColor);
            if (a.hasValue(R.styleable.CH_SDK_CustomView_CH_SDK_progressBackgroundTintCompat))
                progressBackgroundTintColor = a.getColor(R.styleable.CH_SDK_CustomView_CH_SDK_progressBackgroundTintCompat, -1);
            if (a.hasValue(R.styleable.CH_SDK_CustomView_CH_SDK_secondaryProgressTintCompat))
                secondaryProgressTintColor = a.getColor(R.styleable.CH_SDK_CustomView_CH_SDK_secondaryProgressTintCompat, -1);

            // The TypedArray goes back to the framework here and must not be read after this line.
            a.recycle();
        }

        // SRC_ATOP keeps the drawable's own alpha shape and replaces only its color.
        if (getIndeterminateDrawable() != null)
            getIndeterminateDrawable().mutate().setColorFilter(indeterminateTintColor,
                    PorterDuff.Mode.SRC_ATOP);
        if (getProgressDrawable() != null) {
            getProgressDrawable().mutate().setColorFilter(progressTintColor, PorterDuff.Mode.SRC_ATOP);

            // Layer 0 is tinted as the background and layer 1 as the secondary progress. An
            // exception from a drawable without such a layer is swallowed, which leaves that layer
            // untinted.
            if (getProgressDrawable().mutate() instanceof LayerDrawable &
                    (progressBackgroundTintColor != -1 || secondaryProgressTintColor != -1)) {

                LayerDrawable d = (LayerDrawable) getProgressDrawable().mutate();
                if (progressBackgroundTintColor != -1)
                    try {
                        d.getDrawable(0).setColorFilter(progressBackgroundTintColor, PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception e) {

                    }
                if (secondaryProgressTintColor != -1)
                    try {
                        d.getDrawable(1).setColorFilter(secondaryProgressTintColor, PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception e) {

                    }
            }
        }
    }

    /**
     * Only the drawable present now is tinted; a drawable set later starts untinted.
     */
    public void setIndeterminateTintColor(int color) {
        if (getIndeterminateDrawable() != null)
            getIndeterminateDrawable().mutate().setColorFilter(color,
                    PorterDuff.Mode.SRC_ATOP);
    }

    public void setProgressTintColor(int color) {
        if (getProgressDrawable() != null)
            getProgressDrawable().mutate().setColorFilter(color,
                    PorterDuff.Mode.SRC_ATOP);
    }
}
