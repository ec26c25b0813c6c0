/*
 * Serializes values into bytes and derives content hash keys. writeValue chooses an encoding from
 * the runtime type and recurses into array elements and reflected fields. writeObject wraps it for
 * callers that cannot handle IOException, and computeEntryId hashes a tagged preimage built from a
 * StreamWritable's type and content.
 */
package com.walletconnect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class BinaryEncoder {
  public static HashKey computeEntryId(StreamWritable src) throws IOException {
    // A null source short-circuits to a constant key and hashes nothing.
    if (src == null) return new HashKey(0, 0, 0, 0);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The preimage is "entryid:" + content type + ':' + content bytes, with strings in the
    // platform default charset; type "x" gives "entryid:x:" followed by the written content.
    baos.write("entryid:".getBytes());
    baos.write(src.getContentType().getBytes());
    baos.write(':');

    ByteArrayOutputStream contentBuffer = new ByteArrayOutputStream();
    src.writeTo(contentBuffer);
    baos.write(contentBuffer.toByteArray());
    return HashKey.fromBytes(baos.toByteArray());
  }

  public static void writeObject(OutputStream output, Object object) {
    try {
      writeValue(output, object);
    } catch (IOException e) {
      e.printStackTrace();
      // Rethrown unchecked so the method declares no checked exception; any bytes already written
      // stay in the stream.
      throw new RuntimeException(e);
    }
  }

  public static void writeValue(OutputStream output, Object object) throws IOException {
    // Checks run top to bottom and the first match wins, so byte[][] is handled before the generic
    // array branch and HashKey before Encodable.
    if (object instanceof Byte) {
      output.write(new byte[] {(Byte) object});
    } else if (object instanceof Long) {
      byte[] bytes = new byte[8];
      NumberEncoder.writeLong(bytes, (Long) object, 0);
      output.write(bytes);
    } else if (object instanceof byte[]) {
      ByteEncoder.writeBytes(output, (byte[]) object);
    } else if (object instanceof byte[][]) {
      ByteEncoder.writeByteArrays(output, (byte[][]) object);
    } else if (object instanceof String) {
      ByteEncoder.writeBytes(output, ((String) object).getBytes());
    } else if (object instanceof HashKey) {
      ((HashKey) object).writeTo(output);
    } else if (object instanceof Encodable) {
      ((Encodable) object).encode(output);
    } else if (object.getClass().isArray()) {
      // Written as a length prefix followed by each element, encoded recursively.
      Object[] array = (Object[]) object;
      ByteEncoder.writeLength(output, array.length);
      for (int i = 0; i < array.length; i++) {
        writeValue(output, array[i]);
      }
    } else {
      // getFields yields public fields, including inherited ones; synthetic fields and
      // serialVersionUID are dropped before sorting.
      Field[] fieldsArray = object.getClass().getFields();
      List<Field> fields = new ArrayList<>();
      for (Field field : fieldsArray) {
        if (!field.isSynthetic() && !field.getName().equals("serialVersionUID")) {
          fields.add(field);
        }
      }
      Field[] fs = fields.toArray(new Field[0]);
      // Annotated fields come first, ordered by their declared order; the rest by name.
      Arrays.sort(fs, new Comparator<Field>() {
        @Override public int compare(Field field1, Field field2) {
          SerialOrder serialOrder1 = field1.getAnnotation(SerialOrder.class);
          SerialOrder serialOrder2 = field2.getAnnotation(SerialOrder.class);
          if (serialOrder1 != null && serialOrder2 != null) {
            // Fields c with @SerialOrder(1), b with @SerialOrder(2) and an unannotated a are
            // written as c, b, a.
            return serialOrder1.order() - serialOrder2.order();
          } else if (serialOrder1 != null && serialOrder2 == null) {
            return -1;
          } else if (serialOrder1 == null && serialOrder2 != null) {
            return 1;
          } else {
            return field1.getName().compareTo(field2.getName());
          }
        }
      });
      for (Field field : fs) {
        if (Modifier.isPublic(field.getModifiers())) {
          try {
            Object fieldObject = field.get(object);
            // A null field value writes no bytes at all.
            if (fieldObject != null) writeValue(output, fieldObject);
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
