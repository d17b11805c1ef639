/*
 * QR code card page hosted in NewCodeActivity. setData stores the bitmap, and loadData2 shows it
 * with the host activity's avatar, masked account and nickname. Long pressing the card background
 * opens a confirmation dialog whose positive button asks the host activity to save a screenshot
 * and then shows a toast. Views are bound twice, once by the base class and once into
 * contentUnbinder, and onDestroyView releases both bindings.
 */
package com.zalverix.store.fragment.code;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalverix.store.R;
import com.zalverix.store.activity.NewCodeActivity;
import com.zalverix.store.bean.CodeBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.fragment.BaseFragment2;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.PhoneMaskUtils;
import app.utils.ToastUtils;

public class CodeFragment extends BaseFragment2 {

    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvUserName)
    TextView tvUsername;
    @BindView(R.id.tvNickName)
    TextView tvNickname;
    @BindView(R.id.rltbg)
    RelativeLayout rltbg;
    /**
     * Supplied through setData, which must be called before loadData2 runs for the code to appear.
     */
    private Bitmap qrBitmap;
    private CodeBean codeBean;
    /**
     * Second ButterKnife binding, separate from the base class's unbinder; onDestroyView releases
     * each one once.
     */
    Unbinder contentUnbinder;

    public void setData(Bitmap bitmap, CodeBean codeBean) {
        this.qrBitmap = bitmap;
        this.codeBean = codeBean;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code;
    }

    /**
     * Runs from the base onActivityCreated, after views are bound; the host activity must be a
     * NewCodeActivity or the casts throw ClassCastException.
     */
    @Override
    protected void loadData2() {
        ivCode.setImageBitmap(qrBitmap);
        // An image query for width 108 and height 108 is appended to the avatar URL before it is
        // loaded as a rounded image.
        ImageUtils2.displayRoundedImage(((NewCodeActivity) getActivity()).headPortraitUrl+"?imageView2/1/w/108/h/108",80,15,R.drawable.blank,ivIcon);
        // PhoneMaskUtils masks the account and "ID:" is put in front of it.
        tvUsername.setText("ID:" + PhoneMaskUtils.mask(((NewCodeActivity) getActivity()).userAccount));
        tvNickname.setText(((NewCodeActivity) getActivity()).nickName);

        rltbg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new PublicDialog.Builder(getActivity(), PublicDialog.STYLE_TITLE_ONE)
                        .setTitle("是否保存图片")
                        .setNegativeColor(R.color.orange)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((NewCodeActivity) getActivity()).saveScreenshot();
                                // The success toast follows the save call whatever that call did.
                                ToastUtils.showSingle(getContext(), "图片保存成功");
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
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still follow on release.
                return false;
            }


        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds again onto the same root the base class already bound.
        contentUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class unbinds its own binding; both clear the same fields.
        contentUnbinder.unbind();
    }


}
