// Stand-in for the App Inventor component runtime: the screen that holds the components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * An activity that lays its components out top to bottom. onCreate has the screen define itself
 * and then fires its own Initialize event.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching
{
  private LinearLayout layout;

  @Override
  public void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  /** Creates the screen's components and binds its handlers. */
  public abstract void $define();

  public void Title(String title)
  {
    setTitle(title);
  }

  void $add(View view)
  {
    layout.addView(view);
  }
}
