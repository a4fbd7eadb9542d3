/*
 * Built with newBuilder, which sets the context, then addModule and build. build returns the same
 * object the builder filled, so a later addModule on that builder still changes the returned
 * config.
 */
package unnamed;

import android.content.Context;

/**
 * The album picker's configuration: the application context and its module.
 */
public class ConfigManager {
    public Context context;
    public DefaultModule module;

    public static Builder newBuilder(Context context) {
        Builder builder = new Builder();
        builder.config.context = context;
        return builder;
    }

    public static class Builder {
        public final ConfigManager config = new ConfigManager();

        public Builder addModule(DefaultModule module) {
            config.module = module;
            return this;
        }

        public ConfigManager build() {
            return config;
        }
    }
}
