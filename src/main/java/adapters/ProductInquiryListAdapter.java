/*
 * Feeds a ViewPager with one card per product inquiry. instantiateItem inflates a card and fills
 * it with the product image, rating, name and three heading/value rows chosen by category. It also
 * adds a random background image from mData, the inquirer's name, phone, photo, distance and
 * travel time, then adds the card to the container and returns it as the page key. destroyItem
 * removes that same view and isViewFromObject compares by identity, so each page view is its own
 * key. Taps on a card are passed to the OnCardClickListner together with the inquiry item.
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
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

import models.CategoryDetails;
import models.ProductInquiryModels.Attributes;
import models.ProductInquiryModels.DataItem;
import models.ProductInquiryModels.InquiryUser;
import models.ProductInquiryModels.Product;
import models.ProductInquiryModels.ProfileImage;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ProductInquiryListAdapter extends PagerAdapter {


    /**
     * Pool of card background images; instantiateItem reads indexes 0 to 3 of it, so it needs at
     * least four entries.
     */
    private List<CategoryDetails> mData;
    private Context mContext;
    List<DataItem> lstProductListitem;
    OnCardClickListner objOnCardClickListner;
    /**
     * Holds the background index drawn for the most recently built page; it is overwritten on
     * every call to instantiateItem.
     */
    int CurrentIndex;
    /**
     * Supplies the device user's stored position, which is the start point for the distance shown
     * on each card.
     */
    SessionManager objSessionManager;


    public ProductInquiryListAdapter(List<DataItem> lstProductListitem, List<CategoryDetails> mData, Context mContext, OnCardClickListner objOnCardClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.lstProductListitem = lstProductListitem;
        CurrentIndex = 0;
        objSessionManager = new SessionManager(AppController.context);
        this.objOnCardClickListner = objOnCardClickListner;
    }

    @Override
    public int getCount() {
        // The page count follows only the inquiry list; the size of mData has no effect on it.
        return lstProductListitem.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view itself as the page key, so the key and the
        // view must be the same object.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
               // Removes exactly the view that instantiateItem added, because that view was also
               // returned as the key.
               container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the container by hand just
        // before it is returned.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_dashboard_child_card, container, false);

        final DataItem objDataItem = lstProductListitem.get(position);
        Attributes objAttributes=objDataItem.getProduct().getAttributes();
        Product objProduct=objDataItem.getProduct();

        CircleImageView imgHeaderImage = itemView.findViewById(R.id.imgHeaderImage);
        // Only the first product image is used; with an empty list, the image defined in the
        // layout stays.
        if (objProduct.getImages().size() > 0) {
            Glide.with(mContext).load(objProduct.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
        }

        SimpleRatingBar simpleRatingBar = itemView.findViewById(R.id.simpleRatingBar); // initiate a rating bar
        String strRating=objProduct.getRating();
        // A missing rating shows as 4 stars, while a non-numeric string makes parseDouble throw
        // NumberFormatException.
        if(strRating!=null){
            simpleRatingBar.setRating((float) Double.parseDouble(strRating));
        }else{
            simpleRatingBar.setRating((float) 4);
        }

        TextView txtHeaderName = itemView.findViewById(R.id.txtHeaderName);
        txtHeaderName.setText(objProduct.getName());

        String categoryName=objProduct.getCategory();

        TextView txthead1 = itemView.findViewById(R.id.txthead1);
        TextView txthead2 = itemView.findViewById(R.id.txthead2);
        TextView txthead3 = itemView.findViewById(R.id.txthead3);
        TextView txtVal1 = itemView.findViewById(R.id.txtVal1);
        TextView txtVal2 = itemView.findViewById(R.id.txtVal2);
        TextView txtVal3 = itemView.findViewById(R.id.txtVal3);

        // A case-insensitive match on the category slug picks the labels and attribute values for
        // the three rows. A category that matches no branch keeps the layout's texts in rows two
        // and three, and a null category throws NullPointerException here.
        if(categoryName.equalsIgnoreCase("used-mobile-electronics") || categoryName.equalsIgnoreCase("used-bikes-cars")|| categoryName.equalsIgnoreCase("used-machines-tools")|| categoryName.equalsIgnoreCase("used-furniture")){
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopBrand));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopMonthOld));
            txtVal1.setText(objAttributes.getPrice());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getBrandName()));
            txtVal3.setText(objAttributes.getMonthsOld());
        }else if(categoryName.equalsIgnoreCase("milk-products")){
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopType));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopType));
            // Price and unit are joined with no separator, for example "50" and "/kg" give
            // "50/kg".
            txtVal1.setText(objAttributes.getPrice()+objAttributes.getPriceUnit());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getSource()));
            txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));
        }else if(categoryName.equalsIgnoreCase("animals-fodder") || categoryName.equalsIgnoreCase("seeds-grains-plants")|| categoryName.equalsIgnoreCase("fruits-and-vegetables")|| categoryName.equalsIgnoreCase("groceries-household") || categoryName.equalsIgnoreCase("fish-seafood") ){
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopQuantity));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopType));
            txtVal1.setText(objAttributes.getPrice()+objAttributes.getPriceUnit());
            txtVal2.setText(objAttributes.getQuantity());
            txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));
        }else if(categoryName.equalsIgnoreCase("land-properties")){
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopLandType));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopArea));
            txtVal1.setText(objAttributes.getPrice()+objAttributes.getPriceUnit());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getTypeOfLand()));
            // The acre value gets a fixed suffix, for example 2 becomes "2 Acr".
            txtVal3.setText(objAttributes.getAcres() + " Acr");
        }else if(categoryName.equalsIgnoreCase("others")){
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopMonthOld));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopProductType));
            txtVal1.setText(objAttributes.getPrice());
            txtVal2.setText(objAttributes.getMonthsOld());
            txtVal3.setText("General");
        }
        // This runs after every branch, so row one always ends up showing the inquiry's creation
        // date in place of the price set above.
        txthead1.setText(mContext.getResources().getString(R.string.strDate ));
        txtVal1.setText(Utils.fnGetServerChangeDateTimeSync(objDataItem.getCreatedAt(),false));

        final ImageView imgCardItem = itemView.findViewById(R.id.img_card_item);
        final CardView cardChildContainer = itemView.findViewById(R.id.cardChildContainer);
        final YcCardView cardContainer = itemView.findViewById(R.id.cardContainer);

        // Sends the inner card and the inquiry to the listener, then disables the inner card so
        // later taps on it are ignored until the page is rebuilt.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        // The outer container reports the inner card as the source too, and disables that same
        // inner card.
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // Draws 0, 1, 2 or 3 with equal chance, so each new page may show any of the first four
        // images in mData.
        CurrentIndex = getRandomNumberInRange(0, 3);
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgCardItem);

        InquiryUser objInquiryUser=objDataItem.getInquiryUser();

        CircleImageView imgUserImg = itemView.findViewById(R.id.imgUserImg);
        TextView txtUserName = itemView.findViewById(R.id.txtUserName);
        txtUserName.setText(Utils.FirstCapLetter(objInquiryUser.getName()));

        TextView txtMobileNo = itemView.findViewById(R.id.txtMobileNo);

        String strMobileNo = objInquiryUser.getMobileNo();
        // When calls are not allowed, only the first five characters stay, for example
        // "1234567890" becomes "12345*****". A number shorter than five characters makes substring
        // throw StringIndexOutOfBoundsException.
        if(!objInquiryUser.isCallSetting()){
            strMobileNo = strMobileNo.substring(0, 5) + "*****";
        }
        txtMobileNo.setText(strMobileNo);

        ProfileImage objProfileImage=objInquiryUser.getProfileImage();

        // Without a profile image, the default drawable is still loaded through Glide, so it
        // replaces any earlier request on that view.
        if (objProfileImage != null) {
            String absoluteURL = objProfileImage.getOriginalFilePath();
            Glide.with(mContext).load(absoluteURL).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        } else {
            Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        }
        
        TextView txtDistance = itemView.findViewById(R.id.txtDistance);
        double latitude = objInquiryUser.getLatitude();
        double longitude = objInquiryUser.getLongitude();
        // Measures from the session user's position to the inquirer's stored location.
        double douDistance = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()), Double.valueOf(objSessionManager.getUserLongitude()), latitude, longitude);
        // The value is divided by 1000 and rounded up, for example 2300 becomes 2.3 and then 3.0.
        douDistance = douDistance / 1000.0f;
        douDistance = Math.ceil(douDistance);
        // After ceil the value is whole, so "0.#" prints 3.0 as "3" and the text reads "3km".
        NumberFormat formatter = new DecimalFormat("0.#");
        txtDistance.setText(formatter.format(douDistance) + "km");

        TextView txtTime = itemView.findViewById(R.id.txtTime);
        // The travel time is derived from the rounded-up distance, so it matches the whole number
        // shown.
        String strTime = Utils.fnGetTime(douDistance);
        txtTime.setText(strTime);

        // The card must be in the container before it is returned; destroyItem later removes this
        // same view.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as changed, so on notifyDataSetChanged the ViewPager destroys and
        // rebuilds all pages, and the background image is drawn again.
        return POSITION_NONE;
    }
    /**
     * Returns a value in the range min to max, with both ends included; min equal to or above max
     * is rejected.
     */
    private int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        // nextInt(max - min + 1) gives 0 to max - min, and adding min shifts that range; for (0,
        // 3) this is nextInt(4), giving 0 to 3.
        return r.nextInt((max - min) + 1) + min;
    }


}
