/*
 * Lists search results in a RecyclerView; each row shows the item's first image, its name, the
 * owner's name and the rounded-up distance from the user position stored in the session. A tap on
 * a row passes its item to the search listener, and clear() empties the list and notifies the
 * removal.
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

import models.ShopEquipmentResponseModel.DataItem;
import models.ShopEquipmentResponseModel.User;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ShopSearchListAdapter extends RecyclerView.Adapter<ShopSearchListAdapter.MyviewHolder>
{
    Context objContext;
    List<DataItem> lstListShop;
    OnSearchClickListner objOnSearchClickListner;
    /**
     * Supplies the user's coordinates as strings, which are parsed with Double.valueOf for the
     * distance of each row.
     */
    SessionManager objSessionManager;
    public ShopSearchListAdapter(Context objContext, List<DataItem> lstListShop,OnSearchClickListner objOnSearchClickListner) {
        this.objContext = objContext;
        this.lstListShop = lstListShop;
        this.objOnSearchClickListner=objOnSearchClickListner;
        objSessionManager=new SessionManager(AppController.context);
    }
    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_child_row,parent,false);
        MyviewHolder objMyviewHolder=new MyviewHolder(itemView);
        return objMyviewHolder;
    }
    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        DataItem objDataItem=lstListShop.get(position);
        String strURL=null;
        // getImages must be non-null; an empty list leaves the URL null, so Glide shows the logo
        // drawable instead.
        if(objDataItem.getImages().size()>0){
            strURL=objDataItem.getImages().get(0).getOriginalFilePath();
        }
        Glide.with(objContext).load(strURL).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(holder.imgUserImage);
        String ImageName=objDataItem.getName();
        holder.txtEquipmentName.setText(ImageName);

        // The user must be non-null; its name is passed through FirstCapLetter.
        User objUser=objDataItem.getUser();

        holder.txtUserName.setText(Utils.FirstCapLetter(objUser.getName()));

        double Lati=objDataItem.getLatitude();
        double longi=objDataItem.getLongitude();
        // distanceBetween's result is divided by 1000 and then rounded up, so 2300 becomes 2.3,
        // then 3, and is shown as "3km".
        double dist = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),Double.valueOf(objSessionManager.getUserLongitude()),Lati,longi)/1000;
        dist = (double) Math.ceil(dist);
        Double dDrop=Double.valueOf(dist);
        DecimalFormat format = new DecimalFormat("0.#");
        holder.txtDistance.setText(format.format(dDrop)+"km");
        // The click listener is reassigned on every bind, so a recycled row always reports the
        // item it currently shows.
        holder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnSearchClickListner.OnClick(objDataItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstListShop.size();
    }
    /**
     * Caches the row's view lookups once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder{
        CircleImageView imgUserImage;
        TextView txtEquipmentName,txtUserName,txtDistance;
        RelativeLayout relChatRowContainer;
        public MyviewHolder(View itemView) {
            super(itemView);
            imgUserImage=itemView.findViewById(R.id.imgUserImage);
            txtEquipmentName=itemView.findViewById(R.id.txtEquipmentName);
            txtUserName=itemView.findViewById(R.id.txtUserName);
            txtDistance=itemView.findViewById(R.id.txtDistance);
            relChatRowContainer=itemView.findViewById(R.id.relChatRowContainer);
        }
    }
    public void clear() {
        // The size is read before clearing because afterwards it is zero; the list is the caller's
        // own reference, so the caller's list is emptied too.
        int size = lstListShop.size();
        lstListShop.clear();
        notifyItemRangeRemoved(0, size);
    }
}
