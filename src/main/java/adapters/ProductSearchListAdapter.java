/*
 * Shows buy/sell product items as search result rows in a RecyclerView. The rows use the same
 * layout and holder fields as the inquiry search list. onBindViewHolder reads the image, name,
 * owner and coordinates straight from each item and passes taps on a row to the
 * OnSearchClickListner. The list is held by reference, so clear() empties it for the caller as
 * well.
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

import models.BuySellResponseModels.DataItem;
import models.BuySellResponseModels.User;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ProductSearchListAdapter extends RecyclerView.Adapter<ProductSearchListAdapter.MyviewHolder> {
    Context objContext;
    List<DataItem> lstProductList;
    OnSearchClickListner objOnSearchClickListner;
    /**
     * Supplies the device user's stored position, which is the start point for each row's
     * distance.
     */
    SessionManager objSessionManager;

    public ProductSearchListAdapter(Context objContext, List<DataItem> lstProductList, OnSearchClickListner objOnSearchClickListner) {
        this.objContext = objContext;
        this.lstProductList = lstProductList;
        this.objOnSearchClickListner = objOnSearchClickListner;
        objSessionManager = new SessionManager(AppController.context);
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView attaches and recycles the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_child_row, viewGroup, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, int i) {
        final DataItem objDataItem = lstProductList.get(i);

        // Only the first image is shown. An empty image list clears any earlier load and shows the logo.
        if (objDataItem.getImages().size() > 0) {
            Glide.with(objContext).load(objDataItem.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(myviewHolder.imgUserImage);
        } else {
            // Dropping the Glide request left from the holder's earlier item keeps a late image
            // from replacing the logo on this recycled row.
            Glide.with(objContext).clear(myviewHolder.imgUserImage);
            myviewHolder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }
        String strEquipmentName = objDataItem.getName();
        myviewHolder.txtEquipmentName.setText(strEquipmentName);
        // The owner's name is shown with its first letter capitalized through Utils.
        User objUser = objDataItem.getUser();
        String strUserName = objUser.getName();
        myviewHolder.txtUserName.setText(Utils.FirstCapLetter(strUserName));

        // Distance uses the item's own coordinates, measured from the session user's position.
        double latitude = objDataItem.getLatitude();
        double longitude = objDataItem.getLongitude();
        double douDistance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), latitude, longitude);
        // The value is divided by 1000 and rounded up, for example 1200 becomes 2.0, which "0.#"
        // shows as "2km".
        douDistance = douDistance / 1000.0f;
        douDistance = Math.ceil(douDistance);
        NumberFormat formatter = new DecimalFormat("0.#");
        myviewHolder.txtDistance.setText(formatter.format(douDistance) + "km");
        // Set on each bind so that a recycled row passes the item currently bound to it.
        myviewHolder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstProductList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding only sets values.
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
        // The count is taken before clear(), since afterwards the list is empty and the removed
        // range would be zero.
        int size = lstProductList.size();
        lstProductList.clear();
        notifyItemRangeRemoved(0, size);
    }
}
