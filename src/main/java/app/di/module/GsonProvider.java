package app.di.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the Gson used for JSON bodies. Field names map to lower_case_with_underscores keys, so
 * userName is read and written as user_name.
 */
public final class GsonProvider implements Provider {
    public final AppModule module;

    public GsonProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        // Both factory lists are empty, so capacity is 0 + 0 + 3 = 3 and the reversals below
        // change nothing.
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // The GsonBuilder defaults give the same flags the old positional constructor was passed
        // (HTML-safe, nulls skipped, no pretty printing, not lenient).
        Gson gson = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy).create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          \u2026ES)\n            .create()");
        return gson;
    }
}
