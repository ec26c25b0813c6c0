/*
 * Holds one IncrementalMerkleVoucher protobuf message with six fields: two IncrementalMerkleTree
 * sub-messages (tree and cursor), a repeated list of PedersenHash entries (filled), an int64
 * cursor depth, a byte string rt and an OutputPoint sub-message. The message object is treated as
 * immutable once built. Its private mutators are reached only through VoucherBuilder, which calls
 * copyOnWrite before forwarding each change to its own working instance. Encoding goes through
 * writeTo and getSerializedSize, which must visit the same fields in the same order with the same
 * skip rules. Decoding, merging, builder creation and parser lookup all go through dynamicMethod,
 * keyed by the protobuf runtime's MethodToInvoke value.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.IncrementalMerkleVoucherOrBuilder;
import com.walletconnect.PedersenHashOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Protobuf type {@code IncrementalMerkleVoucher}
 */
public  final class ShieldContract$IncrementalMerkleVoucher extends
        GeneratedMessageLite<ShieldContract$IncrementalMerkleVoucher, ShieldContract$IncrementalMerkleVoucher.VoucherBuilder> implements IncrementalMerkleVoucherOrBuilder {
  /**
   * Only a non-null filled list and rt need setting up; tree, cursor and outputPoint start null
   * and mean "not set", and cursorDepth starts at 0. The empty list here may be unmodifiable, so
   * every list mutator copies it first through ensureFilledIsMutable.
   */
  private ShieldContract$IncrementalMerkleVoucher() {
    filled_ = emptyProtobufList();
    rt_ = ByteString.EMPTY;
  }
  public static final int TREE_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent. That is why hasTree tests for null and writeTo emits field 1
   * only when it is non-null.
   */
  private ShieldContract$IncrementalMerkleTree tree_;
  /**
   * <code>IncrementalMerkleTree tree = 1;</code>
   */
  public boolean hasTree() {
    return tree_ != null;
  }
  /**
   * <code>IncrementalMerkleTree tree = 1;</code>
   */
  public ShieldContract$IncrementalMerkleTree getTree() {
    // Never returns null. An absent tree reads as the shared default IncrementalMerkleTree, so
    // callers that need to tell absent from empty must use hasTree.
    return tree_ == null ? ShieldContract$IncrementalMerkleTree.getDefaultInstance() : tree_;
  }
  /**
   * <code>IncrementalMerkleTree tree = 1;</code>
   */
  private void setTree(ShieldContract$IncrementalMerkleTree value) {
    // Rejects null so that null keeps its single meaning of "absent"; clearTree is the only way to
    // unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    tree_ = value;
    
  }
  /**
   * <code>IncrementalMerkleTree tree = 1;</code>
   */
  private void setTree(
      ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder builderForValue) {
    // Builds the nested builder right away, so later changes to that builder do not reach this
    // message.
    tree_ = builderForValue.build();
    
  }
  /**
   * <code>IncrementalMerkleTree tree = 1;</code>
   */
  private void mergeTree(ShieldContract$IncrementalMerkleTree value) {
    // Does a field-by-field protobuf merge only when a real, non-default tree is already present.
    // If the field is null or holds the shared default, the incoming value is stored as it is.
    // buildPartial keeps the merged result even if required sub-fields are missing.
    if (tree_ != null &&
        tree_ != ShieldContract$IncrementalMerkleTree.getDefaultInstance()) {
      tree_ =
        ShieldContract$IncrementalMerkleTree.newBuilder(tree_).mergeFrom(value).buildPartial();
    } else {
      tree_ = value;
    }
    
  }
  /**
   * <code>IncrementalMerkleTree tree = 1;</code>
   */
  private void clearTree() {  
    // Going back to null makes hasTree false and drops field 1 from serialization.
    tree_ = null;
    
  }

  public static final int FILLED_FIELD_NUMBER = 2;
  /**
   * Entries are kept in wire order, and this list is written out as one field-2 record per entry.
   * The list can be a shared unmodifiable instance until some mutator copies it.
   */
  private Internal.ProtobufList<ShieldContract$PedersenHash> filled_;
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  public List<ShieldContract$PedersenHash> getFilledList() {
    // Returns the backing list itself, not a copy; once the message is made immutable, this list
    // cannot be modified.
    return filled_;
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  public List<? extends PedersenHashOrBuilder> 
      getFilledOrBuilderList() {
    return filled_;
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  public int getFilledCount() {
    // An empty list gives 0, and then writeTo emits no field-2 records.
    return filled_.size();
  }/**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  public ShieldContract$PedersenHash getFilled(int index) {
    // Indexes the backing list directly, so an index outside 0..count-1 throws from the list.
    return filled_.get(index);
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  public PedersenHashOrBuilder getFilledOrBuilder(
      int index) {
    return filled_.get(index);
  }
  /**
   * Copy-on-first-write: the default-constructed empty list and any list frozen by MAKE_IMMUTABLE
   * cannot be changed, so they are swapped for a modifiable copy before the first mutation.
   */
  private void ensureFilledIsMutable() {
    if (!filled_.isModifiable()) {
      filled_ = 
          GeneratedMessageLite.mutableCopy(filled_);
     }
  }

  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void setFilled(
      int index, ShieldContract$PedersenHash value) {
    // Null entries are refused, so every element of filled is a real message when serialized.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFilledIsMutable();
    filled_.set(index, value);
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void setFilled(
      int index, ShieldContract$PedersenHash.PedersenHashBuilder builderForValue) {
    ensureFilledIsMutable();
    // The builder is built at call time; the stored entry is the finished message, not the
    // builder.
    filled_.set(index, builderForValue.build());
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void addFilled(ShieldContract$PedersenHash value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFilledIsMutable();
    filled_.add(value);
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void addFilled(
      int index, ShieldContract$PedersenHash value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFilledIsMutable();
    // Inserts at the index and shifts later entries right; the list throws for an index greater
    // than the current size.
    filled_.add(index, value);
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void addFilled(
      ShieldContract$PedersenHash.PedersenHashBuilder builderForValue) {
    ensureFilledIsMutable();
    filled_.add(builderForValue.build());
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void addFilled(
      int index, ShieldContract$PedersenHash.PedersenHashBuilder builderForValue) {
    ensureFilledIsMutable();
    filled_.add(index, builderForValue.build());
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void addAllFilled(
      Iterable<? extends ShieldContract$PedersenHash> values) {
    ensureFilledIsMutable();
    // Appends in the iteration order of values after the list has been made modifiable.
    AbstractMessageLite.addAll(
        values, filled_);
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void clearFilled() {
    // Replaces the list with the shared empty list rather than clearing it in place, so the next
    // add copies it again.
    filled_ = emptyProtobufList();
  }
  /**
   * <code>repeated PedersenHash filled = 2;</code>
   */
  private void removeFilled(int index) {
    ensureFilledIsMutable();
    // Shifts later entries left, so the indices of entries after the removed one drop by one.
    filled_.remove(index);
  }

  public static final int CURSOR_FIELD_NUMBER = 3;
  /**
   * Same presence rules as tree: null means absent, and writeTo emits field 3 only when this is
   * non-null.
   */
  private ShieldContract$IncrementalMerkleTree cursor_;
  /**
   * <code>IncrementalMerkleTree cursor = 3;</code>
   */
  public boolean hasCursor() {
    return cursor_ != null;
  }
  /**
   * <code>IncrementalMerkleTree cursor = 3;</code>
   */
  public ShieldContract$IncrementalMerkleTree getCursor() {
    // Falls back to the default IncrementalMerkleTree when unset; hasCursor is the presence check.
    return cursor_ == null ? ShieldContract$IncrementalMerkleTree.getDefaultInstance() : cursor_;
  }
  /**
   * <code>IncrementalMerkleTree cursor = 3;</code>
   */
  private void setCursor(ShieldContract$IncrementalMerkleTree value) {
    if (value == null) {
      throw new NullPointerException();
    }
    cursor_ = value;
    
  }
  /**
   * <code>IncrementalMerkleTree cursor = 3;</code>
   */
  private void setCursor(
      ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder builderForValue) {
    cursor_ = builderForValue.build();
    
  }
  /**
   * <code>IncrementalMerkleTree cursor = 3;</code>
   */
  private void mergeCursor(ShieldContract$IncrementalMerkleTree value) {
    // Same rule as mergeTree: merge into an existing non-default cursor, otherwise take value as
    // it is.
    if (cursor_ != null &&
        cursor_ != ShieldContract$IncrementalMerkleTree.getDefaultInstance()) {
      cursor_ =
        ShieldContract$IncrementalMerkleTree.newBuilder(cursor_).mergeFrom(value).buildPartial();
    } else {
      cursor_ = value;
    }
    
  }
  /**
   * <code>IncrementalMerkleTree cursor = 3;</code>
   */
  private void clearCursor() {  
    cursor_ = null;
    
  }

  public static final int CURSOR_DEPTH_FIELD_NUMBER = 4;
  /**
   * Stored as a plain long with no presence flag, so 0 counts as unset and is left out of the
   * encoding.
   */
  private long cursorDepth_;
  /**
   * <code>int64 cursor_depth = 4;</code>
   */
  public long getCursorDepth() {
    return cursorDepth_;
  }
  /**
   * <code>int64 cursor_depth = 4;</code>
   */
  private void setCursorDepth(long value) {
    
    // Any long is accepted, negatives included; a negative int64 takes the full ten-byte varint on
    // the wire.
    cursorDepth_ = value;
    
  }
  /**
   * <code>int64 cursor_depth = 4;</code>
   */
  private void clearCursorDepth() {
    
    // Resetting to 0 also removes field 4 from the next serialization.
    cursorDepth_ = 0L;
    
  }

  public static final int RT_FIELD_NUMBER = 5;
  /**
   * Never null. An empty ByteString is the unset state, and writeTo skips field 5 while it is
   * empty.
   */
  private ByteString rt_;
  /**
   * <code>bytes rt = 5;</code>
   */
  public ByteString getRt() {
    return rt_;
  }
  /**
   * <code>bytes rt = 5;</code>
   */
  private void setRt(ByteString value) {
    // Null is refused so that getRt never returns null; use clearRt to unset.
    if (value == null) {
      throw new NullPointerException();
    }
    
    rt_ = value;
    
  }
  /**
   * <code>bytes rt = 5;</code>
   */
  private void clearRt() {
    
    // Takes the value from the default instance, which the constructor set to an empty ByteString,
    // so this puts the field back in its unset, unserialized state.
    rt_ = getDefaultInstance().getRt();
    
  }

  public static final int OUTPUT_POINT_FIELD_NUMBER = 10;
  /**
   * Singular sub-message using the same null-means-absent rule as tree and cursor; it is encoded
   * under field number 10.
   */
  private ShieldContract$OutputPoint outputPoint_;
  /**
   * <code>OutputPoint output_point = 10;</code>
   */
  public boolean hasOutputPoint() {
    return outputPoint_ != null;
  }
  /**
   * <code>OutputPoint output_point = 10;</code>
   */
  public ShieldContract$OutputPoint getOutputPoint() {
    // Returns the default OutputPoint when unset instead of null.
    return outputPoint_ == null ? ShieldContract$OutputPoint.getDefaultInstance() : outputPoint_;
  }
  /**
   * <code>OutputPoint output_point = 10;</code>
   */
  private void setOutputPoint(ShieldContract$OutputPoint value) {
    if (value == null) {
      throw new NullPointerException();
    }
    outputPoint_ = value;
    
  }
  /**
   * <code>OutputPoint output_point = 10;</code>
   */
  private void setOutputPoint(
      ShieldContract$OutputPoint.OutputPointBuilder builderForValue) {
    outputPoint_ = builderForValue.build();
    
  }
  /**
   * <code>OutputPoint output_point = 10;</code>
   */
  private void mergeOutputPoint(ShieldContract$OutputPoint value) {
    // Merges into an existing non-default outputPoint; when none is present the incoming value is
    // stored directly.
    if (outputPoint_ != null &&
        outputPoint_ != ShieldContract$OutputPoint.getDefaultInstance()) {
      outputPoint_ =
        ShieldContract$OutputPoint.newBuilder(outputPoint_).mergeFrom(value).buildPartial();
    } else {
      outputPoint_ = value;
    }
    
  }
  /**
   * <code>OutputPoint output_point = 10;</code>
   */
  private void clearOutputPoint() {  
    outputPoint_ = null;
    
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order: 1, 2, 3, 4, 5, then 10. Unset values are
    // skipped: null messages, zero cursorDepth and empty rt.
    if (tree_ != null) {
      output.writeMessage(1, getTree());
    }
    // Each list entry becomes a separate length-delimited field-2 record; an empty list writes
    // nothing.
    for (int i = 0; i < filled_.size(); i++) {
      output.writeMessage(2, filled_.get(i));
    }
    if (cursor_ != null) {
      output.writeMessage(3, getCursor());
    }
    // Skipping zero matches proto3 rules, so a message whose depth is 0 encodes the same as one
    // that never set it.
    if (cursorDepth_ != 0L) {
      output.writeInt64(4, cursorDepth_);
    }
    if (!rt_.isEmpty()) {
      output.writeBytes(5, rt_);
    }
    if (outputPoint_ != null) {
      output.writeMessage(10, getOutputPoint());
    }
  }

  @Override
  public int getSerializedSize() {
    // The runtime initializes memoizedSerializedSize to -1, meaning "not yet computed". After the
    // first call the cached total is returned, which holds because the built message does not
    // change.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (tree_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getTree());
    }
    for (int i = 0; i < filled_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, filled_.get(i));
    }
    if (cursor_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getCursor());
    }
    // Tag plus varint: a depth of 5 costs 1 tag byte plus 1 value byte, which is 2 bytes.
    if (cursorDepth_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, cursorDepth_);
    }
    // A 32-byte rt costs 1 tag byte, 1 length byte and 32 data bytes, which is 34 bytes in all.
    if (!rt_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(5, rt_);
    }
    if (outputPoint_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getOutputPoint());
    }
    // Caches the total; the conditions above mirror writeTo exactly, so the cached size matches
    // the bytes written.
    memoizedSerializedSize = size;
    return size;
  }

  public static ShieldContract$IncrementalMerkleVoucher parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands DEFAULT_INSTANCE to the runtime as a prototype. The runtime
    // then creates a fresh instance through NEW_MUTABLE_INSTANCE and fills it through
    // MERGE_FROM_STREAM.
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    // Reads a varint length prefix first, then exactly that many bytes as one message, so several
    // messages can share one stream.
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ShieldContract$IncrementalMerkleVoucher parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static VoucherBuilder newBuilder() {
    // Starts from the empty default instance, so every field of the new builder begins unset.
    return (VoucherBuilder) DEFAULT_INSTANCE.toBuilder();
  }
  public static VoucherBuilder newBuilder(ShieldContract$IncrementalMerkleVoucher prototype) {
    // Copies all set fields of prototype into the new builder using the VISIT merge path; fields
    // unset in prototype stay unset.
    return (VoucherBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code IncrementalMerkleVoucher}
   */
  public static final class VoucherBuilder extends
      GeneratedMessageLite.Builder<
        ShieldContract$IncrementalMerkleVoucher, VoucherBuilder> implements
      IncrementalMerkleVoucherOrBuilder {
    public VoucherBuilder() {
      // The builder starts out wrapping DEFAULT_INSTANCE; the first copyOnWrite swaps in a private
      // mutable copy before anything is changed.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>IncrementalMerkleTree tree = 1;</code>
     */
    public VoucherBuilder setTree(ShieldContract$IncrementalMerkleTree value) {
      // copyOnWrite must run before each mutation. Without it, a message returned by an earlier
      // build, or the shared default instance, would be changed in place.
      copyOnWrite();
      instance.setTree(value);
      return this;
      }
    /**
     * <code>IncrementalMerkleTree tree = 1;</code>
     */
    public VoucherBuilder setTree(
        ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder builderForValue) {
      copyOnWrite();
      instance.setTree(builderForValue);
      return this;
    }
    /**
     * <code>IncrementalMerkleTree tree = 1;</code>
     */
    public VoucherBuilder mergeTree(ShieldContract$IncrementalMerkleTree value) {
      copyOnWrite();
      instance.mergeTree(value);
      return this;
    }
    /**
     * <code>IncrementalMerkleTree tree = 1;</code>
     */
    public VoucherBuilder clearTree() {  
      copyOnWrite();
      instance.clearTree();
      return this;
    }

    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder setFilled(
        int index, ShieldContract$PedersenHash value) {
      // Same copy-then-delegate pattern as the other builder methods; the index and null checks
      // happen in the instance method.
      copyOnWrite();
      instance.setFilled(index, value);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder setFilled(
        int index, ShieldContract$PedersenHash.PedersenHashBuilder builderForValue) {
      copyOnWrite();
      instance.setFilled(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder addFilled(ShieldContract$PedersenHash value) {
      copyOnWrite();
      instance.addFilled(value);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder addFilled(
        int index, ShieldContract$PedersenHash value) {
      copyOnWrite();
      instance.addFilled(index, value);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder addFilled(
        ShieldContract$PedersenHash.PedersenHashBuilder builderForValue) {
      copyOnWrite();
      instance.addFilled(builderForValue);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder addFilled(
        int index, ShieldContract$PedersenHash.PedersenHashBuilder builderForValue) {
      copyOnWrite();
      instance.addFilled(index, builderForValue);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder addAllFilled(
        Iterable<? extends ShieldContract$PedersenHash> values) {
      // One copyOnWrite covers the whole batch, and the instance then appends each element in
      // turn.
      copyOnWrite();
      instance.addAllFilled(values);
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder clearFilled() {
      copyOnWrite();
      instance.clearFilled();
      return this;
    }
    /**
     * <code>repeated PedersenHash filled = 2;</code>
     */
    public VoucherBuilder removeFilled(int index) {
      copyOnWrite();
      instance.removeFilled(index);
      return this;
    }

    /**
     * <code>IncrementalMerkleTree cursor = 3;</code>
     */
    public VoucherBuilder setCursor(ShieldContract$IncrementalMerkleTree value) {
      copyOnWrite();
      instance.setCursor(value);
      return this;
      }
    /**
     * <code>IncrementalMerkleTree cursor = 3;</code>
     */
    public VoucherBuilder setCursor(
        ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder builderForValue) {
      copyOnWrite();
      instance.setCursor(builderForValue);
      return this;
    }
    /**
     * <code>IncrementalMerkleTree cursor = 3;</code>
     */
    public VoucherBuilder mergeCursor(ShieldContract$IncrementalMerkleTree value) {
      // Delegates the merge rule to the instance: merge into a non-default cursor, otherwise
      // replace it.
      copyOnWrite();
      instance.mergeCursor(value);
      return this;
    }
    /**
     * <code>IncrementalMerkleTree cursor = 3;</code>
     */
    public VoucherBuilder clearCursor() {  
      copyOnWrite();
      instance.clearCursor();
      return this;
    }

    /**
     * <code>int64 cursor_depth = 4;</code>
     */
    public VoucherBuilder setCursorDepth(long value) {
      // No range check is applied here; setting 0 has the same effect as clearCursorDepth.
      copyOnWrite();
      instance.setCursorDepth(value);
      return this;
    }
    /**
     * <code>int64 cursor_depth = 4;</code>
     */
    public VoucherBuilder clearCursorDepth() {  
      copyOnWrite();
      instance.clearCursorDepth();
      return this;
    }

    /**
     * <code>bytes rt = 5;</code>
     */
    public VoucherBuilder setRt(ByteString value) {
      // An empty ByteString is accepted and leaves rt in its unset state; null throws from the
      // instance method.
      copyOnWrite();
      instance.setRt(value);
      return this;
    }
    /**
     * <code>bytes rt = 5;</code>
     */
    public VoucherBuilder clearRt() {  
      copyOnWrite();
      instance.clearRt();
      return this;
    }

    /**
     * <code>OutputPoint output_point = 10;</code>
     */
    public VoucherBuilder setOutputPoint(ShieldContract$OutputPoint value) {
      copyOnWrite();
      instance.setOutputPoint(value);
      return this;
      }
    /**
     * <code>OutputPoint output_point = 10;</code>
     */
    public VoucherBuilder setOutputPoint(
        ShieldContract$OutputPoint.OutputPointBuilder builderForValue) {
      copyOnWrite();
      instance.setOutputPoint(builderForValue);
      return this;
    }
    /**
     * <code>OutputPoint output_point = 10;</code>
     */
    public VoucherBuilder mergeOutputPoint(ShieldContract$OutputPoint value) {
      copyOnWrite();
      instance.mergeOutputPoint(value);
      return this;
    }
    /**
     * <code>OutputPoint output_point = 10;</code>
     */
    public VoucherBuilder clearOutputPoint() {  
      copyOnWrite();
      instance.clearOutputPoint();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // The protobuf lite runtime calls this single dispatch point for all reflective work; any case
    // not handled here ends in UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A blank instance whose fields hold constructor defaults, used as the target for parsing
        // and for builder copies.
        return new ShieldContract$IncrementalMerkleVoucher();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
          // Returns 1, meaning "initialized", because the message has no required fields to check.
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the repeated list. Singular fields need nothing here because they are only
        // replaced, never changed in place.
        filled_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new VoucherBuilder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 is the other message. The visitor decides, field by field,
        // which value wins, so merging and comparing share this one traversal.
        Visitor visitor = (Visitor) arg0;
        ShieldContract$IncrementalMerkleVoucher other = (ShieldContract$IncrementalMerkleVoucher) arg1;
        tree_ = visitor.visitMessage(tree_, other.tree_);
        filled_= visitor.visitList(filled_, other.filled_);
        cursor_ = visitor.visitMessage(cursor_, other.cursor_);
        // Presence for cursorDepth is "non-zero", so when merging, a zero in other does not
        // overwrite a non-zero depth already here.
        cursorDepth_ = visitor.visitLong(cursorDepth_ != 0L, cursorDepth_, other.cursorDepth_ != 0L, other.cursorDepth_);
        // Presence for rt is tested by reference against ByteString.EMPTY rather than by content.
        rt_ = visitor.visitByteString(rt_ != ByteString.EMPTY, rt_, other.rt_ != ByteString.EMPTY, other.rt_);
        outputPoint_ = visitor.visitMessage(outputPoint_, other.outputPoint_);
        // Presence bits are combined only during a merge; other visitors leave them unchanged.
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Each tag packs the field number and wire type as number times 8 plus type; for
            // example 42 is field 5 times 8 plus 2, a length-delimited value.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means end of input, and the loop stops.
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped. skipField returns false on an end-group tag, which
                // also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1, tree. If tree was already read earlier in the stream, the new
              // occurrence is merged into it rather than replacing it, as protobuf requires for
              // repeated singular message fields.
              case 10: {
                ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder subBuilder = null;
                if (tree_ != null) {
                  subBuilder = tree_.toBuilder();
                }
                tree_ = input.readMessage(ShieldContract$IncrementalMerkleTree.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(tree_);
                  tree_ = subBuilder.buildPartial();
                }

                break;
              }
              // Tag 18 is field 2. Each occurrence appends one PedersenHash, so entries keep their
              // order on the wire.
              case 18: {
                if (!filled_.isModifiable()) {
                  filled_ =
                      GeneratedMessageLite.mutableCopy(filled_);
                }
                filled_.add(
                    input.readMessage(ShieldContract$PedersenHash.parser(), extensionRegistry));
                break;
              }
              // Tag 26 is field 3, cursor, using the same merge-on-repeat rule as tree.
              case 26: {
                ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder subBuilder = null;
                if (cursor_ != null) {
                  subBuilder = cursor_.toBuilder();
                }
                cursor_ = input.readMessage(ShieldContract$IncrementalMerkleTree.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(cursor_);
                  cursor_ = subBuilder.buildPartial();
                }

                break;
              }
              // Tag 32 is field 4 as a varint; a later occurrence simply overwrites an earlier
              // one.
              case 32: {

                cursorDepth_ = input.readInt64();
                break;
              }
              // Tag 42 is field 5; the last occurrence wins.
              case 42: {

                rt_ = input.readBytes();
                break;
              }
              // Tag 82 is field 10 (10 times 8 plus 2), outputPoint, also merged when it appears
              // more than once.
              case 82: {
                ShieldContract$OutputPoint.OutputPointBuilder subBuilder = null;
                if (outputPoint_ != null) {
                  subBuilder = outputPoint_.toBuilder();
                }
                outputPoint_ = input.readMessage(ShieldContract$OutputPoint.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(outputPoint_);
                  outputPoint_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors are wrapped in a RuntimeException and carry this partly filled message,
          // so the caller can recover what was decoded before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O failures are first turned into InvalidProtocolBufferException, so callers
          // see a single exception type with the partial message attached.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      case GET_DEFAULT_INSTANCE: {
        // A clean parse loop exits with no return and falls through to this case, which returns
        // the default instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. PARSER is volatile, so a parser built by one thread is fully
        // visible to others, and the lock makes sure only one is ever stored.
        if (PARSER == null) {    synchronized (ShieldContract$IncrementalMerkleVoucher.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final ShieldContract$IncrementalMerkleVoucher DEFAULT_INSTANCE;
  static {
    // The single shared default is frozen at class load, so its empty filled list stays
    // unmodifiable and any builder must copy before changing it.
    DEFAULT_INSTANCE = new ShieldContract$IncrementalMerkleVoucher();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private int bitField0_;
  public static ShieldContract$IncrementalMerkleVoucher getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Set lazily by the GET_PARSER case; it stays null until the first parser request.
   */
  private static volatile Parser<ShieldContract$IncrementalMerkleVoucher> PARSER;

  public static Parser<ShieldContract$IncrementalMerkleVoucher> parser() {
    // Goes through the runtime's getParserForType, which reaches GET_PARSER, so every caller gets
    // the same cached parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
