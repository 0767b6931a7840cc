/*
 * Image body that adds local paths and separate image and thumbnail status codes to the server
 * image fields. Transfers go through MessageHelper.doProcessDownloadOrUpload. Wrapper callbacks
 * update paths and status before passing the result on, and a file already on disk completes at
 * once. The status fields drive the finished and success checks: a transfer counts as finished
 * whenever it is not in progress. An upload stores the remote URL and derives the thumbnail URL
 * from it, so no separate thumbnail upload takes place.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.utils.ImageRotationUtil;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

import java.io.File;

import retrofit2.Call;

@Keep
public class MyMessageImg extends MyMessageImgServer {

    /**
     * Copied once when the class initializes; later changes to ChatSdk.DEBUG are not seen here.
     */
    private final static boolean debug = ChatSdk.DEBUG;
    private final static String TAG = MyMessageImg.class.getSimpleName();

    //【图片本地路径，没有则下载】URL参数已经在基类定义
    private String imgLocalUrl = "";
    //【缩略图本地路径，没有则下载】缩略图的服务器路径 已经在基类定义
    private String imgThumbnailLocalUrl = "";

    //本地图片处理状态：0-等待上传，1-上传中，2-上传成功，3-上传失败
    private int imgStatus = IMG_STATUE_PENDING;
    //本地缩略图处理状态：0-等待处理，1-下载/上传中，2-下载/上传成功，3-下载/上传失败
    private int imgThumbnailStatus = IMG_STATUE_PENDING;

    //此图片消息是否选择原图发送
    private boolean isSendOriginal = false;

    @Override
    public String getMsgAbstract() {
        return "[图片]";
    }

    public static MyMessageImg parseJsonString(String jsonStr) {
        return new Gson().fromJson(jsonStr, MyMessageImg.class);
    }

    //-----------图片消息自己的代码：

    public String getBigImageShowUrl() {
        // Uses the local full image only if its file still exists, then the remote URL, and
        // otherwise returns "".
        if (!TextUtils.isEmpty(this.imgLocalUrl) && new File(this.imgLocalUrl).exists()) {
            return this.imgLocalUrl;
        } else if (!TextUtils.isEmpty(this.imgUrl)) {
            return this.imgUrl;
        }
        return "";
    }

    public String getImgLocalUrl() {
        return imgLocalUrl;
    }

    public String getImgShowUrlForMessageList() {
        // Falls back in four steps: local thumbnail, local full image, remote thumbnail, remote
        // full image. A local path counts only if the file is present.
        if (!TextUtils.isEmpty(this.imgThumbnailLocalUrl) && new File(this.imgThumbnailLocalUrl).exists()) {
            return this.imgThumbnailLocalUrl;
        } else if (!TextUtils.isEmpty(this.imgLocalUrl) && new File(this.imgLocalUrl).exists()) {
            return this.imgLocalUrl;
        } else if (!TextUtils.isEmpty(this.imgThumbnailUrl)) {
            return this.imgThumbnailUrl;
        } else if (!TextUtils.isEmpty(this.imgUrl)) {
            return this.imgUrl;
        }
        return "";
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public String getImgThumbnailLocalUrl() {
        return imgThumbnailLocalUrl;
    }

    public int getImgThumbnailStatus() {
        return imgThumbnailStatus;
    }

    public boolean isSendOriginal() {
        return isSendOriginal;
    }

    public void setImgDataByLocalPath(String imgLocalPath) {
        this.imgLocalUrl = imgLocalPath;
        //取出本地图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile loads no pixels and only fills the size fields
        // of options, so no bitmap comes back here.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(imgLocalPath, options);
        //考虑图片本地方向修正
        int angle = ImageRotationUtil.getImageRotation(imgLocalPath);
        // A 90 or 270 degree rotation swaps the axes. For example, a 4000x3000 file with angle 90
        // is stored as width 3000 and height 4000, matching how it is shown.
        if (angle == 90 || angle == 270) {
            this.imgWidth = options.outHeight;
            this.imgHeight = options.outWidth;
        } else {
            this.imgWidth = options.outWidth;
            this.imgHeight = options.outHeight;
        }
        // Any exception from recycle, including one from a missing bitmap, is swallowed so the
        // dimensions already set stay in place.
        try {
            bm.recycle();//回收bitmap空间
        } catch (Exception e) {

        }
    }

    public void setImgLocalUrl(String imgLocalUrl) {
        this.imgLocalUrl = imgLocalUrl;
    }

    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }

    public void setImgThumbnailLocalUrl(String imgThumbnailLocalUrl) {
        this.imgThumbnailLocalUrl = imgThumbnailLocalUrl;
    }

    public void setImgThumbnailStatus(int imgThumbnailStatus) {
        this.imgThumbnailStatus = imgThumbnailStatus;
    }

    public void setSendOriginal(boolean sendOriginal) {
        isSendOriginal = sendOriginal;
    }

    //-----------实现消息体内通用代码：

    /**
     * 处理消息的附件内容(比如图片上传/下载)
     */
    @Override
    public Call doProcessAttachment(MyMessage myMsg, boolean isDownload, final ProcessCallback callback) {
        if (debug)
            Log.d(TAG, "doProcessAttachment: =================开始处理图片附件=========11========isDownload===" + isDownload);
        // Set before any check so isAttachmentProcessFinished reports false while the work runs.
        imgStatus = IMG_STATUE_PROCESSING;
        final String filePath;
        if (isDownload) {
            // A download reads from the remote imgUrl. If a local copy already exists, the call
            // ends at once with code 0 and status succeeded; no request starts, so it returns
            // null.
            filePath = imgUrl;
            if (!TextUtils.isEmpty(imgLocalUrl) && new File(imgLocalUrl).exists()) {
                imgStatus = IMG_STATUE_SUCCEED;
                if (debug)
                    Log.d(TAG, "doProcessAttachment: =================开始处理图片附件=========222===========");
                callback.onFinish(myMsg, 0, "大图已存在", imgLocalUrl);
                return null;
            }
        } else {
            filePath = imgLocalUrl;
        }
        if (debug)
            Log.d(TAG, "doProcessAttachment: =================开始处理图片附件=========33===========");

        // Returns the helper's Call to the caller. Paths and status change only inside the wrapper
        // callback below.
        return MessageHelper.getInstance().doProcessDownloadOrUpload(myMsg, filePath, isDownload, new ProcessCallback() {
            @Override
            public void onProgress(MyMessage message, float percent, String progressDesc) {
                // Progress is passed on with the outer myMsg, not the message the helper supplies.
                callback.onProgress(myMsg, percent, progressDesc);
            }

            @Override
            public void onFinish(MyMessage message, int resultCode, String resultDesc, String resultUrl) {
                if (resultCode == 0) {
                    if (debug)
                        Log.d(TAG, "onAttachmentProcessFinish: ===============图片处理完毕，结果：" + resultUrl + "\n是下载吗？" + isDownload);
                    if (isDownload) {
                        // On a download, resultUrl is the saved local path.
                        imgLocalUrl = resultUrl;
                    } else {
                        imgUrl = resultUrl;
                        // The thumbnail URL is the uploaded URL plus resize parameters at half the
                        // stored size and quality 50, using integer division. For example,
                        // 1080x1920 gives w_540,h_960, and a width of 1081 still gives w_540.
                        imgThumbnailUrl = imgUrl + "?x-oss-process=image/resize,m_mfit,w_" + (imgWidth / 2) + ",h_" + (imgHeight / 2) + "/quality,q_50";
                        // Marking the thumbnail succeeded here is why the upload branch of
                        // doProcessThumbnail transfers nothing.
                        imgThumbnailStatus = IMG_STATUE_SUCCEED;//前提条件是 消息完成的时候缩略图也完成
                    }
                    imgStatus = IMG_STATUE_SUCCEED;
                } else {
                    // Any nonzero code marks failure, and the caller still gets onFinish with the
                    // helper's code and text.
                    imgStatus = IMG_STATUE_FAILED;
                }
                callback.onFinish(message, resultCode, resultDesc, resultUrl);
            }
        });
    }


    /**
     * 用于在发送/下载的时候，处理消息的缩略图的下载信息
     */
    @Override
    public Call doProcessThumbnail(MyMessage myMsg, boolean isDownload, final ProcessCallback callback) {
        // Set first so isThumbnailProcessFinished reports false while work is pending.
        imgThumbnailStatus = IMG_STATUE_PROCESSING;
        if (isDownload) {
            // A thumbnail already on disk completes at once with code 0 and its local path.
            if (!TextUtils.isEmpty(imgThumbnailLocalUrl) && new File(imgThumbnailLocalUrl).exists()) {
                imgThumbnailStatus = IMG_STATUE_SUCCEED;
                callback.onFinish(myMsg, 0, "缩略图已存在", imgThumbnailLocalUrl);
                return null;
            } else if (TextUtils.isEmpty(imgThumbnailUrl)) {
                // An empty remote thumbnail URL fails at once with code -1 instead of starting a
                // request.
                imgThumbnailStatus = IMG_STATUE_FAILED;
                callback.onFinish(myMsg, -1, "缩略图URL为空", "");
                return null;
            }
            // On success the wrapper stores the downloaded path before passing the result on.
            return MessageHelper.getInstance().doProcessDownloadOrUpload(myMsg, imgThumbnailUrl, true, new ProcessCallback() {
                @Override
                public void onProgress(MyMessage message, float percent, String progressDesc) {
                    callback.onProgress(myMsg, percent, progressDesc);
                }

                @Override
                public void onFinish(MyMessage message, int resultCode, String resultDesc, String resultUrl) {
                    if (resultCode == 0) {
                        imgThumbnailLocalUrl = resultUrl;
                        imgThumbnailStatus = IMG_STATUE_SUCCEED;
                    } else {
                        imgThumbnailStatus = IMG_STATUE_FAILED;
                    }
                    callback.onFinish(message, resultCode, resultDesc, resultUrl);
                }
            });
        } else {
            // On upload nothing is sent, because the thumbnail URL comes from the uploaded image.
            // The callback gets code 0 and an empty URL.
            imgThumbnailStatus = IMG_STATUE_SUCCEED;
            callback.onFinish(myMsg, 0, "缩略图不需要上传", "");
        }
        return null;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage msg) {
        // Only PROCESSING counts as unfinished, so a body still PENDING reads as finished but not
        // successful.
        return imgStatus != IMG_STATUE_PROCESSING;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage msg) {
        return imgStatus == IMG_STATUE_SUCCEED;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage msg) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage msg) {
        return imgThumbnailStatus != IMG_STATUE_PROCESSING;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage msg) {
        return imgThumbnailStatus == IMG_STATUE_SUCCEED;
    }

    //图片状态
    public final static int IMG_STATUE_PENDING = 0;       //图片状态-等待上传
    /**
     * The same four values serve both imgStatus and imgThumbnailStatus, and the thumbnail uses
     * them for downloads as well as uploads.
     */
    public final static int IMG_STATUE_PROCESSING = 1;    //图片状态-上传中
    public final static int IMG_STATUE_SUCCEED = 2;       //图片状态-上传成功
    public final static int IMG_STATUE_FAILED = 3;        //图片状态-上传失败
}
