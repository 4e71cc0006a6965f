// Stand-in for the zgallery library's screen (not served by any registry): pages through the
// images full size, starting at the selected one.
package com.mzelzoghbi.zgallery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ZGalleryActivity extends AppCompatActivity {
    static final String EXTRA_URLS = "urls", EXTRA_POSITION = "position", EXTRA_TITLE = "title",
            EXTRA_TITLE_COLOR = "titleColor", EXTRA_TOOLBAR_COLOR = "toolbarColor", EXTRA_BACKGROUND_COLOR = "backgroundColor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        SpannableString coloredTitle = new SpannableString(title == null ? "" : title);
        coloredTitle.setSpan(new ForegroundColorSpan(getIntent().getIntExtra(EXTRA_TITLE_COLOR, Color.WHITE)),
                0, coloredTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(coloredTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && getIntent().hasExtra(EXTRA_TOOLBAR_COLOR)) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getIntent().getIntExtra(EXTRA_TOOLBAR_COLOR, 0)));
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(getIntent().getIntExtra(EXTRA_BACKGROUND_COLOR, Color.BLACK)));

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Picasso.get().load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
