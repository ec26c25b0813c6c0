package com.walletconnect;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A screen that lists VIP ads and reloads them (onRefresh): the ad detail and My VIP ads. A VipAdvertItemView
 * hosted by one shows its dialogs on it and reloads it once it has closed its ad.
 */
public abstract class BaseVipAdDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
}
