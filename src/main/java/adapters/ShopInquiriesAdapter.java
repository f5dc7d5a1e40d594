/*
 * Builds the swipeable cards of a ViewPager, one per inquiry in lstListShop, each showing the
 * inquired shop, the inquiring user and the distance to the shop. instantiateItem inflates a card,
 * fills it from the DataItem at its position, adds it to the container and returns the view itself
 * as the page key. isViewFromObject compares that key by identity and destroyItem removes it. The
 * shop's category string chooses the labels and values of the three detail rows. Card taps go to
 * the listener given to the constructor, and the session's stored user location feeds the distance
 * and time fields.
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
import models.ShopInquiriesResponse.Attributes;
import models.ShopInquiriesResponse.DataItem;
import models.ShopInquiriesResponse.ImagesItem;
import models.ShopInquiriesResponse.InquiryUser;
import models.ShopInquiriesResponse.ProfileImage;
import models.ShopInquiriesResponse.Shop;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ShopInquiriesAdapter extends PagerAdapter
{
    /**
     * Category entries whose image URLs serve as card backgrounds; instantiateItem reads a random
     * index from 0 to 3, so this list must hold at least four entries.
     */
    private List<CategoryDetails> mData;
    private Context mContext;
    /**
     * Inquiries shown as pages; its size is the page count, and each page reads the item at its
     * own position.
     */
    List<DataItem> lstListShop;
    /**
     * Background index of the most recently built page; every instantiateItem call overwrites it,
     * so it says nothing about other pages.
     */
    int CurrentIndex;
    /**
     * Supplies the user's stored latitude and longitude for the distance field.
     */
    SessionManager objSessionManager;

    /**
     * Keeps both lists by reference, so changes the caller makes to them appear after
     * notifyDataSetChanged. The session manager is built from AppController's context, not from
     * mContext.
     */
    public ShopInquiriesAdapter(List<CategoryDetails> mData, Context mContext, List<DataItem> lstListShop, OnShopCardClickListner objOnShopCardClickListnerLocal) {
        this.mData = mData;
        this.mContext = mContext;
        this.lstListShop = lstListShop;

        CurrentIndex = 0;

        objOnShopCardClickListner = objOnShopCardClickListnerLocal;
        objSessionManager = new SessionManager(AppController.context);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_shop_dashboard_child_row, container, false);


        final ImageView imgCardItem = (ImageView) rootView.findViewById(R.id.img_card_item);

        final TextView txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
        final TextView txtValShop1 = (TextView) rootView.findViewById(R.id.txtValShop1);
        final TextView txtValShop2 = (TextView) rootView.findViewById(R.id.txtValShop2);
        final TextView txtValShop3 = (TextView) rootView.findViewById(R.id.txtValShop3);

        final TextView txtValHead1 = (TextView) rootView.findViewById(R.id.txtValHead1);
        final TextView txtValHead2 = (TextView) rootView.findViewById(R.id.txtValHead2);
        final TextView txtValHead3 = (TextView) rootView.findViewById(R.id.txtValHead3);


        // Background image of the card is picked at random from the category images
        CurrentIndex = getRandomNumberInRange(0, 3);

        // Placeholder and error image are both the logo, so a slow or failed background load still
        // shows something.
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgCardItem);

        // Everything below, shop fields, user fields and click handling, is read from this one
        // inquiry.
        final DataItem objDataItem = lstListShop.get(position);
        final CircleImageView imgHeaderImage = (CircleImageView) rootView.findViewById(R.id.imgHeaderImage);
        // Without a shop, the else branch blanks all six detail fields, and the rating bar and
        // header image keep whatever the layout defines.
        if (objDataItem.getShop() != null)
        {
            Shop objShop = objDataItem.getShop();


            SimpleRatingBar simpleRatingBar = (SimpleRatingBar) rootView.findViewById(R.id.simpleRatingBar);

            // A non-null rating must parse as a number, e.g. "3.5" gives three and a half stars; a
            // missing rating shows 4 as the default.
            String strRating = objShop.getRating();
            if (strRating != null) {
                float fRating = (float) Double.parseDouble(strRating);
                simpleRatingBar.setRating(fRating);

            } else {
                simpleRatingBar.setRating(4f);
            }


            // Only the first image is used for the header. A null list loads a fixed address that
            // falls back to the logo on error, while an empty list triggers no load at all.
            if (objShop.getImages() != null) {
                if (objShop.getImages().size() > 0) {
                    ImagesItem objImagesItem = objShop.getImages().get(0);

                    String strOriginalFilePath = objImagesItem.getOriginalFilePath();


                    Glide.with(mContext).load(strOriginalFilePath).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
                }
            } else {
                Glide.with(mContext).load("http://business.example/").error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
            }


            // A blank Attributes stands in when the shop has none, so the attribute getters below
            // always have an object to call on.
            Attributes objAttributes;
            if (objShop.getAttributes() != null) {
                objAttributes = objShop.getAttributes();
            } else {
                objAttributes = new Attributes();
            }
            // The name must be non-null; lowercasing before FirstCapLetter means the casing sent
            // by the server is discarded.
            String strName = objShop.getName();
            strName = strName.toLowerCase();


            strName = Utils.FirstCapLetter(strName);

            txtHeaderName.setText(strName);


            // Holds the third-row value; each category branch below fills it and writes it to
            // txtValShop3.
            String strBusiness = "";
            String strCategory = objShop.getCategory();


            // The first row is always the date label plus the inquiry's creation time as converted
            // by Utils; strDate is then reused for the other two labels.
            String strDate = mContext.getResources().getString(R.string.strDate);
            txtValHead1.setText(strDate);

            String strReulst = Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(), false);

            txtValShop1.setText(strReulst);


            // Second-row label: company for tractor agencies, land for land sellers, business for
            // every other category.
            if (strCategory.equalsIgnoreCase("tractor agency")) {

                strDate = mContext.getResources().getString(R.string.strCompany);
                txtValHead2.setText(strDate);
            } else if (strCategory.equalsIgnoreCase("land seller")) {

                strDate = mContext.getResources().getString(R.string.strLand);
                txtValHead2.setText(strDate);
            } else {
                strDate = mContext.getResources().getString(R.string.strBuisness);
                txtValHead2.setText(strDate);
            }

            // Third-row label chosen per category: bank for atm, medium for schools and colleges,
            // property for land sellers, specialist for doctors, otherwise type.
            if (strCategory.equalsIgnoreCase("atm")) {
                strDate = mContext.getResources().getString(R.string.strbank);
                txtValHead3.setText(strDate);
            } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges"))
            {
                strDate = mContext.getResources().getString(R.string.strMedium);
                txtValHead3.setText(strDate);
            }
            else if (strCategory.equalsIgnoreCase("land seller")) {
                strDate = mContext.getResources().getString(R.string.strProperty);
                txtValHead3.setText(strDate);
            } else if (strCategory.equalsIgnoreCase("doctor"))
            {
                strDate = mContext.getResources().getString(R.string.strspecailist);
                txtValHead3.setText(strDate);
            }

            else
            {
                strDate = mContext.getResources().getString(R.string.strType);
                txtValHead3.setText(strDate);
            }

            // Second-row value; the first matching branch wins, so each category reaches exactly
            // one of them.
            String strShop = "";


            // The tractor agency, land seller, school/college and ambulance branches show the
            // attribute value, or nothing when the shop lacks it.
            if (strCategory.equalsIgnoreCase("tractor agency")) {
                strShop = objAttributes.getShop();
                if (strShop != null) {
                    strShop = strShop.toLowerCase();
                    strShop = Utils.FirstCapLetter(strShop);
                }
                txtValShop2.setText(strShop);
            } else if (strCategory.equalsIgnoreCase("land seller")) {
                strShop = objAttributes.getAcre();
                if (strShop != null) {
                    strShop = strShop.toLowerCase();
                    strShop = strShop + " Acre";
                }
                txtValShop2.setText(strShop);
            } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges"))
            {
                strShop = objAttributes.getShop();
                if (strShop != null) {
                    strShop = strShop.toLowerCase();
                    strShop = Utils.FirstCapLetter(strShop);
                }
                txtValShop2.setText(strShop);
            }
            else if (strCategory.equalsIgnoreCase("ambulance"))
            {
                strShop = objAttributes.getBusiness();
                if (strShop != null) {
                    strShop = strShop.toLowerCase();
                    strShop = Utils.FirstCapLetter(strShop);
                }
                txtValShop2.setText(strShop);
            }
            else if (strCategory.equalsIgnoreCase("atm"))
            {
                // Categories with no attribute for the second row get a fixed text instead.
                strShop =   "ATM";

                txtValShop2.setText(strShop);
            }
            else if (strCategory.equalsIgnoreCase("tractor spare parts shop") || strCategory.equalsIgnoreCase("motor spare parts shop") ) {
                strShop = "Spare Parts shop";

                txtValShop2.setText(strShop);
            }
            else if (strCategory.equalsIgnoreCase("motor vehicle mechanic") )
            {
                strShop = "Mechanic shop";

                txtValShop2.setText(strShop);
            }
            else {


                // Strip the generic suffix so only the kind of business is shown
                String strCombineCategory = strCategory;
                strCombineCategory = strCombineCategory.toLowerCase();

                // Only the first matching word is removed, e.g. "fertilisers shop" becomes
                // "fertilisers" before FirstCapLetter.
                if (strCombineCategory.contains("shop")) {

                    // The words are checked in the order shop, showroom, store. For example,
                    // "general store" contains neither of the first two and ends up as "general".
                    strCombineCategory = strCombineCategory.replace("shop", "");
                    strCombineCategory = strCombineCategory.trim();

                } else if (strCombineCategory.contains("showroom")) {

                    // "bike showroom" does not contain "shop", so it reaches this branch and
                    // becomes "bike".
                    strCombineCategory = strCombineCategory.replace("showroom", "");
                    strCombineCategory = strCombineCategory.trim();

                } else if (strCombineCategory.contains("store")) {

                    strCombineCategory = strCombineCategory.replace("store", "");
                    strCombineCategory = strCombineCategory.trim();
                }


                // A category containing none of the three words is shown as-is apart from
                // lowercasing and FirstCapLetter.
                strCombineCategory = Utils.FirstCapLetter(strCombineCategory);
                txtValShop2.setText(strCombineCategory);
            }


            // Third-row value. The eleven categories listed here show the fixed word Shop.
            // Conditions are tested top to bottom and the first match wins, and a category
            // matching none leaves txtValShop3 with its layout text.
            if (strCategory.equalsIgnoreCase("fertilisers shop") || strCategory.equalsIgnoreCase("mobile shop") || strCategory.equalsIgnoreCase("photo studio") || strCategory.equalsIgnoreCase("seeds shop")
                    || strCategory.equalsIgnoreCase("hardware shop") || strCategory.equalsIgnoreCase("general store") || strCategory.equalsIgnoreCase("shoes shop") || strCategory.equalsIgnoreCase("furniture shop")
                    || strCategory.equalsIgnoreCase("stationary shop") || strCategory.equalsIgnoreCase("fruit shop")
                    || strCategory.equalsIgnoreCase("vegetable shop")) {

                strBusiness = "Shop";
                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("tractor agency") || strCategory.equalsIgnoreCase("petrol pump") || strCategory.equalsIgnoreCase("car agency")) {

                strBusiness = "Agency";
                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("clothes shop") ||
                    strCategory.equalsIgnoreCase("salon shop") || strCategory.equalsIgnoreCase("gas agency") ||
                    strCategory.equalsIgnoreCase("land seller") || strCategory.equalsIgnoreCase("wine shop") ||
                    strCategory.equalsIgnoreCase("tailor shop")) {

                // A missing shop attribute shows an empty field; "government" in any casing is
                // shortened to "Govt." before FirstCapLetter.
                strBusiness = objAttributes.getShop();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = strBusiness.toLowerCase();
                    if (strBusiness.equalsIgnoreCase("government")) {
                        strBusiness = "Govt.";
                    }
                    strBusiness = Utils.FirstCapLetter(strBusiness);
                }

                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {

                strBusiness = objAttributes.getMedium();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }

                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("restaurant") || strCategory.equalsIgnoreCase("dhaba")) {

                strBusiness = objAttributes.getFood();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }

                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("hotels") || strCategory.equalsIgnoreCase("parking space locator") ||
                    strCategory.equalsIgnoreCase("car wash") || strCategory.equalsIgnoreCase("tractor spare parts shop")
                    || strCategory.equalsIgnoreCase("motor spare parts shop") || strCategory.equalsIgnoreCase("motor vehicle mechanic")
                    ||
                    strCategory.equalsIgnoreCase("grocery delivery") || strCategory.equalsIgnoreCase("food delivery") ||
                    strCategory.equalsIgnoreCase("general delivery") || strCategory.equalsIgnoreCase("farm worker") ||
                    strCategory.equalsIgnoreCase("trash collector") || strCategory.equalsIgnoreCase("home cleaner") ||
                    strCategory.equalsIgnoreCase("home painter") || strCategory.equalsIgnoreCase("home repair") ||
                    strCategory.equalsIgnoreCase("digital & social media marketer") || strCategory.equalsIgnoreCase("interior designer") ||
                    strCategory.equalsIgnoreCase("farming consultant") || strCategory.equalsIgnoreCase("tow truck") || strCategory.equalsIgnoreCase("tutor") ||
                    strCategory.equalsIgnoreCase("lawn care") ||
                    strCategory.equalsIgnoreCase("lawyer") || strCategory.equalsIgnoreCase("mobile laundry") ||
                    strCategory.equalsIgnoreCase("real estate agent") || strCategory.equalsIgnoreCase("maids") ||
                    strCategory.equalsIgnoreCase("office cleaner") || strCategory.equalsIgnoreCase("moto ride")
                    || strCategory.equalsIgnoreCase("moto rental") || strCategory.equalsIgnoreCase("computer repairer")) {


                // Service-style categories show the service attribute, lowercased then capitalised
                // by FirstCapLetter, or empty when missing.
                strBusiness = objAttributes.getService();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }
                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("cinema hall")) {
                // Fixed wording with no attribute lookup.
                strBusiness = "Movie Hall";
                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("bike showroom")) {
                strBusiness = "Showroom";
                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("ambulance")) {

                // For ambulances the third row shows the vehicle attribute, while the second row
                // above showed the business attribute.
                strBusiness = objAttributes.getVehical();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }
                txtValShop3.setText(strBusiness);
            } else if (strCategory.equalsIgnoreCase("medical store") || strCategory.equalsIgnoreCase("ambulance")) {

                // Medical stores show the business attribute, or empty when it is missing.
                strBusiness = objAttributes.getBusiness();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }
                txtValShop3.setText(strBusiness);
            }
            else if (strCategory.equalsIgnoreCase("doctor")) {

                // Doctors show their specialist attribute, matching the specialist label chosen
                // for the third row.
                strBusiness = objAttributes.getSpecialist();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }
                txtValShop3.setText(strBusiness);
            }
            else if (strCategory.equalsIgnoreCase("atm")) {

                // ATMs show the bank attribute, matching the bank label set for the third row.
                strBusiness = objAttributes.getBank();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness.toLowerCase());
                }
                txtValShop3.setText(strBusiness);
            }


            else if (strCategory.equalsIgnoreCase("hospital") || strCategory.equalsIgnoreCase("agrovet")) {

                // Unlike the other attribute branches, the value is passed to FirstCapLetter
                // without lowercasing first.
                strBusiness = objAttributes.getBusiness();
                if (strBusiness == null) {
                    strBusiness = "";
                } else {
                    strBusiness = Utils.FirstCapLetter(strBusiness);
                }
                txtValShop3.setText(strBusiness);
            }
            else if (strCategory.equalsIgnoreCase("tractor spare parts shop") || strCategory.equalsIgnoreCase("motor spare parts shop") || strCategory.equalsIgnoreCase("motor vehicle mechanic"))
            {
                strBusiness = "Spare Parts";
                txtValShop3.setText(strBusiness);

            }

        } else
        {
            // Only the text fields are reset here; the header image and rating bar are left
            // untouched.
            Shop objShop = new Shop();

            txtValShop1.setText("");
            txtValHead1.setText("");
            txtValHead2.setText("");
            txtValHead3.setText("");
            txtValShop2.setText("");
            txtValShop3.setText("");
        }
        final TextView txtUserName = (TextView) rootView.findViewById(R.id.txtUserName);
        final TextView txtMobileNo = (TextView) rootView.findViewById(R.id.txtMobileNo);

        // The inquiring user must be present; its name and mobile number are read without a null
        // check, and FirstCapLetter formats the name.
        InquiryUser objInquiryUser = objDataItem.getInquiryUser();

        String strFirstname = objInquiryUser.getName();

        strFirstname = Utils.FirstCapLetter(strFirstname);
        txtUserName.setText(strFirstname);


        String strMobileNo = objInquiryUser.getMobileNo();

        // Number is masked unless the user allows calls
        if (objInquiryUser.isCallSetting()) {
            txtMobileNo.setText(strMobileNo);

        } else {

            // The masked form keeps the first five characters and appends five stars, so a
            // ten-digit number shows its first five digits followed by *****. The number needs at
            // least five characters for substring to succeed.
            String strNumeric = strMobileNo.substring(0, 5);
            String strStar = "*****";

            txtMobileNo.setText(strNumeric + strStar);
        }


        final CircleImageView imgUserImage = (CircleImageView) rootView.findViewById(R.id.imgUserImage);

        // Without a profile image, the default shopkeeper drawable is loaded directly; it is also
        // the placeholder and error image for a real URL.
        ProfileImage objProfileImage = objInquiryUser.getProfileImage();
        if (objProfileImage != null) {

            String strOriginalImageURL = objProfileImage.getOriginalFilePath();


            Glide.with(mContext).load(strOriginalImageURL).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImage);
        } else {
            Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImage);
        }

        final TextView txtDistance = (TextView) rootView.findViewById(R.id.txtDistance);
        final TextView txtTime = (TextView) rootView.findViewById(R.id.txtTime);
        // A latitude of exactly 0 is treated as no location, and the card shows "0km" and "0"
        // instead of computing a distance.
        if (objDataItem.getShop() != null && objDataItem.getShop().getLatitude() != 0) {
            double doubleLatitude = objDataItem.getShop().getLatitude();
            double doubleLongitude = objDataItem.getShop().getLongitude();

            // The result is used as metres. For example, 2345 m becomes 2.345 km, ceil rounds it
            // up to 3.0, and the "0.#" pattern drops the zero fraction, giving "3km". fnGetTime
            // receives the rounded kilometres, not the exact distance.
            float fMeter = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), doubleLatitude, doubleLongitude);
            float fKms = fMeter / 1000;

            double dRemainKm = Math.ceil(fKms);
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            String strRemainKM = decimalFormat.format(dRemainKm);

            txtDistance.setText(strRemainKM + "km");
            String strMinute = Utils.fnGetTime(dRemainKm);

            txtTime.setText(strMinute);
        } else {
            txtDistance.setText("0km");
            txtTime.setText("0");
        }


        final CardView cardChildContainer = (CardView) rootView.findViewById(R.id.cardChildContainer);

        final YcCardView cardContainer = (YcCardView) rootView.findViewById(R.id.cardContainer);
        // Both the inner card and the outer container report the same item with the inner card as
        // the view, then disable the inner card so further taps on it are ignored; the outer
        // container stays enabled.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                objOnShopCardClickListner.OnCardClick(cardChildContainer, objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);

            }
        });

        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                objOnShopCardClickListner.OnCardClick(cardChildContainer, objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);

            }
        });

        // The page must be added to the container before it is returned; the returned view is the
        // key that isViewFromObject compares and destroyItem removes.
        container.addView(rootView);
        return rootView;
    }

    /**
     * Set once in the constructor and read by both click handlers of every page.
     */
    OnShopCardClickListner objOnShopCardClickListner;

    /**
     * Returns a value from min to max inclusive: for 0 and 3, nextInt(4) yields 0 to 3, and adding
     * min leaves that range unchanged. Passing min equal to or above max throws instead of
     * returning.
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
        return lstListShop.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    // Pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        // Because no position is ever kept, each page is destroyed and built again on
        // notifyDataSetChanged, and it draws a new random background.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }
}
