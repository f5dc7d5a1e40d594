/*
 * Binds booking search results to layout_search_child_row rows, where each DataItem supplies the
 * shop name, the shop's first image, the capitalized shop user name and a distance from the user
 * position held in SessionManager. A tap on a row hands the whole DataItem to
 * OnSearchClickListner. The list is stored by reference, so clear empties the caller's list as
 * well.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnSearchClickListner;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import models.ShopMyBookingResponse.DataItem;
import models.ShopMyBookingResponse.Shop;
import models.ShopMyBookingResponse.ShopUser;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ShopBookingSearchListAdapter extends  RecyclerView.Adapter<ShopBookingSearchListAdapter.MyviewHolder> {
    Context objContext;
    SessionManager objSessionManager;
    List<DataItem> lstListShop;
    OnSearchClickListner objOnSearchClickListner;

    public ShopBookingSearchListAdapter(Context context, List<DataItem> lstListShop,
                                        OnSearchClickListner onSearchClickListner) {
        objContext=context;
        this.lstListShop=lstListShop;
        this.objOnSearchClickListner=onSearchClickListner;
        // Built from AppController.context rather than the passed context; binding reads only the
        // user's latitude and longitude from it.
        objSessionManager= new SessionManager(AppController.context);
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_child_row,parent,false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ShopBookingSearchListAdapter.MyviewHolder holder, int position)
    {
        final DataItem objDataItem= lstListShop.get(position);

        final Shop objShop=objDataItem.getShop();
        final ShopUser objUser=objDataItem.getShopUser();


        // Only the first image is shown. With no images, the holder's Glide request is cleared
        // first, so that a load started for an earlier row in this recycled view cannot later
        // overwrite the logo set next.
        if(objShop.getImages().size() > 0) {
            Glide.with(objContext)
                    .load(objShop.getImages().get(0).getOriginalFilePath())
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(holder.imgUserImage);
        } else {
            Glide.with(objContext).clear(holder.imgUserImage);
            holder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }


        String strEqipName=  objShop.getName();
        holder.txtEquipmentName.setText(strEqipName);
        holder.txtUserName.setText(Utils.FirstCapLetter(objUser.getName()));

        double strShopLat = objDataItem.getShop().getLatitude();
        double strShopLong = objDataItem.getShop().getLongitude();

        // distance from the user to the shop, rounded up to whole kilometres
        double dblDistance = Math.ceil(Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()),strShopLat,strShopLong) / 1000.0F);

        // Example: a distance of 2350 becomes 2.35 after dividing by 1000 and 3.0 after ceil. The
        // pattern "0.#" then prints it as "3", so the row reads "3km". Because ceil always yields
        // a whole number, the pattern only drops the ".0".
        NumberFormat dfNumberFormat = new DecimalFormat("0.#");

        holder.txtDistance.setText(dfNumberFormat.format(dblDistance)+"km");

        holder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstListShop.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;
        TextView txtEquipmentName,txtUserName, txtDistance;
        RelativeLayout relChatRowContainer;

        public MyviewHolder(View itemView) {
            super(itemView);

            imgUserImage=(CircleImageView)itemView.findViewById(R.id.imgUserImage);
            txtEquipmentName=(TextView)itemView.findViewById(R.id.txtEquipmentName);
            txtUserName=(TextView)itemView.findViewById(R.id.txtUserName);
            txtDistance=(TextView)itemView.findViewById(R.id.txtDistance);
            relChatRowContainer=(RelativeLayout)itemView.findViewById(R.id.relChatRowContainer);
        }
    }

    public void clear() {
        // The size is read before clearing because it is zero afterwards. notifyItemRangeRemoved
        // then reports every former row as removed, so the RecyclerView can animate the rows out
        // instead of redrawing everything.
        final int size = lstListShop.size();
        lstListShop.clear();
        notifyItemRangeRemoved(0, size);
    }
}
