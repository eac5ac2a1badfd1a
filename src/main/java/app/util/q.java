package app.util;

/**
 * An activity's dark-mode manager, made by BaseActivity with whether the activity takes the dark
 * skin (isDarkManagerSkin()); nothing asks it more yet.
 */
public final class q {
    public final boolean skin;

    public q(boolean skin) {
        this.skin = skin;
    }
}
