package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.api.service.TokenService.TokenInfo;
import com.melrofen.util.Utils;

/**
 * One token row of the coin type screen: the token's icon, its code and name, and its balance.
 * It is a RelativeLayout so that the screen's check mark can be moved into it.
 */
public class TokenItemView extends RelativeLayout {
    public final ImageView iconView;
    public final TextView symbolText;
    public final TextView nameText;
    public final TextView balanceText;
    public TokenInfo tokenInfo;

    public TokenItemView(Context context) {
        super(context);
        setMinimumHeight(BrowserUtils.dp2px(56));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(CENTER_VERTICAL);
        addView(row, rowParams);

        iconView = new ImageView(context);
        row.addView(iconView, new LinearLayout.LayoutParams(BrowserUtils.dp2px(30), BrowserUtils.dp2px(30)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textsParams.setMargins(BrowserUtils.dp2px(10), 0, 0, 0);
        row.addView(texts, textsParams);

        symbolText = new TextView(context);
        texts.addView(symbolText);
        nameText = new TextView(context);
        texts.addView(nameText);
        balanceText = new TextView(context);
        texts.addView(balanceText);
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
        symbolText.setText(tokenInfo.getShowCode());
        nameText.setText("(" + tokenInfo.getName() + ")");
        balanceText.setText(tokenInfo.getBalanceStr() == null ? ""
                : AddressFormatter.formatAmount(tokenInfo.getUnitDecimal(), tokenInfo.getBalanceStr()));
        balanceText.setVisibility(tokenInfo.getBalanceStr() == null ? View.GONE : View.VISIBLE);
        ImageLoader.load(getContext(), Utils.isEmpty(tokenInfo.getIconUrl()) ? null : ApiClient2.getBaseUrl() + tokenInfo.getIconUrl(),
                new ColorDrawable(Color.LTGRAY), new CircleCropTransformation(), iconView);
    }
}
