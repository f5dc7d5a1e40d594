/*
 * Binds booking search results to rows that show an equipment image, a name chosen by category,
 * the owner's name and the owner's distance from the user in whole kilometres. The user's position
 * comes from SessionManager and the owner's from each item's EquipmentUser. A row click hands the
 * whole DataItem to the OnSearchClickListner. clear() empties the list and tells the RecyclerView
 * how many rows went away.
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
import java.util.List;

import models.MyBookinResponse.DataItem;
import models.MyBookinResponse.Equipment;
import models.MyBookinResponse.EquipmentUser;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class BookingSearchCategoryListAdapter extends RecyclerView.Adapter<BookingSearchCategoryListAdapter.MyviewHolder> {

    Context objContext;
    SessionManager objSessionManager;
    List<DataItem> lstBookingList;
    OnSearchClickListner objOnSearchClickListner;

    public BookingSearchCategoryListAdapter(Context objContext, List<DataItem> lstBookingList, OnSearchClickListner objOnSearchClickListner) {
        this.objContext = objContext;
        this.lstBookingList = lstBookingList;
        this.objOnSearchClickListner = objOnSearchClickListner;
        // Holds the user's stored latitude and longitude, which are read again on every bind to
        // compute the distance.
        objSessionManager = new SessionManager(AppController.context);

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_child_row, parent, false);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {
        final DataItem objDataItem = lstBookingList.get(position);
        Equipment equipment = objDataItem.getEquipment();
        // Only the first image is loaded. With an empty image list, the row shows the logo.
        if (equipment.getImages().size() > 0) {
            Glide.with(objContext).load(equipment.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(holder.imgUserImage);
        } else {
            // A null model makes Glide show the error drawable, which also replaces any image a
            // recycled holder still shows.
            Glide.with(objContext).load((String) null).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(holder.imgUserImage);
        }
        // Photo Studio rows show no name and Land Property rows show the attribute name. All other
        // categories show the brand name with Utils.FirstCapLetter applied, or nothing when the
        // brand is null or empty. Category matching ignores case.
        if (equipment.getCategory().equalsIgnoreCase("Photo Studio")) {
            holder.txtEquipmentName.setText("");
        } else if (equipment.getCategory().equalsIgnoreCase("Land Property")) {
            String strTypeName = equipment.getAttributes().getName();
            holder.txtEquipmentName.setText(strTypeName);
        } else {
            String strTypeName = equipment.getAttributes().getBrandName();
            if (strTypeName == null || strTypeName.equalsIgnoreCase("")) {
                holder.txtEquipmentName.setText("");
            } else {
                strTypeName = Utils.FirstCapLetter(strTypeName);
                holder.txtEquipmentName.setText(strTypeName);
            }
        }
        EquipmentUser equipmentUser = objDataItem.getEquipmentUser();
        holder.txtUserName.setText(Utils.FirstCapLetter(equipmentUser.getName()));

        double objDouLat = equipmentUser.getLatitude();
        double objDouLng = equipmentUser.getLongitude();
        float distance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),
                Double.valueOf(objSessionManager.getUserLongitude()), objDouLat, objDouLng);
        // metres to kilometres
        distance=distance/1000;

        // Rounding up means any non-zero distance shows as at least one kilometre: 2300 m gives
        // 2.3, then 3, shown as 3km, while 0 m stays 0km.
        double b = Math.ceil(distance);

        // The value is already whole after Math.ceil, so the optional decimal of this pattern does
        // not print: 3.0 is written as 3.
        DecimalFormat precision = new DecimalFormat("0.#");
        holder.txtDistance.setText(precision.format(b) + "km");
        holder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstBookingList.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relChatRowContainer;
        CircleImageView imgUserImage;
        TextView txtEquipmentName, txtUserName, txtDistance;

        public MyviewHolder(View itemView) {
            super(itemView);
            imgUserImage = itemView.findViewById(R.id.imgUserImage);
            txtEquipmentName = itemView.findViewById(R.id.txtEquipmentName);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtDistance = itemView.findViewById(R.id.txtDistance);
            relChatRowContainer = itemView.findViewById(R.id.relChatRowContainer);
        }
    }

    /**
     * The size is read before clearing so the removal notice covers every old row. The list
     * cleared is the one passed to the constructor, so the caller's reference empties too.
     */
    public void clear() {
        int size = this.lstBookingList.size();
        this.lstBookingList.clear();
        notifyItemRangeRemoved(0, size);
    }

}
