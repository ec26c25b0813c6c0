package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.token.TokenListActivity;
import com.melrofen.api.service.TokenService;

import java.util.List;

/**
 * The token list: a row a token (code, name, contract address). In search mode a token not yet
 * followed gets a follow button; in the normal list a followed one gets an unfollow button.
 */
public class TokenListAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public interface TokenRowListener {
        void onTokenClick(int position);

        void onFollowClick(int position);

        void onContractClick(int position);

        void onUnfollowClick(int position);
    }

    public List<TokenService.TokenInfo> tokens;
    public TokenListActivity.ActivityType mode = TokenListActivity.ActivityType.Normal;
    public final TokenRowListener listener;

    public TokenListAdapter(List<TokenService.TokenInfo> tokens, TokenRowListener listener) {
        this.tokens = tokens;
        this.listener = listener;
    }

    public void setTokens(List<TokenService.TokenInfo> tokens, TokenListActivity.ActivityType mode) {
        this.tokens = tokens;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        return tokens == null ? 0 : tokens.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = BrowserUtils.dpToPx(16.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        row.addView(new Button(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindContentViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TokenService.TokenInfo token = tokens.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        TextView contract = (TextView) row.getChildAt(1);
        Button action = (Button) row.getChildAt(2);
        title.setText(token.getShowCode() + "  " + token.getName());
        contract.setText(token.getContractAddress());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTokenClick(holder.getAdapterPosition());
            }
        });
        contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContractClick(holder.getAdapterPosition());
            }
        });
        if (mode == TokenListActivity.ActivityType.Search && !token.isAdd()) {
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.token_search_follow);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowClick(holder.getAdapterPosition());
                }
            });
        } else if (mode == TokenListActivity.ActivityType.Normal) {
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.token_unfollow);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUnfollowClick(holder.getAdapterPosition());
                }
            });
        } else {
            action.setVisibility(View.GONE);
        }
    }
}
