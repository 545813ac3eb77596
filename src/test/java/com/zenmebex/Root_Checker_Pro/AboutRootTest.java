/*
 * Runs the real screen under Robolectric, starting it from the app's launch intent and reading
 * component views by their layout position. The tests cover the first texts and the one-shot
 * clock, the two taps, and the form procedures called through their ModuleMethods with good and
 * refused arguments. They also cover event filtering and the Runtime Error dialog with its End
 * Application button. Time passes only through idle, which advances the main looper's clock.
 */
package com.zenmebex.Root_Checker_Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutRootTest
{
  /**
   * Two lines from selectors 20 to 23, joined by one newline, with none at the end.
   */
  private static final String ROOT_ROWS = "Root: superuser access to the whole Android system\n"
      + "su: the program that grants root to apps";

  /** Starts the screen that the app's launch intent names. */
  private static About_Root start() throws Exception
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Throws ClassCastException if the launch activity is not an About_Root. setup() runs
    // onCreate, so $define and Initialize are done before this returns.
    Class<? extends About_Root> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(About_Root.class);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The view of the index-th component: 0 Root_Info, 1 Build_Info, 2 Label1. */
  private static TextView view(About_Root screen, int index)
  {
    ViewGroup content = screen.findViewById(android.R.id.content);
    // Child 0 of the content frame is the form's vertical layout. The clock has no view, so the
    // indices follow the component order in $define.
    return (TextView)((ViewGroup)content.getChildAt(0)).getChildAt(index);
  }

  private static void idle(long millis)
  {
    // Moves the main looper's clock forward and runs the tasks due by then, such as the clock's
    // posted tick.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void opensLoadingThenShowsRootRowsOnceAfterTheClock() throws Exception
  {
    About_Root screen = start();
    assertEquals("About Root", screen.getTitle().toString());
    assertEquals("Root Info", view(screen, 0).getText().toString());
    assertEquals("Build Info", view(screen, 1).getText().toString());
    assertEquals("Loading…", view(screen, 2).getText().toString());
    // Exactly the 1500 ms interval passes, so the tick is due and fires.
    idle(1500);
    assertEquals(ROOT_ROWS, view(screen, 2).getText().toString());
    view(screen, 1).performClick();
    // Two more intervals pass here; had the clock stayed on, it would have put the root rows back.
    idle(3000);
    assertTrue(view(screen, 2).getText().toString().startsWith("Manufacturer: "));
  }

  @Test
  public void tapsShowRootRowsThenBuildRows() throws Exception
  {
    About_Root screen = start();
    view(screen, 0).performClick();
    assertEquals(ROOT_ROWS, view(screen, 2).getText().toString());
    view(screen, 1).performClick();
    String rows = view(screen, 2).getText().toString();
    // Model is the third of sixteen rows and SDK the fifteenth, so each sits between two newlines.
    assertTrue(rows, rows.contains("\nModel: " + Build.MODEL + "\n"));
    assertTrue(rows, rows.contains("\nSDK: " + Build.VERSION.SDK_INT + "\n"));
    assertEquals(16, rows.split("\n").length);
  }

  @Test
  public void formProceduresRunThroughTheFrame() throws Throwable
  {
    for (Object saved : new Object[] { null, new Bundle() }) {
      // get() without setup() leaves onCreate unrun, so selector 1 makes the first onCreate call:
      // once with no saved state and once with a Bundle.
      About_Root created = Robolectric.buildActivity(About_Root.class).get();
      created.procedures[1].apply(saved);
      assertEquals("Loading…", view(created, 2).getText().toString());
    }
    About_Root screen = start();
    // Selector 14 takes four arguments and returns dispatchEvent's boolean.
    assertEquals(Boolean.TRUE, screen.procedures[14].apply(screen.Root_Info, "Root_Info", "Click", new Object[0]));
    assertEquals(ROOT_ROWS, view(screen, 2).getText().toString());
    ModuleMethod add = screen.procedures[3];
    ModuleMethod lookup = screen.procedures[4];
    ModuleMethod bound = screen.procedures[6];
    Symbol answer = Symbol.valueOf("answer");
    add.apply(answer, 42);
    assertEquals(42, lookup.apply(answer));
    assertEquals(Boolean.TRUE, bound.apply(answer));
    Symbol unbound = Symbol.valueOf("unbound");
    assertEquals(Boolean.FALSE, lookup.apply(unbound));
    // Selector 4 takes one or two arguments; the second is what an unbound name returns.
    assertEquals("default", lookup.apply(unbound, "default"));
    assertEquals(Boolean.FALSE, bound.apply(unbound));

    // A String where a Symbol is expected is refused before the method runs, naming argument 1 and
    // carrying no cause.
    WrongType refused = assertThrows(WrongType.class, () -> add.apply("answer", 1));
    assertTrue(refused.getMessage(), refused.getMessage().contains("argument 1 to 'add-to-form-environment'"));
    assertNull(refused.getCause());

    // Selector 61 lies past every procedure the constructor builds; the test expects an
    // IllegalStateException that names the procedure.
    ModuleMethod unowned = new ModuleMethod(new About_Root$frame(), 61, "unowned", 0);
    Exception error = assertThrows(IllegalStateException.class, unowned::apply);
    assertTrue(error.getMessage(), error.getMessage().contains("unowned"));
  }

  @Test
  public void failingHandlerShowsRuntimeErrorAndForeignEventsAreNotHandled() throws Throwable
  {
    About_Root screen = start();
    // Clock1 is bound under neither name registered for Click, so no registered form handles it.
    assertFalse(EventDispatcher.dispatchEvent(screen.Clock1, "Click"));
    assertFalse(screen.dispatchEvent(screen.Build_Info, "Root_Info", "Click", new Object[0]));
    assertEquals("Loading…", view(screen, 2).getText().toString());

    screen.procedures[13].apply(new IllegalStateException("stopped"));
    assertEquals("stopped", shadowOf((AlertDialog)ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    // Swaps in a Root_Info handler that fails, so the tap passes through dispatchEvent's catch
    // into the dialog.
    screen.addToFormEnvironment(Symbol.valueOf("Root_Info$Click"), new ModuleMethod(new About_Root$frame(), 61, "broken", 0));
    view(screen, 0).performClick();
    AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
    assertEquals("Runtime Error", shadowOf(dialog).getTitle().toString());
    assertTrue(shadowOf(dialog).getMessage().toString().contains("broken"));
    assertFalse(screen.isFinishing());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Drains the main looper so the dialog's queued click callback runs finish().
    idle(0);
    assertTrue(screen.isFinishing());
  }
}
