/*
 * Common serializable base for payment requests, each supplying its own display title.
 */
package app.payment

import java.io.Serializable

abstract class BaseRequest : Serializable {

    abstract fun getTitle(): String
}
