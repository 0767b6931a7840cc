package app.core;

import android.app.Application;

import com.google.gson.Gson;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;

import app.core.config.ApplicationProvider;
import app.core.config.DatabaseConfigProvider;
import app.core.config.WebServiceConfigProvider;

/**
 * Starts the app's frameworks from one provider: the Application (for preferences and files),
 * the database when the provider is a {@link DatabaseConfigProvider}, and the web services when it
 * is a {@link WebServiceConfigProvider}. Also holds the app-wide Gson.
 */
public class AppInitializer {

    private static final Gson GSON = new Gson();
    private static volatile Application application;

    public static void init(ApplicationProvider provider) {
        application = provider.getApplication();
        if (provider instanceof DatabaseConfigProvider) {
            DatabaseManage.init(application, ((DatabaseConfigProvider) provider).getDatabaseInfo());
        }
        if (provider instanceof WebServiceConfigProvider) {
            WebServiceManage.init(((WebServiceConfigProvider) provider).getWebServiceInfo());
        }
    }

    public static Gson getGson() {
        return GSON;
    }

    /** The Application given to {@link #init}, null before it. */
    public static Application getApplication() {
        return application;
    }
}
