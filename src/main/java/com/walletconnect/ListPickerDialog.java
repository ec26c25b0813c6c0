package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A list to pick one entry from. Row 0 is the cancel entry; the items follow from row 1, so a
 * listener's position is one ahead of the item's index. Any tap reports the row to the listener,
 * which returns true to keep the list open.
 */
public class ListPickerDialog {

    public interface ItemSelectListener {
        boolean onItemSelected(AlertDialog dialog, int position);
    }

    private final Context context;
    private CharSequence cancelText;
    private CharSequence[] items = new CharSequence[0];
    private ItemSelectListener listener;

    private ListPickerDialog(Context context) {
        this.context = context;
    }

    public static ListPickerDialog with(Context context) {
        return new ListPickerDialog(context);
    }

    public static ListPickerDialog create(Context context) {
        return new ListPickerDialog(context);
    }

    public ListPickerDialog setCancelText(int resId) {
        cancelText = context.getString(resId);
        return this;
    }

    public ListPickerDialog cancelText(int resId) {
        return setCancelText(resId);
    }

    public ListPickerDialog setCancel(int resId) {
        return setCancelText(resId);
    }

    public ListPickerDialog setItems(CharSequence[] items) {
        this.items = items == null ? new CharSequence[0] : items;
        return this;
    }

    public ListPickerDialog items(CharSequence[] items) {
        return setItems(items);
    }

    /** Numbers as items, e.g. key counts. */
    public ListPickerDialog setItems(int[] values) {
        CharSequence[] texts = new CharSequence[values == null ? 0 : values.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(values[i]);
        }
        return setItems(texts);
    }

    /** String resources as items. */
    public ListPickerDialog setItemIds(int[] resIds) {
        CharSequence[] texts = new CharSequence[resIds == null ? 0 : resIds.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = context.getString(resIds[i]);
        }
        return setItems(texts);
    }

    public ListPickerDialog setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ListPickerDialog setItemSelectListener(ItemSelectListener listener) {
        return setOnItemSelectListener(listener);
    }

    public ListPickerDialog onItemClick(ItemSelectListener listener) {
        return setOnItemSelectListener(listener);
    }

    public AlertDialog build() {
        CharSequence[] rows = new CharSequence[items.length + 1];
        rows[0] = cancelText == null ? context.getString(android.R.string.cancel) : cancelText;
        System.arraycopy(items, 0, rows, 1, items.length);
        final AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(context)
                .setItems(rows, null)
                .create();
        holder[0].setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                holder[0].getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                        boolean keepOpen = listener != null && listener.onItemSelected(holder[0], position);
                        if (!keepOpen) {
                            holder[0].dismiss();
                        }
                    }
                });
            }
        });
        return holder[0];
    }

    public AlertDialog create() {
        return build();
    }
}
