/*
 * Loads slider images with Glide, decoding a URL or a resource id as a bitmap into the given
 * ImageView and skipping the call when the target is null.
 */
package app.ui.widget

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.core.main.widget.slider.SliderImageLoader

class GlideImageLoader(context: Context) : SliderImageLoader {

    private val context: Context = context

    override fun loadImage(url: String?, targetImageView: ImageView?) {
        targetImageView?.let {
            Glide.with(context).asBitmap().load(url).into(it)
        }

    }

    override fun loadResourceImage(resId: Int, targetImageView: ImageView?) {
        targetImageView?.let {
            Glide.with(context).asBitmap().load(resId).into(it)
        }
    }
}
