/*
 * Inflates dialog_permission and wires its two buttons. Each button dismisses the dialog first and
 * then calls the listener if one is set, so with no listener it just closes. setTitle and
 * setContent fill the two text views found when the dialog is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garrilix.show.R;

/** Explains a permission before the app asks for it: title, text, cancel and confirm. */
public class PermissionDialog extends Dialog {
    private PermissionDialogListener listener;
    private final TextView titleView;
    private final TextView contentView;

    public PermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_permission);
        // These lookups must come after setContentView, because before it findViewById finds
        // nothing.
        titleView = findViewById(R.id.permissionTitleTv);
        contentView = findViewById(R.id.permissionContentTv);
        // Dismissing before the callback lets the listener open another dialog without this one
        // still on screen.
        findViewById(R.id.permissionCancelTv).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        findViewById(R.id.permissionConfirmTv).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
