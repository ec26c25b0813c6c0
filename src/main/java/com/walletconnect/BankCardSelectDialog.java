/*
 * Bottom dialog that lists bank card types from its fragment argument and reports a pick or a
 * cancel to the listener given by setListener. initList runs once views are bound, sizes the list
 * to show every row and attaches a BankCardTypeAdapter whose row clicks reach the listener.
 */
package com.walletconnect;

import android.view.ViewGroup;
import android.widget.ListView;

import com.melrofen.R;
import com.melrofen.model.puretrade.PureTradeBankCardType;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_pure_trade_add_receive_bank_card_verify)
public class BankCardSelectDialog extends BaseBottomDialog {

    @ViewById
    public ListView bankCardList;

    @FragmentArg
    public ArrayList<PureTradeBankCardType> bankCards;
    public BankCardTypeAdapter adapter;
    public BankCardSelectListener listener;
    public interface BankCardSelectListener {
        void onBankCardSelected(PureTradeBankCardType cardType);

        void cancel();
    }
    @AfterViews
    public void initList() {
        // A null or empty list leaves nothing to pick, so the dialog closes at once without
        // touching the list view.
        if (bankCards == null || bankCards.size() == 0) {
            dismiss();
            return;
        }
        // Back press and outside taps are off, so only the cancel button or a row tap closes it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = bankCardList.getLayoutParams();
        // Each row gets 54dp, so three cards give 162dp, converted to pixels, and every card shows
        // without scrolling.
        layoutParams.height = BrowserUtils.dpToPx(bankCards.size() * 54.0F);
        bankCardList.setLayoutParams(layoutParams);
        if (adapter == null) {
            adapter = new BankCardTypeAdapter(bankCards, new BankCardTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PureTradeBankCardType cardType) {
                    // Without a listener a tap does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onBankCardSelected(cardType);
                        dismiss();
                    }
                }
            });
        }
        bankCardList.setAdapter(adapter);
    }

    @Click
    public void onCancelClicked() {
        dismiss();
        if (listener != null) {
            listener.cancel();
        }
    }
    public BankCardSelectDialog setListener(BankCardSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
