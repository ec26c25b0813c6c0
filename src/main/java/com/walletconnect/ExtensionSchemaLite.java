/*
 * Supplies the lite-runtime extension hooks of a protobuf schema for messages that are
 * GeneratedMessageLite.c instances and for FieldSets keyed by GeneratedMessageLite.d.
 * parseExtension reads one extension value from a CodedInputStream2 according to its field type
 * and stores it in the given FieldSet. A packed repeated field is read as a whole list; any other
 * field is read one value at a time. Enum numbers the lookup does not know go through
 * WireFormatHelper into the unknown-field value, which is returned to the caller.
 * serializeExtension reverses the process, splitting repeated entries from singular ones, and
 * message or group values get their schema from SchemaRegistry2.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.WireFormat;
import com.google.crypto.tink.shaded.protobuf.Writer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A utility class that definitely uses Lite runtime.
 */
public final class ExtensionSchemaLite extends ExtensionSchema<GeneratedMessageLite.d> {

  @Override
  public boolean hasExtensions(MessageLite2 prototype) {
    return prototype instanceof GeneratedMessageLite.c;
  }

  /**
   * Each method that takes a message casts the Object to GeneratedMessageLite.c, so any other
   * class throws ClassCastException. The FieldSet returned here is the message's own field, not a
   * copy.
   */
  @Override
  public FieldSet<GeneratedMessageLite.d> getExtensions(Object message) {
    return ((GeneratedMessageLite.c) message).extensions;
  }

  /**
   * Differs from getExtensions by calling D() on the message instead of reading its extensions
   * field.
   */
  @Override
  public FieldSet<GeneratedMessageLite.d> getMutableExtensions(Object message) {
    return ((GeneratedMessageLite.c) message).D();
  }

  /**
   * Acts on the extensions field itself, as read by getExtensions, not on the result of D().
   */
  @Override
  public void makeImmutable(Object message) {
    getExtensions(message).makeImmutable();
  }

  /**
   * The entry key must be a GeneratedMessageLite.d, or the cast throws; the number comes from the
   * key's getNumber.
   */
  @Override
  public int extensionNumber(Map.Entry<?, ?> extension) {
    return ((GeneratedMessageLite.d) extension.getKey()).getNumber();
  }

  /**
   * Looks the extension up in the registry by the containing type's default instance and field
   * number; the registry decides what a miss returns.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object findExtensionByNumber(ExtensionRegistryLite2 extensionRegistry,
      MessageLite2 defaultInstance,
      int fieldNumber) {
    return extensionRegistry.findLiteExtensionByNumber(defaultInstance, fieldNumber);
  }

  /**
   * Takes the extension object as GeneratedMessageLite.e, reads one value for it from reader and
   * records it in extensions. Returns the unknown-field value, which only the enum paths can
   * replace.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <UT, UB> UB parseExtension(CodedInputStream2 reader,
      Object extensionObject,
      ExtensionRegistryLite2 extensionRegistry,
      FieldSet<GeneratedMessageLite.d> extensions,
      UB unknownFields,
      UnknownFieldSchema<UT, UB> unknownFieldSchema)
      throws InvalidProtocolBufferException {
    final GeneratedMessageLite.e<?, ?> extension = (GeneratedMessageLite.e<?, ?>) extensionObject;
    // fieldNumber is used only when an enum number is not recognised; it is then passed with that
    // number to the WireFormatHelper enum helpers.
    int fieldNumber = extension.c();
    // Packed repeated fields hold their values as one run, so the whole list is read in a single
    // call; every other field goes to the else branch and is read as a single value.
    if (extension.b.isRepeated() && extension.b.isPacked()) {
      Object value = null;
      switch (extension.a()) {
        case DOUBLE: {
          ArrayList<Double> list = new ArrayList<Double>();
          reader.readDoubleList(list);
          value = list;
          break;
        }
        case FLOAT: {
          ArrayList<Float> list = new ArrayList<Float>();
          reader.readFloatList(list);
          value = list;
          break;
        }
        case INT64: {
          ArrayList<Long> list = new ArrayList<Long>();
          reader.readInt64List(list);
          value = list;
          break;
        }
        case UINT64: {
          ArrayList<Long> list = new ArrayList<Long>();
          reader.readUInt64List(list);
          value = list;
          break;
        }
        case INT32: {
          ArrayList<Integer> list = new ArrayList<Integer>();
          reader.readInt32List(list);
          value = list;
          break;
        }
        case FIXED64: {
          ArrayList<Long> list = new ArrayList<Long>();
          reader.readFixed64List(list);
          value = list;
          break;
        }
        case FIXED32: {
          ArrayList<Integer> list = new ArrayList<Integer>();
          reader.readFixed32List(list);
          value = list;
          break;
        }
        case BOOL: {
          ArrayList<Boolean> list = new ArrayList<Boolean>();
          reader.readBoolList(list);
          value = list;
          break;
        }
        case UINT32: {
          ArrayList<Integer> list = new ArrayList<Integer>();
          reader.readUInt32List(list);
          value = list;
          break;
        }
        case SFIXED32: {
          ArrayList<Integer> list = new ArrayList<Integer>();
          reader.readSFixed32List(list);
          value = list;
          break;
        }
        case SFIXED64: {
          ArrayList<Long> list = new ArrayList<Long>();
          reader.readSFixed64List(list);
          value = list;
          break;
        }
        case SINT32: {
          ArrayList<Integer> list = new ArrayList<Integer>();
          reader.readSInt32List(list);
          value = list;
          break;
        }
        case SINT64: {
          ArrayList<Long> list = new ArrayList<Long>();
          reader.readSInt64List(list);
          value = list;
          break;
        }
        // All enum numbers are read first. The list and the current unknownFields then go to
        // filterUnknownEnumList together with the enum lookup from b.b(); its result becomes the
        // new unknownFields, and the same list object is stored.
        case ENUM: {
          ArrayList<Integer> list = new ArrayList<Integer>();
          reader.readEnumList(list);
          unknownFields =
              (UB)
                  WireFormatHelper.filterUnknownEnumList(
                      fieldNumber, list, extension.b.b(), unknownFields, unknownFieldSchema);
          value = list;
          break;
        }
        // Only the numeric, bool and enum cases above can be packed, so BYTES, STRING, GROUP and
        // MESSAGE land here and throw.
        default:
          throw new IllegalStateException(
              "Type cannot be packed: " + extension.b.getLiteType());
      }
      // The list is passed whole to setField; no earlier value of the field is read or combined
      // with it.
      extensions.setField(extension.b, value);
    } else {
      Object value = null;
      // Enums are handled before the general switch so that an unrecognised number can be diverted
      // without touching extensions.
      if (extension.a() == WireFormat.FieldType.ENUM) {
        int number = reader.readInt32();
        // A null from findValueByNumber means the lookup does not know the number. That number
        // goes to storeUnknownEnum, whose result is returned at once, leaving extensions
        // unchanged. Known numbers are stored boxed as Integer.
        if (extension.b.b().findValueByNumber(number) == null) {
          return WireFormatHelper.storeUnknownEnum(fieldNumber, number, unknownFields, unknownFieldSchema);
        }
        value = number;
      } else {
        switch (extension.a()) {
          case DOUBLE:
            value = reader.readDouble();
            break;
          case FLOAT:
            value = reader.readFloat();
            break;
          case INT64:
            value = reader.readInt64();
            break;
          case UINT64:
            value = reader.readUInt64();
            break;
          case INT32:
            value = reader.readInt32();
            break;
          case FIXED64:
            value = reader.readFixed64();
            break;
          case FIXED32:
            value = reader.readFixed32();
            break;
          case BOOL:
            value = reader.readBool();
            break;
          case UINT32:
            value = reader.readUInt32();
            break;
          case SFIXED32:
            value = reader.readSFixed32();
            break;
          case SFIXED64:
            value = reader.readSFixed64();
            break;
          case SINT32:
            value = reader.readSInt32();
            break;
          case SINT64:
            value = reader.readSInt64();
            break;
          // ENUM was already taken by the if above; this throw guards that split if the branches
          // are ever rearranged.
          case ENUM:
            throw new IllegalStateException("Shouldn't reach here.");
          case BYTES:
            value = reader.readBytes();
            break;
          case STRING:
            value = reader.readString();
            break;
          // GROUP and MESSAGE parse into the class of b()'s result, with the same registry passed
          // along.
          case GROUP:
            value = reader.readGroup(
                extension.b().getClass(), extensionRegistry);
            break;
          case MESSAGE:
            value = reader.readMessage(
                extension.b().getClass(), extensionRegistry);
            break;
        }
      }
      // When d() is true, the value is appended. Otherwise it replaces the field, except that a
      // GROUP or MESSAGE value is merged with any existing one through MessageMerger. This follows
      // the protobuf rule that a singular message seen twice is merged, while a scalar keeps the
      // last value read.
      if (extension.d()) {
        extensions.addRepeatedField(extension.b, value);
      } else {
        switch (extension.a()) {
          case GROUP:
          case MESSAGE: {
            Object oldValue = extensions.getField(extension.b);
            if (oldValue != null) {
              value =
                  MessageMerger.mergeMessage(oldValue, value);
            }
            break;
          }
          default:
            break;
        }
        extensions.setField(extension.b, value);
      }
    }
    // Unless an enum path replaced it, this is the unknownFields value that was passed in.
    return unknownFields;
  }

  /**
   * Reads one message-set item straight from the stream and sets it on the extension; unlike
   * parseExtension, it does no merge with a previous value and no unknown-field handling.
   */
  @Override
  public void parseMessageSetItem(
      CodedInputStream2 reader,
      Object extension,
      ExtensionRegistryLite2 extensionRegistry,
      FieldSet<GeneratedMessageLite.d> extensions)
      throws InvalidProtocolBufferException {
    final GeneratedMessageLite.e<?, ?> extensionLite = (GeneratedMessageLite.e<?, ?>) extension;
    @SuppressWarnings("unchecked")
    final Object value =
        reader.readMessage(extensionLite.b().getClass(), extensionRegistry);

    extensions.setField(extensionLite.b, value);
  }

  /**
   * Parses an item whose payload is already held as a ByteString. An empty message is made with
   * buildPartial, so no required-field check runs, and the bytes are then merged into it through
   * SchemaRegistry2.
   */
  @Override
  public void parseLengthPrefixedMessageSetItem(ByteString bytes, Object extension,
      ExtensionRegistryLite2 extensionRegistry,
      FieldSet<GeneratedMessageLite.d> extensions)
      throws InvalidProtocolBufferException {
    final GeneratedMessageLite.e<?, ?> extensionLite = (GeneratedMessageLite.e<?, ?>) extension;

    @SuppressWarnings("unchecked")
    MessageLite2 value = extensionLite.b().newBuilderForType().buildPartial();

    CodedInputStream2 reader = CodedInputStreams.newReader(ByteBuffer.wrap(bytes.v()), true);
    SchemaRegistry2.getInstance().mergeFrom(value, reader, extensionRegistry);
    // setField runs before the end check below, so when that check throws, the extension set
    // already holds the parsed value.
    extensions.setField(extensionLite.b, value);
    // Once mergeFrom returns, the reader's field number must be Integer.MAX_VALUE; any other value
    // throws.
    if (reader.getFieldNumber() != Integer.MAX_VALUE) {
      throw InvalidProtocolBufferException.b();
    }
  }

  /**
   * Writes one FieldSet entry, with the key's getLiteType choosing the path. Repeated values go to
   * the WireFormatHelper list writers with the field number and, for packable types, the key's
   * isPacked flag. Singular values go to the Writer directly.
   */
  @Override
  public void serializeExtension(Writer writer, Map.Entry<?, ?> extension)
      throws CodedOutputStream.OutOfSpaceException {
    GeneratedMessageLite.d extensionLite = (GeneratedMessageLite.d) extension.getKey();
    if (extensionLite.isRepeated()) {
      switch (extensionLite.getLiteType()) {
        case DOUBLE:
          WireFormatHelper.writeDoubleList(
              extensionLite.getNumber(),
              (List<Double>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case FLOAT:
          WireFormatHelper.writeFloatList(
              extensionLite.getNumber(),
              (List<Float>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case INT64:
          WireFormatHelper.writeInt64List(
              extensionLite.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case UINT64:
          WireFormatHelper.writeUInt64List(
              extensionLite.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case INT32:
          WireFormatHelper.writeInt32List(
              extensionLite.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case FIXED64:
          WireFormatHelper.writeFixed64List(
              extensionLite.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case FIXED32:
          WireFormatHelper.writeFixed32List(
              extensionLite.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case BOOL:
          WireFormatHelper.writeBoolList(
              extensionLite.getNumber(),
              (List<Boolean>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        // BYTES and STRING lists pass no packed flag, since protobuf cannot pack length-delimited
        // types.
        case BYTES:
          WireFormatHelper.writeBytesList(
              extensionLite.getNumber(), (List<ByteString>) extension.getValue(), writer);
          break;
        case UINT32:
          WireFormatHelper.writeUInt32List(
              extensionLite.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case SFIXED32:
          WireFormatHelper.writeSFixed32List(
              extensionLite.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case SFIXED64:
          WireFormatHelper.writeSFixed64List(
              extensionLite.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case SINT32:
          WireFormatHelper.writeSInt32List(
              extensionLite.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case SINT64:
          WireFormatHelper.writeSInt64List(
              extensionLite.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
        case STRING:
          WireFormatHelper.writeStringList(
              extensionLite.getNumber(), (List<String>) extension.getValue(), writer);
          break;
        // A null or empty group or message list writes nothing. Otherwise one schema, taken from
        // the first element's class, is used for every element.
        case GROUP: {
          List<?> value = (List<?>) extension.getValue();
          if (value != null && !value.isEmpty()) {
            WireFormatHelper.writeGroupList(
                extensionLite.getNumber(),
                (List<?>) extension.getValue(),
                writer,
                SchemaRegistry2.getInstance().schemaFor(value.get(0).getClass()));
          }
        }
        break;
        case MESSAGE: {
          List<?> value = (List<?>) extension.getValue();
          if (value != null && !value.isEmpty()) {
            WireFormatHelper.writeMessageList(
                extensionLite.getNumber(),
                (List<?>) extension.getValue(),
                writer,
                SchemaRegistry2.getInstance().schemaFor(value.get(0).getClass()));
          }
        }
          break;
        // Enum lists go through the int32 list writer, so their elements are taken as Integer
        // numbers.
        case ENUM:
          WireFormatHelper.writeInt32List(
              extensionLite.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionLite.isPacked());
          break;
      }
    } else {
      // Each singular case casts the value to its boxed class before the call, so a value of the
      // wrong class throws ClassCastException.
      switch (extensionLite.getLiteType()) {
        case DOUBLE:
          writer.t(extensionLite.getNumber(), (Double) extension.getValue());
          break;
        case FLOAT:
          writer.H(extensionLite.getNumber(), (Float) extension.getValue());
          break;
        case INT64:
          writer.A(extensionLite.getNumber(), (Long) extension.getValue());
          break;
        case UINT64:
          writer.g(extensionLite.getNumber(), (Long) extension.getValue());
          break;
        case INT32:
          writer.k(extensionLite.getNumber(), (Integer) extension.getValue());
          break;
        case FIXED64:
          writer.x(extensionLite.getNumber(), (Long) extension.getValue());
          break;
        case FIXED32:
          writer.c(extensionLite.getNumber(), (Integer) extension.getValue());
          break;
        case BOOL:
          writer.B(extensionLite.getNumber(), (Boolean) extension.getValue());
          break;
        case STRING:
          writer.f(extensionLite.getNumber(), (String) extension.getValue());
          break;
        case BYTES:
          writer.n(extensionLite.getNumber(), (ByteString) extension.getValue());
          break;
        case UINT32:
          writer.s(extensionLite.getNumber(), (Integer) extension.getValue());
          break;
        case SFIXED32:
          writer.C(extensionLite.getNumber(), (Integer) extension.getValue());
          break;
        case SFIXED64:
          writer.l(extensionLite.getNumber(), (Long) extension.getValue());
          break;
        case SINT32:
          writer.N(extensionLite.getNumber(), (Integer) extension.getValue());
          break;
        case SINT64:
          writer.q(extensionLite.getNumber(), (Long) extension.getValue());
          break;
        // GROUP and MESSAGE look up the schema from the value's own runtime class on every write.
        case GROUP:
          writer.h(
              extensionLite.getNumber(),
              extension.getValue(),
              SchemaRegistry2.getInstance().schemaFor(extension.getValue().getClass()));
          break;
        case MESSAGE:
          writer.v(
              extensionLite.getNumber(),
              extension.getValue(),
              SchemaRegistry2.getInstance().schemaFor(extension.getValue().getClass()));
          break;
        // A singular enum goes through the same k call as INT32, as an Integer number.
        case ENUM:
          writer.k(extensionLite.getNumber(), (Integer) extension.getValue());
          break;
      }
    }
  }
}
