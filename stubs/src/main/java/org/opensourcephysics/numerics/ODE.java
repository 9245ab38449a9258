// Stand-in for the missing runtime library: an ODE whose state ends with the time.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] _state, double[] _rate);
}
