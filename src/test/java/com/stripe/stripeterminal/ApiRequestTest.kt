/*
 * Builds each request type and flattens its form body into name=value pairs, so field order,
 * nesting and omission rules can be checked as one string. Reader activation, the RPC session,
 * card data and payment intent creation are covered, and retrieve is checked as a GET with no
 * body.
 */
package com.stripe.stripeterminal

import android.location.Location
import com.stripe.stripeterminal.api.ActivateReaderRequest
import com.stripe.stripeterminal.api.ConfirmPaymentIntentRequest
import com.stripe.stripeterminal.api.CreateCardPaymentMethodRequest
import com.stripe.stripeterminal.api.CreatePaymentIntentRequest
import com.stripe.stripeterminal.api.GeneratePosRpcSessionRequest
import com.stripe.stripeterminal.api.RetrievePaymentIntentRequest
import com.stripe.stripeterminal.model.external.DeviceType
import com.stripe.stripeterminal.model.external.PaymentIntentParameters
import com.stripe.stripeterminal.model.external.ReadReusableCardParameters
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.internal.ApplicationInformation
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReadMethod
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiRequestTest {
    private val headers = Headers.of("Authorization", "Bearer t")
    /**
     * Eight empty strings. Activation still sends reader[pos_device_id] with an empty value, while
     * the RPC session drops every empty field.
     */
    private val emptyAppInfo = ApplicationInformation("", "", "", "", "", "", "", "")

    @Test
    fun createPaymentIntentLeavesOutNullFields() {
        val params = PaymentIntentParameters(
            amount = 500L,
            currency = "usd",
            allowedPaymentMethodTypes = listOf("card_present", "card"),
            metadata = mapOf("order" to "9", "note" to null)
        )

        // The null metadata value is dropped, so only metadata[order]=9 appears, after the payment
        // method types, amount and currency.
        assertEquals(
            "payment_method_types[0]=card_present&payment_method_types[1]=card&amount=500" +
                "&currency=usd&metadata[order]=9",
            form(CreatePaymentIntentRequest(params, headers).body)
        )
        // With every parameter left at its default, no field is sent and the form is empty.
        assertEquals("", form(CreatePaymentIntentRequest(PaymentIntentParameters(), headers).body))
    }

    @Test
    fun activationDescribesSimulatedAndPhysicalReaders() {
        // Has an id and a serial, so the serial goes out as both device_serial_number and
        // device_uuid, and the hardware model nests under simulated_hardware with host version
        // simulated.
        val simulated = Reader("rdr_1", "SN1", DeviceType.CHIPPER_2X, "1.0", isSimulated = true)
        // Has no id or serial, so neither serial field is sent; hw2 becomes host_hw_version and
        // key3 goes out as reported_reader_config[key_id].
        val physical = Reader(null, null, DeviceType.CHIPPER_2X, "1.0", false, "hw2", "key3")

        // In both cases device_type keeps the enum name CHIPPER_2X, while bbpos_hardware is
        // written CHIPPER2X.
        assertEquals(
            "device_serial_number=SN1&device_type=CHIPPER_2X&pos_device_info[device_class]=POS" +
                "&reader[app_model][app_id]=firmware-config-key" +
                "&reader[app_model][app_version]=1.0" +
                "&reader[device_class]=READER&reader[device_uuid]=SN1" +
                "&reader[hardware_model][simulated_hardware][bbpos_hardware]=CHIPPER2X" +
                "&reader[host_hw_version]=simulated&reader[pos_device_id]=",
            form(ActivateReaderRequest(simulated, emptyAppInfo, headers).body)
        )
        assertEquals(
            "device_type=CHIPPER_2X&pos_device_info[device_class]=POS" +
                "&reader[app_model][app_id]=firmware-config-key" +
                "&reader[app_model][app_version]=1.0" +
                "&reader[device_class]=READER&reader[hardware_model][bbpos_hardware]=CHIPPER2X" +
                "&reader[host_hw_version]=hw2&reader[pos_device_id]=" +
                "&reported_reader_config[key_id]=key3",
            form(ActivateReaderRequest(physical, emptyAppInfo, headers).body)
        )
    }

    @Test
    fun rpcSessionSendsOnlyNonEmptyAppFields() {
        // Of the eight values only com.app, uuid and Pixel are non-empty, and they come out as
        // app_id, device_uuid and host_hw_version, the reverse of their argument order.
        val appInfo = ApplicationInformation("com.app", "", "uuid", "", "Pixel", "", "android", "1")

        assertEquals(
            "pos_device_info[device_class]=POS",
            form(GeneratePosRpcSessionRequest(emptyAppInfo, headers).body)
        )
        assertEquals(
            "pos_device_info[device_class]=POS&pos_device_info[host_hw_version]=Pixel" +
                "&pos_device_info[device_uuid]=uuid&pos_device_info[app_model][app_id]=com.app",
            form(GeneratePosRpcSessionRequest(appInfo, headers).body)
        )
    }

    @Test
    fun cardDataDependsOnTheReadMethod() {
        // A track 2 swipe with its KSN becomes encrypted_track_data carrying track_2, track_2_ksn
        // and swipe_reason=none.
        val swipe = PaymentMethodData(ReadMethod.MAGNETIC_STRIPE_TRACK_2, track2 = "T2", ksn = "K")
        // A contactless EMV read becomes encrypted_emv, with the TLV sent as emv_data.
        val emv = PaymentMethodData(ReadMethod.CONTACTLESS_EMV, tlv = "9F02")
        val location = Location("gps").apply {
            latitude = 1.5
            longitude = -2.0
        }
        // Both card forms start with the card_present type and reader rdr_cert_app, whatever the
        // read method.
        val card = "payment_method_data[type]=card_present" +
            "&payment_method_data[card_present][reader]=rdr_cert_app"

        // The location's latitude and longitude come right after the reader field and before the
        // read method.
        assertEquals(
            "$card&payment_method_data[card_present][latitude]=1.5" +
                "&payment_method_data[card_present][longitude]=-2.0" +
                "&payment_method_data[card_present][read_method]=magnetic_stripe_track2" +
                "&payment_method_data[card_present][type]=encrypted_track_data" +
                "&payment_method_data[card_present][track_2]=T2" +
                "&payment_method_data[card_present][track_2_ksn]=K" +
                "&payment_method_data[card_present][swipe_reason]=none",
            form(ConfirmPaymentIntentRequest("pi_1", swipe, location, headers).body)
        )
        // With a null location no coordinates are sent, and metadata and customer come before the
        // card data.
        assertEquals(
            "metadata[k]=v&customer=cus_1&$card" +
                "&payment_method_data[card_present][read_method]=contactless_emv" +
                "&payment_method_data[card_present][type]=encrypted_emv" +
                "&payment_method_data[card_present][emv_data]=9F02",
            form(
                CreateCardPaymentMethodRequest(
                    ReadReusableCardParameters("cus_1", mapOf("k" to "v")), emv, null, headers
                ).body
            )
        )
    }

    @Test
    fun retrieveBuildsAGetFromTheClientSecret() {
        // The id pi_7 is the secret's text before _secret, appended to the base URL under
        // /v1/payment_intents/.
        val request = RetrievePaymentIntentRequest("pi_7_secret_xyz", headers)
            .toRequest("http://127.0.0.1:1")

        assertEquals("GET", request.method())
        assertEquals("http://127.0.0.1:1/v1/payment_intents/pi_7", request.url().toString())
        assertEquals("Bearer t", request.header("Authorization"))
        assertNull(request.body())
    }

    /**
     * FormBody.name and value return decoded text, so brackets appear as written; a null or
     * non-form body fails the cast and the test.
     */
    private fun form(body: RequestBody?): String {
        val form = body as FormBody
        return (0 until form.size()).joinToString("&") { "${form.name(it)}=${form.value(it)}" }
    }
}
