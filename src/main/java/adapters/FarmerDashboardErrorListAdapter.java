/*
 * Shows a ViewPager of message cards, one per FarmerErrorMessage, each with a background image,
 * icon, heading and up to two lines of text. Pages are plain views, so the view returned from
 * instantiateItem is also the page key that isViewFromObject matches by identity and destroyItem
 * removes.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import interfacemodel.OnCardClickListner;

import java.util.List;

import models.FarmerErrorMessage;

public class FarmerDashboardErrorListAdapter extends PagerAdapter {

    private Context mContext;
    private List<FarmerErrorMessage> lstErrorList;
    OnCardClickListner objOnCardClickListner;
    public FarmerDashboardErrorListAdapter(List<FarmerErrorMessage> lstList, Context mContext, OnCardClickListner objOnCardClickListner) {
        this.lstErrorList=lstList;
        this.mContext = mContext;
        this.objOnCardClickListner=objOnCardClickListner;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.layout_error_child_card, container, false);

        ImageView imgHead = view.findViewById(R.id.imgHead);
        ImageView imgCardItem = view.findViewById(R.id.img_card_item);
        TextView txtHead=view.findViewById(R.id.txtHead);
        TextView txtText1=view.findViewById(R.id.txtText1);
        TextView txtText2=view.findViewById(R.id.txtText2);
        // position indexes lstErrorList, whose size getCount reports.
        FarmerErrorMessage objFarmerErrorMessage = lstErrorList.get(position);
        // Glide loads whatever the two icon getters return, with no placeholder or error image
        // set.
        Glide.with(mContext).load(objFarmerErrorMessage.getIntBgIcon()).into(imgCardItem);
        Glide.with(mContext).load(objFarmerErrorMessage.getIntIcon()).into(imgHead);
        txtHead.setText(objFarmerErrorMessage.getStrHeading());
        txtText1.setText(objFarmerErrorMessage.getStrText1());
        txtText2.setText(objFarmerErrorMessage.getStrText2());
        // An empty second line is hidden with GONE so it takes no space; non-empty text stays
        // visible as laid out.
        if(objFarmerErrorMessage.getStrText2().equalsIgnoreCase("")){
            txtText2.setVisibility(View.GONE);
        }
        // Adding the view to the container is required before returning it, since the pager only
        // shows children of its container.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return lstErrorList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view added in instantiateItem.
        container.removeView((View) object);
    }
}
