/*
 * Extends FileCallback, so an implementer also receives file selections alongside business status,
 * save and submit notifications.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.BusinessBankAccountInfo;
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto;
import com.cytaza.server.packet.store.dto.BusinessSalesInfoDto;
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto;

public interface BusinessInfoSubmitCallback extends FileCallback{
    void onBusinessStatus(Integer status);

    void onBusinessSaved();

    /**
     * Delivers bank account, main, payment scene, sales and admin info in one call, as five
     * separate objects.
     */
    void onBusinessSubmit(
            BusinessBankAccountInfo bankAccountInfo,
            BusinessMainInfoDto mainInfoDto,
            BusinessPaymentSceneDto paymentSceneDto,
            BusinessSalesInfoDto salesInfoDto,
            BusinessWxAdminDto businessWxAdminDto);
}
