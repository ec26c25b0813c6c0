/*
 * Binds a word-count selection dialog to its layout and fills its fields from fragment arguments.
 * A Builder stores the optional isInitBithd flag and currentWordCount in the argument bundle, and
 * onCreate reads them back through injectFragmentArguments. It does so while this fragment's own
 * notifier is installed, so the listener registration lands on that notifier. After the view
 * exists, onViewCreated fires the notifier, and onViewChanged looks up the title, list and cancel
 * views before calling init(). onDestroyView clears every view reference, so lookups return null
 * until the next view is made.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseWordCountDialog_ extends BaseWordCountDialog implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view returned by onCreateView; internalFindViewById returns null while it is null, both
     * before the view is made and after it is destroyed.
     */
    public View contentView;
    /**
     * Per-instance notifier; onCreate makes it the current one so the registration in initFragment
     * attaches this fragment to it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static BaseWordCountDialog_.Builder builder() {
        return new BaseWordCountDialog_.Builder();
    }

    public final void initFragment(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    /**
     * Each key is read only when present, so a dialog built without it keeps the field's initial
     * value; the keys match the ones the Builder writes.
     */
    public final void injectFragmentArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("isInitBithd")) {
                initBithd = arguments.getBoolean("isInitBithd");
            }
            if (arguments.containsKey("currentWordCount")) {
                currentWordCount = (BithdSupportWordCount) arguments.getSerializable("currentWordCount");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast to the requested type; a key never put gives null.
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier must be current while initFragment registers, and restoring the previous
        // one after super.onCreate leaves the shared current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initFragment(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return contentView = super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        titleTextView = null;
        listView = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        titleTextView = views.internalFindViewById(R.id.tv_title);
        listView = views.internalFindViewById(R.id.lv);
        // A lookup returns null when the layout lacks that id, so the click listener is set only
        // when the cancel view was found.
        View cancelView = views.internalFindViewById(R.id.tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseWordCountDialog_.this.tvCancel();
                }
            });
        }
        // Runs last so that init() sees the title and list views already bound.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged for this fragment, which relies on contentView having been set by
        // onCreateView.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    public static class Builder extends FragmentBuilder<BaseWordCountDialog_.Builder, BaseWordCountDialog> {
        @Override
        public BaseWordCountDialog build() {
            BaseWordCountDialog_ dialog = new BaseWordCountDialog_();
            dialog.setArguments(args);
            return dialog;
        }

        public BaseWordCountDialog_.Builder currentWordCount(BithdSupportWordCount count) {
            args.putSerializable("currentWordCount", count);
            return this;
        }

        public BaseWordCountDialog_.Builder isInitBithd(boolean isInitBithd) {
            args.putBoolean("isInitBithd", isInitBithd);
            return this;
        }
    }
}
