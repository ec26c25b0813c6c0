/*
 * A dialog subclass that reads a coinCode argument, binds the batch-generation views and routes
 * their clicks to handlers in BatchAddressGenerateDialog. The lifecycle order matters. onCreate
 * makes viewNotifier current while initInjection registers this dialog. onCreateView keeps the
 * root view. onViewCreated then fires viewNotifier, which calls onViewChanged to look up the
 * views, attach listeners and refresh. onDestroyView drops every view reference. State callbacks
 * are re-posted to the UI thread before the superclass handles them.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GenerateAddressesDialog
    extends BatchAddressGenerateDialog
    implements BeanHolder, HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public View rootView;

  public final Map<Class<?>, Object> beanMap = new HashMap<>();

  /**
   * Wraps the superclass call in a UI-thread task with no delay, so callers on worker threads can
   * report state changes while the view updates still happen on the UI thread.
   */
  @Override
  public void onStateChanged(final boolean enabled, final int position) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GenerateAddressesDialog.super.onStateChanged(enabled, position);
      }
    }, 0);
  }

  @Override
  public void onIndexChanged(final int position) {
    // Same UI-thread hop as onStateChanged, for index changes.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GenerateAddressesDialog.super.onIndexChanged(position);
      }
    }, 0);
  }

  public static GenerateAddressesBuilder newBuilder() {
    return new GenerateAddressesBuilder();
  }

  /**
   * Must run while viewNotifier is the current notifier, as onCreate arranges, so this dialog's
   * onViewChanged is the listener that viewNotifier later fires.
   */
  public final void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
    // getActivity is non-null here because this runs from onCreate, when the fragment is attached.
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  /**
   * When the argument is absent, coinCode keeps whatever value the superclass gave it.
   */
  public final void readArguments() {
    final Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("coinCode")) {
        coinCode = args_.getString("coinCode");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beanMap.get(clazz);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int viewId) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(viewId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored afterwards, so the swap affects only the injection done
    // during this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass view is used when it provides one; otherwise the dialog layout is inflated
    // without attaching it to container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.dialog_batch_generate_addresses, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Clearing the fields lets the destroyed view hierarchy be collected while the fragment object
    // lives on.
    super.onDestroyView();
    rootView = null;
    singleAddressView = null;
    tenAddressView = null;
    fiftyAddressView = null;
    hundredAddressView = null;
    remindView = null;
    generateIndexView = null;
    containerView = null;
    progressContainerView = null;
    progressBar = null;
    closeButton = null;
    memoEditText = null;
    confirmButton = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    singleAddressView = (TextView) hasViews.internalFindViewById(R.id.tv_single_address);
    tenAddressView = (TextView) hasViews.internalFindViewById(R.id.tv_ten_address);
    fiftyAddressView = (TextView) hasViews.internalFindViewById(R.id.tv_fifty_address);
    hundredAddressView = (TextView) hasViews.internalFindViewById(R.id.tv_hundred_address);
    remindView = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
    generateIndexView = (TextView) hasViews.internalFindViewById(R.id.tv_generate_index);
    containerView = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
    progressContainerView = (LinearLayout) hasViews.internalFindViewById(R.id.v_progress);
    progressBar = (ProgressView) hasViews.internalFindViewById(R.id.pb);
    closeButton = (ImageView) hasViews.internalFindViewById(R.id.iv_close);
    memoEditText = (EditText) hasViews.internalFindViewById(R.id.et_address_memo);
    confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
    if (closeButton != null) {
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GenerateAddressesDialog.this.onCloseClicked();
        }
      });
    }
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GenerateAddressesDialog.this.onConfirmClicked();
        }
      });
    }
    if (singleAddressView != null) {
      singleAddressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GenerateAddressesDialog.this.onSingleClicked();
        }
      });
    }
    if (tenAddressView != null) {
      tenAddressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GenerateAddressesDialog.this.onTenClicked();
        }
      });
    }
    if (fiftyAddressView != null) {
      fiftyAddressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GenerateAddressesDialog.this.onFiftyClicked();
        }
      });
    }
    if (hundredAddressView != null) {
      hundredAddressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GenerateAddressesDialog.this.onHundredClicked();
        }
      });
    }
    refreshViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Firing here, after the superclass setup, means rootView is already set when onViewChanged
    // looks up the views.
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap.put(clazz, bean);
  }

  /**
   * Collects arguments into a Bundle. build creates this subclass but returns it as the base
   * dialog type.
   */
  public static class GenerateAddressesBuilder
      extends FragmentBuilder<GenerateAddressesBuilder, BatchAddressGenerateDialog> {
    @Override
    public BatchAddressGenerateDialog build() {
      GenerateAddressesDialog fragment = new GenerateAddressesDialog();
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Stored under the same "coinCode" key that readArguments looks for.
     */
    public GenerateAddressesBuilder coinCode(String coinCode) {
      args.putString("coinCode", coinCode);
      return this;
    }
  }
}
