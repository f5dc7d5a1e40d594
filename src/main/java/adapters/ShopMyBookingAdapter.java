/*
 * Builds the swipeable booking cards for a ViewPager, with one page for each entry of the booking
 * list. Each page inflates a card and picks a random background from the category list. It fills a
 * shop section (rating, image, name, and three heading/value rows whose wording depends on the
 * shop's category text) and a shop-user section (name, masked or full mobile number, avatar).
 * Distance and travel time come from the session's stored user position and the shop's
 * coordinates. A tap on either card container passes the booking item to the listener, and because
 * getItemPosition returns POSITION_NONE, every page is rebuilt on notifyDataSetChanged.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dorsatix.R;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnShopCardClickListner;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import models.CategoryDetails;
import models.ShopMyBookingResponse.Attributes;
import models.ShopMyBookingResponse.DataItem;
import models.ShopMyBookingResponse.ProfileImage;
import models.ShopMyBookingResponse.Shop;
import models.ShopMyBookingResponse.ShopUser;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ShopMyBookingAdapter extends PagerAdapter {

    /**
     * Source of the random card backgrounds; instantiateItem reads indices 0 to 3, so this list
     * needs at least four entries.
     */
    private List<CategoryDetails> mData;
    private Context mContext;
    OnShopCardClickListner objOnShopCardClickListner;
    /**
     * Drives the page count, and each page shows the entry at its own position.
     */
    List<DataItem> lstBookingList;
    /**
     * Supplies the user's latitude and longitude as strings, which are parsed with Double.valueOf
     * for distance calculations.
     */
    SessionManager objSessionManager;

    /**
     * Both lists are stored by reference, so changes the caller makes to them appear after
     * notifyDataSetChanged.
     */
    public ShopMyBookingAdapter(List<CategoryDetails> mData, Context mContext, List<DataItem> lstBookingList,OnShopCardClickListner objOnShopCardClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.objOnShopCardClickListner=objOnShopCardClickListner;
        this.lstBookingList = lstBookingList;
        CurrentIndex=0;
        objSessionManager=new SessionManager(AppController.context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false; the view is added to the container explicitly just
        // before it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_shop_dashboard_child_row, container, false);
         ImageView imgCardItem=view.findViewById(R.id.img_card_item);
         TextView txtHeaderName=view.findViewById(R.id.txtHeaderName);
         TextView txtValShop1=view.findViewById(R.id.txtValShop1);
        TextView txtValShop2=view.findViewById(R.id.txtValShop2);
        TextView txtValShop3=view.findViewById(R.id.txtValShop3);

        TextView txtValHead1=view.findViewById(R.id.txtValHead1);
        TextView txtValHead2=view.findViewById(R.id.txtValHead2);
        TextView txtValHead3=view.findViewById(R.id.txtValHead3);



        // Random background image for the card
         CurrentIndex= getRandomNumberInRange(0,3);
        // CurrentIndex is 0 to 3 inclusive, so the background changes randomly each time a page is
        // (re)created; the logo is shown while loading or on error.
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgCardItem);
            DataItem item = lstBookingList.get(position);
            CircleImageView imgHeaderImage=view.findViewById(R.id.imgHeaderImage);
            if(item.getShop()!=null){
                Shop objBusiness=item.getShop();
                SimpleRatingBar simpleRatingBar= view.findViewById(R.id.simpleRatingBar);
                String rating=objBusiness.getRating();

                // A numeric string such as "3.5" gives three and a half stars; a non-numeric
                // string makes parseDouble throw NumberFormatException.
                if(rating!=null)
                {
                    double rat = Double.parseDouble(rating);
                    simpleRatingBar.setRating((float)rat);
                }
                else
                {
                    // A shop with no rating is shown with four stars.
                    simpleRatingBar.setRating(4);
                }
                // An empty image list loads nothing into the header image; only a null list falls
                // through to the fixed URL below.
                if(objBusiness.getImages()!=null){
                    if(objBusiness.getImages().size()>0){
                        String bussImage=objBusiness.getImages().get(0).getOriginalFilePath();
                        Glide.with(mContext).load(bussImage).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
                    }
                }
                else{
                    String bussImage="http://business.shopapp.example/";
                    Glide.with(mContext).load(bussImage).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
                }
                // Starts from an empty Attributes so that the objAtt getters below are never
                // called on a null reference when the shop has no attributes.
                Attributes objAtt=new Attributes();
                if(objBusiness.getAttributes()!=null){
                    objAtt=objBusiness.getAttributes();
                }
                // The shop name must be non-null; it is lowercased before FirstCapLetter is
                // applied.
                txtHeaderName.setText(Utils.FirstCapLetter(objBusiness.getName().toLowerCase()));


                // Category must be non-null; every comparison below uses equalsIgnoreCase, so the
                // category's letter case does not matter.
                String strCategory=objBusiness.getCategory();
                txtValHead1.setText(mContext.getResources().getString(R.string.strDate));
                txtValShop1.setText(Utils.fnGetServerChangeDateTimeSync(item.getCreatedAt(),false));
                // Second heading: Company for tractor agencies, Land for land sellers, otherwise
                // Business.
                if(strCategory.equalsIgnoreCase("tractor agency"))
                        {
                            txtValHead2.setText(mContext.getResources().getString(R.string.strCompany));
                        }else if(strCategory.equalsIgnoreCase("land seller"))
                        {
                            txtValHead2.setText(mContext.getResources().getString(R.string.strLand));
                        }else
                        {
                            txtValHead2.setText(mContext.getResources().getString(R.string.strBuisness));
                        }

                // Third heading depends on the category: bank for ATMs, medium for schools and
                // colleges, property for land sellers, specialist for doctors, otherwise type.
                if(strCategory.equalsIgnoreCase("atm"))
                {
                    txtValHead3.setText(mContext.getResources().getString(R.string.strbank));
                }else if((strCategory.equalsIgnoreCase("schools")) || (strCategory.equalsIgnoreCase("colleges")) )
                        {
                            txtValHead3.setText(mContext.getResources().getString(R.string.strMedium));
                        }else if(strCategory.equalsIgnoreCase("land seller"))
                        {
                            txtValHead3.setText(mContext.getResources().getString(R.string.strProperty));
                        }else if(strCategory.equalsIgnoreCase("doctor"))
                        {
                            txtValHead3.setText(mContext.getResources().getString(R.string.strspecailist));
                        }else {
                            txtValHead3.setText(mContext.getResources().getString(R.string.strType));
                        }

                // Second value: the first matching branch wins, so categories such as "motor spare
                // parts shop" get fixed text here rather than reaching the suffix-stripping
                // default.
                if(strCategory.equalsIgnoreCase("tractor agency")){
                    txtValShop2.setText(objAtt.getShop()==null?"":Utils.FirstCapLetter(objAtt.getShop().toLowerCase()));
                }
                else if(strCategory.equalsIgnoreCase("land seller")){
                    // For example, an acre attribute of "5" is shown as "5 Acre".
                    txtValShop2.setText(objAtt.getAcre()==null?"":objAtt.getAcre().toLowerCase()+" Acre");
                }
                else if((strCategory.equalsIgnoreCase("schools")) || (strCategory.equalsIgnoreCase("colleges")) ){
                    txtValShop2.setText(objAtt.getShop()==null?"":Utils.FirstCapLetter(objAtt.getShop().toLowerCase()));
                }
                else if(strCategory.equalsIgnoreCase("ambulance")){
                    txtValShop2.setText(objAtt.getBusiness()==null?"":Utils.FirstCapLetter(objAtt.getBusiness().toLowerCase()));
                }
                else if(strCategory.equalsIgnoreCase("atm")){
                    txtValShop2.setText("ATM");
                }
                else if(strCategory.equalsIgnoreCase("tractor spare parts shop") || strCategory.equalsIgnoreCase("motor spare parts shop")){
                    txtValShop2.setText("Spare Parts shop");
                }
                else if(strCategory.equalsIgnoreCase("motor vehicle mechanic")){
                    txtValShop2.setText("Mechanic shop");
                }
                else{
                    // Strip the generic "shop"/"showroom"/"store" suffix from the category name
                    String category = strCategory.toLowerCase();
                    // Only the first matching suffix is handled: "shop" is removed from "mobile
                    // shop" before "showroom" or "store" is checked.
                    if(category.contains("shop")){
                        // For example, "mobile shop" becomes "mobile" after the replace and trim,
                        // and "general store" becomes "general" in the store branch.
                        category = category.replace("shop", "");
                        category = category.trim();
                    }else   if(category.contains("showroom")){
                        category = category.replace("showroom", "");
                        category = category.trim();
                    }
                    else if(category.contains("store")){
                        category = category.replace("store", "");
                        category = category.trim();
                    }
                    txtValShop2.setText(Utils.FirstCapLetter(category));
                }
                // Categories in this exclusion list skip the detailed third value and show "Shop"
                // (see the final else).
                if( !strCategory.equalsIgnoreCase("fertilisers shop") &&
                        !strCategory.equalsIgnoreCase("mobile shop") &&
                        !strCategory.equalsIgnoreCase("photo studio") &&
                        !strCategory.equalsIgnoreCase("seeds shop")
                        && !strCategory.equalsIgnoreCase("hardware shop")
                        && !strCategory.equalsIgnoreCase("general store")
                        && !strCategory.equalsIgnoreCase("shoes shop")
                        && !strCategory.equalsIgnoreCase("furniture shop")
                        && !strCategory.equalsIgnoreCase("stationary shop")
                        && !strCategory.equalsIgnoreCase("fruit shop")
                        && !strCategory.equalsIgnoreCase("vegetable shop")) {
                    if( strCategory.equalsIgnoreCase("tractor agency")){
                        txtValShop3.setText("Agency");
                    }else if( strCategory.equalsIgnoreCase("petrol pump") || strCategory.equalsIgnoreCase("car agency")){
                        txtValShop3.setText("Agency");
                    }
                    else if((!strCategory.equalsIgnoreCase("clothes shop")
                            && !strCategory.equalsIgnoreCase("salon shop")
                            && !strCategory.equalsIgnoreCase("gas agency")
                            && !strCategory.equalsIgnoreCase("land seller")
                            && !strCategory.equalsIgnoreCase("wine shop")
                            && !strCategory.equalsIgnoreCase("tailor shop") )){
                        // The chain below picks which attribute fills the third value; a category
                        // that matches none of its branches leaves txtValShop3 with the text it
                        // already had.
                        if((strCategory.equalsIgnoreCase("schools")) || (strCategory.equalsIgnoreCase("colleges")) ){
                            String strVal= objAtt.getMedium();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }

                        else if(strCategory.equalsIgnoreCase("restaurant")  || strCategory.equalsIgnoreCase("dhaba")){
                            String strVal= objAtt.getFood();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }else if(strCategory.equalsIgnoreCase("hotels") || strCategory.equalsIgnoreCase("parking space locator")
                                || strCategory.equalsIgnoreCase("car wash") || strCategory.equalsIgnoreCase("tractor spare parts shop")
                                || strCategory.equalsIgnoreCase("motor spare parts shop")
                                || strCategory.equalsIgnoreCase("motor vehicle mechanic")
                                || strCategory.equalsIgnoreCase("grocery delivery")
                                || strCategory.equalsIgnoreCase("food delivery")
                                || strCategory.equalsIgnoreCase("general delivery")
                                || strCategory.equalsIgnoreCase("farm worker")
                                || strCategory.equalsIgnoreCase("trash collector")
                                || strCategory.equalsIgnoreCase("home cleaner")
                                || strCategory.equalsIgnoreCase("home painter")
                                || strCategory.equalsIgnoreCase("home repair")
                                || strCategory.equalsIgnoreCase("digital & social media marketer")
                                || strCategory.equalsIgnoreCase("interior designer")
                                || strCategory.equalsIgnoreCase("farming consultant")
                                || strCategory.equalsIgnoreCase("tow truck")
                                || strCategory.equalsIgnoreCase("tutor")
                                || strCategory.equalsIgnoreCase("lawn care")
                                || strCategory.equalsIgnoreCase("lawyer")
                                || strCategory.equalsIgnoreCase("mobile laundry")
                                || strCategory.equalsIgnoreCase("real estate agent")
                                || strCategory.equalsIgnoreCase("maids")
                                || strCategory.equalsIgnoreCase("office cleaner")
                                || strCategory.equalsIgnoreCase("moto ride")
                                || strCategory.equalsIgnoreCase("moto rental")
                                || strCategory.equalsIgnoreCase("computer repairer")){

                            // Service-type categories show the service attribute, lowercased and
                            // then passed through FirstCapLetter.
                            String strVal= objAtt.getService();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }else if(strCategory.equalsIgnoreCase("cinema hall")){
                            txtValShop3.setText("Movie Hall");
                        }else if(strCategory.equalsIgnoreCase("bike showroom")){
                            txtValShop3.setText("Showroom");
                        }else if(strCategory.equalsIgnoreCase("ambulance")){
                            // Ambulance reads the vehical attribute.
                            String strVal= objAtt.getVehical();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }else if(strCategory.equalsIgnoreCase("medical store") || strCategory.equalsIgnoreCase("ambulance")){
                            String strVal= objAtt.getBusiness();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }else if(strCategory.equalsIgnoreCase("doctor")){
                            String strVal= objAtt.getSpecialist();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }else if(strCategory.equalsIgnoreCase("atm")) {
                            String strVal= objAtt.getBank();
                            if(strVal==null)
                                txtValShop3.setText("");
                            else
                                txtValShop3.setText(Utils.FirstCapLetter(strVal.toLowerCase()));
                        }
                        else if(strCategory.equalsIgnoreCase("hospital") || strCategory.equalsIgnoreCase("agrovet")) {

                            {
                                // Unlike the other branches, the business attribute is passed to
                                // FirstCapLetter without lowercasing first.
                                String strVal= objAtt.getBusiness();
                                if(strVal==null)
                                    txtValShop3.setText("");
                                else
                                    txtValShop3.setText(Utils.FirstCapLetter(strVal));
                            }

                        }else if(  strCategory.equalsIgnoreCase("tractor spare parts shop")
                                || strCategory.equalsIgnoreCase("motor spare parts shop")
                                || strCategory.equalsIgnoreCase("motor vehicle mechanic")){

                            txtValShop3.setText("Spare Parts");
                        }
                    }
                    else
                    {
                        String strVal= objAtt.getShop();
                        if(strVal==null)
                            txtValShop3.setText("");
                        else{
                            strVal = strVal.toLowerCase();
                            // For example, "Government" is lowercased to "government", matched,
                            // and shown as "Govt."; other values are shown lowercased and passed
                            // through FirstCapLetter.
                            if(strVal.equalsIgnoreCase("government")){
                                strVal =  "Govt.";
                            }
                            txtValShop3.setText(Utils.FirstCapLetter(strVal));
                        }
                    }
                }else {
                    txtValShop3.setText("Shop");
                }

            }else{
                // Without a shop, every heading and value row is cleared, but the rating bar,
                // header image and header name keep their layout defaults.
                Shop objBusiness=new Shop();
                txtValShop1.setText("");
                txtValHead1.setText("");
                txtValHead2.setText("");
                txtValHead3.setText("");
                txtValShop2.setText("");
                txtValShop3.setText("");

            }
            TextView txtUserName=view.findViewById(R.id.txtUserName);
            TextView txtMobileNo= view.findViewById(R.id.txtMobileNo);
            // The shop user and its name and mobile number must be non-null for the lines below.
            ShopUser objuser = item.getShopUser();

            txtUserName.setText(Utils.FirstCapLetter(objuser.getName()));
            String strMobile=objuser.getMobileNo();
            // Mask the mobile number unless the user allows calls
            if(objuser.isCallSetting()==false){

                // The number must have at least five characters, or substring throws; for example
                // "0123456789" is shown as "01234*****".
                String txt1 = strMobile.substring(0,5);
                String txt2 = "*****";
                txtMobileNo.setText(txt1+txt2);
            }
            else
                txtMobileNo.setText(strMobile);

            CircleImageView imgUserImage=view.findViewById(R.id.imgUserImage);

            // Without a profile image, the default shopkeeper drawable is loaded directly.
            ProfileImage objProfile= objuser.getProfileImage();
            if(objProfile!=null){
                String strImage=objProfile.getOriginalFilePath();
                Glide.with(mContext).load(strImage).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImage);
            }else{
                Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImage);
            }

            TextView txtDistance=view.findViewById(R.id.txtDistance);
            TextView txtTime=view.findViewById(R.id.txtTime);
            // A latitude of exactly 0 is treated as having no location, and both distance and time
            // are shown as zero.
            if(item.getShop()!=null && item.getShop().getLatitude()!=0) {
                double Lati = item.getShop().getLatitude();
                double longi = item.getShop().getLongitude();
                // distanceBetween's result is divided by 1000; for example, 2300 gives 2.3 here.
                double dist = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), Lati, longi) / 1000;
                // Rounded up, so 2.3 becomes 3; after ceil the "0.#" pattern never prints a
                // fraction, and 3.0 is shown as "3km".
                dist = (double) Math.ceil(dist);
                Double dDrop = Double.valueOf(dist);
                DecimalFormat format = new DecimalFormat("0.#");
                txtDistance.setText(format.format(dDrop) + "km");

                // The travel time is derived by Utils from the rounded-up value, not from the raw
                // distance.
                txtTime.setText(Utils.fnGetTime(dist));
            }
            else
            {
                txtDistance.setText("0km");
                txtTime.setText("0");
            }
            CardView cardChildContainer= view.findViewById(R.id.cardChildContainer);
            YcCardView yCardContainer= view.findViewById(R.id.cardContainer);

            // Captured by both click listeners below, so each page reports its own booking item.
            DataItem objDataItem=item;
            // After a tap the inner card is made non-clickable and disabled, and it stays that way
            // until the page is recreated.
            cardChildContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    objOnShopCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                    cardChildContainer.setClickable(false);
                    cardChildContainer.setEnabled(false);
                }
            });
            // The outer container reports the same item and, like the inner one, passes the inner
            // card as the view and disables it.
            yCardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    objOnShopCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                    cardChildContainer.setClickable(false);
                    cardChildContainer.setEnabled(false);
                }
            });
        // ViewPager requires instantiateItem to add its page to the container; destroyItem removes
        // the same view.
        container.addView(view);
        return view;
    }
    /**
     * Overwritten by every instantiateItem call and read only for the background lookup in that
     * same call.
     */
    int CurrentIndex;

    /**
     * Returns a value between min and max, both inclusive: for (0,3) it computes nextInt(4) + 0,
     * giving 0 to 3. It throws when min is not below max.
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
        // One page for each booking entry; mData does not affect the count.
        return lstBookingList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view itself is the key returned by instantiateItem, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged destroys and rebuilds all pages,
        // which also picks new random backgrounds.
        return POSITION_NONE;
    }

}
