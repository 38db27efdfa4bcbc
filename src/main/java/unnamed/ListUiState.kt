package unnamed

/** One page of a list as the screen shows it: loaded or not, first page or next, empty, its index and items. */
data class ListUiState<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val isEmpty: Boolean,
    val current: Int,
    val listData: List<T>?
)
