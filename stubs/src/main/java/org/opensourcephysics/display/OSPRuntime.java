// Stand-in for the missing runtime library: settings of the program that runs a model.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;

  /** No launcher here */
  public static boolean isLauncherMode() { return false; }
  /** An installed look and feel by name or class name; an unknown one keeps the default */
  public static void setLookAndFeel(boolean _decorate, String _name) {
    JFrame.setDefaultLookAndFeelDecorated(_decorate);
    JDialog.setDefaultLookAndFeelDecorated(_decorate);
    for (UIManager.LookAndFeelInfo _info : UIManager.getInstalledLookAndFeels()) {
      if (_info.getName().equalsIgnoreCase(_name) || _info.getClassName().equals(_name)) {
        try {
          UIManager.setLookAndFeel(_info.getClassName());
          return;
        } catch (Exception _exception) { }
      }
    }
    System.err.println("Unknown look and feel "+_name+": the default is kept");
  }
}
