/*
 * Wires the Android plumbing for an order-detail screen on top of the parent activity: it reads an
 * order id, coin code and new-creation flag from the launching intent, binds layout views to
 * inherited fields, and routes clicks to inherited handlers. onCreate reads the extras before the
 * parent's onCreate runs, then sets the content view, which fires onViewChanged; that method looks
 * up views, attaches listeners and ends by calling afterViews. Some UI methods are moved onto the
 * main thread when called from another thread, and the two async loading methods run on a
 * background executor. The nested IntentBuilder writes the same extra keys that readIntentExtras
 * reads.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.model.InstantOrder;
import com.walletconnect.EosCreateAccountInstantTradeDetailActivity;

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

/**
 * Overrides parent methods only to add threading, intent parsing and view binding; the screen's
 * behaviour itself lives in the parent's methods called from here.
 */
public final class EosCreateAccountInstantTradeDetailActivity_ extends EosCreateAccountInstantTradeDetailActivity
		implements BeanHolder, HasViews, OnViewChangedListener {

	/**
	 * Holds the listeners registered during init_; each setContentView overload notifies it so
	 * that onViewChanged runs after any layout change.
	 */
	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	/**
	 * Must run while onViewChangedNotifier_ is the current notifier, as onCreate arranges, so that
	 * this activity is registered with that notifier rather than with whichever notifier was
	 * current before.
	 */
	public final void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	/**
	 * Each key is copied only if present, so a missing key leaves the field at its prior value
	 * (the field default on first launch). The keys must match those written by IntentBuilder.
	 */
	public final void readIntentExtras() {
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("instantOrderId")) {
			    instantOrderId = extras_.getInt("instantOrderId");
			}
			if (extras_.containsKey("coinCode")) {
			    coinCode = extras_.getString("coinCode");
			}
			if (extras_.containsKey("isNewCreate")) {
			    isNewCreate = extras_.getBoolean("isNewCreate");
			}
		}
	}

	/**
	 * Keyed by class, so each class holds at most one bean; getBean returns null for a class never
	 * stored, and putBean replaces any earlier bean for that class.
	 */
	public final Map<Class<?>, Object> beans = new HashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> clazz) {
		return (T) beans.get(clazz);
	}

	@Override
	public <T> void putBean(Class<T> clazz, T bean) {
		beans.put(clazz, bean);
	}

	@Override
	public void hideLoadingAsync() {
		// Runs the parent implementation on a background thread; any Throwable it throws goes to
		// the thread's default uncaught-exception handler instead of being lost inside the
		// executor.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			public void execute() {
				try {
					EosCreateAccountInstantTradeDetailActivity_.super.hideLoadingAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void hideLoading() {
		// On the main thread the parent runs at once; from any other thread it is posted to the
		// main thread with no delay, so the call returns before the view work is done.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.hideLoading();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					EosCreateAccountInstantTradeDetailActivity_.super.hideLoading();
				}
			}, 0L);
		}
	}

	@Override
	public void showLoadingAsync() {
		// Same background hand-off as hideLoadingAsync, for the parent's showLoadingAsync.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			public void execute() {
				try {
					EosCreateAccountInstantTradeDetailActivity_.super.showLoadingAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void refreshOrder(final InstantOrder order) {
		// The order is final so the posted Runnable can capture it; off the main thread the
		// refresh runs later, after this method has returned.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.refreshOrder(order);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					EosCreateAccountInstantTradeDetailActivity_.super.refreshOrder(order);
				}
			}, 0L);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this activity's notifier current while init_ registers the listener, then puts the
		// previous notifier back so that other code is not affected by the swap.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// Extras are read before super.onCreate, so the parent's onCreate already sees
		// instantOrderId, coinCode and isNewCreate.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the notifier is restored; the overridden setContentView then notifies
		// onViewChangedNotifier_, which triggers onViewChanged and so afterViews.
		setContentView(com.melrofen.R.layout.activity_eos_create_account_instant_trade_detail);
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

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads extras so the fields follow the new intent; keys missing from the new intent
		// keep the values from the earlier one.
		readIntentExtras();
	}

	@Override
	public void setLoading(final boolean loading) {
		// Same main-thread check as hideLoading; the flag is final so the posted Runnable can use
		// it.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setLoading(loading);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					EosCreateAccountInstantTradeDetailActivity_.super.setLoading(loading);
				}
			}, 0L);
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
		// at the caller, not here.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup yields null when the id is not in the current layout, and the field is set
		// to that null.
		toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
		tvStatus = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status);
		tvStatusDes = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des);
		tvTotalPrice = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_price);
		tvAccountName = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_account_name);
		tvPaymentWay = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way);
		tvOrderNo = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no);
		tvDealer = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_dealer);
		tvBankCardNo = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_card_no);
		tvBankCard = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_card);
		tvBranch = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_branch);
		tvSubBranch = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_sub_branch);
		tvAlipay = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_alipay);
		tvCountdown = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_countdown);
		tvPay = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay);
		tvPayed = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payed);
		tvPayDes = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_des);
		rlBankCardInfo = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_bank_card_info);
		rlAlipayInfo = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_alipay_info);
		RelativeLayout rlBankCardNoContent = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_bank_card_no_content);
		rlBankCardContent = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_bank_card_content);
		rlBranchContent = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_branch_content);
		rlSubBranchContent = (RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_sub_branch_content);
		ivPaymentWay = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way);
		refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);
		// These rows are looked up only to attach click listeners and are not kept in fields.
		View view_rl_total_price = hasViews.internalFindViewById(com.melrofen.R.id.rl_total_price);
		View view_rl_order_no = hasViews.internalFindViewById(com.melrofen.R.id.rl_order_no);
		View view_rl_dealer = hasViews.internalFindViewById(com.melrofen.R.id.rl_dealer);
		View view_rl_bank_card_no = hasViews.internalFindViewById(com.melrofen.R.id.rl_bank_card_no);
		View view_rl_bank_card = hasViews.internalFindViewById(com.melrofen.R.id.rl_bank_card);
		View view_rl_branch = hasViews.internalFindViewById(com.melrofen.R.id.rl_branch);
		View view_rl_sub_branch = hasViews.internalFindViewById(com.melrofen.R.id.rl_sub_branch);
		View view_rl_alipay = hasViews.internalFindViewById(com.melrofen.R.id.rl_alipay);
		// Every listener is attached only when its view exists, so a layout without that id simply
		// has no handler for it.
		if (tvPay != null) {
			tvPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onPayClick();
				}
			});
		}
		if (tvPayed != null) {
			tvPayed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onPayedClick();
				}
			});
		}
		if (view_rl_total_price != null) {
			view_rl_total_price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onTotalPriceClick();
				}
			});
		}
		if (view_rl_order_no != null) {
			view_rl_order_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onOrderNoClick();
				}
			});
		}
		if (view_rl_dealer != null) {
			view_rl_dealer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onDealerClick();
				}
			});
		}
		if (view_rl_bank_card_no != null) {
			view_rl_bank_card_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onBankCardNoClick();
				}
			});
		}
		if (view_rl_bank_card != null) {
			view_rl_bank_card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onBankCardClick();
				}
			});
		}
		if (view_rl_branch != null) {
			view_rl_branch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onBranchClick();
				}
			});
		}
		if (view_rl_sub_branch != null) {
			view_rl_sub_branch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onSubBranchClick();
				}
			});
		}
		if (view_rl_alipay != null) {
			view_rl_alipay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EosCreateAccountInstantTradeDetailActivity_.this.onAlipayClick();
				}
			});
		}
		// Called last, after all fields and listeners are set, so afterViews can use any view
		// bound above.
		afterViews();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

		/**
		 * When set, startForResult starts the activity from this support fragment so the result
		 * returns to it.
		 */
		public androidx.fragment.app.Fragment supportFragment_;

		/**
		 * When set and no support fragment is set, the platform fragment starts the activity and
		 * receives the result.
		 */
		public android.app.Fragment platformFragment_;

		public IntentBuilder(Context context) {
			super(context, EosCreateAccountInstantTradeDetailActivity_.class);
		}

		/**
		 * Each with-method stores one extra under the key that readIntentExtras reads and returns
		 * this builder for chaining.
		 */
		public IntentBuilder withCoinCode(String coinCode) {
			return super.extra("coinCode", coinCode);
		}

		public IntentBuilder withInstantOrderId(int instantOrderId) {
			return super.extra("instantOrderId", instantOrderId);
		}

		public IntentBuilder withIsNewCreate(boolean isNewCreate) {
			return super.extra("isNewCreate", isNewCreate);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Chooses the starter in order: support fragment, then platform fragment, then an
			// Activity context, and otherwise a plain startActivity that passes no request code,
			// so no result can come back.
			if (supportFragment_ != null) {
				supportFragment_.startActivityForResult(intent, requestCode);
			} else {
				if (platformFragment_ != null) {
					platformFragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// Returned so the caller can chain follow-up actions on the same context after the
			// launch.
			return new PostActivityStarter(context);
		}

	}

}
