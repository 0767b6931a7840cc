/*
 * Reports oil price results: a price list, the info for one price, and two outcomes that carry
 * only a generic Response. Each method gets a success flag and an error message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilPriceInfoResponse;
import com.cytaza.server.packet.store.response.oilservice.OilPriceListResponse;

public interface OilPriceCallback {
    void onOilPriceList(boolean success, String errMsg, OilPriceListResponse res);
    void onOilPriceInfo(boolean success, String errMsg, OilPriceInfoResponse res);
    /**
     * onOilDone and onOilAck have identical parameter types, so callers tell them apart only by
     * which method they call.
     */
    void onOilDone(boolean success, String errMsg, Response res);
    void onOilAck(boolean success, String errMsg, Response res);
}
