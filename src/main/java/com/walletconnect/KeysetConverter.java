/*
 * Converts primitive entries into a KeysetInfo by copying the annotations, each entry's status,
 * key id and key type, and the primary key id when there is one. Statuses are mapped one-to-one
 * from the proto enum. NO_OP_LISTENER is a monitoring listener that ignores every call.
 */
package com.walletconnect;

import com.google.crypto.tink.proto.KeyStatusType;

import java.security.GeneralSecurityException;
import java.util.List;

public final class KeysetConverter {

  public static final KeysetMonitor.Listener NO_OP_LISTENER = new NoopMonitoringListener();

  public static <P> KeysetInfo toKeysetHandle(PrimitiveEntries<P> keyset) {
    KeysetInfo.Builder builder = KeysetInfo.newBuilder();
    builder.setAnnotations(keyset.getAnnotations());
    for (List<PrimitiveEntries.Entry<P>> entries : keyset.getAll()) {
      for (PrimitiveEntries.Entry<P> entry : entries) {
        builder.addEntry(toKeyStatus(entry.getStatus()), entry.getKeyId(), entry.getKeyType());
      }
    }
    if (keyset.getPrimary() != null) {
      builder.setPrimaryKeyId(keyset.getPrimary().getKeyId());
    }
    try {
      // The checked GeneralSecurityException from build is wrapped in an IllegalStateException, so
      // callers do not have to declare it.
      return builder.build();
    } catch (GeneralSecurityException ex) {

      throw new IllegalStateException(ex);
    }
  }

  public static KeyStatus toKeyStatus(KeyStatusType status) {
    switch (status) {
      case ENABLED:
        return KeyStatus.ENABLED;
      case DISABLED:
        return KeyStatus.DISABLED;
      case DESTROYED:
        return KeyStatus.DESTROYED;
      // Any status other than these three throws.
      default:
        throw new IllegalStateException("Unknown key status");
    }
  }

  public static class NoopMonitoringListener implements KeysetMonitor.Listener {
    public NoopMonitoringListener() {}

    @Override
    public void log(int keysetId, long timestampNanoseconds) {}

    @Override
    public void logFailure() {}
  }
}
