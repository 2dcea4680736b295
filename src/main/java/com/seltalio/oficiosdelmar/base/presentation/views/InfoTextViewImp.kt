/*
 * Fills a title, a divider and an HTML description held in the given view. It colors the title and
 * divider from either a color string or a color resource, and falls back to the primary color
 * resource when the string cannot be parsed.
 */
package com.seltalio.oficiosdelmar.base.presentation.views

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoTextView
import com.seltalio.oficiosdelmar.util.ParseUtil

class InfoTextViewImp(private val view: View) : InfoTextView {

    private val title: TextView? = view.findViewById(R.id.title)
    private val divider: View? = view.findViewById(R.id.divider)
    private val description: WebView? = view.findViewById(R.id.content)

    init {
        // A transparent background lets the layout behind the HTML show through.
        description?.setBackgroundColor(Color.TRANSPARENT)
        // With a WebViewClient set, links load inside this WebView instead of being handed off to
        // another app.
        description?.setWebViewClient(WebViewClient())
    }

    override fun showTitle(title: String) {
        this.title?.text = title
    }

    override fun showDescription(description: String) {
        // Relative references in the HTML, such as a stylesheet file name, resolve against the
        // assets css folder.
        this.description?.loadDataWithBaseURL("file:///android_asset/css/", description, "text/html", "UTF-8", null)
    }

    override fun setColor(color: String) {
        try {
            val parsedColor = ParseUtil.parseColor(color)
            title?.setTextColor(parsedColor)
            divider?.setBackgroundColor(parsedColor)
        } catch (ignored: Exception) {
            // Retries through the Int overload with the primary color resource.
            setColor(R.color.colorPrimary)
        }
    }

    override fun setColor(color: Int) {
        try {
            val parsedColor = ContextCompat.getColor(view.context, color)
            title?.setTextColor(parsedColor)
            divider?.setBackgroundColor(parsedColor)
        } catch (ignored: Exception) {
            // Do nothing
        }
    }
}
