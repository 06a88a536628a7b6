/*
 * Centered, full-width reminder dialog that picks one of two messages from trialEnded when shown.
 * In the trial-ended mode the action button is hidden; otherwise the button opens the store's
 * subscriptions page for this package. Both the action button and the close image dismiss the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvolix.wallpapper.R;

public class RemindDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView button;
    public boolean trialEnded;
    public TextView messageView;

    public RemindDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_remind);

        messageView = findViewById(R.id.tv1);

        Window          window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        this.context = context;
        button = findViewById(R.id.dlg_btn_st);
        button.setOnClickListener(this);//点击进入查看订阅信息页面

        findViewById(R.id.dlg_top_close).setOnClickListener(this);//点击关闭订阅弹窗
    }

    // 设置点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dlg_btn_st:
                // Builds a view intent for the subscriptions page, with this app's package name
                // appended as the package parameter, and starts it from the stored context.
                Uri intentUri =
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=zynoa_week_free3days&package="
                                + context.getPackageName());
                final Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                context.startActivity(intent);
                break;

            case R.id.dlg_top_close:
                break;

            default:
                // Ids other than the two wired views return without dismissing.
                return;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();

        // The mode is read on every show(), so trialEnded must be set before show() is called, as
        // SubscriptionReminder does.
        if (trialEnded) {
            messageView.setText(R.string.reminding2);
            button.setVisibility(View.GONE);
        } else {
            messageView.setText(R.string.reminding1);
            button.setVisibility(View.VISIBLE);
        }
    }
}
