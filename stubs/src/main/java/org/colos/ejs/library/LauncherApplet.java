// Stand-in for the missing runtime library: the base of a model's applet.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Window;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class LauncherApplet extends javax.swing.JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The JFrame that holds the applet when a program hosts it; null on a page */
  public JFrame getParentFrame() {
    Window _window = SwingUtilities.getWindowAncestor(this);
    return _window instanceof JFrame ? (JFrame) _window : null;
  }
  /** Moves the content of the model's (hidden) window into the applet */
  public void captureWindow(Model _model, String _name) {
    setContentPane((Container) _model._getView().getComponent(_name));
  }
}
