/*
 * Links the model to its view and drives the run at 21 frames per second with one model step per
 * display. Construction ends with a reset and autoplay turned off. It names drawingFrame as the
 * only window and the main one, and on a locale change it applies the translated title, size,
 * button images, labels and slider format.
 */
package users.ntnu.fkh.illusion_blindspot_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtilClass;

class illusion_blindspotSimulation extends Simulation {

  public illusion_blindspotSimulation(illusion_blindspot model, String windowName, Frame transferFrame, URL codeBase,
          boolean controlWindowVisible) {
    super();
    videoUtil = new VideoUtilClass();
    // Reading the property can throw, for example when access is denied; that case counts as not
    // running under Ejs.
    try {  setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception _exception) {  setUnderEjs(false); }
    setCodebase(codeBase);
    // Model and simulation are linked before the view is built, because the view is created from
    // this simulation.
    setModel(model);
    model._simulation = this;
    setView(model._view = new illusion_blindspotView(this,windowName,transferFrame));
    if (model._isApplet()) {
      model._getApplet().captureWindow(model,"drawingFrame");
    }
    setFPS( 21);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // Both branches reset and turn autoplay off; controlWindowVisible changes only their order.
    if (controlWindowVisible) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    setLocaleItem(getLocaleItem(),false);
  }
  public List<String> getWindowsList() {
    List<String> ret = new ArrayList<String>();
    ret.add("drawingFrame");
    return ret;
  }
  public String getMainWindow() { return "drawingFrame"; }
  protected void setViewLocale() {
    // Each key is passed with a default value, such as 800,216 for the window size; the superclass
    // call at the end keeps its own locale handling.
    getView().getElement("drawingFrame").setProperty("title", translateString("View.drawingFrame.title", "\"Frame\""))
      .setProperty("size", translateString("View.drawingFrame.size", "\"800,216\""));
    getView().getElement("drawingPanel");
    getView().getElement("shape2D");
    getView().getElement("shape"); 
    getView().getElement("shape2"); 
    getView().getElement("segment");
    getView().getElement("segment2");
    getView().getElement("text");
    getView().getElement("panel");
    getView().getElement("buttonsPanel");
    getView().getElement("playPauseButton").setProperty("imageOn", translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("imageOff", translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getView().getElement("checkBox").setProperty("text", translateString("View.checkBox.text", "\"disappear\""));
    getView().getElement("buttonreset").setProperty("text", translateString("View.buttonreset.text", "\"reset\""));
    getView().getElement("panel2");
    getView().getElement("slider").setProperty("format", translateString("View.slider.format", "\"T=0.0\""));
    super.setViewLocale();
  }
  

}
