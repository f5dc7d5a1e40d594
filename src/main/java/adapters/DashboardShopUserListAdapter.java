/*
 * Shows one round profile image per shop-equipment user in a RecyclerView. Each row is inflated
 * from layout_dashboard_user_row and filled with the user's photo in onBindViewHolder. Tapping an
 * image passes that row's position to the OnUserCardClickListner, which then has to find the user
 * itself.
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

import models.ShopEquipmentResponseModel.ProfileImage;
import models.ShopEquipmentResponseModel.User;

public class DashboardShopUserListAdapter extends RecyclerView.Adapter<DashboardShopUserListAdapter.MyviewHolder> {

    Context objContext;
    List<User> lstListUser;
    OnUserCardClickListner objOnUserCardClickListner;

    public DashboardShopUserListAdapter(Context objContext, List<User> lstListUser,OnUserCardClickListner objOnUserCardClickListner) {
        this.objContext = objContext;
        this.lstListUser = lstListUser;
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

        // A null profile image loads the default drawable explicitly rather than skipping the
        // load, so a recycled holder never keeps showing the previous user's photo.
        ProfileImage objProfileImage = lstListUser.get(position).getProfileImage();
        if (objProfileImage != null) {
            String filePath = objProfileImage.getOriginalFilePath();
            Glide.with(objContext).load(filePath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(holder.imgUserImage);
        } else {
            Glide.with(objContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(holder.imgUserImage);
        }

        // The listener is replaced on every bind and reports the position captured at that bind,
        // which is an index into lstListUser.
        holder.imgUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnUserCardClickListner.OnUserClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstListUser.size();
    }

    /**
     * Caches the image view found once at creation, so binds avoid repeated findViewById lookups.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            imgUserImage = itemView.findViewById(R.id.imgUserImage);
        }
    }
}
