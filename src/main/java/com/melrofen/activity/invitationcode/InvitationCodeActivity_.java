/*
 * Opens the invitation code screen with an InviteCode and a detail flag carried in the Intent, and
 * binds its views. Callers build the Intent from either a Context or a support Fragment. The
 * Fragment form also records the fragment, so a result comes back to it. onCreate copies the
 * extras into inviteCode and isDetail before the base onCreate, then sets the layout. That
 * setContentView override runs onViewChanged to bind views, attach the share and copy clicks and
 * call initViews.
 */
package com.melrofen.activity.invitationcode;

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
import com.melrofen.model.invitecode.InviteCode;
import com.walletconnect.InvitationCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvitationCodeActivity_ extends InvitationCodeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this screen's listeners while it is the current notifier; every setContentView
     * override makes it call onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; putBean overwrites an existing entry for the same class and getBean
     * returns null for an unknown one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public InvitationCodeActivity_()
    {
    }

    public static InvitationCodeBuilder intentBuilder(Context context)
    {
        return new InvitationCodeBuilder(context);
    }

    /**
     * Uses the fragment's Activity as the context and keeps the fragment itself, so startForResult
     * delivers the result to that fragment.
     */
    public static InvitationCodeBuilder fragmentIntentBuilder(Fragment fragment)
    {
        return new InvitationCodeBuilder(fragment);
    }

    public final void init_(Bundle bundle)
    {
        // Lands on onViewChangedNotifier_ only because onCreate swapped it in just before calling
        // init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Keys are read only when present, so an absent key leaves inviteCode or isDetail unchanged.
            if (bundle.containsKey("inviteCode"))
                inviteCode = (InviteCode)bundle.getSerializable("inviteCode");
            if (bundle.containsKey("isDetail"))
                isDetail = bundle.getBoolean("isDetail");
        }
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate so the base class sees inviteCode and isDetail
        // during its own onCreate.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // it calls onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_invite_code);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        backgroundImage = (ImageView)hasViews.internalFindViewById(R.id.iv_bg);
        copyButton = (ImageView)hasViews.internalFindViewById(R.id.iv_copy);
        codeText = (TextView)hasViews.internalFindViewById(R.id.tv_invite_code);
        descriptionText = (TextView)hasViews.internalFindViewById(R.id.tv_invite_code_des);
        rewardedText = (TextView)hasViews.internalFindViewById(R.id.tv_rewarded);
        View shareView = hasViews.internalFindViewById(R.id.tv_share);
        // The share view is not kept in a field; it is looked up only to attach onShareClick and
        // skipped when absent.
        if (shareView != null)
            shareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onShareClick();
                }

            });
        // copyButton was just bound from iv_copy. Its listener is set only if that view exists.
        if (copyButton != null)
            copyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCopyClick();
                }

            });
        // initViews runs after all six fields and both listeners are set.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A new Intent re-reads the extras; any key it lacks keeps the earlier inviteCode or
        // isDetail.
        readIntentExtras();
    }

    public static class InvitationCodeBuilder extends ActivityIntentBuilder<InvitationCodeBuilder>
    {

        /**
         * Left null by both constructors, so only direct assignment routes startForResult through
         * a platform fragment.
         */
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public InvitationCodeBuilder(Context context)
        {
            super(context, InvitationCodeActivity_.class);
        }

        public InvitationCodeBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), InvitationCodeActivity_.class);
            // With this set, startForResult takes its first branch, which passes no lastOptions.
            supportFragment = fragment;
        }

        public InvitationCodeBuilder inviteCode(InviteCode code)
        {
            return super.extra("inviteCode", code);
        }

        public InvitationCodeBuilder isDetail(boolean flag)
        {
            // Stored under "isDetail", the key readIntentExtras reads.
            return super.extra("isDetail", flag);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Order of tries: support fragment, platform fragment, Activity context through ActivityCompat.startActivityForResult,
            // then a plain start with no result.
            if (supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if (fragment != null)
                fragment.startActivityForResult(intent, i, lastOptions);
            else
            if ((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }
    }
}
