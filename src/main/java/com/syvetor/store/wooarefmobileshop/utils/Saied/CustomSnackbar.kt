/*
 * Builds a long snackbar with the error's message, or with its toString when the message is null.
 */
package com.syvetor.store.wooarefmobileshop.utils.Saied

import android.view.View
import com.google.android.material.snackbar.Snackbar

object CustomSnackbar {

    fun make(view: View, error: Throwable): Snackbar =
        Snackbar.make(view, error.message ?: error.toString(), Snackbar.LENGTH_LONG)
}
