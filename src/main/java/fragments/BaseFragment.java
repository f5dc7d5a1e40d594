/*
 * Template for fragments: subclasses give a layout resource id, which onCreateView inflates
 * without attaching it to the container, and an init hook that runs on the created view.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract int layout();

    public abstract void init(View view);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout(),container,false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception thrown by init is caught and printed, so a failing subclass leaves its view
        // shown but partly set up.
        try {
            init(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
