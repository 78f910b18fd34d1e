/*
 * Static helpers for permission checks over fixed lists, a toast built from a custom view, and a
 * connectivity check. The custom toast first detaches its view from any earlier parent, because a
 * view can have only one parent and the same inflated view can be passed in again.
 */
package com.meldeVex.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.meldeVex.R

class Utils {
    companion object {
        /**
         * True only when all three permissions are granted; storage granted but camera denied
         * gives false.
         */
        fun checkPermissions(context: Context): Boolean = granted(
            context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        fun checkVideoConferencePermissions(context: Context): Boolean = granted(
            context, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.CAMERA
        )

        /** Shows [view] (an inflated custom_toast) as a toast with [message] in its tvText. */
        @Suppress("DEPRECATION")
        fun show(activity: Activity, view: View, message: String) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.findViewById<TextView>(R.id.tvText).text = message
            val toast = Toast(activity.applicationContext)
            // The duration is always long, whatever the message.
            toast.duration = Toast.LENGTH_LONG
            toast.view = view
            toast.show()
        }

        @Suppress("DEPRECATION")
        fun isNetwork(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the call yields null, which is not equal to true, so the
            // result is false rather than an exception.
            return manager.activeNetworkInfo?.isConnected == true
        }

        private fun granted(context: Context, vararg permissions: String): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
