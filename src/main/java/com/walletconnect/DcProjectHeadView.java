/*
 * Binds a discover project's detail item to a header view inflated from list_item_dc_project_head:
 * setDcProjectDetail stores the project and fills logo, name, state, start time and consensus
 * cost. The state decides which of the countdown, remaining-time and yield panels are visible. An
 * upcoming project starts a one-second CountDownTimer that rewrites the countdown text until the
 * start date, and detaching the view from the window cancels and clears that timer. Numbers are
 * styled as large digits followed by smaller unit labels through StyledTextBuilder, with "N/A" for
 * missing values, and a click handler opens a confirm dialog explaining the consensus cost.
 */
package com.walletconnect;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.discover.DcProject;
import com.melrofen.model.discover.DcProjectDetailItem;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_dc_project_head)
public class DcProjectHeadView extends FrameLayout {

    @ViewById
    public ImageView ivProjectLogo;
    @ViewById
    public TextView tvProjectName;
    @ViewById
    public TextView tvProjectState;
    @ViewById
    public TextView tvRaiseTime;
    @ViewById
    public TextView tvCountDown;
    @ViewById
    public LinearLayout layoutProgress;
    @ViewById
    public LinearLayout layoutHeader;
    @ViewById

    public TextView tvCostConsensusNum;
    @ViewById
    public RelativeLayout layoutEndDistance;
    @ViewById
    public TextView tvEndDistanceNum;
    @ViewById
    public RelativeLayout layoutYieldRate;
    @ViewById
    public TextView tvYieldRateNum;

    /**
     * At most one timer runs per view: setTvCountDownTime returns early while this is non-null,
     * and within this class only onDetachedFromWindow sets it back to null.
     */
    public CountDownTimer countDownTimer;


    /**
     * Must be set by setDcProjectDetail before setProjectState runs, since the state branches read
     * the start date, end time and yield rate from it.
     */
    public DcProject project;


    public DcProjectHeadView(Context context) {
        super(context);
    }

    @Click
    public void showCostConsensusInstruction() {
        ConfirmDialogBuilder.DialogBuilder confirmDialogBuilder = ConfirmDialogBuilder.builder();
        confirmDialogBuilder.setTitle(getResources().getString(R.string.discover_project_consensus_cost_instruction_title));
        confirmDialogBuilder.setMessage(getResources().getString(R.string.discover_project_consensus_cost_instruction_info));
        confirmDialogBuilder.setPositiveText(getResources().getString(R.string.ok));
        // The host context must be a BaseDialogActivity; any other context makes this cast throw
        // ClassCastException on click.
        confirmDialogBuilder.build().show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field lets a re-attached view start a new countdown, since
            // setTvCountDownTime does nothing while a timer exists.
            countDownTimer = null;
        }
    }

    public void setDcProjectDetail(DcProjectDetailItem item) {
        // The cast assumes the item carries a DcProject; project is assigned first because
        // setProjectState reads it.
        project = (DcProject) item.getData();
        setIvProjectLogo(project.getLogo());
        setTvProjectName(project.getName());
        setProjectState(project.getStatus());
        setTvRaiseTime(project.getStartDate());
        setTvCostConsensusNum(project.getCostConsensusNum());
    }

    public void setIvProjectLogo(String logoUrl) {
        // A null URL leaves whatever image the view already shows.
        if (logoUrl != null) {
            ImageLoader.load(getContext(), logoUrl, getResources().getDrawable(R.drawable.default_placehold_melrofen_circle), new CircleCropTransformation(), ivProjectLogo);
        }
    }

    public void setProjectState(DcProject.Status projectStatus) {
        if (projectStatus != null) {
            tvProjectState.setText("(" + getResources().getString(projectStatus.getName()) + ")");
            tvProjectState.setTextColor(getResources().getColor(R.color.orange));
            // Only the Ongoing state enables the label; the text color is orange in every state.
            tvProjectState.setEnabled(projectStatus == DcProject.Status.Ongoing);
            tvProjectState.setVisibility(VISIBLE);
            // Upcoming hides the progress panel and counts down to the start date. Ongoing and
            // Finished show it with either the time to the end or the yield rate. Any other status
            // only updates the label.
            if (projectStatus == DcProject.Status.Upcoming) {
                layoutProgress.setVisibility(GONE);
                setTvCountDownTime(project.getStartDate());
            } else if (projectStatus == DcProject.Status.Ongoing) {
                tvCountDown.setVisibility(GONE);
                layoutProgress.setVisibility(VISIBLE);
                layoutEndDistance.setVisibility(VISIBLE);
                layoutYieldRate.setVisibility(GONE);
                setTvEndDistanceNum(project.getEndTime());
            } else if (projectStatus == DcProject.Status.Finished) {
                tvCountDown.setVisibility(GONE);
                layoutProgress.setVisibility(VISIBLE);
                layoutEndDistance.setVisibility(GONE);
                layoutYieldRate.setVisibility(VISIBLE);
                setTvYieldRateNum(project.getYieldRate());
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            tvProjectState.setVisibility(INVISIBLE);
        }
    }

    public void setTvProjectName(String projectName) {
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        tvProjectName.setText("" + projectName);
    }

    public void setTvRaiseTime(Date raiseTime) {
        String dateStr = "N/A";
        if (raiseTime != null) {
            dateStr = TimeFormatter.format(raiseTime);
        }
        tvRaiseTime.setText(getResources().getString(R.string.discover_project_starting_time, dateStr));
    }

    public void setTvCountDownTime(final Date endTime) {
        if (endTime != null) {
            final Date presentDate = new Date();
            // This check comes before the date comparison, so while a timer exists the call
            // changes nothing, not even the countdown's visibility.
            if (countDownTimer != null) return;
            if (endTime.getTime() > presentDate.getTime()) {
                tvCountDown.setVisibility(VISIBLE);
                // The duration is the remaining milliseconds, with a tick every second: a start 90
                // s away gives a 90000 ms timer and about 90 ticks.
                countDownTimer = new CountDownTimer(endTime.getTime() - presentDate.getTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Date nowDate = new Date();
                        // Rechecked on each tick because the clock may pass the end before
                        // onFinish runs; this keeps the difference given to buildCountdownText
                        // positive.
                        if (endTime.getTime() > nowDate.getTime()) {
                            tvCountDown.setText(buildCountdownText(nowDate, endTime).build());
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvCountDown.setVisibility(GONE);
                    }
                };
                countDownTimer.start();
                return;
            }
        }
        // Reached for a null date or for one that is not in the future.
        tvCountDown.setVisibility(GONE);
    }

    public void setTvCostConsensusNum(String costConsensusNum) {
        StyledTextBuilder styledTextBuilder = new StyledTextBuilder();
        if (!TextUtils.isEmpty(costConsensusNum)) {
            styledTextBuilder.append(costConsensusNum);
        } else {
            styledTextBuilder.append("N/A");
        }
        styledTextBuilder.setSize(25, true);
        // The currency suffix is skipped for null, which already shows "N/A", and for values
        // containing "RMB". An empty string shows "N/A" plus the suffix.
        if (costConsensusNum != null && !costConsensusNum.contains("RMB")) {
            // English resources get " RMB" and other languages get the localized yuan word, so
            // "1200" in English reads "1200 RMB".
            styledTextBuilder.append((getResources().getString(R.string.localization_language_code).equals("en") ? " RMB" : (" " + getResources().getString(R.string.discover_project_yuan))));
            styledTextBuilder.setSize(15, true);
        }
        tvCostConsensusNum.setText(styledTextBuilder.build());
    }

    public void setTvEndDistanceNum(Date endTime) {
        Date nowDate = new Date();
        if (endTime != null) {
            tvEndDistanceNum.setText(buildDistanceText(nowDate, endTime).build());
        } else {
            tvEndDistanceNum.setText("N/A");
        }
    }

    public void setTvYieldRateNum(String yieldRateNum) {
        try {
            // A null rate makes parseDouble throw NullPointerException, and text that is not a
            // number throws NumberFormatException; both end in "N/A".
            Double yieldRateD = Double.parseDouble(yieldRateNum);
            DecimalFormat df = new DecimalFormat("#.##");
            TextView textView = tvYieldRateNum;
            StyledTextBuilder styledTextBuilder = new StyledTextBuilder();
            // The rate is a fraction: "0.1234" becomes 12.34 and "0.5" becomes 50, as "#.##" keeps
            // at most two decimals and drops trailing zeros.
            styledTextBuilder.append(df.format(yieldRateD * 100));
            styledTextBuilder.setSize(25, true);
            styledTextBuilder.append(" % ");
            styledTextBuilder.setSize(15, true);
            textView.setText(styledTextBuilder.build());
        } catch (NumberFormatException | NullPointerException ex) {
            ex.printStackTrace();
            tvYieldRateNum.setText("N/A");
        }
    }

    public final StyledTextBuilder buildCountdownText(Date presentDate, Date endTime) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(presentDate);
        long endDateMS = instance.getTimeInMillis();
        instance.setTime(endTime);
        long endTimeMS = instance.getTimeInMillis();
        // Each smaller unit subtracts the larger ones, leaving remainders: 90061000 ms gives day
        // 1, hour 1, min 1, sec 1, shown as "1 day 01 hours 01 minutes 01 seconds" with the
        // resource labels.
        long subtractionTime = (endTimeMS - endDateMS);
        long day = subtractionTime / (24 * 60 * 60 * 1000);
        long hour = (subtractionTime / (60 * 60 * 1000) - day * 24);
        long min = ((subtractionTime / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long sec = (subtractionTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        StyledTextBuilder countdownText = new StyledTextBuilder();
        // Units equal to zero are skipped, so 1 day and 5 minutes shows no hours part. Seconds use
        // ">= 0" and so appear whenever the difference is not negative.
        if (day > 0) {
            countdownText.append("" + day);
            countdownText.setSize(25, true);
            countdownText.append(" " + getResources().getString(R.string.date_day) + " ");
            countdownText.setSize(15, true);
        }
        if (hour > 0) {
            countdownText.append(String.format(Locale.getDefault(), "%02d", hour));
            countdownText.setSize(25, true);
            countdownText.append(" " + getResources().getString(R.string.date_hours) + " ");
            countdownText.setSize(15, true);
        }
        if (min > 0) {
            countdownText.append(String.format(Locale.getDefault(), "%02d", min));
            countdownText.setSize(25, true);
            countdownText.append(" " + getResources().getString(R.string.date_minutes) + " ");
            countdownText.setSize(15, true);
        }
        if (sec >= 0) {
            countdownText.append(String.format(Locale.getDefault(), "%02d", sec));
            countdownText.setSize(25, true);
            countdownText.append(" " + getResources().getString(R.string.date_seconds) + " ");
            countdownText.setSize(15, true);
        }
        return countdownText;
    }

    // Shows only the largest unit whose count is greater than one.
    public final StyledTextBuilder buildDistanceText(Date nowTime, Date endTime) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(nowTime);
        long endDateMS = instance.getTimeInMillis();
        instance.setTime(endTime);
        long endTimeMS = instance.getTimeInMillis();
        long subtractionTime = (endTimeMS - endDateMS);
        long day = subtractionTime / (24 * 60 * 60 * 1000);
        long hour = subtractionTime / (60 * 60 * 1000);
        long min = subtractionTime / (60 * 1000);
        long sec = subtractionTime / 1000;
        StyledTextBuilder distanceText = new StyledTextBuilder();

        // Each unit counts the whole distance. Strict "> 1" tests: 1 day 5 hours shows "29 hours",
        // and one second or less, or a past end, gives empty text.
        if (day > 1) {
            distanceText.append("" + day);
            distanceText.setSize(25, true);
            distanceText.append(" " + getResources().getString(R.string.date_day) + " ");
            distanceText.setSize(15, true);
        } else if (hour > 1) {
            distanceText.append(String.format(Locale.getDefault(), "%02d", hour));
            distanceText.setSize(25, true);
            distanceText.append(" " + getResources().getString(R.string.date_hours) + " ");
            distanceText.setSize(15, true);
        } else if (min > 1) {
            distanceText.append(String.format(Locale.getDefault(), "%02d", min));
            distanceText.setSize(25, true);
            distanceText.append(" " + getResources().getString(R.string.date_minutes) + " ");
            distanceText.setSize(15, true);
        } else if (sec > 1) {
            distanceText.append(String.format(Locale.getDefault(), "%02d", sec));
            distanceText.setSize(25, true);
            distanceText.append(" " + getResources().getString(R.string.date_seconds) + " ");
            distanceText.setSize(15, true);
        }
        return distanceText;
    }

}
