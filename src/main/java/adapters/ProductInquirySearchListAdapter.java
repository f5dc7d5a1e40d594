/*
 * Shows product inquiries as search result rows in a RecyclerView. onCreateViewHolder inflates a
 * row, and MyviewHolder looks up its views once per inflated row. onBindViewHolder fills in the
 * product image and name, the inquirer's name and the distance, and wires a tap to the
 * OnSearchClickListner. The list given to the constructor is stored by reference, so clear()
 * empties the caller's list as well as the rows.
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
import java.text.NumberFormat;
import java.util.List;

import models.ProductInquiryModels.DataItem;
import models.ProductInquiryModels.InquiryUser;
import models.ProductInquiryModels.Product;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ProductInquirySearchListAdapter extends RecyclerView.Adapter<ProductInquirySearchListAdapter.MyviewHolder> {
    Context objContext;
    List<DataItem> lstProductInquiryList;
    OnSearchClickListner objOnSearchClickListner;
    /**
     * Supplies the device user's stored position, which is used as the start point for each row's
     * distance.
     */
    SessionManager objSessionManager;
    public ProductInquirySearchListAdapter(Context objContext, List<DataItem> lstProductInquiryList, OnSearchClickListner objOnSearchClickListner) {
        this.objContext = objContext;
        this.lstProductInquiryList = lstProductInquiryList;
        this.objOnSearchClickListner = objOnSearchClickListner;
        objSessionManager = new SessionManager(AppController.context);
    }
    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_child_row, viewGroup, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, int i) {
        final DataItem objDataItem=lstProductInquiryList.get(i);
        Product objProduct=objDataItem.getProduct();


        // Only the first image is loaded. With no images any earlier load is cleared and the logo is shown.
        if (objProduct.getImages().size() > 0) {
            Glide.with(objContext).load(objProduct.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(myviewHolder.imgUserImage);
        } else {
            // Clearing the Glide request left over from the holder's earlier item stops a late
            // image from overwriting the logo on this recycled row.
            Glide.with(objContext).clear(myviewHolder.imgUserImage);
            myviewHolder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }
        String strEquipmentName=objProduct.getName();
        myviewHolder.txtEquipmentName.setText(strEquipmentName);
        InquiryUser objInquiryUser= objDataItem.getInquiryUser();
        String strUserName=objInquiryUser.getName();
        // The first letter of the inquirer's name is capitalized through Utils before display.
        myviewHolder.txtUserName.setText(Utils.FirstCapLetter(strUserName));

        // Distance is measured to the product's own coordinates, not to the inquirer's.
        double latitude = objProduct.getLatitude();
        double longitude = objProduct.getLongitude();
        double douDistance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), latitude, longitude);
        // The value is divided by 1000 and rounded up, for example 2300 becomes 3.0, which "0.#"
        // prints as "3km".
        douDistance = douDistance / 1000.0f;
        douDistance = Math.ceil(douDistance);
        NumberFormat formatter = new DecimalFormat("0.#");
        myviewHolder.txtDistance.setText(formatter.format(douDistance) + "km");
        // The listener is set again on each bind, so a recycled row reports the item now bound to
        // it and not the one it showed before.
        myviewHolder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstProductInquiryList.size();
    }

    /**
     * Caches the row's views once, so binding does no view lookups.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUserImage;
        TextView txtEquipmentName;
        TextView txtUserName;
        TextView txtDistance;
        RelativeLayout relChatRowContainer;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            imgUserImage = itemView.findViewById(R.id.imgUserImage);
            txtEquipmentName = itemView.findViewById(R.id.txtEquipmentName);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtDistance = itemView.findViewById(R.id.txtDistance);
            relChatRowContainer = itemView.findViewById(R.id.relChatRowContainer);
        }
    }

    public void clear() {
        // The size is read before clearing, because afterwards the list is empty and the removed
        // range would be zero; for example, 7 rows removes positions 0 to 6.
        int size = lstProductInquiryList.size();
        lstProductInquiryList.clear();
        notifyItemRangeRemoved(0, size);
    }
}
