/*
 * Gson model for the version check response: a success flag and data carrying update and
 * deprecation info, server time and an RSA public key. The companion builds the request parameters
 * that describe this build.
 */
package app.version.response

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

class VersionResponse : BaseModel(), Serializable {

    companion object VersionParams {
        /**
         * Returns a new mutable map on each call, so callers can add their own entries. Bundle id,
         * build number and version are fixed literals, and the channel comes from the
         * distribution_channel resource.
         */
        fun getDefaultParams(): MutableMap<String, String> {
            val params = HashMap<String, String>()
            params["bundleId"] = "com.example.payapp"
            params["distributionChannel"] = Base.get().getString(R.string.distribution_channel)
            params["buildNumber"] = "245"
            params["version"] = "2.4.7"
            return params
        }
    }


    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: VersionData? = null


    inner class VersionData : Serializable {
        @SerializedName("versionCheck")
        var versionCheck: VersionCheck? = null
        @SerializedName("serverInfo")
        var serverInfo: ServerInfo? = null
        @SerializedName("keys")
        var keys: KeysInfo? = null
    }

    /**
     * update and deprecation are nullable Booleans, so an absent key stays null rather than false.
     */
    inner class VersionCheck : Serializable {
        @SerializedName("update")
        var update: Boolean? = null
        @SerializedName("deprecation")
        var deprecation: Boolean? = null
        @SerializedName("message")
        var message: String? = null
        @SerializedName("url")
        var url: String? = null
        @SerializedName("uri")
        var uri: String? = null
    }


    inner class ServerInfo : Serializable {
        @SerializedName("time")
        var time: String? = null
        @SerializedName("timeZone")
        var timeZone: String? = null
    }

    inner class KeysInfo : Serializable {
        @SerializedName("rsa")
        var rsa: RsaKey? = null
    }

    /**
     * The JSON key "public" is mapped to publicKey.
     */
    inner class RsaKey : Serializable {
        @SerializedName("public")
        var publicKey: String? = null
    }
}
