// Stand-in for the missing runtime library: finds a model's resources.
package org.opensourcephysics.tools;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<String>(Arrays.asList(""));

  public static void addSearchPath(String _path) { searchPaths.add(_path); }
  public static void addAppletSearchPath(String _path) { searchPaths.add(_path); }
  /** The resource on the class path, or under a search path there or at a URL; null where none has it */
  public static URL getResource(String _name) {
    // The library returns a Resource and searches disk; this does neither.
    for (String _path : searchPaths) {
      String _full = _path+_name;
      URL _url = ResourceLoader.class.getResource(_full.startsWith("/") ? _full : "/"+_full);
      if (_url==null && _full.contains(":/")) {
        try {
          _url = new URL(_full);
          _url.openStream().close();
        } catch (IOException _exception) { _url = null; }
      }
      if (_url!=null) return _url;
    }
    return null;
  }
}
