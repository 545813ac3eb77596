// Stand-in for Kawa's gnu.mapping.Symbol: an interned name.
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

/**
 * A name with one instance per spelling, so symbols compare by identity and print as their name.
 */
public final class Symbol
{
  private static final Map<String, Symbol> TABLE = new HashMap<>();

  private final String name;

  private Symbol(String name)
  {
    this.name = name;
  }

  public static synchronized Symbol valueOf(String name)
  {
    return TABLE.computeIfAbsent(name, Symbol::new);
  }

  public String toString()
  {
    return name;
  }
}
