// Stand-in for the Component Pascal runtime's RTS class: only the conversions that
// CP.SpokeLength3 calls, written from those calls. ok[0] tells whether the text could be read.
package CP.RTS;

import CP.CPJrts.CPJrts;

public final class RTS {

  public static double StrToReal(char[] str, boolean[] ok) {
    try {
      double value = Double.parseDouble(CPJrts.FixChToJavaStr(str).trim());
      ok[0] = true;
      return value;
    } catch (NumberFormatException e) {
      ok[0] = false;
      return 0.0;
    }
  };

  public static int StrToInt(char[] str, boolean[] ok) {
    try {
      int value = Integer.parseInt(CPJrts.FixChToJavaStr(str).trim());
      ok[0] = true;
      return value;
    } catch (NumberFormatException e) {
      ok[0] = false;
      return 0;
    }
  };
}
