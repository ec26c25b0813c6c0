/*
 * Adds view binding, intent-extra reading and thread routing to FiatTradeFastDetailActivity for
 * the fast fiat-trade detail screen. onCreate registers this object as the view-change listener
 * and reads the extras, runs the parent's onCreate, and then inflates the layout. Each
 * setContentView overload fires the notifier, and onViewChanged then looks up every view into the
 * parent's fields, attaches click handlers and finally calls init. hideRefreshing, bindOrder and
 * onEventMainThread are moved onto the main thread, while onRefresh is sent to a background
 * executor. IntentBuilder_ writes the two extras that readIntentExtras reads and starts this
 * activity from a context or a fragment.
 */
package com.melrofen.activity.fiattrade;

import com.walletconnect.FiatTradeFastDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.MultisigOrder;
import com.melrofen.model.event.RefreshEvent;
import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.Subscribe;

/**
 * BeanHolder is served by the beans_ map, and HasViews by findViewById on this activity. That lets
 * onViewChanged be written against the HasViews interface.
 */
public final class FiatTradeFastDetailActivity_ extends FiatTradeFastDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

	/**
	 * Owned by this instance. onCreate makes it the static current notifier only while init_ and
	 * super.onCreate run, so the registration in init_ lands on this notifier.
	 */
	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Keyed by class, so putBean with a class already present replaces the old bean, and getBean
	 * for a class never put returns null.
	 */
	public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before super.onCreate, so the extras in orderType and orderNo are already set when the parent's
		// onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called only after the notifier is restored. The override below still fires
		// onViewChangedNotifier_, so view lookup and init happen once the layout is inflated and
		// after the parent's onCreate.
		setContentView(com.melrofen.R.layout.activity_fiat_trade_fast_detail);
	}

	public final void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	/**
	 * All three overloads notify only after the parent has set the content. Calling any of them
	 * again re-runs onViewChanged: fields are looked up again, listeners are re-attached and init
	 * runs once more.
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Starting point for launching this screen: chain setOrderId and setCoinCode, then start it.
	 */
	public static FiatTradeFastDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new FiatTradeFastDetailActivity_.IntentBuilder_(context);
	}

	/**
	 * Uses the support fragment's activity as the context and keeps the fragment, so
	 * startForResult delivers the result to that fragment.
	 */
	public static FiatTradeFastDetailActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new FiatTradeFastDetailActivity_.IntentBuilder_(fragment);
	}

	@Override
	public void hideRefreshing() {
		// The parent's hideRefreshing must run on the main thread. From another thread it is posted with zero
		// delay, so it runs later and the caller returns first.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideRefreshing();
		} else {
			// The empty id and zero delay queue the runnable on the main looper without grouping
			// it under any task id.
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					FiatTradeFastDetailActivity_.super.hideRefreshing();
				}
			}
			, 0);
		}
	}

	@Override
	public void onRefresh() {
		// The parent's onRefresh runs off the main thread, so it must not touch views directly.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					FiatTradeFastDetailActivity_.super.onRefresh();
				} catch (Throwable e) {
					// Hands any failure from the parent's onRefresh to the thread's default
					// handler, so an exception on the background thread is not silently lost.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void bindOrder(final MultisigOrder order) {
		// Same main-thread rule as hideRefreshing: when called off the main thread, bindOrder(order) runs later, with
		// the order captured as final.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.bindOrder(order);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					FiatTradeFastDetailActivity_.super.bindOrder(order);
				}
			}
			, 0);
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every lookup can yield null when the id is absent from the inflated layout. The casts
		// assume the XML view types match, or a ClassCastException is thrown here.
		toolbar = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
		swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
		scrollView = ((ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.sv));
		statusText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status));
		countdownText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des));
		actionHintText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_see));
		totalLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_title));
		totalText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount));
		amountLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title));
		amountText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount));
		priceText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price));
		escrowFeeText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_escrow_fee));
		minerFeeText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miner_fee));
		chatText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_chat));
		quantityText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no));
		createdTimeText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at));
		coinTypeLabel = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title));
		coinPromptText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way));
		paymentLabelText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title));
		paymentMethodText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name));
		nameLabelText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc_title));
		nameText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc));
		hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address_title);
		kycLevelText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address));
		creditLevelText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no));
		bankNameText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips));
		accountText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_way_title));
		promptText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_way));
		payeeNameText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_name));
		tradeCountText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_count));
		tradeRateText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_rate));
		bankAddressText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_register_at));
		statusIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_way));
		paymentIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way));
		nameMarkIcon = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_name));
		bankLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way));
		accountLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_address));
		payeeLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_no));
		payeeNameLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way_name));
		minerFeeLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_miner_fee));
		actionLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_btn));
		tradeCountLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_complete_count));
		tradeRateLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_complete_rate));
		bankAddressLayout = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_register_at));
		bottomBar = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
		payPromptBar = hasViews.internalFindViewById(com.melrofen.R.id.v_pay_tips);
		primaryActionButton = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_left));
		secondaryActionButton = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_right));
		payPromptText = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_tips));
		loadingView = ((ProgressView) hasViews.internalFindViewById(com.melrofen.R.id.pb));
		// The back and copy-total views are only needed for their click handlers, so they stay
		// local instead of becoming fields.
		View backView = hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
		View totalAmountCopyView = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);
		// Each handler is attached only when its view was found, so a layout without one of these
		// ids skips that handler instead of failing.
		if (backView!= null) {
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.onBackClick();
				}
			}
			);
		}
		if (actionHintText!= null) {
			actionHintText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.onTxClick();
				}
			}
			);
		}
		if (chatText!= null) {
			chatText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.openChat();
				}
			}
			);
		}
		if (totalAmountCopyView!= null) {
			totalAmountCopyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the total-amount copy view calls copyAccount, not a method named for
					// the amount.
					FiatTradeFastDetailActivity_.this.copyAccount();
				}
			}
			);
		}
		if (quantityText!= null) {
			quantityText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The view held in quantityText is tv_order_no, so tapping the order number
					// calls copyOrderNo.
					FiatTradeFastDetailActivity_.this.copyOrderNo();
				}
			}
			);
		}
		if (paymentMethodText!= null) {
			paymentMethodText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.copyName();
				}
			}
			);
		}
		if (payeeNameText!= null) {
			payeeNameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.copyPayee();
				}
			}
			);
		}
		if (kycLevelText!= null) {
			kycLevelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// kycLevelText holds tv_bank_address, and its tap calls copyBankName. Likewise
					// creditLevelText below holds tv_bank_no and calls copyQuantity.
					FiatTradeFastDetailActivity_.this.copyBankName();
				}
			}
			);
		}
		if (creditLevelText!= null) {
			creditLevelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.copyQuantity();
				}
			}
			);
		}
		if (primaryActionButton!= null) {
			primaryActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.onPrimaryActionClick();
				}
			}
			);
		}
		if (secondaryActionButton!= null) {
			secondaryActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.onSecondaryActionClick();
				}
			}
			);
		}
		// Called last, after every field and listener is in place, so the parent's init can use
		// all the views bound above.
		init();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getBean(Class<T> beanClass) {
		// The cast is unchecked. A bean stored under a class it is not an instance of only fails
		// with a ClassCastException at the caller.
		return ((T) beans_.get(beanClass));
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Re-reads the extras so orderType and orderNo follow the new intent. A key missing from the new intent
		// leaves the old value in place.
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Subscribe
	@Override
	public void onEventMainThread(final RefreshEvent event) {
		// @Subscribe has no thread mode here, so EventBus delivers on the posting thread. This
		// check moves delivery from a background poster onto the main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onEventMainThread(event);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					FiatTradeFastDetailActivity_.super.onEventMainThread(event);
				}
			}
			, 0);
		}
	}

	public final void readIntentExtras() {
		// getExtras returns null for an intent with no extras, and then both fields keep their
		// current values.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("orderId")) {
				// The int extra under "orderId" goes into orderType. For example, setOrderId(7) on
				// the builder leaves orderType as 7 after onCreate.
				orderType = extras_.getInt("orderId");
			}
			if (extras_.containsKey("coinCode")) {
				// The string extra under "coinCode" goes into orderNo. A key present with a null
				// value sets orderNo to null.
				orderNo = extras_.getString("coinCode");
			}
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so the caller's expected type decides whether a mismatch surfaces
		// later as a ClassCastException.
		return ((T) findViewById(id));
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<FiatTradeFastDetailActivity_.IntentBuilder_>
	{

		/**
		 * Checked by startForResult after fragmentSupport_; nothing in this builder assigns it.
		 */
		public android.app.Fragment fragment_;
		public Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, FiatTradeFastDetailActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity becomes the context, so the fragment should be attached when
			// the builder is made.
			super(fragment.getActivity(), FiatTradeFastDetailActivity_.class);
			fragmentSupport_ = fragment;
		}

		public FiatTradeFastDetailActivity_.IntentBuilder_ setCoinCode(String coinCode) {
			// Stored under "coinCode", the key readIntentExtras copies into orderNo.
			return super.extra("coinCode", coinCode);
		}

		/**
		 * Stored under "orderId", the key readIntentExtras copies into orderType.
		 */
		public FiatTradeFastDetailActivity_.IntentBuilder_ setOrderId(int orderId) {
			return super.extra("orderId", orderId);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Launch targets are tried in order: support fragment, platform fragment, the context
			// as an Activity, and then a plain context. The first two return the result to the
			// fragment's onActivityResult.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						Activity activity = ((Activity) context);
						// ActivityCompat passes the request code and lastOptions to the activity,
						// so its onActivityResult receives the result.
						ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
					} else {
						// A non-Activity context cannot receive a result, so here requestCode is
						// ignored and only lastOptions is passed.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// Returned for every branch with the builder's context, so callers can chain a
			// follow-up step after launching.
			return new PostActivityStarter(context);
		}

	}
}
