package com.velnetro.frame.repertory.remote;

/**
 * What the remote framework needs from the app: the server address, how a reply body becomes a
 * result object, how a result is judged, and the service classes it serves.
 */
public abstract class WebServiceInfo {

    public abstract ResultConvertor getDefaultResultConvertor();

    public abstract ResultHandle getDefaultResultHandle();

    public abstract String getServerUrl();

    public abstract Class<?>[] getInterFaceClass();
}
