/*
 * Hosts the single-news screen: it reads the item index from the launching intent, builds the
 * presenter and adapter, wires up the list and starts the fetch. It then reacts to presenter
 * callbacks by dismissing the progress dialog, refreshing the list or showing an error.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

import java.util.Locale;

public class News_Inner_Activity extends AppCompatActivity implements iV_Inner_news {

    private ProgressDialog pDialog;

    private ImageView backArrow;
    private Toolbar toolbar;
    private RecyclerView recNews;
    private P_Inner_news pInner_news;
    private Adapter_Rec_Inner_news adapterNews;
    private RecyclerView.LayoutManager layoutManager;
    private int position ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_news);
        // Makes English the default locale and applies it to the base resources' configuration,
        // for resources resolved from here on.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The dialog must exist before viewContent runs, because getNews calls showProgress
        // straight away.
        pDialog = new ProgressDialog(getContext());
        // Index of the news item to show; it is 0 when the intent has no pos extra.
        position = getIntent().getIntExtra("pos",0);
        viewContent();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private void viewContent() {
        recNews = findViewById(R.id.rec_news);
        // The presenter is built before the adapter, which reads its context in its constructor.
        // The adapter is attached before getNews, so the success callback's notify reaches a bound
        // list.
        pInner_news = new P_Inner_news(this,position);
        adapterNews = new Adapter_Rec_Inner_news(pInner_news);
        layoutManager = new LinearLayoutManager(getContext());
        recNews.setLayoutManager(layoutManager);
        recNews.setItemAnimator(new DefaultItemAnimator());
        recNews.setAdapter(adapterNews);
        // Looked up inside the toolbar, so toolbar must be assigned first; onCreate adds the click
        // listener after this method returns.
        backArrow = toolbar.findViewById(R.id.imageView25);
        pInner_news.getNews();
    }

    @Override
    public void showProgress(String text) {
        pDialog.setMessage(text);
        pDialog.show();
    }

    @Override
    public void onFailedGetNews(String message) {
        pDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        // A null listener means the button only closes the dialog.
        builder.setPositiveButton("تایید",null) ;
        builder.show();
    }

    @Override
    public void onSuccessGetNews() {
        pDialog.dismiss();
        adapterNews.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPostLike() {
        // Redraws every row so the changed heart and count appear; liking does not use the
        // progress dialog.
        adapterNews.notifyDataSetChanged();
    }

    @Override
    public void onFailedPostLike(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public Context getContext() {
        return this;
    }
}
