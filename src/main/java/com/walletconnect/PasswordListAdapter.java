/*
 * Shows password entries in a RecyclerView. Each row shows a favicon loaded from the entry's
 * scope, the identity, the scope and an optional note. Tapping a row opens ViewPasswordActivity_
 * for that entry. setPasswords replaces the backing list, addPasswords appends to it, and both
 * refresh every row. getLastPasswordId exposes the last entry's pId, or -1 when the list is empty.
 */
package com.walletconnect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bithd.activity.ViewPasswordActivity_;
import com.melrofen.bithd.api.service.PasswordService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PasswordListAdapter extends BaseListAdapter<PasswordListAdapter.PasswordViewHolder> {

    public List<PasswordService.Password> passwords = new ArrayList<>();

    public void setPasswords(List<PasswordService.Password> passwords) {
        // The caller's list object is kept as is, so a later addPasswords appends into that same
        // list.
        this.passwords = passwords;
        notifyDataSetChanged();
    }

    public void addPasswords(List<PasswordService.Password> toAdd) {
        passwords.addAll(toAdd);
        notifyDataSetChanged();
    }

    public long getLastPasswordId() {
        if (passwords.size() > 0) {
            // For entries with pIds 5, 9 and 12, this returns 12.
            return passwords.get(passwords.size() - 1).pId;
        }

        return -1L;
    }

    @Override
    public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated here with attachToRoot false, because RecyclerView attaches them
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pie_password, parent, false);
        return new PasswordViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        return passwords.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public PasswordViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindContentViewHolder(PasswordViewHolder holder, int position) {
        holder.bind(passwords.get(position));
    }

    @Override
    public int getItemCount() {
        // The total count equals the content count, so each adapter position indexes straight into
        // passwords.
        return passwords.size();
    }

    public class PasswordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public ImageView iconView;
        public TextView noteView;
        public TextView scopeView;
        public TextView userView;

        public PasswordService.Password password;

        public PasswordViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.pwd_icon);
            noteView = (TextView) rootView.findViewById(R.id.pwd_note);
            scopeView = (TextView) rootView.findViewById(R.id.pwd_scope);
            userView = (TextView) rootView.findViewById(R.id.pwd_user);

            // The whole row is the click target, so a tap anywhere opens the entry bound last.
            rootView.setOnClickListener(this);
        }

        public void bind(PasswordService.Password password) {
            this.password = password;
            // A scope S produces S/favicon.ico, and the placeholder drawable shows until Picasso
            // finishes loading.
            String faviconUrl = password.pScope + "/favicon.ico";

            Picasso.get().load(faviconUrl).placeholder(R.drawable.pic_password_default_g).into(iconView);

            userView.setText(password.pIdentity);

            // TextUtils.isEmpty treats both null and an empty string as no note. Visibility is set
            // on both branches because a recycled holder may still be hidden or visible from an
            // earlier entry.
            if (TextUtils.isEmpty(password.pNote)) {
                noteView.setVisibility(View.GONE);
            } else {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(password.pNote);
            }

            scopeView.setText(password.pScope);
        }

        @Override
        public void onClick(View v) {
            // This uses the password stored by the latest bind, so the row opens whatever entry it
            // currently shows.
            ViewPasswordActivity_.intent(rootView.getContext()).setPassword(password).start();
        }
    }
}
