package com.melrofen.activity.exchange;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.model.exchange.ExchangeTicker;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.google.protobuf.ByteString;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.d10;
import com.walletconnect.fg1;
import com.walletconnect.g9;

import java.math.BigDecimal;
import java.math.BigInteger;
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

// Binds views, intent extras and thread dispatch for the exchange screen.
public final class ExchangeCoinActivity_ extends d10
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the view-change listeners registered while onCreate has it installed as the current
     * notifier. Each setContentView fires it, so the view fields are rebound every time a layout
     * is set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key. putBean with the same class replaces the earlier bean, and
     * getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    /**
     * Runs the inherited E4 on the background executor with no delay and returns at once, so a
     * UI-thread caller never blocks on it. The caller may get control back before E4 has started.
     */
    @Override
    public void E4(final long orderId, final String coinCode, final boolean isBuy, final long amount, final Long tickerId, final String payType, final String signedTx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // Any throwable, errors included, goes to the default uncaught-exception handler
                // instead of being dropped. A failure here therefore surfaces the same way as on
                // any other thread.
                try {
                    ExchangeCoinActivity_.super.E4(orderId, coinCode, isBuy, amount, tickerId, payType, signedTx);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * UI-thread dispatch. On the main thread the inherited C4 runs inline before this returns.
     * From any other thread it is posted and runs later, so a background caller cannot rely on its
     * effects right after the call.
     */
    @Override
    public void C4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.C4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.C4();
                }
            }, 0L);
        }
    }

    /**
     * Same rule as C4: runs inline on the main thread and is posted from anywhere else.
     */
    @Override
    public void E6() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.E6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.E6();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch as for E4. The four arguments are captured by the task and read only
     * when it runs.
     */
    @Override
    public void W5(final long fromId, final long toId, final String orderId, final BigInteger amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.W5(fromId, toId, orderId, amount);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * P1 touches the UI, so a background caller is moved onto the main thread. Calls made on the
     * main thread run inline.
     */
    @Override
    public void P1(final RetrofitError e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.P1(e);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.P1(e);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread rule as P1: runs inline on the main thread and is posted otherwise.
     */
    @Override
    public void p6(final RetrofitError e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.p6(e);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.p6(e);
                }
            }, 0L);
        }
    }

    /**
     * Hands the balance to the inherited n6 on the main thread. A call from a background task is
     * deferred until the UI thread takes it.
     */
    @Override
    public void n6(final CoinAssetsBalance balance) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.n6(balance);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.n6(balance);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void P4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.P4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.P4();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. historyInit reaches the inherited Y5 unchanged.
     */
    @Override
    public void Y5(final boolean historyInit) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.Y5(historyInit);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch for the ticker. From a background thread the ticker object is captured,
     * not copied, and read later.
     */
    @Override
    public void k6(final ExchangeTicker ticker) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.k6(ticker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.k6(ticker);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void T4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.T4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.T4();
                }
            }, 0L);
        }
    }

    /**
     * All nine arguments are captured, not copied. On the posted path they are read only when the
     * runnable runs, so the caller should leave mutable ones alone until then.
     */
    @Override
    public void V4(final Protocol$Transaction signedTx, final GrpcAPI$AccountNetMessage userNet, final String sendAddress, final String receiveAddress, final BigInteger amount, final ByteString memo, final boolean needOrder, final BigInteger gasPrice, final long exchangeOrders) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.V4(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, gasPrice, exchangeOrders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.V4(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, gasPrice, exchangeOrders);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. coinCode is passed through as given, null included.
     */
    @Override
    public void b6(final String coinCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.b6(coinCode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void c6(final boolean isWallet) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.c6(isWallet);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.c6(isWallet);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for Z4 with the order id and amount.
     */
    @Override
    public void Z4(final long orderId, final BigInteger amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.Z4(orderId, amount);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void Y4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.Y4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.Y4();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch with no arguments. Each call queues its own task, so repeated calls run
     * U5 repeatedly.
     */
    @Override
    public void U5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.U5();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch. txSigningInfo is captured and read when b5 actually runs.
     */
    @Override
    public void b5(final BigInteger amount, final String sendAddress, final long exchangeOrders, final TxService.TxSigningInfo txSigningInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.b5(amount, sendAddress, exchangeOrders, txSigningInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.b5(amount, sendAddress, exchangeOrders, txSigningInfo);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void A6(final BigInteger value, final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.A6(value, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.A6(value, text);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. Each call queues a separate run of V5.
     */
    @Override
    public void V5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.V5();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void Z5() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.Z5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.Z5();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for W4. expiry is passed through as given.
     */
    @Override
    public void W4(final BigInteger amount, final String orderId, final long expiry) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.W4(amount, orderId, expiry);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void c5() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.c5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.c5();
                }
            }, 0L);
        }
    }

    /**
     * Same capture rule as V4: the arguments are read when the posted runnable runs, not when U4
     * is called.
     */
    @Override
    public void U4(final Protocol$Transaction signedTx, final GrpcAPI$AccountNetMessage userNet, final String sendAddress, final String receiveAddress, final BigInteger amount, final ByteString memo, final boolean needOrder, final long exchangeOrders) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.U4(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, exchangeOrders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.U4(signedTx, userNet, sendAddress, receiveAddress, amount, memo, needOrder, exchangeOrders);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for S5.
     */
    @Override
    public void S5(final BigInteger amount, final boolean isBuy, final String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.S5(amount, isBuy, address);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void e6() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.e6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.e6();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. limitType is passed through unchanged.
     */
    @Override
    public void X4(final int limitType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.X4(limitType);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background dispatch for X5.
     */
    @Override
    public void X5(final String symbol, final String userBalance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.X5(symbol, userBalance);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Unlike the methods that check the thread first, s6 is always posted, even from the main
     * thread. A main-thread caller sees it run only after the current message has finished.
     */
    @Override
    public void s6(final BigDecimal needed) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.s6(needed);
            }
        }, 0L);
    }

    /**
     * Background dispatch for H4.
     */
    @Override
    public void H4(final Protocol$Transaction transaction, final String res, final long userBalance) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.H4(transaction, res, userBalance);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void i6(final String status) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.i6(status);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.i6(status);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch for error reporting. It is safe to call straight from a background
     * task's failure path.
     */
    @Override
    public void q6(final RetrofitError error, final String action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.q6(error, action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.q6(error, action);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void B6(final BigInteger value, final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.B6(value, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.B6(value, text);
                }
            }, 0L);
        }
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void g6() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.g6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.g6();
                }
            }, 0L);
        }
    }

    /**
     * Always posted, never inline. Code that calls j6 on the main thread and then reads state it
     * sets will see the old state.
     */
    @Override
    public void j6(final boolean switchLoad) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.j6(switchLoad);
            }
        }, 0L);
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void c2(final BigInteger value, final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.c2(value, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.c2(value, text);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. Each call queues a separate run of a6.
     */
    @Override
    public void a6() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.a6();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background dispatch for e5.
     */
    @Override
    public void e5(final BigInteger amount, final boolean isBuy) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.e5(amount, isBuy);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Always posted. When reached from onActivityResult, it runs after that callback and the rest
     * of the resume sequence have returned.
     */
    @Override
    public void N4(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.N4(result);
            }
        }, 0L);
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void l6() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.l6();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.l6();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for k.
     */
    @Override
    public void k() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.k();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void x5() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.x5();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.x5();
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch. historyLoadSeq and historyId are captured as given.
     */
    @Override
    public void z6(final long historyLoadSeq, final BigInteger historyId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.z6(historyLoadSeq, historyId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void D4(final long exchangeOrders, final ExchangeOrder order, final boolean needOrder) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.D4(exchangeOrders, order, needOrder);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.D4(exchangeOrders, order, needOrder);
                }
            }, 0L);
        }
    }

    /**
     * Background dispatch for s5. The signing info is captured and read on the worker thread.
     */
    @Override
    public void s5(final Coin coin, final TxService.TxSigningInfo signingInfo, final boolean flag, final long expiry) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ExchangeCoinActivity_.super.s5(coin, signingInfo, flag, expiry);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Main-thread dispatch, inline when already on the UI thread.
     */
    @Override
    public void f5(final long id, final ExchangeMarkets.Market.Type type, final boolean flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ExchangeCoinActivity_.super.f5(id, type, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ExchangeCoinActivity_.super.f5(id, type, flag);
                }
            }, 0L);
        }
    }

    /**
     * Always posted, like N4, so the result is handled after onActivityResult returns.
     */
    @Override
    public void O4(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExchangeCoinActivity_.super.O4(result);
            }
        }, 0L);
    }

    /**
     * Runs before super.onCreate. The listener registration goes into whichever notifier is
     * current, and onCreate has made that onViewChangedNotifier_.
     */
    public final void init_(Bundle savedInstanceState) {
        v0 = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        I = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * Unchecked cast. A bean stored under a different class fails with a ClassCastException at the
     * caller's assignment, not here.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beanMap_.get(clazz);
    }

    /**
     * Only keys present in the extras overwrite fields. Absent keys leave B, C, D and E as they
     * were, which matters when setIntent calls this a second time. Null extras change nothing.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("exchangeMarkets")) {
                // A key present with a null value sets B to null. A value of another type fails
                // the cast.
                B = ((ExchangeMarkets) extras.getSerializable("exchangeMarkets"));
            }
            if (extras.containsKey("isDefaultPieBank")) {
                C = extras.getBoolean("isDefaultPieBank");
            }
            if (extras.containsKey("initCoinCode")) {
                D = extras.getString("initCoinCode");
            }
            if (extras.containsKey("isInitCoinCodeBuy")) {
                E = extras.getBoolean("isInitCoinCodeBuy");
            }
        }
    }

    /**
     * Returns null when the current layout has no view with that id. A view of the wrong type
     * fails at the caller's assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so base-class handling of any request code happens before this
        // dispatch.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 5001 and 5002 must match the request codes used when launching the child screens.
            // Any other code gets only the super handling.
            case 5001:
                O4(resultCode);
                break;
            case 5002:
                N4(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must come before init_, or the listener registration would land in the
        // previous notifier and views would never be bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier is safe before setContentView, because binding fires
        // onViewChangedNotifier_ directly through the field.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged. The view fields are null
        // until this line.
        setContentView(com.melrofen.R.layout.activity_exchangecoin);
    }

    /**
     * All three setContentView overloads notify, so every layout change rebinds the fields and
     * click listeners.
     */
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

    /**
     * A new intent only overwrites the fields whose keys it carries. The values from the earlier
     * intent stay for the rest.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Runs on every setContentView. A lookup returns null when the layout lacks that id, and only
     * views that were found get a click listener. A later call replaces the earlier fields and
     * listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        F = (SwipeRefreshLayout) hasViews.internalFindViewById(com.melrofen.R.id.refresher);
        ScrollView sv = (ScrollView) hasViews.internalFindViewById(com.melrofen.R.id.sv);
        G = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.btn_exchange);
        LinearLayout llRules = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_rules);
        H = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        J = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_stock);
        K = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_money);
        L = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_tx_fee_option);
        M = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_fee_type);
        N = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_receive_account);
        LinearLayout llBalance = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_balance);
        O = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_payment_account);
        P = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_stock);
        Q = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_money);
        R = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_banner);
        S = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_activity_des);
        T = (CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_currency);
        U = (CurrencyAmountView) hasViews.internalFindViewById(com.melrofen.R.id.cav_fait);
        V = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_currency);
        EditText etFait = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_fait);
        W = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_alert);
        X = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_account_title);
        Y = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_receive_account_title);
        Z = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_payment_account_name);
        a0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_receive_account_name);
        b0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_price);
        c0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_stock);
        d0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_money);
        e0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_fee_rate);
        f0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_rules);
        g0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_parent_coin_fee);
        h0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_fee);
        i0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_bithd_omni_fee_tip);
        j0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_risk_tip);
        k0 = (IconTextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_balance);
        l0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.btn_all_exchange);
        m0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_earning1);
        n0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_earning2);
        o0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_earning4);
        p0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type);
        q0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_coin_pay_type_arrow);
        r0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_wallet);
        s0 = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_pie_bank);
        t0 = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_coin_pay_type);
        u0 = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_select_coin_pay_type);
        w0 = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.fl_banner);
        x0 = (CheckBox) hasViews.internalFindViewById(com.melrofen.R.id.cb_rule_select);
        // These views are kept only as locals, because they are needed just to attach click
        // listeners.
        View view = hasViews.internalFindViewById(com.melrofen.R.id.iv_switch);
        View view_ll_coin_pay_type = hasViews.internalFindViewById(com.melrofen.R.id.ll_coin_pay_type);
        View view_fl_pie_wallet = hasViews.internalFindViewById(com.melrofen.R.id.fl_pie_wallet);
        View view_fl_pie_bank = hasViews.internalFindViewById(com.melrofen.R.id.fl_pie_bank);
        View view_tv_history = hasViews.internalFindViewById(com.melrofen.R.id.tv_history);
        if (J != null) {
            J.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    O5();
                }
            });
        }
        if (K != null) {
            K.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    M5();
                }
            });
        }
        if (l0 != null) {
            l0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    I4();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    K5();
                }
            });
        }
        if (x0 != null) {
            x0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L4();
                }
            });
        }
        if (f0 != null) {
            f0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    y6();
                }
            });
        }
        if (view_ll_coin_pay_type != null) {
            view_ll_coin_pay_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L5();
                }
            });
        }
        if (view_fl_pie_wallet != null) {
            view_fl_pie_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    i5();
                }
            });
        }
        if (view_fl_pie_bank != null) {
            view_fl_pie_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    h5();
                }
            });
        }
        if (G != null) {
            G.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    K4();
                }
            });
        }
        if (O != null) {
            O.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    N5();
                }
            });
        }
        if (N != null) {
            N.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    G6();
                }
            });
        }
        if (w0 != null) {
            w0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    g5();
                }
            });
        }
        if (M != null) {
            M.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F6();
                }
            });
        }
        if (g0 != null) {
            g0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    x6();
                }
            });
        }
        if (h0 != null) {
            h0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    v6();
                }
            });
        }
        if (view_tv_history != null) {
            view_tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    w6();
                }
            });
        }
        // B5 runs last, after every field and listener is bound. Moving it above the lookups would
        // let it see fields that are still null or left over from the previous layout.
        B5();
    }

    /**
     * Replaces any bean already stored under the same class.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    public static ExchangeCoinIntentBuilder createIntentBuilder(Context context) {
        return new ExchangeCoinIntentBuilder(context);
    }

    /**
     * The extra keys set here must match those read in readIntentExtras. Renaming one side
     * silently leaves the field at its default.
     */
    public static class ExchangeCoinIntentBuilder extends ActivityIntentBuilder<ExchangeCoinIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public ExchangeCoinIntentBuilder(Context context) {
            super(context, ExchangeCoinActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                g9.t(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is dropped and
                // this becomes a plain start.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Read back into C under the same key.
         */
        public ExchangeCoinIntentBuilder setDefaultPieBank(boolean isDefaultPieBank) {
            return super.extra("isDefaultPieBank", isDefaultPieBank);
        }

        /**
         * Read back into B with getSerializable, so the markets object must be Serializable.
         */
        public ExchangeCoinIntentBuilder setExchangeMarkets(ExchangeMarkets exchangeMarkets) {
            return super.extra("exchangeMarkets", exchangeMarkets);
        }

        /**
         * Read back into D. A null code is stored and read back as null.
         */
        public ExchangeCoinIntentBuilder setInitCoinCode(String initCoinCode) {
            return super.extra("initCoinCode", initCoinCode);
        }

        /**
         * Read back into E under the same key.
         */
        public ExchangeCoinIntentBuilder setInitCoinCodeBuy(boolean isInitCoinCodeBuy) {
            return super.extra("isInitCoinCodeBuy", isInitCoinCodeBuy);
        }
    }
}
