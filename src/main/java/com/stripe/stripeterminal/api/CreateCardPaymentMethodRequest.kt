/*
 * Describes the POST that turns a card read into a reusable payment method. Optional
 * ReadReusableCardParameters add metadata and a customer ahead of the same card_present fields the
 * confirm request sends. The body is built once at construction and the path is fixed.
 */
package com.stripe.stripeterminal.api

import android.location.Location
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.RequestBody
import com.stripe.stripeterminal.model.external.ReadReusableCardParameters
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReadMethod

internal class CreateCardPaymentMethodRequest(
    readReusableCardParameters: ReadReusableCardParameters?,
    data: PaymentMethodData,
    location: Location?,
    override val headers: Headers
) : ApiRequest() {
    companion object {
        private const val PATH = "/v1/terminal/read_card_payment_method"
        private const val CARD_PRESENT = "card_present"
        private const val METADATA = "metadata[%s]"
    }

    override val body: RequestBody =
        buildBody(readReusableCardParameters, data, location)

    override val method = Method.POST

    override val path = PATH

    private fun buildBody(
        readReusableCardParameters: ReadReusableCardParameters?,
        data: PaymentMethodData,
        location: Location?
    ): RequestBody {
        return FormBody.Builder().apply {
            // With null parameters neither metadata nor customer is sent, but the card fields
            // below are still added.
            readReusableCardParameters?.let { params ->
                params.metadata?.let { metadataMap ->
                    for (key in metadataMap.keys) {
                        val value = metadataMap[key]
                        // Entries with null values are skipped; key "order" with value "42"
                        // becomes the field metadata[order]=42.
                        if (value != null) {
                            add(String.format(METADATA, key), value)
                        }
                    }
                }
                // The customer field is added only when params.customer is non-null, after any
                // metadata fields.
                params.customer?.let {
                    add("customer", it)
                }
            }

            add("payment_method_data[type]", CARD_PRESENT)
            add("payment_method_data[card_present][reader]", "rdr_cert_app")
            // Latitude and longitude are added only when a location exists.
            location?.let {
                add("payment_method_data[card_present][latitude]", it.latitude.toString())
                add("payment_method_data[card_present][longitude]", it.longitude.toString())
            }
            val readMethod = data.readMethod
            add("payment_method_data[card_present][read_method]", readMethod.method)
            // EMV reads send encrypted_emv with the TLV data, and stripe reads send
            // encrypted_track_data with track 2, the KSN and the swipe reason. A null in a field
            // that a branch needs makes !! throw NullPointerException during construction.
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
