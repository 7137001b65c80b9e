/*
 * Single callback delivering a Category together with an errno code.
 */
package app.payment.callback;

import app.model.Category;

public interface CardCallback {
    public void onResult(Category category, int errno);
}
