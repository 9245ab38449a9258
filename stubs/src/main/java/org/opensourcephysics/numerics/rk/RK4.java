// Stand-in for the missing runtime library: the classical Runge-Kutta solver.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * Steps the ODE's state in place with Commons Math's classical Runge-Kutta integrator, reading the
 * start time from the state's last element.
 */
public class RK4 implements ODESolverInterpolator, FirstOrderDifferentialEquations {
  private final ODE ode;
  private double internalStep = 0.1;

  public RK4(ODE _ode) { ode = _ode; }
  public ODE getODE() { return ode; }
  public double getInternalStepSize() { return internalStep; }
  public void setInternalStepSize(double _step) { internalStep = _step; }
  public int getDimension() { return ode.getState().length; }
  public void computeDerivatives(double _time, double[] _state, double[] _rate) { ode.getRate(_state, _rate); }

  public double step(double _step, int _maxInternalSteps) {
    double[] _state = ode.getState();
    double _time = _state[_state.length-1];
    ClassicalRungeKuttaIntegrator _integrator = new ClassicalRungeKuttaIntegrator(internalStep);
    _integrator.setMaxEvaluations(4*_maxInternalSteps);
    _integrator.integrate(this, _time, _state, _time+_step, _state);
    return _step;
  }
}
