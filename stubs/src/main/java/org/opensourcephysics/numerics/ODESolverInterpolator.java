// Stand-in for the missing runtime library: a solver that steps an ODE's state in place.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();
  double getInternalStepSize();
  void setInternalStepSize(double _step);
  /** Advances the state by _step in internal steps, at most _maxInternalSteps; returns the step taken */
  double step(double _step, int _maxInternalSteps);
}
