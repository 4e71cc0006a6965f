/*
 * Shows a TextView in the shared font from CharkhoneSdkApp.getFont(), and switches to bold when
 * the tag's android:textStyle reads "0x1". The constructors that get attributes load that value
 * before they apply the typeface.
 */
package net.melsafen.jhub.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import net.melsafen.jhub.CharkhoneSdkApp;

public class CHSDKTextView extends TextView {
    /**
     * This initializer runs after the superclass constructor. The Context-only constructor keeps
     * "", which does not match "0x1", so that view gets the plain font.
     */
    private String textStyle = "";

    public CHSDKTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public CHSDKTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        applyTypeface();

    }

    public CHSDKTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

}
