/*
 * Screen for one category: it shows the title passed in the launching intent and hosts a music
 * list fragment in its container.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.ixrenex.fandoghestan.Music.story.Fragment_Musics;
import ir.ixrenex.fandoghestan.R;

public class ActivityChild extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView imageViewBack;
    private TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child);

        toolbar = findViewById(R.id.toolbar2);
        imageViewBack = findViewById(R.id.imageView25);
        // The back image closes this activity, returning to whichever screen started it.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ActivityChild.this.finish();
            }
        });

        textView=findViewById(R.id.textView10);
        // Reads the "title" extra that P_Category puts on the intent; if it is absent,
        // getStringExtra returns null and the text view shows nothing.
        textView.setText(getIntent().getStringExtra("title"));

        Fragment_Musics fragment = new Fragment_Musics();

        // Replacing on every onCreate means a recreated activity swaps the restored fragment for a
        // fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

}
