/*
 * Calls the model's script-facing methods directly: page switches, ODE and solver lookup by page
 * name, solver swaps, the solver's error dialog, localized HTML pages and translations. printed
 * captures the console to check warnings, and errorDialog and answer find and answer the modal
 * error dialog from the test thread.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.swing.*;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.RK4;

/** The model's calls for scripts and the rules under them */
class illusion_blindspotScriptTest {
  illusion_blindspot _model = new illusion_blindspot(new String[0]);
  ByteArrayOutputStream _printed = new ByteArrayOutputStream();

  @AfterEach
  void close() { _model._onExit(); }

  /**
   * Both streams write to one field buffer, never cleared within a test; they are restored in
   * finally even if the call throws.
   */
  String printed(Runnable _call) {
    PrintStream _out = System.out, _err = System.err;
    System.setOut(new PrintStream(_printed));
    System.setErr(new PrintStream(_printed));
    try { _call.run(); } finally { System.setOut(_out); System.setErr(_err); }
    return _printed.toString();
  }

  @Test
  void pagesSwitchEvolutionAndInitialization() {
    _model._setPageEnabled("Evol Page", false);
    _model._stepModel();
    // With Evol Page off a step leaves x at its start of 3.2; switched on, one step moves it 0.02
    // to the left.
    assertEquals(3.2, _model.x, 1e-12);
    _model._setPageEnabled("Evol Page", true);
    _model._stepModel();
    assertEquals(3.18, _model.x, 1e-12);
    _model._setPageEnabled("Init Page", false);
    _model._initialize();
    assertEquals(3.18, _model.x, 1e-12);
    // An unknown page only prints a warning.
    assertTrue(printed(() -> _model._setPageEnabled("Other Page", false)).contains("_setPageEnabled() warning. Page not found: Other Page"));
  }

  @Test
  void solversByName() {
    assertNotNull(_model._getODE("Evol Page"));
    assertNull(_model._getODE("Other"));
    assertNull(_model._getODE(null));
    ODEInterpolatorEventSolver _solver = _model._getEventSolver("Evol Page");
    assertNull(_model._getEventSolver("Other"));
    _model._setSolverClass("Evol Page", RK4.class);
    // A new event solver replaces the old one, and since the motion is uniform RK4 gives the same
    // 0.02 step.
    assertNotSame(_solver, _model._getEventSolver("Evol Page"));
    _model._stepModel();
    assertEquals(3.18, _model.x, 1e-12);
    assertTrue(printed(() -> _model._setSolverClass("Other", RK4.class)).contains("There is no ODE with this name Other"));
  }

  /** The error dialog that is showing, if any */
  static JOptionPane errorDialog() {
    for (Window _window : Window.getWindows()) {
      if (_window.isShowing() && _window instanceof JDialog && ((JDialog) _window).getTitle().equals("Error")) {
        // The option pane is the first component of the dialog's content pane; the dialog is found
        // by its "Error" title.
        return (JOptionPane) ((JDialog) _window).getContentPane().getComponent(0);
      }
    }
    return null;
  }

  /** Waits for the error dialog and answers it as its button would */
  static void answer(int _option) throws Exception {
    // Polls for up to five seconds; if no dialog appears, _pane is null and the invokeAndWait
    // fails the test.
    for (int i=0; i<50 && errorDialog()==null; i++) Thread.sleep(100);
    JOptionPane _pane = errorDialog();
    // Setting the value on the event thread closes the dialog as a button click would.
    SwingUtilities.invokeAndWait(() -> _pane.setValue(_option));
  }

  @Test
  void solverErrorAsksWhetherToGoOn() throws Exception {
    _model.dt = 0; // the integrator refuses an empty step
    _model._play();
    // Answering yes lets the run go on: half a second later no dialog shows and the timer still
    // runs.
    answer(JOptionPane.YES_OPTION);
    Thread.sleep(500);
    assertNull(errorDialog());
    assertTrue(_model._simulation.isPlaying());
    _model._reset();
    _model.dt = 0;
    _model._play();
    answer(JOptionPane.NO_OPTION);
    // The test expects a second dialog after no and answers it with cancel; the run then stops
    // with x still at 3.2, as no failed step moved it.
    answer(JOptionPane.CANCEL_OPTION);
    Thread.sleep(200);
    assertFalse(_model._simulation.isPlaying());
    assertEquals(3.2, _model.x, 1e-12);
  }

  @Test
  void htmlPagesPreferTheExactLocaleThenTheDefault() {
    LocaleItem _es = LocaleItem.getLocaleItem("es");
    illusion_blindspot._addHtmlPageInfo("about", "DEFAULT", "about.html", "About");
    illusion_blindspot._addHtmlPageInfo("about", "es_ES", "about_es_ES.html", "Acerca");
    illusion_blindspot._addHtmlPageInfo("about", "es", "about_es.html", "Acerca");
    illusion_blindspot._addHtmlPageInfo("help", "not a locale", "help.html", "Help");
    assertEquals(_es, _model._getHtmlPageInfo("about", _es).getLocaleItem());
    // fr has no entry, so the DEFAULT one serves; the entries are static and stay for the rest of
    // the JVM.
    assertTrue(_model._getHtmlPageInfo("about", LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    // help's only entry was added with "not a locale", so help gives null like a name never added.
    assertNull(_model._getHtmlPageInfo("help", _es));
    assertNull(_model._getHtmlPageInfo("none", _es));
  }

  @Test
  void translationsReplaceOnlyTheKeysTheyHave() {
    _model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false);
    // The Spanish texts translate the checkbox but have no key for reset, which keeps its default
    // text.
    assertEquals("desaparece", ((JCheckBox) _model._view.getComponent("checkBox")).getText());
    assertEquals("reset", ((JButton) _model._view.getComponent("buttonreset")).getText());
    _model._simulation.setLocaleItem(LocaleItem.getLocaleItem("DEFAULT"), false);
    assertEquals("disappear", ((JCheckBox) _model._view.getComponent("checkBox")).getText());
  }
}
