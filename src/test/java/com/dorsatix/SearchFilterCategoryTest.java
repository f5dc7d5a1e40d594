/*
 * Robolectric tests of search, filter and the category picker, reached from the dashboard. The
 * @Before step seeds two tractors, one near Nairobi's coordinates and one at the coast with tags
 * and a brand, and then signs in a third user. Results of child screens are handed back to the
 * dashboard by hand with their codes: 500 for search, 1000 for filter and 100 for the picker.
 * indexOf then finds a tractor's place among the dashboard's cards.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/** Search, filter and the category picker, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterCategoryTest {
    /**
     * Ids of the two seeded tractors, used to find their place among the dashboard's cards.
     */
    private String near, far;
    private FarmerDashBoardLandingActivity dash;
    private ViewPager cards;

    @Before
    public void twoTractorsNearAndFar() {
        StandIn.reset();
        String[] nearby = StandIn.newUser("Near", StandIn.mobile());
        // Each owner's location is set before the equipment is added.
        StandIn.call("POST", "user/location", nearby[0], "latitude", "-1.28", "longitude", "36.82");
        near = StandIn.addEquipment(nearby, "tractor", "Near One");
        String[] coast = StandIn.newUser("Far", StandIn.mobile());
        StandIn.call("POST", "user/location", coast[0], "latitude", "-4.04", "longitude", "39.67");
        // The far tractor is posted as raw JSON to set its tags "coast,diesel" and its brand. Its
        // id is read from data.id of the reply.
        far = StandIn.json("POST", "equipment", coast[0], "{\"category\":\"tractor\",\"has_tags\":\"coast,diesel\",\"attributes\":"
                + "{\"Name\":\"Far One\",\"Brand Name\":\"Ford\",\"Rent\":\"300\",\"Rent Unit\":\"hour\"},\"images\":[\""
                + StandIn.upload(coast, "equipment") + "\"]}").getAsJsonObject("data").get("id").getAsString();
        StandIn.signIn(StandIn.newUser("Me", StandIn.mobile()));
        StandIn.deviceLocation();
        dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        cards = dash.findViewById(R.id.cardViewPager);
        StandIn.firstCard(dash);
        // Both tractors are shown before any search or filter.
        assertEquals(2, cards.getAdapter().getCount());
    }

    private SearchActivity search() {
        StandIn.tap(dash.findViewById(R.id.imgSearch));
        return StandIn.follow(dash);
    }

    @Test
    public void typedSearchFindsATractorAndTheDashboardScrollsToIt() {
        SearchActivity search = search();
        ((EditText) search.findViewById(R.id.edtSearchBox)).setText("Far");
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.relChatRowContainer).performClick();
        // The search screen ends with result code 500 and the chosen tractor's id.
        assertEquals(500, shadowOf(search).getResultCode());
        assertEquals(far, shadowOf(search).getResultIntent().getStringExtra("ID"));
        shadowOf(dash).receiveResult(new Intent(dash, SearchActivity.class), 500, shadowOf(search).getResultIntent());
        // The pager moves to the far tractor's index while still holding both cards.
        StandIn.waitFor(() -> cards.getAdapter().getCount() == 2 && cards.getCurrentItem() == indexOf(far));
    }

    @Test
    public void spokenWordSearchesTheTags() {
        // The audio permission is granted so that tapping the mic starts the recognizer without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity search = search();
        StandIn.tap(search.findViewById(R.id.relImageContainer));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("diesel")));
        // The recognizer is made to report "diesel" as the spoken result.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // A spoken word is put in the box as a tag search, prefixed with "#".
        assertEquals("#diesel", ((EditText) search.findViewById(R.id.edtSearchBox)).getText().toString());
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        // The row shows the Name with the Brand Name in brackets.
        assertEquals("Far One(Ford)", ((TextView) rows.getChildAt(0).findViewById(R.id.txtEquipmentName)).getText().toString());
        // Two words that are both its tags find it once.
        ((EditText) search.findViewById(R.id.edtSearchBox)).setText("coast diesel");
        // Both words match tags of the same tractor, and the result is counted once, not twice.
        StandIn.waitFor(() -> "1 Search result".equals(((TextView) search.findViewById(R.id.txtSearchText)).getText().toString()));
    }

    @Test
    public void distanceFilterKeepsOnlyTheNearTractor() {
        FilterActivity filter = StandIn.filterScreen(dash);
        ((com.warkiz.widget.IndicatorSeekBar) filter.findViewById(R.id.IndSeekDistance)).setProgress(50);
        filter.findViewById(R.id.btnApplyFilterDashboard).performClick();
        assertEquals(1000, shadowOf(filter).getResultCode());
        // The distance goes back as the string "50".
        assertEquals("50", shadowOf(filter).getResultIntent().getStringExtra("distance"));
        // The filter's own start intent serves as the request when the result is delivered.
        shadowOf(dash).receiveResult(filter.getIntent(), 1000, shadowOf(filter).getResultIntent());
        StandIn.waitFor(() -> cards.getAdapter().getCount() == 1);
        // Only the near tractor is left, at index 0.
        assertEquals(0, indexOf(near));
    }

    @Test
    public void pickerSwitchesTheCategoryAndOpensTheAddScreenInAddMode() {
        dash.findViewById(R.id.linTxtCategoryContainer).performClick();
        Intent started = shadowOf(dash).getNextStartedActivity();
        CategoryNewActivity picker = Robolectric.buildActivity(CategoryNewActivity.class, started).setup().get();
        ViewPager tabs = picker.findViewById(R.id.viewpager);
        // The picker has three tabs. Item 0 is the equipment fragment whose list is searched.
        assertEquals(3, tabs.getAdapter().getCount());
        RecyclerView equipment = ((fragments.EquipmentFragment) ((adapters.ViewPagerAdapter) tabs.getAdapter()).getItem(0)).getView().findViewById(R.id.recycler_view);
        ((EditText) picker.findViewById(R.id.edtSearchBox)).setText("jcb");
        StandIn.waitFor(() -> equipment.getAdapter().getItemCount() == 1 && equipment.getChildCount() == 1);
        equipment.getChildAt(0).findViewById(R.id.title_custom_item).performClick();
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals("JCB", shadowOf(picker).getResultIntent().getStringExtra("slug"));
        shadowOf(dash).receiveResult(started, 100, shadowOf(picker).getResultIntent());
        // After the switch to JCB, for which nothing was seeded, the card pager is no longer
        // visible.
        StandIn.waitFor(() -> cards.getVisibility() != View.VISIBLE);

        // With the add flags set, picking a category opens AddEquipmentActivity instead of
        // returning a result.
        Intent add = new Intent(dash, CategoryNewActivity.class).putExtra("IsAddEquipment", true).putExtra("IsAddShopEdit", true).putExtra("IsAddBuySell", true);
        CategoryNewActivity adding = Robolectric.buildActivity(CategoryNewActivity.class, add).setup().get();
        RecyclerView addRows = ((fragments.EquipmentFragment) ((adapters.ViewPagerAdapter) ((ViewPager) adding.findViewById(R.id.viewpager)).getAdapter()).getItem(0)).getView().findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> addRows.getChildCount() > 0);
        addRows.getChildAt(0).findViewById(R.id.title_custom_item).performClick();
        assertEquals(AddEquipmentActivity.class.getName(), shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches the dashboard's lstList field for the id one element at a time. It returns the
     * first matching index, or -1 if the id is not there.
     */
    private int indexOf(String id) {
        java.util.List<models.EquipmentResponseModels.DataItem> list = dash.lstList;
        for (int i = 0; i < list.size(); i++) if (list.get(i).getId().equals(id)) return i;
        return -1;
    }
}
