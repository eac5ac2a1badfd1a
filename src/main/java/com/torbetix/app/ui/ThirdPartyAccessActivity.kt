/*
 * Builds a bare form in code, with no layout file: a text field and a button that hands the
 * trimmed text to the app's URL router, with this activity as the context.
 */
package com.torbetix.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.util.UrlRouter

/** The H5 test of the debug settings: opens the address typed in, as the app opens links. */
class ThirdPartyAccessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = EditText(this)
        url.hint = "https://"
        val open = Button(this)
        open.text = "Open"
        // The text is read when the button is tapped, not when the listener is set, so each tap
        // opens whatever the field holds at that moment.
        open.setOnClickListener { UrlRouter.INSTANCE.openUrl(this, url.text.toString().trim(), false) }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(url)
        root.addView(open)
        setContentView(root)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing, and no new-task flag is added.
            context?.startActivity(Intent(context, ThirdPartyAccessActivity::class.java))
        }
    }
}
