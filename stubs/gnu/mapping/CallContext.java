// Stand-in for Kawa's gnu.mapping.CallContext: the slots that a module's matchN fills for its applyN.
package gnu.mapping;

/**
 * Holds a call between its check and its run: proc is the procedure, pc the argument count that
 * tells which applyN runs, and value1 to value4 the checked arguments.
 */
public class CallContext
{
  public Object proc;
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
}
