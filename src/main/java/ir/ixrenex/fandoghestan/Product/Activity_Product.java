/*
 * Screen that lists products in a vertical list under a toolbar whose back image closes it. It
 * builds the P_Product presenter, which builds M_Product, and starts a load at once. Success
 * redraws the list, and failure shows a right-to-left snackbar whose retry action starts the same
 * load again. The activity returns itself as the Context, so the presenter can start activities
 * from it.
 */
package ir.ixrenex.fandoghestan.Product;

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

public class Activity_Product extends AppCompatActivity implements iV_Product {

    private P_Product pProduct;
    private RecyclerView recProduct;
    private LinearLayoutManager layoutManager;
    private Adapter_Rec_Product adapterProduct;
    private ImageView backArrow;
    private RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        viewContent();


    }

    private void viewContent() {

        //Find toolbar and set back arrow
        Toolbar mToolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(mToolbar);

        backArrow = mToolbar.findViewById(R.id.imageView25);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        recProduct = findViewById(R.id.rec_product);

        pProduct = new P_Product(this);
        adapterProduct = new Adapter_Rec_Product(pProduct);

        layoutManager = new LinearLayoutManager(getContext());
        recProduct.setLayoutManager(layoutManager);
        recProduct.setAdapter(adapterProduct);

        // mainLayout is found before the load starts, since the failure snackbar is attached to
        // it.
        mainLayout = findViewById(R.id.inner_layout);
        pProduct.getProducts();

    }


    @Override
    public void onFailedGetProduct(String message) {
        // The snackbar shows fixed text rather than the passed message, and its retry clears the
        // product list and requests it again.
        Snackbar snackbar = Snackbar.make(mainLayout, "اشکالی به وجود آمده است!", Snackbar.LENGTH_LONG)
                .setAction("تلاش مجدد", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pProduct.getProducts();
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_red_light));

        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        snackbar.show();
    }

    @Override
    public void onSuccessGetProduct() {
        adapterProduct.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        // Returning the activity itself gives the presenter a Context that can start activities
        // without a new-task flag.
        return this;
    }

    @Override
    public void showProgress(String message) {

    }
}
