/*
 * All three callbacks default to doing nothing, and FontLoader calls them on its worker thread.
 */
package tai.mengzhu.circle.theme.font

/** What FontLoader reports; each caller overrides only what it uses. */
interface LoadListener<T> {
    fun onLoaded(data: T?) {}

    fun onProgress(current: Long, total: Long) {}

    fun onResult(data: T?) {}
}
