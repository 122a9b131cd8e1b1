/*
 * Applet entry point that builds the canvas and the control panel and links them. It places the
 * canvas in the center and the controls along the bottom, and enables the controls only while the
 * applet is running.
 */
package CP.SpokeLength3;

import CP.CPJrts.CPJrts;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Font;

public final class SpokeLength3_Applet extends Applet{
  SpokeLength3_Controls controls;

public final void init(){
  SpokeLength3_Canvas canvas;
  setLayout(new BorderLayout());
  canvas = new SpokeLength3_Canvas();
  controls = new SpokeLength3_Controls();
  controls.canvas = canvas;
  controls.initialize(canvas);
  controls.applet = this  ;
  controls.canvas.theFont = new Font("TimesRoman", Font.PLAIN, 16);

  // imgFC is still null here, so this loads it from the code base and also makes it the image that
  // paint draws.
  canvas.imgFC = canvas.AssignImage(this,canvas.imgFC,
    CPJrts.JavaStrToChrOpen("spokefront.gif"));
  add(canvas,"Center");
  add(controls,"South");

}; /*init*/

  public final void start(){
    controls.setEnabled(true);
  };

  public final void stop(){
    controls.setEnabled(false);
  };

}
