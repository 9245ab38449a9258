/*
 * Checks the standalone window: its starting state, play and pause timing, the range the checkbox
 * records, reset, the slider's effect on speed and the look-and-feel options read by
 * _common_initialization. Each test builds a new model and its window, and close() tears them
 * down.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;

/** The jobs of the program's own window */
class illusion_blindspotTest {
  illusion_blindspot _model = new illusion_blindspot(new String[0]);

  @SuppressWarnings("unchecked")
  <T> T part(String _name) { return (T) _model._view.getComponent(_name); }

  @AfterEach
  void close() { _model._onExit(); }

  @Test
  void startsPausedInItsWindow() {
    // getComponent gives a window's content pane, so its window ancestor is the frame.
    JFrame _frame = (JFrame) SwingUtilities.getWindowAncestor(part("drawingFrame"));
    assertTrue(_frame.isShowing());
    assertEquals("Frame", _frame.getTitle());
    assertEquals(new Dimension(800, 216), _frame.getSize());
    assertFalse(_model._simulation.isPlaying());
    assertEquals(3.2, _model.x, 1e-12);
    assertEquals(3.6, _model._method_for_shape2D_x(), 1e-12);
    assertEquals("disappear", this.<JCheckBox>part("checkBox").getText());
    assertEquals("reset", this.<JButton>part("buttonreset").getText());
    assertEquals("T=5.0", ((TitledBorder) this.<JSlider>part("slider").getBorder()).getTitle());
  }

  @Test
  void playMovesTheMarkerLeftUntilPaused() throws Exception {
    JButton _button = part("playPauseButton");
    Icon _playIcon = _button.getIcon();
    SwingUtilities.invokeAndWait(_button::doClick);
    assertTrue(_model._simulation.isPlaying());
    assertNotSame(_playIcon, _button.getIcon());
    Thread.sleep(400);
    SwingUtilities.invokeAndWait(_button::doClick);
    double _x = _model.x;
    assertTrue(_model.t>0.2);
    // Each 0.05 of t is one step of 0.02 to the left: t = 0.35 is 7 steps, so x = 3.2 - 0.14 =
    // 3.06; the rounding absorbs drift in the summed t.
    assertEquals(3.2-0.02*Math.round(_model.t/0.05), _x, 1e-9);
    Thread.sleep(200);
    assertEquals(_x, _model.x);
    assertSame(_playIcon, _button.getIcon());
  }

  @Test
  void tickingAndUntickingShowsTheRange() {
    JCheckBox _checkBox = part("checkBox");
    _model.x = 2.0;
    _checkBox.doClick();
    _model.x = 1.0;
    _checkBox.doClick();
    // Ticking at x = 2 records x1 and unticking at x = 1 records x2, which also clears disappear.
    assertEquals(2.0, _model.x1);
    assertEquals(1.0, _model.x2);
    assertFalse(_model.disappear);
    assertTrue(_model._method_for_segment_visible() && _model._method_for_segment2_visible());
    JPanel _panel = part("drawingPanel");
    BufferedImage _image = new BufferedImage(_panel.getWidth(), _panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    _panel.paint(_image.getGraphics()); // the box between x2 and x1, at x = 1.5
    assertEquals(Color.LIGHT_GRAY.getRGB(), _image.getRGB((int) (_panel.getWidth()*5.5/8), _panel.getHeight()/2));
  }

  @Test
  void resetReturnsTheMarkerAndHidesTheRange() {
    _model.x = 1.0;
    _model.x1 = 2.0;
    _model.x2 = 1.0;
    _model.t = 3.0;
    this.<JButton>part("buttonreset").doClick();
    assertEquals(3.2, _model.x, 1e-12);
    assertEquals(_model.x, _model.x1);
    assertEquals(_model.x, _model.x2);
    assertEquals(0.0, _model.t);
    // Reset also hides the box and both edges, since x1 and x2 collapse onto the marker.
    assertFalse(_model._method_for_shape2_visible() || _model._method_for_segment_visible() || _model._method_for_segment2_visible());
  }

  @Test
  void sliderSetsTheSpeed() {
    JSlider _slider = part("slider");
    _slider.setValue(20);
    assertEquals(2.0, _model.T);
    assertEquals(-1.0, _model.v);
    assertEquals("T=2.0", ((TitledBorder) _slider.getBorder()).getTitle());
    _model._stepModel();
    // With T = 2.0 one step moves the marker 0.05 left, against 0.02 at the starting T of 5.0.
    assertEquals(3.15, _model.x, 1e-12);
  }

  @Test
  void lookAndFeelOption() {
    illusion_blindspot._common_initialization(new String[] {"-_doNotDecorateWindows", "-_lookAndFeel", "Nimbus"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    illusion_blindspot._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook"});
    // An unknown name keeps Nimbus, and without -_doNotDecorateWindows windows are decorated
    // again.
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    // Look and feel and decoration are JVM-wide, so the default is restored for later tests.
    OSPRuntime.setLookAndFeel(false, "Metal");
  }
}
