/*
 * Custom-styled dialog whose title, message, button labels, icon and negative-button visibility
 * come from public fields that refreshViews copies into the views. The views are found in
 * onCreate, so refreshViews needs the dialog to be created first. show() calls it after
 * super.show(), which creates the dialog on first use, so fields set before any show() take
 * effect. Positive taps go to SettingsClickListener and negative taps to CloseClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolix.wallpapper.R;

/**
 * Alert dialog.
 */
public class AlertDialog extends Dialog {

    public Button    negativeButton;
    public Button    positiveButton;
    public TextView  titleView;
    public TextView  messageView;
    public ImageView image;

    public String  title;
    public String  message;
    public String  positiveText;
    public String  negativeText;
    /**
     * -1 means no icon, and the image view is hidden.
     */
    public int     iconRes      = -1;
    public boolean hideNegative = false;

    /**
     * The click listeners cast this to Permissions.SettingsDialogListener; when it is null, both
     * buttons do nothing.
     */
    public AlertListener listener;

    /**
     * Interface for message dialog callback.
     */
    public interface AlertListener {
    }

    public AlertDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_alert);
        setCanceledOnTouchOutside(false);
        negativeButton = findViewById(R.id.negative);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        image = findViewById(R.id.image);

        refreshViews();
        positiveButton.setOnClickListener(new SettingsClickListener(this));
        negativeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void show() {
        super.show();

        refreshViews();
    }

    public final void refreshViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            // An empty message leaves whatever text the view already holds.
            messageView.setText(message);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            // Fallback labels used when no text has been set.
            positiveButton.setText("YES");
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("NO");
        }

        if (iconRes != -1) {
            image.setImageResource(iconRes);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        if (hideNegative) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }

    }
}
