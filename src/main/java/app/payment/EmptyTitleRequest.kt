/*
 * Request whose title is always an empty string, carrying no other data.
 */
package app.payment

class EmptyTitleRequest : BaseRequest() {
    override fun getTitle(): String {
        return ""
    }
}
