/*
 * Protobuf-lite message holding three fields: version (field 1), params (field 2) and keyValue
 * (field 3). The builder mutates a private instance through the same setters. The protobuf runtime
 * reaches this type through dynamicMethod, which hands out fresh instances, builders, the field
 * layout, the shared default instance and a lazily created parser. The static block registers
 * DEFAULT_INSTANCE, and parseFrom and newBuilder both start from it.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeyWithParams extends GeneratedMessageLite<KeyWithParams, KeyWithParams.KeyWithParamsBuilder> implements
    MessageOrBuilder2 {
  public KeyWithParams() {
    // Starting keyValue_ at ByteString.EMPTY means getKeyValue never returns null, even on a
    // freshly created message.
    keyValue_ = ByteString.EMPTY;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  public int getVersion() {
    return version_;
  }

  public final void setVersion(int value) {

    version_ = value;
  }

  public static final int PARAMS_FIELD_NUMBER = 2;
  private KeyParams2 params_;

  public KeyParams2 getParams() {
    // An unset params_ reads as the default KeyParams2, so callers never have to check for null.
    return params_ == null ? KeyParams2.getDefaultInstance() : params_;
  }

  public final void setParams(KeyParams2 value) {
    // Calling getClass() throws NullPointerException for a null value before the field is touched.
    // The same guard protects keyValue_ in setKeyValue.
    value.getClass();
  params_ = value;

    }

  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  private ByteString keyValue_;

  public ByteString getKeyValue() {
    return keyValue_;
  }

  public final void setKeyValue(ByteString value) {
    value.getClass();
  keyValue_ = value;
    }

  public static KeyWithParams parseFrom(
      ByteString data,
      ExtensionRegistryLite2 extensionRegistry)
      {

    // Parsing uses DEFAULT_INSTANCE as the template for the message type; the extension registry
    // is passed through unchanged.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static KeyWithParamsBuilder newBuilder() {
    return (KeyWithParamsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class KeyWithParamsBuilder extends
      GeneratedMessageLite.Builder<
          KeyWithParams, KeyWithParamsBuilder> implements
      MessageOrBuilder2 {
    public KeyWithParamsBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public KeyWithParamsBuilder setVersion(int value) {
      // copyOnWrite copies the builder's instance before the setter runs, so messages already
      // built from this builder are not changed.
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public KeyWithParamsBuilder setParams(KeyParams2 value) {
      copyOnWrite();
      instance.setParams(value);
      return this;
    }

    public KeyWithParamsBuilder setKeyValue(ByteString value) {
      copyOnWrite();
      instance.setKeyValue(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyWithParams();
      }
      case NEW_BUILDER: {
        return new KeyWithParamsBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The names must match the private fields exactly and appear in field-number order,
          // because the runtime locates the fields by these names.
          Object[] objects = new Object[] {
            "version_",
            "params_",
            "keyValue_",
          };
          String info = "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is read once without a lock, then read again
        // under the class lock. This way, concurrent first calls still create only one parser.
        MessageParser<KeyWithParams> parser = PARSER;
        if (parser == null) {
          synchronized (KeyWithParams.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<KeyWithParams>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // The message always reports itself as initialized without inspecting any field, and the
      // matching SET request below stores nothing.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    // Any MethodToInvoke value not handled above throws UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }


  private static final KeyWithParams DEFAULT_INSTANCE;
  static {
    // Registering the default instance in the static block lets the protobuf runtime find it by
    // class before any parse or builder call.
    DEFAULT_INSTANCE = new KeyWithParams();
    GeneratedMessageLite.registerDefaultInstance(
      KeyWithParams.class, DEFAULT_INSTANCE);
  }

  public static KeyWithParams getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * volatile makes a parser published by one thread visible to the others without taking the lock.
   */
  private static volatile MessageParser<KeyWithParams> PARSER;
}
