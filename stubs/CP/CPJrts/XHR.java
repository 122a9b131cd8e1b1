// Stand-in for the Component Pascal runtime's XHR type, the frame link that nested procedures
// take. CP.SpokeLength3 passes null for it and never reads it.
package CP.CPJrts;

public class XHR {
}
