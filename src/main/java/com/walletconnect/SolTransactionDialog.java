/*
 * Lists transactions in a dialog fragment and runs one stored action when the dialog is dismissed.
 * Callers chain the setters before the views are created. The confirm and cancel clicks only
 * choose which action pendingAction holds and then dismiss, and onDismiss runs whatever it holds.
 * Because setCancelAction also fills pendingAction, a dismissal without either click runs the
 * cancel action.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrofen.R;
import com.melrofen.model.rosetta.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_sol_transaction)
public class SolTransactionDialog extends BaseDialogFragment {
    public SolTransactionAdapter transactionAdapter;

    @ViewById
    public ListView transactionList;
    public Runnable confirmAction;
    public Runnable cancelAction;
    /**
     * These start empty so initViews works when the setters are not called.
     */
    public List<String> addresses = new ArrayList<>();
    public List<Transaction> transactions = new ArrayList<>();
    public Runnable pendingAction;

    @AfterViews
    public void initViews() {
        // A single transaction with exactly one operation gets a fixed list height of 150dp at
        // full width.
        if (this.transactions.size() == 1 && this.transactions.get(0).getOperations() != null && this.transactions.get(0).getOperations().size() == 1) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, BrowserUtils.dpToPx(150.0f));
            this.transactionList.setLayoutParams(lp);
        }
        SolTransactionAdapter solTransactionAdapter = new SolTransactionAdapter(this.transactions, this.addresses);
        this.transactionAdapter = solTransactionAdapter;
        this.transactionList.setAdapter(solTransactionAdapter);
    }

    public SolTransactionDialog setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
        return this;
    }

    public SolTransactionDialog setAddresses(List<String> addresses) {
        this.addresses = addresses;
        return this;
    }

    public SolTransactionDialog setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
        return this;
    }

    public SolTransactionDialog setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
        this.pendingAction = cancelAction;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When no cancel action was set and neither button was pressed, nothing runs.
        if (this.pendingAction != null) {
            this.pendingAction.run();
        }
    }

    @Click
    public void onConfirmClick() {
        this.pendingAction = this.confirmAction;
        dismiss();
    }

    @Click
    public void onCancelClick() {
        this.pendingAction = this.cancelAction;
        dismiss();
    }
}
