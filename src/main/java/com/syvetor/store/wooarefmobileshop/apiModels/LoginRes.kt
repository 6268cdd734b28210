/*
 * Login reply read by Jackson: data holds the mobile number and whether the verify screen shows
 * refererInptET.
 */
package com.syvetor.store.wooarefmobileshop.apiModels

import com.fasterxml.jackson.annotation.JsonProperty

class LoginRes(@JsonProperty("data") val data: Data) {

    class Data(@JsonProperty("mobile") val mobile: String, @JsonProperty("showReferer") val showReferer: Boolean)
}
