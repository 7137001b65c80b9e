/*
 * Supplies the number of real slides and binds a slide, by index from 0, into a SlideViewHolder.
 */
package slider.adapter;

import slider.holder.SlideViewHolder;

abstract public class SlideProvider {

    public abstract int getSlideCount();

    public abstract void bindSlide(int position, SlideViewHolder holder);
}
