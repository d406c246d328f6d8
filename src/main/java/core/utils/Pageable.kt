/*
 * Describes a list loaded in pages, grown by appending further pages with plusAssign.
 */
package core.utils

interface Pageable<T> {
  val pageSize: Int
  var collection: List<T>
  /**
   * 25 items with pageSize 10 give 1 + 24/10 = 3; an empty collection gives 1 + (-1)/10 = 1.
   */
  val currentPage: Int
    get() = 1 + (collection.size - 1) / pageSize
  val nextPage: Int
  val totalCount: Int
  val moreToLoad: Boolean
  operator fun plusAssign(more: List<T>) { collection += more }
  operator fun plusAssign(other: Pageable<T>) { collection += other.collection }
}
