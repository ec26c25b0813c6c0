/*
 * Recycler adapter that lists wallet sessions, one SessionItemView per session. A click on a row
 * passes that session's topic to the listener set by setOnSessionSelectListener. setSessions
 * replaces the whole list and redraws every row; a null list shows nothing.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.web3.wallet.client.Wallet;

import java.util.List;

public class SessionAdapter extends BaseListAdapter {
    public List<Wallet.Model.Session> sessions;
    public SessionSelectListener listener;

    public SessionAdapter(List<Wallet.Model.Session> sessions) {
        this.sessions = sessions;
        notifyDataSetChanged();
    }

    public void setOnSessionSelectListener(SessionSelectListener listener) {
        this.listener = listener;
    }

    public void setSessions(List<Wallet.Model.Session> sessions ) {
        this.sessions = sessions;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound or typed.
        return sessions == null ? 0 : sessions.size();
    }


    @Override
    public int getItemViewType(int i) {
        // For any non-empty list every row gets view type 0.
        return sessions.isEmpty() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        Wallet.Model.Session session = sessions.get(position);
        SessionItemView layout = (SessionItemView) h.itemView;
        // The topic is read before the handler is built, so each click reports the topic of the
        // session bound to this row.
        String sessionTopic = session.topic;
        // If no listener is set, no click handler is attached on this bind.
        if (listener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSessionSelected(sessionTopic);
                }
            });
        }
        // The row view fills in its own fields from the session.
        layout.bind(session);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the layout with the UI components of a session row.
        View layout = SessionItemView_.build(viewGroup.getContext());

        return new SessionViewHolder(layout);
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        public SessionViewHolder(View itemView) {
            super(itemView);
            // Each session row fills the parent's width and wraps its content's height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Interface class to listen to session row item from the session list.
     */
    public interface SessionSelectListener {
        /**
         * Receives the topic string of the session whose row was clicked.
         */
        void onSessionSelected(String topic);
    }

}
