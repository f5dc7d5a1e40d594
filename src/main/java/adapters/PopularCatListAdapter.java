/*
 * Binds a list of PopularListModel rows into a RecyclerView. Each row shows the title, the count
 * string and a circular image loaded through Glide, and tapping the row reports its adapter
 * position to the supplied click listener. The adapter keeps the list it was given, so
 * getItemCount and binding read whatever that list holds at the time.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnRecyclerViewItemClickListner;

import java.util.List;

import models.PopularListModel;

public class PopularCatListAdapter extends RecyclerView.Adapter<PopularCatListAdapter.MyviewHolder> {
    /**
     * Read on every bind and by getItemCount. The adapter stores the caller's reference rather
     * than a copy, so changes to that list need a notify call before they show.
     */
    List<PopularListModel> lstList;
    Context objContext;
    OnRecyclerViewItemClickListner objOnRecyclerViewItemClickListner;

    public PopularCatListAdapter(Context objContext,List<PopularListModel> lstList,OnRecyclerViewItemClickListner objOnRecyclerViewItemClickListner){
        this.objContext = objContext;
        this.lstList = lstList;
        this.objOnRecyclerViewItemClickListner = objOnRecyclerViewItemClickListner;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_home_child_row, parent, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder,final int position) {
        final PopularListModel objItems = lstList.get(position);
        holder.txtEquipmentName.setText(objItems.getStrTitle());
        // The view with id txtUserName shows the count string, not a user name.
        holder.txtUserName.setText(objItems.getStrCount());

        String strImage = objItems.getStrImage();

        // DiskCacheStrategy.ALL keeps both the fetched original and the resized copies on disk, so
        // scrolling back rebinds from cache. The logo drawable covers both the loading state and a
        // failed load.
        Glide.with(objContext).load(strImage).error(R.drawable.ic_logo_256)
                .placeholder(R.drawable.ic_logo_256).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgTractorImage);


        holder.relNewRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not a lookup made at
                // click time.
                objOnRecyclerViewItemClickListner.OnChildClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstList.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder{
        CircleImageView imgTractorImage;
        TextView txtEquipmentName,txtUserName;
        RelativeLayout relNewRowLayout;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each later bind reuses them without
            // searching the hierarchy again.
            imgTractorImage = (CircleImageView) itemView.findViewById(R.id.imgTractorImage);
            txtEquipmentName = (TextView) itemView.findViewById(R.id.txtEquipmentName);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            relNewRowLayout = (RelativeLayout) itemView.findViewById(R.id.relNewRowLayout);

        }
    }
}
