/*
 * Shows long toasts with custom layouts for error, success and warning messages. Each method
 * launches on Dispatchers.Main.immediate, so it can be called from any thread, and it runs at once
 * when already on the main thread. A null message falls back to the shared something_went_wrong
 * string.
 */
package app.common

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.dornedex.daktarbhai.R
import app.databinding.LinearTextBinding as ToastCustomErrorBinding
import app.databinding.ToastCustomSuccessBinding
import app.databinding.RowTitleBinding as ToastCustomWarningBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ToastHelper {
    fun showErrorToast(context: Context, message: String?) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // The empty text never shows, because the toast's view is replaced below with the
            // inflated binding root before show().
            Toast.makeText(context, "", Toast.LENGTH_LONG).apply {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The binding type is an import alias for LinearTextBinding, inflated here against
                // the toast_custom_error layout.
                val binding = DataBindingUtil.inflate<ToastCustomErrorBinding>(
                    inflater, R.layout.toast_custom_error, null, false
                )
                val messageText = binding.messageText
                messageText.text = message ?: context.getString(R.string.something_went_wrong)
                view = binding.root
                show()
            }
        }
    }

    fun showSuccessToast(context: Context, message: String?) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            Toast.makeText(context, "", Toast.LENGTH_LONG).apply {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = DataBindingUtil.inflate<ToastCustomSuccessBinding>(
                    inflater, R.layout.toast_custom_success, null, false
                )
                val messageText = binding.messageText
                messageText.text = message ?: context.getString(R.string.something_went_wrong)
                view = binding.root
                show()
            }
        }
    }

    fun showWarningToast(context: Context, message: String?) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            Toast.makeText(context, "", Toast.LENGTH_LONG).apply {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // This alias stands for RowTitleBinding, whose text view is label rather than the
                // messageText used by the other two toasts.
                val binding = DataBindingUtil.inflate<ToastCustomWarningBinding>(
                    inflater, R.layout.toast_custom_warning, null, false
                )
                val label = binding.label
                label.text = message ?: context.getString(R.string.something_went_wrong)
                view = binding.root
                show()
            }
        }
    }
}
