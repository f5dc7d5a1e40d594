/*
 * Builds the swipeable booking cards of a ViewPager, one page for each booking item, filled from
 * that booking, its equipment and the equipment's owner. instantiateItem does all of the binding,
 * adds the page to the container and returns that same view as the page key. isViewFromObject
 * matches by identity and destroyItem removes that view again. Each card's background image is
 * picked at random from the first four entries of the category list, so that list must hold at
 * least four items. Card taps go to the supplied listener, and the owner's distance is measured
 * from the coordinates stored in the session.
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
import models.MyBookinResponse.Attributes;
import models.MyBookinResponse.DataItem;
import models.MyBookinResponse.Equipment;
import models.MyBookinResponse.EquipmentUser;
import models.MyBookinResponse.ImagesItem;
import models.MyBookinResponse.ProfileImage;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class MyBookingAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Pool of category images used only as card backgrounds; only indexes 0 to 3 are ever read.
     */
    private List<CategoryDetails> mData;
    OnCardClickListner objOnCardClickListner;
    /**
     * One pager page per booking item; getCount returns this list's size, and the list reference
     * is kept, not copied.
     */
    List<DataItem> lstBookingList;
    /**
     * Holds the random background index of the most recently built page; each call of
     * instantiateItem overwrites it.
     */
    int CurrentIndex;
    SessionManager objSessionManager;
    public MyBookingAdapter(List<DataItem> lstBookingList,List<CategoryDetails> mData, Context mContext
            ,OnCardClickListner objOnCardClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.objOnCardClickListner=objOnCardClickListner;
        this.lstBookingList=lstBookingList;
        CurrentIndex=0;
        // The session manager is built from the application-wide context, not from mContext; it
        // supplies the user's own latitude and longitude for the distance line.
        objSessionManager=new SessionManager(AppController.context);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout_dashboard_child_card, container, false);
        final DataItem objDataItem=lstBookingList.get(position);
        final Equipment equipment=objDataItem.getEquipment();
        Attributes attributes=equipment.getAttributes();
        SimpleRatingBar simpleRatingBar=layout.findViewById(R.id.simpleRatingBar);
        // The rating arrives as a string and is parsed as a double. A null value falls back to 4,
        // and a non-numeric string makes Double.parseDouble throw NumberFormatException.
        String strRating=equipment.getRating();
        if(strRating!=null){
            double rating=Double.parseDouble(strRating);
            simpleRatingBar.setRating((float)rating);
        }else{
            simpleRatingBar.setRating(4);
        }
        CircleImageView imgHeaderImage=layout.findViewById(R.id.imgHeaderImage);
        // Only the first image is shown; with an empty images list the header view keeps whatever
        // the layout gives it.
        if( equipment.getImages().size()>0){
            Glide.with(mContext).load(equipment.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
        }
        TextView txtHeaderName=layout.findViewById(R.id.txtHeaderName);
        // Photo Studio shows the studio name. Land Property and every other category show the
        // attributes' name.
        if(equipment.getCategory().equalsIgnoreCase("Photo Studio")){
            String studioName=equipment.getAttributes().getStudioName();
            txtHeaderName.setText(studioName);
        }else if(equipment.getCategory().equalsIgnoreCase("Land Property")){
            String name=equipment.getAttributes().getName();
            txtHeaderName.setText(name);
        }else{
            String name=equipment.getAttributes().getName();
            txtHeaderName.setText(name);
        }

        TextView txthead1=layout.findViewById(R.id.txthead1);
        TextView txthead2=layout.findViewById(R.id.txthead2);
        TextView txthead3=layout.findViewById(R.id.txthead3);
        // Values
        TextView txtVal1=layout.findViewById(R.id.txtVal1);
        TextView txtVal2=layout.findViewById(R.id.txtVal2);
        TextView txtVal3=layout.findViewById(R.id.txtVal3);

        String strCat=equipment.getCategory();
        // Counts the images flagged as other. An image flagged as default is skipped even if it is
        // also flagged as other; for example, images marked [default, other, other] give 2.
        List<ImagesItem> imgCopyList=new ArrayList<>();
        imgCopyList.addAll(equipment.getImages());
        int iCount=0;
        for (ImagesItem imagesItem:imgCopyList){
            if(imagesItem.isIsDefault()){

            }else if(imagesItem.isIsOther()){
                iCount+=1;
            }
        }
        // The category, compared case-insensitively, chooses the three heading and value pairs. A
        // category that matches no branch leaves the layout's own texts in place.
        if(strCat.equalsIgnoreCase("tractor") || strCat.equalsIgnoreCase("Harvester") || strCat.equalsIgnoreCase("Cultivator")
                || strCat.equalsIgnoreCase("Trolly") || strCat.equalsIgnoreCase("Thresher") || strCat.equalsIgnoreCase("JCB")
                || strCat.equalsIgnoreCase("Stray Reaper") || strCat.equalsIgnoreCase("Harvest Machine")
                || strCat.equalsIgnoreCase("motor pump") || strCat.equalsIgnoreCase("hand tractor")){
            //1
            txthead1.setText(mContext.getResources().getString(R.string.strDate));
            //2
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            //3
            txthead3.setText(mContext.getResources().getString(R.string.strPower));
            //val1
            String strPrice=Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false);
            txtVal1.setText(strPrice);
            //val2
            txtVal2.setText(""+iCount);
            //val3
            String strEnginePower=attributes.getEnginePower()!=null?attributes.getEnginePower():"";
            // The exact label "Standard (Defualt)", in any case, is shortened to "Standard"; any
            // other power value shows unchanged.
            strEnginePower=strEnginePower.equalsIgnoreCase("Standard (Defualt)")?"Standard":strEnginePower;
            txtVal3.setText(strEnginePower);
        }else if(strCat.equalsIgnoreCase("Seed Drill")||strCat.equalsIgnoreCase("Pilau Machine")||strCat.equalsIgnoreCase("Rotarvator")){
            //1
            txthead1.setText(mContext.getResources().getString(R.string.strDate));
            //2
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            //3
            txthead3.setText(mContext.getResources().getString(R.string.strPlates));
            //val1
            String strPrice=Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false);
            txtVal1.setText(strPrice);
            //val2
            txtVal2.setText(""+iCount);

            //val3
            String strPlates=attributes.getPlates()!=null?attributes.getPlates():"";
            txtVal3.setText(strPlates);
        }else if(strCat.equalsIgnoreCase("vehical")){
            //1
            txthead1.setText(mContext.getResources().getString(R.string.strDate));
            //2
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            //3
            txthead3.setText(mContext.getResources().getString(R.string.strType));
            //val1
            String strDate=Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false);
            txtVal1.setText(strDate);
            //val2
            txtVal2.setText(""+iCount);
            //val3
            String strVehicalType=attributes.getVehicalType()!=null?attributes.getVehicalType():"";
            txtVal3.setText(strVehicalType);
        }else if(strCat.equalsIgnoreCase("Land Property")){
            //1
            txthead1.setText(mContext.getResources().getString(R.string.strDate));
            //2
            txthead2.setText(mContext.getResources().getString(R.string.strLand));
            //3
            txthead3.setText(mContext.getResources().getString(R.string.strType));
            //val1
            String strDate=Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false);
            txtVal1.setText(strDate);
            //val2
            txtVal2.setText(attributes.getAcres()!=null?attributes.getAcres()+" Acr" :"");
            //val3
            String strLandType=attributes.getLandType()!=null?attributes.getLandType():"";
            txtVal3.setText(Utils.FirstCapLetter(strLandType));
        }else if(strCat.equalsIgnoreCase("Photo Studio")){
            //1
            txthead1.setText(mContext.getResources().getString(R.string.strDoffer));
            //2
            txthead2.setText(mContext.getResources().getString(R.string.strPhoto));
            //3
            txthead3.setText(mContext.getResources().getString(R.string.strBuisness));
            //val1
            txtVal1.setText(attributes.getOffers()==null?"0%":attributes.getOffers()+"%");
            //val2
            txtVal2.setText(mContext.getResources().getString(R.string.strAll));
            //val3
            txtVal3.setText(mContext.getResources().getString(R.string.strStudio));
        }else if(strCat.equalsIgnoreCase("irrigation equipment")){
            //1
            txthead1.setText(mContext.getResources().getString(R.string.strDate));
            //2
            txthead2.setText(mContext.getResources().getString(R.string.strequipment));
            //3
            txthead3.setText(mContext.getResources().getString(R.string.strType));
            //val1
            String strDate=Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false);
            txtVal1.setText(strDate);
            //val2
            txtVal2.setText(""+iCount);
            //val3
            txtVal3.setText(attributes.getVehicalType());
        }
        ImageView imgCardItem=layout.findViewById(R.id.img_card_item);
        final CardView cardChildContainer=layout.findViewById(R.id.cardChildContainer);
        final YcCardView cardContainer=layout.findViewById(R.id.cardContainer);
        // Taps on the inner card and on the outer card both pass the inner card view and this
        // booking to the listener. The inner card is then disabled, so it takes no further taps;
        // the outer card's listener stays active.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                // Disabling clickable
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                // Disabling clickable
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        // Picks 0, 1, 2 or 3, so every page may show a different background, and mData needs at
        // least four entries.
        CurrentIndex=getRandomNumberInRange(0,3);
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256)
                .placeholder(R.drawable.ic_logo_256).into(imgCardItem);


        // User details image
         EquipmentUser equipmentUser=objDataItem.getEquipmentUser();
         CircleImageView imgUserImg=layout.findViewById(R.id.imgUserImg);
         TextView txtUserName=layout.findViewById(R.id.txtUserName);
         // The owner's name is shown with its first letter capitalised by Utils.
         String strUserNmae=Utils.FirstCapLetter(equipmentUser.getName());
         txtUserName.setText(strUserNmae);
         TextView txtMobileNo=layout.findViewById(R.id.txtMobileNo);
         String strMobile=equipmentUser.getMobileNo();
         boolean isVisibility=equipmentUser.isCallSetting();
         // When the owner's call setting is off, only the first five characters are kept and the
         // rest is masked, so "9876543210" becomes "98765*****". A number shorter than five
         // characters makes substring throw.
         strMobile=isVisibility==true?strMobile:strMobile.substring(0,5)+"*****";
         txtMobileNo.setText(strMobile);

         ProfileImage profileImage=equipmentUser.getProfileImage();
         // With no profile image, the default shopkeeper drawable is loaded directly, so the view
         // never shows an image left from another card.
         if(profileImage!=null){
            String imgUrl=profileImage.getOriginalFilePath();
            Glide.with(mContext).load(imgUrl).error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
         }else{
             Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper)
                     .placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
         }

         // Distance between two location
        TextView txtDistance=layout.findViewById(R.id.txtDistance);
        double destLatitute=equipmentUser.getLatitude();
        double destLongitude=equipmentUser.getLongitude();
        //getting distance in km
        float distanceInMeters=Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),
                Double.valueOf(objSessionManager.getUserLongitude()),destLatitute,destLongitude);
        // The result is divided by 1000 and then rounded up, so 2340 becomes 2.34 and then 3.
        distanceInMeters=distanceInMeters/1000;
        distanceInMeters= (float) Math.ceil(distanceInMeters);
        //converting into one decimal place
        DecimalFormat df = new DecimalFormat("0.#");
        String strDistance = df.format (distanceInMeters);
        strDistance=strDistance+"km";


        txtDistance.setText(strDistance);


        //Setting time
        TextView txtTime=layout.findViewById(R.id.txtTime);
        // The time text is derived from the rounded-up distance, not the raw one.
        String striTime= Utils.fnGetTime(distanceInMeters);
        txtTime.setText(striTime);
        container.addView(layout);
        return layout;
    }

    /**
     * Returns a value from min to max inclusive: nextInt(max - min + 1) gives 0 to max - min, and
     * adding min shifts that up, so (0, 3) gives 0 to 3. The call throws unless max is greater
     * than min, and it creates a new Random every time.
     */
    private int getRandomNumberInRange(int min, int max){
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public int getCount() {
        return lstBookingList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the ViewPager that no page keeps its position, so
        // notifyDataSetChanged destroys and rebuilds every page.
        return POSITION_NONE;
    }
}
