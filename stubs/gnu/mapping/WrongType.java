// Stand-in for Kawa's gnu.mapping.WrongType: a procedure refused an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException
{
  public WrongType(ClassCastException cause, String procedure, int argument, Object value)
  {
    super("argument " + argument + " to '" + procedure + "' has the wrong type ("
        + (value == null ? "null" : value.getClass().getName()) + ")", cause);
  }
}
