/*
 * Declares an abstract action-bar contract. Some operations are abstract; others have default
 * bodies that do nothing or return false, and z returns null unless a subclass overrides it. The
 * nested types are layout params that add an integer gravity field, a deprecated abstract class,
 * and a one-method listener interface.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionBar {

    public boolean g() {
        return false;
    }

    public abstract boolean h();

    public abstract void i(boolean enabled);

    public abstract int j();

    public abstract Context k();

    public boolean l() {
        return false;
    }

    public void m(Configuration configuration) {
    }

    public void n() {
    }

    public abstract boolean o(int keyCode, KeyEvent event);

    public boolean p(KeyEvent event) {
        return false;
    }

    public boolean q() {
        return false;
    }

    public abstract void r(boolean enabled);

    public abstract void s(boolean enabled);

    public abstract void t(boolean enabled);

    public abstract void u(float value);

    public abstract void v(boolean enabled);

    public abstract void w(boolean enabled);

    public abstract void x(CharSequence text);

    public abstract void y(CharSequence text);

    /**
     * Callers must handle null, the default result; only a subclass override can supply a handle.
     */
    public ActionModeHandle z(ActionModeHandle.Callback callback) {
        return null;
    }

    public static class a extends ViewGroup.MarginLayoutParams {

        /**
         * Integer gravity flags; starts at 0, and each constructor below decides whether to
         * replace it.
         */
        public int a = 0;

        public a(int width, int height) {
            super(width, height);
            // Gravity.START | Gravity.CENTER_VERTICAL
            a = 8388627;
        }

        /**
         * Reads the gravity from the XML attributes and falls back to 0 when it is unset; the
         * TypedArray is recycled right after the read because it is a pooled object.
         */
        public a(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.ACTION_BAR_LAYOUT);
            a = array.getInt(ResourceIds.ACTION_BAR_LAYOUT_GRAVITY, 0);
            array.recycle();
        }

        /**
         * Copies only the base layout values from a generic params object, so a keeps its default
         * of 0.
         */
        public a(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Copies the margins through the MarginLayoutParams constructor, then the gravity.
         */
        public a(a source) {
            super(source);
            a = source.a;
        }
    }

    @Deprecated
    public abstract static class c {

        public abstract CharSequence a();

        public abstract View b();

        public abstract Drawable c();

        public abstract CharSequence d();

        public abstract void e();
    }

    public interface b {
        void a(boolean visible);
    }
}
