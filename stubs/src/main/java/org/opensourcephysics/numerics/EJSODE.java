// Stand-in for the missing runtime library: a model's ODE with its solvers.
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  void initializeSolver();
  ODEInterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> _solverClass);
}
