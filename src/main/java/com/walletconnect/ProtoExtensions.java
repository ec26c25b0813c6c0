/*
 * Declares typed protobuf-lite extension descriptors for Kotlin metadata messages and adds all of
 * them to an ExtensionRegistry2, so a parse that uses that registry can return these values
 * through getExtension. Annotation lists use field 150 on each container type. packageVersion is a
 * singular INT32 on field 151 of Package, with default 0 and no message default. Property also
 * carries a compile-time value on 151, getter annotations on 152 and setter annotations on 153.
 */
package com.walletconnect;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Proto Extension 注册工具类
 */
public final class ProtoExtensions {

    // --- Type Safe Extension Instances ---
    
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Package, Integer> packageVersion =
        GeneratedMessageLite.newSingularGeneratedExtension(
            ProtoBuf$Package.getDefaultInstance(),
            0,
            null,
            null,
            151,
            WireFormat.FieldType.INT32,
            Integer.class);

    /**
     * A repeated, unpacked list of Annotation messages on field 150 of Class. The same number 150
     * is reused on other containers without conflict, because an extension is identified by its
     * containing type together with its number.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Class, List<ProtoBuf$Annotation>>
        classAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Class.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Same shape as classAnnotations, attached to Constructor.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Constructor, List<ProtoBuf$Annotation>>
        constructorAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Constructor.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Same shape as classAnnotations, attached to Function.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Function, List<ProtoBuf$Annotation>>
        functionAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Function.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Annotations on the property itself, using field 150 of Property.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Property, List<ProtoBuf$Annotation>>
        propertyAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Property.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Getter annotations use 152 on Property, so a parser can tell them apart from the property's
     * own annotations on 150.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Property, List<ProtoBuf$Annotation>>
        propertyGetterAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Property.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                152,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Setter annotations use 153, the third distinct annotation number on Property.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Property, List<ProtoBuf$Annotation>>
        propertySetterAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Property.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                153,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * A single Annotation.Argument.Value message on field 151 of Property. Its default and message
     * prototype are both the Value default instance, so reading it when absent gives an empty
     * Value rather than null.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Property, ProtoBuf$Annotation.Argument.Value>
        compileTimeValue =
            GeneratedMessageLite.newSingularGeneratedExtension(
                ProtoBuf$Property.getDefaultInstance(),
                ProtoBuf$Annotation.Argument.Value.getDefaultInstance(),
                ProtoBuf$Annotation.Argument.Value.getDefaultInstance(),
                null,
                151,
                WireFormat.FieldType.MESSAGE,
                ProtoBuf$Annotation.Argument.Value.class);

    /**
     * Same shape as classAnnotations, attached to EnumEntry.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$EnumEntry, List<ProtoBuf$Annotation>>
        enumEntryAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$EnumEntry.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Same shape as classAnnotations, attached to ValueParameter.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$ValueParameter, List<ProtoBuf$Annotation>>
        valueParameterAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$ValueParameter.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Same shape as classAnnotations, attached to Type.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$Type, List<ProtoBuf$Annotation>>
        typeAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Type.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * Same shape as classAnnotations, attached to TypeParameter.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf$TypeParameter, List<ProtoBuf$Annotation>>
        typeParameterAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$TypeParameter.getDefaultInstance(),
                ProtoBuf$Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf$Annotation.class);

    /**
     * 注册所有 Proto Extension
     */
    public static void registerAllExtensions(ExtensionRegistry2 registry) {
        // Each descriptor must be in the registry before parsing. One left out keeps its default
        // when read back, even if the bytes contain it.
        registry.add(packageVersion);
        registry.add(classAnnotations);
        registry.add(constructorAnnotations);
        registry.add(functionAnnotations);
        registry.add(propertyAnnotations);
        registry.add(propertyGetterAnnotations);
        registry.add(propertySetterAnnotations);
        registry.add(compileTimeValue);
        registry.add(enumEntryAnnotations);
        registry.add(valueParameterAnnotations);
        registry.add(typeAnnotations);
        registry.add(typeParameterAnnotations);
    }
}
