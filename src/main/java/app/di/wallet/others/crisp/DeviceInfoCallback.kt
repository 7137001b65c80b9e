/*
 * Receives device details from DeviceInfoHelper, logs them, and stores the manufacturer and name
 * as data on the current Crisp support-chat session.
 */
package app.di.wallet.others.crisp

import app.ui.widget.DeviceInfoHelper
import app.util.Logger
import im.crisp.sdk.Crisp

class DeviceInfoCallback : DeviceInfoHelper.Callback {

    companion object {
        /**
         * This single shared instance is enough because the class holds no state.
         */
        val instance = DeviceInfoCallback()
    }

    override fun onFinished(info: DeviceInfoHelper.DeviceInfo?, error: Exception?) {
        try {
            val manufacturer = info!!.manufacturer
            val name = info.name
            Logger.log("DeviceName: $info")
            // attach the device details to the support chat session
            Crisp.Session.setData("device_manufacturer", manufacturer)
            Crisp.Session.setData("device_name", name)
        } catch (e: Exception) {
            e.printStackTrace()
            error!!.printStackTrace()
        }
    }

}
