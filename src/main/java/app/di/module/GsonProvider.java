/*
 * Builds the app's Gson, which maps Java field names to snake_case JSON keys. Each get() builds a
 * new Gson; the DoubleCheck wrapper keeps one.
 */
package app.di.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider implements Provider {
    public final AppModule module;

    public GsonProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        // For example, a field named userName is read from and written as the JSON key user_name.
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        // The GsonBuilder defaults: HTML-safe, nulls skipped, no pretty printing, not lenient.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy).create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          \u2026ES)\n            .create()");
        return gson;
    }
}
