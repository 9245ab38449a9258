// Stand-in for the missing runtime library: no external application is connected here.
package org.colos.ejs.library.external;

public interface ExternalApp { }
