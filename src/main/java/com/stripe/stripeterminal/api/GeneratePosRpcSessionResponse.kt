/*
 * Decodes the reply that carries an RPC session token; the token may be null.
 */
package com.stripe.stripeterminal.api

import com.google.gson.annotations.SerializedName

internal class GeneratePosRpcSessionResponse(
    @SerializedName("rpc_session_token")
    val rpcSessionToken: String?
)
