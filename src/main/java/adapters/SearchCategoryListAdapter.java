/*
 * Shows equipment items as search result rows in a RecyclerView. The row title depends on the
 * item's category: a studio name, a plain name, or a name with the brand in parentheses.
 * onBindViewHolder also shows the first image, the owner's name and the distance to the owner, and
 * passes taps to the OnSearchClickListner. The list is held by reference, so clear() empties it
 * for the caller too.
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

import models.EquipmentResponseModels.DataItem;
import models.EquipmentResponseModels.User;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class SearchCategoryListAdapter extends RecyclerView.Adapter<SearchCategoryListAdapter.MyviewHolder> {
    Context objContext;
    List<DataItem> lstListCategory;
    OnSearchClickListner objOnSearchClickListner;
    /**
     * Supplies the device user's stored position, which is the start point for the distance to
     * each owner.
     */
    SessionManager objSessionManager;

    public SearchCategoryListAdapter(Context objContext, List<DataItem> lstListCategory, OnSearchClickListner objOnSearchClickListner) {
        this.objContext = objContext;
        this.lstListCategory = lstListCategory;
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
        final DataItem objDataItem = lstListCategory.get(i);

        // Only the first image is loaded. With no images the default logo is shown.
        if (objDataItem.getImages().size() > 0) {
            Glide.with(objContext).load(objDataItem.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(myviewHolder.imgUserImage);
        } else {
            // Clearing first cancels any image request left from the holder's earlier item, so
            // that image cannot overwrite the logo.
            Glide.with(objContext).clear(myviewHolder.imgUserImage);
            myviewHolder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }

        // The category is matched against these labels ignoring case; a null category throws
        // NullPointerException.
        if (objDataItem.getCategory().equalsIgnoreCase("Photo Studio")) {
            String strEquipmentName = objDataItem.getAttributes().getStudioName();
            myviewHolder.txtEquipmentName.setText(strEquipmentName);
        }else if (objDataItem.getCategory().equalsIgnoreCase("Land Property")) {
            String strEquipmentName = objDataItem.getAttributes().getName();
            myviewHolder.txtEquipmentName.setText(strEquipmentName);
        }


        else {
            // Every other category uses the plain name.
            String strEquipmentName = objDataItem.getAttributes().getName();
            String strBrandName=objDataItem.getAttributes().getBrandName();
            // A brand is appended in parentheses with no space, for example "Drill" and "Max" give
            // "Drill(Max)"; with no brand only the name shows.
            if(strBrandName!=null){
                myviewHolder.txtEquipmentName.setText(strEquipmentName+"("+strBrandName+")");
            }else{
                myviewHolder.txtEquipmentName.setText(strEquipmentName);
            }

        }
        // The owner's name is shown with its first letter capitalized through Utils.
        User objUser = objDataItem.getUser();
        String strUserName = objUser.getName();
        myviewHolder.txtUserName.setText(Utils.FirstCapLetter(strUserName));

        // Here distance is measured to the owner's location, not to the item's.
        double latitude = objUser.getLatitude();
        double longitude = objUser.getLongitude();
        double douDistance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), latitude, longitude);
        // The value is divided by 1000 and rounded up, for example 4100 becomes 4.1 and then 5.0,
        // which "0.#" prints as "5km".
        douDistance = douDistance / 1000.0f;
        douDistance = Math.ceil(douDistance);
        NumberFormat formatter = new DecimalFormat("0.#");
        myviewHolder.txtDistance.setText(formatter.format(douDistance) + "km");
        // Set on each bind so that a recycled row reports the item now bound to it.
        myviewHolder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstListCategory.size();
    }

    /**
     * Caches the row's views once per inflated row, so rebinding only sets values.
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
        // The size is read before clearing, because afterwards the list is empty and
        // notifyItemRangeRemoved would get a count of zero.
        int size = lstListCategory.size();
        lstListCategory.clear();
        notifyItemRangeRemoved(0, size);
    }
}
