/*
 * Runs the model in two hosts: getModelPane builds the view into a JFrame the test owns, and
 * illusion_blindspotApplet is started with a proxy AppletStub. The tests check that the view lands
 * in the host's container and not in a window of its own. They also check that the controls and
 * the applet's page-script calls still drive the model.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletStub;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import javax.swing.*;

import org.junit.jupiter.api.Test;

/** The simulation in another program's JFrame and in an applet */
@SuppressWarnings("removal")
class illusion_blindspotAppletTest {

  /**
   * Paints offscreen and returns the pixels row by row, so two renderings compare with
   * Arrays.equals; the panel must already have a nonzero size.
   */
  static int[] pixels(JComponent _panel) {
    BufferedImage _image = new BufferedImage(_panel.getWidth(), _panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    _panel.paint(_image.getGraphics());
    return _image.getRGB(0, 0, _image.getWidth(), _image.getHeight(), null, 0, _image.getWidth());
  }

  @Test
  void embedsInAnotherProgramsFrame() throws Exception {
    JFrame _frame = new JFrame();
    JComponent _pane = illusion_blindspot.getModelPane(new String[0], _frame);
    assertSame(_frame.getContentPane(), _pane);
    assertEquals("Frame", _frame.getTitle());
    assertEquals(800, _frame.getWidth());
    // Closing the host's frame only hides it, unlike the standalone window, which exits.
    assertEquals(JFrame.HIDE_ON_CLOSE, _frame.getDefaultCloseOperation());
    _frame.setVisible(true);
    // Follows the view's layout: index 1 is the south panel, whose first child holds the buttons,
    // play first.
    JButton _play = (JButton) ((JPanel) ((JPanel) _pane.getComponent(1)).getComponent(0)).getComponent(0);
    JComponent _drawing = (JComponent) _pane.getComponent(0);
    int[] _before = pixels(_drawing);
    SwingUtilities.invokeAndWait(_play::doClick);
    Thread.sleep(300);
    SwingUtilities.invokeAndWait(_play::doClick);
    // Between the clicks the timer runs several frames, so the marker moves and the drawing
    // changes.
    assertFalse(Arrays.equals(_before, pixels(_drawing)));
    _frame.dispose();
  }

  static illusion_blindspotApplet startApplet() throws Exception {
    illusion_blindspotApplet _applet = new illusion_blindspotApplet();
    java.net.URL _codeBase = new java.io.File(".").toURI().toURL();
    // Only getCodeBase is answered, with the working directory; every other stub method returns
    // null, which throws for one returning a primitive.
    _applet.setStub((AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(), new Class<?>[] {AppletStub.class},
      (_proxy, _method, _args) -> _method.getName().equals("getCodeBase") ? _codeBase : null));
    _applet.init();
    _applet.start();
    return _applet;
  }

  @Test
  void appletHoldsTheView() throws Exception {
    illusion_blindspotApplet _applet = startApplet();
    illusion_blindspot _model = (illusion_blindspot) _applet._model;
    assertSame(_model._view.getComponent("drawingFrame"), _applet.getContentPane());
    // The content pane moved into the applet, which sits in no window.
    assertNull(SwingUtilities.getWindowAncestor(_applet.getContentPane()));
    ((JButton) _model._view.getComponent("playPauseButton")).doClick();
    Thread.sleep(300);
    ((JCheckBox) _model._view.getComponent("checkBox")).doClick();
    // The tick records x1 from the marker, which playing has moved left of its start at 3.2.
    assertTrue(_model.x1<3.2);
    _applet.stop();
    assertFalse(_model._simulation.isPlaying());
  }

  @Test
  void pageScriptsResetAndInitialize() throws Exception {
    illusion_blindspotApplet _applet = startApplet();
    illusion_blindspot _model = (illusion_blindspot) _applet._model;
    _model.T = 2.0;
    _model.v = -1.0;
    _model.dt = 0.1;
    _model.x = _model.x1 = 1.0;
    _applet._reset();
    illusion_blindspot _fresh = new illusion_blindspot();
    for (String _name : new String[] {"t", "dt", "T", "v", "x", "x1", "x2", "disappear"}) {
      assertEquals(illusion_blindspot.class.getField(_name).get(_fresh), illusion_blindspot.class.getField(_name).get(_model), _name);
    }
    _model.x = 1.0;
    _model.x2 = 0.5;
    _applet._initialize();
    // _initialize runs only the initialization, so x returns to 3.2 and x2 follows it without the
    // other fields being reset.
    assertEquals(3.2, _model.x, 1e-12);
    assertEquals(_model.x, _model.x2);
    _applet.stop();
    _fresh._onExit();
  }
}
