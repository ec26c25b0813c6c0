package com.walletconnect;

import com.melrofen.R;
import com.melrofen.model.OrderComment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * The messages between the two sides of a pure trade order (orderId, coinCode).
 */
@EActivity(R.layout.activity_fiat_trade_chat)
public class PureTradeChatActivity extends OrderChatActivity {
    @AfterViews
    @Override
    public void initViews() {
        super.initViews();
    }

    @Click(R.id.iv_call)
    @Override
    public void onCallClick() {
        super.onCallClick();
    }

    @Override
    public List<OrderComment> listComments(int page) {
        return ApiClient2.getService(OrderCommentApi.class).listPureTradeComments(orderId, page);
    }

    @Override
    public OrderComment sendComment(String message, String imageUrl, String imageSuffix) {
        return ApiClient2.getService(OrderCommentApi.class).sendPureTradeComment(orderId, message, imageUrl, imageSuffix);
    }
}
