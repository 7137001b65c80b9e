/*
 * Puts the factory's public headers on each outgoing request, logs it, then forwards it down the
 * chain.
 */
package api.client

import app.logging.FileLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class PublicHeaderInterceptor(val clientFactory: ApiClient) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // headers() replaces the whole header set, so any header set earlier in the chain is
        // dropped.
        val request = chain.request().newBuilder().headers(clientFactory.publicHeader).build()
        FileLogger.write("getPublicHttpClient addInterceptor: $request", true)
        return chain.proceed(request)

    }


}
