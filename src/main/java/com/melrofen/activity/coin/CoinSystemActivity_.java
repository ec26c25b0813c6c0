package com.melrofen.activity.coin;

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
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.yx;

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

public final class CoinSystemActivity_ extends yx implements BeanHolder, HasViews, OnViewChangedListener {

	public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

	public static CoinSystemActivity_.IntentBuilder intentBuilder(Context context) {
		return new CoinSystemActivity_.IntentBuilder(context);
	}

	public static CoinSystemActivity_.IntentBuilder intentBuilder(Fragment fragment) {
		return new CoinSystemActivity_.IntentBuilder(fragment);
	}

	@Override
	public void D3(final boolean noBalance) {
		// Already on the main thread, so the call runs at once and has finished on return; from
		// any other thread it is posted and runs later.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.D3(noBalance);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CoinSystemActivity_.super.D3(noBalance);
				}
			}, 0);
		}
	}

	@Override
	public void H3() {
		// Always posted, even from the main thread, so the work runs after the current callback
		// returns rather than inline.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.H3();
			}
		}
		, 0);
	}

	@Override
	public void I3(final String coinName) {
		// Runs off the calling thread, so the caller returns before the work is done.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.I3(coinName);
				} catch (Throwable e) {
					// A failure is passed to the default uncaught handler, so it acts like an
					// uncaught exception instead of being dropped by the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void J3(final boolean result) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.J3(result);
			}
		}
		, 0);
	}

	@Override
	public void N3(final boolean isOld, final boolean isFirst) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.N3(isOld, isFirst);
			}
		}
		, 0);
	}

	public final void initAnnotations(Bundle savedInstanceState) {
		H = new fg1(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
	}

	public final void readIntentExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ == null) {
			return ;
		}
		if (extras_.containsKey("isRegisterOrRecover")) {
			I = extras_.getBoolean("isRegisterOrRecover");
		}
	}

	@Override
	public void Y3() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.Y3();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void Z3(final boolean read) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.Z3(read);
			}
		}
		, 0);
	}

	@Override
	public void a() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.a();
			}
		}
		, 0);
	}

	@Override
	public void c4(final String deviceId, final yx.x callback) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.c4(deviceId, callback);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void d4() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.d4();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void f4(final String deviceId) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.f4(deviceId);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void g4(final boolean hidden, final String coinName, final CoinDetail coinSystemEntity) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.g4(hidden, coinName, coinSystemEntity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CoinSystemActivity_.super.g4(hidden, coinName, coinSystemEntity);
				}
			}, 0);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> beanClass) {
		// Returns null for a class that was never put.
		return (T) beanMap.get(beanClass);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void k() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.k();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void m4() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					CoinSystemActivity_.super.m4();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void n4(final List<EosAccountInfo> accounts, final String deviceId) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.n4(accounts, deviceId);
			}
		}
		, 0);
	}

	@Override
	public void o4(final boolean hidden, final List<CoinDetail> coinSystemEntities) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.o4(hidden, coinSystemEntities);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CoinSystemActivity_.super.o4(hidden, coinSystemEntities);
				}
			}, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped for this instance's own while the fields are set up, so
		// the listener registered in initAnnotations attaches to this activity; the previous one
		// is restored before the layout is set.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		// Runs before super.onCreate, so the extras are already read when the base class starts.
		initAnnotations(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the notifier is restored; setContentView below fires onViewChanged, which
		// binds the views and click handlers.
		setContentView(R.layout.activity_coin_system);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		m = hasViews.internalFindViewById(R.id.tb);
		n = hasViews.internalFindViewById(R.id.refresher);
		p = hasViews.internalFindViewById(R.id.ibtn_melrofen);
		q = hasViews.internalFindViewById(R.id.ibtn_bithd);
		r = hasViews.internalFindViewById(R.id.ibtn_melrofen_multisig);
		s = hasViews.internalFindViewById(R.id.ibtn_bithd_multisig);
		FrameLayout _fl_container = hasViews.internalFindViewById(R.id.v_container);
		t = hasViews.internalFindViewById(R.id.fl_melrofen_multisig);
		u = hasViews.internalFindViewById(R.id.fl_bithd_multisig);
		v = hasViews.internalFindViewById(R.id.tv_manager);
		w = hasViews.internalFindViewById(R.id.tv_notice_title);
		x = hasViews.internalFindViewById(R.id.tv_notice_content);
		y = hasViews.internalFindViewById(R.id.tv_notice_view);
		z = hasViews.internalFindViewById(R.id.tv_add_coin);
		A = hasViews.internalFindViewById(R.id.v_notice_actions_line);
		B = hasViews.internalFindViewById(R.id.v_melrofen_line);
		C = hasViews.internalFindViewById(R.id.v_melrofen_multisig_line);
		D = hasViews.internalFindViewById(R.id.v_bithd_line);
		E = hasViews.internalFindViewById(R.id.v_bithd_multisig_line);
		F = hasViews.internalFindViewById(R.id.v_notice);
		G = hasViews.internalFindViewById(R.id.v_notice_actions);
		View view_noticeClose = hasViews.internalFindViewById(R.id.ibtn_notice_close);
		if (p != null) {
			p.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.Q3();
				}
			});
		}
		if (q != null) {
			q.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.O3();
				}
			});
		}
		if (v != null) {
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.s4();
				}
			});
		}
		if (r != null) {
			r.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.R3();
				}
			});
		}
		if (s != null) {
			s.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.P3();
				}
			});
		}
		if (F != null) {
			F.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.x4();
				}
			});
		}
		if (view_noticeClose != null) {
			view_noticeClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.S3();
				}
			});
		}
		if (z != null) {
			z.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.r4();
				}
			});
		}
		if (y != null) {
			y.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CoinSystemActivity_.this.t4();
				}
			});
		}
		// Runs only after every view field above is assigned.
		V3();
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		// A second put for the same class replaces the earlier bean.
		beanMap.put(beanClass, bean);
	}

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

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Override
	public void u4(final String coinName, final String deviceId) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.u4(coinName, deviceId);
			}
		}
		, 0);
	}

	@Override
	public void w4() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CoinSystemActivity_.super.w4();
			}
		}
		, 0);
	}

	/**
	 * Builds the intent that opens this activity and carries its one extra.
	 */
	public static class IntentBuilder
			extends ActivityIntentBuilder<CoinSystemActivity_.IntentBuilder> {

		public Fragment fragment;
		public android.app.Fragment frameworkFragment;

		public IntentBuilder(Context context) {
			super(context, CoinSystemActivity_.class);
		}

		/**
		 * Uses the fragment's host activity as the context, and keeps the fragment so results are
		 * sent back to it.
		 */
		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), CoinSystemActivity_.class);
			this.fragment = fragment;
		}

		/**
		 * Written under the same key that readIntentExtras looks for.
		 */
		public CoinSystemActivity_.IntentBuilder setRegisterOrRecover(boolean isRegisterOrRecover) {
			return super.extra("isRegisterOrRecover", isRegisterOrRecover);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragment != null) {
				// lastOptions are not passed on this path.
				fragment.startActivityForResult(intent, requestCode);
			} else if (frameworkFragment != null) {
				frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				g9.t(((Activity) context), intent, requestCode, lastOptions);
			} else {
				// A context that is not an Activity cannot receive a result, so the request code
				// is dropped here.
				context.startActivity(intent, lastOptions);
			}
			return new PostActivityStarter(context);
		}
	}

}
