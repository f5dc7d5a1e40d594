/*
 * Intro page that inflates layout_intro_three, sets the activity title and uses Glide to load the
 * drawable named ic_splash_3 into imgSplash.
 */
package fragments;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

public class IntroThree extends BaseFragment {
    @Override
    public int layout() {
        return R.layout.layout_intro_three;
    }

    @Override
    public void init(View view) {
        getActivity().setTitle("Menu 3");
        ImageView imgSplash = (ImageView) view.findViewById(R.id.imgSplash);
        Glide.with(this).load(this.getImage("ic_splash_3")).into(imgSplash);
    }
    /**
     * Looks up the drawable id by name at run time, which returns 0 when the app's package has no
     * drawable of that name.
     */
    public int getImage(String imageName) {
        return  getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
    }
}
