/*
 * Subclass of the address verification activity that loads its launch extras into base fields and
 * wires its layout to base handlers. onCreate swaps in this activity's notifier, registers itself
 * and copies the intent extras, runs the base onCreate, restores the previous notifier, then
 * inflates activity_multisig_verify_address; that inflation fires onViewChanged, which binds the
 * views, attaches click listeners and calls initViews. setIntent copies the extras of a
 * replacement intent into the same fields. VerifyAddressIntentBuilder writes the extras under the
 * keys readIntentExtras reads and starts this subclass.
 */
package com.melrofen.bithd.multisig.activity;

import com.walletconnect.MultisigVerifyAddressActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.MultisigJoinAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultisigVerifyAddressActivity_
    extends MultisigVerifyAddressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Gets this activity's registration in onCreate; every setContentView overload notifies it,
     * rerunning onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for getBean and putBean, keyed by class with one bean per type.
     */
    public final Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

    /**
     * Only a Context factory; fragment launches need fragment_ or supportFragment_ set on the
     * builder.
     */
    public static VerifyAddressIntentBuilder intentBuilder(Context context) {
        return new VerifyAddressIntentBuilder(context);
    }

    /**
     * Extras are read here, before super.onCreate, so fields joinAddresses through addressIndex already hold the intent's
     * values when the base onCreate runs.
     */
    public final void initInputService(Bundle savedInstanceState) {
        // Registration must happen while onCreate has onViewChangedNotifier_ installed, else
        // onViewChanged is never called for this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each field is overwritten only when its key is present; with no extras, or a missing key,
     * the field keeps its current value. Keys do not match field names: multisigAddress fills
     * walletName, multisigType fills description, bip44AccountPath fills accountIndex and
     * addressIdx fills addressIndex.
     */
    public final void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("multisigJoinAddresses")) {
                // The stored list comes back as a raw ArrayList; its element type is not checked
                // here, so a wrong element type fails only when an element is used.
                joinAddresses = ((java.util.ArrayList) extras_.getSerializable("multisigJoinAddresses"));
            }
            if (extras_.containsKey("multisigAddress")) {
                walletName = extras_.getString("multisigAddress");
            }
            if (extras_.containsKey("multisigAvatar")) {
                avatarPath = extras_.getString("multisigAvatar");
            }
            if (extras_.containsKey("multisigType")) {
                description = extras_.getString("multisigType");
            }
            if (extras_.containsKey("coin")) {
                // A Serializable of another type stored under "coin" fails at this cast with
                // ClassCastException.
                coin = ((Coin) extras_.getSerializable("coin"));
            }
            if (extras_.containsKey("bip44AccountPath")) {
                // containsKey was checked, but if the value is not an int, getInt returns 0
                // instead of throwing.
                accountIndex = extras_.getInt("bip44AccountPath");
            }
            if (extras_.containsKey("addressIdx")) {
                addressIndex = extras_.getInt("addressIdx");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super runs first so that getIntent in readIntentExtras returns newIntent.
        super.setIntent(newIntent);
        // Only the fields change; views are not rebound and initViews is not rerun.
        readIntentExtras();
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // null for an unstored type; the cast is unchecked.
        return ((T) map.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        map.put(type, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the content is attached so onViewChanged can find the views; a repeat
        // call binds again and reruns initViews.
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
    public <T extends View> T internalFindViewById(int id) {
        // null for an id absent from the layout; a wrong view class fails at the cast in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes initInputService register into onViewChangedNotifier_ and read the extras
        // before the base onCreate sees the fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInputService(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after the notifier is restored; the notification goes to onViewChangedNotifier_
        // itself, so views bind and initViews runs here.
        setContentView(R.layout.activity_multisig_verify_address);
    }

    /**
     * tv_technical_support, tv_confirm and btn_show_address are used only for clicks. Each gets a
     * listener only when present. initViews runs after all views are bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        avatarView = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.tv_multisig_address));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_multisig_type));
        coinText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_type));
        descriptionText = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_own_address));
        seedContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_melrofen_own_address));
        confirmContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_melrofen_btn));
        bitHdContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_bithd_btn));
        addressList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // These three views only take clicks, so they stay locals.
        View view_tv_technical_support = hasViews.internalFindViewById(R.id.tv_technical_support);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        View view_btn_show_address = hasViews.internalFindViewById(R.id.btn_show_address);
        if (view_tv_technical_support != null) {
            view_tv_technical_support.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCommunityClicked();
                }
            });
        }
        if (view_tv_confirm != null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        if (view_btn_show_address != null) {
            view_btn_show_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onVerifyClicked();
                }
            });
        }
        initViews();
    }

    /**
     * Targets MultisigVerifyAddressActivity_ so readIntentExtras runs on launch; fragment_ and
     * supportFragment_ are public fields a caller sets.
     */
    public static class VerifyAddressIntentBuilder
        extends ActivityIntentBuilder<VerifyAddressIntentBuilder> {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public VerifyAddressIntentBuilder(Context context) {
            super(context, MultisigVerifyAddressActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then an Activity context; the first
            // present makes the call and receives the result.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot get a result, so the activity is started
                        // plainly and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter's key must match the one read in readIntentExtras. For example,
         * setAddressIdx(3) stores "addressIdx"=3, which is read back into addressIndex. Renaming only one
         * side silently leaves the field unset.
         */
        public VerifyAddressIntentBuilder setAddressIdx(int addressIdx) {
            return super.extra("addressIdx", addressIdx);
        }

        /**
         * Read back into accountIndex.
         */
        public VerifyAddressIntentBuilder setBip44AccountPath(int bip44AccountPath) {
            return super.extra("bip44AccountPath", bip44AccountPath);
        }

        /**
         * Coin is stored as a Serializable and cast back to Coin in readIntentExtras.
         */
        public VerifyAddressIntentBuilder setCoin(Coin coin) {
            return super.extra("coin", coin);
        }

        /**
         * Read back into walletName.
         */
        public VerifyAddressIntentBuilder setMultisigAddress(String multisigAddress) {
            return super.extra("multisigAddress", multisigAddress);
        }

        /**
         * Read back into avatarPath.
         */
        public VerifyAddressIntentBuilder setMultisigAvatar(String multisigAvatar) {
            return super.extra("multisigAvatar", multisigAvatar);
        }

        /**
         * Read back as an unchecked ArrayList through getSerializable, into joinAddresses.
         */
        public VerifyAddressIntentBuilder setMultisigJoinAddresses(ArrayList<MultisigJoinAddress> multisigJoinAddresses) {
            return super.extra("multisigJoinAddresses", multisigJoinAddresses);
        }

        /**
         * Read back into description.
         */
        public VerifyAddressIntentBuilder setMultisigType(String multisigType) {
            return super.extra("multisigType", multisigType);
        }

    }

}
