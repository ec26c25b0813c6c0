package com.walletconnect;

import android.os.Build;
import android.os.CancellationSignal;

/**
 * Helper for canceling long running operations. Receivers can register a callback through
 * {@link CancellationSignalWrapper#setOnCancelListener(OnCancelListener)} to get notification
 * when the operation is canceled, and the caller triggers the cancellation with
 * {@link CancellationSignalWrapper#cancel()}.
 */
public final class CancellationSignalWrapper {
  public boolean cancelled;
  public OnCancelListener cancelListener;
  public Object signal;
  public boolean inCancel;

  /**
   * Cancels the operation and signals the cancellation listener.
   */
  public void cancel() {
    // The listener and signal are read under the lock but called outside it, so callbacks never
    // run while this lock is held.
    Object canceledSignal = null;
    OnCancelListener listener = null;
    synchronized (this) {
      // Only the first call does anything; later calls return at once.
      if (cancelled) {
        return;
      }
      cancelled = true;
      // inCancel stays true until the callbacks finish, so setOnCancelListener waits instead of
      // swapping the listener mid-call.
      inCancel = true;
      listener = cancelListener;
      canceledSignal = signal;
    }
    try {
      if (listener != null) {
        listener.onCancel();
      }
      // The platform signal is cancelled only when one is stored and the device runs API 16 or
      // newer.
      if (canceledSignal != null && Build.VERSION.SDK_INT >= 16) {
        CancellationSignalApi16.cancelSignal(canceledSignal);
      }
    } finally {
      // Cleared in finally so waiting threads wake even if the listener throws.
      synchronized (this) {
        inCancel = false;
        notifyAll();
      }
    }
  }

  // Calls into the platform CancellationSignal
  public static class CancellationSignalApi16 {
    public static CancellationSignal createSignal() {
      return new CancellationSignal();
    }

    public static void cancelSignal(Object signal) {
      ((CancellationSignal) signal).cancel();
    }
  }

  /**
   * Sets the cancellation listener to be called when canceled.
   *
   * <p>This method is intended to be used by the recipient of a cancellation signal.
   * If {@link CancellationSignalWrapper} has already been canceled, then the provided
   * listener is invoked immediately.
   *
   * <p>This method is guaranteed that the listener will not be called after it
   * has been removed.
   *
   * @param listener The cancellation listener, or null to remove the current listener.
   */
  public void setOnCancelListener(OnCancelListener listener) {
    synchronized (this) {
      // Waiting here means a removed listener is never called once this method returns.
      waitForCancelFinish();
      if (cancelListener == listener) {
        return;
      }
      cancelListener = listener;
      if (!cancelled || listener == null) {
        return;
      }
    }
    // A listener set after cancellation is called at once, outside the lock.
    listener.onCancel();
  }

  public final void waitForCancelFinish() {
    // The caller must hold this object's lock. The loop rechecks after each wake, and interrupts
    // are swallowed while it keeps waiting.
    while (inCancel) {
      try {
        wait();
      } catch (InterruptedException e) {
      }
    }
  }

  /**
   * Listens for cancellation.
   */
  public interface OnCancelListener {
    /**
     * Called when {@link CancellationSignalWrapper#cancel} is invoked.
     */
    void onCancel();
  }
}
