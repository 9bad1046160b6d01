/*
 * Error handler for the profile fetch that drops every error, leaving the presenter's login
 * unchanged.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class ProfileErrorConsumer<T> implements Consumer {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer<>();

    @Override
    public void accept(Object obj) {
    }
}
