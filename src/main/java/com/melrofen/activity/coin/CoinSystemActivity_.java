/*
 * Extends CoinSystemActivity so that its work runs on the right thread, its views are looked up
 * and wired, and the "isRegisterOrRecover" extra is read from the launching intent. onCreate swaps
 * this instance's notifier in while initAnnotations sets prefs, registers this activity as a view
 * listener and reads extras. Only then does it call super.onCreate and put the previous notifier
 * back. The later setContentView fires the notifier, which calls onViewChanged; that assigns the
 * inherited view fields, attaches click handlers and finally calls initViews. Most overridden
 * methods only pass the call to the superclass, either posted to the main thread or run on the
 * background executor.
 */
package com.melrofen.activity.coin;

import com.walletconnect.CoinSystemActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.EosAccountInfo;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinSystemActivity_ extends CoinSystemActivity implements BeanHolder, HasViews, OnViewChangedListener {

	/**
	 * Holds the listeners registered while onCreate has it installed. Every setContentView
	 * overload fires it, so onViewChanged runs after each content change.
	 */
	public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	/**
	 * Bean instances keyed by their class. getBean returns null for a class that was never passed
	 * to putBean.
	 */
	public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

	public static CoinSystemActivity_.IntentBuilder intentBuilder(Context context) {
		return new CoinSystemActivity_.IntentBuilder(context);
	}

	public static CoinSystemActivity_.IntentBuilder intentBuilder(Fragment fragment) {
		return new CoinSystemActivity_.IntentBuilder(fragment);
	}

	/**
	 * Runs the superclass method directly when already on the main looper's thread; any other
	 * thread posts it there with zero delay. So from the main thread the work is done before this
	 * call returns.
	 */
	@Override
	public void onAddressTypeSwitched(final boolean noBalance) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onAddressTypeSwitched(noBalance);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CoinSystemActivity_.super.onAddressTypeSwitched(noBalance);
				}
			}, 0);
		}
	}

	@Override
	public void refreshCoinList() {
		// Unlike onAddressTypeSwitched, this always posts, even from the main thread, so the
		// superclass method runs only after the current main-thread work ends.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.refreshCoinList();
			}
		}
		, 0);
	}

	@Override
	public void loadEosAccounts(final String coinName) {
		// Runs the superclass method on the background executor with zero delay. Any Throwable it
		// throws goes to the default uncaught-exception handler for the current thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.loadEosAccounts(coinName);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Posted to the main thread with zero delay, like every runTask wrapper here; callers on
	 * background threads can use it to report back to the UI.
	 */
	@Override
	public void onQueryResult(final boolean result) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.onQueryResult(result);
			}
		}
		, 0);
	}

	@Override
	public void showNotice(final boolean isOld, final boolean isFirst) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.showNotice(isOld, isFirst);
			}
		}
		, 0);
	}

	/**
	 * Called before super.onCreate, so prefs and isRegisterOrRecover are already set when the
	 * superclass onCreate runs. The listener joins whichever notifier is current, which onCreate
	 * has just made this instance's notifier.
	 */
	public final void initAnnotations(Bundle savedInstanceState) {
		prefs = new AppPreferences_(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	/**
	 * With no extras, or no "isRegisterOrRecover" key, the field keeps its current value. A later
	 * setIntent without the key therefore leaves the earlier flag in place.
	 */
	public final void readIntentExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ == null) {
			return ;
		}
		if (extras_.containsKey("isRegisterOrRecover")) {
			isRegisterOrRecover = extras_.getBoolean("isRegisterOrRecover");
		}
	}

	@Override
	public void loadAtomBalance() {
		// Same background pattern as loadEosAccounts: zero delay, and failures go to the default
		// uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.loadAtomBalance();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void updateNoticeState(final boolean read) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.updateNoticeState(read);
			}
		}
		, 0);
	}

	@Override
	public void hideLoadingState() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.hideLoadingState();
			}
		}
		, 0);
	}

	@Override
	public void loadUserAsync(final String deviceId, final CoinSystemActivity.UserCallback callback) {
		// The callback is passed through unchanged. Whatever thread it runs on is decided by the
		// superclass method, which here runs on a background thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.loadUserAsync(deviceId, callback);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void showNoticeBanner() {
		// Despite its name, the superclass showNoticeBanner runs on the background executor, not
		// the main thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.showNoticeBanner();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void queryCoinExists(final String deviceId) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.queryCoinExists(deviceId);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onCoinChanged(final boolean hidden, final String coinName, final CoinDetail coinSystemEntity) {
		// Same direct-or-post choice as onAddressTypeSwitched, so a main-thread caller sees the
		// change applied at once.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onCoinChanged(hidden, coinName, coinSystemEntity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CoinSystemActivity_.super.onCoinChanged(hidden, coinName, coinSystemEntity);
				}
			}, 0);
		}
	}

	/**
	 * The unchecked cast relies on putBean storing each bean under its own class.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> beanClass) {
		return (T) beanMap.get(beanClass);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onRefresh() {
		// Refresh work is moved off the main thread; any results have to come back through the
		// main-thread wrappers.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.onRefresh();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void loadCoinSystemList() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.loadCoinSystemList();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void onEosAccountsLoaded(final List<EosAccountInfo> accounts, final String deviceId) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.onEosAccountsLoaded(accounts, deviceId);
			}
		}
		, 0);
	}

	@Override
	public void onCoinsLoaded(final boolean hidden, final List<CoinDetail> coinSystemEntities) {
		// Direct-or-post, as in onCoinChanged; loaded lists from the background executor are
		// posted to the main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onCoinsLoaded(hidden, coinSystemEntities);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CoinSystemActivity_.super.onCoinsLoaded(hidden, coinSystemEntities);
				}
			}, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current before, so it can be put back
		// after setup.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		initAnnotations(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier after super.onCreate keeps later registrations from
		// attaching to this activity's notifier.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after super.onCreate; the overridden setContentView fires notifier, which calls
		// onViewChanged to bind fields and call initViews.
		setContentView(R.layout.activity_coin_system);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup yields null when the layout lacks that id. Listeners are attached only to
		// views that were found; each one calls the matching superclass handler.
		toolbar = hasViews.internalFindViewById(R.id.tb);
		refreshLayout = hasViews.internalFindViewById(R.id.refresher);
		melrofenTab = hasViews.internalFindViewById(R.id.ibtn_melrofen);
		bithdTab = hasViews.internalFindViewById(R.id.ibtn_bithd);
		melrofenMultisigTab = hasViews.internalFindViewById(R.id.ibtn_melrofen_multisig);
		bithdMultisigTab = hasViews.internalFindViewById(R.id.ibtn_bithd_multisig);
		FrameLayout _fl_container = hasViews.internalFindViewById(R.id.v_container);
		melrofenMultisigContainer = hasViews.internalFindViewById(R.id.fl_melrofen_multisig);
		bithdMultisigContainer = hasViews.internalFindViewById(R.id.fl_bithd_multisig);
		manageButton = hasViews.internalFindViewById(R.id.tv_manager);
		noticeTitle = hasViews.internalFindViewById(R.id.tv_notice_title);
		noticeMessage = hasViews.internalFindViewById(R.id.tv_notice_content);
		noticeViewButton = hasViews.internalFindViewById(R.id.tv_notice_view);
		noticeActionButton = hasViews.internalFindViewById(R.id.tv_add_coin);
		noticeButtonDivider = hasViews.internalFindViewById(R.id.v_notice_actions_line);
		melrofenTabIndicator = hasViews.internalFindViewById(R.id.v_melrofen_line);
		melrofenMultisigTabIndicator = hasViews.internalFindViewById(R.id.v_melrofen_multisig_line);
		bithdTabIndicator = hasViews.internalFindViewById(R.id.v_bithd_line);
		bithdMultisigTabIndicator = hasViews.internalFindViewById(R.id.v_bithd_multisig_line);
		noticeLayout = hasViews.internalFindViewById(R.id.v_notice);
		noticeContainer = hasViews.internalFindViewById(R.id.v_notice_actions);
		// The close button is kept only as a local for its click handler, not stored in a field.
		View view_noticeClose = hasViews.internalFindViewById(R.id.ibtn_notice_close);
		if (melrofenTab != null) {
			melrofenTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onMelrofenTabClick();
				}
			});
		}
		if (bithdTab != null) {
			bithdTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onBithdTabClick();
				}
			});
		}
		if (manageButton != null) {
			manageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onManageClick();
				}
			});
		}
		if (melrofenMultisigTab != null) {
			melrofenMultisigTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onMelrofenMultisigTabClick();
				}
			});
		}
		if (bithdMultisigTab != null) {
			bithdMultisigTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onBithdMultisigTabClick();
				}
			});
		}
		if (noticeViewButton != null) {
			noticeViewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onNoticeClick();
				}
			});
		}
		if (view_noticeClose != null) {
			view_noticeClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onNoticeDismissClick();
				}
			});
		}
		if (noticeActionButton != null) {
			noticeActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onNoticeActionClick();
				}
			});
		}
		if (noticeLayout != null) {
			noticeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.onNoticeLayoutClick();
				}
			});
		}
		// Called last, after every field is assigned and every listener is set, so initViews can
		// use them.
		initViews();
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beanMap.put(beanClass, bean);
	}

	/**
	 * All three overloads notify after the superclass call. Each call reassigns the view fields
	 * and attaches fresh listeners to the new views.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.notifyViewChanged(this);
	}

	/**
	 * Re-reads extras so a replacement intent can update isRegisterOrRecover; a missing key leaves
	 * the old value.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Override
	public void updateCoinBalance(final String coinName, final String deviceId) {
		// Balance updates go to the main thread with zero delay, whatever thread the caller is on.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.updateCoinBalance(coinName, deviceId);
			}
		}
		, 0);
	}

	@Override
	public void startNoticeUpdate() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.startNoticeUpdate();
			}
		}
		, 0);
	}

	/**
	 * Builds an intent aimed at this activity; static intentBuilder methods create it from a
	 * Context or a support Fragment.
	 */
	public static class IntentBuilder
			extends ActivityIntentBuilder<CoinSystemActivity_.IntentBuilder> {

		public Fragment fragment;
		public android.app.Fragment frameworkFragment;

		public IntentBuilder(Context context) {
			super(context, CoinSystemActivity_.class);
		}

		/**
		 * The context comes from the fragment's activity at construction time. The fragment is
		 * kept so startForResult can deliver the result to it.
		 */
		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), CoinSystemActivity_.class);
			this.fragment = fragment;
		}

		/**
		 * Stores the flag under the same "isRegisterOrRecover" key that readIntentExtras reads.
		 */
		public CoinSystemActivity_.IntentBuilder setRegisterOrRecover(boolean isRegisterOrRecover) {
			return super.extra("isRegisterOrRecover", isRegisterOrRecover);
		}

		/**
		 * Chooses a launcher in this order: support fragment, framework fragment, then an Activity
		 * context. Only the support-fragment path omits lastOptions. A context that is not an
		 * Activity uses plain startActivity, so requestCode is dropped and no result comes back.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (frameworkFragment != null) {
				frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
			// The returned starter wraps the same context, whichever launch path was taken.
			return new PostActivityStarter(context);
		}
	}

}
