/*
 * Returns the user's bank card list together with how many more cards may be added.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public final class GetBankCardListV3Res extends Response {
    /**
     * 可以添加银行卡/信用卡的数量
     */
    private Integer canAddBank = 0 ;
    /**
     * 银行卡列表
     */
    private List<BankInfo> bankList;

    public GetBankCardListV3Res() {
        super(null, null, 3, null);
    }

    public final List<BankInfo> getBankList() {
        return this.bankList;
    }

    public final Integer getCanAddBank() {
        return this.canAddBank;
    }

    public final void setBankList(List<BankInfo> bankList ) {
        this.bankList = bankList ;
    }

    public final void setCanAddBank(Integer canAddBank ) {
        this.canAddBank = canAddBank ;
    }
}
