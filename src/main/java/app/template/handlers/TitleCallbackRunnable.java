/*
 * Passes a title string to the holder's titleCallback when run, so the delivery can be posted and
 * run later as a task.
 */
package app.template.handlers;

public final class TitleCallbackRunnable implements Runnable {
    public final TitleCallbackHolder owner;
    public final String title;

    public TitleCallbackRunnable(TitleCallbackHolder titleCallbackHolder, String str) {
        this.owner = titleCallbackHolder;
        this.title = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TitleCallbackHolder owner = this.owner;
        String string = this.title;
        // The title is passed on unchanged, without any null check.
        owner.titleCallback.invoke(string);
    }
}
