// Stand-in for the App Inventor component runtime: hands a component's events to the forms that registered them.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventDispatcher
{
  /** Event name to each registered form and the component names it registered that event for. */
  private static final Map<String, Map<HandlesEventDispatching, Set<String>>> REGISTRY = new HashMap<>();

  private EventDispatcher()
  {
  }

  public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName)
  {
    REGISTRY.computeIfAbsent(eventName, key -> new WeakHashMap<>())
        .computeIfAbsent(form, key -> new LinkedHashSet<>()).add(componentName);
  }

  /** Offers the event to each form registered for its name; true when one of them handled it. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    for (Map.Entry<HandlesEventDispatching, Set<String>> entry
        : REGISTRY.getOrDefault(eventName, new HashMap<>()).entrySet()) {
      for (String componentName : entry.getValue()) {
        handled |= entry.getKey().dispatchEvent(component, componentName, eventName, args);
      }
    }
    return handled;
  }
}
