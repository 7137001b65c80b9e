package app.payment.callback;

import app.model.Category;

public interface CardCallback {
    public void onCardResult(Category category, int errno);
}
