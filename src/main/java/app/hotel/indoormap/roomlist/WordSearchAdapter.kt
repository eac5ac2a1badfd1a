/*
 * Binds a fixed list of indoor-map search results to rows: each row loads the item image, shows
 * the title with every case-insensitive occurrence of the search keyword colored, and hands taps
 * to an optional listener. The title typeface is set after the text on each bind. Taps do nothing
 * until setListener has been called.
 */
package app.hotel.indoormap.roomlist

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorSearchResponse
import com.torbetix.app.indoormap.model.IndoorTextTools
import com.torbetix.app.widget.AsyncImageView
import java.util.Locale
import java.util.regex.Pattern

class WordSearchAdapter(private val items: List<IndoorSearchResponse.Item>,private val keyword: String) :
    RecyclerView.Adapter<WordSearchAdapter.SearchItemViewHolder>() {
    /**
     * Stays null until setListener is called, and the safe call in the click handler drops taps
     * while it is null.
     */
    private var listener: OnWordClickListener? = null
    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        val item = holder.itemView
        val item_image = item.findViewById<AsyncImageView>(R.id.indoormap_word_search_img)
        item_image.loadUrl(items[position].image)

        // The highlight color comes from a resource on every bind, so it follows the current
        // theme's resources.
        val itemTitle = ContextCompat.getColor(item.context, R.color.color_0368D9)
        val highTitle = highlightMatches(itemTitle, items[position].title, keyword)
        val title = item.findViewById<TextView>(R.id.indoormap_word_search_title)
        title.text = highTitle
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi(item.findViewById<TextView>(R.id.indoormap_word_search_title))
        // A new click listener replaces the previous one each time a recycled row is rebound, so a
        // tap reports the item bound last.
        holder.itemView.setOnClickListener { _ ->
            listener?.onItemClick(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        // The row is inflated with no parent, so RecyclerView attaches it later.
        val item = View.inflate(parent.context, R.layout.item_indoormap_word_search, null)
        return SearchItemViewHolder(item)
    }

    class SearchItemViewHolder(item: View) : RecyclerView.ViewHolder(item)

    interface OnWordClickListener {
        fun onItemClick(itemBean: IndoorSearchResponse.Item)
    }

    fun setListener(listener: OnWordClickListener) {
        this.listener = listener
    }

    // Colors every occurrence of the keyword, matched regardless of case
    fun highlightMatches(color: Int,text: String, keyword: String):SpannableString {
        val style= SpannableString(text)
        // Quoting makes the keyword literal, so "a.b" matches only "a.b" and not "axb".
        val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        // Matching ignores case and runs on the original text, so the spans fit it and its
        // casing is kept.
        val matcher = pattern.matcher(text)

        // For text "Suite suite" and keyword "SUITE", spans cover [0,5) and [6,11).
        while (matcher.find()) {
            val startIndex = matcher.start()
            val endIndex = matcher.end()
            // With exclusive ends, text inserted at either edge of a match is not colored.
            style.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return style
    }

}
