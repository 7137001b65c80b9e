/*
 * Holds a notice's title, message, action label and dismissed flag. Dismissed starts false, and
 * actionLabel starts non-null, so getActionLabel returns non-null until a caller sets null.
 */
package app.model;

public final class Notice {
    public String title;
    public String message;
    public boolean dismissed;

    public String actionLabel = "";

    public final String getMessage() {
        return message;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final boolean isDismissed() {
        return dismissed;
    }

    public final String getActionLabel() {
        return actionLabel;
    }

    public final void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public final void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
