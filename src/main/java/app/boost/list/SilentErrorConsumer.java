/*
 * Swallows whatever it is given, such as an error; being stateless, its single INSTANCE can be
 * shared.
 */
package app.boost.list;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer<T> implements Consumer {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer<>();

    @Override
    public void accept(Object t) {
        // Errors are ignored.
    }
}
