/*
 * Builds the Swing window of the blind-spot model and keeps it in step with the model's public
 * fields. The constructor registers each component under a name and wires listeners that write to
 * the model and call its action methods. It then puts the content into a host's frame or into a
 * window of its own. update() copies the model back into the controls and asks for a repaint.
 * _paintDrawingPanel maps model coordinates to pixels for every shape.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.Format;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.RootPaneContainer;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.EjsControl;

/**
 * The window of illusion_blindspot: the target, the moving marker and the blind-spot range in
 * drawingPanel, with the controls below it.
 */
public class illusion_blindspotView extends EjsControl implements org.colos.ejs.library.View {

  private final illusion_blindspotSimulation _simulation;
  private final illusion_blindspot _model;
  private final JPanel drawingPanel;
  private final JButton playPauseButton;
  private final JCheckBox checkBox;
  private final JSlider slider;
  /**
   * Kept as a field so update() can retitle the slider in place; the title stays empty until the
   * first update().
   */
  private final TitledBorder _sliderBorder = BorderFactory.createTitledBorder("");
  /**
   * True only while update() sets the slider, so the change listener skips that change instead of
   * writing T back and calling update() again.
   */
  private boolean _updating = false;

  /**
   * With windowName "drawingFrame" and a frame given, the drawingFrame's content is built into
   * that frame, which the view does not own.
   */
  public illusion_blindspotView(illusion_blindspotSimulation _sim, String _windowName, Frame _transferFrame) {
    _simulation = _sim;
    _model = (illusion_blindspot) _sim.getModel();
    JPanel _content = new JPanel(new BorderLayout());
    drawingPanel = add("drawingPanel", new JPanel() {
      @Override
      protected void paintComponent(Graphics _g) {
        super.paintComponent(_g);
        _paintDrawingPanel((Graphics2D) _g);
      }
    });
    drawingPanel.setBackground(Color.WHITE);
    JPanel _panel = add("panel", new JPanel(new BorderLayout()));
    JPanel _buttonsPanel = add("buttonsPanel", new JPanel());
    playPauseButton = add("playPauseButton", new JButton());
    playPauseButton.addActionListener(_e -> {
      // The play state picks which action runs; the button's icon is swapped by the next update().
      if (_simulation.isPlaying()) _model._method_for_playPauseButton_actionOff();
      else _model._method_for_playPauseButton_actionOn();
    });
    checkBox = add("checkBox", new JCheckBox());
    checkBox.addActionListener(_e -> {
      // disappear is written before the action runs, and update() afterwards shows whatever the
      // action changed.
      _model.disappear = checkBox.isSelected();
      if (_model.disappear) _model._method_for_checkBox_actionon();
      else _model._method_for_checkBox_actionoff();
      update();
    });
    JButton _buttonreset = add("buttonreset", new JButton());
    _buttonreset.addActionListener(_e -> _model._method_for_buttonreset_action());
    JPanel _panel2 = add("panel2", new JPanel(new BorderLayout()));
    slider = add("slider", new JSlider(10, 100)); // tenths of T, from 1.0 to 10.0
    slider.setBorder(_sliderBorder);
    slider.addChangeListener(_e -> {
      if (_updating) return;
      // For example a value of 20 gives T = 2.0, and the drag action then works from that T.
      _model.T = slider.getValue()/10.0;
      _model._method_for_slider_dragaction();
      update();
    });
    _buttonsPanel.add(playPauseButton);
    _buttonsPanel.add(checkBox);
    _buttonsPanel.add(_buttonreset);
    _panel2.add(slider);
    _panel.add(_buttonsPanel, BorderLayout.WEST);
    _panel.add(_panel2, BorderLayout.CENTER);
    _content.add(drawingPanel, BorderLayout.CENTER);
    _content.add(_panel, BorderLayout.SOUTH);
    // Both a frame and this exact name are needed; with any other name the frame is ignored and a
    // new window opens.
    if (_transferFrame!=null && "drawingFrame".equals(_windowName)) {
      ((RootPaneContainer) add("drawingFrame", _transferFrame)).setContentPane(_content);
      _transferFrame.validate();
    } else {
      JFrame _frame = addWindow("drawingFrame");
      _frame.setContentPane(_content);
      if (!_model._isApplet()) { // an applet captures the content and keeps the window hidden
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        _frame.setVisible(true);
      }
    }
  }

  /** Sets the controls from the model's variables and redraws the panel */
  public void update() {
    // The icon is "imageOff" while playing and "imageOn" while paused; with that client property
    // unset the button shows no icon.
    playPauseButton.setIcon((Icon) playPauseButton.getClientProperty(_simulation.isPlaying() ? "imageOff" : "imageOn"));
    checkBox.setSelected(_model.disappear);
    _updating = true;
    slider.setValue((int) Math.round(_model.T*10));
    _updating = false;
    Format _format = (Format) slider.getClientProperty("format");
    // Without a "format" client property the title is the bare number, such as 5.0; with one, the
    // format gives the whole title.
    _sliderBorder.setTitle(_format==null ? String.valueOf(_model.T) : _format.format(_model.T));
    slider.repaint();
    drawingPanel.repaint();
  }

  private void _paintDrawingPanel(Graphics2D _g) {
    // Pixels per model unit on each axis; an 800-pixel panel over an x range of 8 units gives sx =
    // 100.
    double _sx = drawingPanel.getWidth()/(_model.xmax-_model.xmin), _sy = drawingPanel.getHeight()/(_model.ymax-_model.ymin);
    // After this shift model x lands at (x - xmin)*sx pixels and y = 0 lies ymax*sy pixels down,
    // so each shape is drawn around y = 0 with screen y growing downward.
    _g.translate(-_model.xmin*_sx, _model.ymax*_sy);
    double _w = _model.size*_sx, _h = _model.size*_sy;
    if (_model._method_for_shape2_visible()) { // shape2, from x1 over a negative width
      _g.setColor(Color.LIGHT_GRAY);
      // A rectangle with a negative width fills nothing, so a negative sizeX moves the start left
      // of x1: sizeX = -1 at x1 = 2 fills from 1 to 2.
      _g.fill(new Rectangle2D.Double(_model.x1*_sx+Math.min(0, _model._method_for_shape2_sizeX()*_sx), -_h/2, Math.abs(_model._method_for_shape2_sizeX()*_sx), _h));
    }
    _g.setColor(Color.BLUE);
    _g.setStroke(new java.awt.BasicStroke((float) _model.stroke));
    if (_model._method_for_segment_visible()) _g.draw(new Line2D.Double(_model.x1*_sx, -_h, _model.x1*_sx, _h));
    if (_model._method_for_segment2_visible()) _g.draw(new Line2D.Double(_model.x2*_sx, -_h, _model.x2*_sx, _h));
    _g.setColor(Color.BLACK); // shape2D, the target
    _g.fill(new Ellipse2D.Double(_model._method_for_shape2D_x()*_sx-_w/2, -_h/2, _w, _h));
    _g.setColor(Color.RED); // shape, the marker
    _g.fill(new Ellipse2D.Double(_model.x*_sx-_w/2, -_h/2, _w, _h));
    _g.setColor(Color.BLACK); // text
    // Centred on x = 0; text_y is negated because screen y grows downward, and half the ascent
    // centres the letters on that height.
    _g.drawString(_model.msg, -_g.getFontMetrics().stringWidth(_model.msg)/2, (int) (-_model._method_for_text_y()*_sy)+_g.getFontMetrics().getAscent()/2);
  }
}
