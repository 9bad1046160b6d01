package app.di.module;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance shared by all services, rooted at a URL built from the base URL
 * and "/v1/api/".
 */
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
        // Each input is checked so that a missing dependency fails here, by name, not deep inside
        // OkHttp.
        if (baseUrl == null) {
            Intrinsics.e("baseUrl");
            throw null;
        }
        if (gson == null) {
            Intrinsics.e("gson");
            throw null;
        }
        if (logger == null) {
            Intrinsics.e("logger");
            throw null;
        }
        if (context == null) {
            Intrinsics.e("context");
            throw null;
        }
        String url = d.b.b.a.a.j(baseUrl, "/v1/api/");
        Interceptor[] interceptors = {logger};
        if (url == null) {
            Intrinsics.e("url");
            throw null;
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // 30 seconds, used for each of the three timeouts set below.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        if (timeUnit == null) {
            Intrinsics.e("unit");
            throw null;
        }
        clientBuilder.s_2 = k.n0.c_2.b("timeout", 30L, timeUnit);
        clientBuilder.t_2 = k.n0.c_2.b("timeout", 30L, timeUnit);
        clientBuilder.r = k.n0.c_2.b("timeout", 30L, timeUnit);
        // The object built from the context is added first, then the logger; list order decides
        // which runs first.
        clientBuilder.c.add(new d.f.a.a.b.a(context));
        for (Interceptor interceptor : interceptors) {
            if (interceptor != null) {
                clientBuilder.c.add(interceptor);
            } else {
                Intrinsics.e("interceptor");
                throw null;
            }
        }
        OkHttpClient client = new OkHttpClient(clientBuilder);
        Platform platform = Platform.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        HttpUrl httpUrl = null;
        // Parse failures are caught so that a single message names the rejected URL.
        try {
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.d(null, url);
            httpUrl = urlBuilder.a();
        } catch (IllegalArgumentException ignored) {
            // a malformed URL is reported below
        }
        if (httpUrl == null) {
            throw new IllegalArgumentException(d.b.b.a.a.j("Illegal URL: ", url));
        }
        List<String> pathSegments = httpUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        // Gson sits after BuiltInConverters below, so built-in types such as ResponseBody are
        // handled before Gson sees them.
        converterFactories.add(new GsonConverterFactory(gson));
        callAdapterFactories.add(new m.q.a.g_2(null, false));
        Executor executor = platform.b();
        // The custom adapter factory is tried before the platform default; the first factory that
        // handles a return type wins.
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        allCallAdapterFactories.add(platform.a(executor));
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1);
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        Retrofit retrofit = new Retrofit(client, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), executor, false);
        Intrinsics.b(retrofit, "Retrofit.Builder()\n     \u2026ent)\n            .build()");
        return retrofit;
    }
}
