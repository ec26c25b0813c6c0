/*
 * Wraps a list of locales behind a LocaleListDelegate, using the platform LocaleList on API 24 and
 * newer and a plain Locale array below that, so callers get one type on every device.
 * Comma-separated tag strings are parsed into Locale objects and handed to of(). Every query,
 * equality and hash call forwards to the delegate, so two wrappers are equal only when their
 * delegates are. LocaleHelper adds a matching rule that compares language, then script, then
 * country.
 */
package com.walletconnect;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
  /**
   * Built once at class load by of() with no locales; forLanguageTags returns this same instance
   * for null or empty input.
   */
  public static final LocaleListWrapper EMPTY = of();
  public final LocaleListDelegate list;

  public LocaleListWrapper(LocaleListDelegate delegate) {
    this.list = delegate;
  }

  public static LocaleListWrapper of(Locale... locales) {
    return Build.VERSION.SDK_INT >= 24 ? wrap(LocaleListWrapper.LocaleListApi24.create(locales)) : new LocaleListWrapper(new LocaleArrayDelegate(locales));
  }

  /**
   * Parser used below API 21: splits on '-' first, else on '_', and maps up to three parts to
   * language, country and variant. For example "en-US" gives Locale("en", "US") and "zh_CN_x"
   * gives Locale("zh", "CN", "x"). A tag with neither separator becomes a language-only Locale,
   * and parts past the third are ignored.
   */
  public static Locale forLanguageTag(String languageTag) {
    Locale locale;
    String[] language;
    if (languageTag.contains("-")) {
      // The -1 limit keeps trailing empty parts, so "en-" yields ["en", ""] and a Locale with an
      // empty country.
      language = languageTag.split("-", -1);
      if (language.length > 2) {
        locale = new Locale(language[0], language[1], language[2]);
      } else if (language.length > 1) {
        locale = new Locale(language[0], language[1]);
      } else {
        if (language.length != 1) {
          throw new IllegalArgumentException("Can not parse language tag: [" + languageTag + "]");
        }

        locale = new Locale(language[0]);
      }
    } else if (languageTag.contains("_")) {
      language = languageTag.split("_", -1);
      if (language.length > 2) {
        locale = new Locale(language[0], language[1], language[2]);
      } else if (language.length > 1) {
        locale = new Locale(language[0], language[1]);
      } else {
        if (language.length != 1) {
          throw new IllegalArgumentException("Can not parse language tag: [" + languageTag + "]");
        }

        locale = new Locale(language[0]);
      }
    } else {
      locale = new Locale(languageTag);
    }

    return locale;
  }

  /**
   * For "en-US,fr" this builds two locales in that order, parsed by Locale.forLanguageTag on API
   * 21 and newer and by the split parser above on older devices.
   */
  public static LocaleListWrapper forLanguageTags(String list) {
    if (list != null && !list.isEmpty()) {
      String[] languageTags = list.split(",", -1);
      Locale[] locales = new Locale[languageTags.length];

      for (int i = 0; i < locales.length; ++i) {
        locales[i] = Build.VERSION.SDK_INT >= 21 ? LocaleListWrapper.LocaleHelper.forLanguageTag(languageTags[i]) : forLanguageTag(languageTags[i]);
      }

      return of(locales);
    } else {
      return getEmptyList();
    }
  }

  public static LocaleListWrapper getEmptyList() {
    return EMPTY;
  }

  public static LocaleListWrapper wrap(LocaleList locales) {
    return new LocaleListWrapper(new PlatformLocaleListDelegate(locales));
  }

  public Locale get(int index) {
    return this.list.get(index);
  }

  public boolean equals(Object other) {
    boolean result;
    if (other instanceof LocaleListWrapper && this.list.equals(((LocaleListWrapper)other).list)) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  public boolean isEmpty() {
    return this.list.isEmpty();
  }

  public int size() {
    return this.list.size();
  }

  public String toLanguageTags() {
    return this.list.toLanguageTags();
  }

  public int hashCode() {
    return this.list.hashCode();
  }

  public String toString() {
    return this.list.toString();
  }

  public static class LocaleListApi24 {
    public static LocaleList create(Locale... list) {
      return new LocaleList(list);
    }

    public static LocaleList getAdjustedDefault() {
      return LocaleList.getAdjustedDefault();
    }

    public static LocaleList getDefault() {
      return LocaleList.getDefault();
    }
  }

  public static class LocaleHelper {
    public static final Locale[] PSEUDO_LOCALES = new Locale[]{new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale forLanguageTag(String tag) {
      return Locale.forLanguageTag(tag);
    }

    public static boolean isPseudoLocale(Locale locale) {
      Locale[] locales = PSEUDO_LOCALES;
      int count = locales.length;

      for(int i = 0; i < count; ++i) {
        Locale candidate = locales[i];
        if (candidate.equals(locale)) {
          return true;
        }
      }

      return false;
    }

    /**
     * Locales match when equal; otherwise the languages must agree and neither may be en-XA or
     * ar-XB. Then, if first has a script, the two scripts must agree; if not, first's country must
     * be empty or equal to other's. For example en-US against en-GB gives false, en against en-GB
     * gives true, and en-XA against en-US gives false.
     */
    public static boolean matchesLocale(Locale first, Locale other) {
      boolean matches = false;
      if (first.equals(other)) {
        return true;
      } else if (!first.getLanguage().equals(other.getLanguage())) {
        return false;
      } else if (!isPseudoLocale(first) && !isPseudoLocale(other)) {
        String value = LocaleScripts.getScript(first);
        if (value.isEmpty()) {
          // without a script, locales match when the first has no country or the countries agree
          value = first.getCountry();
          if (!value.isEmpty() && !value.equals(other.getCountry())) {
            matches = false;
          } else {
            matches = true;
          }

          return matches;
        } else {
          return value.equals(LocaleScripts.getScript(other));
        }
      } else {
        return false;
      }
    }
  }
}
