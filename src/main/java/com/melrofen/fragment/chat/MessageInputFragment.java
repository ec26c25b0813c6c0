package com.melrofen.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.melrofen.R;

import okhttp3.MultipartBody;

/**
 * The message bar of the chat screens (chat, feedback detail): the typed text goes to the host activity,
 * which uploads it with any attached parts. The bar itself holds no picker, so the parts it hands on are null.
 */
public class MessageInputFragment extends Fragment {

    /** Implemented by the host activity. */
    public interface OnMessageSendListener {
        void onSendMessage(String content, MultipartBody.Part image, MultipartBody.Part file);
    }

    public EditText messageEdit;
    public View sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fiat_trade_chat_input, container, false);
        messageEdit = view.findViewById(R.id.et_message);
        sendButton = view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    public void send() {
        String content = messageEdit.getText().toString().trim();
        if (content.isEmpty() || !(getActivity() instanceof OnMessageSendListener)) {
            return;
        }
        sendButton.setEnabled(false);
        ((OnMessageSendListener) getActivity()).onSendMessage(content, null, null);
    }

    /** Called by the host when the message went out (clears the bar) or failed (keeps the text). */
    public void onSendFinished(boolean sent) {
        if (messageEdit == null) {
            return;
        }
        if (sent) {
            messageEdit.setText("");
        }
        sendButton.setEnabled(true);
    }
}
