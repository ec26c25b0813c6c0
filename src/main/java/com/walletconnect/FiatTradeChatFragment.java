package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.util.Utils;

/**
 * The message bar under an order's comments (chat, order detail, questions): the text typed is
 * handed to the host activity, which sends it. Picking an image to attach is not part of this bar
 * as the tree holds it; imageUrl and imageSuffix are passed as null.
 */
public class FiatTradeChatFragment extends Fragment {

    /** Implemented by the host activity. */
    public interface OnSendListener {
        void onSend(String message, String imageUrl, String imageSuffix);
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
        String message = messageEdit.getText().toString().trim();
        Context host = getActivity();
        if (Utils.isEmpty(message) || !(host instanceof OnSendListener)) {
            return;
        }
        sendButton.setEnabled(false);
        ((OnSendListener) host).onSend(message, null, null);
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
