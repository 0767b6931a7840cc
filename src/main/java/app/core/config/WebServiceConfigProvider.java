package app.core.config;

import com.velnetro.frame.repertory.remote.WebServiceInfo;

/** Hands the app's web-service settings to {@link app.core.AppInitializer}. */
public interface WebServiceConfigProvider {
    WebServiceInfo getWebServiceInfo();
}
