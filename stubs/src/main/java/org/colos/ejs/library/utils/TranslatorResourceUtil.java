// Stand-in for the missing runtime library: a model's translations.
package org.colos.ejs.library.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String bundleName;

  /** Properties files of that base name, one per locale */
  public TranslatorResourceUtil(String _bundleName) { bundleName = _bundleName; }
  /** The translation of the key for the locale, or null where no bundle has it */
  public String getString(Locale _locale, String _key) {
    try {
      return ResourceBundle.getBundle(bundleName, _locale, getClass().getClassLoader(),
        ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)).getString(_key);
    } catch (MissingResourceException _exception) {
      return null;
    }
  }
}
