/*
 * Shows categories as rows with an image and a title, loaded from a list of CategoryDetails. Two
 * rows are picked out by title, matched against the hire booking and hire inquiry strings, and
 * show a coloured circle with a count from the session instead of a picture. Rows are read from
 * itemsFiltered, which the filter from getFilter replaces, while items stays the source every
 * search runs over. A tap on a row's image, title or count circle runs the same branching. In
 * shopkeeper mode it hands the slug back to the calling activity and finishes it; otherwise it
 * opens the add-shop screen with a slide transition.
 */
package adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsatix.AddShopkeeperShopRestaurantActivity;
import com.dorsatix.R;

import java.util.ArrayList;
import java.util.List;

import models.CategoryDetails;

import utils.AppController;
import utils.SessionManager;

public class ShopKeeyperCategoryAdapter extends RecyclerView.Adapter<ShopKeeyperCategoryAdapter.MyviewHolder> implements Filterable {

    /**
     * IsShopKeeper is tested first in every click handler, so IsAddShopEdit only changes anything
     * when IsShopKeeper is false.
     */
    boolean IsShopKeeper,IsAddShopEdit;

    /**
     * Full list from the constructor; performFiltering always searches this one, never the
     * narrowed list, so each query starts from all categories.
     */
    private List<CategoryDetails> items;
    /**
     * The list that is bound and counted. It is the same object as items until a filter result
     * replaces it, so adapter positions index into this list, not into items.
     */
    private List<CategoryDetails> itemsFiltered;

    private Context context;
    SessionManager objSessionManager;


    /**
     * context is used for resources, Glide and the casts in the click handlers, so it has to be an
     * AppCompatActivity; the session manager is built from the app-wide context instead.
     */
    public ShopKeeyperCategoryAdapter(List<CategoryDetails> items, Context context,boolean IsShopKeeper,boolean IsAddShopEdit) {
        this.context = context;
        this.items = items;
        this.IsShopKeeper = IsShopKeeper;
        this.IsAddShopEdit = IsAddShopEdit;
        objSessionManager = new SessionManager(AppController.context);
        // Sharing the reference makes the unfiltered view show every item in its given order.
        this.itemsFiltered = this.items;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView while still using
        // the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_row, parent, false);
        return new MyviewHolder(view);


    }

    @Override
    public void onBindViewHolder(final ShopKeeyperCategoryAdapter.MyviewHolder holder, int position) {

        // Read from itemsFiltered so the position matches getItemCount after a filter has run.
        final CategoryDetails objCategoryDetails = itemsFiltered.get(position);

        String tilte_text = objCategoryDetails.getTilte_text();
        holder.titleTextView.setText(tilte_text);

        // Special rows are recognised by comparing the title, ignoring case, with the localized
        // string; a category whose title equals the strHireBooking text gets the yellow circle and
        // the booking count instead of an image.
        if(tilte_text.equalsIgnoreCase(context.getResources().getString(R.string.strHireBooking)))
        {
            // Each branch sets the visibility of both the image and the circle because holders are
            // recycled: a holder last used for a count row must have its circle hidden again when
            // it shows a normal category.
            holder.image.setVisibility(View.GONE);
            holder.relMybookingContainer.setBackgroundResource(R.drawable.bg_yellow_circle);
            holder.relMybookingContainer.setVisibility(View.VISIBLE);
            holder.txtCounts.setText(objSessionManager.getBookingCounts());

        }
        else if(tilte_text.equalsIgnoreCase(context.getResources().getString(R.string.strHireInquiry)))
        {
            holder.image.setVisibility(View.GONE);
            holder.relMybookingContainer.setBackgroundResource(R.drawable.bg_cat_circle_aqua);
            holder.relMybookingContainer.setVisibility(View.VISIBLE);
            holder.txtCounts.setText(objSessionManager.getInquiryCount());

        }
        else {
            String strImgPath = itemsFiltered.get(position).getStrImgPath();
            // The logo is shown while loading and if loading fails; DiskCacheStrategy.ALL keeps
            // both the source and the transformed image on disk.
            Glide.with(context)
                    .load(strImgPath)
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);

            holder.image.setVisibility(View.VISIBLE);
            holder.relMybookingContainer.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind and capture objCategoryDetails, so a recycled
        // holder always acts on the category it currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent has no target and only carries the result: the caller receives result
                // code 100 with tabIndex 1, the fixed slug "shops market" and the category slug
                // under slugCategory.
                if (IsShopKeeper) {
                    //Go to shop Market
                    Intent i = new Intent();
                    i.putExtra("tabIndex", 1);
                    i.putExtra("slug", "shops market");
                    i.putExtra("slugCategory", objCategoryDetails.getSlug());
                    ((AppCompatActivity) context).setResult(100,  i);
                    ((AppCompatActivity) context).finish();
                }else {
                    // Both branches start the same activity with tabIndex 1 and the category slug
                    // as "slug"; only the IsProfileAdd extra set to true tells them apart.
                    if(IsAddShopEdit)
                    {
                        //Redirect to Add Shop
                        Intent i = new Intent(context, AddShopkeeperShopRestaurantActivity.class);
                        i.putExtra("tabIndex", 1);
                        i.putExtra("IsProfileAdd", true);
                        i.putExtra("slug", objCategoryDetails.getSlug());

                        //Transition
                        Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(i, bndlanimation);
                    }else {
                        Intent i = new Intent(context, AddShopkeeperShopRestaurantActivity.class);
                        i.putExtra("tabIndex", 1);
                        i.putExtra("slug", objCategoryDetails.getSlug());

                        //Transition
                        Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(i, bndlanimation);
                    }
                }
            }
        });

        // Same branching as the image listener, so tapping the title acts exactly like tapping the
        // picture.
        holder.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsShopKeeper) {
                    //Go to shop Market
                    Intent i = new Intent();
                    i.putExtra("tabIndex", 1);
                    i.putExtra("slug", "shops market");
                    i.putExtra("slugCategory", objCategoryDetails.getSlug());
                    ((AppCompatActivity) context).setResult(100,  i);
                    ((AppCompatActivity) context).finish();
                }else {
                    if(IsAddShopEdit)
                    {
                        //Redirect to Add Shop
                        Intent i = new Intent(context, AddShopkeeperShopRestaurantActivity.class);
                        i.putExtra("tabIndex", 1);
                        i.putExtra("IsProfileAdd", true);
                        i.putExtra("slug", objCategoryDetails.getSlug());

                        //Transition
                        Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(i, bndlanimation);
                    }else {
                        Intent i = new Intent(context, AddShopkeeperShopRestaurantActivity.class);
                        i.putExtra("tabIndex", 1);
                        i.putExtra("slug", objCategoryDetails.getSlug());

                        //Transition
                        Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(i, bndlanimation);
                    }
                }
            }
        });

        // On the booking and inquiry rows the image is hidden, so this listener gives the circle
        // the same tap behaviour as the image on normal rows.
        holder.relMybookingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsShopKeeper) {
                    //Go to shop Market
                    Intent i = new Intent();
                    i.putExtra("tabIndex", 1);
                    i.putExtra("slug", "shops market");
                    i.putExtra("slugCategory", objCategoryDetails.getSlug());
                    ((AppCompatActivity) context).setResult(100,  i);
                    ((AppCompatActivity) context).finish();
                }else {
                    if(IsAddShopEdit)
                    {
                        //Redirect to Add Shop
                        Intent i = new Intent(context, AddShopkeeperShopRestaurantActivity.class);
                        i.putExtra("tabIndex", 1);
                        i.putExtra("IsProfileAdd", true);
                        i.putExtra("slug", objCategoryDetails.getSlug());

                        //Transition
                        Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(i, bndlanimation);
                    }else {
                        Intent i = new Intent(context, AddShopkeeperShopRestaurantActivity.class);
                        i.putExtra("tabIndex", 1);
                        i.putExtra("slug", objCategoryDetails.getSlug());

                        //Transition
                        Bundle bndlanimation =  ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(i, bndlanimation);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a query with no matches shows an empty list rather than the
        // full one.
        return itemsFiltered.size();
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. performFiltering runs on a worker thread and only
        // reads items to build its result, so the list being bound is not touched until
        // publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing the query and both fields makes the match case-insensitive; the
                // query "Food" matches the slug "fast-food" because "food" is a substring of it.
                String charString = charSequence.toString().toLowerCase();
                List<CategoryDetails> result;
                // An empty query returns items itself, not a copy, so clearing the search brings
                // back the full list.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<CategoryDetails> filteredList = new ArrayList<CategoryDetails>();
                    for (CategoryDetails row : items) {

                        // match on slug or title text
                        if (row.getSlug().toLowerCase().contains(charString) || row.getTilte_text().toLowerCase().contains(charString)) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // The result is stored in itemsFiltered by publishResults on the main thread
                // before refreshing.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread; after the reference is swapped, notifyDataSetChanged
                // rebinds every visible row, since no per-item change is reported.
                itemsFiltered = (ArrayList<CategoryDetails>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Holds the views of one category_list_row, looked up once when the holder is made so binding
     * does not search the layout again.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        TextView titleTextView;
        TextView txtCounts;
        LinearLayout linContainer;
        RelativeLayout relMybookingContainer;

        public MyviewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.image_custom_item);
            titleTextView = (TextView) itemView.findViewById(R.id.title_custom_item);
            linContainer = (LinearLayout) itemView.findViewById(R.id.linContainer);
            relMybookingContainer = (RelativeLayout) itemView.findViewById(R.id.relMybookingContainer);
            txtCounts = (TextView) itemView.findViewById(R.id.txtCounts);

        }
    }
}
