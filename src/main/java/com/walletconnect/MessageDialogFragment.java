/*
 * Fills a PureTradeTipsDialog from its fragment arguments and binds its views and clicks once the
 * view exists. onCreate makes viewChangedNotifier current just long enough for registerAndInit to
 * register this fragment on it and read the arguments. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, so onViewChanged looks up each view in that root, attaches
 * click handlers and calls setupViews. onDestroyView drops every view reference, and the nested
 * builder stores the argument keys that readArguments reads.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageDialogFragment extends PureTradeTipsDialog implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier that onCreate registers this fragment on and onViewCreated fires.
   */
  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Beans keyed by class; getBean returns null for a class that was never put.
   */
  public final Map<Class<?>, Object> beanMap = new HashMap<>();
  public View rootView;

  public static MessageDialogFragmentBuilder builder() {
    return new MessageDialogFragmentBuilder();
  }

  public final void registerAndInit(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * Each field is overwritten only when its key is present, so missing keys keep the values the
   * dialog already has, and a null Bundle changes nothing.
   */
  public final void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("msg")) {
        message = args.getString("msg");
      }
      if (args.containsKey("checkMsg")) {
        checkText = args.getString("checkMsg");
      }
      if (args.containsKey("msgRes")) {
        messageResId = args.getInt("msgRes");
      }
      if (args.containsKey("isLink")) {
        linkEnabled = args.getBoolean("isLink");
      }
      if (args.containsKey("strTitle")) {
        title = args.getString("strTitle");
      }
      if (args.containsKey("strOK")) {
        confirmText = args.getString("strOK");
      }
      if (args.containsKey("strCancel")) {
        cancelText = args.getString("strCancel");
      }
      if (args.containsKey("isTextLeft")) {
        leftAligned = args.getBoolean("isTextLeft");
      }
      if (args.containsKey("isHtml")) {
        useHtml = args.getBoolean("isHtml");
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beanMap.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap.put(clazz, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, when rootView is unset; the cast
    // is unchecked, so a wrong T fails only where the result is used.
    return (T) (rootView == null ? null : rootView.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerAndInit must run while this fragment's notifier is current so the registration lands
    // on it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerAndInit(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept so internalFindViewById can search the view inflated by the superclass.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after super.onDestroyView so no destroyed view is held while the fragment itself
    // lives on.
    rootView = null;
    titleView = null;
    messageView = null;
    checkTextView = null;
    cancelView = null;
    confirmView = null;
    warningView = null;
    divider = null;
    checkBox = null;
    iconView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.tv_title);
    messageView = hasViews.internalFindViewById(R.id.tv_message);
    checkTextView = hasViews.internalFindViewById(R.id.tv_check_message);
    cancelView = hasViews.internalFindViewById(R.id.tv_cancel);
    confirmView = hasViews.internalFindViewById(R.id.tv_ok);
    warningView = hasViews.internalFindViewById(R.id.tv_no_check_alert);
    divider = hasViews.internalFindViewById(R.id.v_line_split);
    checkBox = hasViews.internalFindViewById(R.id.cb_check);
    iconView = hasViews.internalFindViewById(R.id.iv_icon);
    // Each handler is attached only when the layout has that view.
    if (confirmView != null) {
      confirmView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MessageDialogFragment.this.onConfirmClick();
        }
      });
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MessageDialogFragment.this.onCancelClick();
        }
      });
    }
    if (checkTextView != null) {
      checkTextView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MessageDialogFragment.this.onCheckClick();
        }
      });
    }
    // Runs after every view field is assigned, so setupViews sees whichever views this layout has.
    setupViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens here, after the superclass has handled the new view.
    viewChangedNotifier.notifyViewChanged(this);
  }

  /**
   * Sets six of the nine keys that readArguments looks for; msgRes, isLink and isTextLeft have no
   * setter here.
   */
  public static class MessageDialogFragmentBuilder extends FragmentBuilder<MessageDialogFragmentBuilder, PureTradeTipsDialog> {
    @Override
    public PureTradeTipsDialog build() {
      PureTradeTipsDialog fragment_ = new MessageDialogFragment();
      // The arguments are set before the fragment is shown, so readArguments finds them in
      // onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public MessageDialogFragmentBuilder setCheckMessage(String checkMessage) {
      args.putString("checkMsg", checkMessage);
      return this;
    }

    public MessageDialogFragmentBuilder setHtml(boolean isHtml) {
      args.putBoolean("isHtml", isHtml);
      return this;
    }

    public MessageDialogFragmentBuilder setMessage(String msg) {
      args.putString("msg", msg);
      return this;
    }

    public MessageDialogFragmentBuilder setCancelText(String strCancel) {
      args.putString("strCancel", strCancel);
      return this;
    }

    public MessageDialogFragmentBuilder setOkText(String strOK) {
      args.putString("strOK", strOK);
      return this;
    }

    public MessageDialogFragmentBuilder setTitle(String strTitle) {
      args.putString("strTitle", strTitle);
      return this;
    }
  }
}
