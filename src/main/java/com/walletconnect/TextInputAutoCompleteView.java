/*
 * Auto-complete text field meant to sit inside a TextInputLayout, showing suggestions in its own
 * modal PopupListWindow anchored to itself. setAdapter keeps that popup on the same adapter as the
 * field. A popup click writes the chosen item into the text, passes the click to the field's item
 * listener and dismisses the popup. onMeasure may widen the field to its widest suggestion, and
 * hint handling defers to the nearest enclosing TextInputLayout.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAutoCompleteView extends BaseAutoCompleteTextView {
  public final AccessibilityManager accessibilityManager;
  public final PopupListWindow popup;
  public final Rect tempPadding = new Rect();

  public TextInputAutoCompleteView(Context context, AttributeSet attrs) {
    this(context, attrs, MaterialAttrs.autoCompleteTextViewStyle);
  }

  public TextInputAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(ThemeOverlayWrapper.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
    Context themedContext = this.getContext();
    TypedArray attributes = ThemeAttributes.obtainStyledAttributes(themedContext, attrs,
        ShapeAppearanceStyleable.autoCompleteTextView, defStyleAttr, MaterialStyles.autoCompleteTextViewWidget);
    int inputTypeIndex = ShapeAppearanceStyleable.autoCompleteTextViewInputType;
    // An inputType attribute that is present and equal to 0, Android's InputType for none, removes
    // the key listener, so only picked suggestions fill the text.
    if (attributes.hasValue(inputTypeIndex) && attributes.getInt(inputTypeIndex, 0) == 0) {
      this.setKeyListener(null);
    }

    this.accessibilityManager = (AccessibilityManager)themedContext.getSystemService("accessibility");
    PopupListWindow popupWindow = new PopupListWindow(themedContext);
    this.popup = popupWindow;
    popupWindow.setModal(true);
    popupWindow.setAnchorView(this);
    popupWindow.setInputMethodMode(2);
    // The popup gets the adapter present at construction; later adapters reach it through
    // setAdapter.
    popupWindow.setAdapter(this.getAdapter());
    popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object selectedItem;
        // A negative position means no row was clicked directly, so the popup's current selection
        // supplies the item.
        if (position < 0) {
          selectedItem = TextInputAutoCompleteView.this.popup.getSelectedItem();
        } else {
          selectedItem = TextInputAutoCompleteView.this.getAdapter().getItem(position);
        }

        TextInputAutoCompleteView.this.updateText(selectedItem);
        AdapterView.OnItemClickListener itemClickListener = TextInputAutoCompleteView.this.getOnItemClickListener();
        if (itemClickListener != null) {
          // without a concrete clicked row, report the popup's current selection
          if (view == null || position < 0) {
            view = TextInputAutoCompleteView.this.popup.getSelectedView();
            position = TextInputAutoCompleteView.this.popup.getSelectedItemPosition();
            id = TextInputAutoCompleteView.this.popup.getSelectedItemId();
          }

          // The listener receives the popup's list view as parent, not this field.
          itemClickListener.onItemClick(TextInputAutoCompleteView.this.popup.getListView(), view, position, id);
        }

        TextInputAutoCompleteView.this.popup.dismiss();
      }
    });
    // Recycled only after every read above, as a TypedArray may not be read once recycled.
    attributes.recycle();
  }

  public final TextInputLayout getTextInputLayout() {
    // Climbs every ancestor, not just the direct parent, and returns the nearest TextInputLayout,
    // or null when there is none.
    for(ViewParent parent = this.getParent(); parent != null; parent = parent.getParent()) {
      if (parent instanceof TextInputLayout) {
        return (TextInputLayout)parent;
      }
    }

    return null;
  }

  public final int measureContentWidth() {
    ListAdapter adapter = this.getAdapter();
    TextInputLayout layout = this.getTextInputLayout();
    int viewType = 0;
    // Without an adapter or an enclosing layout the content width is 0, so onMeasure keeps the
    // normal width.
    if (adapter != null) {
      if (layout == null) {
        return 0;
      } else {
        // Mode 0 is UNSPECIFIED, so each row reports its natural width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 0);
        // measure at most 15 items ending around the current selection
        int selected = Math.max(0, this.popup.getSelectedItemPosition());
        // Example: selection 20 among 30 items gives end 30 and start 15, so rows 15 to 29 are
        // measured; no selection (-1) counts as 0 and measures the first 15.
        int end = Math.min(adapter.getCount(), selected + 15);
        int position = Math.max(0, end - 15);
        View itemView = null;
        int maxWidth = 0;

        for(; position < end; position++) {
          int itemViewType = adapter.getItemViewType(position);
          // A row view is reused only for rows of the same view type, as adapters convert only
          // views of their own type.
          if (itemViewType != viewType) {
            itemView = null;
            viewType = itemViewType;
          }

          itemView = adapter.getView(position, itemView, layout);
          if (itemView.getLayoutParams() == null) {
            // Rows lacking layout params get wrap-content in both directions before measuring.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
          }

          itemView.measure(widthSpec, heightSpec);
          maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }

        // The popup background's padding and the layout's end icon width are added, so the widest
        // row fits beside the icon.
        Drawable background = this.popup.getBackground();
        if (background != null) {
          background.getPadding(this.tempPadding);
          Rect padding = this.tempPadding;
          maxWidth += padding.left + padding.right;
        }

        return maxWidth + layout.getEndIconView().getMeasuredWidth();
      }
    } else {
      return 0;
    }
  }

  public final <T extends ListAdapter & Filterable> void updateText(Object selectedItem) {
    if (Build.VERSION.SDK_INT >= 17) {
      // From API 17, passing false stops the new text from refiltering. Older versions detach the
      // adapter around setText for the same effect, which through setAdapter also briefly clears
      // the popup's adapter.
      this.setText(this.convertSelectionToString(selectedItem), false);
    } else {
      ListAdapter adapter = this.getAdapter();
      this.setAdapter(null);
      this.setText(this.convertSelectionToString(selectedItem));
      this.setAdapter((T)adapter);
    }
  }

  @Override
  public CharSequence getHint() {
    TextInputLayout layout = this.getTextInputLayout();
    return layout != null && layout.O() ? layout.getHint() : super.getHint();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    TextInputLayout layout = this.getTextInputLayout();
    if (layout != null && layout.O() && super.getHint() == null && DeviceUtils.requiresEmptyHint()) {
      this.setHint("");
    }

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Integer.MIN_VALUE is the AT_MOST mode: the width grows to the content width but never past
    // the limit. Example: measured 200, content 260 and limit 240 give 240.
    if (View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE) {
      this.setMeasuredDimension(Math.min(Math.max(this.getMeasuredWidth(), this.measureContentWidth()),
          View.MeasureSpec.getSize(widthMeasureSpec)), this.getMeasuredHeight());
    }

  }

  @Override
  public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
    super.setAdapter(adapter);
    this.popup.setAdapter(this.getAdapter());
  }

  @Override
  public void showDropDown() {
    AccessibilityManager manager = this.accessibilityManager;
    // With touch exploration on, the field's own popup is shown instead of the built-in dropdown.
    if (manager != null && manager.isTouchExplorationEnabled()) {
      this.popup.show();
    } else {
      super.showDropDown();
    }

  }
}
