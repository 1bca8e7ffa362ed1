/*
 * Only the finger-up event is checked for a link; all other events, and links the listener
 * declines, go on to LinkMovementMethod unchanged.
 */
package com.tornetra.bk.views.other;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that offers each tapped link to a listener first; the link is opened the
 * usual way only when the listener returns false.
 */
public class LinkMovementMethodEx extends LinkMovementMethod {

    public interface OnLinkClickListener {
        boolean onLinkClick(String link);
    }

    private final OnLinkClickListener listener;

    public LinkMovementMethodEx(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Takes off the padding and adds the scroll so the touch point lines up with the text
            // layout, even when the view is scrolled.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // The link spans covering the character under the finger; only the first of them is
            // offered to the listener.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            // A true from the listener consumes the tap; a false lets super open the link
            // normally.
            if (links.length > 0 && listener.onLinkClick(links[0].getURL())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
