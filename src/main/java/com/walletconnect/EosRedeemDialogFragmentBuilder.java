package com.walletconnect;

import android.os.Bundle;

import com.melrofen.activity.eos.EosRentalListActivity;
import com.melrofen.model.eos.EosStakeResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an EosRedeemDialogFragment (its binder EosRedeemDialogFragment_) with its arguments (the @FragmentArg fields status,
 * resources and coinCode), set both as fragment arguments and on the fields.
 */
public class EosRedeemDialogFragmentBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final Bundle args = new Bundle();
        public EosRentalListActivity.Status status;
        public ArrayList<EosStakeResource> resources;
        public String coinCode;

        public Builder setStatus(EosRentalListActivity.Status status) {
            this.status = status;
            args.putSerializable("status", status);
            return this;
        }

        public Builder setResources(List<EosStakeResource> resources) {
            this.resources = new ArrayList<>(resources);
            args.putSerializable("resources", this.resources);
            return this;
        }

        public Builder setCoinCode(String coinCode) {
            this.coinCode = coinCode;
            args.putString("coinCode", coinCode);
            return this;
        }

        public EosRedeemDialogFragment build() {
            EosRedeemDialogFragment fragment = new EosRedeemDialogFragment_();
            fragment.setArguments(args);
            fragment.status = status;
            fragment.resources = resources;
            if (coinCode != null) {
                fragment.coinCode = coinCode;
            }
            return fragment;
        }
    }
}
