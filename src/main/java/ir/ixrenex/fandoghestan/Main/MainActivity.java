/*
 * Shows Fragment_Home in the container on first launch. Picking a menu item swaps in a section
 * fragment, except the product item, which starts its own activity. Through iFeedBack, other code
 * can set the toolbar's title and background and end the splash progress bar, with a toast when
 * loading failed.
 */
package ir.ixrenex.fandoghestan.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ir.ixrenex.fandoghestan.Home.Fragment_Home;
import ir.ixrenex.fandoghestan.Pictures.Fragment_Pictures;
import ir.ixrenex.fandoghestan.Product.Activity_Product;
import ir.ixrenex.fandoghestan.Questions.FragmentQuestions;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Fragment_survey;

/**
 * Hosts the home tabs and opens the sections from the toolbar's menu.
 */
public class MainActivity extends AppCompatActivity implements iFeedBack {
    private Toolbar toolbar;
    private ProgressBar splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        splash = findViewById(R.id.splash);
        setSupportActionBar(toolbar);
        // Runs only on a fresh start. After recreation, the fragment manager restores the fragment
        // that was showing, and replacing it here would reset the screen to home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_Home()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_product) {
            startActivity(new Intent(this, Activity_Product.class));
            return true;
        }
        // Maps the remaining items to a new section fragment. Any other id yields null and falls
        // through to the default handling.
        Fragment section = id == R.id.menu_pictures ? new Fragment_Pictures()
                : id == R.id.menu_survey ? new Fragment_survey()
                : id == R.id.menu_questions ? new FragmentQuestions() : null;
        if (section == null) {
            return super.onOptionsItemSelected(item);
        }
        setTitle(item.getTitle());
        // The transaction goes on the back stack, so Back pops to the previous fragment instead of
        // leaving the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, section).addToBackStack(null).commit();
        return true;
    }

    @Override
    public void changeIcon(String title, int drawable) {
        setTitle(title);
        toolbar.setBackgroundResource(drawable);
    }

    @Override
    public void onFailedSplash(String message) {
        // Both splash callbacks hide the progress bar, but only the failure path also shows the
        // message as a long toast.
        splash.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessSplash() {
        splash.setVisibility(View.GONE);
    }
}
