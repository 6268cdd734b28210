// Stand-in for the button loading extension com.saied.home.androidloadingexts, which no registry
// serves: a loading button shows a loading word, and its own text again when done.
package com.saied.home.androidloadingexts

import android.widget.Button

fun Button.loadX(loading: Boolean, disableWhileLoading: Boolean) {
    if (loading && tag == null) {
        tag = text
        text = "Loading…"
    } else if (!loading && tag != null) {
        text = tag as CharSequence
        tag = null
    }
    isEnabled = !(loading && disableWhileLoading)
}
