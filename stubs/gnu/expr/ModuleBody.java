// Stand-in for Kawa's gnu.expr.ModuleBody: the defaults a module's frame falls back to.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * A module's frame overrides matchN and applyN for the selectors it owns. For any other selector
 * matchN takes the call as it stands and applyN ends it in an error naming the procedure.
 */
public class ModuleBody
{
  public Object apply0(ModuleMethod method) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    throw unknown(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    throw unknown(method);
  }

  public int match0(ModuleMethod method, CallContext context)
  {
    return match(method, context, 0, null, null, null, null);
  }

  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    return match(method, context, 1, arg, null, null, null);
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    return match(method, context, 2, arg1, arg2, null, null);
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    return match(method, context, 4, arg1, arg2, arg3, arg4);
  }

  /**
   * This stub accepts any argument count; Kawa's default matchN refuses counts outside numArgs.
   */
  private static int match(ModuleMethod method, CallContext context, int count, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    context.value1 = arg1;
    context.value2 = arg2;
    context.value3 = arg3;
    context.value4 = arg4;
    context.proc = method;
    context.pc = count;
    return 0;
  }

  private static RuntimeException unknown(ModuleMethod method)
  {
    return new IllegalStateException("no procedure '" + method.name + "' (selector " + method.selector + ") in this module");
  }
}
