package unnamed;

/**
 * Remotely set ad switches. Nothing sets them yet, so home's ad buttons stay off.
 */
public class RemoteAdConfig {

    private static RemoteAdConfig instance;

    public boolean adButtonsEnabled;

    public static RemoteAdConfig getInstance() {
        if (instance == null) {
            instance = new RemoteAdConfig();
        }
        return instance;
    }
}
