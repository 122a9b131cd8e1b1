/*
 * Drives the applet through its lifecycle and AWT events, then checks the form, the chosen diagram
 * and the computed results. Each test starts from a fresh applet built in open, whose fake host
 * serves the built web folder. Helpers tick checkboxes, press the compute button and read the
 * canvas's NUL-ended char arrays back as strings. Results are compared as one slash-joined string,
 * so a failure shows all four values together.
 */
package CP.SpokeLength3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import org.junit.Before;
import org.junit.Test;

/** Runs the applet as its host does, with the built web folder as its code base. */
public class SpokeLength3_AppletTest {
  SpokeLength3_Applet applet;
  SpokeLength3_Controls c;
  SpokeLength3_Canvas canvas;
  URL codeBase;

  @Before
  public void open() throws Exception {
    // The code base is the built web folder, so the diagram images must already exist there when
    // the tests run; assertDrawn reports a load error otherwise.
    codeBase = new File("target/web/").toURI().toURL();
    // The host's part: the stub gives the code base, its context loads the diagrams.
    Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, m, args) -> {
          // One dynamic proxy plays both stub and context. getAppletContext returns the proxy
          // itself, so image requests come back to the getImage case below, and any method not
          // listed returns null.
          switch (m.getName()) {
            case "getCodeBase": case "getDocumentBase": return codeBase;
            case "getAppletContext": return proxy;
            // The toolkit hands back the same Image for repeated requests with the same URL, which
            // is what lets assertDrawn compare with assertSame.
            case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
            case "isActive": return true;
            default: return null;
          }
        });
    applet = new SpokeLength3_Applet();
    // The stub is set before init and start so that any host call made during them finds it.
    applet.setStub((AppletStub) host);
    applet.init();
    applet.start();
    c = applet.controls;
    canvas = c.canvas;
  }

  /**
   * setState alone fires no item event, so the event is dispatched by hand to reach the form's
   * listener.
   */
  void choose(Checkbox box) {
    box.setState(true);
    box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(), ItemEvent.SELECTED));
  }

  void compute() {
    // Sends the same action event a click would, carrying the button's own command.
    c.button.dispatchEvent(new ActionEvent(c.button, ActionEvent.ACTION_PERFORMED, c.button.getActionCommand()));
  }

  /**
   * Reads up to the first NUL, so a buffer that was never written reads as the empty string.
   */
  static String str(char[] text) {
    return CP.CPJrts.CPJrts.FixChToJavaStr(text);
  }

  void assertResult(String warn, String rslt1, String tens1, String rslt2, String tens2) {
    assertEquals(warn, str(canvas.warn));
    // Joining the four results with slashes puts them in one comparison; a missing rear pair shows
    // as empty parts, as in 294.3/53//.
    assertEquals(rslt1 + "/" + tens1 + "/" + rslt2 + "/" + tens2,
        str(canvas.rslt1) + "/" + str(canvas.tens1) + "/" + str(canvas.rslt2) + "/" + str(canvas.tens2));
  }

  void assertDrawn(String diagram) throws Exception {
    // Checks which diagram the canvas holds by identity, without comparing pixels.
    assertSame(Toolkit.getDefaultToolkit().getImage(new URL(codeBase, diagram)), canvas.imag);
    MediaTracker tracker = new MediaTracker(canvas);
    tracker.addImage(canvas.imag, 0);
    // Waits until loading ends; the error flag is then set if the file could not be read under the
    // code base.
    tracker.waitForAll();
    assertFalse(diagram, tracker.isErrorAny());
  }

  @Test
  public void opensWithDefaultFormAndFrontDiagram() throws Exception {
    // Defaults are 24 components in six grid rows, with front wheel, outside ERD and crossing
    // count chosen, and the nipple, drive-side offset and offset choice disabled.
    assertEquals(24, c.getComponentCount());
    assertEquals(6, ((GridLayout) c.getLayout()).getRows());
    assertEquals("600", c.rimDTxt.getText());
    assertEquals("32", c.numTxtND.getText());
    assertTrue(c.frontRear.yesBox.getState() && c.insideERD.noBox.getState() && c.crossAngle.yesBox.getState());
    assertFalse(c.nipLTxt.isEnabled() || c.fOffTxtDS.isEnabled() || c.offstYesNo.yesBox.isEnabled());
    assertDrawn("spokefront.gif");
    assertResult("", "", "", "", "");
  }

  @Test
  public void frontWheelWithDefaults() {
    compute();
    assertResult("", "294.3", "53", "", "");
    // With a size set, painting onto an off-screen image checks only that drawing the results
    // throws nothing.
    canvas.setSize(800, 400);
    canvas.paint(new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
  }

  @Test
  public void rearWheelGivesBothSides() throws Exception {
    // Choosing rear relabels the first count as non-drive side, changes it from 32 to 16, and
    // enables the drive-side flange offset and the offset choice.
    choose(c.frontRear.noBox);
    assertEquals("ND spoke num ", c.numLabND.label.getText());
    assertEquals("16", c.numTxtND.getText());
    assertTrue(c.fOffTxtDS.isEnabled() && c.offstYesNo.yesBox.isEnabled());
    assertDrawn("spokerear.gif");
    compute();
    // A rear wheel fills both result pairs, and the first pair equals the front result.
    assertResult("", "294.3", "53", "292.7", "108");
  }

  @Test
  public void offsetRimMovesFlangeOffsets() {
    choose(c.frontRear.noBox);
    // Enabling the offset fills in 4; after compute the flange offsets hold 31 and 21.
    choose(c.offstYesNo.yesBox);
    assertTrue(c.offLTxt.isEnabled());
    assertEquals("4", c.offLTxt.getText());
    compute();
    assertEquals(31.0, canvas.dims.flgOfsND, 0.0);
    assertEquals(21.0, canvas.dims.flgOfsDS, 0.0);
    assertResult("", "293.9", "59", "293.0", "87");
    // Turning the offset off disables the field and resets it to 0.
    choose(c.offstYesNo.noBox);
    assertFalse(c.offLTxt.isEnabled());
    assertEquals("0", c.offLTxt.getText());
  }

  @Test
  public void frontWheelIgnoresOffsetChosenOnRear() {
    choose(c.frontRear.noBox);
    choose(c.offstYesNo.yesBox);
    // Switching back to front leaves the chosen offset out, so the result equals the plain front
    // one.
    choose(c.frontRear.yesBox);
    compute();
    assertResult("", "294.3", "53", "", "");
  }

  @Test
  public void insideMeasureAddsNippleDifference() {
    // Measuring inside enables the nipple and protrusion fields; with their defaults the length
    // grows from 294.3 to 298.3 while the tension stays 53.
    choose(c.insideERD.yesBox);
    assertTrue(c.nipLTxt.isEnabled() && c.proLTxt.isEnabled());
    compute();
    assertResult("", "298.3", "53", "", "");
    choose(c.insideERD.noBox);
    assertFalse(c.nipLTxt.isEnabled() || c.proLTxt.isEnabled());
  }

  @Test
  public void angleRelabelsAndMatchesThreeCrossings() throws Exception {
    // Angle mode relabels both info fields and fills in 67.5 degrees, which is 3 × 720 / 32, so
    // front and rear results match three crossings.
    choose(c.crossAngle.noBox);
    assertEquals("Angle (degrees) ", c.infoLabND.label.getText());
    assertEquals("Angle (degrees) ", c.infoLabDS.label.getText());
    assertEquals("67.5", c.infoTxtND.getText());
    assertDrawn("spokeanglefront.gif");
    compute();
    assertResult("", "294.3", "53", "", "");
    choose(c.frontRear.noBox);
    assertDrawn("spokeanglerear.gif");
    compute();
    assertResult("", "294.3", "53", "292.7", "108");
  }

  @Test
  public void inputChecksWarn() {
    // Unreadable text gives a format warning, while 700 parses but gets a warning that asks for
    // confirmation.
    c.rimDTxt.setText("abc");
    compute();
    assertEquals("Invalid number format in rim diameter", str(canvas.warn));
    c.rimDTxt.setText("700");
    compute();
    assertEquals("Unusual rim diameter: are you sure?", str(canvas.warn));
  }

  @Test
  public void hostStopDisablesFormAndStartEnablesIt() {
    // stop disables the whole form and start enables it again.
    applet.stop();
    assertFalse(c.isEnabled());
    applet.start();
    assertTrue(c.isEnabled());
  }
}
