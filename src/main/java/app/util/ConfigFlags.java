/*
 * Holds one process-wide boolean flag, read through the singleton's isEnabled.
 */
package app.util;

public final class ConfigFlags {
    
    public static final ConfigFlags instance = new ConfigFlags();
    
    public static boolean enabled;
    
    public final boolean isEnabled() {
        
        return enabled;
    }
}
