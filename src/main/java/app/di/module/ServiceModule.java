/*
 * Empty marker held by the API providers, which only null-check it.
 */
package app.di.module;

public final class ServiceModule {
}
