// Stand-in for Anko (not served): the one extension the project uses.
package org.jetbrains.anko

import android.widget.TextView
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource id; it can only be written. */
var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("textColorResource has no getter")
    set(value) = setTextColor(ContextCompat.getColor(context, value))
