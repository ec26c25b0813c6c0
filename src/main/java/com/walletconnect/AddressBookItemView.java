/*
 * Builds an address-book list row by inflating a layout into itself and then binding its child
 * views. The constructor registers the row as a listener on its own notifier, onFinishInflate
 * inflates the layout once and fires that notifier, and the notifier calls onViewChanged, which
 * looks up the text, image and divider views into inherited fields and attaches click handlers.
 * Rows created in code should come from build, because the constructor alone inflates nothing and
 * leaves every view field unset.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressBookItemView extends BaseAddressBookItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first inflate, so a second call to onFinishInflate does not add the layout into
     * this view again.
     */
    public boolean hasInflated;
    /**
     * This view's own notifier; the constructor registers this view on it, and only
     * onFinishInflate fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier;

    public AddressBookItemView(Context context) {
        super(context);
        this.hasInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        initNotifier();
    }

    /**
     * Calls onFinishInflate directly so the layout is inflated and the view fields are filled
     * before the row is returned.
     */
    public static BaseAddressBookItemView build(Context context) {
        AddressBookItemView view = new AddressBookItemView(context);
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // replaceNotifier makes this view's notifier the current one and returns the previous one,
        // registration attaches to the current notifier, and the previous one is restored so other
        // views are unaffected.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override 
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override 
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_address_book, this);
            // Fired only after inflation, so the lookups in onViewChanged can find the inflated
            // children.
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override 
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the id is missing from the layout, which is why the
        // listener wiring below checks for null first.
        this.tvDes = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        this.tvAddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.tvAddressCoin = (TextView) hasViews.internalFindViewById(R.id.tv_address_coin);
        this.tvMigration = (TextView) hasViews.internalFindViewById(R.id.tv_migration);
        this.tvFirstLetter = (TextView) hasViews.internalFindViewById(R.id.tv_first_letter);
        this.ivAddressQr = (ImageView) hasViews.internalFindViewById(R.id.iv_address_qr);
        this.vLine = hasViews.internalFindViewById(R.id.v_line);
        LinearLayout linearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_content);
        this.llContent = linearLayout;
        if (linearLayout != null) {
            // Clicks on the content area, the address text and the QR image are each forwarded to
            // an inherited handler method.
            linearLayout.setOnClickListener(new View.OnClickListener() { 
                @Override 
                public void onClick(View view) {
                    AddressBookItemView.this.llContentClicked();
                }
            });
        }
        TextView textView = this.tvAddress;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() { 
                @Override 
                public void onClick(View view) {
                    AddressBookItemView.this.tvAddressClicked();
                }
            });
        }
        ImageView imageView = this.ivAddressQr;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() { 
                @Override 
                public void onClick(View view) {
                    AddressBookItemView.this.ivAddressQrClicked();
                }
            });
        }
    }
}
