/*
 * Receives the outcome of decoding a picture: a ZXing Result, or a failure type with a reason.
 */
package com.velnetro.risense_store.common.zxing.decode;

import com.google.zxing.Result;

public interface DecodeImageCallback {

    void decodeSucceed(Result result);

    void decodeFail(int type, String reason);
}
