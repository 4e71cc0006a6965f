/*
 * Shows an EditText in the shared font from CharkhoneSdkApp.getFont(), and switches to bold only
 * when the layout tag sets android:textStyle. The attribute constructors read that attribute
 * before they apply the typeface.
 */
package net.melsafen.jhub.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import net.melsafen.jhub.CharkhoneSdkApp;

public class CHSDKEditText extends EditText {
    private String textStyle;

    public CHSDKEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public CHSDKEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        applyTypeface();
    }

    public CHSDKEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
        applyTypeface();
    }

    /**
     * The bold path needs textStyle to be exactly "0x1". A null value, from the Context-only
     * constructor or a missing attribute, falls to the plain font.
     */
    private void applyTypeface() {
        if (textStyle != null && textStyle.equals("0x1"))
            setTypeface(CharkhoneSdkApp.getFont(), Typeface.BOLD);
        else
            setTypeface(CharkhoneSdkApp.getFont());
    }

    /**
     * Reads only the raw value written on the tag, so a textStyle that comes from a style or theme
     * is not seen here.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        String namespace = "http://schemas.android.com/apk/res/android";
        textStyle = attrs.getAttributeValue(namespace, "textStyle");
    }

}
