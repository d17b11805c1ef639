/*
 * Registration share card hosted in FirstRegisterActivity. It shows a QR bitmap passed in through
 * setData, the host's avatar drawn through Glide with a circle transform, and the host's nickname.
 * Long pressing the card background opens a confirmation dialog whose positive button asks the
 * host activity to save a screenshot and then shows a toast. Views are bound twice, once by the
 * base class and once into contentUnbinder, and onDestroyView releases both bindings.
 */
package com.zalverix.store.fragment.code;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.zalverix.store.R;
import com.zalverix.store.activity.FirstRegisterActivity;
import com.zalverix.store.bean.CodeBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.utils.CircleTransform;
import com.bumptech.glide.Glide;

public class RegistShareCodeFrament extends BaseFragment2 {

    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ll_regist_send)
    LinearLayout llRegistSend;
    @BindView(R.id.share_send)
    LinearLayout shareSend;
    @BindView(R.id.rltbg)
    RelativeLayout rltbg;


    /**
     * Set through setData before loadData2 shows it; a null bitmap leaves the image empty.
     */
    private Bitmap qrBitmap;
    private CodeBean codeBean;
    Unbinder contentUnbinder;

    public void setData(Bitmap bitmap, CodeBean codeBean) {
        this.qrBitmap = bitmap;
        this.codeBean = codeBean;
    }

    /**
     * Returns 0 like the base default, so no header layout is added above the content.
     */
    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_share_code;
    }

    @Override
    protected void loadData2() {
        // Runs from the base onActivityCreated; the host must be a FirstRegisterActivity for the
        // casts to succeed.
        ivCode.setImageBitmap(qrBitmap);
        // Glide options for the avatar: centerInside scaling plus a CircleTransform built from the
        // activity.
        RequestOptions options = new RequestOptions()
                .centerInside()

                .transform(new CircleTransform
                        (getActivity()));
        // An image query for width 467 and height 467 is appended to the avatar URL before Glide
        // loads it into ivIcon.
        Glide.with(getContext()).load(((FirstRegisterActivity) getActivity()).headPortraitUrl+"?imageView2/1/w/467/h/467").apply(options).into(ivIcon);
        tvNickName.setText(((FirstRegisterActivity) getActivity()).nickName);
        rltbg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new PublicDialog.Builder(getActivity(), PublicDialog.STYLE_TITLE_ONE)
                        .setTitle("是否保存图片")
                        .setNegativeColor(R.color.orange)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((FirstRegisterActivity) getActivity()).saveScreenshot();

                                // Uses the base showToast, which goes through
                                // ToastUtils.showSingle with the activity.
                                showToast("图片保存成功");
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                // Returning false leaves the long press unconsumed, so normal click handling can
                // still follow.
                return false;
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds a second time onto the root the base class already bound.
        contentUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has unbound its own binding.
        contentUnbinder.unbind();
    }
}
