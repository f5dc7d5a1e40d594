/*
 * Supplies the pages of a ViewPager of booking cards, building each page from scratch in
 * instantiateItem from one DataItem. A page shows the product image, the rating,
 * category-dependent detail rows, the creation date, a random decorative image from the
 * CategoryDetails list, the owner's name, phone and picture, and the distance and time from the
 * user's stored location. Each page is added to and removed from the container directly, and the
 * inflated view itself serves as the page key. Taps on either card hand the item to
 * OnCardClickListner, and getItemPosition forces every page to be rebuilt on a data change.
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
import java.util.List;
import java.util.Random;

import models.CategoryDetails;
import models.ProductBookingModels.Attributes;
import models.ProductBookingModels.DataItem;
import models.ProductBookingModels.Product;
import models.ProductBookingModels.ProductUser;
import models.ProductBookingModels.ProfileImage;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ProductBookingListAdapter extends PagerAdapter {
    List<DataItem>lstProductBookingList;
    /**
     * Source of the decorative image on each card. It is indexed with a random value from 0 to 3,
     * so it must hold at least four entries or get throws.
     */
    private List<CategoryDetails> mData;
    private Context mContext;
    /**
     * Overwritten with a new random index for every page built, so it carries no state from one
     * page to the next.
     */
    int CurrentIndex;
    OnCardClickListner objOnCardClickListner;
    SessionManager objSessionManager;

    public ProductBookingListAdapter(List<DataItem> lstProductBookingList, List<CategoryDetails> mData,
                                     Context mContext, OnCardClickListner objOnCardClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.lstProductBookingList = lstProductBookingList;
        CurrentIndex = 0;
        // Built from AppController's context rather than mContext, and read later for the user's
        // saved coordinates.
        objSessionManager = new SessionManager(AppController.context);
        this.objOnCardClickListner = objOnCardClickListner;
    }


    @Override
    public int getCount() {
        return lstProductBookingList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end of this method.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_dashboard_child_card, container, false);

        final DataItem objDataItem = lstProductBookingList.get(position);
        Attributes objAttributes = objDataItem.getProduct().getAttributes();
        Product objProduct = objDataItem.getProduct();

        CircleImageView imgHeaderImage = (CircleImageView) view.findViewById(R.id.imgHeaderImage);

        // Only the first image is used. With no images, the header keeps whatever the layout sets.
        if (objDataItem.getProduct().getImages().size() > 0) {
            Glide.with(mContext).load(objProduct.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
        }

        SimpleRatingBar objSimpleRatingBar = (SimpleRatingBar) view.findViewById(R.id.simpleRatingBar);
        String strRating = objProduct.getRating();
        if (strRating != null) {
            // The rating arrives as text, so "3.5" becomes 3.5f. A non-numeric value makes
            // parseDouble throw, and a null value shows four stars.
            double dblRating = Double.parseDouble(strRating);
            objSimpleRatingBar.setRating((float) dblRating);
        } else {
            objSimpleRatingBar.setRating(4.0f);
        }

        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        txtHeaderName.setText(objProduct.getName());
        String CurrentTypes = objProduct.getCategory();

        TextView txthead1 = (TextView) view.findViewById(R.id.txthead1);
        TextView txthead2 = (TextView) view.findViewById(R.id.txthead2);
        TextView txthead3 = (TextView) view.findViewById(R.id.txthead3);

        //Values
        TextView txtVal1 = (TextView) view.findViewById(R.id.txtVal1);
        TextView txtVal2 = (TextView) view.findViewById(R.id.txtVal2);
        TextView txtVal3 = (TextView) view.findViewById(R.id.txtVal3);

        // Category slugs are matched case-insensitively and decide which labels and attribute
        // values fill the three rows. A category that matches no branch leaves those rows as the
        // layout defines them.
        if (CurrentTypes.equalsIgnoreCase("used-mobile-electronics") || CurrentTypes.equalsIgnoreCase("used-bikes-cars") ||
                CurrentTypes.equalsIgnoreCase("used-machines-tools") || CurrentTypes.equalsIgnoreCase("used-furniture")) {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopBrand));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopMonthOld));

            txtVal1.setText(objAttributes.getPrice());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getBrandName()));
            txtVal3.setText(objAttributes.getMonthsOld());


        } else if (CurrentTypes.equalsIgnoreCase("milk-products")) {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopType));
            // For milk products the second and third labels both use strnameShopType, while the
            // values shown are source and business type.
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopType));

            // Price and unit are joined with no separator.
            txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getSource()));
            txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));
        } else if (CurrentTypes.equalsIgnoreCase("animals-fodder") || CurrentTypes.equalsIgnoreCase("seeds-grains-plants")
                ||CurrentTypes.equalsIgnoreCase("fruits-and-vegetables") || CurrentTypes.equalsIgnoreCase("groceries-household")
                ||CurrentTypes.equalsIgnoreCase("fish-seafood")) {

            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopQuantity));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopType));

            txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
            txtVal2.setText(objAttributes.getQuantity());
            txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));

        } else if (CurrentTypes.equalsIgnoreCase("land-properties")) {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopLandType));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopArea));

            txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getTypeOfLand()));
            // Area is shown as the acres value followed by " Acr", so 5 becomes "5 Acr".
            txtVal3.setText(objAttributes.getAcres() + " Acr");
        } else if (CurrentTypes.equalsIgnoreCase("others")) {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopMonthOld));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopProductType));

            txtVal1.setText(objAttributes.getPrice());
            txtVal2.setText(objAttributes.getMonthsOld());
            txtVal3.setText("General");
        }


        // This runs after every branch, so the first row always ends up as the creation date, and
        // the price label and value chosen above are replaced.
        txthead1.setText(mContext.getResources().getString(R.string.strDate));
        String ProductDate = Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(), false);
        txtVal1.setText(ProductDate);

        ImageView img_card_item = (ImageView) view.findViewById(R.id.img_card_item);

        final CardView cardChildContainer = (CardView) view.findViewById(R.id.cardChildContainer);
        YcCardView cardContainer = (YcCardView) view.findViewById(R.id.cardContainer);


        // After the item goes to the listener, the inner card is made unclickable and disabled.
        // Later taps on it do nothing until the page is rebuilt.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer, objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // The outer card calls the same callback, passing the inner card as the view, and it too
        // disables only the inner card.
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                objOnCardClickListner.OnCardClick(cardChildContainer, objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // getRandomNumberInRange(0, 3) is inclusive at both ends, so any of the first four
        // CategoryDetails entries can be drawn. The image changes each time the page is rebuilt.
        CurrentIndex = getRandomNumberInRange(0, 3);
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256)
                .placeholder(R.drawable.ic_logo_256).into(img_card_item);

        ProductUser objProductUser = objDataItem.getProductUser();
        CircleImageView imgUserImg = (CircleImageView) view.findViewById(R.id.imgUserImg);
        TextView txtUserName = (TextView) view.findViewById(R.id.txtUserName);
        txtUserName.setText(Utils.FirstCapLetter(objProductUser.getName()));
        TextView txtMobileNo = (TextView) view.findViewById(R.id.txtMobileNo);
        String strPhoneNumber = objProductUser.getMobileNo();
        String strProductPrice = "";
        // With call setting on, the full number is shown. Otherwise the first five characters are
        // kept and five asterisks are added, so "abcdefghij" becomes "abcde*****". A number
        // shorter than five characters makes substring throw.
        if (objProductUser.isCallSetting()) {
            strProductPrice = strPhoneNumber;
        } else {
            String strPhoneFront = strPhoneNumber.substring(0, 5);
            strProductPrice = strPhoneFront + "*****";
        }
        txtMobileNo.setText(strProductPrice);


        ProfileImage objImage = objProductUser.getProfileImage();
        // Without a profile image, the default shopkeeper drawable is also loaded through Glide,
        // so the view ends up with a picture either way.
        if (objImage != null) {
            String strImageURL = objImage.getOriginalFilePath();
            Glide.with(mContext).load(strImageURL).error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        } else {
            Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        }

        TextView txtDistance = (TextView) view.findViewById(R.id.txtDistance);
        // Distance on the card uses the product owner's coordinates, not the product's.
        double dblProductLat = objProductUser.getLatitude();
        double dblProductLong = objProductUser.getLongitude();
        // The session stores coordinates as strings, so a missing or non-numeric value makes
        // parseDouble throw.
        double dblUserLat = Double.parseDouble(objSessionManager.getUserLatitude());
        double dblUserLong = Double.parseDouble(objSessionManager.getUserLongitude());

        float dblDistanceChecked = Utils.distanceBetween(dblUserLat, dblUserLong, dblProductLat, dblProductLong);
        // The distanceBetween result is divided by 1000 for the km label and then rounded up, so
        // 2300 becomes 2.3 and then 3.
        dblDistanceChecked = dblDistanceChecked / 1000;

        double myRoundedValue = Math.ceil(dblDistanceChecked);

        // Because the value is already whole, "0.#" prints it without decimals, so 3.0 becomes
        // "3".
        DecimalFormat df = new DecimalFormat("0.#");
        String strDistanceChecked = df.format(myRoundedValue);
        txtDistance.setText(strDistanceChecked + "km");

        TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
        // The time text is derived from the rounded distance, not the raw one.
        String strTimediffence = Utils.fnGetTime(myRoundedValue);
        txtTime.setText(strTimediffence);


        // The page must be in the container before it is returned. destroyItem later removes this
        // same view.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Here In this line of code return POSITION_NONE; for notifying the data is changed.
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Each notifyDataSetChanged therefore destroys and re-instantiates every page. That also
        // draws a new random image and re-enables the cards.
        return POSITION_NONE;
    }

    private int getRandomNumberInRange(int min, int max) {

        // Rejects a min equal to or above max. For (0, 3), nextInt(4) yields 0 to 3, and adding
        // min keeps the result in that range.
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }


}
