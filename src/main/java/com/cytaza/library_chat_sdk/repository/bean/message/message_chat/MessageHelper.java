/*
 * Moves chat attachments to and from the server, plays voice messages one at a time, and records
 * voice clips. An upload takes two requests: the first asks the API service for an upload slot,
 * then FileUploadResponseCallback sends the file bytes to the returned upload URL and
 * UploadProgressCallback reports progress and, at the end, the remote download URL. A download
 * fetches the URL and saves it under DOWNLOAD_SAVE_PATH with a name derived from the URL. Playback
 * state is kept in mMediaPlayer and the static playingVoiceMessage, and recording state in
 * mMediaRecorder and the current file path, so doStopRecording pairs with an earlier doRecording.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.network.callback.FileDownloadCallback;
import com.cytaza.library_chat_sdk.network.callback.ProgressCallback;
import com.cytaza.library_chat_sdk.network.callback.ProgressRequestBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadRequest;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadResponse;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 消息处理器，用于附件上传下载、语音播放和录音
@Keep
public class MessageHelper {

    /**
     * Copied from ChatSdk.DEBUG when the class loads and used only to gate Log.d calls, so
     * changing the SDK flag later has no effect here.
     */
    static final boolean DEBUG =  ChatSdk.DEBUG;  // 调试日志开关

    public static final String TAG = MessageHelper.class.getSimpleName();

    // 下载文件保存路径
    public static String DOWNLOAD_SAVE_PATH = Environment.getDownloadCacheDirectory().getPath();


    // 单例模式
    private volatile static MessageHelper INSTANCE = null;

    private MessageHelper() {
    }

    /**
     * Double-checked locking: the volatile field makes the unsynchronized first read see only a
     * fully built instance, and the lock stops two threads from each creating one.
     */
    public static MessageHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (MessageHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MessageHelper();
                }
            }
        }
        return INSTANCE;
    }

    // 设置应用自己私有的下载保存文件目录
    public static void initDownloadPath(Context mContext) {
        // Replaces the static path for every download started afterwards, because the path is read
        // when each download callback is built; downloads already started keep the previous
        // directory.
        DOWNLOAD_SAVE_PATH = mContext.getCacheDir().getAbsolutePath();
    }

    /**
     * 附件下载或上传的总控方法  根据参数判定是那种处理
     * @param message 下载或者上传所属的消息实体
     * @param localPathUrl 上传时为本地文件路径，下载时为下载地址
     * @param isDownload 是否是下载，true是下载，false是上传
     * @param processCallback 下载或者上传的进度及结果回调
     */
    public Call doProcessDownloadOrUpload(MyMessage message, String localPathUrl, boolean isDownload, MyMessageBody.ProcessCallback processCallback){
        // The transfer runs asynchronously; results arrive only through processCallback, and the
        // returned Call lets the caller cancel it.
        return doReallyProcessDownloadOrUpload(message, localPathUrl,isDownload, processCallback);
    }

    private Call doReallyProcessDownloadOrUpload(final MyMessage message, final String localPathUrl, final boolean isDownload, final MyMessageBody.ProcessCallback processCallback) {
        Call call = null;
        Callback myCallBack = null;
        if (!isDownload) {
            if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=============" + localPathUrl);
            File uploadFile = new File(localPathUrl);
            if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ===========要上传了，本地文件存在吗？？？" + uploadFile.exists());
            SystemFileDirectUploadRequest systemFileDirectUploadRequest = new SystemFileDirectUploadRequest();
            // The suffix is the text after the last dot, so "clip.aac" gives "aac"; a name with no
            // dot gives lastIndexOf -1, plus one is 0, and the whole name becomes the suffix.
            systemFileDirectUploadRequest.setSuffix(uploadFile.getName().substring(uploadFile.getName().lastIndexOf(".") + 1));
            // Every upload is requested with the type "MESSAGE_PIC", whatever kind of file it is.
            systemFileDirectUploadRequest.setType("MESSAGE_PIC");
            // This request only reserves an upload target; no file bytes are sent until its
            // response arrives.
            call = ChatSdk.getInstance().getApiService().requestDirectUpload(systemFileDirectUploadRequest);
            if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=====url========" + call.request().url().toString());
            // Runs the second step when the slot request returns, carrying the file, message and
            // caller callback with it.
            myCallBack = new FileUploadResponseCallback(this, uploadFile,localPathUrl,  processCallback, message);
        } else {
            // In the download branch localPathUrl holds the remote URL, which serves both as the
            // request and as the source of the file name.
            call = ChatSdk.getInstance().getApiService().downloadFile(localPathUrl);
            // The same URL always maps to the same file name, and NO_WRAP keeps line breaks out of
            // that name. '/' becomes '_' (absent from standard Base64); a name past the 255-byte
            // limit is replaced by the URL-safe Base64 of the URL's SHA-256 digest.
            String encodedName = Base64.encodeToString(localPathUrl.getBytes(), Base64.NO_WRAP).replace('/', '_');
            // Example: a 200-byte URL encodes to 4 × ceil(200/3) = 268 characters, over the limit,
            // so it is hashed; the 32-byte digest always encodes to 44 characters.
            final String downloadSaveName = encodedName.length() > 255 ? toSaveName(localPathUrl) : encodedName;
            if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图=======路径：" + localPathUrl + "===保存：" + DOWNLOAD_SAVE_PATH + "===名：" + downloadSaveName);
            // Maps each downloader event onto the caller's ProcessCallback, always passing the
            // original message so the caller knows which message the event belongs to.
            myCallBack = new FileDownloadCallback(localPathUrl, DOWNLOAD_SAVE_PATH, downloadSaveName) {
                @Override
                public void onError(String url, final Throwable e) {
                    if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====失败=========" + e.getMessage());
                    e.printStackTrace();
                    // Code -1 with an empty path marks a failed download.
                    processCallback.onFinish(message, -1/*下载失败*/, "下载失败" + e.getMessage(), "");
                }

                @Override
                public void onDownloadComplete(File downFile, String url, String storePath, String storeFileName) {
                    if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====成功=========");
                    // The result path is the save directory joined with the derived name, so the
                    // same URL always resolves to the same local file.
                    processCallback.onFinish(message, 0/*下载成功*/, "下载成功", storePath + File.separator + storeFileName);
                }

                @Override
                public void onStart(String downloadId, String storePath, String storeName) {

                    if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====开始=========");
                    processCallback.onProgress(message, 0F/*下载进度进行中*/, "开始下载");

                }

                @Override
                public void onProgress(int percent, long current, long total) {

                    if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================下载缩略图====进度=========" + percent);
                    // The whole-number percent becomes a float on a 0–100 scale, e.g. 42 becomes
                    // 42.0.
                    processCallback.onProgress(message, percent*1.F/*下载进度进行中*/, "下载中..." + percent);
                    if (DEBUG) Log.d(TAG, "onDownloadingProgress: ==================下载进度========" + percent);
                }
            };
        }
        // Both branches share a raw Callback variable so a single enqueue starts either request;
        // the method returns before any callback runs.
        call.enqueue(myCallBack);
        return call;
    }

    /**
     * SHA-256 is an algorithm every Java platform must provide, so the checked exception is
     * rethrown as unchecked instead of being handled.
     */
    private static String toSaveName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes());
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Second step of an upload; it keeps the file, local path, caller callback and message so the
     * real upload can start when the slot response arrives. The MessageHelper argument is not
     * stored.
     */
    class FileUploadResponseCallback implements Callback<SystemFileDirectUploadResponse> {
        FileUploadResponseCallback(MessageHelper messageHelper, File file, String localPathUrl,  MyMessageBody.ProcessCallback processCallback, MyMessage message) {
            this.file = file;
            this.localPath = localPathUrl;
            this.callback = processCallback;
            this.message = message;
        }

        final File file;

        final String localPath;

        final MyMessageBody.ProcessCallback callback;

        final MyMessage message;

        @Override
        public void onFailure(Call<SystemFileDirectUploadResponse> call, final Throwable t) {
            // Code -2 marks a failure of the slot request itself, such as a network error, unlike
            // the -1 used for a bad response.
            callback.onFinish(message, -2/*上传失败*/, "上传失败：上传前置数据请求错误：" + t.getMessage(), "");
        }

        @Override
        public void onResponse(Call<SystemFileDirectUploadResponse> call, Response<SystemFileDirectUploadResponse> response) {
            if (DEBUG) Log.d(TAG, "onResponse: ===================上传接口返回：" + response.toString());
            // Only the upload URL is checked for being non-empty; the download URL is passed on
            // exactly as returned.
            if (response.isSuccessful() && response.body() != null && response.body().getUpload() != null && !TextUtils.isEmpty(response.body().getUpload().getUpUrl())) {
                final String finalDownloadUrl = response.body().getUpload().getDlUrl();
                if (DEBUG) Log.d(TAG, "onResponse: ==================上传前置数据请求完毕，最终下载URL：" + finalDownloadUrl);

                // The body is built from the File itself, so the bytes are read when OkHttp writes
                // the request.
                RequestBody fileBody  = RequestBody.create(file, MediaType.parse("application/octet-stream"));//表单类型

                ProgressCallback<Void> myCallBack = new UploadProgressCallback(this, localPath, finalDownloadUrl);

                // Wraps the file body so bytes written to the connection are reported to the same
                // callback that will receive the upload response.
                ProgressRequestBody fileBodyProgress = new ProgressRequestBody<>(localPath,  fileBody, myCallBack);

                String requestUrl = response.body().getUpload().getUpUrl();
                Call<Void> uploadCall = ChatSdk.getInstance().getApiService().uploadFile(requestUrl, fileBodyProgress);
                // The same object serves as progress listener and as Retrofit callback, so start,
                // progress and result all reach the caller through it.
                uploadCall.enqueue(myCallBack);
            } else {
                callback.onFinish(message, -1/*上传失败*/, "上传失败：上传前置数据返回错误", "");
            }
        }

        /**
         * Relays upload events to the outer callback's ProcessCallback and message, finishing with
         * the remote URL obtained from the slot request.
         */
        class UploadProgressCallback extends ProgressCallback<Void> {
            UploadProgressCallback(FileUploadResponseCallback fileUploadResponseCallback, String localPath, String finalDownloadUrl) {
                super(localPath);
                this.owner = fileUploadResponseCallback;
                this.remoteUrl = finalDownloadUrl;
            }
            final FileUploadResponseCallback owner;

            final String remoteUrl;

            @Override
            public void onError(String tag, final Throwable e) {
                e.printStackTrace();
                if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传========失败=====");
                owner.callback.onFinish(owner.message, -1/*上传失败*/, "上传失败" + e.getMessage(), "");
            }

            @Override
            public void onProgress(float progress, long current, long total) {

                if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=====进度========" + progress);
                owner.callback.onProgress(owner.message, progress*1.F/*上传进度进行中*/, "上传中..." + progress);

            }

            @Override
            public void onStart(String tag) {
                if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传=====开始========");

                owner.callback.onProgress(owner.message, 0F/*上传进度进行中*/, "开始上传");
            }

            @Override
            public void onSuccess(Response<Void> response, String tag) {
                if (DEBUG) Log.d(TAG, "doProcessDownloadOrUpload: ====================上传========成功=====");
                // On success the result is the remote download URL, not a local path, unlike the
                // download branch.
                owner.callback.onFinish(owner.message, 0/*上传成功*/, "上传成功", remoteUrl);
            }
        }
    }


    /*
    语音播放
     */


    private MediaPlayer mMediaPlayer = null;

    /**
     * Static marker of the message now playing; null means nothing is playing. The completion and
     * error listeners and the start failure path all clear it.
     */
    private static MyMessage playingVoiceMessage = null;

    /**
     * Acts as a toggle: passing the message already playing stops it, passing another message
     * stops the current one and plays the new one, and passing null only stops.
     */
    public void doPlayVoice(MyMessage message) {
        if (playingVoiceMessage != null) {
            // 不等于null说明已经有正在播放的语音了
            // 那么先停止播放并通知回调
            MyMessageVoice voiceBody = (MyMessageVoice) playingVoiceMessage.getMsgBody();
            // The old player is stopped and released only when the playing body has a play
            // callback, then that callback is told playback stopped.
            if (voiceBody.getVoicePlayCallback() != null) {
                try {
                    // 先停止播放
                    mMediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mMediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // 停止播放，播放结果回调
                    voiceBody.getVoicePlayCallback().onPlayStopped();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Compared by reference, so a cloned copy of the playing message counts as a different
        // message and starts again.
        if (playingVoiceMessage != message) {
            // 如果现在播放的还不是这个语音，那么开始播放它的录音
            if (message != null) {
                MyMessageVoice voiceBody = (MyMessageVoice) message.getMsgBody();
                if (voiceBody.getVoicePlayCallback() == null) {
                    // 如果voiceBody没有播放回调，那么不播放
                    return;
                }
                // Set before the player is prepared because both listeners read this field to find
                // the callback to notify.
                playingVoiceMessage = message;
                String voiceUrl = ((MyMessageVoice) message.getMsgBody()).getVoiceLocalUrl();
                // A local file path is preferred; with none, the server URL is handed to
                // MediaPlayer instead, which accepts either as a data source.
                if (TextUtils.isEmpty(voiceUrl)) {
                    // 本地url没有，说明本地没有文件，那么使用服务器的URL
                    if (DEBUG) Log.d(TAG, "doPlayVoice: =================使用语音的网络url进行播放===========");
                    voiceUrl = ((MyMessageVoice) message.getMsgBody()).getVoiceUrl();
                }
                try {
                    mMediaPlayer = new MediaPlayer();
                    // 重置播放器
                    mMediaPlayer.reset();
                    // 传递音频文件路径
                    mMediaPlayer.setDataSource(voiceUrl);
                    // prepare() is synchronous, so for a server URL it blocks the calling thread
                    // until the stream is ready.
                    mMediaPlayer.prepare();
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                mp.reset();
                                mp.release();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            try {
                                // 播放结束后调用语音的播放回调
                                ((MyMessageVoice) playingVoiceMessage.getMsgBody()).getVoicePlayCallback().onPlayStopped();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block clears the marker even when the callback
                                // throws, so the next call starts fresh.
                                playingVoiceMessage = null;
                            }
                        }
                    });
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            try {
                                mp.reset();
                                mp.release();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            try {
                                // 播放出错后调用语音的播放回调
                                ((MyMessageVoice) playingVoiceMessage.getMsgBody()).getVoicePlayCallback().onPlayStopped();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                playingVoiceMessage = null;
                            }
                            // Returning false tells MediaPlayer the error was not handled, and the
                            // platform then also calls the completion listener.
                            return false;
                        }
                    });
                    // 播放开始给出提示
                    voiceBody.getVoicePlayCallback().onPlayStarted();
                    // Listeners are attached and the play-started notice is sent before start(),
                    // so no completion event can come before them.
                    mMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        mMediaPlayer.release();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // 有异常回调播放结束通知
                    try {
                        voiceBody.getVoicePlayCallback().onPlayStopped();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        // Any failure in setting up or starting releases the player, reports a
                        // stop and clears the marker, leaving the helper idle.
                        playingVoiceMessage = null;
                    }
                }
            } else {
                // 如果要播放的是null，那么清空
                playingVoiceMessage = null;
            }
        } else {
            // 再次播放正在播放的语音，只停止不重播
            playingVoiceMessage = null;
        }
    }

    /**
     * Non-null exactly while a recording is in progress; isRecording relies on this.
     */
    private MediaRecorder mMediaRecorder;

    // 当前录音文件路径
    private String mCurrentRecordingFilePathName = "";
    // 当前录音文件名称
    private String mCurrentRecordingFileName = "";

    /**
     * 开始录音
     *
     * @return 录音开始，文件路径；失败返回空串
     */
    public String doRecording(Context context) {
        // Created lazily; doStopRecording sets it back to null, so each new recording normally
        // gets a new recorder.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            //设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //设置声音编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            //新建录音文件
            mCurrentRecordingFileName = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis()) + ".aac";

            File path = new File(context.getExternalCacheDir()+"/voice/");

            if (!path.exists()){
                path.mkdirs();
            }

            mCurrentRecordingFilePathName = context.getExternalCacheDir() + "/voice/"  + mCurrentRecordingFileName;
            //设置文件输出位置
            mMediaRecorder.setOutputFile(mCurrentRecordingFilePathName);
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. A step out of order throws, and the catch below returns an empty
            // string.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            return mCurrentRecordingFilePathName;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Clean-up after a failed start releases the recorder and deletes any partial
                // file, so isRecording becomes false.
                doStopRecording();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return "";
        }
    }

    /**
     * 停止录音
     */
    public String doStopRecording() {
        // With no recorder the empty string is returned, the same value a failed stop gives.
        if (mMediaRecorder == null) {
            return "";
        }
        try {
            // On Android, stop() throws a RuntimeException when no valid audio was captured, such
            // as a stop right after start; the catch then discards the file.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            // The path field keeps its value after a stop; only the next doRecording overwrites
            // it.
            return mCurrentRecordingFilePathName;

        } catch (Exception e) {
            try {
                mMediaRecorder.reset();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                mMediaRecorder.release();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mMediaRecorder = null;
            File abort = new File(mCurrentRecordingFilePathName);
            if (abort.exists()) {
                //如果异常终止，那么删除文件
                abort.delete();
            }
            return "";
        }
    }

    /**
     * @return 检验当前是否正在录音
     */
    public boolean isRecording() {
        // Depends on every stop or failure path setting mMediaRecorder to null.
        return mMediaRecorder != null;
    }

}
