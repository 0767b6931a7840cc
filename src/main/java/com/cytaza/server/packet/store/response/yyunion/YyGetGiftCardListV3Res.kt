/*
 * Returns only a nullable gift card list, with no total, which must be passed.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.dto.YyGiftCardDto
import com.cytaza.server.packet.store.response.common.Response

data class YyGetGiftCardListV3Res(
        var resList: List<YyGiftCardDto>?
): Response()
