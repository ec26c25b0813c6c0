package com.melrofen.activity.fiattrade;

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
import com.walletconnect.g9;
import com.walletconnect.t10;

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

public final class FiatTradeFastDetailActivity_ extends t10
        implements BeanHolder, HasViews, OnViewChangedListener {

	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swap in this instance's notifier so listeners registered during init_ and the parent's
		// onCreate attach here; the previous one is restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before super.onCreate, so the extras in m and n are already set when the parent's
		// onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Set after the notifier is restored; this triggers onViewChanged once the views exist.
		setContentView(com.melrofen.R.layout.activity_fiat_trade_fast_detail);
	}

	public final void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		// Notify only after the layout is attached, otherwise every lookup in onViewChanged would
		// return null.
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

	public static FiatTradeFastDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new FiatTradeFastDetailActivity_.IntentBuilder_(context);
	}

	public static FiatTradeFastDetailActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new FiatTradeFastDetailActivity_.IntentBuilder_(fragment);
	}

	@Override
	public void A3() {
		// The parent's A3 must run on the main thread. From another thread it is posted with zero
		// delay, so it runs later and the caller returns first.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.A3();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					FiatTradeFastDetailActivity_.super.A3();
				}
			}
			, 0);
		}
	}

	@Override
	public void k() {
		// The parent's k runs off the main thread, so it must not touch views directly.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					FiatTradeFastDetailActivity_.super.k();
				} catch (Throwable e) {
					// Failures are passed to the default uncaught-exception handler instead of
					// being lost in the executor thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void J3(final MultisigOrder order) {
		// Same main-thread rule as A3: when called off the main thread, J3(order) runs later, with
		// the order captured as final.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.J3(order);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					FiatTradeFastDetailActivity_.super.J3(order);
				}
			}
			, 0);
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A field stays null if the layout has no view with that id. The click wiring below checks
		// for this before attaching listeners.
		p = ((Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
		q = ((SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher));
		r = ((ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.sv));
		s = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status));
		t = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_status_des));
		u = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_see));
		v = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_title));
		w = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount));
		x = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount_title));
		y = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_amount));
		z = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_unit_price));
		A = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_escrow_fee));
		B = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_miner_fee));
		C = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_chat));
		D = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_no));
		E = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_order_create_at));
		F = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_title));
		G = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way));
		H = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name_title));
		I = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_name));
		J = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc_title));
		K = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_kyc));
		hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address_title);
		L = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_address));
		M = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bank_no));
		N = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_tips));
		O = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_way_title));
		P = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_way));
		Q = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_way_name));
		R = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_count));
		S = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_complete_rate));
		T = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_register_at));
		U = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_way));
		V = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_payment_way));
		W = ((ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_name));
		X = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way));
		Y = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_address));
		Z = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_bank_no));
		a0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_way_name));
		b0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_miner_fee));
		c0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_btn));
		d0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_complete_count));
		e0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_complete_rate));
		f0 = ((LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_register_at));
		g0 = hasViews.internalFindViewById(com.melrofen.R.id.v_bottom);
		h0 = hasViews.internalFindViewById(com.melrofen.R.id.v_pay_tips);
		i0 = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_left));
		j0 = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_right));
		k0 = ((TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_tips));
		l0 = ((ProgressView) hasViews.internalFindViewById(com.melrofen.R.id.pb));
		View backView = hasViews.internalFindViewById(com.melrofen.R.id.iv_back);
		View totalAmountCopyView = hasViews.internalFindViewById(com.melrofen.R.id.tv_total_amount_copy);
		if (backView!= null) {
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.E3();
				}
			}
			);
		}
		if (u!= null) {
			u.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.R3();
				}
			}
			);
		}
		if (C!= null) {
			C.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.Q3();
				}
			}
			);
		}
		if (totalAmountCopyView!= null) {
			totalAmountCopyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.X3();
				}
			}
			);
		}
		if (D!= null) {
			D.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.U3();
				}
			}
			);
		}
		if (I!= null) {
			I.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.T3();
				}
			}
			);
		}
		if (Q!= null) {
			Q.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.V3();
				}
			}
			);
		}
		if (L!= null) {
			L.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.O3();
				}
			}
			);
		}
		if (M!= null) {
			M.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.P3();
				}
			}
			);
		}
		if (i0!= null) {
			i0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.S3();
				}
			}
			);
		}
		if (j0!= null) {
			j0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FiatTradeFastDetailActivity_.this.W3();
				}
			}
			);
		}
		// Called last, after every field is bound and every listener is attached.
		D3();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getBean(Class<T> beanClass) {
		// Unchecked cast; returns null when no bean is stored for beanClass.
		return ((T) beans_.get(beanClass));
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		// A second bean for the same class replaces the first.
		beans_.put(beanClass, bean);
	}

	@Override
	public void setIntent(Intent newIntent) {
		// Re-reads the extras so m and n follow the new intent. A key missing from the new intent
		// leaves the old value in place.
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Subscribe
	@Override
	public void onEventMainThread(final RefreshEvent event) {
		// Ensures the parent's handler runs on the main thread even if the event is delivered on
		// another thread.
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
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// The keys must match those written by setOrderId and setCoinCode. An absent key keeps
			// the field's current value.
			if (extras_.containsKey("orderId")) {
				m = extras_.getInt("orderId");
			}
			if (extras_.containsKey("coinCode")) {
				n = extras_.getString("coinCode");
			}
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return ((T) findViewById(id));
	}

	/**
	 * Builds the intent for this screen; the extras it sets are read back by readIntentExtras.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<FiatTradeFastDetailActivity_.IntentBuilder_>
	{

		public android.app.Fragment fragment_;
		public Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, FiatTradeFastDetailActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment must already be attached, because getActivity() supplies the context.
			super(fragment.getActivity(), FiatTradeFastDetailActivity_.class);
			fragmentSupport_ = fragment;
		}

		public FiatTradeFastDetailActivity_.IntentBuilder_ setCoinCode(String coinCode) {
			return ((FiatTradeFastDetailActivity_.IntentBuilder_) super.extra("coinCode", coinCode));
		}

		public FiatTradeFastDetailActivity_.IntentBuilder_ setOrderId(int orderId) {
			return ((FiatTradeFastDetailActivity_.IntentBuilder_) super.extra("orderId", orderId));
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Order of preference: support fragment, then platform fragment, then the context
			// itself. The support-fragment path does not pass lastOptions.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						Activity activity = ((Activity) context);
						g9.t(activity, intent, requestCode, lastOptions);
					} else {
						// A context that is not an Activity cannot receive a result, so
						// requestCode is dropped and the screen is started without one.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

	}
}
