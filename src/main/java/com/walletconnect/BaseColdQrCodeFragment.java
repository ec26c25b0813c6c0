package com.walletconnect;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * One page of a text shown to the cold wallet as a series of QR codes: the page's QR code, its
 * place in the series, and a button that moves on (the last page's button hands over to
 * scanning the reply).
 */
@EFragment(R.layout.fragment_melrofen_cold_qr_code)
public class BaseColdQrCodeFragment extends Fragment {
    @ViewById(R.id.iv_qr)
    public ImageView qrImageView;
    @ViewById(R.id.tv)
    public TextView contentView;
    @ViewById(R.id.btn_next)
    public Button nextButton;

    @FragmentArg
    public String content;
    @FragmentArg
    public int totalCount;
    @FragmentArg
    public int currentIndex;

    public TitledFragmentPagerAdapter.OnToggleListener onToggleListener;

    public void setOnToggleListener(TitledFragmentPagerAdapter.OnToggleListener listener) {
        this.onToggleListener = listener;
    }

    public boolean isLastPage() {
        return currentIndex >= totalCount - 1;
    }

    @AfterViews
    public void afterViews() {
        qrImageView.setImageBitmap(QrCodeGenerator.encode(content, BrowserUtils.getScreenWidth() * 4 / 5));
        contentView.setText((currentIndex + 1) + "/" + totalCount);
        nextButton.setText(R.string.melrofen_cold_scan_next);
    }

    /**
     * Tells the host whether this was the last page, after which the pages are done with.
     */
    @Click(R.id.btn_next)
    public void onNextClicked() {
        if (onToggleListener != null) {
            onToggleListener.onToggled(isLastPage());
        }
    }
}
