/*
 * Declares a one-method callback that receives a slide position as an int.
 */
package slider.listener;

public interface OnSlideChangeListener {

    void onSlideChange(int pos);
}
