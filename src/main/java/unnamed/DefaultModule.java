package unnamed;

/**
 * The album picker's module. The picker hands its files over by path, so it needs no loader.
 */
public class DefaultModule {
}
