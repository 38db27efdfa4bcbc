package unnamed

/** The ad unit ids of the pages that show an express ad. */
object AdIdProvider {
    /**
     * The user page's express ad; the withdraw page uses withdrawPageId.
     */
    fun getAdId() = "user_page"

    fun withdrawPageId() = "withdraw_page"
}
