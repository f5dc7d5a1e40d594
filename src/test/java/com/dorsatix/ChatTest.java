/*
 * Drives the conversation list and one conversation between two users against the server that
 * StandIn.call reaches. Before each test, the other user writes the first message, then the app is
 * signed in as me. chatList reaches ChatActivity from the dashboard through the profile's message
 * card. conversation and blockStatus read the server's state back, so the tests check the server
 * as well as the screen. One test covers listing, searching, opening and the offline banner; the
 * other covers sending, blocking, the call dialog and deleting.
 */
package com.dorsatix;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The conversation list and one conversation, between two users. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Kept so the masked number in the call dialog can be checked against it.
     */
    private String otherMobile;
    /**
     * Index 0 is what StandIn.call takes as the acting user, and index 1 is the user id used in
     * paths, bodies and the UserId extra.
     */
    private String[] other, me;

    @Before
    public void otherUserWritesFirst() {
        // Reset comes first, so the users and message below are the only data these tests see.
        StandIn.reset();
        otherMobile = StandIn.mobile();
        other = StandIn.newUser("Ravi", otherMobile);
        me = StandIn.newUser("Asha", StandIn.mobile());
        StandIn.call("POST", "messages", other[0], "user_id", me[1], "message", "Is the tractor free?");
        // Sign-in and the device location are set before chatList starts the app.
        StandIn.signIn(me);
        StandIn.deviceLocation();
    }

    /**
     * The cast fails with ClassCastException if the app opens anywhere other than the dashboard.
     */
    private ChatActivity chatList() {
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        dash.findViewById(R.id.imgProfile).performClick();
        UserProfileActivity profile = StandIn.follow(dash);
        profile.findViewById(R.id.cardMessage).performClick();
        return StandIn.follow(profile);
    }

    /**
     * Read as me, so the array's size counts the messages stored between the two users.
     */
    private JsonArray conversation() {
        return StandIn.call("GET", "messages/" + other[1], me[0]).getAsJsonArray("data");
    }

    /**
     * Returns the server's text status; the tests expect "blacklisted" after a block and
     * "whitelisted" after an unblock.
     */
    private String blockStatus() {
        return StandIn.call("GET", "messages/blacklist/" + other[1] + "/is_blacklist", me[0]).getAsJsonObject("data").get("status").getAsString();
    }

    @Test
    public void listShowsTheConversationFiltersItAndOpensIt() {
        ChatActivity list = chatList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits until one item exists and its row view
        // is attached.
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals(true, StandIn.texts(rows).contains("Is the tractor free?"));
        // The row must size to its content rather than fill the list.
        assertEquals(WRAP_CONTENT, rows.getChildAt(0).getLayoutParams().height);
        RecyclerView users = list.findViewById(R.id.recycler_view_Users);
        // The users strip above the list should also show the one other user.
        StandIn.waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1);
        // A fresh holder of view type 0 is created so its width rule can be checked.
        assertEquals(WRAP_CONTENT, users.getAdapter().createViewHolder(users, 0).itemView.getLayoutParams().width);
        // The search icon opens the box. "zzz" matches nobody, so the list empties, and the other
        // user's name "Ravi" brings the row back.
        list.findViewById(R.id.imgSearch).performClick();
        ((EditText) list.findViewById(R.id.edtSearchBox)).setText("zzz");
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        ((EditText) list.findViewById(R.id.edtSearchBox)).setText("Ravi");
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        // The click lands on the row's container, which is the view expected to carry the
        // listener.
        rows.getChildAt(0).findViewById(R.id.relChatRowContainer).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());
        // The conversation must be opened with the other user's id.
        assertEquals(other[1], open.getStringExtra("UserId"));
        // Opened without a network, the list says so.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A new list built while there is no active network must show the banner at once.
        ChatActivity offline = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.relnoInternetContainer).getVisibility());
    }

    @Test
    public void conversationSendsBlocksUnblocksCallsAndDeletes() {
        // The other user's call setting is turned off first, which the call dialog must reflect by
        // hiding linCallContainer.
        StandIn.json("PUT", "settings/call_setting", other[0], "{\"status\":false}");
        ChatActivity list = chatList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.relChatRowContainer).performClick();
        ChatMessageActivity chat = StandIn.follow(list);
        RecyclerView history = chat.findViewById(R.id.recycler_view);
        // The history starts with the one message written in setup.
        StandIn.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);

        ((EditText) chat.findViewById(R.id.edtTxtMsg)).setText("Yes, from Monday");
        chat.findViewById(R.id.imgSend).performClick();
        // Waits for both the server and the screen to hold the sent message, two items in all.
        StandIn.waitFor(() -> conversation().size() == 2 && history.getAdapter().getItemCount() == 2);
        // Uses item 0's own view type, since sent and received rows may have different layouts.
        assertEquals(WRAP_CONTENT, history.getAdapter().createViewHolder(history, history.getAdapter().getItemViewType(0)).itemView.getLayoutParams().height);

        TextView block = chat.findViewById(R.id.txtNotificationSetting);
        // The label reading strBlockUser shows the block state has loaded as not blocked.
        StandIn.waitFor(() -> block.getText().toString().equals(chat.getString(R.string.strBlockUser)));
        // The first click must block on the server and change the label; the second click must
        // unblock.
        block.performClick();
        StandIn.waitFor(() -> blockStatus().equals("blacklisted"));
        StandIn.waitFor(() -> !block.getText().toString().equals(chat.getString(R.string.strBlockUser)));
        block.performClick();
        StandIn.waitFor(() -> blockStatus().equals("whitelisted"));

        // The number is masked as its first five characters plus five asterisks, so one beginning
        // 98765 shows as "98765*****".
        chat.findViewById(R.id.imgCall).performClick();
        // The chat list hands on no country code, so the number shows without one.
        assertEquals(otherMobile.substring(0, 5) + "*****", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtCall)).getText().toString());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.linCallContainer).getVisibility());

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) chat.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the offline attempt.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, a delete must show the banner and leave both messages on the server.
        chat.findViewById(R.id.txtDeleteChat).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.relnoInternetContainer).getVisibility());
        assertEquals(2, conversation().size());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the same click must empty the conversation on the server.
        chat.findViewById(R.id.txtDeleteChat).performClick();
        StandIn.waitFor(() -> conversation().size() == 0);
    }
}
