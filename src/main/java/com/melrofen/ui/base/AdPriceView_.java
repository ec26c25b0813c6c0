/*
 * Extends AdPriceView: it fills itself from layout_ad_price_view, binds the child views into the
 * parent's fields, wires their clicks, and moves selected parent methods onto the right thread.
 * The constructor registers this view as the listener of its own notifier. onFinishInflate later
 * inflates the layout and fires that notifier, which runs onViewChanged to do the binding.
 * getMarketPrice and loadFiatTickers run the parent logic on a BackgroundExecutor worker and
 * return at once. refreshPriceType, updateFloatingPrice, updateFixedHint, toggleReference,
 * clearPriceHint and updateReferencePrice always run the parent logic on the main thread, either
 * directly or by posting it there.
 */
package com.melrofen.ui.base;

import com.walletconnect.AdPriceView;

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

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdPriceView_ extends AdPriceView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that a repeated call does not inflate the layout a
     * second time.
     */
    public boolean inflated;
    /**
     * This notifier only ever has this view registered on it, so notifyViewChanged in
     * onFinishInflate reaches onViewChanged and nothing else.
     */
    public final OnViewChangedNotifier notifier;

    public AdPriceView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        // Must run in the constructor, before inflation; otherwise the listener would not be
        // registered when onFinishInflate notifies.
        initInputMethodManager();
    }

    public final void initInputMethodManager() {
        // replaceNotifier installs this view's notifier as the current one and returns the one it
        // displaced, so the registration below lands on this view's notifier.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the key of the input method service, so the cast to InputMethodManager
        // holds.
        this.inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        // Puts back the displaced notifier so that views built after this one register with their
        // own notifier.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public void getMarketPrice() {
        // The task has zero delay. The superclass work runs off the main thread, so the caller
        // never waits for the price fetch.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    AdPriceView_.super.getMarketPrice();
                } catch (Throwable e) {
                    // The executor would otherwise swallow the throwable. Passing it to the
                    // default uncaught exception handler makes the failure surface as it would on
                    // any thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshPriceType() {
        // On the main thread the parent runs synchronously. From any other thread it is posted
        // with zero delay, so the call returns before the parent method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshPriceType();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.refreshPriceType();
                }
            }, 0L);
        }
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void updateFloatingPrice() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateFloatingPrice();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.updateFloatingPrice();
                }
            }, 0L);
        }
    }

    @Override
    public void updateFixedHint() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateFixedHint();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.updateFixedHint();
                }
            }, 0L);
        }
    }

    @Override
    public void toggleReference() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.toggleReference();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.toggleReference();
                }
            }, 0L);
        }
    }

    @Override
    public void clearPriceHint() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearPriceHint();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.clearPriceHint();
                }
            }, 0L);
        }
    }

    @Override
    public void onFinishInflate() {
        // inflate attaches the layout's children to this view. notifyViewChanged then binds them
        // at once, so all fields are set before the parent's onFinishInflate runs below.
        if (!this.inflated) {
            this.inflated = true;
            FrameLayout.inflate(getContext(), R.layout.layout_ad_price_view, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups returns null when the layout lacks the ID, which is why every
        // listener below is attached only after a null check.
        this.symbolText = (TextView) hasViews.internalFindViewById(R.id.tv_symbol);
        this.marketNameText = (TextView) hasViews.internalFindViewById(R.id.tv_price_reference);
        this.referenceToggle = (TextView) hasViews.internalFindViewById(R.id.tv_exchange_rate);
        this.referencePriceText = (TextView) hasViews.internalFindViewById(R.id.tv_other_best_price);
        this.fixedPriceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_fixed_price);
        this.floatingPriceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_floating_price);
        this.rootFrame = (FrameLayout) hasViews.internalFindViewById(R.id.fl_price_reference);
        this.floatingInput = (EditText) hasViews.internalFindViewById(R.id.et_margin);
        this.fixedInput = (EditText) hasViews.internalFindViewById(R.id.et_fixed_price);
        this.floatingButton = (Button) hasViews.internalFindViewById(R.id.btn_floating);
        this.fixedButton = (Button) hasViews.internalFindViewById(R.id.btn_fixed);
        this.fixedHintView = (IconTextView) hasViews.internalFindViewById(R.id.itv_price);
        this.symbolIcon = (IconTextView) hasViews.internalFindViewById(R.id.itv_currency);
        this.cnyHintLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_other_best_price);
        // These two containers are never stored in fields. They are looked up only so their clicks
        // can be routed.
        View paymentLayout = hasViews.internalFindViewById(R.id.fl_payment);
        View symbolLayout = hasViews.internalFindViewById(R.id.fl_symbol);
        if (paymentLayout != null) {
            // fl_payment, fl_price_reference and fl_symbol all share onPriceOptionClick, which receives the clicked
            // view to tell them apart.
            paymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.onPriceOptionClick(view);
                }
            });
        }
        FrameLayout frameLayout = this.rootFrame;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.onPriceOptionClick(view);
                }
            });
        }
        if (symbolLayout != null) {
            symbolLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.onPriceOptionClick(view);
                }
            });
        }
        // Unlike the option containers, the two mode buttons call handlers that take no view
        // argument.
        Button button = this.floatingButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.onFloatingClick();
                }
            });
        }
        Button button2 = this.fixedButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.onFixedClick();
                }
            });
        }
        // referenceToggle is the tv_exchange_rate view. Its click reaches onToggleReferenceClick,
        // and the parent's toggleReference is itself forced onto the main thread above.
        TextView textView = this.referenceToggle;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPriceView_.this.onToggleReferenceClick();
                }
            });
        }
    }

    @Override
    public void loadFiatTickers(boolean isBuy) {
        // Like getMarketPrice: isBuy is captured for the background task and errors go to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override // org.androidannotations.api.BackgroundExecutor.Task
            public void execute() {
                try {
                    AdPriceView_.super.loadFiatTickers(isBuy);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateReferencePrice(List<FiatTradeFastTicker> list, boolean isBuy) {
        // If the posted path is taken, list is captured by reference, not copied. Changes the
        // caller makes before the task runs will be visible to the parent method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateReferencePrice(list, isBuy);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdPriceView_.super.updateReferencePrice(list, isBuy);
                }
            }, 0L);
        }
    }
}
