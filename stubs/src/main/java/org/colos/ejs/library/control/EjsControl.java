// Stand-in for the missing runtime library: the base of a view, keeping its named elements.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  private static int defaultScreen = -1;
  private final Map<String,Element> elements = new HashMap<String,Element>();
  private final List<Window> windows = new ArrayList<Window>();

  /** The view's windows open on that screen where it exists */
  public static void setDefaultScreen(int _screen) { defaultScreen = _screen; }

  protected <T extends Component> T add(String _name, T _component) {
    elements.put(_name, new Element(_component));
    return _component;
  }
  /** A window of the view's own, on the default screen */
  protected JFrame addWindow(String _name) {
    GraphicsDevice[] _screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    JFrame _frame = add(_name, defaultScreen>=0 && defaultScreen<_screens.length ? new JFrame(_screens[defaultScreen].getDefaultConfiguration()) : new JFrame());
    _frame.setLocation(_frame.getGraphicsConfiguration().getBounds().getLocation());
    windows.add(_frame);
    return _frame;
  }
  public Element getElement(String _name) { return elements.get(_name); }
  /** For a window, its content pane */
  public Component getComponent(String _name) {
    Component _component = elements.get(_name).component;
    return _component instanceof RootPaneContainer ? ((RootPaneContainer) _component).getContentPane() : _component;
  }
  public void dispose() { for (Window _window : windows) _window.dispose(); }

  public static class Element {
    private final Component component;

    Element(Component _component) { component = _component; }
    /** A value in double quotes stands for the text inside them */
    public Element setProperty(String _property, String _value) {
      String _text = _value.length()>1 && _value.startsWith("\"") && _value.endsWith("\"") ? _value.substring(1, _value.length()-1) : _value;
      switch (_property) {
        case "title": ((Frame) component).setTitle(_text); break;
        case "size":
          String[] _size = _text.split(",");
          component.setSize(Integer.parseInt(_size[0].trim()), Integer.parseInt(_size[1].trim()));
          component.validate();
          break;
        case "text": ((AbstractButton) component).setText(_text); break;
        case "format": ((JComponent) component).putClientProperty(_property, new DecimalFormat(_text)); break;
        case "imageOn": case "imageOff":
          URL _url = ResourceLoader.getResource(_text);
          ((JComponent) component).putClientProperty(_property, _url==null ? null : new ImageIcon(_url));
          break;
        default:
      }
      return this;
    }
  }
}
