/*
 * Supplies the BoostPackageApi proxy by calling create() on the shared Retrofit instance taken
 * from retrofitProvider. Each get() here makes a new proxy; AppComponentImpl's DoubleCheck wrapper
 * keeps the first one. If the module or the Retrofit instance is null, get() throws instead of
 * returning.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import app.network.api.BoostPackageApi;

import retrofit2.Retrofit;

public final class BoostPackageServiceProvider implements Provider {
    public final ServiceModule module;
    public final Provider<Retrofit> retrofitProvider;

    public BoostPackageServiceProvider(ServiceModule serviceModule, Provider<Retrofit> retrofitProvider) {
        this.module = serviceModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        ServiceModule serviceModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(serviceModule);
        if (retrofit != null) {
            BoostPackageApi service = retrofit.create(BoostPackageApi.class);
            Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(BoostPackageApi::class.java)");
            return service;
        }
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        throw null;
    }
}
