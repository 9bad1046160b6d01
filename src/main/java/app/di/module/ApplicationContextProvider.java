/*
 * Turns the Application into its process-wide Context. get() reads the Application instance and
 * returns getApplicationContext(). The returned context lives as long as the process, so
 * long-lived holders such as the Retrofit client's interceptor do not pin an activity. A null
 * application, a null module or a null returned context makes get() throw.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationContextProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public ApplicationContextProvider(AppModule appModule, Provider<Application> applicationProvider) {
        this.module = appModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(appModule);
        if (application != null) {
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "application.applicationContext");
            return applicationContext;
        }
        Intrinsics.checkParameterIsNotNull(application, "application");
        throw null;
    }
}
