package com.walletconnect;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.model.User;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Step two of setting up a multisig account: the members, added by user id, and how many of
 * them must sign (the user creating it counts as one). The draft stays in MultisigWallet; step
 * three creates the account from it.
 */
@EActivity(R.layout.activity_multisig_setup_2)
public class MultisigSetupStep2Activity extends BaseDialogActivity {
    public static final int REQUEST_NEXT = 1;

    @ViewById(R.id.et_user_id)
    public EditText userIdEdit;
    @ViewById(R.id.rv)
    public RecyclerView memberList;
    @ViewById(R.id.tv_joiner_title)
    public TextView joinerTitleView;
    @ViewById(R.id.tv_title_next)
    public TextView addMemberView;
    @ViewById(R.id.tv_account_title)
    public TextView accountTitleView;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameView;
    @ViewById(R.id.tv_uid_tip)
    public TextView uidTipView;
    @ViewById(R.id.btn_next)
    public Button nextButton;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.ll_account)
    public LinearLayout accountLayout;
    @SystemService
    public InputMethodManager inputMethodManager;

    public MultisigWallet wallet;
    public MemberAdapter memberAdapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        wallet = MultisigWallet.getInstance();
        uidTipView.setText(getString(R.string.multisig_setup_invite, User.getInstance().getUserId()));
        memberAdapter = new MemberAdapter();
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.setAdapter(memberAdapter);
        showMembers();
    }

    /**
     * The member count and the threshold, which never exceeds the signers (members and the
     * creator).
     */
    public final void showMembers() {
        List<MultisigUser> members = wallet.getMembers();
        int signers = members.size() + 1;
        if (wallet.getThreshold() < 1 || wallet.getThreshold() > signers) {
            wallet.setThreshold(signers);
        }
        joinerTitleView.setText(getString(R.string.bithd_multisig_create_mem_list, String.valueOf(members.size())));
        accountNameView.setText(getString(R.string.multisig_setup_threshold, wallet.getThreshold(), signers));
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * The threshold row; the choice runs from one signature to all signers.
     */
    @Click(R.id.ll_account)
    public void onThresholdClicked() {
        final int signers = wallet.getMembers().size() + 1;
        String[] items = new String[signers];
        for (int i = 0; i < signers; i++) {
            items[i] = getString(R.string.multisig_setup_threshold, i + 1, signers);
        }
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wallet.setThreshold(which + 1);
                showMembers();
            }
        }).show();
    }

    /**
     * Shares the user's own id, which the creator of a multisig account adds the user by.
     */
    @Click(R.id.tv_invite)
    public void onInviteClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.multisig_setup_invite, User.getInstance().getUserId()));
        startActivity(Intent.createChooser(intent, null));
    }

    @Click(R.id.btn_next)
    public void onNextClicked() {
        if (wallet.getMembers().isEmpty()) {
            ToastUtils.show(this, R.string.multisig_setup_members_empty);
            return;
        }
        MultisigSetupStep3Activity_.intentBuilderFromContext(this).startForResult(REQUEST_NEXT);
    }

    /**
     * Adds the member whose user id is entered.
     */
    @Click(R.id.tv_title_next)
    public void onAddMemberClicked() {
        String userId = userIdEdit.getText().toString().trim();
        if (userId.isEmpty()) {
            ToastUtils.show(this, R.string.multisig_setup_uid_empty);
            return;
        }
        if (String.valueOf(User.getInstance().getUserId()).equals(userId) || findMember(userId) != null) {
            ToastUtils.show(this, R.string.multisig_setup_member_added);
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(userIdEdit.getWindowToken(), 0);
        showDefaultWaitDialog();
        loadMember(userId);
    }

    public final MultisigUser findMember(String userId) {
        for (MultisigUser member : wallet.getMembers()) {
            if (String.valueOf(member.userId).equals(userId)) {
                return member;
            }
        }
        return null;
    }

    @Background
    public void loadMember(String userId) {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            MultisigUser user = service.getMultisigUser(wallet.getCoin().getCode(), userId);
            dismissProgressDialog();
            addMember(user);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void addMember(MultisigUser user) {
        if (user == null || findMember(String.valueOf(user.userId)) != null) {
            return;
        }
        wallet.getMembers().add(user);
        userIdEdit.setText("");
        showMembers();
    }

    /**
     * An account set up in step three closes this step too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEXT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * One row a member: the user id and the address the member signs with.
     */
    public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MultisigUser member = wallet.getMembers().get(position);
            ((TextView) holder.itemView).setText(member.userId + "  " + (member.getAddress() == null ? "" : member.getAddress()));
        }

        @Override
        public int getItemCount() {
            return wallet.getMembers().size();
        }
    }
}
