// Stand-in for the missing runtime library: steps a solver by a fixed step, with no events.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize;
  private int maxInternalSteps = 10000;
  private boolean enableExceptions = true;
  private String errorMessage;

  public ODEInterpolatorEventSolver(ODESolverInterpolator _solver) { solver = _solver; }
  public ODESolverInterpolator getSolver() { return solver; }
  public void initialize(double _stepSize) { stepSize = _stepSize; }
  /** The solver keeps nothing of the state between steps */
  public void reinitialize() { }
  public void setStepSize(double _stepSize) { stepSize = _stepSize; }
  public void setInternalStepSize(double _step) { solver.setInternalStepSize(_step); }
  public void setMaximumInternalSteps(int _steps) { maxInternalSteps = _steps; }
  /** Fixed-step solvers have no use for tolerances, interpolation or first-step estimates */
  public void setTolerances(double _absolute, double _relative) { }
  public void setBestInterpolation(boolean _best) { }
  public void setEstimateFirstStep(boolean _estimate) { }
  public void setEnableExceptions(boolean _enable) { enableExceptions = _enable; }
  public String getErrorMessage() { return errorMessage; }

  /** With exceptions disabled, a failed step returns NaN and getErrorMessage() says why */
  public double step() {
    double[] _state = solver.getODE().getState();
    try {
      double _step = solver.step(stepSize, maxInternalSteps);
      for (double _value : _state) if (Double.isNaN(_value)) throw new ArithmeticException("the state is not a number");
      return _step;
    } catch (RuntimeException _exception) {
      errorMessage = "The solver failed at t = "+_state[_state.length-1]+": "+_exception.getMessage();
      if (enableExceptions) throw _exception;
      return Double.NaN;
    }
  }
  public double maxStep() { return step(); }
  public double getIndependentVariableValue() {
    double[] _state = solver.getODE().getState();
    return _state[_state.length-1];
  }
}
