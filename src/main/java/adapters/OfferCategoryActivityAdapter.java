/*
 * Shows categories as a horizontal list of image-and-title rows and tracks one selected row,
 * marked by its background colour. A tap stores the row's position, rebinds all rows so only that
 * one is highlighted, and passes the category slug to the OfferClickListner. Until a row is
 * tapped, binding the "fertilisers shop" row makes it the selected one.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;

import java.util.List;

import models.CategoryDetails;

public class OfferCategoryActivityAdapter extends RecyclerView.Adapter<OfferCategoryActivityAdapter.MyviewHolder> {

    Context objContext;
    List<CategoryDetails> lstListCategory;
    OfferClickListner objOfferClickListner;

    /**
     * Position of the highlighted row; -1 means nothing is selected yet. It is public, so callers
     * can read or reset it.
     */
    public int intSelectedIndex = -1;

    public OfferCategoryActivityAdapter(List<CategoryDetails> lstListCategory, Context objContext, OfferClickListner objOfferClickListner) {
        this.lstListCategory = lstListCategory;
        this.objContext = objContext;
        this.objOfferClickListner = objOfferClickListner;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_offer_hori_cat_row, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, final int position) {
        CategoryDetails objCategoryDetails = lstListCategory.get(position);

        final String strCatogry = objCategoryDetails.getSlug();

        String strImgPath = lstListCategory.get(position).getStrImgPath();
        Glide.with(objContext)
                .load(strImgPath)
                .error(R.drawable.ic_logo_256)
                .placeholder(R.drawable.ic_logo_256)
                .into(holder.imgCat);

        holder.txtCat.setText(objCategoryDetails.getTilte_text());


        holder.relOffCatContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intSelectedIndex = position;
                // Rebinding every row is needed so the previously highlighted row turns white
                // again.
                notifyDataSetChanged();

                // The listener receives the slug, not the displayed title.
                objOfferClickListner.OnCategoryClick(strCatogry);
            }
        });

        // Preselect the fertilisers category when nothing has been chosen yet
        if (objCategoryDetails.getSlug().equalsIgnoreCase("fertilisers shop") && intSelectedIndex == -1) {
            // This happens only when that row is bound while the index is still -1; a later tap
            // replaces it.
            intSelectedIndex = position;
        }

        // Both colours are set explicitly because recycled holders keep the background from their
        // previous row.
        if (intSelectedIndex == position) {
            holder.relSelectedRow.setBackgroundColor(Color.parseColor("#18d39e"));
        } else {
            holder.relSelectedRow.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public int getItemCount() {
        return lstListCategory.size();
    }


    /**
     * Holds the row views, looked up once per inflated row.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        CircleImageView imgCat;
        TextView txtCat;
        RelativeLayout relOffCatContainer;
        RelativeLayout relSelectedRow;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            imgCat = itemView.findViewById(R.id.imgCat);
            txtCat = itemView.findViewById(R.id.txtCat);
            relOffCatContainer = itemView.findViewById(R.id.relOffCatContainer);
            relSelectedRow = itemView.findViewById(R.id.relSelectedRow);
        }
    }

}
