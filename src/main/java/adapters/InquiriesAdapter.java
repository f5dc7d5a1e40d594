/*
 * Builds one swipeable card page per inquiry for a ViewPager, reading each page's data from the
 * inquiry list by position. instantiateItem inflates the card layout and fills in the equipment
 * header, the rating and three label/value rows chosen by the equipment category. It then adds the
 * inquiring user's name, full or masked phone number, photo, and the distance and travel time from
 * the session's stored location, with the distance rounded up. A tap on either card container
 * hands the inner card view and its inquiry to the click listener. The inquiry list alone sets the
 * page count, while the category list only supplies a randomly picked card image.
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
import models.InquiriesResponse.Attributes;
import models.InquiriesResponse.DataItem;
import models.InquiriesResponse.Equipment;
import models.InquiriesResponse.ImagesItem;
import models.InquiriesResponse.InquiryUser;
import models.InquiriesResponse.ProfileImage;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class InquiriesAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Pool of card images; each page picks entry 0 to 3 at random, so this list needs at least
     * four items or instantiateItem throws IndexOutOfBoundsException.
     */
    private List<CategoryDetails> mData;
    OnCardClickListner objOnCardClickListner;
    /**
     * Backs the pages one to one: a page position indexes straight into this list, and getCount
     * returns its size.
     */
    List<DataItem> lstEnquiriesList;
    /**
     * Holds only the random image index chosen for the most recently built page; every
     * instantiateItem call overwrites it.
     */
    int CurrentIndex;
    SessionManager objSessionManager;



    public InquiriesAdapter(List<DataItem> lstEnquiriesList,  List<CategoryDetails> mData, Context mContext, OnCardClickListner objOnCardClickListner) {
        this.mData=mData;
        this.mContext=mContext;
        this.objOnCardClickListner = objOnCardClickListner;
        this.lstEnquiriesList=lstEnquiriesList;
        CurrentIndex=0;
        // Built from the application-wide context rather than mContext; it supplies the user's own
        // latitude and longitude for the distance shown on each card.
        objSessionManager=new SessionManager(AppController.context);


    }
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        LayoutInflater inflater=LayoutInflater.from(container.getContext());
        View view=inflater.inflate(R.layout.layout_dashboard_child_card,container,false);
        final  DataItem objDataItem=lstEnquiriesList.get(position);
        Equipment equipment=objDataItem.getEquipment();
        Attributes attributes=equipment.getAttributes();
        SimpleRatingBar simpleRatingBar=view.findViewById(R.id.simpleRatingBar);
        String rating=equipment.getRating();
        // A missing rating shows as 4 stars; a present one must parse as a number or
        // Double.parseDouble throws NumberFormatException, e.g. "3.5" gives 3.5f.
        if (rating!=null){
            simpleRatingBar.setRating((float) Double.parseDouble(rating));
        }else{
            simpleRatingBar.setRating(4);
        }


        CircleImageView imgHeaderImage = view.findViewById(R.id.imgHeaderImage);
        // Only the first image is used; with no images the header keeps whatever the layout sets.
        if (equipment.getImages().size()>0){
            Glide.with(mContext)
                    .load(equipment.getImages().get(0).getOriginalFilePath())
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256)
                    .into(imgHeaderImage);
        }

        TextView txtHeaderName=view.findViewById(R.id.txtHeaderName);
        // Photo studios are titled by studio name and every other category by the generic name;
        // category matching here and below ignores case.
        if (equipment.getCategory().equalsIgnoreCase("Photo Studio")){
            txtHeaderName.setText(equipment.getAttributes().getStudioName());
        }else if (equipment.getCategory().equalsIgnoreCase("Land Property")){
            txtHeaderName.setText(equipment.getAttributes().getName());
        }else{
            txtHeaderName.setText(equipment.getAttributes().getName());
        }

        TextView txthead1=view.findViewById(R.id.txthead1);
        TextView txthead2=view.findViewById(R.id.txthead2);
        TextView txthead3=view.findViewById(R.id.txthead3);

        TextView txtVal1=view.findViewById(R.id.txtVal1);
        TextView txtVal2=view.findViewById(R.id.txtVal2);
        TextView txtVal3=view.findViewById(R.id.txtVal3);

        String category=equipment.getCategory();
        List<ImagesItem> lstImagesList=new ArrayList<>();
        lstImagesList.addAll(equipment.getImages());
        // Counts images flagged as other and not default, e.g. flags default, other, other give 2;
        // this count is shown as the equipment value for the machine categories below.
        int count = 0;
        for (ImagesItem objImagesItem:lstImagesList){
            if (!objImagesItem.isIsDefault() && objImagesItem.isIsOther()){
                count++;
            }else{
                continue;
            }
        }
       // Each branch sets the three headings and their values for one family of categories; a
       // category matching none leaves the rows as inflated from the layout.
       if (category.equalsIgnoreCase("tractor") || category.equalsIgnoreCase("Harvester")
        || category.equalsIgnoreCase("Cultivator") || category.equalsIgnoreCase("Trolly")
                || category.equalsIgnoreCase("Thresher") || category.equalsIgnoreCase("JCB") || category.equalsIgnoreCase("Stray Reaper")
               || category.equalsIgnoreCase("Harvest Machine") || category.equalsIgnoreCase("motor pump") || category.equalsIgnoreCase("hand tractor")){
           txthead1.setText(mContext.getResources().getString(R.string.strDate));
           txthead2.setText(mContext.getResources().getString(R.string.strequipment));
           txthead3.setText(mContext.getResources().getString(R.string.strPower));

           txtVal1.setText(Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false));
           txtVal2.setText(""+count);
           // A null engine power becomes empty text, and the exact label "Standard (Defualt)",
           // compared ignoring case, is shortened to "Standard".
           String power =attributes.getEnginePower()!=null? attributes.getEnginePower() : "";
           if (power.equalsIgnoreCase("Standard (Defualt)")){
               power="Standard";
           }
           txtVal3.setText(power);

        } else if (category.equalsIgnoreCase("Seed Drill") || category.equalsIgnoreCase("Pilau Machine") || category.equalsIgnoreCase("Rotarvator")){
           txthead1.setText(mContext.getResources().getString(R.string.strDate));
           txthead2.setText(mContext.getResources().getString(R.string.strequipment));
           txthead3.setText(mContext.getResources().getString(R.string.strPlates));

           txtVal1.setText(Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false));
           txtVal2.setText(""+count);
           txtVal3.setText(attributes.getPlates()!=null? attributes.getPlates(): "");
        }else if (category.equalsIgnoreCase("vehical")){
           txthead1.setText(mContext.getResources().getString(R.string.strDate));
           txthead2.setText(mContext.getResources().getString(R.string.strequipment));
           txthead3.setText(mContext.getResources().getString(R.string.strType));

           txtVal1.setText(Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false));
           txtVal2.setText(""+count);
           txtVal3.setText(attributes.getVehicalType()!=null? attributes.getVehicalType(): "");
        }else if (category.equalsIgnoreCase("Land Property")){
           txthead1.setText(mContext.getResources().getString(R.string.strDate));
           txthead2.setText(mContext.getResources().getString(R.string.strLand));
           txthead3.setText(mContext.getResources().getString(R.string.strType));

           txtVal1.setText(Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false));
           // Acres get an " Acr" suffix, e.g. "5" shows "5 Acr"; null shows nothing.
           txtVal2.setText(attributes.getAcres()==null? "" : attributes.getAcres()+" Acr");
           txtVal3.setText(Utils.FirstCapLetter(attributes.getLandType()!=null? attributes.getLandType(): ""));
        }else if (category.equalsIgnoreCase("Photo Studio")){
           txthead1.setText(mContext.getResources().getString(R.string.strDoffer));
           txthead2.setText(mContext.getResources().getString(R.string.strPhoto));
           txthead3.setText(mContext.getResources().getString(R.string.strBuisness));

           // The offer is shown as a percent, e.g. "10" gives "10%", with "0%" when absent; the
           // other two values are fixed strings.
           txtVal1.setText(attributes.getOffers()==null? "0%" : attributes.getOffers()+"%");
           txtVal2.setText(mContext.getResources().getString(R.string.strAll));

           txtVal3.setText(mContext.getResources().getString(R.string.strStudio));
        }else if (category.equalsIgnoreCase("irrigation equipment")){
            txthead1.setText(mContext.getResources().getString(R.string.strDate));
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            txthead3.setText(mContext.getResources().getString(R.string.strType));

            txtVal1.setText(Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false));
            txtVal2.setText(""+count);
            txtVal3.setText(attributes.getVehicalType());
        }

        final ImageView imgCard=view.findViewById(R.id.img_card_item);
        final CardView cardChildContainer=view.findViewById(R.id.cardChildContainer);
        YcCardView cardContainer=view.findViewById(R.id.cardContainer);



        // Reports the inner card and this inquiry to the listener, then disables that inner card
        // so it ignores further taps.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // Does the same for a tap landing on the outer container; it also passes the inner card as
        // the view.
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // getRandomNumberInRange(0,3) returns 0 to 3 inclusive, which sets the minimum size of
        // mData.
        CurrentIndex=getRandomNumberInRange(0,3);
        Glide.with(mContext)
                .load(mData.get(CurrentIndex).getImg_url())
                .error(R.drawable.ic_logo_256)
                .placeholder(R.drawable.ic_logo_256)
                .into(imgCard);

        CircleImageView imgUserImg=view.findViewById(R.id.imgUserImg);

         InquiryUser equiryuser=objDataItem.getEquiryuser();
         TextView txtUserName=view.findViewById(R.id.txtUserName);
         txtUserName.setText(Utils.FirstCapLetter(equiryuser.getName()));
         TextView txtMobileNo=view.findViewById(R.id.txtMobileNo);
         String mobileNo=equiryuser.getMobileNo();
         boolean isCallSetting=equiryuser.isCallSetting();
         // With the call setting off, only the first five characters stay visible, e.g.
         // "9876543210" becomes "98765*****"; a number shorter than five characters makes
         // substring throw.
         if (isCallSetting){
             txtMobileNo.setText(mobileNo);
         }else{
             txtMobileNo.setText(mobileNo.substring(0,5) + "*****");
         }
         ProfileImage profileImage=equiryuser.getProfileImage();
         // A user without a profile image gets the default shopkeeper drawable instead.
         if (profileImage!=null){
             String profileimg=profileImage.getOriginalFilePath();
             Glide.with(mContext)
                     .load(profileimg)
                     .error(R.drawable.ic_def_shopkeeper)
                     .placeholder(R.drawable.ic_def_shopkeeper)
                     .into(imgUserImg);
         }else{
             Glide.with(mContext)
                     .load(R.drawable.ic_def_shopkeeper)
                     .error(R.drawable.ic_def_shopkeeper)
                     .placeholder(R.drawable.ic_def_shopkeeper)
                     .into(imgUserImg);
         }

         TextView txtDistance=view.findViewById(R.id.txtDistance);
         double latitude=equiryuser.getLatitude();
         double longitude=equiryuser.getLongitude();
        // The session stores the user's coordinates as strings, which Double.valueOf parses here;
        // the result is treated as metres.
        float distance= Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),
                Double.valueOf(objSessionManager.getUserLongitude()), latitude, longitude);
         // Metres are rounded up to whole kilometres, e.g. 2300 gives 2.3 and then 3, so the "0.#"
         // pattern prints "3km"; 0 metres shows "0km".
         double dDistance= Math.ceil(distance/1000);

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.#");
        txtDistance.setText(decimalFormat.format(dDistance)+"km");

        TextView txtTime=view.findViewById(R.id.txtTime);
         // Utils derives the travel time text from the rounded kilometre value, not from the raw
         // distance.
         String strTime=Utils.fnGetTime(dDistance);
         txtTime.setText(strTime);


        // The page must be attached to container here, because the view is returned as the page
        // key and destroyItem later removes it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so list
        // changes also reach pages already on screen.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This is a plain identity match, because instantiateItem returns the inflated view itself
        // as the key.
        return view==object;
    }
    /**
     * Returns a uniform int from min to max inclusive as nextInt(max-min+1)+min, e.g. (0,3) calls
     * nextInt(4) for 0 to 3; min >= max is rejected.
     */
    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public int getCount() {
        // The page count follows the inquiry list only, whatever the size of mData.
        return lstEnquiriesList.size();
    }
}
