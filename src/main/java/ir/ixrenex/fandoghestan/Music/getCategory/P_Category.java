/*
 * Presenter between the category fragment and its model: it forwards fetch requests and results
 * and binds each grid row from the model list. Binding sets the title, loads the icon with
 * Picasso, and makes a tap open ActivityChild with the category's id and title.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.Music.getCategory.models.Extra;

public class P_Category implements iP_Category {


    /**
     * Characters that Uri.encode leaves unescaped; since '%' is among them, text that is already
     * escaped stays unchanged.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    iV_Category iV_category;
    M_Category mCategory;
    Context context;
    public P_Category(iV_Category iV_category) {
        this.iV_category = iV_category;
        setContext(iV_category.getContext());
        // The model is created after the context is set because its constructor reads the context
        // from this presenter.
        mCategory = new M_Category(this);
    }


    public void getCat() {
        iV_category.showProgress("در حال دریافت اطلاعات ...");
        mCategory.getCat();
    }

    public int getListSize() {
        return mCategory.getCategoryListSize();
    }


    public void onBindView(View_Holder_Rec_Category holder, int position) {


        Extra extra =mCategory.getCategoryAtPosition(position);
        // The encoded URL is written back to the model, so each rebind encodes it again; e.g. "a
        // b.png" becomes "a%20b.png" on the first bind and stays so on later ones.
        extra.setImageUrl(Uri.encode(extra.getImageUrl(), ALLOWED_URI_CHARS));
        holder.title.setText(extra.getTitle());
        // Rows with no image URL show no icon, not the one a recycled row was loading or showing.
        if (extra.getImageUrl() != null && !extra.getImageUrl().isEmpty())
        {
            Picasso.get().load(extra.getImageUrl()).into(holder.icon);
        }
        else
        {
            Picasso.get().cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }


        // The listener captures this row's extra, so a recycled holder gets a new listener for its
        // current category.
        holder.category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getContext(),ActivityChild.class);
                intent.putExtra("id",extra.getId());
                intent.putExtra("title",extra.getTitle());
                // Started from the fragment's context, which is its host activity, so no new-task
                // flag is needed.
                getContext().startActivity(intent);
            }
        });



    }





    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedGetCat(int Code , String message) {
        iV_category.onFailedGetCat(Code,message);
    }

    @Override
    public void onSuccessGetCat() {
        iV_category.onSuccessGetCat();
    }
}
