/*
 * Adds AndroidAnnotations plumbing to ImportMelrofenQrActivity. onCreate registers this activity
 * on its own view notifier, then sets the layout so onViewChanged binds the title, seed, toolbar
 * and confirm views, wires the scan and confirm clicks and calls initViews. Seven display methods,
 * showMessage through showImportSuccess, are reposted to the main thread, while
 * checkTransferAssets, sendSignedTx and broadcastTx run their base versions on a background
 * executor. The argument types pair up across the two groups: showAssetConfirm and sendSignedTx
 * both take a signing info and a SigningCallback, and showBroadcastConfirm and broadcastTx both
 * take a TxTool and transaction bytes.
 */
package com.melrofen.activity.importkey;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.AnotherAssets;
import com.melrofen.util.TxTool;
import com.walletconnect.ImportMelrofenQrActivity;
import com.walletconnect.SigningCallback;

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

public final class ImportMelrofenQrActivity_
  extends ImportMelrofenQrActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered in init_; every setContentView override notifies it.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  public static ImportQrIntentBuilder intentBuilder(Context context) {
    return new ImportQrIntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current lets the registration inside init_ reach it; the previous
    // notifier is put back before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // This activity reads no intent extras, so init_ only registers the listener and nothing here
    // reacts to a replaced intent.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier is restored. Its notifyViewChanged triggers
    // onViewChanged, which binds the views and calls initViews.
    setContentView(R.layout.activity_import_melrofen_qr);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any of these may be null if the layout lacks the id; only confirmButton and the scan view
    // are checked before a listener is attached.
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    seedText = ((TextView) hasViews.internalFindViewById(R.id.tv_seed));
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    {
      // The scan view is not stored; it is found only to receive the handler that calls
      // onScanClick.
      View view = hasViews.internalFindViewById(R.id.tv_scan);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ImportMelrofenQrActivity_.this.onScanClick();
          }

        }
        );
      }
    }
    if (confirmButton!= null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ImportMelrofenQrActivity_.this.onConfirmClick();
        }

      }
      );
    }
    // Called last, after all four view fields are assigned.
    initViews();
  }

  @Override
  public void showMessage(final String payload) {
    // The payload is final so the Runnable can capture it; the base showMessage then runs on the
    // main thread even when a background task calls this.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showMessage(payload);
      }

    }
    , 0);
  }

  @Override
  public void showBroadcastConfirm(final TxTool signer, final byte[] signedTx) {
    // The byte array is captured by reference, so any change made to it before the posted task
    // runs is what the base method sees.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showBroadcastConfirm(signer, signedTx);
      }

    }
    , 0);
  }

  @Override
  public void showAssetConfirm(final AnotherAssets assets, final TxService.TxSigningInfo signingInfo, final SigningCallback signingCallback) {
    // All three arguments stay held by the Runnable until the main thread runs the base method.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showAssetConfirm(assets, signingInfo, signingCallback);
      }

    }
    , 0);
  }

  @Override
  public void showTxMessage(final String payload) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showTxMessage(payload);
      }

    }
    , 0);
  }

  @Override
  public void showTxError(final com.melrofen.util.TxTool.TxToolError error) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showTxError(error);
      }

    }
    , 0);
  }

  @Override
  public void showImportError(final com.melrofen.util.ImportTool.ImportError error) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showImportError(error);
      }

    }
    , 0);
  }

  /**
   * Posts the base call with no arguments, so it is safe to call from the background tasks below.
   */
  @Override
  public void showImportSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ImportMelrofenQrActivity_.super.showImportSuccess();
      }

    }
    , 0);
  }

  @Override
  public void checkTransferAssets(final AnotherAssets assets) {
    // Empty id and serial mean the task is neither cancellable by id nor serialized, so checkTransferAssets, sendSignedTx and
    // broadcastTx may run concurrently with one another.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // The caller returns before this starts; the base check runs on an executor thread.
          ImportMelrofenQrActivity_.super.checkTransferAssets(assets);
        } catch (Throwable e) {
          // A Throwable from the base method goes to the default uncaught-exception handler with
          // the executor thread, instead of vanishing inside the task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void sendSignedTx(final TxService.TxSigningInfo signingInfo, final SigningCallback signingCallback) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // Runs the base sendSignedTx off the main thread with the same error routing as
          // checkTransferAssets.
          ImportMelrofenQrActivity_.super.sendSignedTx(signingInfo, signingCallback);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void broadcastTx(final TxTool signer, final byte[] tx) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // The signer and transaction bytes are captured by reference for the executor thread.
          ImportMelrofenQrActivity_.super.broadcastTx(signer, tx);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Fluent Intent builder targeting this class; fragment_ and supportFragment_ stay null unless a
   * caller sets them, and they decide who receives the result.
   */
  public static class ImportQrIntentBuilder
      extends ActivityIntentBuilder<ImportQrIntentBuilder> {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment supportFragment_;

    public ImportQrIntentBuilder(Context context) {
      super(context, ImportMelrofenQrActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order is support fragment, platform fragment, Activity context via ActivityCompat, then a
      // plain startActivity that cannot return a result. Example: with both fragment fields set,
      // only supportFragment_ starts the activity, and lastOptions is not passed on that path.
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the same context, so the caller can chain further steps after
      // the launch.
      return new PostActivityStarter(context);
    }

  }

}
