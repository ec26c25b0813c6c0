package com.walletconnect;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.Domain;
import com.melrofen.model.NetworkLineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The API lines to choose from, one per domain, each with its last measured delay.
 */
public class NetworkLineAdapter extends RecyclerView.Adapter<NetworkLineAdapter.LineHolder> {

    public interface OnLineSelectedListener {
        void onLineSelected(Domain.ApiDomain domain);
    }

    public final List<NetworkLineInfo> lines = new ArrayList<>();
    public final OnLineSelectedListener listener;
    public LinearLayoutManager layoutManager;

    /**
     * When scrolling stops, the rows on screen are bound again so they show the delays measured
     * meanwhile.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
                return;
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (first >= 0 && last >= first) {
                notifyItemRangeChanged(first, last - first + 1);
            }
        }
    };

    public NetworkLineAdapter(OnLineSelectedListener listener) {
        this.listener = listener;
        for (Domain.ApiDomain domain : Domain.ApiDomain.values()) {
            lines.add(new NetworkLineInfo(domain));
        }
    }

    public void attachLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public List<NetworkLineInfo> getLines() {
        return lines;
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setGravity(android.view.Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LineHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        final NetworkLineInfo line = lines.get(position);
        String state;
        if (line.isFailed()) {
            state = holder.text.getContext().getString(R.string.network_switch_line_failure);
        } else if (line.getDelay() == -1) {
            state = "";
        } else {
            state = line.getDelay() + " ms";
        }
        holder.text.setText(line.getDomain().getValue() + "  " + state);
        holder.text.setOnClickListener(v -> listener.onLineSelected(line.getDomain()));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class LineHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public LineHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
