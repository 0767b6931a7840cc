package com.cytaza.server.packet.qrcode;

import java.io.Serializable;

/**
 * Products bought with fuel (QrCodeCommand.FUEL_PRODUCT).
 */
public class QrFuelProduct {

    /**
     * One product line: product id and count. Serializable because the list travels in an intent.
     */
    public static class FuelProduct implements Serializable {

        private Long pid;
        private Integer num;

        public Long getPid() {
            return pid;
        }

        public void setPid(Long pid) {
            this.pid = pid;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
