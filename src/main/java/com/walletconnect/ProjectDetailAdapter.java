package com.walletconnect;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.activity.discover.DcProjectInvestorActivity_;
import com.melrofen.activity.discover.DcTrendDetailActivity_;
import com.melrofen.model.discover.DcProject;
import com.melrofen.model.discover.DcProjectDetailItem;
import com.melrofen.model.discover.DcProjectGroup;
import com.melrofen.model.discover.DcTrend;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a discover project page: the head, section titles, the project's texts, split lines
 * and its news (a news row opens the news page).
 */
public class ProjectDetailAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public interface AdapterListener {
        void onWatchChanged(boolean watched, long time);
    }

    public final AdapterListener listener;
    public final List<DcProjectDetailItem> items = new ArrayList<>();

    public ProjectDetailAdapter(AdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DcProjectDetailItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        DcProjectDetailItem.Type type = items.get(position).getType();
        return type == null ? DcProjectDetailItem.Type.SplitLine.ordinal() : type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == DcProjectDetailItem.Type.Head.ordinal()) {
            view = DcProjectHeadView_.build(parent.getContext());
        } else if (viewType == DcProjectDetailItem.Type.SplitLine.ordinal()) {
            view = new View(parent.getContext());
            view.setBackgroundColor(Color.parseColor("#F2F2F2"));
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent, 8)));
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            TextView text = new TextView(parent.getContext());
            int padding = dp(parent, 15);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            if (viewType == DcProjectDetailItem.Type.Group.ordinal()) {
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            view = text;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        DcProjectDetailItem item = items.get(position);
        DcProjectDetailItem.Type type = item.getType();
        if (type == null || type == DcProjectDetailItem.Type.SplitLine) {
            return;
        }
        if (type == DcProjectDetailItem.Type.Head) {
            ((DcProjectHeadView) holder.itemView).setDcProjectDetail(item);
            return;
        }
        TextView text = (TextView) holder.itemView;
        text.setOnClickListener(null);
        Object data = item.getData();
        if (type == DcProjectDetailItem.Type.Group) {
            text.setText(((DcProjectGroup) data).getTitle());
        } else if (type == DcProjectDetailItem.Type.Dynamic) {
            final DcTrend trend = (DcTrend) data;
            text.setText(trend.getTitle() + (trend.getTime() == null ? "" : "\n" + trend.getTime()));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DcTrendDetailActivity_.createIntentBuilder(view.getContext()).setTrend(trend).start();
                }
            });
        } else {
            final DcProject project = (DcProject) data;
            switch (type) {
                case Introduction:
                    text.setText(project.getIntroduction());
                    break;
                case Organization:
                    // each investor's name opens the investor
                    SpannableStringBuilder investors = new SpannableStringBuilder();
                    for (final DcProject.Investors investor : project.getInvestors()) {
                        investors.append(investors.length() > 0 ? "\n" : "");
                        int start = investors.length();
                        investors.append(investor.getName() == null ? "" : investor.getName());
                        investors.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                DcProjectInvestorActivity_.intent(view.getContext()).investors(investor).start();
                            }
                        }, start, investors.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    text.setText(investors);
                    text.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case CrowdFunding:
                    text.setText(project.getDetail());
                    break;
                case Exchange:
                    text.setText(names(project.getExchanges()));
                    break;
                case Wallet:
                    text.setText(names(project.getWallets()));
                    break;
                case Website:
                    text.setText(project.getUrl());
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BrowserUtils.openUrl(view.getContext(), project.getUrl(), true);
                        }
                    });
                    break;
                default:
                    text.setText(null);
            }
        }
    }

    private static int dp(View parent, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, parent.getResources().getDisplayMetrics());
    }

    /** The names of a project's investors, exchanges or wallets, one per line. */
    private static String names(java.util.List<DcProject.Investors> entries) {
        StringBuilder text = new StringBuilder();
        for (DcProject.Investors entry : entries) {
            text.append(text.length() > 0 ? "\n" : "").append(entry.getName());
        }
        return text.toString();
    }
}
