package com.walletconnect;

import android.os.Bundle;
import android.view.View;

import com.melrofen.R;

/**
 * Binds ExtensionTimeDialogFragment: reads itemCount (the most hours that can still be added)
 * from the arguments, finds the wheel, wires cancel and confirm, then sets the wheel up.
 */
public final class ExtendTimeDialogBuilder extends ExtensionTimeDialogFragment {
    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.containsKey("itemCount")) {
            itemCount = args.getInt("itemCount");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheelView = view.findViewById(R.id.wheelView);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
        setupWheel();
    }

    public static class DialogBuilder {
        public final Bundle args = new Bundle();

        public DialogBuilder maxHours(int maxHours) {
            args.putInt("itemCount", maxHours);
            return this;
        }

        public ExtensionTimeDialogFragment build() {
            ExtendTimeDialogBuilder dialog = new ExtendTimeDialogBuilder();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
