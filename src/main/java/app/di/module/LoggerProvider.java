/*
 * Creates the HTTP logging interceptor that RetrofitProvider adds to the OkHttp client.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggerProvider implements Provider {
    public final AppModule module;

    public LoggerProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // Level NONE lets every request and response pass with no logging output.
        logger.level(HttpLoggingInterceptor.Level.NONE);
        return logger;
    }
}
