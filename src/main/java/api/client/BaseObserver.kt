/*
 * Base Rx observer that sends each emitted model to the subclass's onSuccess and turns failures
 * into calls on a BaseView. HTTP errors are sorted by status code, and for 400, 403, 404 and 500
 * the error body is parsed once into a message and a numeric code. Timeouts, other IO failures and
 * all other errors each take their own path. A null view, or an Activity that is finishing,
 * suppresses all UI work.
 */
package api.client

import android.app.Activity
import app.R
import app.logging.FileLogger
import app.api.response.BaseModel
import app.api.response.StatusResponse
import app.ui.base.fragment.BaseView
import com.google.gson.Gson
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

abstract class BaseObserver<T : BaseModel?>(
    private val view: BaseView?, // will be used on error response
    private val showMessageOnError: Boolean = true,
    private val showCodeOnError: Boolean = false,
    private val hideLoadingOnNext: Boolean = true
) : DisposableObserver<T>() {

    /**
     * With a null view the value is dropped: onSuccess runs only while a view is attached.
     */
    override fun onNext(t: T) {
        if (view != null) {
            if (hideLoadingOnNext)
                view.hideProgress()
            onSuccess(t)
        }
    }

    /**
     * Gson returns null for a null body, which gives "error". Malformed JSON gives the exception's
     * message instead.
     */
    private fun getErrorMessage(string: String?): String {
        try {
            val result = Gson().fromJson(string, StatusResponse::class.java)
            FileLogger.write("getErrorMessage: ${result?.description}", false)
            return result?.description ?: "error"
        } catch (e: Exception) {
            e.printStackTrace()
            return e.message ?: "error"
        }
    }

    override fun onComplete() {
        // nothing to do
    }

    override fun onError(t: Throwable) {
        FileLogger.write("onError :${t.printStackTrace()}", false)
        if (view != null) {
            // A finishing Activity gets no callbacks, not even hideProgress.
            if (view is Activity && view.isFinishing) {
                return
            }
            view.hideProgress()

            if (t is HttpException) {
                val responseBody = t.response()?.errorBody()
                val code = t.response()?.code()
                // A 401 always shows the session-expiry text and then calls onSessionExpired,
                // whatever the flags are. Status codes not listed below only hide the progress
                // indicator.
                if (code == 401) {
                    view.showErrorResId(R.string.sessionExpire)
                    view.onSessionExpired()
                } else if (code == 403 || code == 500 || code == 404 || code == 400) {
                    // the body can be read only once
                    val body = responseBody?.string()
                    val msg: String = getErrorMessage(body)
                    val errorCode: Int = getErrorCode(body)

                    if (showMessageOnError) {
                        view.showErrorMessage(msg)
                    }
                    if (showCodeOnError) {
                        view.showErrorCode(msg, errorCode)
                    }
                }
            } else if (t is SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so this branch must stay
                // ahead of the IOException branch. A timeout shows nothing unless showCodeOnError
                // is set.
                if (showCodeOnError)
                    view.showErrorCode("", 0)  // 0 -> Network Error

                FileLogger.write("SocketTimeoutException: ${t.localizedMessage}", false)
            } else if (t is IOException) {
                view.showIoError(R.string.ioError)
                FileLogger.write("IOException :${t.localizedMessage}", false)
            } else {
                view.showErrorMessage(t.message ?: "")
            }
        }
    }

    /**
     * Returns 0 for a missing or unreadable body, the same code that a timeout reports.
     */
    private fun getErrorCode(string: String?): Int {
        try {
            val result = Gson().fromJson(string, StatusResponse::class.java)
            FileLogger.write("getErrorCode: ${result?.error}", false)

            return result?.error ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    companion object {

    }

    /**
     * The parameter type is nullable, but onNext only calls this with the value the stream
     * emitted.
     */
    abstract fun onSuccess(baseModel: T?)
}
