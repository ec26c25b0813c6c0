/*
 * Holds two ValueConverter instances created when the class loads. One is built reflectively from
 * a class name and is null if that fails. The other is a LiteMessageSchema, and both getters
 * return the stored instances.
 */
package com.walletconnect;

public final class SchemaRegistry {

  public static final ValueConverter fullSchema = loadFullSchema();
  public static final ValueConverter liteSchema = new LiteMessageSchema();

  public static ValueConverter getFullSchema() {
    return fullSchema;
  }

  public static ValueConverter getLiteSchema() {
    return liteSchema;
  }

  /**
   * Returns null when the full-runtime schema class can't be loaded.
   */
  public static ValueConverter loadFullSchema() {
    // Any Exception from lookup, construction or the cast yields null. An Error, such as a linkage
    // failure, still propagates.
    try {

      return (ValueConverter)
          Class.forName("com.google.crypto.tink.shaded.protobuf.NewInstanceSchemaFull")
              .getDeclaredConstructor()
              .newInstance();
    } catch (Exception e) {
    }
    return null;
  }
}
