/*
 * Turns one IotDeviceDetailDto into what the device detail screen shows: header texts, an ordered
 * list of labelled property rows with optional colours, and an ordered list of tappable actions
 * with icons. Each DeviceAction carries the same detail object and a listener. When tapped, the
 * listener receives the calling Activity and either opens another screen for the device's iotId
 * or, for actions that depend on the device being online, shows a CustomDialog. The private
 * listener classes close those dialogs, and only the restart confirmation goes further by asking
 * the hosting DeviceDetailActivity to remove the device. The only state is the detail passed in,
 * and every call builds its list anew from it.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail.impl

import android.app.Activity
import android.graphics.Color

import com.cytaza.server.packet.store.dto.IotDeviceDetailDto
import com.velnetro.risense_store.R
import com.velnetro.risense_store.common.weight.CustomDialog
import com.velnetro.risense_store.mvvm.device_management.device_detail.DeviceDetailActivity
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceAction
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceActionListener
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceDetailModel
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceProperty
import com.velnetro.risense_store.mvvm.device_management.device_fault.DeviceFaultActivity
import com.velnetro.risense_store.mvvm.device_management.device_params.DeviceParamsActivity
import com.velnetro.risense_store.mvvm.device_management.filter_element.FilterDefendRecordActivity
import com.velnetro.risense_store.mvvm.device_management.qrcode.DeviceQrCodeActivity
import com.velnetro.risense_store.mvvm.device_management.water_calibration.activity.WaterCalibrationActivity

/**
 * detail is held by reference and read again on every call, so each returned list reflects the
 * detail's fields at the moment of the call.
 */
class DeviceDetailPresenter(val detail: IotDeviceDetailDto) : DeviceDetailModel {

    /**
     * Falls back to a fixed default type name when none is present, whereas the device type row in
     * getProperties shows an empty value in the same case.
     */
    override fun getMachineTypeName(): String = detail.machineTypeName ?: "自研净水机1代"

    /**
     * Gives an empty string when either onlineStatus or its desc is null.
     */
    override fun getOnlineStatusDesc(): String = detail.onlineStatus?.desc ?: ""

    /**
     * Uses the same dto check that colours the online row and that gates the parameter,
     * calibration and restart actions.
     */
    override fun isDeviceOffline2(): Boolean = detail.isDeviceOffline()

    /**
     * Built on isDeviceFault, so it always matches the fault row text in getProperties.
     */
    override fun getFaultStatusText(): String = if (isDeviceFault()) "故障" else "正常"

    override fun isDeviceFault(): Boolean = detail.isDeviceFault()

    /**
     * Rows come out in display order, and each DeviceProperty gets a label, a value, an optional
     * colour int and a trailing null. Null fields become empty strings, so 20 rows are always
     * present; a 21st billing-mode row is added only when outletMode is non-null.
     */
    override fun getProperties(): List<DeviceProperty> {
            val propertyList = ArrayList<DeviceProperty>()
            propertyList.add(DeviceProperty("主板编码", detail.machineId?.toString() ?: "", null, null))
            propertyList.add(DeviceProperty("设备名称", detail.name ?: "", null, null))
            propertyList.add(DeviceProperty("店铺名称", detail.storeName ?: "", null, null))
            propertyList.add(DeviceProperty("设备类型", detail.machineTypeName ?: "", null, null))
            propertyList.add(DeviceProperty("设备地址", detail.address ?: "", null, null))

            // 在线状态
            val onlineDesc = detail.onlineStatus?.desc ?: ""
            // Offline is shown in red and online in green; parseColor on these six-digit hex
            // constants gives fully opaque ARGB ints.
            val onlineColor = if (detail.isDeviceOffline()) Color.parseColor("#E33B3E") else Color.parseColor("#3EC23E")
            propertyList.add(DeviceProperty("在线状态", onlineDesc, onlineColor, null))

            // 故障状态
            val faultDesc = if (detail.isDeviceFault()) "故障" else "正常"
            // A fault is shown in red, while normal uses dark grey rather than green.
            val faultColor = if (detail.isDeviceFault()) Color.parseColor("#E33B3E") else Color.parseColor("#333333")
            propertyList.add(DeviceProperty("故障状态", faultDesc, faultColor, null))

            propertyList.add(DeviceProperty("冲洗时间", detail.flushTime ?: "", null, null))
            propertyList.add(DeviceProperty("冲洗时间间隔", detail.flushTimeInterval ?: "", null, null))
            propertyList.add(DeviceProperty("臭氧杀菌时间", detail.ozoneSterilizeTime ?: "", null, null))
            propertyList.add(DeviceProperty("臭氧杀菌间隔", detail.ozoneSterilizeInterval ?: "", null, null))

            // 保温开关
            val insulationDesc = if ((detail.insulationSwitch ?: 0) == 1) "开启" else "关闭"
            // A null insulationSwitch counts as 0, so only the exact value 1 reads as on in green;
            // null, 0 or 2 all read as off in red.
            val insulationColor = if ((detail.insulationSwitch ?: 0) == 1) Color.parseColor("#3EC23E") else Color.parseColor("#E33B3E")
            propertyList.add(DeviceProperty("保温开关", insulationDesc, insulationColor, null))

            propertyList.add(DeviceProperty("加热温度下限", detail.lowerTmLimit ?: "", null, null))
            propertyList.add(DeviceProperty("加热温度上限", detail.upperTmLimit ?: "", null, null))

            // 广告灯开关
            val lightDesc = if ((detail.lightSwitch ?: 0) == 1) "开启" else "关闭"
            // Follows the same rule as the insulation switch: only lightSwitch == 1 shows as on.
            val lightColor = if ((detail.lightSwitch ?: 0) == 1) Color.parseColor("#3EC23E") else Color.parseColor("#E33B3E")
            propertyList.add(DeviceProperty("广告灯开关", lightDesc, lightColor, null))

            // Formatting of both light times is left to the dto's helpers, which return the text
            // directly without a null fallback here.
            propertyList.add(DeviceProperty("广告灯开启时间", detail.getLightOpenTimeForShow(), null, null))
            propertyList.add(DeviceProperty("广告灯关闭时间", detail.getLightCloseTimeForShow(), null, null))
            propertyList.add(DeviceProperty("制水开启延时", detail.startDelay ?: "", null, null))
            propertyList.add(DeviceProperty("打水灯延时时间", detail.lightCloseDelay ?: "", null, null))
            propertyList.add(DeviceProperty("门锁延时时间", detail.doorLockDelay ?: "", null, null))

            // 计费模式
            if (detail.outletMode != null) {
                // Unlike every other field, a missing billing mode removes the row entirely
                // instead of showing it empty.
                propertyList.add(DeviceProperty("计费模式", detail.outletMode ?: "", null, null))
            }

            return propertyList
        }

    /**
     * Builds six actions in a fixed order: QR code, fault details, filter maintenance, parameters,
     * water calibration and restart. Each action gets this detail as its device dto. The online
     * checks in the listeners run when the action is tapped, not when this list is built.
     */
    override fun getActions(): List<DeviceAction> {
            val list = ArrayList<DeviceAction>()

            // 查看二维码
            list.add(
                DeviceAction(
                    R.mipmap.ic_ewm,
                    "查看二维码",
                    detail,
                    object : DeviceActionListener {
                        override fun onActionClick(context: Activity, action: DeviceAction) {
                            // iotId and name are passed straight from detail without defaulting
                            // nulls.
                            DeviceQrCodeActivity.start(context, detail.iotId, detail.name)
                        }
                    }
                )
            )

            // 故障详情
            list.add(
                DeviceAction(
                    R.mipmap.ic_gzxq,
                    "故障详情",
                    detail,
                    FaultDetailAction()
                )
            )

            // 滤芯维护
            list.add(
                DeviceAction(
                    R.mipmap.ic_lxwh,
                    "滤芯维护",
                    detail,
                    object : DeviceActionListener {
                        override fun onActionClick(context: Activity, action: DeviceAction) {
                            // Filter records open whether or not the device is online.
                            FilterDefendRecordActivity.start(context, detail.iotId)
                        }
                    }
                )
            )

            // 参数调整
            list.add(
                DeviceAction(
                    R.mipmap.ic_js,
                    "参数调整",
                    detail,
                    object : DeviceActionListener {
                        override fun onActionClick(context: Activity, action: DeviceAction) {
                            // When the device is offline, only a notice appears and the parameters
                            // screen is not opened.
                            if (detail.isDeviceOffline()) {
                                // Any exception while building or showing the dialog is swallowed,
                                // so the tap then has no visible effect.
                                try {
                                    val messageDialog = CustomDialog(context)
                                    messageDialog.setMessage("设备离线中")
                                    messageDialog.setMessageColor(context.resources.getColor(R.color.black))
                                    messageDialog.setNegtive(context.resources.getString(R.string.cancel))
                                    messageDialog.setPositive(context.resources.getString(R.string.confim))
                                    messageDialog.setSingle(true)
                                    // This listener's buttons only dismiss the notice.
                                    messageDialog.setOnClickBottomListener(ParamsOfflineDialogListener(messageDialog))
                                    messageDialog.show()
                                } catch (ignore: Exception) {}
                            } else {
                                // Reads iotId through the action's dto, which is the same detail
                                // object; a null iotId is sent as 0L, so the screen still opens.
                                DeviceParamsActivity.startForResult(context, action.actionDeviceDto.iotId ?: 0L, 34)
                            }
                        }
                    }
                )
            )

            // 水量校准
            list.add(
                DeviceAction(
                    R.mipmap.ic_jz,
                    "水量校准",
                    detail,
                    object : DeviceActionListener {
                        override fun onActionClick(context: Activity, action: DeviceAction) {
                            // Same offline gate as the parameters action, but with its own
                            // dismiss-only listener.
                            if (detail.isDeviceOffline()) {
                                try {
                                    val messageDialog = CustomDialog(context)
                                    messageDialog.setMessage("设备离线中")
                                    messageDialog.setMessageColor(context.resources.getColor(R.color.black))
                                    messageDialog.setNegtive(context.resources.getString(R.string.cancel))
                                    messageDialog.setPositive(context.resources.getString(R.string.confim))
                                    messageDialog.setSingle(true)
                                    messageDialog.setOnClickBottomListener(CalibrationOfflineDialogListener(messageDialog))
                                    messageDialog.show()
                                } catch (ignore: Exception) {}
                            } else {
                                // Unlike the parameters action, iotId is passed here without a 0L
                                // fallback.
                                WaterCalibrationActivity.start(context, action.actionDeviceDto.iotId)
                            }
                        }
                    }
                )
            )

            // 重启设备
            list.add(
                DeviceAction(
                    R.mipmap.ic_cq,
                    "重启设备",
                    detail,
                    object : DeviceActionListener {
                        override fun onActionClick(context: Activity, action: DeviceAction) {
                            // One try block covers both branches and the final show. messageDialog
                            // is assigned in exactly one branch, so show is always called on a
                            // configured dialog.
                            try {
                                val messageDialog: CustomDialog
                                if (detail.isDeviceOffline()) {
                                    messageDialog = CustomDialog(context)
                                    messageDialog.setMessage("设备离线中")
                                    messageDialog.setMessageColor(context.resources.getColor(R.color.black))
                                    messageDialog.setNegtive(context.resources.getString(R.string.cancel))
                                    messageDialog.setPositive(context.resources.getString(R.string.confim))
                                    messageDialog.setSingle(true)
                                    messageDialog.setOnClickBottomListener(RestartOfflineDialogListener(messageDialog))
                                } else {
                                    // When online, a confirmation dialog is shown instead. It
                                    // omits setSingle, and its listener also gets the Activity so
                                    // that confirming can trigger removal.
                                    messageDialog = CustomDialog(context)
                                    messageDialog.setMessage("您确定要重启该设备吗？")
                                    messageDialog.setMessageColor(context.resources.getColor(R.color.black))
                                    messageDialog.setNegtive(context.resources.getString(R.string.cancel))
                                    messageDialog.setPositive(context.resources.getString(R.string.confim))
                                    messageDialog.setOnClickBottomListener(RestartConfirmListener(messageDialog, context))
                                }
                                // Shared by both branches, so the dialog only appears after its
                                // listener has been set.
                                messageDialog.show()
                            } catch (ignore: Exception) {}
                        }
                    }
                )
            )

            return list
        }

    /**
     * Gives the same text as the first property row, and an empty string when machineId is null.
     */
    override fun getMachineIdText(): String {
        return detail.machineId?.toString() ?: ""
    }

    // 故障详情Action
    private class FaultDetailAction : DeviceActionListener {
        /**
         * Captures no detail of its own. It reads the iotId from the action's dto through a safe
         * call, sends null as 0L, and opens whether or not the device is online.
         */
        override fun onActionClick(context: Activity, action: DeviceAction) {
            DeviceFaultActivity.start(context, action.actionDeviceDto?.iotId ?: 0L, 33)
        }
    }

    // 参数调整离线弹窗监听器
    private class ParamsOfflineDialogListener(private val messageDialog: CustomDialog) : CustomDialog.OnClickBottomListener {
        /**
         * Both buttons simply close the offline notice for parameter adjustment.
         */
        override fun onPositiveClick() {
            messageDialog.dismiss()
        }

        override fun onNegativeClick() {
            messageDialog.dismiss()
        }
    }

    // 水量校准离线弹窗监听器
    private class CalibrationOfflineDialogListener(private val messageDialog: CustomDialog) : CustomDialog.OnClickBottomListener {
        /**
         * Both buttons simply close the offline notice for water calibration.
         */
        override fun onPositiveClick() {
            messageDialog.dismiss()
        }

        override fun onNegativeClick() {
            messageDialog.dismiss()
        }
    }

    // 重启设备离线弹窗监听器
    private class RestartOfflineDialogListener(private val messageDialog: CustomDialog) : CustomDialog.OnClickBottomListener {
        /**
         * Both buttons simply close the offline notice for restart.
         */
        override fun onPositiveClick() {
            messageDialog.dismiss()
        }

        override fun onNegativeClick() {
            messageDialog.dismiss()
        }
    }

    // 重启设备确认弹窗监听器
    private class RestartConfirmListener(private val messageDialog: CustomDialog, private val context: Activity) : CustomDialog.OnClickBottomListener {
        override fun onPositiveClick() {
            // The dialog is dismissed before removal. If the Activity is not a
            // DeviceDetailActivity, the cast throws, the exception is caught, and confirming only
            // closes the dialog.
            messageDialog.dismiss()
            try {
                (context as DeviceDetailActivity).removeDevice()
            } catch (ignore: Exception) {}
        }

        /**
         * Cancelling closes the dialog and leaves the device untouched.
         */
        override fun onNegativeClick() {
            messageDialog.dismiss()
        }
    }
}
