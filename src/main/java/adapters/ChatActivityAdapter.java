/*
 * Lists message threads with the sender's picture, name, message text and how long ago the message
 * was sent. A search query can narrow the list by sender name or message. Each bind reads from
 * lstMsgListFiltered, while the filter always scans lstMsgList, publishes either a new subset or
 * the full list, and then requests a full redraw. A row click passes its DataItem to the
 * OnMessageClickListner.
 */
package adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnMessageClickListner;

import java.util.ArrayList;
import java.util.List;

import models.MessageResponseModel.DataItem;
import models.MessageResponseModel.ProfileImage;

import utils.Utils;

public class ChatActivityAdapter extends RecyclerView.Adapter<ChatActivityAdapter.MyviewHolder> implements Filterable {
    /**
     * Full list of messages. The filter searches only this list.
     */
    List<DataItem> lstMsgList;
    Context objContext;
    OnMessageClickListner objOnMessageClickListner;
    /**
     * Rows on screen. This starts as the same instance as lstMsgList, so all messages show until a
     * filter result is published.
     */
    List<DataItem> lstMsgListFiltered;

    public ChatActivityAdapter(List<DataItem> lstMsgList, Context objContext, OnMessageClickListner objOnMessageClickListner) {
        this.lstMsgList = lstMsgList;
        this.objContext = objContext;
        this.objOnMessageClickListner = objOnMessageClickListner;
        this.lstMsgListFiltered = lstMsgList;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_chat_row, parent, false);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {
        final DataItem objDataItem = lstMsgListFiltered.get(position);
        ProfileImage profileImage = objDataItem.getMessageUser().getProfileImage();

        // A sender without a profile image gets the default shopkeeper drawable. It is loaded
        // explicitly so that a recycled holder drops the previous sender's picture.
        if (profileImage != null) {
            String strImage = profileImage.getOriginalFilePath();
            Glide.with(objContext).load(strImage).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(holder.imgUserImage);
        } else {
            Glide.with(objContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(holder.imgUserImage);
        }
        // Lowercasing first means the shown casing comes only from Utils.FirstCapLetter, whatever
        // case the server sent. The same is done to the message text below.
        String strName = objDataItem.getMessageUser().getName().toLowerCase();
        strName = Utils.FirstCapLetter(strName);
        holder.txtUserName.setText(strName);
        String strMessage = objDataItem.getMessage().toLowerCase();
        strMessage = Utils.FirstCapLetter(strMessage);
        holder.txtMessage.setText(strMessage);
        // Utils.fnGetServerDateToLong turns the createdAt string into milliseconds, and DateUtils
        // phrases it relative to now, such as 5 minutes ago. The text is fixed at bind time and
        // changes only when the row is bound again.
        String relativeDate = DateUtils.getRelativeTimeSpanString(Utils.fnGetServerDateToLong(objDataItem.getCreatedAt())).toString();
        holder.txtTime.setText(relativeDate);
        holder.relChatRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnMessageClickListner.OnMessageClick(objDataItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstMsgListFiltered.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relChatRowContainer;
        CircleImageView imgUserImage;
        TextView txtUserName, txtMessage, txtTime;

        public MyviewHolder(View itemView) {
            super(itemView);
            relChatRowContainer = itemView.findViewById(R.id.relChatRowContainer);
            imgUserImage = itemView.findViewById(R.id.imgUserImage);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }

    /**
     * Each call returns a new Filter that reads lstMsgList and replaces lstMsgListFiltered.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataItem> resultList;

                if (charString.isEmpty()) {
                    // An empty query shows the whole list again, using the same instance rather
                    // than a copy.
                    resultList = lstMsgList;
                } else {
                    List<DataItem> filteredList = new ArrayList<>();
                    // Example: the query ann keeps a message from Joanne and one whose text says
                    // Annual plan, but not one from Bob saying hello.
                    for (DataItem row : lstMsgList) {

                        // case-insensitive match on sender name or message text
                        if (row.getMessageUser().getName().toLowerCase().contains(charString.toLowerCase()) || row.getMessage().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after filtering finishes on a worker thread.
                // notifyDataSetChanged redraws every row because the new subset can differ at any
                // position.
                lstMsgListFiltered = (ArrayList<DataItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
