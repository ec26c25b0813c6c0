/*
 * Shows a confirmation screen before signing out, deleting the app account or deleting an address,
 * with type choosing both the texts set in initViews and the action taken by onConfirmClick.
 * Sign-out and account deletion pass control to RecoverOtherSeedActivity with a matching
 * operation. Address deletion instead finishes with RESULT_OK and a boolean VERIFY_MNEMONIC_EXTRA,
 * which tells the caller to verify with the mnemonic (true) or the private key (false). Extras and
 * views are filled in before initViews runs, so it can read type and the bound views directly.
 */
package com.melrofen.activity.signout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.model.CoinAddressInfo;
import com.walletconnect.BrowserUtils;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.BaseDialogActivity;
import androidx.appcompat.app.AlertDialog;
import com.walletconnect.ActionSheetBuilder;
import com.walletconnect.ActionSheetDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_out)
public class SignOutActivity extends BaseDialogActivity {
    /**
     * Key of the boolean result extra, which is set only on the delete-address path.
     */
    public static String VERIFY_MNEMONIC_EXTRA = "verify_mnemonic";
    
    /**
     * Selects the screen's texts and what confirming does; when the caller passes no type, the
     * field default makes it signout.
     */
    public enum Type {
        signout,
        deleteaddress,
        deleteaccount
    }

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public LinearLayout contentLayout;

    @ViewById
    public TextView titleText, tipsText1, tipsText2, tipsText3;

    @ViewById
    public ImageView bgImage;

    @Extra
    public Type type = Type.signout;

    /**
     * Read only on the deleteaddress path; if it is null there, confirming does nothing.
     */
    @Extra
    public CoinAddressInfo addressInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(SignOutActivity.this, Color.parseColor("#2D2C6D"));
    }

    /**
     * Handles the confirm button, branching on type; an unrecognised or deleteaddress type falls
     * into the final else branch.
     */
    @Click
    public void onConfirmClick() {
        // For signout and deleteaccount the next screen is started, but this activity is not
        // finished and stays in the back stack.
        if (type == Type.signout) {
            RecoverOtherSeedActivity_.intentBuilder(SignOutActivity.this)
                    .operation(RecoverOtherSeedActivity.Operation.SignOutVerify).start();
        } else if (type == Type.deleteaccount) {
            RecoverOtherSeedActivity_.intentBuilder(SignOutActivity.this)
                    .operation(RecoverOtherSeedActivity.Operation.DeleteAccount).start();
        } else {
            // With no address info the click is ignored: no result is set and the screen stays
            // open.
            if (addressInfo == null) {
                return;
            }

            final Intent result = new Intent();

            // An address without a mnemonic skips the choice and finishes at once with false,
            // meaning verify by private key.
            if (!addressInfo.hasMnemonic()) {
                result.putExtra(VERIFY_MNEMONIC_EXTRA, false);
                setResult(RESULT_OK, result);
                finish();

                return;
            }

            final String privateKeyLabel = getString(R.string.ethereum_delete_address_verify_private_key);
            final String mnemonicLabel = getString(R.string.ethereum_delete_address_verify_mnemonic);

            // Order matters: the position picked in the sheet is mapped back into this array.
            final String[] labels = new String[]{privateKeyLabel, mnemonicLabel};

            final ActionSheetBuilder listPickerDialog = ActionSheetBuilder.create(this);

            listPickerDialog.setCancelText(R.string.cancel);
            listPickerDialog.setItems(labels);
            listPickerDialog.setListener(new ActionSheetBuilder.ActionSheetListener() {
                @Override
                public boolean onItemSelected(ActionSheetDialog dialog, int which) {
                    // Treats which as one-based: which 1 maps to labels[0] (private key) and which
                    // 2 to labels[1] (mnemonic). Any other value, such as 0 or 3, sets no result
                    // and leaves the activity open.
                    if (which - 1 >= 0 && which - 1 < labels.length) {
                        final String label = labels[which - 1];


                        // Matches on label text, so if both resource strings were identical the
                        // private-key branch would win.
                        if (label.equals(privateKeyLabel)) {
                            result.putExtra(VERIFY_MNEMONIC_EXTRA, false);
                        } else if (label.equals(mnemonicLabel)) {
                            result.putExtra(VERIFY_MNEMONIC_EXTRA, true);
                        }

                        setResult(RESULT_OK, result);
                        finish();
                    }

                    return false;
                }
            });

            listPickerDialog.build().show();
        }
    }

    /**
     * Gives the toolbar an empty title, an up button and no elevation; the step is skipped when
     * the layout has no toolbar.
     */
    public void setupToolbar() {
        if(toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @AfterViews
    public void initViews() {
        setupToolbar();

        // Only when the localization_language_code resource is "en" is the English background
        // drawn; other languages keep the layout's own image.
        if (getString(R.string.localization_language_code).equals("en")) {
            bgImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_sign_out_bg_en));
        }

        // Example: an input of 1080 gives imageHeight 927, then buttonHeight 690 minus
        // BrowserUtils.dp2px(6.0F). Each int cast truncates toward zero.
        int imageHeight = (int) (BrowserUtils.getScreenWidth() / 1.1645963F);
        int buttonHeight = (int) (imageHeight * 0.745) - BrowserUtils.dp2px(6.0F);

        // The content's top margin is set to buttonHeight pixels, which places it a fixed fraction
        // down the background image, while the left, right and bottom margins are kept.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();

        params.setMargins(params.leftMargin,
                buttonHeight,
                params.rightMargin,
                params.bottomMargin
        );

        // The signout and deleteaddress tips are parsed as HTML, but the deleteaccount reminders
        // are set as plain text.
        if (type == Type.signout) {
            titleText.setText(getString(R.string.sign_out_title));
            tipsText1.setText(Html.fromHtml(getString(R.string.sign_out_tips1)));
            tipsText2.setText(Html.fromHtml(getString(R.string.sign_out_tips2)));
            tipsText3.setText(Html.fromHtml(getString(R.string.sign_out_tips3)));
        } else if (type == Type.deleteaccount) {
            titleText.setText(getString(R.string.delete_app_account_title));
            tipsText1.setText(getString(R.string.delete_app_account_verify_mnemonic_remind1));
            tipsText2.setText(getString(R.string.delete_app_account_verify_mnemonic_remind2));
            tipsText3.setText(getString(R.string.delete_app_account_verify_mnemonic_remind3));
        } else {
            titleText.setText(getString(R.string.ethereum_import_private_key_not_found_delete));
            tipsText1.setText(Html.fromHtml(getString(R.string.ethereum_delete_address_tips1)));
            tipsText2.setText(Html.fromHtml(getString(R.string.ethereum_delete_address_tips2)));
            tipsText3.setText(Html.fromHtml(getString(R.string.ethereum_delete_address_tips3)));
        }
    }
}
