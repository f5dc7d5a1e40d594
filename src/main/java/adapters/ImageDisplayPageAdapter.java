/*
 * Pages through a list of image locations in a ViewPager, one image per page. Each page inflates
 * layout_disp_image_row and Glide loads the string at that position into its ResizableImage.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import cutomcontrol.ResizableImage;

import java.util.ArrayList;

public class ImageDisplayPageAdapter extends PagerAdapter {

    Context objContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> lstList;
    public ImageDisplayPageAdapter(Context objContext, ArrayList<String> lstList) {
        this.lstList=lstList;
        this.objContext=objContext;
        // The inflater is fetched once here and reused for every page.
        mLayoutInflater = (LayoutInflater) objContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object siliding) {
        // Casts the page key to RelativeLayout, so the row layout's root must be a RelativeLayout;
        // the match itself is by identity with the view from instantiateItem.
        return view == ((RelativeLayout) siliding);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.layout_disp_image_row, container, false);
        ResizableImage imageView = view.findViewById(R.id.imgDispImage);
        Glide.with(objContext).load(lstList.get(position)).into(imageView);

        // The view is added to the pager and returned as its own page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Uses the same RelativeLayout cast as isViewFromObject to remove the page view.
        container.removeView((RelativeLayout) object);
    }
}
