/*
 * Binds a list of product items into RecyclerView rows that show an image, a name, three
 * heading/value pairs, an active switch, a close icon and a rating bar. onCreateViewHolder
 * inflates the row layout, the holder looks up its child views once, and onBindViewHolder fills
 * them from the item at the given position. The category string, matched case-insensitively,
 * decides which headings and attribute values fill the three pairs. Close-icon taps and user
 * toggles of the switch go to the listener given at construction, which every row shares.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnEquipmentClickListner;

import java.util.List;

import models.ProductResponseModel.Attributes;
import models.ProductResponseModel.DataItem;

import utils.Utils;

public class MyProductAdapters extends RecyclerView.Adapter<MyProductAdapters.MyviewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds; the adapter must still be notified for rows to refresh.
     */
    List<DataItem> lstList;
    Context objContext;
    /**
     * Receives both the close-icon callback and the switch callback for all rows.
     */
    OnEquipmentClickListner objOnEquipmentClickListner;

    public MyProductAdapters(Context mcontext, List<DataItem> mlstList, OnEquipmentClickListner monEquipmentClickListner) {
        objContext = mcontext;
        lstList = mlstList;
        objOnEquipmentClickListner = monEquipmentClickListner;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myquipment_row, parent, false);

        return new MyviewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Set on every bind, so a recycled row shows the shop block and hides the farm block
        // regardless of what it showed before.
        holder.linearFarmDetCont.setVisibility(View.GONE);
        holder.linearShopDataCont.setVisibility(View.VISIBLE);
        DataItem objDataItem = lstList.get(position);
        String strPorductId = objDataItem.getId();
        // Only the first image's original file path is loaded, with the logo as both placeholder
        // and error image.
        if (objDataItem.getImages().size() > 0) {
            Glide.with(objContext).load(objDataItem.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(holder.imgHeaderImage);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // item's image cannot land after the logo is set.
            Glide.with(objContext).clear(holder.imgHeaderImage);
            holder.imgHeaderImage.setImageResource(R.drawable.ic_logo_256);
        }
        String strName = objDataItem.getName();
        holder.txtHeaderName.setText(strName);
        String strCatory = objDataItem.getCategory();
        Attributes objAttribute = objDataItem.getAttributes();
        // Each branch sets three headings and three values for its category group; for example
        // "Used-Furniture" matches here, so the row shows price, brand and months old. A category
        // matching no branch leaves all six texts as the row's previous bind left them.
        if (strCatory.equalsIgnoreCase("used-mobile-electronics") || strCatory.equalsIgnoreCase("used-bikes-cars") || strCatory.equalsIgnoreCase("used-machines-tools") || strCatory.equalsIgnoreCase("used-furniture")) {
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strnameShopPrice));
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strnameShopBrand));
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strnameShopMonthOld));
            holder.txtValShop1.setText(objAttribute.getPrice());
            holder.txtValShop2.setText(Utils.FirstCapLetter(objAttribute.getBrandName()));
            holder.txtValShop3.setText(objAttribute.getMonthsOld());


        } else if (strCatory.equalsIgnoreCase("milk-products")) {

            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strnameShopPrice));
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strnameShopType));
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strnameShopType));

            // Price and unit are joined with no separator, so price "50" and unit "/kg" display as
            // "50/kg".
            holder.txtValShop1.setText(objAttribute.getPrice() + objAttribute.getPriceUnit());
            holder.txtValShop2.setText(Utils.FirstCapLetter(objAttribute.getSource()));
            holder.txtValShop3.setText(Utils.FirstCapLetter(objAttribute.getBuisnessType()));


        } else if (strCatory.equalsIgnoreCase("animals-fodder") || strCatory.equalsIgnoreCase("seeds-grains-plants") || strCatory.equalsIgnoreCase("fruits-and-vegetables") || strCatory.equalsIgnoreCase("groceries-household") || strCatory.equalsIgnoreCase("fish-seafood")) {

            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strnameShopPrice));
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strnameShopQuantity));
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strnameShopType));
            holder.txtValShop1.setText(objAttribute.getPrice() + objAttribute.getPriceUnit());
            holder.txtValShop2.setText(objAttribute.getQuantity());
            holder.txtValShop3.setText(Utils.FirstCapLetter(objAttribute.getBuisnessType()));


        } else if (strCatory.equalsIgnoreCase("land-properties")) {
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strnameShopPrice));
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strnameShopLandType));
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strnameShopArea));

            holder.txtValShop1.setText(objAttribute.getPrice() + objAttribute.getPriceUnit());
            holder.txtValShop2.setText(Utils.FirstCapLetter(objAttribute.getTypeOfLand()));
            // The acreage gets a fixed suffix, so "2.5" displays as "2.5 Acr".
            holder.txtValShop3.setText(objAttribute.getAcres() + " Acr");

        } else if (strCatory.equalsIgnoreCase("others")) {

            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strnameShopPrice));
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strnameShopMonthOld));
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strnameShopProductType));

            holder.txtValShop1.setText(objAttribute.getPrice());
            holder.txtValShop2.setText(objAttribute.getMonthsOld());
            // This category shows a fixed product type text instead of an attribute value.
            holder.txtValShop3.setText("General");

        }


        // A new listener is set on each bind, replacing the previous item's one; it captures the
        // item bound now.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Passes this item's id and category with the flags false and true.
                objOnEquipmentClickListner.OnMenuclick(objDataItem.getId(), objDataItem.getCategory(), false, true);


            }
        });

        // The switch follows the item's active flag; this runs while the previous bind's listener
        // is still attached, and that listener's isPressed check keeps the change from being
        // reported.
        if (objDataItem.isIsActive()) {

            holder.switchSettingCall.setChecked(true);
        } else {

            holder.switchSettingCall.setChecked(false);
        }
        holder.switchSettingCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                // Only react to user toggles, not to the programmatic setChecked above
                if (compoundButton.isPressed()) {

                    // Reports the product id, the new state, false, the position captured at this
                    // bind, and the new state again.
                    objOnEquipmentClickListner.OnCheckedChangedListener(strPorductId, b, false, position, b);


                }

            }
        });

        // The rating arrives as a string; a non-null value is parsed to a double and narrowed to
        // float, so "3.5" shows three and a half stars.
        String strRating = objDataItem.getRating();
        if (strRating != null) {
            double ratingfinal = Double.parseDouble(strRating);

            holder.simpleRatingBar.setRating((float) ratingfinal);


        } else {

            // With no rating, the bar shows 4.
            holder.simpleRatingBar.setRating(4);
        }
    }

    @Override
    public int getItemCount() {
        // Size of the shared list at the time of the call; an empty list yields no rows.
        return lstList.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgHeaderImage;
        TextView txtHeaderName, txtValShop1, txtValShop2, txtValShop3, txtValHead1, txtValHead2, txtValHead3;

        LinearLayout linearShopDataCont, linearFarmDetCont;
        SimpleRatingBar simpleRatingBar;
        Switch switchSettingCall;
        ImageView imgClose;


        /**
         * Every child view is looked up once per inflated row, so later binds reuse these
         * references instead of searching the view tree again.
         */
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            simpleRatingBar = itemView.findViewById(R.id.simpleRatingBar);
            linearShopDataCont = itemView.findViewById(R.id.linearShopDataCont);
            linearFarmDetCont = itemView.findViewById(R.id.linearFarmDetCont);
            imgHeaderImage = itemView.findViewById(R.id.imgHeaderImage);
            txtHeaderName = itemView.findViewById(R.id.txtHeaderName);
            txtValShop1 = itemView.findViewById(R.id.txtValShop1);
            txtValShop2 = itemView.findViewById(R.id.txtValShop2);
            txtValShop3 = itemView.findViewById(R.id.txtValShop3);
            txtValHead1 = itemView.findViewById(R.id.txtValHead1);
            txtValHead2 = itemView.findViewById(R.id.txtValHead2);
            txtValHead3 = itemView.findViewById(R.id.txtValHead3);

            switchSettingCall = itemView.findViewById(R.id.switchSettingCall);
            imgClose = itemView.findViewById(R.id.imgClose);


        }
    }
}
