/*
 * All six properties are read-only; newsPopular is the only flag.
 */
package app.member.adapter

interface MemberNewsData {
    val image: String
    val newsId: String
    val newsPopular: Boolean
    val passholderNewsId: String
    val time: String
    val title: String
}
