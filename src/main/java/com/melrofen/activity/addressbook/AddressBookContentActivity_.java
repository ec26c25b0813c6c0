/*
 * Activity subclass that ties AddressBookContentActivity to the AndroidAnnotations view notifier.
 * onCreate installs this activity's notifier, registers on it and reads the isSelectable extra,
 * all before the superclass onCreate, and then inflates the layout. Inflation fires onViewChanged,
 * which binds the toolbar, attaches the add-button handler, looks up the address book fragment and
 * calls initViews last.
 */
package com.melrofen.activity.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.AddressBookContentActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressBookContentActivity_ extends AddressBookContentActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so initialize registers on it. The setContentView overrides
     * fire it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public final void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // isSelectable is read only when present, so without it isSelectable keeps its earlier value.
        if (bundle != null && bundle.containsKey("isSelectable"))
            isSelectable = bundle.getBoolean("isSelectable");
    }

    public <T> T getBean(Class<T> beanClass)
    {
        return (T)beans_.get(beanClass);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return (T) findViewById(i);
    }

    public void onCreate(Bundle bundle)
    {
        // Keeps the previous notifier so it can be restored after super.onCreate, leaving the
        // shared current notifier as it was.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflating fires notifyViewChanged, so onViewChanged runs here, after the superclass
        // onCreate.
        setContentView(R.layout.activity_address_book_content);
    }

    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        // The add button is not kept in a field. It is used only to attach the click handler, and
        // a layout without btn_add gets no handler.
        View view = hasviews.internalFindViewById(R.id.btn_add);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onAddClick();
                }

            });
        // Looked up by container id in the support fragment manager after inflation. It is null
        // when no fragment sits under that id.
        addressBookFragment = findFragmentById(R.id.fm_address_book);
        initViews();
    }

    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        // Fires after the superclass attaches the content, so every setContentView call rebinds
        // the fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Rereads isSelectable from the new intent.
        loadExtras();
    }

    public final Fragment findFragmentById(int i)
    {
        return getSupportFragmentManager().findFragmentById(i);
    }
}
