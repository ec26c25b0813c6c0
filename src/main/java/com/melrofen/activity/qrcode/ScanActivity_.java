/*
 * Wires the scan activity through AndroidAnnotations. onCreate first registers this object as a
 * view-change listener, fetches the vibrator service and reads the intent extras, all before the
 * inherited onCreate runs. Setting the layout then triggers onViewChanged, which binds the view
 * fields, attaches click and toggle listeners and finally calls setupViews. Extras are read again
 * whenever setIntent is called, and results for request code 7 go to onGalleryResult. The nested
 * builder writes the same extra keys that readIntentExtras reads, and it launches the activity
 * from a support fragment, an activity or a plain context.
 */
package com.melrofen.activity.qrcode;

import com.walletconnect.ScanActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.ui.base.ScannerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanActivity_
  extends ScanActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds beans keyed by their class for putBean and getBean. A second put for the same class
   * replaces the first, and an unknown class yields null.
   */
  public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier so that the registerOnViewChangedListener call inside
    // initActivity attaches to onViewChangedNotifier_. The previous notifier is restored right
    // after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so vibrator and the extras fields are already set when the
    // inherited onCreate runs.
    initActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The override below notifies onViewChangedNotifier_ directly, so onViewChanged runs here even
    // though the static notifier has been restored.
    setContentView(R.layout.activity_scan);
  }

  @Override
  public <T> void putBean(Class<T> beanClazz, T bean) {
    beans_.put(beanClazz, bean);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClazz) {
    // Unchecked cast. Only putBean's generic signature ties the stored value to its key class.
    return ((T) beans_.get(beanClazz));
  }

  public final void initActivity(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies after the content is set, so replacing the content
    // reruns onViewChanged and rebinds every field and listener.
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
    // Reads extras from the new intent. Keys that are absent from it leave the earlier field
    // values unchanged.
    readIntentExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 7 is dispatched. Any other code reaches only the inherited handler called
    // above.
    switch (requestCode) {
      case 7:
        onGalleryResult(resultCode, data);
        break;
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null when the id is absent from the current layout. The fields are assigned
    // anyway, and the listeners below are attached only to views that are not null.
    scannerView = (ScannerView) hasViews.internalFindViewById(R.id.sv_mask);
    overlayContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fl_overlay_container);
    surfaceView = (SurfaceView) hasViews.internalFindViewById(R.id.sv_preview);
    closeButton = (ImageButton) hasViews.internalFindViewById(R.id.ibtn_gallery);
    titleText = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
    topBar = (LinearLayout) hasViews.internalFindViewById(R.id.ll_gallery);
    LinearLayout ll_torch = (LinearLayout) hasViews.internalFindViewById(R.id.ll_torch);
    bottomBar = (LinearLayout) hasViews.internalFindViewById(R.id.ll_paste);
    scanLine = (ImageView) hasViews.internalFindViewById(R.id.iv_line);
    View backButton = hasViews.internalFindViewById(R.id.ibtn_back);
    View ibtn_paste = hasViews.internalFindViewById(R.id.ibtn_paste);
    CompoundButton cbx_torch = (CompoundButton) hasViews.internalFindViewById(R.id.cbx_torch);
    if (backButton!= null) {
      backButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScanActivity_.this.onCloseClicked();
        }

      }
      );
    }
    // closeButton holds the ibtn_gallery view, so clicking it calls onGalleryClicked, while the
    // ibtn_back view calls onCloseClicked.
    ImageButton galleryButton = closeButton;
    if (galleryButton!= null) {
      galleryButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScanActivity_.this.onGalleryClicked();
        }

      }
      );
    }
    if (ibtn_paste!= null) {
      ibtn_paste.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ScanActivity_.this.onManualInputClicked();
        }

      }
      );
    }
    if (cbx_torch!= null) {
      cbx_torch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ScanActivity_.this.onTorchToggled(compoundButton, checked);
        }

      }
      );
    }
    // Called last, so setupViews sees every bound field and attached listener.
    setupViews();
  }

  public final void readIntentExtras() {
    // getExtras returns null when the intent carries no extras, and then no field changes.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Each field is written only when its key is present. For example, an intent with only title
      // updates presetText and leaves isTransportMode as it was.
      if (extras_.containsKey("isTransport")) {
        isTransportMode = extras_.getBoolean("isTransport");
      }
      if (extras_.containsKey("title")) {
        presetText = extras_.getString("title");
      }
      if (extras_.containsKey("isWalletConnect")) {
        // The value is stored as a Serializable Boolean, so showInputOverlay can be null. A non-Boolean value
        // under this key throws ClassCastException.
        showInputOverlay = ((Boolean) extras_.getSerializable("isWalletConnect"));
      }
    }
  }

  /**
   * Typical chain: builder(context).setTransport(true).setTitle(t).startForResult(code) stores
   * isTransport and title, which readIntentExtras reads back in the new activity.
   */
  public static ScanActivity_ .ScanIntentBuilder_ builder(Context context) {
    return new ScanActivity_ .ScanIntentBuilder_(context);
  }

  public static ScanActivity_ .ScanIntentBuilder_ builder(Fragment fragment) {
    return new ScanActivity_ .ScanIntentBuilder_(fragment);
  }

  public static class ScanIntentBuilder_
    extends ActivityIntentBuilder<ScanActivity_ .ScanIntentBuilder_>
  {

    public Fragment fragmentSupport_;
    public android.app.Fragment fragment_;

    public ScanIntentBuilder_(Context context) {
      super(context, ScanActivity_.class);
    }

    public ScanIntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the context and keeps the fragment, so that startForResult
      // launches through it.
      super(fragment.getActivity(), ScanActivity_.class);
      fragmentSupport_ = fragment;
    }

    public ScanActivity_ .ScanIntentBuilder_ setTransport(boolean transport) {
      return super.extra("isTransport", transport);
    }

    public ScanActivity_ .ScanIntentBuilder_ setWalletConnect(Boolean walletConnect) {
      // Stored through the Serializable path, which matches the getSerializable call in
      // readIntentExtras.
      return super.extra("isWalletConnect", walletConnect);
    }

    public ScanActivity_ .ScanIntentBuilder_ setTitle(String title) {
      return super.extra("title", title);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the support fragment first, then the framework fragment, then an Activity context.
      // Only a non-Activity context starts the activity without a result, and in that case
      // requestCode has no effect.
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

  }

}
