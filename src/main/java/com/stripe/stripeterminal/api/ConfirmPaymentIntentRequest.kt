/*
 * Describes the POST that confirms a PaymentIntent with card-present data read from a reader. The
 * form body is built once, at construction, from PaymentMethodData and an optional Location, and
 * the path embeds the intent id.
 */
package com.stripe.stripeterminal.api

import android.location.Location
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.RequestBody
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReadMethod
import java.util.Locale

internal class ConfirmPaymentIntentRequest(
    intentId: String,
    data: PaymentMethodData,
    location: Location?,
    override val headers: Headers
) : ApiRequest() {
    companion object {
        private const val PATH_FORMAT = "/v1/payment_intents/%s/confirm"
    }

    override val body: RequestBody = buildBody(data, location)

    override val method: Method = Method.POST
    override val path: String = PATH_FORMAT.format(Locale.US, intentId)

    private fun buildBody(data: PaymentMethodData, location: Location?): RequestBody {
        return FormBody.Builder().apply {
            add("payment_method_data[type]", "card_present")
            add("payment_method_data[card_present][reader]", "rdr_cert_app")
            // Coordinates are sent only when a location is known; a null location leaves out both
            // fields.
            location?.let {
                add("payment_method_data[card_present][latitude]", it.latitude.toString())
                add("payment_method_data[card_present][longitude]", it.longitude.toString())
            }
            val readMethod = data.readMethod
            add("payment_method_data[card_present][read_method]", readMethod.method)
            // The read method decides which card data is sent: EMV reads send the TLV data, and
            // the magnetic stripe methods send track 2 with its KSN and the swipe reason. Each
            // field a branch uses must be non-null, or !! throws NullPointerException while the
            // request is being built.
            when (readMethod) {
                ReadMethod.CONTACT_EMV, ReadMethod.CONTACTLESS_EMV -> {
                    add("payment_method_data[card_present][type]", "encrypted_emv")
                    add("payment_method_data[card_present][emv_data]", data.tlv!!)
                }
                ReadMethod.MAGNETIC_STRIPE_FALLBACK, ReadMethod.MAGNETIC_STRIPE_TRACK_2,
                ReadMethod.CONTACTLESS_MAGSTRIPE_MODE -> {
                    add("payment_method_data[card_present][type]", "encrypted_track_data")
                    add("payment_method_data[card_present][track_2]", data.track2!!)
                    add("payment_method_data[card_present][track_2_ksn]", data.ksn!!)
                    add("payment_method_data[card_present][swipe_reason]", data.swipeReason.reason)
                }
            }
        }.build()
    }
}
