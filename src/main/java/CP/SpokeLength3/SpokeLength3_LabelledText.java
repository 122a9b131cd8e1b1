/*
 * Groups a label with a text field so that enabling, disabling and renaming treat them as one grid
 * cell; newText converts a char array into the label string.
 */
package CP.SpokeLength3;

import CP.CPJrts.CPJrts;

import java.awt.Container;
import java.awt.Label;
import java.awt.TextField;

final class SpokeLength3_LabelledText extends Container
{
   Label label;
   TextField txtFld;

  public SpokeLength3_LabelledText()
  {
  }

  public final void setEnabled(boolean state)
  {
    label.setEnabled(state);
    txtFld.setEnabled(state);
  }

  final void newText(char[] newText)
  {
    label.setText(CPJrts.FixChToJavaStr(newText));
  }
}
