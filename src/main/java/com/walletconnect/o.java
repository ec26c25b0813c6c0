/*
 * Exposes MediaDescription and its Builder through static methods that accept and return plain
 * Object. Each method casts its argument, so passing any other type throws ClassCastException. The
 * nested class a covers building: b creates a builder, c to i set its fields, and a produces the
 * description.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

public class o {

   public static Object a(Parcel in) {
      // Reads a MediaDescription from the parcel through the framework CREATOR.
      return MediaDescription.CREATOR.createFromParcel(in);
   }

   public static CharSequence b(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getDescription();
   }

   public static Bundle c(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getExtras();
   }

   public static Bitmap d(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getIconBitmap();
   }

   public static Uri e(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getIconUri();
   }

   public static String f(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getMediaId();
   }

   public static CharSequence g(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getSubtitle();
   }

   public static CharSequence h(Object mediaDescription) {
      return ((MediaDescription)mediaDescription).getTitle();
   }

   public static void i(Object mediaDescription, Parcel dest, int flags) {
      ((MediaDescription)mediaDescription).writeToParcel(dest, flags);
   }

   /**
    * Create with b, apply any setters, then call a; every method casts its argument to
    * MediaDescription.Builder.
    */
   public static class a {

      public static Object a(Object builder) {
         return ((MediaDescription.Builder)builder).build();
      }

      public static Object b() {
         return new MediaDescription.Builder();
      }

      public static void c(Object builder, CharSequence description) {
         ((MediaDescription.Builder)builder).setDescription(description);
      }

      public static void d(Object builder, Bundle extras) {
         ((MediaDescription.Builder)builder).setExtras(extras);
      }

      public static void e(Object builder, Bitmap iconBitmap) {
         ((MediaDescription.Builder)builder).setIconBitmap(iconBitmap);
      }

      public static void f(Object builder, Uri iconUri) {
         ((MediaDescription.Builder)builder).setIconUri(iconUri);
      }

      public static void g(Object builder, String mediaId) {
         ((MediaDescription.Builder)builder).setMediaId(mediaId);
      }

      public static void h(Object builder, CharSequence subtitle) {
         ((MediaDescription.Builder)builder).setSubtitle(subtitle);
      }

      public static void i(Object builder, CharSequence title) {
         ((MediaDescription.Builder)builder).setTitle(title);
      }
   }
}
