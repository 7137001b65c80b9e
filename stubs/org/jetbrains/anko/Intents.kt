// Stand-in for Anko 0.10 (org.jetbrains.anko, not served by any registry): the Context intent helpers the app calls.
@file:JvmName("IntentsKt")
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)

fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    e.printStackTrace()
    false
}

fun Context.share(text: String, subject: String = ""): Boolean = try {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
    true
} catch (e: ActivityNotFoundException) {
    e.printStackTrace()
    false
}

fun Context.sendSMS(number: String, text: String = ""): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("sms:$number")).putExtra("sms_body", text))
    true
} catch (e: ActivityNotFoundException) {
    e.printStackTrace()
    false
}
