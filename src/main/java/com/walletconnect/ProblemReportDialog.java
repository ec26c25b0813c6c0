package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

/**
 * Lets the seller of a pure trade order say what went wrong: the payment, or the payment video.
 * Each choice closes the dialog and reports it; cancel just closes. Made through
 * ProblemReportDialogBuilder.
 */
public class ProblemReportDialog extends BaseBottomDialog {
    public interface ProblemReportListener {
        void onResult(boolean isPayProblem);

        void cancel();
    }

    public ProblemReportListener listener;

    public void setListener(ProblemReportListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        addRow(root, R.string.pure_trade_order_receive_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(true);
            }
        });
        addRow(root, R.string.pure_trade_order_flow_video_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(false);
            }
        });
        addRow(root, R.string.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        return root;
    }

    public void report(boolean isPayProblem) {
        dismiss();
        if (listener != null) {
            listener.onResult(isPayProblem);
        }
    }

    public TextView addRow(LinearLayout root, int textRes) {
        TextView row = new TextView(root.getContext());
        row.setText(textRes);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight(BrowserUtils.dpToPx(48));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
