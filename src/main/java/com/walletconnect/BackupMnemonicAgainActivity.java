package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_mnemonic_backup_again)
public class BackupMnemonicAgainActivity extends BaseDialogActivity {

    @Extra
    public RegisterSeed registerSeed;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public RecyclerView seedRecyclerView;

    @ViewById
    public RecyclerView wordRecyclerView;

    @ViewById
    public Button confirmButton;

    @Pref
    public AppPreferences_ prefs;

    public List<String> originalWords = new ArrayList<>();

    public List<String> shuffledWords = new ArrayList<>();

    public List<String> selectedWords = new ArrayList<>(0);

    public StringListAdapter selectedAdapter;

    public WordAdapter wordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setScreenSecure(true);
    }

    @Click
    public void confirm() {
        // List equality checks order as well as content, so the right words picked in a different
        // order are rejected.
        if (selectedWords.equals(originalWords)) {
            // Both backup flags are stored only after an exact match.
            prefs.edit().seedBackupDone().put(true).mnemonicVerified().put(true).apply();
            setResult(RESULT_OK);
            finish();
        } else {
            selectedWords.clear();
            confirmButton.setEnabled(false);
            // Running this again reshuffles the word grid and redraws both grids around the now
            // empty selection.
            initViews();

            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.mnenomic_backup_again_input_error));
            builder.build().show(getSupportFragmentManager());
        }
    }

    /**
     * Runs after the views are bound and again from confirm after a wrong entry. A missing seed or
     * word list leaves both grids unset.
     */
    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0f);
        }

        if (registerSeed != null && registerSeed.getWords() != null) {

            originalWords = registerSeed.getWords();
            // Shuffling a copy keeps originalWords in seed order for the check in confirm.
            shuffledWords = new ArrayList<>(originalWords);
            Collections.shuffle(shuffledWords);

            selectedAdapter = new StringListAdapter(selectedWords, new StringListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String word, int position) {
                    if (Utils.isEmpty(word)) {
                        return;
                    }
                    // With repeated words, indexOf finds the first copy, so a tap removes a word
                    // only when its cell holds that first copy.
                    if (selectedWords.contains(word) && selectedWords.indexOf(word) == position) {
                        selectedWords.remove(position);
                        confirmButton.setEnabled(selectedWords.size() == originalWords.size());
                        selectedAdapter.notifyDataSetChanged();
                        wordAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Both grids lay out three words per row.
            GridLayoutManager layoutManager = new GridLayoutManager(BackupMnemonicAgainActivity.this, 3);
            seedRecyclerView.setLayoutManager(layoutManager);
            seedRecyclerView.setAdapter(selectedAdapter);
            selectedAdapter.notifyDataSetChanged();

            wordAdapter = new WordAdapter(shuffledWords, selectedWords, new StringListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String word, int position) {
                    if (Collections.frequency(selectedWords, word) >= Collections.frequency(shuffledWords, word)) {
                        return;
                    }
                    selectedWords.add(word);
                    // Confirm is enabled only while the number of picked words equals the seed's
                    // word count.
                    confirmButton.setEnabled(selectedWords.size() == originalWords.size());
                    wordAdapter.notifyItemChanged(position);
                    selectedAdapter.notifyDataSetChanged();
                }
            });
            GridLayoutManager layoutManager1 = new GridLayoutManager(BackupMnemonicAgainActivity.this, 3);
            wordRecyclerView.setLayoutManager(layoutManager1);
            wordRecyclerView.setAdapter(wordAdapter);
            wordAdapter.notifyDataSetChanged();
        }
    }

    @Click
    public void onCloseClick() {
        finish();
    }

}
