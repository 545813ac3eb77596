/*
 * Routes calls on the About_Root screen's procedures to the matching static lambda or instance
 * method, picking the target by each ModuleMethod's selector number. Following the Kawa calling
 * protocol, a matchN method first checks argument types and stores the method, the arguments and
 * the argument count in the CallContext, returning 0 on success or a negative code on a mismatch.
 * The applyN method of the same arity then performs the call. Selectors 16 to 60 take no
 * arguments; 1, 2, 4, 6, 11, 12 and 13 take one; 3, 4, 7, 8, 10 and 15 take two; 9 and 14 take
 * four. Any selector a switch does not list falls back to the ModuleBody implementation.
 */
package com.zenmebex.Root_Checker_Pro;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * The only state is the screen object, and each case forwards to About_Root, so a new procedure
 * needs a case with the same selector in both the applyN and the matchN of its arity.
 */
public class About_Root$frame extends ModuleBody
{
  /**
   * Target of every instance call, such as $define, the event handlers and the form-environment
   * operations; the static lambdas do not use it, but any instance-bound selector throws
   * NullPointerException while it is unset.
   */
  About_Root $main;

  /**
   * Runs a zero-argument procedure and returns the callee's result directly; selector 17 runs
   * $define only for its effect and returns Values.empty, Kawa's value for no result.
   */
  public Object apply0(ModuleMethod method) throws Throwable
  {
    switch (method.selector) {
    default:
      return super.apply0(method);
    case 16:
      return About_Root.lambda2();
    case 17:
      $main.$define();
      return Values.empty;
    case 18:
      return About_Root.lambda3();
    case 19:
      // Initialize, Root_Info$Click, Build_Info$Click and Clock1$Timer are instance methods, so
      // these cases go through $main instead of the class.
      return $main.About_Root$Initialize();
    case 20:
      return About_Root.lambda4();
    case 21:
      return About_Root.lambda5();
    case 22:
      return About_Root.lambda6();
    case 23:
      return About_Root.lambda7();
    case 24:
      return $main.Root_Info$Click();
    case 25:
      return About_Root.lambda8();
    case 26:
      return About_Root.lambda9();
    case 27:
      return $main.Build_Info$Click();
    case 28:
      return About_Root.lambda10();
    case 29:
      return About_Root.lambda11();
    case 30:
      return About_Root.lambda12();
    case 31:
      return About_Root.lambda13();
    case 32:
      return About_Root.lambda14();
    case 33:
      return About_Root.lambda15();
    case 34:
      return About_Root.lambda16();
    case 35:
      return About_Root.lambda17();
    case 36:
      return About_Root.lambda18();
    case 37:
      return About_Root.lambda19();
    case 38:
      return About_Root.lambda20();
    case 39:
      return About_Root.lambda21();
    case 40:
      return About_Root.lambda22();
    case 41:
      return About_Root.lambda23();
    case 42:
      return About_Root.lambda24();
    case 43:
      return About_Root.lambda25();
    case 44:
      return About_Root.lambda26();
    case 45:
      return About_Root.lambda27();
    case 46:
      return About_Root.lambda28();
    case 47:
      return About_Root.lambda29();
    case 48:
      return About_Root.lambda30();
    case 49:
      return About_Root.lambda31();
    case 50:
      return About_Root.lambda32();
    case 51:
      return About_Root.lambda33();
    case 52:
      return About_Root.lambda34();
    case 53:
      return About_Root.lambda35();
    case 54:
      return About_Root.lambda36();
    case 55:
      return About_Root.lambda37();
    case 56:
      return About_Root.lambda38();
    case 57:
      return About_Root.lambda39();
    case 58:
      return About_Root.lambda40();
    case 59:
      return About_Root.lambda41();
    case 60:
      return $main.Clock1$Timer();
    }
  }

  /**
   * Zero-argument selectors have no types to check, so each case only records the method, sets pc
   * to the argument count 0 and reports success; for example selector 24 is accepted here and then
   * run by apply0 as Root_Info$Click.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector) {
    default:
      return super.match0(method, context);
    case 16:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 17:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 18:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 23:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 24:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 25:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 26:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 27:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 28:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 29:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 30:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 31:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 32:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 33:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 34:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 35:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 36:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 37:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 38:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 39:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 40:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 41:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 42:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 43:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 44:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 45:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 46:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 47:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 48:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 49:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 50:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 51:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 52:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 53:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 54:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 55:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 56:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 57:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 58:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 59:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 60:
      context.proc = method;
      context.pc = 0;
      return 0;
    }
  }

  /**
   * Each cast guards its call on its own, turning a ClassCastException into a Kawa WrongType that
   * names the procedure and argument position 1.
   */
  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    switch (method.selector) {
    default:
      return super.apply1(method, arg);
    case 1:
      {
        Bundle bundle;
        try {
          // A null arg casts without error, consistent with match1, which accepts null for
          // onCreate as well as a Bundle.
          bundle = (Bundle)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "onCreate", 1, arg);
        }
        $main.onCreate(bundle);
        return Values.empty;
      }
    case 2:
      $main.androidLogForm(arg);
      return Values.empty;
    case 4:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        return $main.lookupInFormEnvironment(symbol);
      }
    case 6:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // The primitive boolean is boxed because the apply methods must return an Object.
        return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
    case 11:
      $main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 12:
      $main.sendError(arg);
      return Values.empty;
    case 13:
      $main.processException(arg);
      return Values.empty;
    }
  }

  /**
   * Checks the single argument's type where the callee needs one, stores it in value1 and sets pc
   * to 1; selectors 2, 11 and 12 accept any value, null included.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    switch (method.selector) {
    default:
      return super.match1(method, arg, context);
    case 1:
      // null is accepted only here; selectors 4, 6 and 13 reject null because instanceof is false
      // for it.
      if (arg == null || (arg instanceof Bundle)) {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      // first argument has the wrong type
      return -786431;
    case 2:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 4:
      if (arg instanceof Symbol) {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 6:
      if (arg instanceof Symbol) {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 11:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    // apply1 passes this argument on untyped, yet matching still requires a Throwable, so a call
    // that goes through match1 with any other value is refused here.
    case 13:
      if (arg instanceof Throwable) {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    }
  }

  /**
   * Selector 4 also appears in apply1, so lookupInFormEnvironment can be called with a symbol
   * alone or with a symbol plus a second value, and the number of arguments picks which method
   * runs.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    switch (method.selector) {
    default:
      return super.apply2(method, arg1, arg2);
    case 3:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        // Only the symbol is cast; the value stored under it is passed through with any type.
        $main.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
    case 4:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return $main.lookupInFormEnvironment(symbol, arg2);
      }
    case 7:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        $main.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
    case 8:
      $main.addToEvents(arg1, arg2);
      return Values.empty;
    case 10:
      $main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 15:
      // Both arguments reach lookupHandler unchecked and its result is returned as is.
      return $main.lookupHandler(arg1, arg2);
    }
  }

  /**
   * Only the first argument is checked, and only for selectors 3, 4 and 7, where it must be a
   * non-null Symbol; the second is always stored unchecked, and pc 2 marks a two-argument call.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    switch (method.selector) {
    default:
      return super.match2(method, arg1, arg2, context);
    case 3:
      if (arg1 instanceof Symbol) {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 4:
      if (arg1 instanceof Symbol) {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 7:
      if (arg1 instanceof Symbol) {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 8:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 10:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 15:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
  }

  /**
   * Selector 9 hands its four values to addToComponents unchecked, while selector 14 casts each
   * argument in turn, so the first bad one raises WrongType with its position, 1 to 4.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    switch (method.selector) {
    default:
      return super.apply4(method, arg1, arg2, arg3, arg4);
    case 9:
      $main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 14:
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // dispatchEvent's boolean is boxed into Boolean.TRUE or Boolean.FALSE so it can be
        // returned as an Object.
        return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
    }
  }

  /**
   * Selector 9 stores all four values without checks; selector 14 stores each value only after its
   * own check passes, so on a failure the context may hold earlier arguments while proc and pc
   * stay unset.
   */
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    switch (method.selector) {
    default:
      return super.match4(method, arg1, arg2, arg3, arg4, context);
    case 9:
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 14:
      // the returned code names the argument whose type does not match
      if (!(arg1 instanceof Component)) {
        return -786431;
      }
      context.value1 = arg1;
      // A null name or event string fails instanceof and is refused here, although the String cast
      // in apply4 would let null through.
      if (!(arg2 instanceof String)) {
        return -786430;
      }
      context.value2 = arg2;
      if (!(arg3 instanceof String)) {
        return -786429;
      }
      context.value3 = arg3;
      // The event arguments must arrive as an Object array; any other sequence type, or null, is
      // refused with the fourth position's code.
      if (!(arg4 instanceof Object[])) {
        return -786428;
      }
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
  }
}
