package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;

import java.util.ArrayList;

/**
 * Bottom dialog listing the coins a membership can be paid with. Each row picks its coin; the
 * address line under it opens that coin's address choice; the agreement line opens the user
 * agreement. Made through PayCoinSelectDialogBuilder.
 */
public class PayCoinSelectDialog extends BaseBottomDialog {
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_PAY_COINS = "payCoins";
    public static final String ARG_AGREEMENT_URL = "agreementUrl";

    public interface Listener {
        void onPayCoinSelected(MembershipInfo.PayCoin payCoin);

        void onManageAddress(MembershipInfo.PayCoin payCoin);
    }

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String address = args.getString(ARG_ADDRESS);
        final String agreementUrl = args.getString(ARG_AGREEMENT_URL);
        ArrayList<MembershipInfo.PayCoin> payCoins = (ArrayList<MembershipInfo.PayCoin>) args.getSerializable(ARG_PAY_COINS);

        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (payCoins != null) {
            for (final MembershipInfo.PayCoin payCoin : payCoins) {
                TextView coinRow = addRow(root, payCoin.getDisplayCode());
                coinRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        if (listener != null) {
                            listener.onPayCoinSelected(payCoin);
                        }
                    }
                });
                TextView addressRow = addRow(root, address == null ? getString(R.string.exchange_choose_pay_address) : address);
                addressRow.setTextSize(12);
                addressRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        if (listener != null) {
                            listener.onManageAddress(payCoin);
                        }
                    }
                });
            }
        }
        if (agreementUrl != null && !agreementUrl.isEmpty()) {
            addRow(root, getString(R.string.wallet_guide_user_agreement_link)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserUtils.open(getContext(), agreementUrl, false);
                }
            });
        }
        addRow(root, getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return root;
    }

    public TextView addRow(LinearLayout root, String text) {
        TextView row = new TextView(root.getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight(BrowserUtils.dpToPx(48));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
