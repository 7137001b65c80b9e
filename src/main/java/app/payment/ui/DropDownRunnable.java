/*
 * When run, opens the drop-down list of the dialog's source card field.
 */
package app.payment.ui;

public final class DropDownRunnable implements Runnable {
    public CardToCardDialog owner;

    public DropDownRunnable(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        CardToCardDialog.getSourcePanInput(owner).showDropDown();
    }
}
