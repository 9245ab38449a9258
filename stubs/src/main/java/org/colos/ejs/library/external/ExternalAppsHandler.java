// Stand-in for the missing runtime library: no external application is connected here.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model _model) { }
  public void resetIC() { }
}
