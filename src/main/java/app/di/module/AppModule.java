/*
 * Empty marker passed to the app-level providers, which only null-check it.
 */
package app.di.module;

public final class AppModule {
}
