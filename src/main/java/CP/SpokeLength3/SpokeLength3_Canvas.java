/*
 * Computes spoke lengths and tensions from the wheel dimensions in dims, and draws them. compute
 * validates the dimensions, writes any warning and the results into NUL-terminated char buffers,
 * then calls repaint. paint reads those same buffers and prints either one front result or a
 * non-drive and drive pair, using an empty rslt2 to tell which. The picture drawn is whichever
 * image AssignImage last stored in imag.
 */
package CP.SpokeLength3;

import CP.CPJrts.CPJrts;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

public final class SpokeLength3_Canvas extends Canvas {
  Rectangle disp;
  Image imag, imgFC, imgFA, imgRC, imgRA;
  /**
   * Fixed 80-char buffers holding NUL-terminated text; a NUL in the first slot means there is
   * nothing to show.
   */
  char                     warn[] = new char[80]
    , rslt1[] = new char[80]
    , rslt2[] = new char[80]
    , tens1[] = new char[80]
    , tens2[] = new char[80];
SpokeLength3_WheelDims   dims = new SpokeLength3_WheelDims();
Font theFont;
  final Image AssignImage(SpokeLength3_Applet applet, Image img, char[] imgname) {
    if (img== null) {
        img = applet.getImage(applet.getCodeBase() ,CPJrts.FixChToJavaStr(imgname));
    }
    imag = img;
    return img;
  };/*AssignImage*/

  public final void paint(Graphics g){
    ImageObserver obs = this;
    int widI;
    char [] rptStr = new char[80];

    disp = getBounds();
    g.setColor(Color.white);
    g.fillRect(disp.x, disp.y, disp.width, disp.height);

    imag.getHeight(obs);
    widI = imag.getWidth(obs);
    // Centers the image horizontally; shifting right by one halves the spare width.
    g.drawImage(imag, (disp.width-widI)>>1 ,0, obs);

    g.setFont(theFont);

    if (warn[0] != '\0') {
      g.setColor(Color.red);
      CPJrts.JavaStrToFixChr(rptStr, CPJrts.StrArrToString("WARNING: ", warn));
      g.drawString(CPJrts.FixChToJavaStr(rptStr), 20, 310);
    };

    if ( rslt1[0] != '\0' ) {
      g.setColor(Color.black);
      // rslt2 stays empty for a front wheel, so only one line is printed.
      if ( rslt2[0] == '\0' ) {
        CPJrts.JavaStrToFixChr(rptStr,
        CPJrts.StrStrToString(CPJrts.StrArrToString(
          CPJrts.StrStrToString(CPJrts.StrArrToString("SPOKE LENGTH: ", rslt1),
          "mm, TENSION: "),tens1), "kg"));
        g.drawString(CPJrts.FixChToJavaStr(rptStr), 50, 360);
      }
      else {
        CPJrts.JavaStrToFixChr(rptStr,
        CPJrts.StrStrToString(CPJrts.StrArrToString(
          CPJrts.StrStrToString(CPJrts.StrArrToString("NON DRIVE SPOKE LENGTH: ", rslt1),
          "mm, TENSION: "),tens1), "kg"));
        g.drawString(CPJrts.FixChToJavaStr(rptStr), 50, 360);

        CPJrts.JavaStrToFixChr(rptStr,
        CPJrts.StrStrToString(CPJrts.StrArrToString(
          CPJrts.StrStrToString(CPJrts.StrArrToString("DRIVE SIDE SPOKE LENGTH: ", rslt2) ,
          "mm, TENSION: "),tens2), "kg"));
        g.drawString(CPJrts.FixChToJavaStr(rptStr), 50, 376);
      };
    };
  };/*paint*/

  final void compute() {
    double effRimDiam,NDangle,DSangle,radialL,tangentialL,NDpythL,DSpythL,NDspkleng,DSspkleng;

    SpokeLength3.ClearMessages(this);
    if (dims.isFront){
      dims.ValidateFrontDims(warn);
    } else {
      dims.ValidateRearDims(warn);
    };

    // Compute basic NonDrive spoke length
    effRimDiam = dims.rimDiam +
      2.0 * (dims.nipLeng - dims.nipProt);
    // A positive offset moves the drive-side flange offset out and the non-drive one in by the
    // same amount, and the change is written back into dims.
    if (dims.offset > 0.0) {
      dims.flgOfsND = dims.flgOfsND - dims.offset;
      dims.flgOfsDS = dims.flgOfsDS + dims.offset;
    }; /* if */
    // The angle is taken in degrees when one is given, otherwise from crossings: 3 cross with 36
    // spokes gives 2π·3/36 = π/6 (30°) for a rear wheel, doubled to 60° for a front wheel.
    if( dims.hasAngle )
      NDangle = Math.PI * 2.0 * dims.spkAngND / 360.0;
    else
      if (dims.isFront)
        NDangle = (Math.PI * 2.0 * dims.crsNumND /
          dims.spkNumND) * 2.0;
      else
        NDangle = (Math.PI * 2.0 * dims.crsNumND / dims.spkNumND);
    // Radial and tangential parts of the span from hub hole to rim in the wheel plane; together
    // with the flange offset they give a 3D distance by Pythagoras.
    radialL = (effRimDiam - (dims.flgDiaND * Math.cos(NDangle))) / 2.0;
    tangentialL = (dims.flgDiaND * Math.sin(NDangle)) / 2.0;
    NDpythL =
      Math.sqrt( dims.flgOfsND * dims.flgOfsND
        + radialL * radialL
        + tangentialL * tangentialL);
    // One millimetre is taken off the straight-line distance to get the reported length.
    NDspkleng = NDpythL - 1.0;
    SpokeLength3.RoundToOneDigit(NDspkleng, rslt1);

    if (dims.isFront) {
      // The front tension uses a factor of 200 over one set of spokes, while each rear side below
      // uses 100 with its own spoke count and offset.
      SpokeLength3.RoundToInteger(
        200.0 * NDspkleng / (dims.spkNumND * dims.flgOfsND) , tens1);
    }
    else {
      // Drive side spoke length
      if (dims.hasAngle)
        DSangle = Math.PI * 2.0 * dims.spkAngDS / 360.0;
      else
        DSangle = Math.PI * 2.0 * dims.crsNumDS / dims.spkNumDS;
      radialL = (effRimDiam - (dims.flgDiaDS * Math.cos(DSangle))) / 2;
      tangentialL = (dims.flgDiaDS * Math.sin(DSangle)) / 2;
      DSpythL = Math.sqrt( dims.flgOfsDS * dims.flgOfsDS
        + radialL * radialL
        + tangentialL * tangentialL);
      DSspkleng = DSpythL - 1.0;
      SpokeLength3.RoundToOneDigit(DSspkleng, rslt2);
      SpokeLength3.RoundToInteger(
        100.0 * NDspkleng / (dims.spkNumND * dims.flgOfsND) , tens1);
      SpokeLength3.RoundToInteger(
        100.0 * DSspkleng / (dims.spkNumDS * dims.flgOfsDS) , tens2);
    };
    repaint();

  }; /*compute*/
};/*SpokeLength3_Canvas*/
