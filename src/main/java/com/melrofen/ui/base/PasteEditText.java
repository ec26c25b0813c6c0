/*
 * An EditText that runs a registered callback when the paste item of its text context menu is
 * chosen.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteEditText
  extends AppCompatEditText
{
  public PasteCallback pasteCallback;
  
  public PasteEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public boolean onTextContextMenuItem(int id) {
    // 16908322 is android.R.id.paste
    if ((id == 16908322) && 
      (pasteCallback != null)) {
      // The callback runs before super performs the paste, so the pasted text is not yet in the
      // field when onPaste is called.
      pasteCallback.onPaste();
    }
    
    return super.onTextContextMenuItem(id);
  }
  
  public void setOnPasteCallback(PasteCallback pasteCallback) {
    this.pasteCallback = pasteCallback;
  }
  
  public static abstract interface PasteCallback
  {
    public abstract void onPaste();
  }
}
