/*
 * Runs a blind-spot test in which a point starts at x = xi − size and moves left at constant speed
 * v, while the viewer toggles a check box to record where it vanishes (x1) and where it reappears
 * (x2). State lives in public fields that the view reads through the _method_for_* accessors. The
 * inner _ODE_evolution1 integrates [x, t] with rates [v, 1] using RK4 wrapped in an event solver.
 * The simulation calls _resetModel, then _initializeModel, then _stepModel once per display frame;
 * resets and page toggles only flag the solver to reinitialize rather than rebuilding it.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.tools.ResourceLoader;

public class illusion_blindspot extends org.colos.ejs.library.Model {

  public illusion_blindspotSimulation _simulation = null;
  public illusion_blindspotView _view = null;
  public illusion_blindspot _model = this;

  /**
   * Static registry keyed by method name and shared by all instances; each entry holds the
   * help-page variants registered for different locales through _addHtmlPageInfo.
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new java.util.HashMap<String,Set<HtmlPageInfo>>();
  public static void _addHtmlPageInfo(String _methodName, String _fullLocale, String _URL, String _windowTitle) {
    Set<HtmlPageInfo> _set = __htmlPagesMap.get(_methodName);
    if (_set==null) {
      _set = new java.util.HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(_methodName, _set);
    }
    // A locale string that resolves to no LocaleItem is dropped without notice, but the set for
    // that method name has already been created and stays in the map, possibly empty.
    LocaleItem _localeItem = LocaleItem.getLocaleItem(_fullLocale);
    if (_localeItem!=null) {
      _set.add(new HtmlPageInfo(_localeItem,_URL,_windowTitle));
    }
  }
  /**
   * Returns the page whose locale equals the requested one as soon as it is found; otherwise the
   * last default-marked page seen in the set, or null when the method has no pages or none is
   * marked default.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String _methodName, LocaleItem _localeItem) {
    Set<HtmlPageInfo> _set = __htmlPagesMap.get(_methodName);
    if (_set==null) return null;
    HtmlPageInfo _defaultHtmlPage = null; // The one with "DEFAULT"
    for (HtmlPageInfo _currentHtmlPage : _set) {
      if (_currentHtmlPage.getLocaleItem().isDefaultItem()) _defaultHtmlPage = _currentHtmlPage;
      if (_currentHtmlPage.getLocaleItem().equals(_localeItem)) return _currentHtmlPage;
    }
    return _defaultHtmlPage;
  }
  static {
    __translatorUtil = new TranslatorResourceUtil("users.ntnu.fkh.illusion_blindspot_pkg.illusion_blindspot");
  }

  @Override
  public HtmlPageInfo _getHtmlPageInfo(String _methodName, LocaleItem _localeItem) {
    return _getHtmlPageClassInfo(_methodName,_localeItem);
  }

  public static String _getEjsModel() { return "/users/ntnu/fkh/illusion_blindspot.ejs"; }
  public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
  public static java.awt.Dimension _getEjsAppletDimension() { return new java.awt.Dimension(800,241); }

  /**
   * Builds a new empty set on each call, so the model declares no extra resources and a caller's
   * changes to the result stay local.
   */
  public static java.util.Set<String> _getEjsResources() {
    java.util.Set<String> _resources = new java.util.HashSet<String>();
    return _resources;
  }
  public java.util.Set<String> _getClassEjsResources() { return _getEjsResources(); }
  public String _getClassEjsModel() { return _getEjsModel(); }
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  /**
   * Prepares the process before any model is built: reads the -_lookAndFeel option (whose value is
   * the following argument) and the window-decoration switches, adds the model directory as a
   * resource search path, sets the library path and picks the default screen. Returns true.
   */
  public static boolean _common_initialization(String _args[]) {
    String _look = null;
    boolean _decorate = true;
    if (_args!=null) {
      for (int i=0;i<_args.length;i++) {
        if (_args[i].equals("-_lookAndFeel")) { _look = _args[++i]; } else if (_args[i].equals("-_decorateWindows")) { _decorate = true; } else if (_args[i].equals("-_doNotDecorateWindows")) { _decorate = false; }
      }
    }
    if(_look!=null) OSPRuntime.setLookAndFeel(_decorate, _look);
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    boolean _jarLoaded = false; // if a jar file, let the simulation know
    // Check to see if we are under ejs
    try {
      if (System.getProperty("osp_ejs")!=null) { Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/"); _jarLoaded = true; }
    } catch (Exception _exception) {
      _jarLoaded = false;
    }
    try {
      // A missing or non-numeric screen property makes parseInt throw, and the empty catch keeps
      // the default screen.
      org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception _ex) { }
    if (!_jarLoaded) Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
    return true;
  }
  // Control of main (and only) window 
  public static void main(String[] _args) {
    if (!_common_initialization(_args)) { if (OSPRuntime.isLauncherMode()) {return;} else {System.exit(-1);} };
    new illusion_blindspot(_args);
  }
  // Control of JComponent inside an external JFrame
  public static javax.swing.JComponent getModelPane(String[] _args, javax.swing.JFrame _frame) {
    if (!_common_initialization(_args)) { return null; };
    illusion_blindspot _model = new illusion_blindspot("drawingFrame",_frame,null,null,_args,true);
    return (javax.swing.JComponent) _model._getView().getComponent("drawingFrame");
  }

  public illusion_blindspot ()  {
    this(null,null,null,null,null,false);
  }
  public illusion_blindspot (String[] _args)  {
    this(null,null,null,null,_args,true);
  }
  /**
   * Creating the simulation builds the view and resets the model, so _view and every variable are
   * ready before processArguments runs.
   */
  public illusion_blindspot (String _startName, Frame _transferFrame, java.net.URL _codeBase,
          LauncherApplet _sim,
          String[] _args, boolean _resetFirst) {
    __theArguments = _args;
    __theApplet = _sim;
    java.text.NumberFormat _formatdecimal = java.text.NumberFormat.getInstance();
    if (_formatdecimal instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols _symb = ((java.text.DecimalFormat) _formatdecimal).getDecimalFormatSymbols();
      _symb.setDecimalSeparator('.');
    }
    _simulation = new illusion_blindspotSimulation(this,_startName,_transferFrame, _codeBase,_resetFirst);
    _view = (illusion_blindspotView) _simulation.getView();
    _simulation.processArguments(_args);
  }
  public org.colos.ejs.library.View _getView() { return _view; }
  public Simulation _getSimulation() { return _simulation; }
  public int _getPreferredStepsPerDisplay() { return 1; }
  /**
   * Restores every variable to its start value. With range = 2: xmin = −4, xmax = 4, ymin = −1,
   * ymax = 1, size = 0.4, xi = 3.6, x = 3.2 and v = −2/5 = −0.4. The solver object is created last
   * so it captures this x and t = 0, and its constructor re-registers it under "Evol Page".
   */
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    // Variables
    t = 0.0;
    dt = 0.05;
    range = 2.0;
    xmin = -range*2;
    xmax = range*2;
    ymin = -range/2.0;
    ymax = range/2.0;
    size = range/5.0;
    pi = Math.PI;
    stroke = 2.0;
    npt = 500;
    xi = 0.9*(xmax);
    x = xi-size;
    T = 5.0;
    v = -range/T;
    x1 = x;
    x2 = x ;
    disappear = false;
    msg = "Find out your blind spot range";
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  public void _initializeSolvers() { for (EJSODE _ode: _privateOdesList.values()) {  _ode.initializeSolver(); } }
    
  public void _initializeModel() {
    // The init page runs before the solvers are initialized, so the solvers start from the x and t
    // it has just reset.
    if (_isEnabled_initialization1) { _initialization1(); /* initialization, on page 1 */ }
    _initializeSolvers();
  }
  public void _resetSolvers() {
    // Only flags the ODE to reinitialize on its next step; it does not rebuild it.
    _ODEi_evolution1.resetSolver(); /* evolution */
    _external.resetIC();
  }
  // Step the simulation 
  public void _stepModel() {
    // With dt = 0.05 and v = −0.4, each step moves x left by 0.02, so travelling from 3.2 to xmin
    // = −4 takes 360 steps.
    if (_isEnabled_evolution1) { _ODEi_evolution1.step(); /* evolution, on page 1 */ }
  }

  public void _updateModel() {
    
  }
  public void _freeMemory() {
 
    _ODEi_evolution1 = null;
    System.gc();
  }
  
  /**
   * Maps page name to ODE. Each _ODE_evolution1 constructor adds itself here, so a lookup by "Evol
   * Page" finds the most recently created solver.
   */
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();  
  
  /**
   * Hashtable throws on a null name, and the catch turns that into a null result; an unknown name
   * also gives null.
   */
  public EJSODE _getODE(String _tname) {
    try {
      return _privateOdesList.get(_tname);
    } catch (Exception _exception) { // ODE not yet initialized
      return null;
    }
  }
  
  public ODEInterpolatorEventSolver _getEventSolver(String _tname) {    
    try {
      // For an unregistered name get returns null, and the resulting exception is caught so the
      // method returns null.
      return _privateOdesList.get(_tname).getEventSolver();
    } catch (Exception _exception) { // ODE not yet initialized 
      return null;
    }  	
  }
  
  /**
   * Swaps the integrator of the named ODE; the class must have a constructor taking an ODE. An
   * unknown name only prints a message.
   */
  public void _setSolverClass(String _tname, Class<?> _clss) {
    try {
      _privateOdesList.get(_tname).setSolverClass (_clss);
    } catch (Exception _exception) {
      System.err.println ("There is no ODE with this name "+_tname);
    }
  }
  
  public String _externalInitCommand(String command) {
    // default external control implementation
    return null; 
  }

  public void _externalSetValues(boolean realTimeMode, ExternalApp externalApp) {
    // default external control implementation
  }

  public void _externalGetValues(boolean realTimeMode, ExternalApp externalApp) {
    // default external control implementation
  }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);
  // ----------------------------------------
  // Variables 
  // ----------------------------------------

  public double t = 0.0;
  public double dt = 0.05;
  public double range = 2.0;
  /**
   * Field initializers run top to bottom, so range must stay declared above the bounds, size, xi,
   * x and v that are computed from it.
   */
  public double xmin = -range*2;
  public double xmax = range*2;
  public double ymin = -range/2.0;
  public double ymax = range/2.0;
  public double size = range/5.0;
  public double pi = Math.PI;
  public double stroke = 2.0;
  public int npt = 500;
  public double xi = 0.9*(xmax);
  public double x = xi-size;
  public double T = 5.0;
  /**
   * Negative, so the point moves left; the slider action recomputes it from T.
   */
  public double v = -range/T;
  /**
   * x1 and x2 hold the positions captured when the check box is turned on and off; while both
   * equal the start x, the marks stay hidden.
   */
  public double x1 = x;
  public double x2 = x ;
  public boolean disappear = false;
  public String msg = "Find out your blind spot range";
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  
    
  /**
   * Integrates the state [x, t] for the evolution page. Before each step it copies the values in
   * from the model fields and afterwards writes them back, so edits the view makes between steps
   * are used.
   */
  private class _ODE_evolution1 implements EJSODE {
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;  
    private boolean __isEnabled = true;  
    private boolean __mustReinitialize = true;
    _ODE_evolution1() {
      __solverClass = org.opensourcephysics.numerics.rk.RK4.class ;
      __instantiateSolver();
  		// Registers on construction, so each new instance replaces the previous entry under the
  		// same name.
  		_privateOdesList.put("Evol Page",this);
    }
    
    public ODEInterpolatorEventSolver getEventSolver() {return __eventSolver;}
    
    public void setSolverClass(Class<?> _clss) {
    	__solverClass = _clss;
    	__instantiateSolver();
    }
    
    /**
     * Rebuilds the state array and creates the solver by reflection through its constructor that
     * takes an ODE, then wraps it in a new event solver; the next step must run initializeSolver
     * first.
     */
    private void __instantiateSolver() {
      __state = new double[2];
      // states
      __pushState();
      try {
      	java.lang.reflect.Constructor<?> _constructor = __solverClass.getDeclaredConstructor(new Class[] {ODE.class});
      	__solver = (ODESolverInterpolator) _constructor.newInstance(new Object[]{this});
      } catch (Exception _exc) {
        _exc.printStackTrace();
      }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true;
    }
    
    public void setEnabled(boolean _enabled) { __isEnabled = _enabled; }
    public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
    public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }
    
    /**
     * Sets the initial step to dt along with fixed solver options, and flags reinitialization so
     * the first step restarts from the current fields.
     */
    public void initializeSolver() {
        __pushState();
        __eventSolver.initialize(dt);
        __eventSolver.setBestInterpolation(false);
        __eventSolver.setMaximumInternalSteps(10000);
        __eventSolver.setEstimateFirstStep(false);
        __eventSolver.setEnableExceptions(false);
        __eventSolver.setTolerances(1.0E-5, 1.0E-5);
        __mustReinitialize = true;
        __mustInitialize = false;
    }
    
    private void __pushState() {
      // Each if decides only the flag; the copy into the state always happens. A change such as x
      // jumping back to 3.2 after a reset forces the solver to restart from the new values.
      if (__state[0] != x) __mustReinitialize = true; __state[0] = x;
      if (__state[1] != t) __mustReinitialize = true; __state[1] = t;
    }
    public void resetSolver() {
      __mustReinitialize = true;
    }
    private void __errorAction() { 
    	// Yes stops all further error dialogs, Cancel pauses the run, and No or closing the dialog
    	// lets the run continue.
    	if(__ignoreErrors) return;
    	System.err.println(__eventSolver.getErrorMessage());
    	// Yes, No (Ignore from now), Cancel (Pause now)
    	int option = javax.swing.JOptionPane.showConfirmDialog(
    						 _view.getComponent(_simulation.getMainWindow()),
    	       		Simulation.getEjsString("ODEError.Continue"),
    	       		Simulation.getEjsString("Error"),javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
    	if(option==javax.swing.JOptionPane.YES_OPTION) {
    		__ignoreErrors = true;
    	} else if(option==javax.swing.JOptionPane.CANCEL_OPTION) _pause();
    }
    
    public double  step() { return __privateStep(false); }
    public double  solverStep() { return __privateStep(true); }
    
    /**
     * Step size and limits are applied again on every call because dt may have changed since the
     * last step. The fields are pushed in before the step and read back after it. A disabled
     * solver returns 0 and moves nothing.
     */
    private double __privateStep(boolean _maxstep) {
      if(!__isEnabled) return 0;
      if (__mustInitialize) initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(1.0E-5, 1.0E-5);
      __pushState();
      if (__mustReinitialize) {__eventSolver.reinitialize(); __mustReinitialize=false; }
      double _result = (_maxstep ? __eventSolver.maxStep() : __eventSolver.step());
      x = __state[0];
      t = __state[1];
      if (Double.isNaN(_result)) { __errorAction(); } // ODE evolution error when evolving 
      return _result;
    }
    public double[] getState() { return __state; }
    public void getRate(double[] _inState, double[] _rate) {
      // The state has two entries, so the time-rate slot written here is index 1, and the next
      // lines overwrite it with 1.0. The final rates are [v, 1]: x changes by v per unit time and
      // t by 1.
      _rate[_rate.length - 1] = 0; // time rate
      _rate[0] = v;
      _rate[1] = 1.0;
    }
  } 
  private _ODE_evolution1 _ODEi_evolution1;
  
  public double _method_for_shape2D_x() {
    // Fixed at the start line, 0.9·xmax = 3.6, which equals xi.
    return xmax*0.9;
  }
  
  public double _method_for_shape2_sizeX() {
    // Width x2 − x1. For example, x1 = 1.0 and x2 = 0.2 give −0.8. The shape is shown only when x2
    // < x1.
    return x2-x1;
  }
  
  public boolean _method_for_shape2_visible() {
    return x2<x1;
  }
  
  public boolean _method_for_segment_visible() {
    // Shows the vanish mark once x1 lies left of the start x = 3.2; before the first capture x1
    // equals that value and the test is false.
    return x1<xi-size;
  }
  
  public boolean _method_for_segment2_visible() {
    return x2<x1;
  }
  
  public double _method_for_text_y() {
    return ymax*0.9;
  }
  
  public void _method_for_playPauseButton_actionOn() {
    _play();
  }
  
  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }
  
  public void _method_for_checkBox_actionon() {
    // Checking the box records the current position as where the point vanished; unchecking it
    // records where the point came back.
    x1 = x;
  }
  
  public void _method_for_checkBox_actionoff() {
    x2 = x;
  }
  
  public void _method_for_buttonreset_action() {
    _initialize();
  }
  
  public void _method_for_slider_dragaction() {
    // Recomputes the speed from the slider's T: T = 2.5 gives v = −0.8, twice the default speed.
    v = -range/T;
  }
  
  /**
   * An unknown page name only prints a warning; toggling the evolution page also flags the solver
   * to reinitialize.
   */
  public void _setPageEnabled(String _pageName, boolean _enabled) {
    boolean _found = false;
    if (("Init Page").equals(_pageName)) { _isEnabled_initialization1 = _enabled; _found = true;  }
    if (("Evol Page").equals(_pageName)) { _isEnabled_evolution1 = _enabled; _found = true; _resetSolvers(); }
    if (!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  }
  
  public void _initialization1() { /* Init Page, on page 1 */
    // Puts the point back at xi − size = 3.2 with both marks on it, which hides the segments and
    // the rectangle until the box is toggled.
    x = xi-size;x1 = x;x2 = x ;t = 0.0;
  }

}
