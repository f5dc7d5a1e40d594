/*
 * Shows a row of profile pictures, one per message user, and falls back to the default shopkeeper
 * image when a user has none. Tapping a picture reports that row's position to the user click
 * listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnUserCardClickListner;

import java.util.List;

import models.MessageResponseModel.MessageUser;
import models.MessageResponseModel.ProfileImage;

public class MessageUserListAdapter extends RecyclerView.Adapter<MessageUserListAdapter.MyviewHolder> {

    Context objContext;
    List<MessageUser> lstList;
    OnUserCardClickListner objOnUserCardClickListner;


    public MessageUserListAdapter(Context objContext, List<MessageUser> lstList, OnUserCardClickListner objOnUserCardClickListner) {

        this.objContext = objContext;
        this.lstList = lstList;
        this.objOnUserCardClickListner = objOnUserCardClickListner;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dashboard_user_row, parent, false);

        return new MyviewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {

        ProfileImage profileImage=lstList.get(position).getProfileImage();
        // Both branches load through Glide, so a recycled holder's earlier request is replaced
        // rather than left to finish over the new image.
        if (profileImage!=null){
            String profileimg=profileImage.getOriginalFilePath();
            Glide.with(objContext)
                    .load(profileimg)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(holder.imgUserImage);
        }else{
            Glide.with(objContext)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(holder.imgUserImage);
        }



        // Only the index given at bind time is passed, not the MessageUser itself.
        holder.imgUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnUserCardClickListner.OnUserClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return lstList.size();
    }


    /**
     * Binds only the circular image view; the row layout's other views are not looked up here.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;

        public MyviewHolder(View view) {
            super(view);

            imgUserImage=view.findViewById(R.id.imgUserImage);

        }
    }
}
