// Stand-in for the missing runtime library: a locale that a model can be shown in.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem(Locale.ROOT);
  private final Locale locale;

  private LocaleItem(Locale _locale) { locale = _locale; }
  /** "DEFAULT", or a locale such as "es" or "es_ES" whose language Java knows; else null */
  public static LocaleItem getLocaleItem(String _name) {
    if ("DEFAULT".equals(_name)) return DEFAULT;
    Locale _locale = Locale.forLanguageTag(_name.replace('_','-'));
    return Arrays.asList(Locale.getISOLanguages()).contains(_locale.getLanguage()) ? new LocaleItem(_locale) : null;
  }
  public Locale getLocale() { return locale; }
  public boolean isDefaultItem() { return locale.equals(Locale.ROOT); }
  @Override
  public boolean equals(Object _object) { return _object instanceof LocaleItem && ((LocaleItem) _object).locale.equals(locale); }
  @Override
  public int hashCode() { return locale.hashCode(); }
}
