package com.cytaza.server.packet.store.response.entitycard

import com.cytaza.server.packet.store.response.common.Response

/**
 * 批次制卡信息响应 v3
 */
data class PhysicalCardBatchInfoV3Res(
        /**
         * 生成批次的起始号
         */
        var batchBeginNo: String ?,

        /**
         * 批次绑定店铺数量
         */
        var batchBindStoreNum: Int?,

        /**
         * 批次绑定时间
         */
        var batchBindTime: String?,

        /**
         * 生成批次的截至号
         */
        var batchEndNo: String ?,

        /**
         * 批次未绑定店铺数量
         */
        var batchUnbindStoreNum: Int?,

        /**
         * 批次id
         */
        var cardBatchId: Long?,

        /**
         * 批次号
         */
        var cardBatchNo: String ?,

        /**
         * 制卡批次使用场景
         */
        var useScence: String ?
) : Response()
