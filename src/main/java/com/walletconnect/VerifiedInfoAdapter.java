package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrofen.model.User;
import com.melrofen.model.VerifiedInfo;

import java.util.List;

/**
 * The rows of a counterparty's verified infos (one VerifiedInfoItemView each, the first one with
 * the subtitle); a tapped row is reported to the listener.
 */
public class VerifiedInfoAdapter extends BaseAdapter {
    public final List<VerifiedInfo> infos;
    public final User user;
    public final VerifiedInfoItemView.OnVerifiedInfoClickedListener listener;

    public VerifiedInfoAdapter(List<VerifiedInfo> infos, User user, VerifiedInfoItemView.OnVerifiedInfoClickedListener listener) {
        this.infos = infos;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public VerifiedInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VerifiedInfoItemView row = convertView instanceof VerifiedInfoItemView
                ? (VerifiedInfoItemView) convertView : VerifiedInfoItemView_.build(parent.getContext());
        row.bind(getItem(position), user, position == 0);
        row.setVerifiedInfoClickedListener(listener);
        return row;
    }
}
