/*
 * Screen for adding a custom RPC node or editing or deleting an existing one, with extras,
 * preferences, views and the keyboard service filled in by AndroidAnnotations. initViews sets
 * labels by pageType, prefills inputs in Edit mode, keeps the save button in step with the three
 * required inputs and shows a one-time risk dialog. Saving normalizes URLs, builds an RPC and
 * hands it to the RpcManager singleton; success leads to an ETH account login, then a delayed
 * confirmation that finishes with RESULT_OK. The left button deletes in Edit mode, and the
 * Chainlist page's result becomes this screen's result.
 */
package com.melrofen.activity.rpc;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.web.BPWebActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.model.event.MainActivityLoadEvent;
import com.melrofen.util.Utils;
import com.walletconnect.ToastUtils;
import com.walletconnect.RpcManager;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ActivityResults;
import com.walletconnect.CoinHelper;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.AccountLoginFlow;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_custom_rpc_node)
public class RPCCustomNodeActivity extends BaseDialogActivity
{
    /**
     * Add shows the add-mode button and a cancel label. Edit hides that button, prefills the
     * inputs from rpc and turns the left button into delete.
     */
    public static enum Type
    {
        Add, Edit
    }


    @Extra
    public Type pageType;
    /**
     * Must be non-null in Edit mode, because initViews reads it without a check; confirmDelete
     * just returns when it is null.
     */
    @Extra
    public RPC rpc;
    @Pref
    public AppPreferences_ remindPrefs;
    @ViewById
    public TextView addModeButton;
    @ViewById
    public EditText chainIdInput;
    @ViewById
    public FrameLayout editContainer;
    @ViewById
    public EditText explorerInput;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public TextView leftButton;
    @ViewById
    public EditText nodeNameInput;
    @ViewById
    public TextView saveButton;
    @ViewById
    public EditText symbolInput;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public EditText urlInput;

    public RPCCustomNodeActivity()
    {
        // Add is the page type unless another value is assigned to pageType after construction.
        pageType = Type.Add;
    }

    public static RpcManager getPresenter(RPCCustomNodeActivity rpccustomnodeactivity)
    {
        // Returns the RpcManager singleton, the same object the other methods reach through
        // RpcManager.getInstance().
        return RpcManager.getInstance();
    }

    public final void hideKeyboard()
    {
        // Nothing to hide when no view has focus. Otherwise flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS, which leaves a keyboard that the user opened
        // explicitly.
        if (getCurrentFocus() == null)
        {
            return;
        } else
        {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            return;
        }
    }

    @AfterViews
    public void initViews()
    {
        Toolbar bar = toolbar;
        if (bar != null)
        {
            bar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        saveButton.setText(getString(R.string.register_avatar_save_text));
        TextView button;
        String text;
        // The left button label set here is what onLeftButtonClick compares against to choose
        // between deleting and finishing.
        if (pageType == Type.Add)
        {
            addModeButton.setVisibility(View.VISIBLE);
            button = leftButton;
            text = getString(R.string.cancel);
        } else
        {
            addModeButton.setVisibility(View.GONE);
            button = leftButton;
            text = getString(R.string.register_on_chain_delete);
        }
        button.setText(text);
        // Only name, URL and chain id are watched; symbol and explorer are optional and never
        // change the save button.
        nodeNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count)
            {
                RPCCustomNodeActivity.this.validateInputs();
            }

        });
        urlInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count)
            {
                RPCCustomNodeActivity.this.validateInputs();
            }

        });
        chainIdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count)
            {
                RPCCustomNodeActivity.this.validateInputs();
            }

        });
        if (pageType == Type.Edit)
        {
            editContainer.setVisibility(View.VISIBLE);
            // These setText calls fire the watchers above, so validateInputs already runs for the
            // prefilled values.
            nodeNameInput.setText(rpc.getName());
            urlInput.setText(rpc.getUrl());
            // The chain id is shown as its decimal string, the same form saveRpc parses back.
            chainIdInput.setText(String.valueOf(rpc.getChainId()));
            if (!Utils.isEmpty(rpc.getSymbol()))
            {
                symbolInput.setText(rpc.getSymbol());
            }
            if (!Utils.isEmpty(rpc.getExplorerUrl()))
            {
                explorerInput.setText(rpc.getExplorerUrl());
            }
            saveButton.setEnabled(true);
        }
        // Risk reminder, shown until the user confirms it once
        if (remindPrefs.rpcRiskRemind().getOr(Boolean.TRUE))
        {
            ConfirmDialogBuilder.DialogBuilder dialogbuilder = ConfirmDialogBuilder.builder();
            dialogbuilder.message(getString(R.string.rpc_custom_node_risk));
            dialogbuilder.title(getString(R.string.rpc_custom_node));
            dialogbuilder.cancelText(getString(R.string.cancel));
            dialogbuilder.confirmText(getString(R.string.got_it));
            dialogbuilder.headerColor(R.color.blue_light_light);
            ConfirmDialog dialog = dialogbuilder.build();
            dialog.setIcon(getResources().getDrawable(R.drawable.icon_security_remind));
            dialog.setOnConfirm(new Runnable() {

                @Override
                public void run()
                {
                    RPCCustomNodeActivity.this.remindPrefs.edit().rpcRiskRemind().put(false).apply();
                }

            });
            dialog.setOnCancel(new Runnable() {

                @Override
                public void run()
                {
                    RPCCustomNodeActivity.this.finish();
                }

            });
            // Not dismissible, so the user must either confirm, which stores false and stops later
            // reminders, or cancel, which closes this screen. A missing preference counts as true.
            dialog.setDismissible(false);
            dialog.showDialog(getSupportFragmentManager());
        }
    }

    public void confirmDelete()
    {
        hideKeyboard();
        // Without an rpc there is nothing to delete, so no dialog is shown.
        if (rpc == null)
        {
            return;
        } else
        {
            ConfirmDialogBuilder.DialogBuilder dialogbuilder = ConfirmDialogBuilder.builder();
            dialogbuilder.message(getString(R.string.rpc_custom_node_delete_remind));
            dialogbuilder.cancelText(getString(R.string.cancel));
            dialogbuilder.confirmText(getString(R.string.ok));
            ConfirmDialog dialog = dialogbuilder.build();
            dialog.setOnConfirm(new Runnable() {

                @Override
                public void run()
                {
                    // RESULT_OK with a sticky reload event only when custom RPC is enabled and the
                    // active node is this one; deleting any other node gives RESULT_CANCELED. The
                    // result is decided before removeRpc is called.
                    if (RPCCustomNodeActivity.getPresenter(RPCCustomNodeActivity.this).isCustomRpcEnabled() && RpcManager.getInstance().getCurrentRpc() != null && RpcManager.isSameNode(RpcManager.getInstance().getCurrentRpc(), rpc))
                    {
                        setResult(RESULT_OK);
                        EventBus.getDefault().postSticky(new MainActivityLoadEvent(0));
                    } else
                    {
                        setResult(RESULT_CANCELED);
                    }
                    RpcManager.getInstance().removeRpc(rpc);
                    finish();
                }

            });
            dialog.showDialog(getSupportFragmentManager());
            return;
        }
    }

    public void ensureEthAccount()
    {
        // Closes the wait dialog opened by saveRpc before the login flow shows its own loading.
        dismissProgressDialog();
        final AccountLoginFlow accountloginflow = new AccountLoginFlow(this);
        // Any outcome other than success with an ETH account on the user closes the loading
        // indicator and leaves the user on this screen.
        accountloginflow.loginWithAddress(Coin.ETH.getCode(), new AccountLoginFlow.ResultListener() {

            @Override
            public void onResult(boolean flag, User user)
            {
                if (flag && User.isValid(user, Coin.ETH))
                {
                    // On success the flow is handed on, so its loading indicator stays up until
                    // showSuccessAndFinish dismisses it after the delay.
                    RPCCustomNodeActivity.this.showSuccessAndFinish(accountloginflow);
                } else
                {
                    accountloginflow.dismissLoading();
                }
            }

        });
    }

    @UiThread
    public void showError(String error)
    {
        dismissProgressDialog();
        // A null or empty message only closes the progress dialog and shows no toast.
        if (!Utils.isEmpty(error))
        {
            ToastUtils.show(this, error);
        }
    }

    @Click
    public void onLeftButtonClick()
    {
        // Chooses by the visible label, which initViews set from pageType. The delete label asks
        // to confirm deletion; any other label closes the screen.
        if (leftButton.getText().toString().equals(getString(R.string.register_on_chain_delete)))
        {
            confirmDelete();
        } else
        {
            finish();
        }
    }

    @Click
    public void onChainlistClick()
    {
        // Add mode is switched on in RpcManager before the web page opens.
        RpcManager.getInstance().setAddMode(true);
        Utils.prepareWebPage();
        String iconUrl = ApiClient2.getBaseUrl() + "/project/logo/dapp_Chainlist_small_logo20210324091716.jpg";
        // Started with request code REQUEST_CUSTOM_RPC; onActivityResult turns its result into this screen's
        // result.
        BPWebActivity_.intentBuilder(this).webUrl("https://chainlist.wallet.example").webRealUrl("https://chainlist.wallet.example").iconUrl(iconUrl)
                .dappUrl(true).coinCode(Coin.ETH.getCode()).startForResult(ActivityResults.REQUEST_CUSTOM_RPC);
    }

    @Click
    public void onSaveClick()
    {
        saveRpc();
    }

    public void saveRpc()
    {
        String name;
        hideKeyboard();
        name = nodeNameInput.getText().toString().trim();
        String url = urlInput.getText().toString().trim();
        String chainId = chainIdInput.getText().toString().trim();
        String symbol = symbolInput.getText().toString().trim();
        String explorerUrl = explorerInput.getText().toString().trim();
        // If any required field is empty after trimming, nothing happens. validateInputs normally
        // keeps the button disabled in that case.
        if (!Utils.isEmpty(name) && !Utils.isEmpty(url) && !Utils.isEmpty(chainId))
        {
            String rpcUrl;
label0:
            {
                if (!url.startsWith("http"))
                {
                    rpcUrl = "http://".concat(url);
                } else
                {
                    rpcUrl = url;
                }
                if (Utils.isEmpty(explorerUrl) || explorerUrl.startsWith("http"))
                {
                    break label0;
                }
                explorerUrl = "http://".concat(explorerUrl);
            }
            // The chain id must be a decimal integer, or the BigInteger constructor throws
            // NumberFormatException. longValue keeps only the low 64 bits of a larger value.
            RPC newRpc = new RPC(name, rpcUrl, (new BigInteger(chainId)).longValue(), symbol, explorerUrl);
            // The wait dialog shown here is closed by onFinished, or later by ensureEthAccount or
            // showError.
            showDefaultWaitDialog();
            RpcManager.getInstance().addRpc(newRpc, true, new RpcManager.AddRpcCallback() {

                @Override
                public void onFinished()
                {
                    RPCCustomNodeActivity.this.dismissProgressDialog();
                }

                @Override
                public void complete()
                {
                    // On API 18 and above a successful add goes on to the ETH login; below that it
                    // is reported as an add failure.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    {
                        RPCCustomNodeActivity.this.ensureEthAccount();
                    } else
                    {
                        RPCCustomNodeActivity activity = RPCCustomNodeActivity.this;
                        activity.showError(activity.getString(R.string.address_book_add_failed));
                    }
                }

                @Override
                public void error(String message)
                {
                    RPCCustomNodeActivity.this.showError(message);
                }

            }, this);
        }
    }

    public void setSaveEnabled(boolean flag)
    {
        saveButton.setEnabled(flag);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // An added chain maps to RESULT_OK, and a selected one to RESULT_CANCELED. Both then
        // finish this screen; any other pair goes to super.
        if (i == ActivityResults.REQUEST_CUSTOM_RPC && j == ActivityResults.RESULT_CHAIN_ADDED)
        {
            // The request code variable is reused to hold the result code that setResult receives.
            i = RESULT_OK;
        } else
        {
            if (i != ActivityResults.REQUEST_CUSTOM_RPC || j != ActivityResults.RESULT_CHAIN_SELECTED)
            {
                super.onActivityResult(i, j, intent);
                return;
            }
            i = RESULT_CANCELED;
        }
        setResult(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @UiThread
    public void showSuccessAndFinish(final AccountLoginFlow accountloginflow)
    {
        // The Handler is bound to the current thread's looper, which is the UI thread under
        // @UiThread. The confirmation appears 2000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run()
            {
                accountloginflow.dismissLoading();
                RPCCustomNodeActivity activity = RPCCustomNodeActivity.this;
                // Add mode shows the add-success text; Edit mode shows the save-success text.
                String s = activity.getString(activity.pageType == Type.Add ? R.string.address_book_add_success
                        : R.string.personal_infomation_sava_success);
                ConfirmDialogBuilder.DialogBuilder dialogbuilder = ConfirmDialogBuilder.builder();
                dialogbuilder.message(s);
                ConfirmDialog dialog = dialogbuilder.build();
                // Not dismissible, so the screen closes only through confirm, which returns
                // RESULT_OK.
                dialog.setDismissible(false);
                dialog.setOnConfirm(new Runnable() {

                    @Override
                    public void run()
                    {
                        RPCCustomNodeActivity.this.setResult(RESULT_OK);
                        RPCCustomNodeActivity.this.finish();
                    }

                });
                dialog.showDialog(RPCCustomNodeActivity.this.getSupportFragmentManager());
            }

        }, 2000L);
    }

    public void validateInputs()
    {
        // Checks name, chain id and URL in that order, and the first empty one disables save.
        // Example: name "A", chain id "" and URL "x" disable at the chain id check; all three
        // filled enables save.
        if (Utils.isEmpty(nodeNameInput.getText().toString().trim()))
        {
            setSaveEnabled(false);
            return;
        }
        if (Utils.isEmpty(chainIdInput.getText().toString().trim()))
        {
            setSaveEnabled(false);
            return;
        }
        if (Utils.isEmpty(urlInput.getText().toString().trim()))
        {
            setSaveEnabled(false);
        } else
        {
            setSaveEnabled(true);
            return;
        }
    }

}
