/*
 * Builds the single Retrofit client that all API proxies are created from. get() pulls the base
 * URL, Gson, logger and context from their providers and rejects any null. It then appends the API
 * path, builds an OkHttpClient with timeouts and two interceptors, and validates the URL. Finally
 * it assembles Retrofit with Gson conversion and RxJava 2 call adapters. Bad input surfaces as an
 * exception on the first get(), not when the graph is constructed.
 */
package app.di.module;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider {
    public final AppModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<HttpLoggingInterceptor> loggerProvider;
    public final Provider<Context> contextProvider;

    public RetrofitProvider(
            AppModule appModule,
            Provider<String> baseUrlProvider,
            Provider<Gson> gsonProvider,
            Provider<HttpLoggingInterceptor> loggerProvider,
            Provider<Context> contextProvider) {
        this.module = appModule;
        this.baseUrlProvider = baseUrlProvider;
        this.gsonProvider = gsonProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        String baseUrl = this.baseUrlProvider.get();
        Gson gson = this.gsonProvider.get();
        HttpLoggingInterceptor logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        if (baseUrl == null) {
            Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
            throw null;
        }
        if (gson == null) {
            Intrinsics.checkParameterIsNotNull(gson, "gson");
            throw null;
        }
        if (logger == null) {
            Intrinsics.checkParameterIsNotNull(logger, "logger");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        String url = baseUrl + "/v1/api/";
        Interceptor[] interceptors = {logger};
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Read, write and connect each get a 30-second limit; a stalled call fails with a timeout
        // once its limit passes.
        clientBuilder.readTimeout(30L, timeUnit);
        clientBuilder.writeTimeout(30L, timeUnit);
        clientBuilder.connectTimeout(30L, timeUnit);
        // Application interceptors run in the order they are added, so this context-based
        // interceptor sees each request before the logger does.
        clientBuilder.addInterceptor(new ConnectivityInterceptor(context));
        for (Interceptor interceptor : interceptors) {
            if (interceptor != null) {
                clientBuilder.addInterceptor(interceptor);
            } else {
                Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
                throw null;
            }
        }
        OkHttpClient client = clientBuilder.build();
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(url);
        } catch (IllegalArgumentException ignored) {
            // a malformed URL is reported below
        }
        // Reached when HttpUrl.get rejected the string, for example a base URL with no http or
        // https scheme. The message names the full assembled URL.
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        List<String> pathSegments = httpUrl.pathSegments();
        // Retrofit resolves relative endpoint paths against this base. Without an empty last
        // segment, the final path part would be replaced rather than extended. The appended
        // /v1/api/ normally leaves that empty segment, so this check passes.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(client).baseUrl(httpUrl);
        // Gson sits after Retrofit's BuiltInConverters, so built-in types such as ResponseBody are
        // handled before Gson sees them.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // With create(), API methods can return RxJava 2 types, and each call runs on whichever
        // thread subscribes unless the caller supplies a scheduler.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026ent)\n            .build()");
        return retrofit;
    }
}
