/*
 * Builds QR code bitmaps with ZXing and shows a store's QR code in a dialog. createImage encodes
 * text with high error correction and no margin, and can paint a logo, scaled to at most a fifth
 * of the size, into the centre. showUserQrcodeImg encodes a store command as JSON and shows a
 * plain code at once. When the store image finishes loading, it swaps in a logo version, and it
 * recycles the last shown bitmap when the dialog closes.
 */
package com.velnetro.risense_store.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.server.packet.qrcode.QrBaseBean;
import com.cytaza.server.packet.qrcode.QrCodeCommand;
import com.cytaza.server.packet.qrcode.QrStore;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.velnetro.risense_store.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import app.core.AppInitializer;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * Returns null for empty text or when encoding or bitmap creation throws. The logo rectangle
     * is centred: for 440x440 and an 88x88 logo, offsetX = offsetY = (440 - 88) / 2 = 176, so logo
     * pixels cover x and y from 176 to 263. Without a logo, scalWidth and scalHeight stay 0 and
     * the logo test below never matches.
     */
    public static Bitmap createImage(String imageUrl, int widthPix, int heightPix, Bitmap logoBitmap) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        try {
            Bitmap scalLogoBitmap = getScaleLogo(logoBitmap, widthPix, heightPix);
            int offsetX = widthPix / 2;
            int offsetY = heightPix / 2;
            int scalWidth = 0;
            int scalHeight = 0;
            if (scalLogoBitmap != null) {
                scalWidth = scalLogoBitmap.getWidth();
                scalHeight = scalLogoBitmap.getHeight();
                offsetX = (widthPix - scalWidth) / 2;
                offsetY = (heightPix - scalHeight) / 2;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            // The highest correction level lets the code still decode while the logo covers its
            // centre.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 0 makes the modules fill the whole bitmap with no quiet zone.
            hst.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter writer = new QRCodeWriter();

            // 生成二维码矩阵信息
            BitMatrix matrix = writer.encode(imageUrl, BarcodeFormat.QR_CODE,
                    widthPix, heightPix,hst);

            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (x >= offsetX && x < offsetX + scalWidth
                            && y >= offsetY && y < offsetY + scalHeight) {
                        int pixel = scalLogoBitmap.getPixel(x - offsetX, y - offsetY);
                        // Only a logo pixel whose ARGB value is exactly 0 (fully transparent) lets
                        // the QR module show through. Every other logo pixel, including partly
                        // transparent ones, is copied as it is.
                        if (pixel == 0) {
                            if (matrix.get(x, y)) {
                                pixel = 0xff000000;
                            }else {
                                pixel = 0xffffffff;
                            }
                        }
                        // Pixels are stored row by row, so (x, y) sits at y * widthPix + x; for
                        // example, x = 5 and y = 2 at width 440 is index 885.
                        pixels[y * widthPix + x] = pixel;
                    } else {
                        // 第i行第j个像素(注意：y * widthPix +
                        // x，将二维的鸿沟转化为一维的数组)
                        if (matrix.get(x, y)) {
                            // 记录黑块信息
                            pixels[y * widthPix + x] = 0xff000000;
                        } else {
                            // 记录白块信息
                            pixels[y * widthPix + x] = 0xffffffff;
                        }
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap getScaleLogo(Bitmap logoBitmap, int widthPix, int heightPix) {
        if (logoBitmap == null){
            return null;
        }
        Matrix matrix = new Matrix();

        // Scales the logo, keeping its aspect ratio, to fit within a fifth of each side. A 200x100
        // logo in a 440x440 code gives min(88 / 200, 88 / 100) = 0.44, so it becomes 88x44. A
        // smaller logo is scaled up the same way, so 40x40 becomes 88x88.
        float scaleFactor = Math.min(widthPix * 1.0f / 5 / logoBitmap.getWidth(), heightPix * 1.0f / 5 / logoBitmap.getHeight());
        matrix.postScale(scaleFactor, scaleFactor);
        Bitmap resizeBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
        return resizeBitmap;
    }

    /**
     * <p>
     * <b>扫描二维码图片的回调</b>
     * </p>
     *
     */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);
        void onAnalyzeFailed();
    }



    /**
     * The view is disabled while the dialog is open, so repeated taps do not stack dialogs, and it
     * is re-enabled on dismiss. The QR content is a QrStore holding only storeId, serialized to
     * JSON, wrapped in a QrBaseBean with the STORE command and serialized again.
     */
    public static void showUserQrcodeImg(Context context,View view, Long storeId,String storeName,String imgUrl){
        view.setEnabled(false);
        QrStore qrStore = new QrStore();
        qrStore.setStoreId(storeId);
        String qrContent = AppInitializer.getGson().toJson(qrStore);
        QrBaseBean baseBean = new QrBaseBean();
        baseBean.setCommand(QrCodeCommand.STORE);
        baseBean.setJson(qrContent);
        String jsonContent = AppInitializer.getGson().toJson(baseBean);
        // A plain 440x440 code shown at once; createImage returns null if encoding fails.
        Bitmap qrBitmap = QrCodeUtils.createImage(jsonContent, 440, 440, null);
        // A one-element array, so the anonymous listeners can replace the shown bitmap and the
        // dismiss handler recycles the latest one.
        final Bitmap[] shownQr = {qrBitmap};
        View qrCodeImg = LayoutInflater.from(context).inflate(R.layout.activity_store_qrcode_sacn,  null, false);
        ImageView qrCodeIv = qrCodeImg.findViewById(R.id.imageview);
        ImageView logoIv = qrCodeImg.findViewById(R.id.icon);
        TextView nameTv = qrCodeImg.findViewById(R.id.shopname);
        TextView desTv = qrCodeImg.findViewById(R.id.description);
        if (storeName != null) {
            nameTv.setText(storeName.toString());
        }
        if (imgUrl != null) {
            ImageLoaderUtil.loadImageSU(imgUrl,logoIv, R.mipmap.mr15_user_normal);
        }
        desTv.setText("扫一扫上面的二维码，关注店铺");
        qrCodeIv.setImageBitmap(qrBitmap);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(qrCodeImg);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                view.setEnabled(true);
                shownQr[0].recycle();
            }
        });
        dialog.show();
        // Loads the store image a second time, as a bitmap for building the logo code, separately
        // from the loadImageSU call that fills logoIv.
        ImageLoader.getInstance().loadImage(imgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                // A result that arrives after dismissal is ignored, because the dismiss handler
                // has already recycled the shown bitmap.
                if (!dialog.isShowing()) {
                    return;
                }
                Bitmap withLogo = QrCodeUtils.createImage(jsonContent, 440, 440, loadedImage);
                if (withLogo == null) {
                    return;
                }
                // The new bitmap is set on the view before the old one is recycled, so the view
                // never draws a recycled bitmap.
                qrCodeIv.setImageBitmap(withLogo);
                if (shownQr[0] != null) {
                    shownQr[0].recycle();
                }
                shownQr[0] = withLogo;
            }
        });
    }
}
