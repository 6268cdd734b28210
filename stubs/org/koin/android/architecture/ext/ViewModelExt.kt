// Stand-in for Koin 0.9's Android view model extension, which no registry serves: the Fragment's
// viewModel() made of koin-core (the definitions) and androidx's ViewModelProvider (the store).
package org.koin.android.architecture.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.GlobalContext

/** The fragment's view model, or with fromActivity the hosting activity's, so that its fragments share it. */
inline fun <reified T : ViewModel> Fragment.viewModel(fromActivity: Boolean = false): Lazy<T> = lazy {
    ViewModelProvider(if (fromActivity) requireActivity() else this, object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = GlobalContext.get().get(modelClass.kotlin)
    }).get(T::class.java)
}
