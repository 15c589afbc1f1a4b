/*
 * Looks up the user agreement or privacy policy URL from string resources and passes it to the
 * callback synchronously, before the method returns and on the caller's thread.
 */
package com.bytedance.android.libui.utils

import android.content.Context
import com.bytedance.android.R

class AgreementUtils {
    fun interface UrlCallback {
        fun onUrl(url: String)
    }

    companion object {
        fun getUserAgreementUrl(context: Context, callback: UrlCallback) {
            callback.onUrl(context.getString(R.string.user_agreement_url))
        }

        fun getPrivacyPolicyUrl(context: Context, callback: UrlCallback) {
            callback.onUrl(context.getString(R.string.privacy_policy_url))
        }
    }
}
