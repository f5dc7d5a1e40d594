/*
 * Shows buy/sell categories as rows with an image and title, and lets a search query narrow them.
 * Two slugs, booking and inquiries, replace the image with a coloured circle showing a count from
 * SessionManager. What a click does depends on IsAddBuySell: it either opens AddBuySellActivity
 * with the category's slugs, or returns those slugs to the calling screen as result 100 and
 * finishes the host activity. The filter builds a new list from items, and publishResults swaps it
 * into itemsFiltered, which every bind and the item count read.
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
import com.dorsatix.AddBuySellActivity;
import com.dorsatix.R;

import java.util.ArrayList;
import java.util.List;

import models.CustomObject;

import utils.SessionManager;

public class BuySellCategoryAdapter extends RecyclerView.Adapter<BuySellCategoryAdapter.MyviewHolder> implements Filterable {

    /**
     * Full, unfiltered category list. The filter always searches this list, never the subset
     * currently shown.
     */
    private List<CustomObject> items;
    /**
     * Rows currently shown. The positions passed to onBindViewHolder index into this list.
     */
    private List<CustomObject> itemsFiltered;
    private Context context;
    /**
     * When true, clicks open AddBuySellActivity. When false, clicks return the category as this
     * activity's result and close it.
     */
    boolean IsAddBuySell;
    SessionManager objSessionManager;

    public BuySellCategoryAdapter(List<CustomObject> items, Context context, boolean IsAddBuySell) {
        this.context = context;
        this.items = items;
        this.IsAddBuySell = IsAddBuySell;
        objSessionManager = new SessionManager(context);
        // Both fields start as the same list, so every category shows until a filter result is
        // published.
        this.itemsFiltered = items;

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {
        final CustomObject customObject = itemsFiltered.get(position);
        String strCategoryTitle = customObject.getTitle();
        holder.titleTextView.setText(strCategoryTitle);
        String strCategorySlug = customObject.getSlug();
        // Slug matching ignores case, so BOOKING and Booking take this branch as well.
        if (strCategorySlug.equalsIgnoreCase("booking")) {
            holder.image.setVisibility(View.GONE);
            holder.relMybookingContainer.setBackgroundResource(R.drawable.bg_yellow_circle);
            holder.relMybookingContainer.setVisibility(View.VISIBLE);
            holder.txtCounts.setText(objSessionManager.getBookingCounts());
        } else if (strCategorySlug.equalsIgnoreCase("inquiries")) {
            holder.image.setVisibility(View.GONE);
            holder.relMybookingContainer.setBackgroundResource(R.drawable.bg_cat_circle_aqua);
            holder.relMybookingContainer.setVisibility(View.VISIBLE);
            holder.txtCounts.setText(objSessionManager.getInquiryCount());
        } else {
            String imgPath = itemsFiltered.get(position).getStrImgPath();
            // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
            // rows scrolled back into view load from cache. The error and placeholder drawable
            // covers null or failed paths.
            Glide.with(context).load(imgPath).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            holder.image.setVisibility(View.VISIBLE);
            // Hiding the count circle here matters because holders are recycled and may come from
            // a booking or inquiries row.
            holder.relMybookingContainer.setVisibility(View.GONE);
        }
        // In this mode only the title and the image get listeners. The count circle of booking and
        // inquiries rows gets none, and their image is hidden.
        if (IsAddBuySell) {
            holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, AddBuySellActivity.class);
                    i.putExtra("tabIndex", 2);
                    i.putExtra("slugnew", customObject.getSlugNew());
                    i.putExtra("slug", customObject.getSlug());

                    // The click needs context to be an AppCompatActivity, because it is cast
                    // before starting the activity with the pull_in_right and push_out_left
                    // transition.
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                    ((AppCompatActivity) context).startActivity(i, bndlanimation);

                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, AddBuySellActivity.class);
                    i.putExtra("tabIndex", 2);
                    i.putExtra("slugnew", customObject.getSlugNew());
                    i.putExtra("slug", customObject.getSlug());
                    Bundle bndlanimation =
                            ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                    ((AppCompatActivity) context).startActivity(i, bndlanimation);
                }
            });
        } else {
            // In picker mode, each listener builds a result Intent with tabIndex 2, slug set to
            // buy sell, and the category's two slugs. It sets that Intent as result code 100 and
            // finishes the host activity, so a caller that started it for a result receives the
            // choice.
            if (strCategorySlug.equalsIgnoreCase("booking")) {
                holder.relMybookingContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.putExtra("tabIndex", 2);
                        i.putExtra("slug", "buy sell");
                        i.putExtra("slugCategory", customObject.getSlugNew());
                        i.putExtra("slugCategoryDisp", customObject.getSlug());
                        ((AppCompatActivity) context).setResult(100, i);
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (strCategorySlug.equalsIgnoreCase("inquiries")) {
                holder.relMybookingContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.putExtra("tabIndex", 2);
                        i.putExtra("slug", "buy sell");
                        i.putExtra("slugCategory", customObject.getSlugNew());
                        i.putExtra("slugCategoryDisp", customObject.getSlug());
                        ((AppCompatActivity) context).setResult(100, i);
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                // Ordinary categories take the click on their image. Booking and inquiries rows,
                // whose image is hidden, take it on the count circle.
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.putExtra("tabIndex", 2);
                        i.putExtra("slug", "buy sell");
                        i.putExtra("slugCategory", customObject.getSlugNew());
                        i.putExtra("slugCategoryDisp", customObject.getSlug());
                        ((AppCompatActivity) context).setResult(100, i);
                        ((AppCompatActivity) context).finish();
                    }

                });
            }
            // The title returns the same result for every category, whatever its slug.
            holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    i.putExtra("tabIndex", 2);
                    i.putExtra("slug", "buy sell");
                    i.putExtra("slugCategory", customObject.getSlugNew());
                    i.putExtra("slugCategoryDisp", customObject.getSlug());
                    ((AppCompatActivity) context).setResult(100, i);
                    ((AppCompatActivity) context).finish();
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }


    @Override
    public Filter getFilter() {
        // A new Filter object is made on each call. It reads items and writes itemsFiltered
        // through the adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CustomObject> resultList;
                if (charString.isEmpty()) {
                    // An empty query restores the full list itself, not a copy.
                    resultList = items;
                } else {
                    List<CustomObject> filteredList = new ArrayList<>();
                    // Example: the query cam keeps a row titled Camera or one whose slug contains
                    // cam, and drops a row titled Lens with slug lens.
                    for (CustomObject row : items) {

                        // case-insensitive match on slug or title
                        if (row.getSlug().toLowerCase().contains(charString.toLowerCase()) || row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and this method on the UI
                // thread, so the shown list is swapped and redrawn only here.
                itemsFiltered = (ArrayList<CustomObject>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }


    /**
     * Caches the row's views so that each bind only sets text, images, visibility and listeners.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        RoundedImageView image;
        LinearLayout linContainer;
        RelativeLayout relMybookingContainer;
        TextView txtCounts;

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
