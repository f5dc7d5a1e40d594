/*
 * Lists help contacts, each a country name, a phone number and a drawable resource, from nine
 * entries built in init. They are shown in a RecyclerView and filtered through the adapter's
 * filter as the user types in the search box. Touching any view other than a text field hides the
 * keyboard, and back closes the screen with a slide animation.
 */
package com.dorsatix;

import adapters.HelpListAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import models.HelpListModel;

import utils.ActivityAnimator;

public class HelpActivity extends BaseActivity {

    ImageView profile_toolbar_img_back;
    List<HelpListModel> lstListHelp;

    @Override
    public int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void init() {
        // Attaches keyboard-hiding touch listeners to every non-EditText view under the root.
        setupUI(findViewById(R.id.rootView));

        // The order of these entries is the display order before any filtering.
        lstListHelp = new ArrayList<>();
        lstListHelp.add(new HelpListModel("United States", "+1 5550100000", R.drawable.ic_united_state));
        lstListHelp.add(new HelpListModel("Kenya", "+254 700000001", R.drawable.ic_kenya));
        lstListHelp.add(new HelpListModel("Uganda", "+256 700000002", R.drawable.ic_uganda));
        lstListHelp.add(new HelpListModel("Tanzania", "+1 5550100000", R.drawable.ic_tanzania));
        lstListHelp.add(new HelpListModel("South Africa", "+1 5550100000", R.drawable.ic_south_africa));
        lstListHelp.add(new HelpListModel("Nigeria", "+1 5550100000", R.drawable.ic_nigeria));
        lstListHelp.add(new HelpListModel("Rwanda", "+1 5550100000", R.drawable.ic_rwanda));
        lstListHelp.add(new HelpListModel("Phillipines", "+1 5550100000", R.drawable.ic_phillipines));
        lstListHelp.add(new HelpListModel("United Kingdom", "+1 5550100000", R.drawable.ic_united_kingdom));

        RecyclerView recy_HelpList = findViewById(R.id.recy_HelpList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        if (recy_HelpList != null) {
            recy_HelpList.setLayoutManager(mLayoutManager);
        }

        // Declared final so the anonymous TextWatcher below can capture it.
        final HelpListAdapter objHelpListAdapter = new HelpListAdapter(this, lstListHelp);
        recy_HelpList.setAdapter(objHelpListAdapter);

        EditText edtSearchBox = findViewById(R.id.edtSearchBox);

        edtSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed to the filter on each change, so deleting
                // characters widens the results again.
                String text = s.toString();
                if (objHelpListAdapter != null) {
                    objHelpListAdapter.getFilter().filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        profile_toolbar_img_back = findViewById(R.id.profile_toolbar_img_back);
        profile_toolbar_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /*-----------hide Softkeypad ----------*/
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Skipped when no view has focus, because the window token comes from the focused view.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /*----------Setup UI ---------- */
    public void setupUI(View view) {

        // EditTexts are left out so touching the search box does not close its own keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(HelpActivity.this);
                    // Returning false leaves the touch unconsumed, so normal clicks and scrolling
                    // still happen.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses into every child, so nested views also get the listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The slide animation runs after the screen starts closing.
        super.onBackPressed();
        new ActivityAnimator().PullLeftPushRight(this);
    }


}
