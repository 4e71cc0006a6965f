/*
 * TextView that sets its typeface from a bold font file in the app's assets, in each of its three
 * constructors. Each construction calls Typeface.createFromAsset again, so views do not share one
 * Typeface.
 */
package rasa.com.videoview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

class CustomTextViewBold extends AppCompatTextView {
    public CustomTextViewBold(Context context) {
        super(context);
        // The asset name is matched exactly, and it differs from the regular file's name by more
        // than the weight.
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "VideoPlayer IRANSansBold.ttf"));
    }

    public CustomTextViewBold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "VideoPlayer IRANSansBold.ttf"));
    }

    public CustomTextViewBold(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "VideoPlayer IRANSansBold.ttf"));
    }
}
