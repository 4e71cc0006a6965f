/*
 * Shows the users of one lottery, whose id comes from the launching intent, in a RecyclerView. It
 * creates the presenter and adapter, asks the presenter to load, and reacts to its callbacks.
 * While loading it shows a progress dialog. On success it refreshes the list and shows a short
 * snackbar; on failure it shows the retry icon and a long snackbar with a retry action. The first
 * load and every retry go through pLottery.getLottery(id).
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ir.ixrenex.fandoghestan.R;

public class Activity_Lottery_User extends AppCompatActivity implements iV_Lottery {

    private RecyclerView recLottery;
    private Adapter_Rec_Lottery adapterLottery;
    private LinearLayoutManager layoutManager;
    private ImageView retry, backArrow;
    private RelativeLayout mainLayout;

    private ProgressDialog progressDialog;

    private P_Lottery pLottery;

    /**
     * Lottery id sent with every request; 0 when the intent carries no "id" extra.
     */
    private int id;

    public Activity_Lottery_User() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_user);
        // Read before viewContent, because that method starts the first request with this value.
        id = getIntent().getIntExtra("id", 0);
        viewContent();
    }

    private void viewContent() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressDialog = new ProgressDialog(this);
        retry = findViewById(R.id.retry);
        // The listener reads pLottery only when clicked, so it works even though pLottery is
        // assigned further down.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pLottery.getLottery(id);
            }
        });
        backArrow = toolbar.findViewById(R.id.imageView25);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recLottery = findViewById(R.id.rec_result);
        mainLayout = findViewById(R.id.mainLayout);

        // The presenter is built before the adapter because the adapter takes its context and its
        // rows from it.
        pLottery = new P_Lottery(this);
        adapterLottery = new Adapter_Rec_Lottery(pLottery);
        layoutManager = new LinearLayoutManager(getContext());
        recLottery.setLayoutManager(layoutManager);
        recLottery.setAdapter(adapterLottery);

        pLottery.getLottery(id);
    }

    @Override
    public void showProgress(String message) {
        progressDialog.setTitle(message);
        progressDialog.show();
    }

    @Override
    public void onFailedGetLottery(String message) {
        // The message argument is not shown; the snackbar always carries fixed text.
        progressDialog.dismiss();
        retry.setVisibility(View.VISIBLE);

        Snackbar snackbar = Snackbar.make(mainLayout, "اشکالی به وجود آمده است!", Snackbar.LENGTH_LONG).setAction("تلاش مجدد", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pLottery.getLottery(id);
            }
        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
        // Setting layout direction needs API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        snackbar.show();
    }

    @Override
    public void onSuccessGetLottery() {
        // Rows are redrawn from the presenter's new list before the dialog closes.
        adapterLottery.notifyDataSetChanged();
        progressDialog.dismiss();
        retry.setVisibility(View.GONE);

        Snackbar snackbar = Snackbar.make(mainLayout, "لیست برندگان با موفقیت دریافت شد", Snackbar.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        snackbar.show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
