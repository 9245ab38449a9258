// Stand-in for the missing runtime library: no video capture here.
package org.colos.ejs.library.utils;

public class VideoUtilClass { }
