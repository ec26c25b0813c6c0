/*
 * Shows the details of one EOS transaction passed in as an extra: time, amount, sender and
 * receiver marked as the user's own or another account, memo and hash. setupViews runs once the
 * views are bound. If no account was passed, it takes the own account from the registry, then
 * calls fillViews. The options menu opens block explorers with the transaction id and takes
 * screenshots, asking for storage permission where needed. A permission result that arrives while
 * the activity is paused is stored and replayed on the next resume. Tapping an account opens a
 * sheet to copy it or save it to the address book.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookDetailActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.util.Utils;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_eos_transaction_detail)
public class EosTransactionDetailActivity extends BaseDialogActivity {
    @Extra
    public EosParkTransaction transaction;

    /**
     * Defaults to empty so the empty check in setupViews falls back to the registry's selected
     * account.
     */
    @Extra
    public String ownAccount = "";
    /**
     * Used when no coin extra is given; it picks the registry key and the explorer names and URL
     * prefixes.
     */
    @Extra
    public Coin coin = Coin.EOSM;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView timeText;
    @ViewById
    public TextView ownAccountText;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView fromAccountText;
    @ViewById
    public TextView toAccountText;
    @ViewById
    public TextView memoText;
    @ViewById
    public LinearLayout memoLayout;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;
    @ViewById
    public TextView hashText;

    public String txHash;
    @ViewById
    public ImageButton actionButton;

    /**
     * Starts true, so a permission result delivered before the first onResume is deferred rather
     * than acted on at once.
     */
    public boolean paused = true;
    // Permission result arriving while paused is handled on the next resume.
    public Runnable pendingPermissionAction = null;

    private static final int REQUEST_SCREENSHOT_PERMISSION = 17;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
        // Without a transaction nothing is filled and the layout's default texts remain.
        if (transaction == null) {
            return;
        }
        // Only applies when no account was passed; for example, with ownAccount "" and a selected
        // account for this coin's code, that account's name is used to mark own sender or
        // receiver.
        if (Utils.isEmpty(ownAccount) && CoinRegistry.hasSelectedAccount(coin.getCode())) {
            ownAccount = CoinRegistry.getSelectedAccount(coin.getCode()).getAccountName();
        }
        // The title changes only when a symbol exists; for example, a symbol "EOS" gives "EOS"
        // plus a space plus the detail-title string.
        if (!Utils.isEmpty(transaction.getSymbol()))
            titleText.setText(transaction.getSymbol() + " " + getString(R.string.tx_detail_title));
        txHash = transaction.getTrxId();
        fillViews();
    }

    public final void captureScreenshotWithPermission() {
        // On SDK 33 and above the check is skipped and the capture runs directly. Below that,
        // WRITE_EXTERNAL_STORAGE must already be granted, or it is requested and handled in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            captureScreenshot();
        else
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SCREENSHOT_PERMISSION);
    }

    public void captureScreenshot() {
        // Passes the scroll view's first child, its content view, rather than the scroll view
        // itself.
        ScreenshotUtils.capture(this, scrollView.getChildAt(0));
    }

    @UiThread
    public void fillViews() {
        if (transaction.getTimestamp() != null)
            timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(transaction.getTimestamp()))));
        if (!Utils.isEmpty(ownAccount))
            ownAccountText.setText(ownAccount);
        if (!Utils.isEmpty(txHash))
            hashText.setText(txHash);
        if (!Utils.isEmpty(transaction.getSymbol()) && !Utils.isEmpty(transaction.getQuantity()))
            amountText.setText(Utils.formatAmount(transaction.getQuantity()) + " " + transaction.getSymbol());
        if (!Utils.isEmpty(transaction.getSender())) {
            // Matched exactly against ownAccount: for a sender "alice" and ownAccount "alice", the
            // text reads alice with the myself label in blue; any other sender is black with the
            // other label.
            boolean isSelfAccount = transaction.getSender().equals(ownAccount);
            fromAccountText.setText(transaction.getSender() + " (" + (isSelfAccount ? getString(R.string.eos_myself_account) : getString(R.string.eos_other_account)) + ")");
            int blueColor = ContextCompat.getColor(this, R.color.blue_dark_light_light), blackColor = ContextCompat.getColor(this, R.color.black);
            fromAccountText.setTextColor(isSelfAccount ? blueColor : blackColor);
        }
        if (!Utils.isEmpty(transaction.getReceiver())) {
            boolean isSelfAccount = transaction.getReceiver().equals(ownAccount);
            toAccountText.setText(transaction.getReceiver() + " (" + (isSelfAccount ? getString(R.string.eos_myself_account) : getString(R.string.eos_other_account)) + ")");
            int blueColor = ContextCompat.getColor(this, R.color.blue_dark_light_light), blackColor = ContextCompat.getColor(this, R.color.black);
            toAccountText.setTextColor(isSelfAccount ? blueColor : blackColor);
        }
        // The whole memo row is hidden when there is no memo, not just left blank.
        if (!Utils.isEmpty(transaction.getMemo())) {
            memoLayout.setVisibility(View.VISIBLE);
            memoText.setText(transaction.getMemo());
        } else
            memoLayout.setVisibility(View.GONE);
    }

    @Click
    public void shareScreenshot() {
        ScreenshotUtils.share(this, scrollView.getChildAt(0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option, menu);
        // The first explorer's title comes from the first value of the coin's info pair, cast to a
        // string resource id. The second and third items stay hidden unless the coin provides that
        // explorer, whose name then goes into the search-title string.
        menu.findItem(R.id.txs).setTitle(((Integer) coin.getBlockChainInfo().first).intValue());
        if (coin.getSecondBlockChainInfo() != null) {
            MenuItem item = menu.findItem(R.id.txs_btccom);
            item.setTitle(getString(R.string.tx_detail_view_search, coin.getSecondBlockChainInfo().first));
            item.setVisible(true);
        }
        if (coin.getThirdBlockChainInfo() != null) {
            MenuItem item = menu.findItem(R.id.txs_other);
            item.setTitle(getString(R.string.tx_detail_view_search, coin.getThirdBlockChainInfo().first));
            item.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.txs) {
            // Each explorer URL is that explorer's prefix string with the transaction id appended,
            // opened only when the id is non-empty.
            if (transaction != null && !Utils.isEmpty(transaction.getTrxId()))
                BrowserUtils.openUrl(this, coin.getBlockChainInfo().second + transaction.getTrxId(), true);
        } else if (item.getItemId() == R.id.txs_btccom) {
            if (transaction != null && !Utils.isEmpty(transaction.getTrxId()))
                BrowserUtils.openUrl(this, coin.getSecondBlockChainInfo().second + transaction.getTrxId(), true);
        } else if (item.getItemId() == R.id.txs_other) {
            if (transaction != null && !Utils.isEmpty(transaction.getTrxId()))
                BrowserUtils.openUrl(this, coin.getThirdBlockChainInfo().second + transaction.getTrxId(), true);
        } else if (item.getItemId() == R.id.screen_shot)
            captureScreenshotWithPermission();
        // The super call runs for every item, including ones handled above, so items not handled
        // here still reach the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SCREENSHOT_PERMISSION:
                // Only the first result is checked because exactly one permission is requested; an
                // empty array, which a cancelled request gives, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // When active, the capture runs at once; when paused, it is stored for
                    // onResume, and a later result overwrites any action still pending.
                    if (!paused)
                        captureScreenshot();
                    else {
                        pendingPermissionAction = new Runnable() {
                            @Override
                            public void run() {
                                captureScreenshot();
                            }
                        };
                    }
                } else {
                    // A denial shows the screenshot-failed dialog, deferred the same way, so the
                    // dialog is not shown while the activity is paused.
                    if (!paused) {
                        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                        dialogBuilder.setMessage(R.string.util_screenshot_failed);
                        dialogBuilder.build().show(getSupportFragmentManager());
                    } else {
                        pendingPermissionAction = new Runnable() {
                            @Override
                            public void run() {
                                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                                dialogBuilder.setMessage(R.string.util_screenshot_failed);
                                dialogBuilder.build().show(getSupportFragmentManager());
                            }
                        };
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (pendingPermissionAction != null) {
            // The action is cleared after posting, so it runs on one resume only.
            runOnUiThread(pendingPermissionAction);
            pendingPermissionAction = null;
        }
    }

    public void showAddressMenu(final String address) {
        ActionSheetBuilder listPickerDialog = ActionSheetBuilder.create(this);
        listPickerDialog.setCancelText(R.string.cancel);
        listPickerDialog.setItems(getResources().getString(R.string.address_copy), getResources().getString(R.string.address_save_to_address_book));
        listPickerDialog.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int position) {
                // Position 1 copies the address and position 2 opens the address book; any other
                // position does nothing.
                switch (position) {
                    case 1:
                        if (!Utils.isEmpty(address)) {
                            ClipboardHelper.copyText(address.trim());
                            ToastUtils.show(EosTransactionDetailActivity.this, R.string.me_address_copied);
                        }
                        break;
                    case 2:
                        // No empty check is needed here because both callers pass only non-empty
                        // accounts.
                        AddressBookDetailActivity_.intentBuilder(EosTransactionDetailActivity.this)
                            .withAddAddress(address.trim())
                            .withAddCoinCode(coin.code)
                            .start();
                        break;
                }
                return false;
            }
        });
        listPickerDialog.build().show();
    }

    @Click
    public void copyTxHash() {
        if (transaction == null)
            return;
        // The trimmed id is copied; when it is null, nothing is copied and no toast appears.
        if (transaction.getTrxId() != null) {
            ClipboardHelper.copyText(transaction.getTrxId().trim());
            ToastUtils.show(this, R.string.tx_hash_copy);
        }
    }

    @Click
    public void onFromAccountClick() {
        if (transaction != null && !Utils.isEmpty(transaction.getSender()))
            showAddressMenu(transaction.getSender());
    }

    @Click
    public void onToAccountClick() {
        if (transaction != null && !Utils.isEmpty(transaction.getReceiver()))
            showAddressMenu(transaction.getReceiver());
    }
}
