/*
 * Fills a ListView with one expandable row per KYC limit entry. Each row shows the level's name,
 * its verification status with an action button, and its single, daily and total withdrawal limits
 * in the limit's coin. setData() supplies the limits, the list of levels treated as authenticated
 * and the user's per-level status detail, and it resets the expanded flags. getView() reuses a
 * holder, applies background, tip and expansion state, then hands the row to bindLevelStatus(),
 * which picks the status and button texts per level. Button taps and failure-reason taps go to the
 * optional listener, while tapping a row's header toggles its expanded flag and redraws the list.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.KycLevel;
import com.melrofen.model.KycLimits;
import com.melrofen.model.UserKycLimits;
import com.melrofen.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class KycLevelAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<KycLimits> limits = new ArrayList<>();
    public List<KycLevel> levels = new ArrayList<>();
    public UserKycLimits userKycLimits;
    /**
     * One expand flag per entry in limits, indexed by row position. It is null until setData(),
     * which reallocates it with every flag false.
     */
    public boolean[] selectedFlags;
    /**
     * Optional; both click handlers skip the call when it is null.
     */
    public KycLevelActionListener listener;

    public interface KycLevelActionListener {
        void onHelpRequested();
        void onLevelClicked(KycLimits kycLimits, boolean verifying);
    }


    public KycLevelAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Widens the long to double for UserUtil.formatAmount and is used for all three limit figures.
     */
    public final String formatAmount(long amount) {
        return UserUtil.formatAmount((double) amount);
    }


    /**
     * Caches the row's child views. They are found once per inflated row and stored as the row
     * view's tag, so recycled rows skip the lookups.
     */
    public class KycLevelViewHolder {
        public LinearLayout showAreaLayout, hideLayout, containerLayout;
        public TextView verifyLevelText, verifyLevelDesText;
        public TextView singleTitleText, dayTitleText, totalTitleText;
        public TextView singleText, dayText, totalText;
        public TextView tipsText;
        public TextView toVerifyText;
        public TextView kycStatusAlertText, raiseAmountText, unpassReasonText;
        public ImageView checkBoxImage;

        public KycLevelViewHolder(View view) {
            raiseAmountText = view.findViewById(R.id.tv_raise_amount);
            unpassReasonText = view.findViewById(R.id.tv_unpass_reason);
            singleTitleText = view.findViewById(R.id.tv_single_title);
            dayTitleText = view.findViewById(R.id.tv_day_title);
            totalTitleText = view.findViewById(R.id.tv_total_title);
            singleText = view.findViewById(R.id.tv_single);
            dayText = view.findViewById(R.id.tv_day);
            totalText = view.findViewById(R.id.tv_total);
            verifyLevelText = view.findViewById(R.id.tv_verify_level_text);
            verifyLevelDesText = view.findViewById(R.id.tv_verify_level_des);
            showAreaLayout = view.findViewById(R.id.ll_show_area);
            hideLayout = view.findViewById(R.id.ll_hide);
            toVerifyText = view.findViewById(R.id.tv_to_verify);
            checkBoxImage = view.findViewById(R.id.iv_check_box);
            kycStatusAlertText = view.findViewById(R.id.tv_kyc_status_alert);
            containerLayout = view.findViewById(R.id.ll_container);
            tipsText = view.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Stores the lists as given and resets every row to collapsed by allocating a fresh flag array
     * sized to limits. It does not notify observers, so the caller must call
     * notifyDataSetChanged() for the list to redraw. limits must be non-null; levels is read for
     * every row and userKycLimits for any row whose level is not in levels.
     */
    public void setData(List<KycLimits> limits, List<KycLevel> levels, UserKycLimits userKycLimits) {
        this.limits = limits;
        this.levels = levels;
        this.userKycLimits = userKycLimits;
        selectedFlags = new boolean[limits.size()];
    }

    @Override
    public int getCount() {
        return limits.size();
    }

    @Override
    public Object getItem(int position) {
        return limits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType() returns 1 for every position, so each new row is inflated from
        // list_item_no_kyc_level. A recycled view already carries its holder as a tag.
        int type = getItemViewType(position);
        KycLevelViewHolder holder = null;
        if(convertView == null) {
            if (type == 1) {
                convertView = this.inflater.inflate(R.layout.list_item_no_kyc_level, parent,
                        false);
                holder = new KycLevelViewHolder(convertView);
                convertView.setTag(holder);
            }
        } else {
            holder = (KycLevelViewHolder) convertView.getTag();
        }

        // Copied to a final local so the click listener below can reach this row's views.
        final KycLevelViewHolder finalHolder = holder;
        // The position is stored on the clickable header because the listener reads it at click
        // time. A recycled view gets its new position here, so taps reach the right flag.
        holder.showAreaLayout.setTag(position);

        // The background resource depends on both the row position and the number of rows.
        holder.containerLayout.setBackgroundResource(KycLevel.iconRes(position, limits.size()));

        // Only the last row shows the ID-verification tip; with four limits that is position 3.
        // Every other row hides the tip so a recycled view does not keep it.
        if (position == limits.size() - 1) {
            holder.tipsText.setText(context.getString(R.string.kyc_id_verification_tips));
            holder.tipsText.setVisibility(View.VISIBLE);
        } else {
            holder.tipsText.setVisibility(View.GONE);
        }

        // Expansion and checkbox state are set on every bind, in both branches, because a recycled
        // view keeps whatever the previous row left.
        if (selectedFlags[position]) {
            holder.hideLayout.setVisibility(View.VISIBLE);
            holder.checkBoxImage.setSelected(true);
        } else {
            holder.hideLayout.setVisibility(View.GONE);
            holder.checkBoxImage.setSelected(false);
        }

        final KycLimits limits = this.limits.get(position);
        System.out.println(levels);
        // A row counts as authenticated when its level appears in levels.
        bindLevelStatus(limits, holder, levels.contains(limits.kycLevel));
        holder.showAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.checkBoxImage.setSelected(!finalHolder.checkBoxImage.isSelected());
                int positionClick = (int) view.getTag();
                // The checkbox ends up matching the new flag: a collapsed row becomes expanded and
                // selected, and an expanded one becomes collapsed and cleared.
                if (selectedFlags[positionClick]) {
                    selectedFlags[positionClick] = false;
                    finalHolder.checkBoxImage.setSelected(false);
                } else {
                    selectedFlags[positionClick] = true;
                    finalHolder.checkBoxImage.setSelected(true);
                }

                // Redrawing the whole list makes getView() show or hide hideLayout from the
                // updated flag.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * result true shows the authenticated text and hides the action controls. Otherwise a button
     * label (action) and status text (show) are picked from the per-level status in
     * userKycLimits.getStatusDetail().
     */
    public void bindLevelStatus(KycLimits limits, KycLevelViewHolder holder, Boolean result) {
        String actionText;
        // Authenticated rows show only the authenticated text and the checkbox. The alert, action
        // button and failure link are hidden, so listeners left from an earlier bind cannot be
        // tapped.
        if (result) {
            holder.toVerifyText.setText(context.getResources().getString(R.string.kyc_level_authenticated));
            holder.checkBoxImage.setVisibility(View.VISIBLE);
            holder.kycStatusAlertText.setVisibility(View.GONE);
            holder.raiseAmountText.setVisibility(View.GONE);
            holder.unpassReasonText.setVisibility(View.GONE);
        } else {
            int action;
            int show;
            // These are the defaults for branches that do not set them: the button stays enabled,
            // and the row is neither verifying nor failed.
            boolean enable = true;
            boolean verifying = false;
            boolean unpass = false;


            holder.checkBoxImage.setVisibility(View.VISIBLE);
            // Level12 is tried in three steps, and the first match wins: a face-ID requirement,
            // then a face-ID check in progress, then the level's own status.
            if (limits.kycLevel == KycLevel.Level12 && userKycLimits.getStatusDetail().isFaceIdRequired()) {
                action = R.string.kyc_id_verification_set_face;
                // When the face-ID step belongs to Level11, the face-ID status supplies the shown
                // text, and a failed face check reveals the failure link. Otherwise the set-face
                // text is shown as well. The button stays enabled in both cases.
                if (userKycLimits.getStatusDetail().getFaceIdLevel() == KycLevel.Level11) {
                    UserKycLimits.FaceidVerifyStatus status = userKycLimits.getStatusDetail().getFaceIdStatus();
                    unpass = status == UserKycLimits.FaceidVerifyStatus.UnPass;
                    show = status.getShowRes();
                } else {
                    show = R.string.kyc_id_verification_set_face;
                }
            } else if (limits.kycLevel == KycLevel.Level12 && userKycLimits.getStatusDetail().getFaceIdStatus() == UserKycLimits.FaceidVerifyStatus.Verifying) {
                UserKycLimits.FaceidVerifyStatus status = userKycLimits.getStatusDetail().getFaceIdStatus();
                action = status.getActionRes();
                show = status.getShowRes();
                verifying = true;
            } else if (limits.kycLevel == KycLevel.Level12) {
                UserKycLimits.KycVerifyStatus status = userKycLimits.getStatusDetail().getLevel12Status();
                // A passed level disables the button. The same enable, verifying and unpass rules
                // repeat for every level below.
                enable = status != UserKycLimits.KycVerifyStatus.Pass;
                verifying = status == UserKycLimits.KycVerifyStatus.Verifying;
                unpass = status == UserKycLimits.KycVerifyStatus.UnPass;
                action = status.getKycBActionRes();
                // When face ID has passed but the Level12 check is still unauthenticated, a
                // next-step text replaces the status's own text. The button label always comes
                // from getKycBActionRes().
                show = userKycLimits.getStatusDetail().getFaceIdStatus() == UserKycLimits.FaceidVerifyStatus.Pass &&
                        status == UserKycLimits.KycVerifyStatus.Unauthenticated ? R.string.kyc_face_id_next_no_verify_status_show :
                        status.getKycBShowRes();
            } else if (limits.kycLevel == KycLevel.Level13) {
                UserKycLimits.KycStatus status = userKycLimits.getStatusDetail().getLevel13Status();
                enable = status != UserKycLimits.KycStatus.Pass;
                verifying = status == UserKycLimits.KycStatus.Verifying;
                unpass = status == UserKycLimits.KycStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.Level14) {
                UserKycLimits.KycStatus status = userKycLimits.getStatusDetail().getLevel14Status();
                enable = status != UserKycLimits.KycStatus.Pass;
                verifying = status == UserKycLimits.KycStatus.Verifying;
                unpass = status == UserKycLimits.KycStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.Level15) {
                UserKycLimits.KycVerifyStatus status = userKycLimits.getStatusDetail().getLevel15Status();
                enable = status != UserKycLimits.KycVerifyStatus.Pass;
                verifying = status == UserKycLimits.KycVerifyStatus.Verifying;
                unpass = status == UserKycLimits.KycVerifyStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.LevelPure) {
                UserKycLimits.KycVerifyStatus status = userKycLimits.getStatusDetail().getPureStatus();
                enable = status != UserKycLimits.KycVerifyStatus.Pass;
                verifying = status == UserKycLimits.KycVerifyStatus.Verifying;
                unpass = status == UserKycLimits.KycVerifyStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.Level21) {
                UserKycLimits.ForeignKycStatus status = userKycLimits.getStatusDetail().getLevel21Status();
                enable = status != UserKycLimits.ForeignKycStatus.Pass;
                verifying = status == UserKycLimits.ForeignKycStatus.Verifying;
                unpass = status == UserKycLimits.ForeignKycStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.Level22) {
                UserKycLimits.ForeignKycStatus status = userKycLimits.getStatusDetail().getLevel22Status();
                enable = status != UserKycLimits.ForeignKycStatus.Pass;
                verifying = status == UserKycLimits.ForeignKycStatus.Verifying;
                unpass = status == UserKycLimits.ForeignKycStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.Level23) {
                UserKycLimits.ForeignKycStatus status = userKycLimits.getStatusDetail().getLevel23Status();
                enable = status != UserKycLimits.ForeignKycStatus.Pass;
                verifying = status == UserKycLimits.ForeignKycStatus.Verifying;
                unpass = status == UserKycLimits.ForeignKycStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else if (limits.kycLevel == KycLevel.LevelX && userKycLimits.getLevelXStatus() != null) {
                UserKycLimits.ForeignKycStatus status = userKycLimits.getLevelXStatus();
                enable = status != UserKycLimits.ForeignKycStatus.Pass;
                verifying = status == UserKycLimits.ForeignKycStatus.Verifying;
                unpass = status == UserKycLimits.ForeignKycStatus.UnPass;
                action = status.getActionRes();
                show = status.getShowRes();
            } else {
                // Levels with no branch, and LevelX without a status, keep the defaults: enabled
                // button, not verifying, not failed.
                action = R.string.kyc_go_verification;
                show = R.string.kyc_level_unauthenticated;
            }
            holder.raiseAmountText.setEnabled(enable);
            actionText = context.getString(action);
            holder.raiseAmountText.setText(actionText);
            holder.toVerifyText.setText(context.getString(show));
            // INVISIBLE rather than GONE keeps the link's space in the layout when there is no
            // failure.
            holder.unpassReasonText.setVisibility(unpass ? View.VISIBLE : View.INVISIBLE);

            // Final copy so the button listener can pass the verifying state computed for this
            // bind.
            final boolean verifying1 = verifying;
            // The alert text depends only on the level: LevelX and LevelPure have their own texts,
            // and every other level gets the generic limit text.
            switch (limits.kycLevel) {
                case LevelX:
                    holder.kycStatusAlertText.setText(context.getResources().getString(R.string.kyc_x_id_verification_tips));
                    break;
                case LevelPure:
                    holder.kycStatusAlertText.setText(context.getResources().getString(R.string.kyc_pure_trade_des));
                    break;
                default:
                    holder.kycStatusAlertText.setText(context.getResources().getString(R.string.kyc_limit_des));
                    break;
            }
            holder.raiseAmountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLevelClicked(limits, verifying1);
                    }
                }
            });
            holder.unpassReasonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onHelpRequested();
                    }
                }
            });
            // The alert and button are made visible here because an authenticated bind of a
            // recycled view may have hidden them.
            holder.kycStatusAlertText.setVisibility(View.VISIBLE);
            holder.raiseAmountText.setVisibility(View.VISIBLE);
        }
        // The colour is chosen by comparing the displayed text with the authenticated string, so
        // any status whose shown text equals it is dimmed too.
        if (holder.toVerifyText.getText().equals(context.getResources().getString(R.string.kyc_level_authenticated))) {
            holder.toVerifyText.setTextColor(context.getResources().getColor(R.color.white_opacity_75));
        } else {
            holder.toVerifyText.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.verifyLevelText.setText(limits.kycLevel.stringName());
        if (limits.kycLevel == KycLevel.LevelX) {
            holder.verifyLevelDesText.setText(R.string.kyc_x_id_verification_des);
        } else {
            // Cleared so a recycled LevelX row does not leave its description on another level.
            holder.verifyLevelDesText.setText("");
        }
        // The simple coin code fills the placeholder in all three limit titles.
        String coin = CoinHelper.getSimpleCode(limits.coinCode);
        holder.singleTitleText.setText(context.getString(R.string.kyc_pie_bank_withdrawal_limit, coin));
        holder.dayTitleText.setText(context.getString(R.string.kyc_pie_bank_surplus_total_withdrawal_limit, coin));
        holder.totalTitleText.setText(context.getString(R.string.kyc_pie_bank_total_withdrawal_limit, coin));
        holder.singleText.setText(formatAmount(limits.withdrawLimit));
        holder.dayText.setText(formatAmount(limits.withdrawDailyLimit));
        holder.totalText.setText(formatAmount(limits.withdrawTotalLimit));
    }

    /**
     * Every position reports type 1, the only type getView() inflates for.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
