// Stand-in for Anko 0.10 support-v4 helpers (org.jetbrains.anko.support.v4, not served), on androidx Fragment.
@file:JvmName("SupportIntentsKt")
package org.jetbrains.anko.support.v4

import android.content.Intent
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sendSMS as contextSendSMS
import org.jetbrains.anko.share as contextShare

inline fun <reified T : Any> Fragment.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(requireActivity(), T::class.java, params)

/**
 * Starts the activity through the fragment, where Anko starts it through the fragment's activity.
 */
inline fun <reified T : android.app.Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))

inline fun <reified T : android.app.Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)

fun Fragment.share(text: String, subject: String = ""): Boolean = requireActivity().contextShare(text, subject)

fun Fragment.sendSMS(number: String, text: String = ""): Boolean = requireActivity().contextSendSMS(number, text)
