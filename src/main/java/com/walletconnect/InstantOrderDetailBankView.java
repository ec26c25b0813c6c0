package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.InstantOrder;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.instant_order_detail_bank_view)
public class InstantOrderDetailBankView extends LinearLayout {
    @ViewById
    public TextView accountNameText;
    @ViewById
    public TextView cardNumberText;
    @ViewById
    public TextView bankNameText;
    @ViewById
    public TextView bankFullNameText;
    @ViewById
    public TextView tradeNameLabel;
    @ViewById
    public TextView bankLabel;
    @ViewById
    public TextView branchLabel;
    @ViewById
    public TextView subBranchText;
    @ViewById
    public FrameLayout accountNameRow;
    @ViewById
    public FrameLayout cardNumberRow;
    @ViewById
    public FrameLayout bankNameRow;
    @ViewById
    public FrameLayout bankFullNameRow;
    @ViewById
    public LinearLayout branchRow;
    @ViewById
    public LinearLayout subBranchRow;
    @ViewById
    public TextView orderTimeText;
    @ViewById
    public TextView orderNoText;
    @ViewById
    public FrameLayout tradeNameRow;

    public BankCard bankCard;


    public InstantOrderDetailBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static BankCard getBankCard(InstantOrderDetailBankView view) {
        return view.bankCard;
    }

    public void bindOrder(InstantOrder order) {
        bankCard = order.getBankCard();
        if(bankCard.paymentMethod == AdPrice.PaymentMethod.Alipay){
            accountNameText.setText(bankCard.bankCardAccountName);
            cardNumberText.setText(bankCard.bankCardNo);
            bankLabel.setText(getResources().getString(R.string.instant_trade_qr_paymentinfo_account_title)+":");
        }else {
            accountNameText.setText(bankCard.bankCardAccountName);
            String cardNo = bankCard.bankCardNo;
            cardNumberText.setText(AddressFormatter.format(cardNo, 4, 20));
            bankNameText.setText(bankCard.bank == null ? "" : bankCard.bank);
            String branch = bankCard.branch == null ? "" : bankCard.branch;
            String subBranch = bankCard.subBranch == null ? "" : bankCard.subBranch;
            bankFullNameText.setText((bankCard.bank == null ? "" : bankCard.bank) + branch + subBranch);
            branchRow.setVisibility(VISIBLE);
            subBranchRow.setVisibility(VISIBLE);
            bankLabel.setText(getResources().getString(R.string.payment_method_info_bank) + ":");
            branchLabel.setText(getResources().getString(R.string.payment_method_info_branch) + ":");
            subBranchText.setText(getResources().getString(R.string.payment_method_info_sub_branch) + ":");

        }

        accountNameRow.setOnClickListener(accountNameCopyListener);
        cardNumberRow.setOnClickListener(cardNumberCopyListener);
        bankNameRow.setOnClickListener(bankNameCopyListener);
        bankFullNameRow.setOnClickListener(bankFullNameCopyListener);


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String orderTime = format.format(order.getOrderTime());
        orderTimeText.setText(orderTime);
        orderNoText.setText(order.getOrderNo());
        tradeNameRow.setOnClickListener(orderNoCopyListener);
        String tradeNameLabelStr = getResources().getString(R.string.instant_order_trade_name_mark)+":";
        tradeNameLabel.setText(tradeNameLabelStr);
    }


    public View.OnClickListener accountNameCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(accountNameText.getText() != null) {
                ClipboardHelper.copy(accountNameText.getText().toString());
                ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_bank_name_copy_success);
            }
        }
    };

    public View.OnClickListener cardNumberCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(cardNumberText.getText() != null) {
                ClipboardHelper.copy(InstantOrderDetailBankView.getBankCard(InstantOrderDetailBankView.this).bankCardNo);
                if(InstantOrderDetailBankView.getBankCard(InstantOrderDetailBankView.this).paymentMethod == AdPrice.PaymentMethod.Alipay){
                    ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_alipay_qrcode);
                }else {
                    ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_bank_account_copy_success);
                }

            }
        }
    };

    public View.OnClickListener bankNameCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(bankNameText.getText() != null) {
                ClipboardHelper.copy(bankNameText.getText().toString());
                ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_copy_success);
            }
        }
    };

    public View.OnClickListener bankFullNameCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(bankFullNameText.getText() != null) {
                ClipboardHelper.copy(bankFullNameText.getText().toString());
                ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_bank_full_name_copy_success);
            }
        }
    };
    public View.OnClickListener orderNoCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(orderNoText.getText() != null) {
                ClipboardHelper.copy(orderNoText.getText().toString());
                ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_bank_order_no_copy_success);
            }
        }
    };
}
