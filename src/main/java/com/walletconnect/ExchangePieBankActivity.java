package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.renrenbit.service.RenRenBitExchangeService;
import com.melrofen.model.exchange.ExchangeOrder;

import org.androidannotations.annotations.EActivity;

/**
 * An exchange order paid from the PieBank (custodial) balance: the same screen as
 * ExchangOrderActivity, loaded from the PieBank order endpoint.
 */
@EActivity(R.layout.activity_exchange_order)
public class ExchangePieBankActivity extends ExchangOrderActivity {

    @Override
    public ExchangeOrder loadOrder() {
        return ApiClient2.getService(RenRenBitExchangeService.class).getPieBankOrder(orderId);
    }
}
