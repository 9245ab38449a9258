// Stand-in for the missing runtime library: a description page of a model.
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String url, title;

  public HtmlPageInfo(LocaleItem _localeItem, String _url, String _title) {
    localeItem = _localeItem;
    url = _url;
    title = _title;
  }
  public LocaleItem getLocaleItem() { return localeItem; }
}
