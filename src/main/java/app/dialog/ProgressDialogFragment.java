/*
 * Centered, undimmed progress dialog fragment with a configurable layout and message. Fields such
 * as cancelable, message and dismissOnPause are set before showIn attaches it to a
 * FragmentActivity. onStart applies the cancel flags and the window setup, and onCreateView fills
 * in the message. Only the layout resource is written to saved state, so a recreated fragment
 * keeps its layout while the other fields return to their defaults.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvolix.wallpapper.R;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    private static final String LAYOUT_RES_ID = "LAYOUT_RES_ID";
    public boolean canceledOnTouchOutside;
    public boolean cancelable = true;
    public CharSequence message;
    public int messageRes;
    public TextView messageView;
    public DialogInterface.OnCancelListener cancelListener;
    public int layoutRes = R.layout.com_apply_dialog_progress;
    public boolean dismissOnPause;

    public ProgressDialogFragment() {
        // Every instance uses the CustomDialog theme.
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    public void dismissIfAttached() {
        // Dismissing with state loss allowed lets this work after the activity's state is saved;
        // the checks avoid acting on a fragment that has left, or is leaving, its manager.
        if (!isDetached() && !isRemoving() && getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The field values override the dialog's own cancel settings each time the fragment
            // starts.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            // A ColorDrawable with no color is transparent, and a dimAmount of 0 leaves the screen
            // behind undimmed.
            window.setBackgroundDrawable(new ColorDrawable());
            attributes.dimAmount = 0;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.AppBaseLoadingTheme);
        }
        // Window setup is done before super.onStart(), which is where DialogFragment shows the
        // dialog.
        super.onStart();
    }

    public boolean showIn(Activity activity, String dialogTag) {
        FragmentManager fragmentManager;
        if (activity instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        } else {
            // Only a FragmentActivity supplies the support FragmentManager; any other activity
            // gets false.
            return false;
        }
        try {
            show(fragmentManager, dialogTag);
            return true;
        } catch (Exception e) {
            return false;
        }

    }


    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            int layoutResId = savedInstanceState.getInt(LAYOUT_RES_ID);
            // getInt returns 0 for a missing key, so 0 keeps the default layout.
            if (layoutResId != 0) {
                layoutRes = layoutResId;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (viewGroup != null) {
            // Removes a view with the dialog's root id that is already in the container before a
            // new one is inflated.
            View oldRoot = viewGroup.findViewById(R.id.progress_dialog_root);
            if (oldRoot != null) {
                viewGroup.removeView(oldRoot);
            }
        }
        View view = layoutInflater.inflate(layoutRes, viewGroup, false);
        messageView = view.findViewById(R.id.progress_dialog_text);
        // A string resource takes precedence over the message text; with neither set, the layout's
        // own text stays.
        if (messageRes != 0) {
            messageView.setText(messageRes);
        } else if (message != null) {
            messageView.setText(message);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) {
            // Closes the dialog whenever the host pauses, if this was requested.
            dismissIfAttached();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saved so that onCreate can restore the same layout after recreation.
        bundle.putInt(LAYOUT_RES_ID, layoutRes);
        super.onSaveInstanceState(bundle);
    }


}
