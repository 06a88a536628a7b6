/*
 * Bottom-sheet dialog for one of three onboarding steps, chosen by step. Steps 0 and 1 show their
 * own image and texts with a next-step label and no close button; any other value shows the
 * subscribe step with the current price and a visible close image. The step button reports
 * onStepAction(step) to listener and dismisses. The close image needs three taps before onClose is
 * reported and the dialog dismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolix.wallpapper.R;

import app.billing.order.BillingHelper;

public class StepDialog extends Dialog implements View.OnClickListener {

    public StepListener listener;
    public int step;
    /**
     * Counts close taps that were swallowed; starts at 0 for each new dialog.
     */
    public int closeTapCount;

    public StepDialog(Context context, int step) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_step);

        Window          window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        findViewById(R.id.dlg_btn_step).setOnClickListener(this);
        closeTapCount = 0;
        TextView btnTv  = findViewById(R.id.dlg_step_btn_tv);
        ImageView image = findViewById(R.id.dlg_step_img);
        ImageView close = findViewById(R.id.dlg_img_close);
        close.setOnClickListener(this);

        TextView tv1 = findViewById(R.id.dlg_step_tv1);
        TextView tv2 = findViewById(R.id.dlg_step_tv2);
        this.step = step;
        if (step == 0) {
            image.setImageResource(R.mipmap.dil_step_img1);
            close.setVisibility(View.GONE);
            tv1.setText(R.string.dlg_step_i1);
            tv2.setText(R.string.dlg_step_t1);

            btnTv.setText(R.string.next_step);
        } else if (step == 1) {
            image.setImageResource(R.mipmap.dil_step_img2);
            close.setVisibility(View.GONE);
            tv1.setText(R.string.dlg_step_i2);
            tv2.setText(R.string.dlg_step_t2);

            btnTv.setText(R.string.next_step);
        } else {
            image.setImageResource(R.mipmap.dil_step_img3);
            close.setVisibility(View.VISIBLE);
            // Each "89.99" in the text is replaced with the product price, so
            // BillingHelper.product must be set when step is above 1.
            tv1.setText(context.getString(R.string.dlg_step_i3).replace("89.99", BillingHelper.product.getPrice()));
            tv2.setText(R.string.dlg_step_t3);

            btnTv.setText(R.string.btn_subs_now);
        }


        window.setWindowAnimations(R.style.BottomEnterDialogAnim);
    }

    // 设置点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The dialog is dismissed after this even when no listener is set.
            case R.id.dlg_btn_step:
                if (listener != null) {
                    listener.onStepAction(step);
                }
                break;

            case R.id.dlg_img_close:
                // First tap: 0 becomes 1 and the method returns. Second tap: 1 becomes 2 and it
                // returns. The third tap sees 2, reports onClose and falls through to dismiss().
                if (closeTapCount < 2) {
                    closeTapCount += 1;
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                break;

            default:
                return;
        }

        dismiss();
    }

    public interface StepListener {
        void onStepAction(int step);
        void onClose();
    }
}
