package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.activity.lottery.LotteryHomeActivity_;
import com.melrofen.model.lottery.LotteryActivity;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The Easter lottery activity: its artwork, and entries to its dice and lottery games and its
 * rules. Without a lotteryActivity extra the current activity is loaded from the server.
 */
@EActivity(R.layout.activity_easter)
public class EasterActivity extends BaseDialogActivity {
    @Extra("lotteryActivity")
    public LotteryActivity lotteryActivity;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_dice)
    public TextView diceView;
    @ViewById(R.id.tv_lottery)
    public TextView lotteryView;
    @ViewById(R.id.iv_pic)
    public ImageView picView;
    @ViewById(R.id.iv_logo)
    public ImageView logoView;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        if (lotteryActivity != null) {
            showActivity();
        } else {
            loadActivity();
        }
    }

    @Background
    public void loadActivity() {
        try {
            lotteryActivity = ApiClient2.getService(UserService.class).getLotteryActivity();
            showActivity();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showActivity() {
        if (lotteryActivity == null) {
            return;
        }
        ImageLoader.load(this, lotteryActivity.getPicUrl(), null, picView);
        ImageLoader.load(this, lotteryActivity.getLogoUrl(), null, logoView);
    }

    @Click(R.id.tv_rules)
    public void onRulesClick() {
        if (lotteryActivity != null && !Utils.isEmpty(lotteryActivity.getRuleUrl())) {
            BPWebActivity_.intentBuilder(this).webUrl(lotteryActivity.getRuleUrl()).start();
        }
    }

    @Click(R.id.tv_dice)
    public void onDiceClick() {
        openGame(lotteryActivity == null ? null : lotteryActivity.getDiceUrl());
    }

    /** The lottery opens its home, whose lottery button opens the game page. */
    @Click(R.id.tv_lottery)
    public void onLotteryClick() {
        LotteryHomeActivity_.createIntentBuilder(this).gameUrl(lotteryActivity == null ? null : lotteryActivity.getLotteryUrl()).start();
    }

    /** The games are web pages (opened in the app's web screen). */
    private void openGame(String gameUrl) {
        if (!Utils.isEmpty(gameUrl)) {
            BPWebActivity_.intentBuilder(this).webUrl(gameUrl).start();
        }
    }
}
