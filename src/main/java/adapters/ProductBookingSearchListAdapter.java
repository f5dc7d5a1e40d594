/*
 * Binds product search results into a RecyclerView, one row per DataItem. Each row shows the first
 * product image or the logo, the product name, the owner's name and the distance in whole
 * kilometres from the user's saved location. Tapping a row hands its DataItem to
 * OnSearchClickListner. The adapter works on the caller's list directly, and clear() empties it
 * and tells the RecyclerView how many rows were removed.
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
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnSearchClickListner;

import java.text.DecimalFormat;
import java.util.List;

import models.ProductBookingModels.DataItem;
import models.ProductBookingModels.Product;
import models.ProductBookingModels.ProductUser;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ProductBookingSearchListAdapter extends RecyclerView.Adapter<ProductBookingSearchListAdapter.MyviewHolder> {
    /**
     * The list passed to the constructor, not a copy, so clear() and any outside changes act on
     * the same list.
     */
    List<DataItem> lstProductBookingList;
    Context objContext;
    OnSearchClickListner objOnSearchClickListner;
    SessionManager objSessionManager;

    public ProductBookingSearchListAdapter(Context objContext, List<DataItem> lstProductBookingList, OnSearchClickListner objOnSearchClickListner) {
        this.objContext = objContext;
        this.lstProductBookingList = lstProductBookingList;
        this.objOnSearchClickListner = objOnSearchClickListner;
        // The session supplies the user's coordinates on each bind. It is built from
        // AppController's context, not from objContext.
        objSessionManager = new SessionManager(AppController.context);
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_child_row, parent, false);
        return new ProductBookingSearchListAdapter.MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        final DataItem objDataItem = lstProductBookingList.get(position);

        Product objProduct = objDataItem.getProduct();
        // With no product images, any earlier load is cleared and the logo is shown.
        if (objDataItem.getProduct().getImages().size() > 0) {
            Glide.with(objContext).load(objProduct.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(holder.imgUserImage);
        } else {
            Glide.with(objContext).clear(holder.imgUserImage);
            holder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }

        String strProductName = objProduct.getName();
        holder.txtEquipmentName.setText(strProductName);

        ProductUser objProductUser = objDataItem.getProductUser();
        // Holds the owner's name, which goes through Utils.FirstCapLetter before display.
        String strUserMobileNo = objProductUser.getName();

        strUserMobileNo = Utils.FirstCapLetter(strUserMobileNo);
        holder.txtUserName.setText(strUserMobileNo);

        // Unlike the pager cards, which use the owner's coordinates, distance here uses the
        // product's own coordinates.
        double dblProductLat = objProduct.getLatitude();
        double dblProductLong = objProduct.getLongitude();
        // A missing or non-numeric saved coordinate makes parseDouble throw during binding.
        double dblUserLat = Double.parseDouble(objSessionManager.getUserLatitude());
        double dblUserLong = Double.parseDouble(objSessionManager.getUserLongitude());

        float dblDistanceChecked = Utils.distanceBetween(dblUserLat, dblUserLong, dblProductLat, dblProductLong);
        dblDistanceChecked = dblDistanceChecked / 1000;

        // Rounded up to whole kilometres, so 0.4 shows as "1km", while exactly 0 stays "0km".
        double myRoundedValue = Math.ceil(dblDistanceChecked);

        DecimalFormat df = new DecimalFormat("0.#");
        String strDistanceChecked = df.format(myRoundedValue);
        holder.txtDistance.setText(strDistanceChecked + "km");

        holder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the DataItem captured at bind time, not a position, so the callback
                // receives that item even if positions shift.
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstProductBookingList.size();
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;
        TextView txtEquipmentName, txtUserName, txtDistance;
        RelativeLayout relChatRowContainer;


        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every rebind.
            imgUserImage = (CircleImageView) itemView.findViewById(R.id.imgUserImage);
            txtEquipmentName = (TextView) itemView.findViewById(R.id.txtEquipmentName);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtDistance = (TextView) itemView.findViewById(R.id.txtDistance);
            relChatRowContainer = (RelativeLayout) itemView.findViewById(R.id.relChatRowContainer);

        }

    }

    public void clear() {
        // The size is read before clearing because notifyItemRangeRemoved needs the number of rows
        // that existed; reading it afterwards would give zero. Clearing also empties the list the
        // caller passed in.
        int size = lstProductBookingList.size();
        lstProductBookingList.clear();
        notifyItemRangeRemoved(0 /* start position */, size);
    }
}
