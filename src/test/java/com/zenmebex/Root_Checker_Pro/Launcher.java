/*
 * Launches whatever activity the app's launch intent names, lets two seconds of main-looper time
 * pass, then prints the title and each text view in the content tree, depth first. Then, for each
 * non-empty name in the comma-separated tap property, it finds the first text view in the window
 * whose text is exactly that name. It clicks it, runs the queued work and prints again.
 */
package com.zenmebex.Root_Checker_Pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: launches the app as its manifest says under Robolectric, prints the
 * screen, then taps each button named in -Dtap="Root Info,Build Info" and prints it again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
  @Test
  public void start() throws Exception
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    // Two seconds covers About_Root's 1500 ms clock tick, so the first print shows what that tick
    // wrote.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    print(activity);
    // With no property, the split gives one empty name, which is skipped, so nothing is tapped.
    for (String tap : System.getProperty("tap", "").split(",")) {
      if (!tap.isEmpty()) {
        System.out.println("-- tap " + tap);
        // If no view's text matches, find returns null and the click throws NullPointerException.
        find(activity.getWindow().getDecorView(), tap).performClick();
        // Runs only the work already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
      }
    }
  }

  private static void print(Activity activity)
  {
    System.out.println("== " + activity.getTitle());
    print(activity.findViewById(android.R.id.content));
  }

  private static void print(View view)
  {
    if (view instanceof TextView) {
      // Buttons are TextViews too, so they print as [Button] followed by their caption.
      System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView)view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
        print(((ViewGroup)view).getChildAt(i));
      }
    }
  }

  private static View find(View view, String text)
  {
    if (view instanceof TextView && text.contentEquals(((TextView)view).getText())) {
      return view;
    }
    // Children are searched in order, and the first match in depth-first order wins.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
        View found = find(((ViewGroup)view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
