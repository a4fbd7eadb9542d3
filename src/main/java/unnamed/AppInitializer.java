/*
 * init stores the manager in a static field; config stays null until init has been called.
 */
package unnamed;

/**
 * Keeps the album picker's configuration for the whole process.
 */
public class AppInitializer {
    public static ConfigManager config;

    public static void init(ConfigManager manager) {
        config = manager;
    }
}
