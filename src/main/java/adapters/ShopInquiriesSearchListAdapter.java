/*
 * Binds inquiry items to the rows of a RecyclerView search list. Each row shows the shop's first
 * image, the shop name, the inquiring user's name and the rounded distance from the user's stored
 * location. Holders look up their views once, and onBindViewHolder refills them and sets a click
 * listener that passes the item to the OnSearchClickListner given to the constructor. clear()
 * empties the shared list and notifies the removal.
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

import models.ShopInquiriesResponse.DataItem;
import models.ShopInquiriesResponse.ImagesItem;
import models.ShopInquiriesResponse.InquiryUser;
import models.ShopInquiriesResponse.Shop;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ShopInquiriesSearchListAdapter extends RecyclerView.Adapter<ShopInquiriesSearchListAdapter.MyviewHolder> {

    Context objContext;
    List<DataItem> lstListShop;

    public ShopInquiriesSearchListAdapter(Context objContext, List<DataItem> lstListShop, OnSearchClickListner objOnSearchClickListnerLocal) {
        this.objContext = objContext;
        this.lstListShop = lstListShop;
        objOnSearchClickListner = objOnSearchClickListnerLocal;
        objSessionManager = new SessionManager(AppController.context);
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_child_row, viewGroup, false);
        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyviewHolder myviewHolder, int position) {
        // Each item must carry a shop with a non-null image list and an inquiry user, because all
        // three are used here without checks.
        final DataItem objDataItem = lstListShop.get(position);


        Shop objShop = objDataItem.getShop();

        InquiryUser objInquiryUser = objDataItem.getInquiryUser();

        if (objShop.getImages().size() > 0) {
            ImagesItem objImagesItem = objShop.getImages().get(0);
            String strOriginalFilePath = objImagesItem.getOriginalFilePath();


            Glide.with(objContext).load(strOriginalFilePath).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(myviewHolder.imgUserImage);

        } else {
            // Clearing cancels any load still pending for the recycled holder's previous item,
            // which could otherwise overwrite the logo set next.
            Glide.with(objContext).clear(myviewHolder.imgUserImage);
            myviewHolder.imgUserImage.setImageResource(R.drawable.ic_logo_256);
        }

        String strName = objShop.getName();


        myviewHolder.txtEquipmentName.setText(strName);

        String strFirstname = objInquiryUser.getName();

        strFirstname = Utils.FirstCapLetter(strFirstname);
        myviewHolder.txtUserName.setText(strFirstname);


        double doubleLatitude = objDataItem.getShop().getLatitude();
        double doubleLongitude = objDataItem.getShop().getLongitude();

        // Uses the same rounding as the pager cards: metres divided by 1000, rounded up and
        // printed without a trailing .0, so 800 m shows as "1km".
        float fMeter = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), doubleLatitude, doubleLongitude);
        float fKms = fMeter / 1000;

        double dRemainKm = Math.ceil(fKms);
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        String strRemainKM = decimalFormat.format(dRemainKm);


        myviewHolder.txtDistance.setText(strRemainKM + "km");


        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        myviewHolder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                objOnSearchClickListner.OnClick(objDataItem);
            }
        });

    }

    public void clear() {
        // The size is read before clearing so the notification covers every removed row; the list
        // is the caller's own, emptied in place.
        final int size = lstListShop.size();
        lstListShop.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return lstListShop.size();
    }

    OnSearchClickListner objOnSearchClickListner;


    SessionManager objSessionManager;

    /**
     * Caches the row's view lookups once per holder, so binding only sets content.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {


        CircleImageView imgUserImage;
        TextView txtEquipmentName, txtUserName, txtDistance;
        RelativeLayout relChatRowContainer;

        public MyviewHolder(View itemView) {
            super(itemView);


            imgUserImage = (CircleImageView) itemView.findViewById(R.id.imgUserImage);


            txtEquipmentName = (TextView) itemView.findViewById(R.id.txtEquipmentName);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtDistance = (TextView) itemView.findViewById(R.id.txtDistance);

            relChatRowContainer = (RelativeLayout) itemView.findViewById(R.id.relChatRowContainer);


        }


    }
}
