/*
 * Declares an owner that can expose a reflective AnnotatedElement, together with static helpers
 * that read that element's declared annotations. The helpers wrap what they find through
 * AnnotationLookup. They fall back to an empty list or null when the element, or its annotation
 * array, is absent.
 */
package com.walletconnect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotatedOwner extends Annotatable {
    /**
     * The reference that contains the annotations information.
     */
    @Nullable AnnotatedElement getAnnotatedElement();

    final class AnnotatedElementsKt {
        /**
         * Returns the annotations declared on the annotated element, or an empty list.
         */
        @NotNull
        public static List<AnnotationRef> getAnnotations(@NotNull AnnotatedOwner $this$annotations) {
            // A null element, a null annotation array and a null wrapped list all end in the same
            // empty list from ListUtils, so callers never receive null.
            AnnotatedElement mapOrNull = $this$annotations.getAnnotatedElement();
            if (mapOrNull != null) {
                Annotation[] declaredAnnotations = mapOrNull.getDeclaredAnnotations();
                if (declaredAnnotations != null) {
                    List<AnnotationRef> list = AnnotationLookup.wrapAll(declaredAnnotations);
                    if (list != null) {
                        return list;
                    }
                }
            }
            return ListUtils.emptyList();
        }


        /**
         * Returns the annotation named [fqName] on the annotated element, or null.
         */
        @Nullable
        public static AnnotationRef findAnnotation(@NotNull AnnotatedOwner $this$findAnnotation, @NotNull FqName fqName) {
            // A null fqName is rejected before the element is read.
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            AnnotatedElement mapOrNull = $this$findAnnotation.getAnnotatedElement();
            if (mapOrNull != null) {
                Annotation[] declaredAnnotations = mapOrNull.getDeclaredAnnotations();
                if (declaredAnnotations != null) {
                    // The search by name is left to AnnotationLookup; a missing element or
                    // annotation array gives null without searching.
                    return AnnotationLookup.find(declaredAnnotations, fqName);
                }
            }
            return null;
        }


        /**
         * Always returns false.
         */
        public static boolean isIgnorable(@NotNull AnnotatedOwner $this$isIgnorable) {
            return false;
        }
    }
}
