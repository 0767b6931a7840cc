/*
 * Wraps a device detail DTO in the DeviceDetailModel implementation that matches its machine type
 * string. Callers go through the single static Companion instance and call createModel, which
 * returns a new model on every call.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl;

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceDetailModel;

public final class DeviceDetailModelFactory {
        public static final Companion Companion = new Companion();

        public static final class Companion {

            private Companion() {

            }

            // Picks the detail model by machine type; unknown or missing types get the general one.
            public final DeviceDetailModel createModel(IotDeviceDetailDto dto) {
                // The dto must not be null. The null check below is needed because switching on a
                // null String throws NullPointerException, so a missing type has to bypass the
                // switch.
                String machineType = dto.getMachineType();
                if (machineType != null) {
                    switch (machineType) {
                        case "WATER_PURIFIER_1":
                            return new DeviceDetailInfo(dto);
                        case "ZY_WP_1":
                            return new DeviceDetailPresenter(dto);
                    }
                }
                return new GeneralDeviceDetailModel(dto);
            }
        }
    }
