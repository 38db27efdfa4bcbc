package unnamed;

/** The two answers of a permission dialog. */
public interface PermissionDialogListener {
    /**
     * Called after dismiss and only from the button. A back press calls neither method.
     */
    void onCancel();

    void onConfirm();
}
