package config;

/**
 * Where the app's title comes from for the app data.
 */
public interface AppConfig {
    String getTitle();
}
