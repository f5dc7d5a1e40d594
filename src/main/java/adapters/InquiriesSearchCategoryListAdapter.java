/*
 * Binds a list of inquiries into search result rows. Each row shows the equipment's first image, a
 * name that depends on the category, the inquiring user's name and that user's distance from the
 * session user's stored location. Tapping a row passes its inquiry to the search click listener.
 * clear empties the shared list and tells the RecyclerView which range was removed.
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

import models.InquiriesResponse.DataItem;
import models.InquiriesResponse.Equipment;
import models.InquiriesResponse.InquiryUser;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class InquiriesSearchCategoryListAdapter extends RecyclerView.Adapter<InquiriesSearchCategoryListAdapter.MyviewHolder> {

    Context objContext;
    /**
     * Stored by reference, so clear() also empties the list the caller passed in, and getItemCount
     * follows it.
     */
    List<DataItem> lstBookingList;
    OnSearchClickListner objOnSearchClickListner;
    SessionManager objSessionManager;


    public InquiriesSearchCategoryListAdapter(Context objContext, List<DataItem> lstBookingList, OnSearchClickListner objOnSearchClickListner) {

        this.objContext = objContext;
        this.lstBookingList = lstBookingList;
        this.objOnSearchClickListner = objOnSearchClickListner;
        objSessionManager=new SessionManager(AppController.context);

    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_child_row, parent, false);

        return new MyviewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {

        final DataItem objDataItem=lstBookingList.get(position);

        Equipment equipment=objDataItem.getEquipment();
        // On a recycled holder, the pending Glide request is cleared before the logo is set, so an
        // earlier row's image load cannot later overwrite it.
        if (equipment.getImages().size()>0){
            Glide.with(objContext)
                    .load(equipment.getImages().get(0).getOriginalFilePath())
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(holder.imgUserImage);
        }else{
            Glide.with(objContext).clear(holder.imgUserImage);
            holder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }

        // Photo studios show no name and land shows its name. Other categories show the brand name
        // with its first letter capitalised, or blank when that name is null or empty.
        if (equipment.getCategory().equalsIgnoreCase("Photo Studio")){

             holder.txtEquipmentName.setText("");

        }else if (equipment.getCategory().equalsIgnoreCase("Land Property")){
            String name=equipment.getAttributes().getName();
            holder.txtEquipmentName.setText(name);
        }else{
            String strBrandName=equipment.getAttributes().getBrandName();
            if (strBrandName!=null && !strBrandName.equalsIgnoreCase("")){
                holder.txtEquipmentName.setText(Utils.FirstCapLetter(strBrandName));
            }else{
                holder.txtEquipmentName.setText("");
            }

        }

        InquiryUser equiryuser=objDataItem.getEquiryuser();
        holder.txtUserName.setText(Utils.FirstCapLetter(equiryuser.getName()));

        double dLat=equiryuser.getLatitude();
        double dlng=equiryuser.getLongitude();

        // Same rule as the inquiry cards: the stored string coordinates are parsed, and the result
        // is divided by 1000 and rounded up, e.g. 1500 metres gives "2km".
        float distance= Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),
                Double.valueOf(objSessionManager.getUserLongitude()), dLat, dlng);
        double dDistance= Math.ceil(distance/1000);


        NumberFormat formatter = new DecimalFormat("0.#");
        holder.txtDistance.setText(formatter.format(dDistance)+"km");


        // The listener is set again on every bind, so a recycled row reports the inquiry it now
        // shows.
        holder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });

    }


    @Override
    public int getItemCount() {
        return lstBookingList.size();
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;
        TextView txtEquipmentName,txtUserName,txtDistance;
        RelativeLayout relChatRowContainer;

        public MyviewHolder(View view) {
            super(view);

            imgUserImage=view.findViewById(R.id.imgUserImage);
            txtEquipmentName=view.findViewById(R.id.txtEquipmentName);
            txtUserName=view.findViewById(R.id.txtUserName);
            txtDistance=view.findViewById(R.id.txtDistance);
            relChatRowContainer=view.findViewById(R.id.relChatRowContainer);
        }
    }

    public void clear() {
        // The size is captured before clearing because notifyItemRangeRemoved needs the old count;
        // an empty list sends a zero-length range.
        int size = lstBookingList.size();
        lstBookingList.clear();
        notifyItemRangeRemoved(0, size);
    }
}
