package api.client

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // The built request is discarded; the original request is sent unchanged.
        request
                .newBuilder()
                .header("Cache-Control", "public, max-age=20")
                .build()

        // Any IOException from the rest of the chain propagates to the caller unchanged.
        return chain.proceed(request)

    }

}
