// Stand-in for the missing runtime library: the animation loop of a model and its view.
package org.colos.ejs.library;

import java.net.URL;
import java.util.ResourceBundle;
import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  private static String pathToLibrary;
  public VideoUtilClass videoUtil;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay, stepping;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("DEFAULT");
  private final Timer timer = new Timer(50, _event -> step());

  public static void setPathToLibrary(String _path) { pathToLibrary = _path; }
  /** The library's own texts */
  public static String getEjsString(String _key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res").getString(_key);
  }

  public void setModel(Model _model) { model = _model; }
  public Model getModel() { return model; }
  public void setView(View _view) { view = _view; }
  public View getView() { return view; }
  public void setUnderEjs(boolean _underEjs) { underEjs = _underEjs; }
  public void setCodebase(URL _codebase) { codebase = _codebase; }
  public void setFPS(int _fps) { timer.setDelay(1000/_fps); }
  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }
  public void setAutoplay(boolean _play) { autoplay = _play; }
  public boolean isPlaying() { return timer.isRunning(); }

  public void play() { timer.start(); update(); }
  public void pause() { timer.stop(); update(); }
  public void reset() {
    timer.stop();
    model._resetModel();
    model._initializeModel();
    update();
    if (autoplay) play();
  }
  public void initialize() {
    model._initializeModel();
    update();
  }
  /** One frame. A frame that an error dialog holds up is not stepped again meanwhile. */
  private void step() {
    if (stepping) return;
    stepping = true;
    try {
      for (int i=0; i<stepsPerDisplay; i++) model._stepModel();
      update();
    } finally { stepping = false; }
  }
  private void update() {
    model._updateModel();
    if (view!=null) view.update();
  }

  public LocaleItem getLocaleItem() { return localeItem; }
  public void setLocaleItem(LocaleItem _item, boolean _force) {
    localeItem = _item;
    setViewLocale();
    update();
  }
  protected void setViewLocale() { }
  /** The model's translation for the current locale, or the default */
  public String translateString(String _key, String _default) {
    String _text = Model.__translatorUtil.getString(localeItem.getLocale(), _key);
    return _text==null ? _default : _text;
  }

  /** The options that this runtime knows are all read by the model before it is built */
  public void processArguments(String[] _args) { }
  /** Shows in the applet the view that it captured */
  public void initEmersion() {
    if (model._isApplet()) model._getApplet().validate();
  }
}
