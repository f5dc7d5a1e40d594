/*
 * Lists equipment users as round profile images in a RecyclerView. onCreateViewHolder inflates
 * layout_dashboard_user_row, and onBindViewHolder loads the user's photo into it. A tap on an
 * image passes the row's position to the OnUserCardClickListner given at construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnUserCardClickListner;

import java.util.List;

import models.EquipmentResponseModels.ProfileImage;
import models.EquipmentResponseModels.User;

public class DashboardUserListAdapter extends RecyclerView.Adapter<DashboardUserListAdapter.MyviewHolder> {
    Context objContext;
    /**
     * Held by reference, so getItemCount and later binds reflect changes to the caller's list once
     * the adapter is notified.
     */
    List<User> lstList;
    OnUserCardClickListner objOnUserCardClickListner;

    public DashboardUserListAdapter(Context objContext, List<User> lstShopItemList,OnUserCardClickListner objOnUserCardClickListner) {
        this.objContext = objContext;
        this.lstList = lstShopItemList;
        this.objOnUserCardClickListner = objOnUserCardClickListner;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_user_row, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, final int position) {

        // A null profile image loads the default drawable instead of leaving the view alone, so a
        // reused holder cannot keep showing another user's photo.
        ProfileImage objProfileImage = lstList.get(position).getProfileImage();
        if (objProfileImage != null) {
            String filePath = objProfileImage.getOriginalFilePath();
            Glide.with(objContext).load(filePath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(holder.imgUserImage);
        } else {
            Glide.with(objContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(holder.imgUserImage);
        }
        // position is the bound index into lstList; the listener is set again on each bind, so
        // recycled holders report their new row.
        holder.imgUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnUserCardClickListner.OnUserClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstList.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            imgUserImage = itemView.findViewById(R.id.imgUserImage);
        }
    }
}
