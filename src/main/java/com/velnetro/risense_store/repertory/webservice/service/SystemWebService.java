/*
 * Asks the server for address data and express-company lists, and uploads files in two stages. For
 * an upload, a first request to fileDirectUpload returns an upload URL and a download URL; the
 * file is then sent to the upload URL through the inherited updateFile, and only when that
 * finishes is the caller's callback given a FileUrlResult holding the download URL. The WebTask
 * returned to the caller is created locally and returned at once, and both stages look up its
 * callback only when they complete, so the caller sets it on the returned task.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.cytaza.server.packet.store.constant.AppFileType;
import com.cytaza.server.packet.store.request.system.GetAddressRequest;
import com.cytaza.server.packet.store.request.system.SystemExpressCompanyRequest;
import com.cytaza.server.packet.store.request.system.SystemFileDirectUploadRequest;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.system.SystemAddressResponse;
import com.cytaza.server.packet.store.response.system.SystemExpressCompanyResponse;
import com.cytaza.server.packet.store.response.system.SystemFileDirectUploadResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;

import java.io.File;

public class SystemWebService extends BaseWebService {
    /**
     * The two endpoint paths are private, non-final instance fields, read by getAddress and
     * getExpressCompanies on each call.
     */
    private String expressPath = "api/store_app/system/express";
    private String addressPath = "api/store_app/system/address";

    public WebTask<SystemAddressResponse> getAddress(String areaVer) {


        // areaVer is passed unchanged; null is sent as-is.
        GetAddressRequest request = new GetAddressRequest();
        request.setAreaVer(areaVer);


        return request(addressPath, request, null, SystemAddressResponse.class);
    }

    public WebTask<SystemExpressCompanyResponse> getExpressCompanies() {
        // The request object is sent with no fields set.
        SystemExpressCompanyRequest request = new SystemExpressCompanyRequest();

        return request(expressPath, request, null, SystemExpressCompanyResponse.class);
    }

    //	api/store_app/system/fileDirectUpload
    public WebTask<FileUrlResult> uploadFile(AppFileType appFileType,File file) {
        // This task is never passed to request; it only holds the caller's callback, which the
        // nested callbacks below read when they fire.
        WebTask<FileUrlResult> task = new WebTask<FileUrlResult>();
        SystemFileDirectUploadRequest request = new SystemFileDirectUploadRequest();
        request.setType(appFileType);
        request("api/store_app/system/fileDirectUpload",request,null, SystemFileDirectUploadResponse.class)
                .setCallback(new SCallBack<SystemFileDirectUploadResponse>() {
            // Runs when the first stage completes; when hasResult is false the file transfer is
            // skipped and the caller gets msg with a null result.
            @Override
            public void callback(boolean hasResult, String msg, SystemFileDirectUploadResponse systemFileDirectUploadResponse) {

                if(hasResult){
                    //开始上传，调用上传接口，并将进度传递给上层
                    updateFile(systemFileDirectUploadResponse.getUpload().getUpUrl(),file,null).setCallback(new SProgressCallback<Response>() {
                        // In this inner callback hasResult and msg belong to the file transfer and
                        // shadow the outer ones; the Response it receives is not read, and the
                        // download URL comes from the first-stage response captured from the
                        // enclosing callback.
                        @Override
                        public void callback(boolean hasResult, String msg, Response response) {
                            // If no callback has been set on task by the time the transfer
                            // finishes, the result is dropped.
                            if(task.getCallback() != null){
                                if(hasResult){
                                    FileUrlResult fileUrlResult = new FileUrlResult();
                                    fileUrlResult.setDownloadUrl(systemFileDirectUploadResponse.getUpload().getDlUrl());
                                    // Success is reported with the fixed message "OK" rather than
                                    // the transfer's msg.
                                    task.getCallback().callback(true,"OK",fileUrlResult);
                                }else{
                                    task.getCallback().callback(false,msg,null);
                                }
                            }
                        }

                        @Override
                        public void onProgress(float v) {
                            // Progress is forwarded only when the caller's callback is an
                            // SProgressCallback; a plain SCallBack still gets the final result but
                            // no progress.
                            if(task.getCallback() != null && task.getCallback() instanceof SProgressCallback){
                                ((SProgressCallback) task.getCallback()).onProgress(v);
                            }
                        }
                    });




                }else{
                    if(task.getCallback() != null){
                        task.getCallback().callback(false,msg,null);
                    }
                }
            }
        });

        return task;
    }

    /**
     * Result passed to upload callbacks: a Response subclass whose only added field is the
     * download URL from the first stage.
     */
    public static class FileUrlResult extends Response {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }

    /**
     * Same two-stage flow as uploadFile; the only difference is that name is sent as oname on the
     * first-stage request.
     */
    public WebTask<FileUrlResult> uploadFileWithName(AppFileType appFileType,File file, String name) {
        WebTask<FileUrlResult> task = new WebTask<FileUrlResult>();
        SystemFileDirectUploadRequest request = new SystemFileDirectUploadRequest();
        request.setType(appFileType);
        request.setOname(name);
        request("api/store_app/system/fileDirectUpload",request,null, SystemFileDirectUploadResponse.class)
                .setCallback(new SCallBack<SystemFileDirectUploadResponse>() {
                    @Override
                    public void callback(boolean hasResult, String msg, SystemFileDirectUploadResponse systemFileDirectUploadResponse) {

                        if(hasResult){
                            //开始上传，调用上传接口，并将进度传递给上层
                            updateFile(systemFileDirectUploadResponse.getUpload().getUpUrl(),file,null).setCallback(new SProgressCallback<Response>() {
                                @Override
                                public void callback(boolean hasResult, String msg, Response response) {
                                    if(task.getCallback() != null){
                                        if(hasResult){
                                            FileUrlResult fileUrlResult = new FileUrlResult();
                                            fileUrlResult.setDownloadUrl(systemFileDirectUploadResponse.getUpload().getDlUrl());
                                            task.getCallback().callback(true,"OK",fileUrlResult);
                                        }else{
                                            task.getCallback().callback(false,msg,null);
                                        }
                                    }
                                }

                                @Override
                                public void onProgress(float v) {
                                    if(task.getCallback() != null && task.getCallback() instanceof SProgressCallback){
                                        ((SProgressCallback) task.getCallback()).onProgress(v);
                                    }
                                }
                            });




                        }else{
                            if(task.getCallback() != null){
                                task.getCallback().callback(false,msg,null);
                            }
                        }
                    }
                });

        return task;
    }
}
