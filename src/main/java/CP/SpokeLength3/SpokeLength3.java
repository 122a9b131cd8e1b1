/*
 * Static helpers shared by the spoke-length classes. They turn fixed char arrays into AWT widgets
 * and panels through CPJrts.FixChToJavaStr. They also format computed doubles back into
 * NUL-terminated char arrays that the canvas later reads. ClearMessages empties those arrays so
 * that a leading NUL marks a message as absent.
 */
package CP.SpokeLength3;

import CP.CPJrts.CPJrts;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;

public final class SpokeLength3 {

  static Button MkButton(char[] ttl) {
    return new Button(CPJrts.FixChToJavaStr(ttl));
  };
  static Label MkLabel(char[] lbl, int align) {
    return new Label(CPJrts.FixChToJavaStr(lbl), align);
  }; /*MkLabel*/
  static TextField MkTextField(char[] lbl, int cols) {
    return new TextField(CPJrts.FixChToJavaStr(lbl), cols);
  };
  /**
   * Rounds to tenths by scaling by ten, rounding half up, then putting a point before the last
   * digit: 291.46 gives 2915, then "291.5". The NUL tells readers where the text ends, and rslt
   * must be at least as long as the digits plus the point and the NUL, or getChars throws.
   */
  static void RoundToOneDigit(double value, char[] rslt) {
    StringBuffer theResult;
    theResult = new StringBuffer(String.valueOf((int)(long)Math.floor(10 * value + .5)));
    theResult.insert(theResult.length() -1, '.');
    theResult.append('\0');
    theResult.getChars(0, theResult.length(), rslt, 0);
  };
  /**
   * Same scheme without scaling: 12.5 becomes 13 and is stored as "13" followed by a NUL.
   */
  static void RoundToInteger(double value, char[] rslt) {
    StringBuffer theResult;
    theResult = new StringBuffer(String.valueOf((int)(long)Math.floor(value + .5)));
    theResult.append('\0');
    theResult.getChars(0, theResult.length(), rslt, 0);
  }; /*RoundToInteger*/

  /**
   * Only the first char of each buffer is reset; paint treats a leading NUL as an empty message,
   * so any older text after it is ignored.
   */
  static void ClearMessages(SpokeLength3_Canvas canvas) {
    canvas.warn[0] = '\0';
    canvas.rslt1[0] = '\0';
    canvas.rslt2[0] = '\0';
    canvas.tens1[0] = '\0';
    canvas.tens2[0] = '\0';
  }; /*ClearMessages*/

  /**
   * The two boxes start in opposite states, taken from yesOn. Both report changes to the new
   * pair.
   */
  static SpokeLength3_RadioPair MkRadioPair(char[] nm1, char[] nm2, SpokeLength3_Controls parent, boolean yesOn) {
    // A one-row, two-column grid puts the yes box on the left and the no box on the right.
    SpokeLength3_RadioPair instance = new SpokeLength3_RadioPair(); /*MkRadioPair*/
    instance.setLayout(new GridLayout(1, 2));
    instance.parent = parent;
    instance.yesBox = new Checkbox(CPJrts.FixChToJavaStr(nm1), yesOn);
    instance.noBox = new Checkbox(CPJrts.FixChToJavaStr(nm2), !yesOn);
    instance.add(instance.yesBox, null);
    instance.add(instance.noBox, null);
    instance.yesBox.addItemListener(instance);
    instance.noBox.addItemListener(instance);
    return instance;
  };

  /**
   * Builds a one-row panel with a right-aligned caption beside the given field; the caller still
   * holds the field and can read its text.
   */
  static SpokeLength3_LabelledText MkLabelledText(char[] nm, TextField txtFld){
  SpokeLength3_LabelledText instance = new SpokeLength3_LabelledText(); /*MkLabelledText*/
  instance.setLayout(new GridLayout(1, 2));
  instance.label = MkLabel(nm, Label.RIGHT);
  instance.txtFld = txtFld;
  instance.add(instance.label, null);
  instance.add(instance.txtFld, null);
  return instance;
  }
}
