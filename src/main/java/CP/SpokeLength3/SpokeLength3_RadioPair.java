/*
 * Makes two checkboxes act as an exclusive pair. On any item change, the box whose label matches
 * the event item is checked and the other cleared, and then the parent Controls gets that label
 * through Notify.
 */
package CP.SpokeLength3;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class SpokeLength3_RadioPair extends Container
  implements ItemListener
{
   SpokeLength3_Controls parent;
   Checkbox yesBox;
   Checkbox noBox;

  public final void setEnabled(boolean state)
  {
    noBox.setEnabled(state);
    yesBox.setEnabled(state);
  }

  public final void itemStateChanged(ItemEvent event)
  {
    String label = (String)event.getItem();
    if (label.equals(yesBox.getLabel()))
    {
      yesBox.setState(true);
      noBox.setState(false);
    }
    else
    {
      yesBox.setState(false);
      noBox.setState(true);
    }
    parent.Notify(label);
  }
}
