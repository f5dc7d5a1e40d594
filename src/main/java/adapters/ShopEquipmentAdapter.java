/*
 * Binds a list of shop and service listings to RecyclerView rows, one item per row.
 * onCreateViewHolder inflates a single row layout and MyviewHolder caches its views.
 * onBindViewHolder then fills the image, name, rating, active switch and three label/value pairs.
 * Each label and value is chosen by comparing the item's category string case-insensitively
 * against fixed names. Taps on the switch and the close icon are passed, with the item's id, to
 * the OnEquipmentClickListner given to the constructor.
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

import models.ShopEquipmentResponseModel.Attributes;
import models.ShopEquipmentResponseModel.DataItem;

import utils.Utils;

/**
 * Each bind takes the row's content only from the DataItem at that position. Every text view, the
 * image, the rating and the switch are written in every bind, by a matching branch or its final
 * else, so a recycled row never keeps values from an earlier item.
 */
public class ShopEquipmentAdapter extends RecyclerView.Adapter<ShopEquipmentAdapter.MyviewHolder> {

    /**
     * Used for Glide requests and for string resource lookups while binding.
     */
    Context objContext;
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller must notify the adapter after changing it.
     */
    List<DataItem>lstShopList;
    /**
     * Receives switch and close-icon events; it is called with no null check, so it must be
     * non-null by the time a row is tapped.
     */
    OnEquipmentClickListner objOnEquipmentClickListner;
    /**
     * Keeps all three arguments as passed; none is checked for null here.
     */
    public ShopEquipmentAdapter(Context objContext, List<DataItem> lstShopList,OnEquipmentClickListner objOnEquipmentClickListner) {
        this.objContext=objContext;
        this.lstShopList=lstShopList;
        this.objOnEquipmentClickListner=objOnEquipmentClickListner;
    }

    /**
     * viewType is not used; every row gets the same layout.
     */
    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates against parent without attaching, because RecyclerView adds the row itself;
        // passing parent lets the row's layout parameters be resolved.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myquipment_row,parent,false);
         return new MyviewHolder(view);
    }

    /**
     * Fills the holder from the item at position; each of the three label/value pairs is set by
     * its own if-else chain on the category.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {


        // The row layout holds both a farm section and a shop section; this adapter shows only the
        // shop one, and sets both on every bind because a holder may be reused.
        holder.linearFarmDetCont.setVisibility(View.GONE);
        holder.linearShopDataCont.setVisibility(View.VISIBLE);
        DataItem objDataItem=lstShopList.get(position);
        // Captured as final so the switch listener created below can send this item's id.
        final String strShopId=objDataItem.getId();
        final Attributes objAttribute=objDataItem.getAttributes();

        // Only the first image is loaded; the logo is shown while it loads and if it fails.
        if(objDataItem.getImages().size()>0)
            Glide.with(objContext).load(objDataItem.getImages().get(0).getOriginalFilePath()).
                error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(holder.imgHeaderImage);
        else {
            // Clearing cancels any load still running for the item that last used this recycled
            // view, so that load cannot later replace the logo set next.
            Glide.with(objContext).clear(holder.imgHeaderImage);
            holder.imgHeaderImage.setImageResource(R.drawable.ic_logo_256);
        }

        final String strName=objDataItem.getName();
        holder.txtHeaderName.setText(strName);

        // Every branch below tests this string with equalsIgnoreCase, so "Schools" and "schools"
        // pick the same branch; within each chain only the first matching branch runs.
        final String strCategory=objDataItem.getCategory();


        /*Layout 1*/
        if(strCategory.equalsIgnoreCase("schools")){
            // The class value is lowercased first and then passed through Utils.FirstCapLetter,
            // like the other attribute values in this method that get a case change.
            String strTillClass=objAttribute.getSclass();
            strTillClass=strTillClass.toLowerCase();
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strtillClass));
            holder.txtValShop1.setText(Utils.FirstCapLetter(strTillClass));
        }
        else if(strCategory.equalsIgnoreCase("colleges")){
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strsubject));
            // Colleges show a fixed subject text rather than an attribute.
            holder.txtValShop1.setText("General");
        }
        else if(strCategory.equalsIgnoreCase("land seller")){
            String strPrice=objAttribute.getPrice();
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strprice));
            holder.txtValShop1.setText(strPrice);
        }
        else if(strCategory.equalsIgnoreCase("hospital")){
            String strSpecialist=objAttribute.getSpecialist();
            strSpecialist=strSpecialist.toLowerCase();
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strspecailist));
            holder.txtValShop1.setText(Utils.FirstCapLetter(strSpecialist));
        }
        else if(strCategory.equalsIgnoreCase("atm")){
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strOffer));
            // ATM rows show a fixed offer value of 0, with no percent sign.
            holder.txtValShop1.setText("0");
        }
        else if(strCategory.equalsIgnoreCase("grocery delivery")||
                strCategory.equalsIgnoreCase("food delivery")||
                strCategory.equalsIgnoreCase("general delivery")){
            String strPrice=objAttribute.getPrice();
            holder.txtValHead1.setText("Rate");
            // The rate is shown per kilometre, e.g. a price of "20" becomes "20/Km".
            holder.txtValShop1.setText(strPrice+"/Km");
        }
        else if(strCategory.equalsIgnoreCase("farm worker")||
                strCategory.equalsIgnoreCase("trash collector")||
                strCategory.equalsIgnoreCase("home cleaner")||
                strCategory.equalsIgnoreCase("home painter")||
                strCategory.equalsIgnoreCase("home repair")||
                strCategory.equalsIgnoreCase("digital & social media marketer")||
                strCategory.equalsIgnoreCase("interior designer")||
                strCategory.equalsIgnoreCase("farming consultant") ||
                strCategory.equalsIgnoreCase("tow truck")||
                strCategory.equalsIgnoreCase("tutor")||
                strCategory.equalsIgnoreCase("lawn care")||
                strCategory.equalsIgnoreCase("lawyer")||
                strCategory.equalsIgnoreCase("mobile laundry")||
                strCategory.equalsIgnoreCase("real estate agent")||
                strCategory.equalsIgnoreCase("maids")||
                strCategory.equalsIgnoreCase("office cleaner")||
                strCategory.equalsIgnoreCase("computer repairer")){
            // These service categories show the price unchanged under a Min Fees label.
            String strPrice=objAttribute.getPrice();
            holder.txtValHead1.setText("Min Fees");
            holder.txtValShop1.setText(""+strPrice);
        }
        else if(strCategory.equalsIgnoreCase("moto ride")||strCategory.equalsIgnoreCase("moto rental")){
            String strPriceUnit=objAttribute.getPriceUnit();
            String strPrice=objAttribute.getPrice();
            holder.txtValHead1.setText("Rate");
            // Price and unit are joined with no separator, e.g. price "50" and unit "/day" give
            // "50/day".
            holder.txtValShop1.setText(strPrice+strPriceUnit);
        }
        else{
            String strOffer= "0";
            // Any other category shows a percentage offer: a null or empty offers string is shown
            // as "0%", otherwise e.g. "15" becomes "15%".
            if(objAttribute.getOffers()==null || objAttribute.getOffers().equalsIgnoreCase("")){
                strOffer= "0";
            }
            else{
                strOffer=objAttribute.getOffers();
            }
            holder.txtValHead1.setText(objContext.getResources().getString(R.string.strOffer));
            holder.txtValShop1.setText(strOffer+"%");
        }

        /*Layout 2*/
        if(strCategory.equalsIgnoreCase("tractor agency")){
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strCompany));
        }
        else if(strCategory.equalsIgnoreCase("land seller")){
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strLand));
        }
        else{
            holder.txtValHead2.setText(objContext.getResources().getString(R.string.strBuisness));
        }

        /*Layout 3*/
        if(strCategory.equalsIgnoreCase("atm")){
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strbank));
        }
        else if(strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")){
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strMedium));
        }
        else if(strCategory.equalsIgnoreCase("land seller")){
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strProperty));
        }
        else if(strCategory.equalsIgnoreCase("doctor")){
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strspecailist));
        }
        else{
            holder.txtValHead3.setText(objContext.getResources().getString(R.string.strType));
        }

        // Second value: an attribute for a few categories, a fixed "ATM", or text derived from the
        // category name.
        if(strCategory.equalsIgnoreCase("tractor agency")){
            String strShop=objAttribute.getShop();
            strShop=strShop.toLowerCase();
            holder.txtValShop2.setText(Utils.FirstCapLetter(strShop));
        }
        else if(strCategory.equalsIgnoreCase("land seller")){
            // Acreage gets an " Acre" suffix, e.g. "5" shows "5 Acre".
            String strAcre=objAttribute.getAcre();
            holder.txtValShop2.setText(strAcre+" Acre");
        }
        else if(strCategory.equalsIgnoreCase("schools")||
                strCategory.equalsIgnoreCase("colleges")){
            String strShop=objAttribute.getShop();
            strShop=strShop.toLowerCase();
            holder.txtValShop2.setText(Utils.FirstCapLetter(strShop));
        }
        else if(strCategory.equalsIgnoreCase("ambulance")){
            // Ambulances take the business attribute here and the vehicle attribute for the third
            // value.
            String strShop=objAttribute.getBusiness();
            strShop=strShop.toLowerCase();
            holder.txtValShop2.setText(Utils.FirstCapLetter(strShop));
        }
        else if(strCategory.equalsIgnoreCase("atm")){
            holder.txtValShop2.setText("ATM");
        }
        else{
            // Derives the value from the category name by removing one word: "shop" is checked
            // first, then "showroom", then "store". Only the first word found is removed, e.g.
            // "seeds shop" becomes "seeds".
            String str3rdShop=strCategory.toLowerCase();

            if(str3rdShop.contains("shop")){
                // replace removes every occurrence of the word and trim drops the space left
                // behind, e.g. "hardware shop" gives "hardware".
                str3rdShop=str3rdShop.replace("shop","");
                str3rdShop = str3rdShop.trim();
            }
            else if(str3rdShop.contains("showroom")){
                str3rdShop=str3rdShop.replace("showroom", "");
                str3rdShop = str3rdShop.trim();
            }
            else if(str3rdShop.contains("store")){
                str3rdShop=str3rdShop.replace("store", "");
                str3rdShop = str3rdShop.trim();
            }

            if(str3rdShop.trim().equalsIgnoreCase("fertilisers")){
                str3rdShop="fertilisers";
            }
            holder.txtValShop2.setText(Utils.FirstCapLetter(str3rdShop));
        }

        // Third value: fixed words for plain shops and agencies, an attribute for other
        // categories, and empty text when no branch matches or the attribute is null.
        if(strCategory.equalsIgnoreCase("fertilisers shop")||
                strCategory.equalsIgnoreCase("mobile shop")||
                strCategory.equalsIgnoreCase("photo studio")||
                strCategory.equalsIgnoreCase("seeds shop")||
                strCategory.equalsIgnoreCase("hardware shop")||
                strCategory.equalsIgnoreCase("general store")||
                strCategory.equalsIgnoreCase("shoes shop")||
                strCategory.equalsIgnoreCase("furniture shop")||
                strCategory.equalsIgnoreCase("stationary shop")||
                strCategory.equalsIgnoreCase("fruit shop")||
                strCategory.equalsIgnoreCase("vegetable shop")||
                strCategory.equalsIgnoreCase("nursery shop")){
            holder.txtValShop3.setText("Shop");
        }
        else if(strCategory.equalsIgnoreCase("tractor agency")||
                strCategory.equalsIgnoreCase("petrol pump")||
                strCategory.equalsIgnoreCase("car agency")  ){
            holder.txtValShop3.setText("Agency");
        }
        else if(strCategory.equalsIgnoreCase("clothes shop")||
                strCategory.equalsIgnoreCase("salon shop")||
                strCategory.equalsIgnoreCase("gas agency")||
                strCategory.equalsIgnoreCase("land seller")||
                strCategory.equalsIgnoreCase("wine shop")||
                strCategory.equalsIgnoreCase("tailor shop")){
            // A null shop attribute clears the value; "government" in any case is shortened to
            // "Govt." before Utils.FirstCapLetter.
            String strShop=objAttribute.getShop();
            if(strShop==null){
                holder.txtValShop3.setText("");
            }
            else{
               strShop=strShop.toLowerCase();
               if(strShop.equalsIgnoreCase("government")){
                strShop="Govt.";
                }
                holder.txtValShop3.setText(Utils.FirstCapLetter(strShop));
           }
        }
        else if(strCategory.equalsIgnoreCase("schools")||strCategory.equalsIgnoreCase("colleges")){
            // Schools and colleges show the teaching medium, matching the strMedium label set
            // above.
            String strShop=objAttribute.getMedium();
            if(strShop==null){
                holder.txtValShop3.setText("");
            }else{
                strShop=strShop.toLowerCase();
                holder.txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }

        }
        else if(strCategory.equalsIgnoreCase("restaurant")||strCategory.equalsIgnoreCase("dhaba")){
            // Restaurants and dhabas show the food attribute, lowercased and then passed to
            // Utils.FirstCapLetter.
            String strShop=objAttribute.getFood();
            if(strShop==null){
                holder.txtValShop3.setText("");
            }
            else{
                strShop=strShop.toLowerCase();
                holder.txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }
        }
        else if(strCategory.equalsIgnoreCase("hotels")||
                strCategory.equalsIgnoreCase("parking space locator")||
                strCategory.equalsIgnoreCase("car wash")||
                strCategory.equalsIgnoreCase("tractor spare parts shop")||
                strCategory.equalsIgnoreCase("motor spare parts shop")||
                strCategory.equalsIgnoreCase("motor vehicle mechanic")||
                strCategory.equalsIgnoreCase("grocery delivery")||
                strCategory.equalsIgnoreCase("food delivery")||
                strCategory.equalsIgnoreCase("general delivery")||
                strCategory.equalsIgnoreCase("farm worker")||
                strCategory.equalsIgnoreCase("trash collector")||
                strCategory.equalsIgnoreCase("home cleaner")||
                strCategory.equalsIgnoreCase("home painter")||
                strCategory.equalsIgnoreCase("home repair")||
                strCategory.equalsIgnoreCase("digital & social media marketer")||
                strCategory.equalsIgnoreCase("interior designer")||
                strCategory.equalsIgnoreCase("farming consultant") ||
                strCategory.equalsIgnoreCase("tow truck")||
                strCategory.equalsIgnoreCase("tutor")||
                strCategory.equalsIgnoreCase("lawn care")||
                strCategory.equalsIgnoreCase("lawyer")||
                strCategory.equalsIgnoreCase("mobile laundry")||
                strCategory.equalsIgnoreCase("real estate agent")||
                strCategory.equalsIgnoreCase("maids")||
                strCategory.equalsIgnoreCase("office cleaner")||
                strCategory.equalsIgnoreCase("moto ride")||
                strCategory.equalsIgnoreCase("moto rental")||
                strCategory.equalsIgnoreCase("computer repairer")){
            // These service categories show the service attribute as sent, with no case change.
            String strShop=objAttribute.getService();
            holder.txtValShop3.setText(strShop);
        }
        else if(strCategory.equalsIgnoreCase("cinema hall")){
            holder.txtValShop3.setText("Movie Hall");
        }
        else if(strCategory.equalsIgnoreCase("bike showroom")){
            holder.txtValShop3.setText("Showroom");
        } else if(strCategory.equalsIgnoreCase("ambulance")){
           // The vehicle attribute is shown as sent.
           String strVehical= objAttribute.getVehical();
            holder.txtValShop3.setText(strVehical);
       }  else if(strCategory.equalsIgnoreCase("medical store") || strCategory.equalsIgnoreCase("ambulance") ){
            String strShop=objAttribute.getBusiness();
            holder.txtValShop3.setText(strShop);
        }
        else if(strCategory.equalsIgnoreCase("doctor")){
            // Doctors show the specialist attribute without any case change, unlike the hospital
            // value in the first pair.
            String strShop=objAttribute.getSpecialist();
            holder.txtValShop3.setText(strShop);
        }
        else if(strCategory.equalsIgnoreCase("atm")){
            // ATMs show the bank attribute, under the strbank label set for atm above.
            String strShop=objAttribute.getBank();
            holder.txtValShop3.setText(strShop);
        }
        else if(strCategory.equalsIgnoreCase("hospital") || strCategory.equalsIgnoreCase("agrovet")){
            String strShop=objAttribute.getBusiness();

            // Hospital and agrovet values go to Utils.FirstCapLetter without lowercasing first,
            // unlike the other branches; a null value clears the text.
            if(strShop==null){
                holder.txtValShop3.setText("");
            }
            else{
                holder.txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }
        }
        else    if(strCategory.equalsIgnoreCase("tractor spare parts shop")||
                   strCategory.equalsIgnoreCase("motor spare parts shop")||
                   strCategory.equalsIgnoreCase("motor vehicle mechanic")){
                holder.txtValShop3.setText("Spare Parts");
        }
        else{
            // Clearing here keeps a recycled row from showing the previous item's third value.
            holder.txtValShop3.setText("");
        }

        /*Enbled setting*/
        if(objDataItem.isIsActive()) {
            // setChecked runs before the new listener is attached, so the listener left from an
            // earlier bind may fire here; its isPressed check keeps it from reporting this change.
            holder.switchSettingCall.setChecked(true);
        }
        else {
            holder.switchSettingCall.setChecked(false);
        }

        // A new listener replaces the previous one on each bind, so reported events refer to this
        // row's item.
        holder.switchSettingCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed is true only while the user is touching the switch, so changes made by
                // setChecked during binding are not reported.
                if(buttonView.isPressed()) {
                    // position is the value at bind time; isChecked is passed in two argument
                    // slots.
                    objOnEquipmentClickListner.OnCheckedChangedListener(strShopId,isChecked,false,position,isChecked);
                }
            }
        });



        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads id and category from the item captured at bind time.
                objOnEquipmentClickListner.OnMenuclick(objDataItem.getId(),objDataItem.getCategory(),false,false);
            }
        });

      // The rating arrives as a string: null shows a rating of 4, otherwise it is parsed, e.g.
      // "3.5" gives 3.5. Double.parseDouble throws NumberFormatException on text that is not a
      // number, which would end this bind.
      String strRating=objDataItem.getRating();

        if(strRating!=null){
            double dblRate=Double.parseDouble(strRating);
            holder.simpleRatingBar.setRating((float) dblRate);
        }
        else{
            float fltRate=4;
            holder.simpleRatingBar.setRating(fltRate);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list on every call.
        return lstShopList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only has to set values.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        CircleImageView imgHeaderImage;
        /**
         * The Head fields hold labels and the Shop fields the matching values, in three pairs
         * numbered 1 to 3.
         */
        TextView txtHeaderName,txtValShop1,txtValHead1,txtValShop2,txtValHead2,txtValShop3,txtValHead3;
        SimpleRatingBar  simpleRatingBar;
        /**
         * Shows and toggles the item's active state.
         */
        Switch switchSettingCall;
        ImageView imgClose;
        LinearLayout linearShopDataCont,linearFarmDetCont;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            simpleRatingBar=itemView.findViewById(R.id.simpleRatingBar);
            linearShopDataCont=itemView.findViewById(R.id.linearShopDataCont);
            linearFarmDetCont=itemView.findViewById(R.id.linearFarmDetCont);

            imgHeaderImage=itemView.findViewById(R.id.imgHeaderImage);
            txtHeaderName=itemView.findViewById(R.id.txtHeaderName);

            txtValShop1=itemView.findViewById(R.id.txtValShop1);
            txtValShop2=itemView.findViewById(R.id.txtValShop2);
            txtValShop3=itemView.findViewById(R.id.txtValShop3);

            txtValHead1=itemView.findViewById(R.id.txtValHead1);
            txtValHead2=itemView.findViewById(R.id.txtValHead2);
            txtValHead3=itemView.findViewById(R.id.txtValHead3);
            switchSettingCall=itemView.findViewById(R.id.switchSettingCall);

            imgClose=itemView.findViewById(R.id.imgClose);
        }
    }


}
