/*
 * Popup that shows the image of one DrawBean and opens that bean's path when the image is tapped.
 * The bean arrives as the first extra constructor argument and iniCreateData stores it. initView
 * then loads the image with Glide and scales the image height to the window width. initListener
 * wires the image tap and the close icon, and both of them hide the popup.
 */
package com.tornetra.bk.module.pay.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.Arith;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.SkipTools;

public class HomePlacePop extends BaseXPopup {
    private ImageView pop_adv_img;
    private ImageView pop_adv_cha;
    /**
     * Set once from objects[0]. initView and the click handler read it, and the handler may also
     * write app_url back into it.
     */
    private DrawBean item;

    public HomePlacePop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        // Throws ClassCastException unless the first argument is a DrawBean, and
        // ArrayIndexOutOfBoundsException if no argument was passed.
        item = (DrawBean) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        pop_adv_img = findViewById(R.id.pop_adv_img);
        pop_adv_cha = findViewById(R.id.pop_adv_cha);


        Glide.with(getContext())
                .load(ImgDown.getGlideUrl(item.app_img))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(pop_adv_img);
        try {
            // scale the 375x436 design height to the window width
            int windowWidth = DisplayUtil.getWindowsWidth(getContext());
            double ratio = Arith.div(windowWidth, 375, 2);
            // Example: on a 1080-wide window, if Arith.div returns 2.88, the height is 2.88 × 436
            // = 1255.68, and the int cast below truncates it to 1255.
            double height = Arith.mul(ratio, 436);
            ViewGroup.LayoutParams layoutParams = pop_adv_img.getLayoutParams();
            layoutParams.height = (int) height;
            pop_adv_img.setLayoutParams(layoutParams);
        } catch (IllegalAccessException e) {
            // When this is reached, the layout params were never changed, so the height set in the
            // layout XML stays.
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty path is replaced by the default and stored in item, so any later tap
                // reuses it.
                if (TextUtils.isEmpty(item.app_url))
                    item.app_url = "/turntable";
                SkipTools.skipNotif(getContext(), 5, item.app_url);
                hide();
            }
        });
        pop_adv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }
}
