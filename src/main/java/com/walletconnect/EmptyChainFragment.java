package com.walletconnect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;

/**
 * The page of a chain with no DApps (BTC-type chains): an empty-page picture.
 */
public class EmptyChainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView emptyView = new ImageView(inflater.getContext());
        emptyView.setImageResource(R.drawable.icon_emptypage_search_g);
        emptyView.setScaleType(ImageView.ScaleType.CENTER);
        emptyView.setForegroundGravity(Gravity.CENTER);
        return emptyView;
    }
}
