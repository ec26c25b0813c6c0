/*
 * Renders one transaction operation as a dialog list row. The title comes from the operation type,
 * and up to five rows show the account address, the amount and three metadata details. Each of
 * these rows appears only when its value is non-empty. An error row can appear only for an empty
 * or unknown type that comes with an error message. The operation must be non-null.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.rosetta.Transaction;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dialog_sol_transaction)
public class SolTransactionItemView extends LinearLayout {
    @ViewById
    public TextView titleText, firstValueText, secondValueText, thirdValueText, fourthValueText, fifthValueText, errorText;
    @ViewById
    public LinearLayout firstRow, secondRow, thirdRow, fourthRow, fifthRow, errorRow;

    public SolTransactionItemView(Context context) {
        super(context);
    }

    public void bindOperation(Transaction.Operation operation, String error) {
        // An empty type, or "unknown" in any letter case, marks the instruction as unknown. Only
        // this branch can show the error text.
        if (Utils.isEmpty(operation.getType()) || operation.getType().toLowerCase().equals("unknown")) {
            titleText.setText("Unknown instruction");

            // These hides are provisional: the checks below set each row's visibility again from
            // the operation's data, so an unknown operation can still show its account, amount or
            // details.
            firstRow.setVisibility(GONE);
            secondRow.setVisibility(GONE);
            thirdRow.setVisibility(GONE);
            fourthRow.setVisibility(GONE);
            fifthRow.setVisibility(GONE);
            if (!Utils.isEmpty(error)) {
                errorRow.setVisibility(VISIBLE);
                errorText.setText(error);
            } else
                errorRow.setVisibility(GONE);

        } else {
            // Every double underscore becomes a space. Example: "transfer__checked" is titled
            // "transfer checked".
            if (operation.getType().contains("__"))
                titleText.setText(operation.getType().replace("__", " "));
            else
                titleText.setText(operation.getType());

            errorRow.setVisibility(GONE);
        }

        if (operation.getAccount() != null && !Utils.isEmpty(operation.getAccount().getAddress())) {
            firstRow.setVisibility(VISIBLE);
            firstValueText.setText(operation.getAccount().getAddress());
        } else
            firstRow.setVisibility(GONE);

        if (operation.getAmount() != null && !Utils.isEmpty(operation.getAmount().getValue())) {
            secondValueText.setText(operation.getAmount().getValue());
            secondRow.setVisibility(VISIBLE);
        } else
            secondRow.setVisibility(GONE);

        // Without metadata the three detail rows are hidden together. With metadata, each row is
        // decided on its own.
        if (operation.getMetadata() != null) {
            if (!Utils.isEmpty(operation.getMetadata().getFirstDetail())) {
                thirdValueText.setText(operation.getMetadata().getFirstDetail());
                thirdRow.setVisibility(VISIBLE);
            } else
                thirdRow.setVisibility(GONE);

            if (!Utils.isEmpty(operation.getMetadata().getSecondDetail())) {
                fourthValueText.setText(operation.getMetadata().getSecondDetail());
                fourthRow.setVisibility(VISIBLE);
            } else
                fourthRow.setVisibility(GONE);

            if (!Utils.isEmpty(operation.getMetadata().getThirdDetail())) {
                fifthValueText.setText(operation.getMetadata().getThirdDetail());
                fifthRow.setVisibility(VISIBLE);
            } else
                fifthRow.setVisibility(GONE);

        } else {
            thirdRow.setVisibility(GONE);
            fourthRow.setVisibility(GONE);
            fifthRow.setVisibility(GONE);
        }
    }
}
