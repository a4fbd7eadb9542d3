package unnamed;

/**
 * An item that has a name.
 */
public interface NamedItem {

  /**
   * No other members are declared, so implementations decide whether names are unique.
   */
  String getName();

}
