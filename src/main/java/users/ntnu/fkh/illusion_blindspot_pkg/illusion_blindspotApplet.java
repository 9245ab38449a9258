/*
 * Applet entry that registers resource search paths and then builds the model, either in its own
 * windows or with drawingFrame captured into the parent frame. It passes reset, initialize and
 * stop on to the model.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * An applet that simulates illusion_blindspot.
 */
public class illusion_blindspotApplet extends LauncherApplet {

  static { // Disable unnecessary tools
    // Runs once when the class loads, before any applet instance is built.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool       = false;
    OSPRuntime.loadFourierTool    = false;
    OSPRuntime.loadExportTool     = false;
  }

  /**
   * Initializes the applet.
   */
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    // With no parent frame the view keeps its own windows; otherwise drawingFrame is placed inside
    // that frame.
    if (getParentFrame()==null) {
      _model = new illusion_blindspot(null,null, getCodeBase(), this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new illusion_blindspot("drawingFrame",getParentFrame(), getCodeBase(), this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }
  
  public void _reset() {
    _model._reset();
  }
  
  public void _initialize() {
    _model._initialize();
  }

  public void stop() {
    // Stopping the applet ends the model through _onExit.
    _model._onExit();
  }
}
