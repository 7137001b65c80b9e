package app.ui.widget

import android.content.Context
import android.widget.ImageView
import app.core.main.widget.slider.SliderImageLoader

class GlideImageLoader(context: Context) : SliderImageLoader {

    private val context: Context = context

    override fun loadImage(url: String?, targetImageView: ImageView?) {
        // Null target views are skipped; a null url is still passed on.
        targetImageView?.let {
            c.e.a.e_2.e(context).a().a(url).a(it)
        }

    }

    override fun loadResourceImage(resId: Int, targetImageView: ImageView?) {
        targetImageView?.let {
            c.e.a.e_2.e(context).a().a(resId).a(it)
        }
    }
}
