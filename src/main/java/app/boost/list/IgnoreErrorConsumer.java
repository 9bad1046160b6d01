/*
 * Receives a value and does nothing with it; holding no state, its one shared INSTANCE can serve
 * every subscription.
 */
package app.boost.list;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Object t) {
        // Errors are ignored.
    }
}
