package app.media.storage

/** Marks the enum singletons of this package (each has one INSTANCE). */
interface Singleton
