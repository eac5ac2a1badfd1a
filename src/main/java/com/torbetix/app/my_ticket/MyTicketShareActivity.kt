package com.torbetix.app.my_ticket

import android.content.Context
import android.content.Intent
import com.torbetix.app.my_ticket.model.MyTicketFaceResponse

/**
 * Share of one ticket face from My Tickets (its share button). The screen this name stood for is
 * not in the sources; the face is handed to the system share sheet as its image address instead.
 */
class MyTicketShareActivity {
    companion object {
        /** A null context or ticket does nothing. */
        fun launch(context: Context?, ticket: MyTicketFaceResponse.TicketFaceList?) {
            if (context == null || ticket == null) return
            val text = ticket.face_image?.url ?: return
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
