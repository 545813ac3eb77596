// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that a module's frame runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Applying it first runs the module's matchN; a nonzero code refuses the call, naming the argument
 * that its low 16 bits give, and 0 runs the applyN that pc names with the checked values.
 */
public class ModuleMethod
{
  final ModuleBody module;
  public final int selector;
  final Object name;

  /** numArgs is Kawa's (max << 12) | min; the frame's matchN do the checking. */
  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    // This stub drops numArgs; Kawa's ModuleMethod keeps it and reports it through numArgs().
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object apply(Object... args) throws Throwable
  {
    CallContext context = new CallContext();
    int code;
    switch (args.length) {
    case 0:
      code = module.match0(this, context);
      break;
    case 1:
      code = module.match1(this, args[0], context);
      break;
    case 2:
      code = module.match2(this, args[0], args[1], context);
      break;
    default:
      code = module.match4(this, args[0], args[1], args[2], args[3], context);
    }
    if (code != 0) {
      int argument = code & 0xffff;
      throw new WrongType(null, String.valueOf(name), argument, args[argument - 1]);
    }
    switch (context.pc) {
    case 0:
      return module.apply0(this);
    case 1:
      return module.apply1(this, context.value1);
    case 2:
      return module.apply2(this, context.value1, context.value2);
    default:
      return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
