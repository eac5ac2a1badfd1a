/*
 * Orders pairs by their first Int alone and ignores the nested pair, so equal keys compare as 0.
 * The companion holds one reusable instance.
 */
package app.util

class SortByKeyComparator : Comparator<Pair<Int, Pair<String, Int>>> {
    @Override
    override fun compare(left: Pair<Int, Pair<String, Int>>, right: Pair<Int, Pair<String, Int>>): Int {
        return left.first.compareTo(right.first)
    }

    companion object {
        val instance: SortByKeyComparator = SortByKeyComparator()
    }
}
