/*
 * Bottom-anchored dialog with a full-width image sized from the screen width and a watch button.
 * Tapping the button runs the optional watchClickListener, then dismisses. The constructor sets
 * the layout, window and animation, so the listener can be assigned any time before the tap.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.wallpapper.R;

import app.common.ScreenUtils;

public class WatchDialog extends Dialog implements View.OnClickListener{


    public View.OnClickListener watchClickListener;

    public WatchDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.layout_dialog_watch);
        Window window = getWindow();
        // MATCH_PARENT width with BOTTOM gravity makes the window a full-width sheet along the
        // screen bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
         lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Height follows width by 1185/1128 with integer division: a 1080 px screen gives
        // 1080*1185/1128 = 1134 px.
        ConstraintLayout.LayoutParams layoutParams = new  ConstraintLayout.LayoutParams(screenWidth,screenWidth*1185/1128);
        ImageView imageView = findViewById(R.id.dialog_img);
        imageView.setLayoutParams(layoutParams);

        findViewById(R.id.btn_watch).setOnClickListener(this);

        window.setWindowAnimations(R.style.BottomEnterDialogAnim);//设置窗口弹出动画
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.btn_watch){
            // The listener is optional, and dismiss runs after it either way.
            if (watchClickListener !=null){
                watchClickListener.onClick(view);
            }
            dismiss();
        }
    }
}
