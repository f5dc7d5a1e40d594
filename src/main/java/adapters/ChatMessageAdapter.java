/*
 * Renders a chat conversation in a RecyclerView, one row per message in the given list. Each row
 * layout holds both a left and a right bubble, and onBindViewHolder shows exactly one of them,
 * chosen by the message type. The chosen bubble gets the text, a relative timestamp and an avatar
 * loaded by Glide. The other party's image path comes from the constructor, while the current
 * user's path is read once from SessionManager at construction.
 */
package adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import models.MessageDetailsResponseModel.DataItem;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MyviewHolder> {

    /**
     * Backing list, held by reference; binding and getItemCount read it directly, so changes to it
     * appear after a notify call on this adapter.
     */
    List<DataItem> lstMessage;
    Context objContext;
    /**
     * Avatar path for the other party, shown on every "receiver" message.
     */
    String strToUserImage;
    /* User profile image path */
    String strProfielImage;
    SessionManager objSessionManager;


    public ChatMessageAdapter(List<DataItem> lstMessage, Context objContext, String strToUserImage) {
        this.lstMessage = lstMessage;
        this.objContext = objContext;
        this.strToUserImage = strToUserImage;

        // The profile path is read only here, so a profile image changed later in the session is
        // not seen until a new adapter is built.
        objSessionManager = new SessionManager(AppController.context);
        strProfielImage = "";
        if (!objSessionManager.getProfileImage().equalsIgnoreCase("")){
            strProfielImage = objSessionManager.getProfileImage();
        }
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the layout
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View contactView = layoutInflater.inflate(R.layout.layout_chat_message_row, parent, false);
        return new MyviewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        DataItem objResponse = lstMessage.get(position);
        String message = objResponse.getMessage();
        String createdAt = objResponse.getCreatedAt();
        // createdAt is turned into a long by Utils and passed to DateUtils, which formats it
        // relative to the current time, such as "5 minutes ago"; it is computed before the branch
        // because both sides show it.
        String dt = DateUtils.getRelativeTimeSpanString(Utils.fnGetServerDateToLong(createdAt)).toString();
        // The match ignores case, and any other type falls to the right-hand bubble with the
        // user's own image.
        if (objResponse.getMessageType().equalsIgnoreCase("receiver")){
            /* Hide right side chat container and Show left side chat container. */
            holder.relRightChat.setVisibility(View.GONE);
            // Both containers are set on every bind because holders are recycled; a row last used
            // for a sent message would otherwise still show its right bubble alongside the left
            // one.
            holder.relLeftChat.setVisibility(View.VISIBLE);

            holder.txtLeftMsg.setText(message);

            Glide.with(objContext)
                    .load(strToUserImage)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(holder.imgLeftUserImage);

            holder.txtLeftTime.setText(dt);
        } else {
            /* Show right side chat container and Hide left side chat container. */
            holder.relRightChat.setVisibility(View.VISIBLE);
            holder.relLeftChat.setVisibility(View.GONE);

            holder.txtRightMsg.setText(message);

            Glide.with(objContext)
                    .load(strProfielImage)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(holder.imgRightUserImage);

            holder.txtRightTime.setText(dt);
        }

    }

    @Override
    public int getItemCount() {
        return lstMessage.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not repeat findViewById.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder{
        RelativeLayout relLeftChat, relRightChat;
        TextView txtLeftMsg, txtRightMsg, txtLeftTime, txtRightTime;
        CircleImageView imgLeftUserImage, imgRightUserImage;

        public MyviewHolder(View itemView) {
            super(itemView);

            relLeftChat = itemView.findViewById(R.id.relLeftChat);
            relRightChat = itemView.findViewById(R.id.relRightChat);

            txtLeftMsg = itemView.findViewById(R.id.txtLeftMsg);
            txtRightMsg = itemView.findViewById(R.id.txtRightMsg);

            imgRightUserImage = itemView.findViewById(R.id.imgRightUserImage);
            imgLeftUserImage = itemView.findViewById(R.id.imgLeftUserImage);

            txtLeftTime = itemView.findViewById(R.id.txtLeftTime);
            txtRightTime = itemView.findViewById(R.id.txtRightTime);

        }

    }
}
