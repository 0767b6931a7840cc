package app.core.config;

import android.app.Application;

/** Hands the running Application to {@link app.core.AppInitializer}. */
public interface ApplicationProvider {
    Application getApplication();
}
