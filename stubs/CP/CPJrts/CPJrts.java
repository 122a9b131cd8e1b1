// Stand-in for the Component Pascal runtime's CPJrts class: only the members that
// CP.SpokeLength3 calls, written from those calls. Texts in char arrays end at their first NUL.
package CP.CPJrts;

public final class CPJrts {

  public static String FixChToJavaStr(char[] arr) {
    int len = 0;
    while (len < arr.length && arr[len] != '\0') len++;
    return new String(arr, 0, len);
  };

  public static char[] JavaStrToChrOpen(String str) {
    char[] arr = new char[str.length() + 1];
    JavaStrToFixChr(arr, str);
    return arr;
  };

  /** Writes str and a closing NUL into out, which must hold both. */
  public static void JavaStrToFixChr(char[] out, String str) {
    str.getChars(0, str.length(), out, 0);
    out[str.length()] = '\0';
  };

  public static String StrArrToString(String str, char[] arr) {
    return str + FixChToJavaStr(arr);
  };

  public static String StrStrToString(String str1, String str2) {
    return str1 + str2;
  };

  public static String ArrArrToString(char[] arr1, char[] arr2) {
    return FixChToJavaStr(arr1) + FixChToJavaStr(arr2);
  };
}
