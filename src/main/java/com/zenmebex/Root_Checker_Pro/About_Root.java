/*
 * Builds a screen with two buttons, a label and a clock, and fills the label with "caption: value"
 * lines: two fixed root lines or sixteen device build fields. The constructor wraps each procedure
 * in a ModuleMethod keyed by selector. $define then binds the handlers by name, creates the
 * components by reflection, runs their setup thunks and registers the events. A tap or tick
 * reaches dispatchEvent, which checks the component by identity and applies the handler found
 * under "Component$Event". The static thunks read form, so $define must set it before any of them
 * runs.
 */
package com.zenmebex.Root_Checker_Pro;

import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The About_Root screen. Its procedures are ModuleMethods numbered by selector, and About_Root$frame
 * maps each selector back to a method here, so every event handler and thunk runs through the frame.
 */
public class About_Root extends Form
{
  private static final String LOG_TAG = "About_Root";

  /** Names of the form's own procedures, by selector; 16 and up are handlers and thunks. */
  private static final String[] PROCEDURES = { null, "onCreate", "android-log-form", "add-to-form-environment",
      "lookup-in-form-environment", null, "is-bound-in-form-environment", "add-to-global-var-environment",
      "add-to-events", "add-to-components", "add-to-global-vars", "add-to-form-do-after-creation", "send-error",
      "process-exception", "dispatchEvent", "lookup-handler" };

  /** Argument counts of those procedures, as Kawa writes them: (max << 12) | min. */
  private static final int[] ARGUMENTS = { 0, 4097, 4097, 8194, 8193, 0, 4097, 8194, 8194, 16388, 8194, 4097,
      4097, 4097, 16388, 8194 };

  /** The running screen, which the static thunks read. */
  static About_Root form;

  /**
   * These fields are public because $define fills each one through getClass().getField, which
   * finds only public fields; they stay null until $define runs.
   */
  public Button Root_Info;
  public Button Build_Info;
  public Label Label1;
  public Clock Clock1;

  /** The form's procedures, indexed by selector. */
  final ModuleMethod[] procedures = new ModuleMethod[61];

  boolean debugForm;

  /**
   * Keys are interned Symbols that keep Object's identity equality, so a lookup matches only
   * because valueOf returns one instance per spelling.
   */
  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  private final List<Object[]> events = new ArrayList<>();
  /**
   * Each entry holds a container symbol, a component class, a field symbol, and an init thunk or
   * FALSE. Its order is the order in which views join the layout, so Root_Info, Build_Info and
   * Label1 become children 0, 1 and 2.
   */
  private final List<Object[]> components = new ArrayList<>();
  private final List<Object[]> globalVars = new ArrayList<>();
  private final List<Object> formDoAfterCreation = new ArrayList<>();

  public About_Root()
  {
    About_Root$frame frame = new About_Root$frame();
    frame.$main = this;
    // Numbers the unnamed thunks from lambda2 up in selector order, skipping the five named
    // selectors: 16 is lambda2, 18 is lambda3, 20 to 23 are lambda4 to lambda7, 25 and 26 are
    // lambda8 and lambda9, and 28 to 59 are lambda10 to lambda41.
    int lambda = 2;
    for (int selector = 1; selector < procedures.length; selector++) {
      String name;
      switch (selector) {
      case 5:
        continue;
      case 17:
        name = "$define";
        break;
      case 19:
        name = "About_Root$Initialize";
        break;
      case 24:
        name = "Root_Info$Click";
        break;
      case 27:
        name = "Build_Info$Click";
        break;
      case 60:
        name = "Clock1$Timer";
        break;
      default:
        name = selector < PROCEDURES.length ? PROCEDURES[selector] : "lambda" + lambda++;
      }
      // Selectors 16 and up get argument code 0. Below that, 8193 is (2 << 12) | 1, meaning one or
      // two arguments, so lookup-in-form-environment can take an optional default.
      procedures[selector] = new ModuleMethod(frame, selector, name, selector < ARGUMENTS.length ? ARGUMENTS[selector] : 0);
    }
  }

  public void androidLogForm(Object message)
  {
    if (debugForm) {
      Log.i(LOG_TAG, String.valueOf(message));
    }
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * A missing name gives the default, FALSE for the one-argument form, rather than null; a name
   * bound to FALSE reads the same, and isBoundInFormEnvironment tells the two apart.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    components.add(new Object[] { containerName, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object varName, Object valueThunk)
  {
    globalVars.add(new Object[] { varName, valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error)
  {
    Log.e(LOG_TAG, String.valueOf(error));
  }

  /**
   * The argument must be a Throwable or the cast fails; the dialog's one button ends the activity
   * through finish().
   */
  public void processException(Object exception)
  {
    new AlertDialog.Builder(this)
        .setTitle("Runtime Error")
        .setMessage(((Throwable)exception).getMessage())
        .setPositiveButton("End Application", (dialog, which) -> finish())
        .show();
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // The check goes by identity, not by name. EventDispatcher offers an event under every
    // component name registered for it, so a Build_Info tap also arrives here as Root_Info, and it
    // is refused because the object bound as Root_Info is a different one.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
      return false;
    }
    // A handler that throws, or a bound value that is not a ModuleMethod, ends in the Runtime
    // Error dialog, and the event counts as unhandled.
    try {
      ((ModuleMethod)lookupHandler(componentName, eventName)).apply(args);
      return true;
    } catch (Throwable e) {
      processException(e);
      return false;
    }
  }

  /**
   * Example: ("Root_Info", "Click") looks up Root_Info$Click, which $define binds to
   * procedures[24].
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public void $define()
  {
    // This must come first, because the init and after-creation thunks are static and reach the
    // components through form.
    form = this;
    defineEvent("About_Root", "Initialize", 19);
    defineEvent("Root_Info", "Click", 24);
    defineEvent("Build_Info", "Click", 27);
    defineEvent("Clock1", "Timer", 60);
    Symbol screen = Symbol.valueOf("About_Root");
    // The init thunks work as follows: 25 and 26 set the button captions, and 16 sets the clock
    // interval. Label1 has none, which FALSE marks.
    addToComponents(screen, Button.class, Symbol.valueOf("Root_Info"), procedures[25]);
    addToComponents(screen, Button.class, Symbol.valueOf("Build_Info"), procedures[26]);
    addToComponents(screen, Label.class, Symbol.valueOf("Label1"), Boolean.FALSE);
    addToComponents(screen, Clock.class, Symbol.valueOf("Clock1"), procedures[16]);
    addToFormDoAfterCreation(procedures[18]);
    try {
      // The screen is bound before the components are built, because each looks up its container
      // under this symbol. Initialize later checks this same binding against the form.
      addToFormEnvironment(screen, this);
      for (Object[] event : events) {
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      }
      for (Object[] var : globalVars) {
        addToGlobalVarEnvironment((Symbol)var[0], ((ModuleMethod)var[1]).apply());
      }
      // Button and Label add their view to the layout as they are built; Clock adds none.
      for (Object[] entry : components) {
        Object container = lookupInFormEnvironment((Symbol)entry[0]);
        Object component = ((Class<?>)entry[1]).getConstructor(Form.class).newInstance(container);
        getClass().getField(entry[2].toString()).set(this, component);
        addToFormEnvironment((Symbol)entry[2], component);
      }
      // The init thunks run only once every component exists, because they reach components
      // through form's fields; entries holding FALSE are skipped.
      for (Object[] entry : components) {
        if (entry[3] instanceof ModuleMethod) {
          ((ModuleMethod)entry[3]).apply();
        }
      }
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod)thunk).apply();
      }
    } catch (Throwable e) {
      processException(e);
    }
  }

  private void defineEvent(String componentName, String eventName, int selector)
  {
    addToFormEnvironment(Symbol.valueOf(componentName + "$" + eventName), procedures[selector]);
    addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  /** "caption: value" lines from the row thunks first to last, taken in caption and value pairs. */
  private String rows(int first, int last) throws Throwable
  {
    StringBuilder text = new StringBuilder();
    // Steps by two while the caption selector is below last. So rows(20, 23) reads 20 and 21, then
    // 22 and 23, giving two lines, and rows(28, 59) reads 16 pairs, ending with 58 and 59.
    for (int selector = first; selector < last; selector += 2) {
      if (text.length() > 0) {
        text.append('\n');
      }
      // Values go through append(Object), so SDK_INT prints in decimal and a null prints as
      // "null".
      text.append(procedures[selector].apply()).append(": ").append(procedures[selector + 1].apply());
    }
    return text.toString();
  }

  public Object About_Root$Initialize()
  {
    Label1.Text("Loading…");
    return Values.empty;
  }

  public Object Root_Info$Click() throws Throwable
  {
    Label1.Text(rows(20, 23));
    return Values.empty;
  }

  public Object Build_Info$Click() throws Throwable
  {
    Label1.Text(rows(28, 59));
    return Values.empty;
  }

  /** A one-shot start-up delay: the clock turns itself off and shows the root-info rows. */
  public Object Clock1$Timer() throws Throwable
  {
    // Clock.run posts the next tick before it dispatches, so turning the timer off here cancels
    // that tick. The root rows therefore appear once, about 1500 ms after creation.
    Clock1.TimerEnabled(false);
    Label1.Text(rows(20, 23));
    return Values.empty;
  }

  /**
   * This is selector 16, Clock1's init thunk. The clock started at 1000 ms when it was built, and
   * setting the interval reposts its first tick at 1500 ms.
   */
  static Object lambda2()
  {
    form.Clock1.TimerInterval(1500);
    return Values.empty;
  }

  static Object lambda3()
  {
    form.Title("About Root");
    return Values.empty;
  }

  /**
   * Selectors 20 to 23 are the caption and value pairs that rows(20, 23) joins.
   */
  static Object lambda4()
  {
    return "Root";
  }

  static Object lambda5()
  {
    return "superuser access to the whole Android system";
  }

  static Object lambda6()
  {
    return "su";
  }

  static Object lambda7()
  {
    return "the program that grants root to apps";
  }

  static Object lambda8()
  {
    form.Root_Info.Text("Root Info");
    return Values.empty;
  }

  static Object lambda9()
  {
    form.Build_Info.Text("Build Info");
    return Values.empty;
  }

  /**
   * Selectors 28 to 59 are sixteen caption and value pairs, in the order rows(28, 59) prints them.
   */
  static Object lambda10()
  {
    return "Manufacturer";
  }

  static Object lambda11()
  {
    return Build.MANUFACTURER;
  }

  static Object lambda12()
  {
    return "Brand";
  }

  static Object lambda13()
  {
    return Build.BRAND;
  }

  static Object lambda14()
  {
    return "Model";
  }

  static Object lambda15()
  {
    return Build.MODEL;
  }

  static Object lambda16()
  {
    return "Device";
  }

  static Object lambda17()
  {
    return Build.DEVICE;
  }

  static Object lambda18()
  {
    return "Product";
  }

  static Object lambda19()
  {
    return Build.PRODUCT;
  }

  static Object lambda20()
  {
    return "Hardware";
  }

  static Object lambda21()
  {
    return Build.HARDWARE;
  }

  static Object lambda22()
  {
    return "Board";
  }

  static Object lambda23()
  {
    return Build.BOARD;
  }

  static Object lambda24()
  {
    return "Bootloader";
  }

  static Object lambda25()
  {
    return Build.BOOTLOADER;
  }

  static Object lambda26()
  {
    return "Build ID";
  }

  static Object lambda27()
  {
    return Build.ID;
  }

  static Object lambda28()
  {
    return "Display";
  }

  static Object lambda29()
  {
    return Build.DISPLAY;
  }

  static Object lambda30()
  {
    return "Type";
  }

  static Object lambda31()
  {
    return Build.TYPE;
  }

  static Object lambda32()
  {
    return "Tags";
  }

  static Object lambda33()
  {
    return Build.TAGS;
  }

  static Object lambda34()
  {
    return "Fingerprint";
  }

  static Object lambda35()
  {
    return Build.FINGERPRINT;
  }

  static Object lambda36()
  {
    return "Android";
  }

  static Object lambda37()
  {
    return Build.VERSION.RELEASE;
  }

  static Object lambda38()
  {
    return "SDK";
  }

  /**
   * This is the one value that is not a String; it comes back as a boxed Integer.
   */
  static Object lambda39()
  {
    return Build.VERSION.SDK_INT;
  }

  static Object lambda40()
  {
    return "Incremental";
  }

  static Object lambda41()
  {
    return Build.VERSION.INCREMENTAL;
  }
}
