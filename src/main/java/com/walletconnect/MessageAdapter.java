package com.walletconnect;

import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.model.Dc.DCMessage;

import java.util.List;

/**
 * Rows of the DC messages list: title (bold while unread), content and date; a tap goes to the
 * listener. No row layout stands in res, so the row is built in code.
 */
public class MessageAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public interface MessageClickListener {
        void onMessageClick(DCMessage message);
    }

    public final List<DCMessage> messages;
    public final MessageClickListener listener;

    public MessageAdapter(List<DCMessage> messages, MessageClickListener listener) {
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getContentItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DCMessage message = messages.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        title.setText(message.getTitle());
        title.setTypeface(null, message.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) row.getChildAt(1)).setText(message.getContent());
        ((TextView) row.getChildAt(2)).setText(message.getCreatedAt() == null ? null
                : DateFormat.format("yyyy-MM-dd HH:mm", message.getCreatedAt()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(message);
                }
            }
        });
    }
}
