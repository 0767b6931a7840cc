/*
 * Lists virtual cards page by page, converting each server DTO into the adapter's VirtualCard
 * model, and deletes a selected card; both outcomes go to the view. The conversion is done here,
 * so the view only handles adapter items.
 */
package com.velnetro.risense_store.presenter;

import com.cytaza.server.packet.store.dto.VirtualCardDto;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense_store.contract.ProductListCallback;
import com.velnetro.risense_store.contract.ProductStateListener;
import com.velnetro.risense_store.repertory.webservice.service.VirtualCardWebService;
import com.velnetro.risense_store.adapter2.VirtualCardAdapter.VirtualCard;

import java.util.ArrayList;
import java.util.List;

public class VirtualCardPresenter implements ProductStateListener {
    private ProductListCallback view;

    public VirtualCardPresenter(ProductListCallback callback) {
        this.view = callback;
    }

    @Override
    public void onProductSelected(VirtualCard product) {
        // Deletes by the item's id and reports back the same VirtualCard that was passed in rather
        // than the service data, so the view receives the item it asked to delete.
        WebServiceManage.getService(VirtualCardWebService.class).deleteVirtualCard(product.getId())
                .setCallback((success, msg, data) -> {
                    view.onProductLoaded(success, msg, product);
                });
    }

    @Override
    public void onCountUpdated(int page, int size) {
        WebServiceManage.getService(VirtualCardWebService.class).getVirtualCardPage(page, size)
                .setCallback((success, msg, data) -> {
                    if (success) {
                        List<VirtualCard> results = new ArrayList<>();
                        // Copies each DTO in list order, so results keep the server's order. An
                        // empty resList yields an empty list, still reported as success.
                        for (int i = 0; i < data.getResList().size(); i++) {
                            VirtualCardDto d = data.getResList().get(i);
                            VirtualCard virtualCard = new VirtualCard();
                            virtualCard.setId(d.getVirtualCardId());
                            virtualCard.setValue(d.getAmount());
                            virtualCard.setName(d.getCardName());
                            virtualCard.setCardType(d.getCardType());
                            virtualCard.setImage(d.getCover());
                            virtualCard.setUsableCount(d.getMaxTimes());
                            virtualCard.setCode(d.getSummary());
                            virtualCard.setServiceCount(d.isWasherCard());
                            virtualCard.setServiceDays(d.getWashProgramId());
                            virtualCard.setRemark(d.getProgramName());
                            virtualCard.setValidity(d.getValidTime());
                            results.add(virtualCard);
                        }
                        view.onProductListLoaded(true, msg, results);
                    } else {
                        // On failure data is not read at all, and the view gets null instead of a
                        // list.
                        view.onProductListLoaded(false, msg, null);
                    }
                });
    }
}
