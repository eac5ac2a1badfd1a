/*
 * Empty class; SkinRepository posts new instances on EventBus when the skin-used flag changes.
 */
package app.skin.repo;

public final class SkinConstants {
}
