/*
 * Extends FaceIdWebViewActivity so that the "url" extra is already in the url field before the
 * base onCreate runs, and so that view fields are bound whenever a content view is set. In
 * onCreate, this class's own OnViewChangedNotifier is made current while init_ registers the
 * activity as its listener and reads the extras. The previous notifier is restored afterwards.
 * Each setContentView overload then notifies that instance, which runs onViewChanged: it looks up
 * the views, wires the back and finish clicks, and calls initWebView. The nested builder produces
 * intents aimed at this class and writes the same "url" key that injectExtras_ reads.
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.FaceIdWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass of FaceIdWebViewActivity. It fills its fields from the "url" extra and the layout's views, and
 * wires click handling on the back and finish icons.
 */
public final class FaceIdWebViewActivity_
  extends FaceIdWebViewActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listener registered in init_. The three setContentView overloads call it directly,
   * so it fires even after another notifier has been made current again.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean with one value per class key. A second put for the same class
   * replaces the first.
   */
  public final Map<Class<?>, Object> beansOfActivity = new HashMap<Class<?>, Object>();

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  public static FaceIdWebViewActivity_.FaceIdWebViewIntentBuilder_ intent(Context context) {
    return new FaceIdWebViewActivity_.FaceIdWebViewIntentBuilder_(context);
  }

  /**
   * Keeps the support fragment in the builder, so startForResult launches through that fragment
   * and the result comes back to it rather than to its activity.
   */
  public static FaceIdWebViewActivity_.FaceIdWebViewIntentBuilder_ intent(Fragment supportFragment) {
    return new FaceIdWebViewActivity_.FaceIdWebViewIntentBuilder_(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns whichever notifier was current, so the restore below leaves global
    // state as it was before this onCreate began.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so url already holds the url extra when the base onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notify comes after super has set the layout, so onViewChanged can find the new views.
    // Calling any overload again re-binds the fields and re-runs initWebView.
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
    // A replacement intent re-reads the extras. If it has no "url" key, url keeps its earlier value.
    injectExtras_();
  }

  public final void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("url")) {
        this.url = extras_.getString("url");
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // internalFindViewById gives null for an id that is absent from the current layout. That is
    // why the click wiring below checks each button for null.
    this.toolbarLayout = hasViews.internalFindViewById(R.id.ll_toolbar);
    Toolbar toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    this.backButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
    this.finishButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_finish));
    this.titleView = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
    ImageView iv_more = ((ImageView) hasViews.internalFindViewById(R.id.iv_more));
    {
      View view = this.backButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FaceIdWebViewActivity_ .this.onBackClick();
          }

        }
        );
      }
    }
    {
      View view = this.finishButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FaceIdWebViewActivity_ .this.onFinishClick();
          }

        }
        );
      }
    }
    // Runs last, so the base code sees the bound fields and the url read earlier.
    initWebView();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked. A wrong T only fails with ClassCastException where the caller assigns
    // the result.
    return ((T) findViewById(id));
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> key) {
    // Returns null when nothing has been stored under the key.
    return ((T) beansOfActivity.get(key));
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beansOfActivity.put(key, value);
  }

  public static class FaceIdWebViewIntentBuilder_
      extends ActivityIntentBuilder<FaceIdWebViewActivity_.FaceIdWebViewIntentBuilder_>
  {

    public Fragment fragmentSupport_;
    public android.app.Fragment fragment_;

    public FaceIdWebViewIntentBuilder_(Context context) {
      super(context, FaceIdWebViewActivity_.class);
    }

    public FaceIdWebViewIntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), FaceIdWebViewActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch target in order of preference: support fragment, then platform fragment, then an
      // Activity context. Any other context gets a plain startActivity, where requestCode plays no
      // part and no result returns.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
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
      return new PostActivityStarter(context);
    }

    public FaceIdWebViewActivity_.FaceIdWebViewIntentBuilder_ url(String url) {
      // Stores the value under "url", the key injectExtras_ reads. For example,
      // intent(ctx).url(u).start() leaves url equal to u before the base onCreate.
      return super.extra("url", url);
    }

  }

}
