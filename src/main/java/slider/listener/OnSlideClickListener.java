/*
 * Declares a callback for slide clicks; ItemClickListener calls it with the slide index already
 * converted from the adapter position.
 */
package slider.listener;

public interface OnSlideClickListener {

    void onSlideClick(int pos);
}
