// Stand-in for the App Inventor component runtime: a form that runs the events it registered.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching
{
  /** Runs the handler of componentName's eventName when component is the one bound under that name. */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
