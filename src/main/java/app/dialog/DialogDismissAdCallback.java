package app.dialog;

/** Dismisses the loading dialog once the rewarded ad finished loading or failed. */
public final class DialogDismissAdCallback extends yi.j_2 {
    public final de.n_2 dialog;

    public DialogDismissAdCallback(de.n_2 loadingDialog) {
        this.dialog = loadingDialog;
    }

    /**
     * Both overrides dismiss, so the dialog closes on either outcome.
     */
    @Override
    public final void c(yi.l_2 event) {
        this.dialog.dismiss();
    }

    @Override
    public final void d() {
        this.dialog.dismiss();
    }
}
