/*
 * A bottom dialog that lists the fiat-trade payment methods passed as an argument and reports the
 * user's pick or cancel through the callback from setCallback. The list height is sized to the
 * item count. Both selecting an item and tapping cancel dismiss the dialog before notifying the
 * callback, and the callback may be absent.
 */
package com.walletconnect;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.fiattrade.FiatTradePaymentMethod;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_fiat_trade_choose_payment_method)
public class PaymentMethodChooserDialog extends BaseBottomDialog {

    @FragmentArg("l")
    public ArrayList<FiatTradePaymentMethod> methods;
    /**
     * Chooses the title: advert payment text when true, otherwise the instant-sell payment method
     * title.
     */
    @FragmentArg("m")
    public boolean isAdvertMode;

    @ViewById(R.id.j)
    public TextView titleView;
    @ViewById(R.id.k)
    public ListView listView;

    public PaymentMethodAdapter adapter;
    public PaymentMethodCallback callback;

    @AfterViews
    public void setupViews() {
        setCancelable(false);

        titleView.setText(isAdvertMode ? R.string.advert_create_payment_text : R.string.instant_create_sell_payment_method_title);

        int size = methods.size();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Each row is given 50 dp, so three methods make the list 150 dp, converted to pixels.
        params.height = BrowserUtils.dpToPx(size * 50.0F);
        listView.setLayoutParams(params);

        // An adapter that already exists is reused when the views are rebuilt, and it keeps the
        // methods list it was built with.
        if (adapter == null) {
            adapter = new PaymentMethodAdapter(methods, new PaymentMethodAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final FiatTradePaymentMethod method) {
                    dismiss();
                    if (callback != null) {
                        callback.onMethodSelected(method);
                    }
                }
            });
        }

        listView.setAdapter(adapter);
    }

    @Click(R.id.F)
    public void onCancelClicked() {
        dismiss();
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * Returns this for chaining. Without a callback, a selection or cancel only dismisses the
     * dialog.
     */
    public PaymentMethodChooserDialog setCallback(PaymentMethodCallback callback) {
        this.callback = callback;

        return this;
    }

    public interface PaymentMethodCallback {
        void onMethodSelected(FiatTradePaymentMethod method);

        void cancel();
    }
}
