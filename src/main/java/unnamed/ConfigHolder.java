/*
 * Holds a single AppConfig reference in a final field.
 */
package unnamed;

public final class ConfigHolder {
    public final AppConfig config;
    public ConfigHolder(AppConfig config) {
        this.config = config;
    }
}
