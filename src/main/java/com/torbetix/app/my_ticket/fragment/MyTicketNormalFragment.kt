package com.torbetix.app.my_ticket.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torbetix.app.R
import com.torbetix.app.my_ticket.model.MyTicketFaceResponse.TicketFaceList
import com.torbetix.app.widget.AsyncImageView
import app.extensions.onClick2
import app.util.CodeUtil
import app.util.LocaleUtils
import app.util.TextFormatter

/**
 * One ticket face of a day, express or other ticket in MyTicketHomeActivity: the face picture, the
 * ticket code, the guest, the day it is valid on and its use status; the instructions link runs
 * the callback the screen sets. The season, annual and multi-day passes use MyTicketYearFragment.
 */
class MyTicketNormalFragment : Fragment() {

    private val ticketFace: TicketFaceList? by lazy {
        arguments?.getSerializable("TICKET_FACE") as? TicketFaceList
    }

    /** Starts as a no-op; the screen sets it after creating the fragment. */
    private var onInstructionsClick: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_my_ticket_normal, container, false)
        ticketFace?.let { data ->
            rootView.findViewById<AsyncImageView>(R.id.ticket)?.loadUrl(data.face_image?.url)
            rootView.findViewById<TextView>(R.id.code)?.text = data.ticket_code
            rootView.findViewById<TextView>(R.id.name)?.text = data.guest_name.orEmpty()
            rootView.findViewById<TextView>(R.id.title)?.text = TextFormatter.replaceSymbolTokens(data.ticket_title.orEmpty())
            rootView.findViewById<TextView>(R.id.content)?.text =
                String.format(CodeUtil.getString(R.string.ticket_valid_until), data.end_time.orEmpty())
            rootView.findViewById<ImageView>(R.id.status)?.let { status ->
                // "3" used, "4" expired, "8" in use; other codes show no badge.
                val badge = when (data.ticket_statut) {
                    "3" -> if (LocaleUtils.isChinese()) R.drawable.ic_used_white_zh else R.drawable.ic_used_white_en
                    "4" -> if (LocaleUtils.isChinese()) R.drawable.ic_expired_white_zh else R.drawable.ic_expired_white_en
                    "8" -> if (LocaleUtils.isChinese()) R.drawable.ic_in_used_white_zh else R.drawable.ic_in_used_white_en
                    else -> 0
                }
                status.visibility = if (badge == 0) View.GONE else View.VISIBLE
                if (badge != 0) status.setImageResource(badge)
            }
        }
        rootView.findViewById<View>(R.id.explain)?.onClick2 { onInstructionsClick() }
        return rootView
    }

    fun setClickInstructions(clickInstructions: () -> Unit) {
        onInstructionsClick = clickInstructions
    }

    companion object Factory {
        fun newInstance(ticketFace: TicketFaceList?) = MyTicketNormalFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("TICKET_FACE", ticketFace)
            }
        }
    }
}
