/*
 * A fluent builder for the app component. The setters store the application and the base URL, and
 * build passes them on together with fresh AppModule and ServiceModule instances. Nothing is
 * checked, so a setter that is never called passes null.
 */
package app.di.component;

import android.app.Application;

import app.di.module.AppModule;
import app.di.module.ServiceModule;

/**
 * Collects the application and the base URL, then builds the component.
 */
public final class Builder {
    public Application application;
    public String baseUrl;

    public Builder application(Application application) {
        this.application = application;
        return this;
    }

    public Builder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public AppComponent build() {
        return new AppComponentImpl(new AppModule(), new ServiceModule(), application, baseUrl, this);
    }
}
