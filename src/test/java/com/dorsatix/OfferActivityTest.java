/*
 * Robolectric tests of OfferActivity, the shops market, reached by starting the app as a signed-in
 * user and tapping the dashboard's profile button, then the profile's offers card. Each test calls
 * StandIn.reset, seeds users and shop listings through StandIn, and then drives the market the way
 * a user would. Child screens do not run by themselves here, so a test reads a child's result
 * intent and hands it back with receiveResult. It uses the same result codes the children set, 500
 * for search and 1000 for filter.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shops market, reached from the dashboard's profile button. */
@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {
    /**
     * Only works once a user is signed in: StandIn.startApp is cast to the dashboard, while before
     * sign-in it returns the intro screen. Each StandIn.follow takes the screen that the previous
     * click started.
     */
    private OfferActivity market() {
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        dash.findViewById(R.id.imgProfile).performClick();
        UserProfileActivity profile = StandIn.follow(dash);
        profile.findViewById(R.id.cardOffers).performClick();
        return StandIn.follow(profile);
    }

    @Test
    public void searchScrollsToAShopAndTheFilterReloads() {
        StandIn.reset();
        String[] owner = StandIn.newUser("Owner", StandIn.mobile());
        // Agro Point is added before Green Farm, and the test later expects Green Farm at pager
        // index 1, one place after it.
        StandIn.addListing(owner, "shops", "fertilisers shop", "Agro Point");
        String green = StandIn.addListing(owner, "shops", "fertilisers shop", "Green Farm");
        StandIn.signIn(StandIn.newUser("Me", StandIn.mobile()));
        StandIn.deviceLocation();
        OfferActivity market = market();
        StandIn.firstCard(market);
        androidx.viewpager.widget.ViewPager cards = market.findViewById(R.id.cardViewPager);

        StandIn.tap(market.findViewById(R.id.imgSearch));
        SearchActivity search = StandIn.follow(market);
        ((android.widget.EditText) search.findViewById(R.id.edtSearchBox)).setText("Green");
        androidx.recyclerview.widget.RecyclerView rows = search.findViewById(R.id.recycler_view);
        // The row must be laid out as a child, not only counted by the adapter, because
        // getChildAt(0) is clicked next.
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.relChatRowContainer).performClick();
        // The search result carries the chosen listing's id under "ID".
        assertEquals(green, shadowOf(search).getResultIntent().getStringExtra("ID"));
        // The result is delivered by hand with code 500, which is what the market expects from
        // search.
        shadowOf(market).receiveResult(new Intent(market, SearchActivity.class), 500, shadowOf(search).getResultIntent());
        assertEquals(1, cards.getCurrentItem());

        // A shop on the coast that lists no offers is left out by a 50 km filter.
        StandIn.json("POST", "shops", owner[0], "{\"category\":\"fertilisers shop\",\"name\":\"Coast Agro\",\"latitude\":\"-4.04\","
                + "\"longitude\":\"39.67\",\"attributes\":{\"business\":\"Coast Agro\"},\"images\":[]}");
        StandIn.tap(market.findViewById(R.id.imgFilterbtn));
        Intent started = shadowOf(market).getNextStartedActivity();
        while (!started.getComponent().getClassName().equals(FilterActivity.class.getName())) started = shadowOf(market).getNextStartedActivity();
        // The filter screen is built from the captured intent so it receives the extras the market
        // put on it.
        FilterActivity filter = org.robolectric.Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        ((com.warkiz.widget.IndicatorSeekBar) filter.findViewById(R.id.IndseekDistanceShop)).setProgress(50);
        filter.findViewById(R.id.btnApplyFilterOffer).performClick();
        assertEquals("fertilisers shop", shadowOf(filter).getResultIntent().getStringExtra("ShopCat"));
        // The captured start intent serves as the request and 1000 as the result code, so the
        // market reloads with the filter.
        shadowOf(market).receiveResult(started, 1000, shadowOf(filter).getResultIntent());
        // A count of 2 means Agro Point and Green Farm remain and Coast Agro is dropped, and the
        // pager goes back to the first card.
        StandIn.waitFor(() -> cards.getAdapter().getCount() == 2 && cards.getCurrentItem() == 0);
    }

    @Test
    public void contactsAFertiliserShopThenCancelsCallsChatsAndShares() {
        StandIn.reset();
        // The owner's number is kept so that the call dialog, which shows it with a "+254" prefix,
        // can be checked.
        String ownerMobile = StandIn.mobile();
        String[] owner = StandIn.newUser("Owner", ownerMobile);
        StandIn.addListing(owner, "shops", "fertilisers shop", "Agro Point");
        String[] me = StandIn.newUser("Me", StandIn.mobile());
        StandIn.signIn(me);
        StandIn.deviceLocation();
        OfferActivity market = market();

        StandIn.firstCard(market);
        market.findViewById(R.id.btnContact).performClick();
        // Contacting creates exactly one inquiry that the owner can see. The inquiry is then read
        // again to keep its id.
        StandIn.waitFor(() -> StandIn.call("GET", "shops/inquiries", owner[0]).getAsJsonArray("data").size() == 1);
        JsonObject inquiry = (JsonObject) StandIn.call("GET", "shops/inquiries", owner[0]).getAsJsonArray("data").get(0);
        // Contacting also sends one message to the owner.
        StandIn.waitFor(() -> StandIn.call("GET", "messages", owner[0]).getAsJsonArray("data").size() == 1);
        TextView words = ShadowDialog.getLatestDialog().findViewById(R.id.txtDescSuc);
        assertEquals(market.getString(R.string.strRequestDes), words.getText().toString());

        // The cancel button is shown only after the contact request has gone through.
        StandIn.waitFor(() -> market.findViewById(R.id.btnCancel).getVisibility() == android.view.View.VISIBLE);
        market.findViewById(R.id.btnCancel).performClick();
        // The check is repeated until the signed-in user's first booking has status 3.
        StandIn.waitFor(() -> {
            JsonArray mine = StandIn.call("GET", "shops/my-booking", me[0]).getAsJsonArray("data");
            return ((JsonObject) mine.get(0)).get("status").getAsInt() == 3;
        });
        // The booking the user cancelled has the same id as the inquiry the owner received.
        assertEquals(inquiry.get("id").getAsString(), ((JsonObject) StandIn.call("GET", "shops/my-booking", me[0]).getAsJsonArray("data").get(0)).get("id").getAsString());

        market.findViewById(R.id.relCallContainer).performClick();
        // The call dialog shows the owner's mobile as "+254" followed by the stored number, for
        // example "+254" + "712345678".
        assertEquals("+254" + ownerMobile, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtCall)).getText().toString());
        market.findViewById(R.id.relMsgContainer).performClick();
        Intent chat = shadowOf(market).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        market.findViewById(R.id.btnAddNow).performClick();
        // Share starts a system chooser for a result, not a direct share intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(market).getNextStartedActivityForResult().intent.getAction());
    }
}
