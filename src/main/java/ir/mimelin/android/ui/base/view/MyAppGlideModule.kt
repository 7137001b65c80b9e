/*
 * Registers the app's Glide module so Glide's annotation processor generates its app-level API.
 */
package ir.mimelin.android.ui.base.view

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
