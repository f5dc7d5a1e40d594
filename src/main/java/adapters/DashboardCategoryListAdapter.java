/*
 * Shows category tiles that the user can search and tap, in one of two modes fixed at
 * construction. Tiles whose slug is "booking" or "inquiries" show a coloured circle with a count
 * from SessionManager instead of an image. In add-equipment mode a tap opens one of three add
 * screens chosen by slug. Otherwise a tap returns the slug to the calling activity as a result and
 * closes the current screen. getFilter replaces itemsFiltered, which binding and getItemCount
 * read, while items keeps the full set.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsatix.AddEquipmentActivity;
import com.dorsatix.AddEquipmentLandActivity;
import com.dorsatix.AddEquipmentPhotoActivity;
import com.dorsatix.R;

import java.util.ArrayList;
import java.util.List;

import models.CustomObject;

import utils.SessionManager;

public class DashboardCategoryListAdapter extends RecyclerView.Adapter<DashboardCategoryListAdapter.MyviewHolder> implements Filterable {

    private Context context;
    /**
     * Full set; every query searches this list, so an earlier query never narrows a later one.
     */
    private List<CustomObject> items;
    /**
     * Rows actually shown. It starts as the same list object as items and is replaced, not edited,
     * each time a filter result is published.
     */
    private List<CustomObject> itemsFiltered;
    SessionManager objSessionManager;
    /* Check whether category click from 'Add Equipment' or 'My Booking' */
    boolean IsAddEquipment;

    public DashboardCategoryListAdapter(List<CustomObject> items, Context context, boolean IsAddEquipment) {
        this.context = context;
        this.items = items;
        this.IsAddEquipment = IsAddEquipment;

        objSessionManager = new SessionManager(context);

        this.itemsFiltered = this.items;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the layout
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View contactView = layoutInflater.inflate(R.layout.category_list_row, parent, false);
        return new MyviewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyviewHolder holder, int position) {
        // Positions index the filtered list, matching the count from getItemCount.
        final CustomObject customObject = itemsFiltered.get(position);
        String title = customObject.getTitle();
        holder.titleTextView.setText(title);

        final String strSlug = customObject.getSlug();
        // These two slugs, matched ignoring case, swap the image for a count badge whose
        // background sets the colour. The counts are read from the session on each bind, so
        // rebinding shows current values.
        if (strSlug.equalsIgnoreCase("booking")){
            holder.image.setVisibility(View.GONE);
            holder.relMybookingContainer.setBackgroundResource(R.drawable.bg_yellow_circle);
            holder.relMybookingContainer.setVisibility(View.VISIBLE);
            holder.txtCounts.setText(objSessionManager.getBookingCounts());
        } else if (strSlug.equalsIgnoreCase("inquiries")){
            holder.image.setVisibility(View.GONE);
            holder.relMybookingContainer.setBackgroundResource(R.drawable.bg_cat_circle_aqua);
            holder.relMybookingContainer.setVisibility(View.VISIBLE);
            holder.txtCounts.setText(objSessionManager.getInquiryCount());
        } else {

            // Any other slug loads its image through Glide, caching on disk, with the logo shown
            // while loading and on failure. Making the image visible and the badge gone undoes
            // badge state a recycled holder may carry from a booking or inquiries row.
            String strImgPath = itemsFiltered.get(position).getStrImgPath();

            Glide.with(context)
                    .load(strImgPath)
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);
            holder.image.setVisibility(View.VISIBLE);
            holder.relMybookingContainer.setVisibility(View.GONE);
        }

        // In this mode the title and image open an add screen. The badge gets no listener, so on
        // booking and inquiries rows only the title responds.
        if (IsAddEquipment){
            holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Land Property" opens AddEquipmentLandActivity, "Photo Studio" opens
                    // AddEquipmentPhotoActivity, and any other slug opens AddEquipmentActivity.
                    // Each gets tabIndex 0 and the slug, with a slide animation. The cast requires
                    // context to be an AppCompatActivity.
                    if (strSlug.equalsIgnoreCase("Land Property")) {

                        Intent intent = new Intent(context, AddEquipmentLandActivity.class);
                        intent.putExtra("tabIndex", 0);
                        intent.putExtra("slug", customObject.getSlug());

                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(intent, bndlanimation);

                    } else if (strSlug.equalsIgnoreCase("Photo Studio")) {

                        Intent intent = new Intent(context, AddEquipmentPhotoActivity.class);
                        intent.putExtra("tabIndex", 0);
                        intent.putExtra("slug", customObject.getSlug());

                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(intent, bndlanimation);

                    } else {

                        Intent intent = new Intent(context, AddEquipmentActivity.class);
                        intent.putExtra("tabIndex", 0);
                        intent.putExtra("slug", customObject.getSlug());

                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(intent, bndlanimation);

                    }
                }
            });

            // Same routing as the title listener, so tapping either part of a tile reaches the
            // same screen.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (strSlug.equalsIgnoreCase("Land Property")) {

                        Intent intent = new Intent(context, AddEquipmentLandActivity.class);
                        intent.putExtra("tabIndex", 0);
                        intent.putExtra("slug", customObject.getSlug());

                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(intent, bndlanimation);

                    } else if (strSlug.equalsIgnoreCase("Photo Studio")) {

                        Intent intent = new Intent(context, AddEquipmentPhotoActivity.class);
                        intent.putExtra("tabIndex", 0);
                        intent.putExtra("slug", customObject.getSlug());

                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(intent, bndlanimation);

                    } else {

                        Intent intent = new Intent(context, AddEquipmentActivity.class);
                        intent.putExtra("tabIndex", 0);
                        intent.putExtra("slug", customObject.getSlug());

                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.pull_in_right, R.anim.push_out_left).toBundle();
                        ((AppCompatActivity) context).startActivity(intent, bndlanimation);

                    }
                }
            });

        } else {

            // In picker mode the tappable view follows what binding made visible: the badge for
            // booking and inquiries, the image otherwise.
            if (strSlug.equalsIgnoreCase("booking")){

                holder.relMybookingContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets result code 100 with the slug and tabIndex 0, then finishes, so the
                        // result goes back to the activity that started this one.
                        Intent data = new Intent();
                        data.putExtra("tabIndex", 0);
                        data.putExtra("slug", customObject.getSlug());
                        // return the data to the caller
                        ((AppCompatActivity)context).setResult(100, data);
                        ((AppCompatActivity)context).finish();
                    }
                });

            } else if (strSlug.equalsIgnoreCase("inquiries")){

                holder.relMybookingContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        data.putExtra("tabIndex", 0);
                        data.putExtra("slug", customObject.getSlug());
                        // return the data to the caller
                        ((AppCompatActivity)context).setResult(100, data);
                        ((AppCompatActivity)context).finish();
                    }
                });

            } else {
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent data = new Intent();
                        data.putExtra("tabIndex", 0);
                        data.putExtra("slug", customObject.getSlug());
                        // return the data to the caller
                        ((AppCompatActivity)context).setResult(100, data);
                        ((AppCompatActivity)context).finish();
                    }
                });
            }

            // The title returns the selection whatever the slug, so every tile has at least one
            // tappable view in this mode.
            holder.titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent data = new Intent();
                    data.putExtra("tabIndex", 0);
                    data.putExtra("slug", customObject.getSlug());
                    // return the data to the caller
                    ((AppCompatActivity)context).setResult(100, data);
                    ((AppCompatActivity)context).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the number of rows follows the latest published query.
        return itemsFiltered.size();
    }

    /**
     * Looks up the tile's views once per inflated layout.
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

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased here and each slug and title below, so matching is a
                // case-insensitive substring test: "land" keeps a row whose slug is "Land
                // Property". An empty query returns the full list object itself rather than a
                // copy.
                String charString = charSequence.toString().toLowerCase();
                List<CustomObject> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<CustomObject> filteredList = new ArrayList<>();
                    for (CustomObject row : items) {

                        if (row.getSlug().toLowerCase().contains(charString) || row.getTitle().toLowerCase().contains(charString)) {
                            filteredList.add(row);
                        }
                    }

                    // performFiltering runs on a worker thread, so only publishResults assigns
                    // the list, on the main thread before redrawing.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. After the reference is replaced, notifyDataSetChanged
                // redraws every row because no per-item changes are computed.
                itemsFiltered = (ArrayList<CustomObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
