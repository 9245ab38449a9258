// Stand-in for the missing runtime library: what a simulation asks of its view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.EjsControl;

public interface View {
  /** For a window's name, its content pane */
  java.awt.Component getComponent(String _name);
  EjsControl.Element getElement(String _name);
  void update();
  /** Closes the windows that the view opened itself */
  void dispose();
}
