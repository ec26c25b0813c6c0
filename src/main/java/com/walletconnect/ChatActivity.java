package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.fragment.chat.MessageInputFragment;
import com.melrofen.model.chat.Chat;
import com.melrofen.model.chat.Message;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A chat with another user: its messages page by page (pull down for older ones), and a message bar whose
 * text (and any attached parts) is uploaded to the chat.
 */
@EActivity(R.layout.activity_chat)
public class ChatActivity extends BaseDialogActivity implements MessageInputFragment.OnMessageSendListener,
        SpringView.OnFreshListener {
    @Extra("chat")
    public Chat chat;
    @Extra("userName")
    public String userName;

    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.sv)
    public SpringView sv;
    @FragmentById(R.id.mif)
    public MessageInputFragment messageInput;

    /** Oldest first, as shown. */
    public final List<Message> messages = new ArrayList<>();
    public final ChatMessageAdapter adapter = new ChatMessageAdapter();

    /** The user this chat is with: the extra, else the chat's. */
    public String getUserName() {
        return userName != null ? userName : chat != null ? chat.getUserName() : null;
    }

    @AfterViews
    public void init() {
        tvTitle.setText(userName != null ? userName : chat != null ? chat.getUserName() : null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setStackFromEnd(true);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        sv.setListener(this);
        loadMessages(false);
        markRead();
    }

    @Click(R.id.ibtn_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        loadMessages(true);
    }

    @Override
    public void onLoadmore() {
        loadMessages(false);
    }

    /** loadMore: the page before the oldest message shown; else the newest page. */
    @Background(id = "loadMessages")
    public void loadMessages(boolean loadMore) {
        if (chat == null) {
            finishLoading();
            return;
        }
        try {
            Integer beforeId;
            synchronized (messages) {
                beforeId = loadMore && !messages.isEmpty() ? messages.get(0).getMessageId() : null;
            }
            List<Message> page = ApiClient2.getService(ChatApi.class).getMessages(chat.getChatId(), beforeId);
            onMessagesLoaded(!loadMore, page == null ? new ArrayList<Message>() : page);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            finishLoading();
        }
    }

    /** Opening the chat marks its messages read. */
    @Background
    public void markRead() {
        if (chat == null) {
            return;
        }
        try {
            ApiClient2.getService(ChatApi.class).markRead(chat.getChatId());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendMessage(String content, MultipartBody.Part image, MultipartBody.Part file) {
        sendMessage(content, image, file);
    }

    @Background(id = "loadMessages")
    public void sendMessage(String content, MultipartBody.Part image, MultipartBody.Part file) {
        if (chat == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messageInput != null) {
                        messageInput.onSendFinished(false);
                    }
                }
            });
            return;
        }
        try {
            RequestBody text = RequestBody.create(MediaType.parse("text/plain"), content);
            List<Message> newest = ApiClient2.getService(ChatApi.class).sendMessage(chat.getChatId(), text, image, file);
            onMessageSent();
            onMessagesLoaded(true, newest == null ? new ArrayList<Message>() : newest);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messageInput != null) {
                        messageInput.onSendFinished(false);
                    }
                }
            });
        }
    }

    @UiThread
    public void onMessageSent() {
        if (messageInput != null) {
            messageInput.onSendFinished(true);
        }
    }

    @UiThread
    public void finishLoading() {
        sv.onFinishFreshAndLoad();
    }

    /**
     * newest: the page (newest first, as the server sends it) replaces the messages shown and the list goes
     * to the bottom; else it is an older page put above them.
     */
    @UiThread
    public void onMessagesLoaded(boolean newest, List<Message> page) {
        List<Message> ordered = new ArrayList<>(page);
        java.util.Collections.reverse(ordered);
        synchronized (messages) {
            if (newest) {
                messages.clear();
                messages.addAll(ordered);
            } else {
                messages.addAll(0, ordered);
            }
        }
        adapter.notifyDataSetChanged();
        sv.onFinishFreshAndLoad();
        if (newest) {
            scrollToBottom();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void scrollToBottom() {
        if (!messages.isEmpty()) {
            rv.scrollToPosition(messages.size() - 1);
        }
    }

    /** One text row per message: the user's own on the right, the other side's on the left. */
    public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Message message = messages.get(position);
            TextView row = (TextView) holder.itemView;
            row.setGravity(message.isMine() ? Gravity.END : Gravity.START);
            row.setText(message.getContent() != null ? message.getContent() : message.getImage());
        }
    }
}
