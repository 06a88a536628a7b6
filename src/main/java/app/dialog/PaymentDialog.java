/*
 * Bottom-anchored, full-width payment dialog that shows an image sized to the screen width, a
 * flashing button and a text carrying the current product price. Both constructors build the same
 * layout. Taps on the start button or the close image are forwarded to clickListener and then
 * dismiss the dialog. BillingHelper.product must be set before either constructor runs, since its
 * price is read there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.wallpapper.R;

import app.common.ScreenUtils;
import app.billing.order.BillingHelper;

public class PaymentDialog extends Dialog implements View.OnClickListener {

    public View.OnClickListener clickListener;

    public PaymentDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.layout_payment_dialog);

        Window          window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width  = ScreenUtils.getScreenWidth(context);
        // The image keeps a 1125:1212 width-to-height ratio: a 1080-pixel-wide screen gives 1080 *
        // 1212 / 1125 = 1163 after integer division.
        int height = (width * 1212 / 1125);
        // The window spans the full width and wraps its height; the explicit size goes to the
        // image instead.
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        ConstraintLayout.LayoutParams layoutParams;
        // Width and height computed above become the image's own size inside its ConstraintLayout
        // parent.
        layoutParams = new ConstraintLayout.LayoutParams(width, height);
        ImageView imageView = findViewById(R.id.dialog_img);
        imageView.setLayoutParams(layoutParams);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.dialog_img_close).setOnClickListener(this);

        window.setWindowAnimations(R.style.BottomEnterDialogAnim);

        // Attaches the flash animation to the button view.
        findViewById(R.id.btnFlash).setAnimation(AnimationUtils.loadAnimation(context,R.anim.anim_button_flash)
        );
        // Each "89.99" in the resource text is replaced with the product's price string, so the
        // text shows the current price.
        String content = context.getString(R.string.n_p_intro11).replace("89.99", BillingHelper.product.getPrice());
        ((TextView) findViewById(R.id.tv1)).setText(content);
    }

    public PaymentDialog(Context context, boolean wallpapper) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.layout_payment_dialog);

        Window          window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width  = ScreenUtils.getScreenWidth(context);
        int height = (width * 1212 / 1125);
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        ConstraintLayout.LayoutParams layoutParams;
        layoutParams = new ConstraintLayout.LayoutParams(width, height);
        ImageView imageView = findViewById(R.id.dialog_img);
        imageView.setLayoutParams(layoutParams);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.dialog_img_close).setOnClickListener(this);

        window.setWindowAnimations(R.style.BottomEnterDialogAnim);

        findViewById(R.id.btnFlash).setAnimation(AnimationUtils.loadAnimation(context,R.anim.anim_button_flash)
        );
        String content = context.getString(R.string.n_p_intro11).replace("89.99", BillingHelper.product.getPrice());
        ((TextView) findViewById(R.id.tv1)).setText(content);
    }

    // 设置点击事件
    @Override
    public void onClick(View view) {
        // Only the two wired ids reach dismiss(); any other id returns and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btn_start:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;

            case R.id.dialog_img_close:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;

            default:
                return;
        }
        dismiss();
    }
}
