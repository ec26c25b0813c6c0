package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The DApp browser's security quiz: one statement at a time (R.array.browser_security_questions),
 * answered true or false (R.array.browser_security_answers); a wrong answer shows the reminder and
 * keeps the statement. After the last one the complete view shows and confirm closes the dialog,
 * running onPassed. Closing before that runs nothing.
 */
@EFragment(R.layout.dialog_browser_security)
public class BrowserSecurityDialog extends DialogFragment {
    @ViewById(R.id.tv_index)
    public TextView indexView;
    @ViewById(R.id.tv_total)
    public TextView totalView;
    @ViewById(R.id.tv_question)
    public TextView questionView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.v_options)
    public LinearLayout optionsLayout;
    @ViewById(R.id.v_content)
    public LinearLayout contentLayout;
    @ViewById(R.id.v_security)
    public LinearLayout securityLayout;
    @ViewById(R.id.v_complete)
    public FrameLayout completeLayout;
    @ViewById(R.id.v_line)
    public View lineView;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    public String[] questions;
    public int[] answers;
    public int current;
    /** Runs when the quiz is passed and confirmed. */
    public Runnable onPassed;

    public void setOnPassed(Runnable onPassed) {
        this.onPassed = onPassed;
    }

    @AfterViews
    public void setupViews() {
        questions = getResources().getStringArray(R.array.browser_security_questions);
        answers = getResources().getIntArray(R.array.browser_security_answers);
        totalView.setText(getString(R.string.browser_security_total, questions.length));
        optionsLayout.removeAllViews();
        addOption(R.string.browser_security_true, true);
        addOption(R.string.browser_security_false, false);
        showQuestion(0);
    }

    public void addOption(int textRes, final boolean answer) {
        Button option = new Button(getContext());
        option.setText(textRes);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswer(answer);
            }
        });
        optionsLayout.addView(option);
    }

    public void showQuestion(int index) {
        current = index;
        boolean done = index >= questions.length;
        securityLayout.setVisibility(done ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(done ? View.GONE : View.VISIBLE);
        lineView.setVisibility(done ? View.GONE : View.VISIBLE);
        completeLayout.setVisibility(done ? View.VISIBLE : View.GONE);
        confirmButton.setEnabled(done);
        remindView.setVisibility(View.GONE);
        if (!done) {
            indexView.setText(String.valueOf(index + 1));
            questionView.setText(questions[index]);
        }
    }

    public void onAnswer(boolean answer) {
        if (current >= questions.length) {
            return;
        }
        boolean isTrue = current < answers.length && answers[current] == 1;
        if (answer == isTrue) {
            showQuestion(current + 1);
        } else {
            remindView.setText(R.string.browser_security_wrong_answer);
            remindView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        if (questions == null || current < questions.length) {
            return;
        }
        dismissAllowingStateLoss();
        if (onPassed != null) {
            onPassed.run();
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismissAllowingStateLoss();
    }
}
