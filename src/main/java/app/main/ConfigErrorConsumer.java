/*
 * Error handler for the config load that drops every error, so a failed load leaves
 * presenter.config as it was.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class ConfigErrorConsumer<T> implements Consumer {
    public static final ConfigErrorConsumer INSTANCE = new ConfigErrorConsumer<>();

    @Override
    public void accept(Object obj) {
    }
}
