package com.melrofen.ui.base;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.fiattrade.FiatTradeFastTicker;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.bk1;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout's children into inherited fields and marshals calls onto the right thread.
 * Background methods hand their exceptions to the default uncaught exception handler. UI methods
 * run inline on the main thread and are posted otherwise.
 */
public final class AdPriceView_ extends bk1 implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier notifier;

    public AdPriceView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        initInputMethodManager();
    }

    /**
     * replaceNotifier makes this view's notifier current and returns the previous one. That one
     * must be restored so other views under construction keep their own notifier. Registering in
     * between ties onViewChanged to this.notifier only.
     */
    public final void initInputMethodManager() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.h = (InputMethodManager) getContext().getSystemService("input_method");
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public void getMarketPrice() {
        // Empty id and serial with zero delay means the task starts at once, cannot be cancelled
        // by id, and is not queued behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    AdPriceView_.super.getMarketPrice();
                } catch (Throwable th) {
                    // Failures are not swallowed here; they reach the default uncaught exception
                    // handler as if thrown on this thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void h() {
        // On the main thread the parent runs synchronously. Otherwise it is posted, and this call
        // returns before the parent method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.h();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.h();
                }
            }, 0L);
        }
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void j() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.j();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.j();
                }
            }, 0L);
        }
    }

    @Override
    public void l() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.l();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.l();
                }
            }, 0L);
        }
    }

    @Override
    public void m() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.m();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.m();
                }
            }, 0L);
        }
    }

    @Override
    public void o() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.o();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.o();
                }
            }, 0L);
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag makes a repeated onFinishInflate inflate nothing. The notifier must fire after
        // inflating, or the lookups in onViewChanged would find no children.
        if (!this.inflated) {
            this.inflated = true;
            FrameLayout.inflate(getContext(), R.layout.layout_ad_price_view, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, so a listener is attached only
        // when its view exists.
        this.a = (TextView) hasViews.internalFindViewById(R.id.tv_symbol);
        this.b = (TextView) hasViews.internalFindViewById(R.id.tv_price_reference);
        this.c = (TextView) hasViews.internalFindViewById(R.id.tv_exchange_rate);
        this.d = (TextView) hasViews.internalFindViewById(R.id.tv_other_best_price);
        this.e = (LinearLayout) hasViews.internalFindViewById(R.id.ll_fixed_price);
        this.f = (LinearLayout) hasViews.internalFindViewById(R.id.ll_floating_price);
        this.g = (FrameLayout) hasViews.internalFindViewById(R.id.fl_price_reference);
        this.j = (EditText) hasViews.internalFindViewById(R.id.et_margin);
        this.k = (EditText) hasViews.internalFindViewById(R.id.et_fixed_price);
        this.l = (Button) hasViews.internalFindViewById(R.id.btn_floating);
        this.m = (Button) hasViews.internalFindViewById(R.id.btn_fixed);
        this.n = (IconTextView) hasViews.internalFindViewById(R.id.itv_price);
        this.p = (IconTextView) hasViews.internalFindViewById(R.id.itv_currency);
        this.q = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_other_best_price);
        // fl_payment and fl_symbol are only given click handlers, not kept in fields.
        View internalFindViewById = hasViews.internalFindViewById(R.id.fl_payment);
        View internalFindViewById2 = hasViews.internalFindViewById(R.id.fl_symbol);
        if (internalFindViewById != null) {
            // fl_payment, fl_price_reference and fl_symbol all share p, which receives the clicked
            // view to tell them apart.
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.p(view);
                }
            });
        }
        FrameLayout frameLayout = this.g;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.p(view);
                }
            });
        }
        if (internalFindViewById2 != null) {
            internalFindViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.p(view);
                }
            });
        }
        Button button = this.l;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.g();
                }
            });
        }
        Button button2 = this.m;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.f();
                }
            });
        }
        TextView textView = this.c;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.y();
                }
            });
        }
    }

    @Override
    public void q(boolean z) {
        // Like getMarketPrice: z is captured for the background task and errors go to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    AdPriceView_.super.q(z);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void u(List<FiatTradeFastTicker> list, boolean z) {
        // list is captured by reference, so changes made to it after this call are visible when a
        // posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.u(list, z);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.u(list, z);
                }
            }, 0L);
        }
    }
}
