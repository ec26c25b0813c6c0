package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the length of the device's seed phrase (12, 18 or 24 words); the current one is marked.
 * The picked length goes to the callback.
 */
@EFragment
public class BaseWordCountDialog extends BaseLayoutDialogFragment {
    public interface WordCountCallback {
        void onWordCountSelected(BithdSupportWordCount wordCount);
    }

    @FragmentArg("isInitBithd")
    public boolean initBithd;
    @FragmentArg("currentWordCount")
    public BithdSupportWordCount currentWordCount;

    @ViewById(R.id.tv_title)
    public TextView titleTextView;
    @ViewById(R.id.lv)
    public ListView listView;

    public WordCountCallback wordCountCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_seed_word_count;
    }

    @AfterViews
    public void init() {
        titleTextView.setText(R.string.bithd_init_change_seed_phrase_format);
        final BithdSupportWordCount[] counts = BithdSupportWordCount.values();
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return counts.length;
            }

            @Override
            public Object getItem(int position) {
                return counts[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SeedWordCountItemView view = convertView instanceof SeedWordCountItemView
                        ? (SeedWordCountItemView) convertView : SeedWordCountView.create(parent.getContext());
                view.tvWordCount.setText(String.valueOf(counts[position].value()));
                view.ivSelected.setVisibility(counts[position] == currentWordCount ? View.VISIBLE : View.INVISIBLE);
                view.vLine.setVisibility(position == counts.length - 1 ? View.GONE : View.VISIBLE);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentWordCount = counts[position];
                dismiss();
                if (wordCountCallback != null) {
                    wordCountCallback.onWordCountSelected(counts[position]);
                }
            }
        });
    }

    @Click(R.id.tv_cancel)
    public void tvCancel() {
        dismiss();
    }

    public void setWordCountCallback(WordCountCallback callback) {
        wordCountCallback = callback;
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }
}
