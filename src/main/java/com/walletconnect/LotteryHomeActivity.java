package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.lottery.LotteryPastWiningActivity_;
import com.melrofen.activity.lottery.MyLotteryTicketsActivity_;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.model.coupon.ShareContent;
import com.melrofen.model.lottery.LotteryActivity;
import com.melrofen.model.lottery.LotteryTicket;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The lottery home: the last draw and the user's prize in it, the largest prizes, the countdown to
 * the next draw and the user's tickets for it (UserService.getLotteryTicket), with entries to the
 * rules, the dice game, sharing, past winning codes and all of the user's tickets. Extra "gameUrl":
 * the lottery game page the "get lottery" button opens (else the running activity's one).
 * The prize and ticket fields of LotteryTicket follow the layout's views.
 */
@EActivity(R.layout.activity_lottery_home)
public class LotteryHomeActivity extends BaseDialogActivity {

    @Extra("gameUrl")
    public String gameUrl;
    @Pref
    public AppPreferences_ prefs;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.v_progress)
    public LotteryMoneyAwardProgress awardProgress;
    @ViewById(R.id.tv_wining_time)
    public TextView winingTimeText;
    @ViewById(R.id.tv_wining_number)
    public TextView winingNumberText;
    @ViewById(R.id.tv_not_lottery)
    public TextView notLotteryText;
    @ViewById(R.id.tv_prize)
    public TextView prizeText;
    @ViewById(R.id.tv_prize_time)
    public TextView prizeTimeText;
    @ViewById(R.id.tv_prize1)
    public TextView prize1Text;
    @ViewById(R.id.tv_prize2)
    public TextView prize2Text;
    @ViewById(R.id.tv_prize3)
    public TextView prize3Text;
    @ViewById(R.id.tv_prize_time1)
    public TextView prizeTime1Text;
    @ViewById(R.id.tv_prize_time2)
    public TextView prizeTime2Text;
    @ViewById(R.id.tv_prize_time3)
    public TextView prizeTime3Text;
    @ViewById(R.id.tv_past_win)
    public TextView pastWinText;
    @ViewById(R.id.tv_dice)
    public TextView diceText;
    @ViewById(R.id.tv_dountdown_time_title)
    public TextView countdownTitleText;
    @ViewById(R.id.v_lottery_draw_num)
    public LinearLayout drawNumberLayout;
    @ViewById(R.id.v_my_tickets)
    public LinearLayout myTicketsLayout;
    @ViewById(R.id.v_lottery_countdown)
    public LotteryCountdownView countdownView;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public LotteryActivity lotteryActivity;
    public final List<LotteryTicket.Ticket> tickets = new ArrayList<>();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LotteryTicket.Ticket ticket = tickets.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(ticket.getTitle());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(ticket.getSubtitle());
            }

            @Override
            public int getItemCount() {
                return tickets.size();
            }
        });
        refresher.setOnRefreshListener(this::refresh);
    }

    @AfterViews
    public void initData() {
        refresh();
        loadActivity();
    }

    public void refresh() {
        refresher.setRefreshing(true);
        loadLottery();
    }

    @Background
    public void loadLottery() {
        try {
            showLottery(ApiClient2.getService(UserService.class).getLotteryTicket());
        } catch (RetrofitError e) {
            e.printStackTrace();
            stopRefreshing();
        }
    }

    @Background
    public void loadActivity() {
        try {
            showActivity(ApiClient2.getService(UserService.class).getLotteryActivity());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Background
    public void loadShareContent() {
        try {
            UserService service = ApiClient2.getService(UserService.class);
            int activityId = lotteryActivity != null ? lotteryActivity.getId() : service.getLotteryActivity().getId();
            User user = User.getCurrentUser();
            share(service.shareInviteContent(user != null ? user.getName() : null, activityId));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showLottery(LotteryTicket ticket) {
        refresher.setRefreshing(false);
        winingTimeText.setText(ticket.getWiningTime());
        winingNumberText.setText(ticket.getWiningNumber());
        boolean won = !Utils.isEmpty(ticket.getPrize());
        notLotteryText.setVisibility(won ? View.GONE : View.VISIBLE);
        prizeText.setVisibility(won ? View.VISIBLE : View.GONE);
        prizeTimeText.setVisibility(won ? View.VISIBLE : View.GONE);
        prizeText.setText(ticket.getPrize());
        prizeTimeText.setText(ticket.getPrizeTime());
        List<LotteryTicket.Ticket> top = ticket.getTopPrizes();
        TextView[] prizeTexts = {prize1Text, prize2Text, prize3Text};
        TextView[] timeTexts = {prizeTime1Text, prizeTime2Text, prizeTime3Text};
        for (int i = 0; i < prizeTexts.length; i++) {
            LotteryTicket.Ticket prize = i < top.size() ? top.get(i) : null;
            prizeTexts[i].setText(prize == null ? "--" : prize.getTitle() + " " + prize.getAmount() + " " + prize.getUnit());
            timeTexts[i].setText(prize == null ? "" : prize.getSubtitle());
        }
        if (ticket.getServerTime() != null && ticket.getDrawTime() != null
                && ticket.getDrawTime().compareTo(ticket.getServerTime()) > 0) {
            countdownView.start(ticket.getServerTime(), ticket.getDrawTime(), this::onCountdownFinished);
        }
        tickets.clear();
        tickets.addAll(ticket.getTickets());
        myTicketsLayout.setVisibility(tickets.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The draw has taken place: show its result. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCountdownFinished() {
        refresh();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showActivity(LotteryActivity activity) {
        lotteryActivity = activity;
    }

    @UiThread
    public void share(ShareContent content) {
        if (content == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.getShareText());
        startActivity(Intent.createChooser(intent, null));
    }

    public void onGetLotteryClick() {
        openPage(!Utils.isEmpty(gameUrl) ? gameUrl : lotteryActivity == null ? null : lotteryActivity.getLotteryUrl());
    }

    public void onRulesClick() {
        openPage(lotteryActivity == null ? null : lotteryActivity.getRuleUrl());
    }

    public void onDiceClick() {
        openPage(lotteryActivity == null ? null : lotteryActivity.getDiceUrl());
    }

    public void onShareClick() {
        loadShareContent();
    }

    public void onPastWinClick() {
        startActivity(new Intent(this, LotteryPastWiningActivity_.class));
    }

    public void onMyTicketsClick() {
        MyLotteryTicketsActivity_.newTicketIntentBuilder(this).start();
    }

    /** The games and rules are web pages, opened in the app's web screen. */
    public void openPage(String url) {
        if (!Utils.isEmpty(url)) {
            BPWebActivity_.intentBuilder(this).webUrl(url).start();
        }
    }
}
