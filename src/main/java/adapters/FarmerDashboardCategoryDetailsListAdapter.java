/*
 * Builds the swipeable dashboard cards, one per listing in lstList, for a ViewPager.
 * instantiateItem inflates a card and fills it from the DataItem at that position: rating, header
 * image and name, three heading and value pairs chosen by the item's category, the owner's name,
 * full or masked phone number, profile picture, and a distance and time from the location stored
 * in the session. mData only supplies a randomly picked background image for each card. Taps on
 * either card level go to the OnCardClickListner passed to the constructor.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dorsatix.R;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import models.CategoryDetails;
import models.EquipmentResponseModels.Attributes;
import models.EquipmentResponseModels.DataItem;
import models.EquipmentResponseModels.ImagesItem;
import models.EquipmentResponseModels.ProfileImage;
import models.EquipmentResponseModels.User;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class FarmerDashboardCategoryDetailsListAdapter extends PagerAdapter {

    private Context mContext;
    private List<CategoryDetails> mData;
    /**
     * Overwritten in every instantiateItem with a random index into mData, so it only holds the
     * pick for the most recently built card.
     */
    int CurrentIndex=0;
    OnCardClickListner objOnCardClickListner;
    List<DataItem> lstList;
    SessionManager objSessionManager;
    public FarmerDashboardCategoryDetailsListAdapter(List<DataItem> lstList,List<CategoryDetails> mList,
                                                     Context mContext, OnCardClickListner objOnCardClickListner) {
        this.mData=mList;
        this.mContext = mContext;
        this.objOnCardClickListner=objOnCardClickListner;
        this.lstList=lstList;
        CurrentIndex=0;
        // Built from the app-wide context; instantiateItem reads the user's stored latitude and
        // longitude from it for the distance.
        objSessionManager=new SessionManager(AppController.context);

    }



    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.layout_dashboard_child_card, container, false);

        // position indexes lstList, matching getCount; mData is not indexed by position anywhere.
        DataItem item = lstList.get(position);
        Attributes attributies = item.getAttributes();
        SimpleRatingBar ratingBar = view.findViewById(R.id.simpleRatingBar);
        String rating_string = item.getRating();
        // A missing rating shows four stars; a present one is parsed as a number, e.g. "3.5" gives
        // three and a half stars.
        if (rating_string != null){
            Double rating_double = Double.parseDouble(rating_string);
            ratingBar.setRating(rating_double.floatValue());
        }
        else{
            ratingBar.setRating(4f);
        }

        CircleImageView imgHeaderImage = view.findViewById(R.id.imgHeaderImage);
        // Uses the item's first image, with the logo as placeholder and on error; with no images
        // the view keeps its layout default.
        if (item.getImages().size() > 0){
            Glide.with(mContext).load(item.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
        }

        TextView txtHeaderName = view.findViewById(R.id.txtHeaderName);
        // Photo Studio cards are titled by studio name; every other category, Land Property
        // included, uses the attribute name.
        if(item.getCategory().equalsIgnoreCase("Photo Studio")){
            txtHeaderName.setText(item.getAttributes().getStudioName());
        }
        else if(item.getCategory().equalsIgnoreCase("Land Property")){
            txtHeaderName.setText(item.getAttributes().getName());
        }else{
            txtHeaderName.setText(item.getAttributes().getName());
        }

        TextView txthead1=view.findViewById(R.id.txthead1);
        TextView txthead2=view.findViewById(R.id.txthead2);
        TextView txthead3=view.findViewById(R.id.txthead3);

        TextView txtVal1=view.findViewById(R.id.txtVal1);
        TextView txtVal2=view.findViewById(R.id.txtVal2);
        TextView txtVal3=view.findViewById(R.id.txtVal3);
        String productName=item.getCategory();
        // cnt counts images that are not default and are flagged as other, e.g. default, other,
        // other gives 2; several layouts show it as the equipment value.
        int cnt = 0;
        List<ImagesItem> lstAllImages = new ArrayList<>();
        lstAllImages.addAll(item.getImages());
        for(ImagesItem objImageItem : lstAllImages){
            if(!objImageItem.isIsDefault()){
                if(objImageItem.isIsOther()){
                    cnt+=1;
                }
            }
        }
        // Categories are compared ignoring case; these ten machine categories show price,
        // equipment count and engine power.
        if(productName.equalsIgnoreCase("tractor")
                ||productName.equalsIgnoreCase("Harvester")
                ||productName.equalsIgnoreCase("Cultivator")
                ||productName.equalsIgnoreCase("Trolly")
                ||productName.equalsIgnoreCase("Thresher")
                ||productName.equalsIgnoreCase("JCB")
                ||productName.equalsIgnoreCase("Stray Reaper")
                ||productName.equalsIgnoreCase("Harvest Machine")
                ||productName.equalsIgnoreCase("motor pump")
                ||productName.equalsIgnoreCase("hand tractor"))
        {
            txthead1.setText(mContext.getResources().getString(R.string.strprice));
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            txthead3.setText(mContext.getResources().getString(R.string.strPower));
            // Price is rent followed directly by its unit, each left blank when null, e.g. rent
            // "500" and unit "/hr" give "500/hr".
            txtVal1.setText((attributies.getRent() == null ? "":attributies.getRent()) + (attributies.getRentUnit() == null ? "":attributies.getRentUnit()));
            txtVal2.setText(""+cnt);
            // Null engine power shows empty, the value "Standard (Defualt)" in any case is
            // shortened to "Standard", and anything else is shown as is.
            txtVal3.setText(attributies.getEnginePower()==null ? "" : attributies.getEnginePower().equalsIgnoreCase("Standard (Defualt)") ? "Standard" : attributies.getEnginePower());
        }
        else if(productName.equalsIgnoreCase("Seed Drill") || productName.equalsIgnoreCase("Pilau Machine") || productName.equalsIgnoreCase("Rotarvator")){
            txthead1.setText(mContext.getResources().getString(R.string.strprice));
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            txthead3.setText(mContext.getResources().getString(R.string.strPlates));
            txtVal1.setText((attributies.getRent() == null ? "":attributies.getRent())+(attributies.getRentUnit() == null ? "":attributies.getRentUnit()));
            txtVal2.setText(""+cnt);
            txtVal3.setText(attributies.getPlates() == null ? "" : attributies.getPlates());
        }
        else{
            // Categories matching none of the branches below keep the layout's default text in all
            // six fields.
            if(productName.equalsIgnoreCase("vehical")){
                txthead1.setText(mContext.getResources().getString(R.string.strprice));
                txthead2.setText(mContext.getResources().getString(R.string.strequipment));
                txthead3.setText(mContext.getResources().getString(R.string.strType));
                txtVal1.setText((attributies.getRent() == null ? "" : attributies.getRent())  + (attributies.getRentUnit()==null ? "":attributies.getRentUnit()));
                txtVal2.setText(""+cnt);
                txtVal3.setText(attributies.getVehicalType() == null ? "" : attributies.getVehicalType());
            }
            else if(productName.equalsIgnoreCase("Land Property")){
                txthead1.setText(mContext.getResources().getString(R.string.strprice));
                txthead2.setText(mContext.getResources().getString(R.string.strLand));
                txthead3.setText(mContext.getResources().getString(R.string.strType));
                txtVal1.setText((attributies.getRent() == null ? "" : attributies.getRent())  + (attributies.getRentUnit()==null ? "":attributies.getRentUnit()));
                // Acres get an " Acr" suffix, e.g. "2" becomes "2 Acr"; null acres show empty.
                txtVal2.setText(attributies.getAcres()==null?"":attributies.getAcres()+" Acr");
                // Land type goes through Utils.FirstCapLetter, with null passed as an empty
                // string.
                txtVal3.setText(Utils.FirstCapLetter(attributies.getLandType()==null?"":attributies.getLandType()));
            } else if(productName.equalsIgnoreCase("Photo Studio")){
                txthead1.setText(mContext.getResources().getString(R.string.strDoffer));
                txthead2.setText(mContext.getResources().getString(R.string.strPhoto));
                txthead3.setText(mContext.getResources().getString(R.string.strBuisness));
                // The offer is shown as a percentage, e.g. "10" becomes "10%", and null becomes
                // "0%".
                txtVal1.setText(attributies.getOffers()==null?"0%":attributies.getOffers()+"%");
                txtVal2.setText(mContext.getResources().getString(R.string.strAll));
                txtVal3.setText(mContext.getResources().getString(R.string.strStudio));
            }else if(productName.equalsIgnoreCase("irrigation equipment")){
                txthead1.setText(mContext.getResources().getString(R.string.strprice));
                txthead2.setText(mContext.getResources().getString(R.string.strequipment));
                txthead3.setText(mContext.getResources().getString(R.string.strType));
                txtVal1.setText((attributies.getRent() == null ? "" : attributies.getRent())  + (attributies.getRentUnit() == null ? "":attributies.getRentUnit()));
                txtVal2.setText(""+cnt);
                txtVal3.setText(attributies.getVehicalType());
            }
        }
        ImageView imgCardItem = view.findViewById(R.id.img_card_item);
        CardView cardChildContainer = view.findViewById(R.id.cardChildContainer);
        DataItem objDataItem = item;

        // Both this listener and the outer card's send the inner card and the item to the
        // callback, then disable the inner card.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        YcCardView cardContainer = view.findViewById(R.id.cardContainer);

        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        // Returns 0 to 3 inclusive, so mData must hold at least four entries.
        CurrentIndex = getRandomNumberInRange(0,3);
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgCardItem);
        User user = objDataItem.getUser();

        CircleImageView imgUserImg=view.findViewById(R.id.imgUserImg);
        TextView txtUserName=view.findViewById(R.id.txtUserName);
        txtUserName.setText(Utils.FirstCapLetter(user.getName()));
        TextView txtMobileNo=view.findViewById(R.id.txtMobileNo);
        // With calls allowed the full number is shown; otherwise only the first five characters
        // and five asterisks, e.g. "9876543210" becomes "98765*****".
        txtMobileNo.setText(user.isCallSetting() ? user.getMobileNo() : user.getMobileNo().substring(0, 5) + "*****");
        ProfileImage objProfileImg = user.getProfileImage();
        // Without a profile image the default shopkeeper drawable is loaded, so recycled state
        // never leaves an old picture.
        if (objProfileImg != null) {
            String strProfileImg = objProfileImg.getOriginalFilePath();
            Glide.with(mContext).load(strProfileImg).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        }
        else{
            Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        }

        TextView txtDistance = view.findViewById(R.id.txtDistance);
        double userLat = user.getLatitude();
        double userLong = user.getLongitude();
        // Distance is from the coordinates stored in the session to the listing owner's
        // coordinates.
        double distance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), userLat, userLong);
        // The result is divided by 1000 and rounded up, e.g. 2300 becomes 2.3 then 3, shown as
        // "3km"; since the value is whole, "0.#" never prints a decimal.
        distance = distance/1000;
        distance = Math.ceil(distance);
        DecimalFormat decim = new DecimalFormat("0.#");
        txtDistance.setText(decim.format(distance) + "km");
        TextView txtTime = view.findViewById(R.id.txtTime);
        // The time text is derived from the already rounded distance.
        txtTime.setText(Utils.fnGetTime(distance));
        // The view is added to the pager and returned as the page key, which isViewFromObject
        // compares by identity.
        container.addView(view);
        return view;
    }

    /**
     * Gives a uniform int in [min, max], both ends included: nextInt(max - min + 1) yields 0 to
     * max - min, then min shifts it. Throws when min is not below max.
     */
    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random ran = new Random();
        return ran.nextInt((max - min) + 1) + min;
    }

    @Override
    public int getCount() {
        return lstList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page after
        // notifyDataSetChanged, so cards are refilled from the current lists and get new random
        // backgrounds.
        return POSITION_NONE;
    }
}
