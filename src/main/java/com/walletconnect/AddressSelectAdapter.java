package com.walletconnect;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.List;

/**
 * The inputs of a multisig import: a header with the coin, the number of keys and the number of
 * signatures needed, then one input per key (a mnemonic phrase or a private key).
 */
public class AddressSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Bitcoin-style multisig scripts take at most 15 keys. */
    public static final int MAX_KEYS = 15;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_INPUT = 1;

    public interface Listener {
        void onChooseRequiredCount();

        void onChooseKeyCount();

        void onChooseCoin();

        void onItemChanged(int position);
    }

    public Coin coin;
    /** True when the inputs are mnemonic phrases, false for private keys. */
    public final boolean seedPhrases;
    public final Listener listener;
    public final List<String> phrases = new ArrayList<>();
    public int keyCount;
    public int requiredCount;
    public LinearLayoutManager layoutManager;

    /** Scrolling the inputs closes the keyboard. */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }
            }
        }
    };

    public AddressSelectAdapter(Coin coin, boolean seedPhrases, Listener listener) {
        this.coin = coin;
        this.seedPhrases = seedPhrases;
        this.listener = listener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** count keys, all of them needed to sign. */
    public void setDefaultCount(int count) {
        requiredCount = count;
        setKeyCount(count);
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
        notifyItemChanged(0);
    }

    public int getKeyCount() {
        return keyCount;
    }

    /** Keeps the typed inputs that still fit; signatures needed never exceed the keys. */
    public void setKeyCount(int count) {
        keyCount = count;
        while (phrases.size() < count) {
            phrases.add("");
        }
        while (phrases.size() > count) {
            phrases.remove(phrases.size() - 1);
        }
        if (requiredCount > count) {
            requiredCount = count;
        }
        notifyDataSetChanged();
    }

    public int getRequiredCount() {
        return requiredCount;
    }

    public void setRequiredCount(int count) {
        requiredCount = count;
        notifyItemChanged(0);
    }

    public List<String> getPhrases() {
        return phrases;
    }

    public int[] getKeyCountOptions() {
        int[] options = new int[MAX_KEYS - 1];
        for (int i = 0; i < options.length; i++) {
            options[i] = i + 2;
        }
        return options;
    }

    public int[] getRequiredCountOptions() {
        int[] options = new int[keyCount];
        for (int i = 0; i < options.length; i++) {
            options[i] = i + 1;
        }
        return options;
    }

    @Override
    public int getItemCount() {
        return 1 + keyCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_INPUT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 3; i++) {
                TextView row = new TextView(context);
                int padding = BrowserUtils.dp2px(16);
                row.setPadding(padding, padding, padding, padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                header.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new HeaderHolder(header);
        }
        EditText input = new EditText(context);
        input.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new InputHolder(input);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind();
        } else {
            ((InputHolder) holder).bind(position - 1);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView coinText;
        public final TextView keyCountText;
        public final TextView requiredCountText;

        public HeaderHolder(LinearLayout header) {
            super(header);
            coinText = (TextView) header.getChildAt(0);
            keyCountText = (TextView) header.getChildAt(1);
            requiredCountText = (TextView) header.getChildAt(2);
            coinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChooseCoin();
                }
            });
            keyCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChooseKeyCount();
                }
            });
            requiredCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChooseRequiredCount();
                }
            });
        }

        public void bind() {
            coinText.setText(coin == null ? "" : CoinHelper.getSimpleCode(coin.code));
            keyCountText.setText(itemView.getContext().getString(R.string.multisig_import_key_count, keyCount));
            requiredCountText.setText(itemView.getContext().getString(R.string.multisig_setup_threshold, requiredCount, keyCount));
        }
    }

    public class InputHolder extends RecyclerView.ViewHolder {
        public final EditText input;
        public int index;

        public InputHolder(EditText input) {
            super(input);
            this.input = input;
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (index >= 0 && index < phrases.size() && !s.toString().equals(phrases.get(index))) {
                        phrases.set(index, s.toString());
                        listener.onItemChanged(index);
                    }
                }
            });
        }

        public void bind(int index) {
            this.index = -1;
            input.setText(phrases.get(index));
            input.setHint("#" + (index + 1));
            this.index = index;
        }
    }
}
