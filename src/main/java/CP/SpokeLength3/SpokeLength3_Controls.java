/*
 * Builds a six-by-four AWT grid of radio pairs and labelled text fields for a spoke-length
 * calculation, and turns their contents into numbers on the canvas's shared dims record. Clicking
 * the compute button runs actionPerformed, which parses each field that applies and then calls
 * canvas.compute(). Each radio pair calls Notify with the label just chosen. Notify enables or
 * disables rear-only and nipple fields, renames the non-drive-side labels, resets default values
 * and assigns a diagram image on the canvas. initialize must run before any event, because it sets
 * canvas and registers the button listener.
 */
package CP.SpokeLength3;

import CP.CPJrts.CPJrts;
import CP.RTS.RTS;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SpokeLength3_Controls extends Panel
  implements ActionListener
{
   /**
    * Receives every parsed value in its dims record and the diagram images chosen in Notify.
    */
   SpokeLength3_Canvas canvas;
   SpokeLength3_Applet applet;
   Button button;
   Label wheelLab;
   /**
    * Its yesBox ("front") checked means a front wheel; actionPerformed and Notify both read that
    * state.
    */
   SpokeLength3_RadioPair frontRear;
   Label diamLab;
   SpokeLength3_RadioPair insideERD;
   Label spokeLab;
   /**
    * Its yesBox is "cross" and its noBox is "angle", so infoTxtND and infoTxtDS hold either a
    * crossing count or an angle in degrees.
    */
   SpokeLength3_RadioPair crossAngle;
   Label offsetLab;
   SpokeLength3_RadioPair offstYesNo;
   SpokeLength3_LabelledText rimLabT;
   TextField rimDTxt;
   SpokeLength3_LabelledText nipLabT;
   TextField nipLTxt;
   SpokeLength3_LabelledText proLabT;
   TextField proLTxt;
   SpokeLength3_LabelledText offLabT;
   TextField offLTxt;
   SpokeLength3_LabelledText fOffLabND;
   TextField fOffTxtND;
   SpokeLength3_LabelledText pcdLabND;
   TextField pcdTxtND;
   SpokeLength3_LabelledText numLabND;
   TextField numTxtND;
   /**
    * Its label and default text switch between crossings and angle in Notify, and actionPerformed
    * parses it as an int or a real to match.
    */
   SpokeLength3_LabelledText infoLabND;
   TextField infoTxtND;
   SpokeLength3_LabelledText fOffLabDS;
   TextField fOffTxtDS;
   SpokeLength3_LabelledText pcdLabDS;
   TextField pcdTxtDS;
   SpokeLength3_LabelledText numLabDS;
   TextField numTxtDS;
   SpokeLength3_LabelledText infoLabDS;
   TextField infoTxtDS;

  final void initialize(SpokeLength3_Canvas canvas)
  {
    this.canvas = canvas;
    // GridLayout fills cells row by row in add order, so the order of the add calls below fixes
    // where each control appears.
    this.setLayout(new GridLayout(6, 4));
    button = SpokeLength3.MkButton(CPJrts.JavaStrToChrOpen("COMPUTE-LENGTH"));
    button.setBackground(Color.green);
    this.add(button, null);
    this.add(SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("(All measurements in mm)"), Label.CENTER), null);
    this.add(SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("('ND' means Non-drive side)"), Label.CENTER), null);
    this.add(SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("('DS' means Drive-side)"), Label.CENTER), null);
    wheelLab = SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("Wheel type "), Label.RIGHT);
    frontRear = SpokeLength3.MkRadioPair(CPJrts.JavaStrToChrOpen("front"), CPJrts.JavaStrToChrOpen("rear"), this, true);
    diamLab = SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("Rim measurement "), Label.RIGHT);
    insideERD = SpokeLength3.MkRadioPair(CPJrts.JavaStrToChrOpen("inside"), CPJrts.JavaStrToChrOpen("ERD"), this, false);
    this.add(wheelLab, null);
    this.add(frontRear, null);
    this.add(diamLab, null);
    this.add(insideERD, null);
    spokeLab = SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("Specify spoke "), Label.RIGHT);
    crossAngle = SpokeLength3.MkRadioPair(CPJrts.JavaStrToChrOpen("cross"), CPJrts.JavaStrToChrOpen("angle"), this, true);
    offsetLab = SpokeLength3.MkLabel(CPJrts.JavaStrToChrOpen("Offset Rim? "), Label.RIGHT);
    offstYesNo = SpokeLength3.MkRadioPair(CPJrts.JavaStrToChrOpen("yes"), CPJrts.JavaStrToChrOpen("no"), this, false);
    // The offset choice applies only to rear wheels, and the front-wheel labels and defaults are
    // set below, so it starts disabled until Notify("rear") turns it on.
    offsetLab.setEnabled(false);
    offstYesNo.setEnabled(false);
    this.add(spokeLab, null);
    this.add(crossAngle, null);
    this.add(offsetLab, null);
    this.add(offstYesNo, null);
    rimDTxt = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("600"), 6);
    rimLabT = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Rim diam. "), rimDTxt);
    nipLTxt = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("12"), 6);
    nipLabT = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Nipple len. "), nipLTxt);
    proLTxt = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("8"), 6);
    proLabT = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Nipple pro. "), proLTxt);
    offLTxt = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("0"), 6);
    offLabT = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Offset "), offLTxt);
    // The nipple fields start disabled, and actionPerformed uses nipLTxt's enabled state to decide
    // whether to parse them, so this setting is part of the input state.
    nipLabT.setEnabled(false);
    proLabT.setEnabled(false);
    offLabT.setEnabled(false);
    this.add(rimLabT, null);
    this.add(nipLabT, null);
    this.add(proLabT, null);
    this.add(offLabT, null);
    fOffTxtND = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("35"), 6);
    fOffLabND = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Flange offset "), fOffTxtND);
    pcdTxtND = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("38"), 6);
    pcdLabND = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Flange PCD "), pcdTxtND);
    numTxtND = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("32"), 6);
    numLabND = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Total spokes "), numTxtND);
    infoTxtND = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("3"), 6);
    infoLabND = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("Crossings "), infoTxtND);
    this.add(fOffLabND, null);
    this.add(pcdLabND, null);
    this.add(numLabND, null);
    this.add(infoLabND, null);
    fOffTxtDS = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("17"), 6);
    fOffLabDS = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("DS Flange ofst "), fOffTxtDS);
    pcdTxtDS = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("38"), 6);
    pcdLabDS = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("DS Flange PCD "), pcdTxtDS);
    numTxtDS = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("16"), 6);
    numLabDS = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("DS Spoke num. "), numTxtDS);
    infoTxtDS = SpokeLength3.MkTextField(CPJrts.JavaStrToChrOpen("3"), 6);
    infoLabDS = SpokeLength3.MkLabelledText(CPJrts.JavaStrToChrOpen("DS Crossings "), infoTxtDS);
    // The drive-side row starts disabled to match front-wheel mode; Notify("rear") enables it.
    fOffLabDS.setEnabled(false);
    pcdLabDS.setEnabled(false);
    numLabDS.setEnabled(false);
    infoLabDS.setEnabled(false);
    this.add(fOffLabDS, null);
    this.add(pcdLabDS, null);
    this.add(numLabDS, null);
    this.add(infoLabDS, null);
    SpokeLength3.ClearMessages(this.canvas);
    // The listener is attached last, after every field exists, so a click never reaches a null
    // field.
    button.addActionListener(this);
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // success flags filled in by the RTS string conversions
    boolean[] realOk;
    boolean[] intOk;
    // Radio state is read once, before parsing, so each branch below sees one consistent choice.
    boolean isFront = frontRear.yesBox.getState();
    boolean hasAngle = crossAngle.noBox.getState();
    boolean hasOffset = offstYesNo.yesBox.getState();
    canvas.dims.isFront = isFront;
    canvas.dims.hasAngle = hasAngle;
    // Each parse gets a fresh one-element flag array, and a failed parse stores -1 as a marker for
    // compute; for example a rim diameter of "abc" becomes rimDiam = -1.0.
    canvas.dims.rimDiam = RTS.StrToReal(CPJrts.JavaStrToChrOpen(rimDTxt.getText()), realOk = new boolean[1]);
    if (!realOk[0])
      canvas.dims.rimDiam = -1.0D;

    canvas.dims.flgDiaND = RTS.StrToReal(CPJrts.JavaStrToChrOpen(pcdTxtND.getText()), realOk = new boolean[1]);
    if (!realOk[0])
      canvas.dims.flgDiaND = -1.0D;

    canvas.dims.flgOfsND = RTS.StrToReal(CPJrts.JavaStrToChrOpen(fOffTxtND.getText()), realOk = new boolean[1]);
    if (!realOk[0])
      canvas.dims.flgOfsND = -1.0D;

    canvas.dims.spkNumND = RTS.StrToInt(CPJrts.JavaStrToChrOpen(numTxtND.getText()), intOk = new boolean[1]);
    if (!intOk[0])
      canvas.dims.spkNumND = -1;

    // With no offset, or on a front wheel, the text field is ignored and 0 is stored, whatever it
    // holds.
    if (hasOffset && !isFront)
    {
      canvas.dims.offset = RTS.StrToReal(CPJrts.JavaStrToChrOpen(offLTxt.getText()), realOk = new boolean[1]);
      if (!realOk[0])
        canvas.dims.offset = -1.0D;

    }
    else
    {
      canvas.dims.offset = 0.0D;
    }
    // Drive-side values are parsed only for a rear wheel, so for a front wheel the DS fields in
    // dims keep whatever an earlier compute left there.
    if (!isFront)
    {
      canvas.dims.flgDiaDS = RTS.StrToReal(CPJrts.JavaStrToChrOpen(pcdTxtDS.getText()), realOk = new boolean[1]);
      if (!realOk[0])
        canvas.dims.flgDiaDS = -1.0D;

      canvas.dims.flgOfsDS = RTS.StrToReal(CPJrts.JavaStrToChrOpen(fOffTxtDS.getText()), realOk = new boolean[1]);
      if (!realOk[0])
        canvas.dims.flgOfsDS = -1.0D;

      canvas.dims.spkNumDS = RTS.StrToInt(CPJrts.JavaStrToChrOpen(numTxtDS.getText()), intOk = new boolean[1]);
      if (!intOk[0])
        canvas.dims.spkNumDS = -1;

    }
    // nipLTxt is enabled only after "inside" is chosen, because the labelled-text setEnabled
    // switches the label and the field together; in ERD mode both nipple values are stored as 0.
    if (nipLTxt.isEnabled())
    {
      canvas.dims.nipProt = RTS.StrToReal(CPJrts.JavaStrToChrOpen(proLTxt.getText()), realOk = new boolean[1]);
      if (!realOk[0])
        canvas.dims.nipProt = -1.0D;

      canvas.dims.nipLeng = RTS.StrToReal(CPJrts.JavaStrToChrOpen(nipLTxt.getText()), realOk = new boolean[1]);
      if (!realOk[0])
        canvas.dims.nipLeng = -1.0D;

    }
    else
    {
      canvas.dims.nipProt = 0.0D;
      canvas.dims.nipLeng = 0.0D;
    }
    // The same text fields are read as a real angle or an integer crossing count, depending on the
    // radio. Only the matching dims fields are written, and the other pair keeps its old value.
    if (hasAngle)
    {
      canvas.dims.spkAngND = RTS.StrToReal(CPJrts.JavaStrToChrOpen(infoTxtND.getText()), realOk = new boolean[1]);
      if (!realOk[0])
        canvas.dims.spkAngND = -1.0D;

      if (!isFront)
      {
        canvas.dims.spkAngDS = RTS.StrToReal(CPJrts.JavaStrToChrOpen(infoTxtDS.getText()), realOk = new boolean[1]);
        if (!realOk[0])
          canvas.dims.spkAngDS = -1.0D;

      }
    }
    else
    {
      canvas.dims.crsNumND = RTS.StrToInt(CPJrts.JavaStrToChrOpen(infoTxtND.getText()), intOk = new boolean[1]);
      if (!intOk[0])
        canvas.dims.crsNumND = -1;

      if (!isFront)
      {
        canvas.dims.crsNumDS = RTS.StrToInt(CPJrts.JavaStrToChrOpen(infoTxtDS.getText()), intOk = new boolean[1]);
        if (!intOk[0])
          canvas.dims.crsNumDS = -1;

      }
    }
    // Runs only after every applicable dims field has been written.
    canvas.compute();
  }

  /**
   * selection is the label of the checkbox just chosen; an unknown label returns early with no
   * relayout or repaint, after messages are already cleared.
   */
  public final void Notify(String selection)
  {
    SpokeLength3.ClearMessages(this.canvas);
    if (selection.equals("front"))
    {
      offsetLab.setEnabled(false);
      offstYesNo.setEnabled(false);
      fOffLabDS.setEnabled(false);
      pcdLabDS.setEnabled(false);
      numLabDS.setEnabled(false);
      infoLabDS.setEnabled(false);
      fOffLabND.newText(CPJrts.JavaStrToChrOpen("Flange offset "));
      pcdLabND.newText(CPJrts.JavaStrToChrOpen("Flange PCD "));
      numLabND.newText(CPJrts.JavaStrToChrOpen("Total spokes "));
      // Changing the wheel type resets the spoke count, to 32 total for front and 16 per side for
      // rear.
      numLabND.txtFld.setText("32");
      // yesBox is "cross", so the info field and the image follow the current cross/angle choice.
      if (crossAngle.yesBox.getState())
      {
        infoLabND.newText(CPJrts.JavaStrToChrOpen("Crossings "));
        infoLabND.txtFld.setText("3");
        // AssignImage receives the current image field and its result is stored back into the same
        // field.
        canvas.imgFC = canvas.AssignImage(applet, canvas.imgFC, CPJrts.JavaStrToChrOpen("spokefront.gif"));
      }
      else
      {
        infoLabND.newText(CPJrts.JavaStrToChrOpen("Angle (degrees) "));
        infoLabND.txtFld.setText("67.5");
        canvas.imgFA = canvas.AssignImage(applet, canvas.imgFA, CPJrts.JavaStrToChrOpen("spokeanglefront.gif"));
      }
      offLabT.setEnabled(false);
    }
    else if (selection.equals("rear"))
    {
      offsetLab.setEnabled(true);
      offstYesNo.setEnabled(true);
      fOffLabDS.setEnabled(true);
      pcdLabDS.setEnabled(true);
      numLabDS.setEnabled(true);
      infoLabDS.setEnabled(true);
      fOffLabND.newText(CPJrts.JavaStrToChrOpen("ND Flange ofst "));
      pcdLabND.newText(CPJrts.JavaStrToChrOpen("ND Flange PCD "));
      numLabND.newText(CPJrts.JavaStrToChrOpen("ND spoke num "));
      numLabND.txtFld.setText("16");
      if (crossAngle.yesBox.getState())
      {
        infoLabND.newText(CPJrts.JavaStrToChrOpen("ND Crossings "));
        infoLabND.txtFld.setText("3");
        canvas.imgRC = canvas.AssignImage(applet, canvas.imgRC, CPJrts.JavaStrToChrOpen("spokerear.gif"));
      }
      else
      {
        infoLabND.newText(CPJrts.JavaStrToChrOpen("Angle (degrees) "));
        infoLabND.txtFld.setText("67.5");
        canvas.imgRA = canvas.AssignImage(applet, canvas.imgRA, CPJrts.JavaStrToChrOpen("spokeanglerear.gif"));
      }
      // The offset text field follows the current yes/no choice instead of being forced on.
      offLabT.setEnabled(offstYesNo.yesBox.getState());
    }
    else if (selection.equals("inside"))
    {
      nipLabT.setEnabled(true);
      proLabT.setEnabled(true);
    }
    else if (selection.equals("ERD"))
    {
      nipLabT.setEnabled(false);
      proLabT.setEnabled(false);
    }
    else if (selection.equals("cross"))
    {
      // The ND label keeps its wheel-specific wording. The DS label and text are updated even
      // while the DS row is disabled, so they are ready when rear is chosen.
      if (frontRear.yesBox.getState())
      {
        infoLabND.newText(CPJrts.JavaStrToChrOpen("Crossings "));
        canvas.imgFC = canvas.AssignImage(applet, canvas.imgFC, CPJrts.JavaStrToChrOpen("spokefront.gif"));
      }
      else
      {
        infoLabND.newText(CPJrts.JavaStrToChrOpen("ND Crossings "));
        canvas.imgRC = canvas.AssignImage(applet, canvas.imgRC, CPJrts.JavaStrToChrOpen("spokerear.gif"));
      }
      infoLabDS.newText(CPJrts.JavaStrToChrOpen("DS Crossings "));
      infoLabND.txtFld.setText("3");
      infoLabDS.txtFld.setText("3");
    }
    else if (selection.equals("angle"))
    {
      infoLabND.newText(CPJrts.JavaStrToChrOpen("Angle (degrees) "));
      infoLabDS.newText(CPJrts.JavaStrToChrOpen("Angle (degrees) "));
      infoLabND.txtFld.setText("67.5");
      infoLabDS.txtFld.setText("67.5");
      if (frontRear.yesBox.getState())
      {
        canvas.imgFA = canvas.AssignImage(applet, canvas.imgFA, CPJrts.JavaStrToChrOpen("spokeanglefront.gif"));
      }
      else
      {
        canvas.imgRA = canvas.AssignImage(applet, canvas.imgRA, CPJrts.JavaStrToChrOpen("spokeanglerear.gif"));
      }
    }
    else if (selection.equals("yes"))
    {
      offLabT.setEnabled(true);
      // Choosing "yes" enables the field with 4 as a default, and "no" resets it to 0. For a front
      // wheel, actionPerformed stores 0 whatever the field holds.
      offLabT.txtFld.setText("4");
    }
    else if (selection.equals("no"))
    {
      offLabT.setEnabled(false);
      offLabT.txtFld.setText("0");
    }
    else
    {
      return;
    }
    // Label text may have changed length, so the panel is laid out again before the canvas
    // repaints.
    this.validate();
    this.canvas.repaint();
  }
}
