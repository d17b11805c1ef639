/*
 * Shows agreement text in a dismissible dialog. The three-argument constructor turns each "/n"
 * marker in the given text into a real newline and puts the result in the content view, which
 * initViews already looked up during the base constructor. The agree button simply dismisses the
 * dialog.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalverix.store.R;

public class AgreementDialog extends BaseDialog{
    private String content="";
    private TextView agreeButton;
    private TextView contentView;

    public AgreementDialog(Context context){super(context);}

    public AgreementDialog(@NonNull Context context,int themeResId, String mstrContent){
        super(context,themeResId);
        // the content marks its line breaks with a literal "/n"
        String[] strContent = mstrContent.split("/n");
        // Each piece gets a trailing newline, so "a/nb" becomes "a\nb\n", with a newline after the
        // last piece too.
        for (int i =0;i<strContent.length;i++) {
            content=content+strContent[i]+"\n";
        }
        contentView.setText(content);
        contentView.setTextSize(14);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.input_dialog_rull_lyaout;
    }

    @Override
    public void initViews(View view, Context context) {
        agreeButton=view.findViewById(R.id.btn_agree);
        contentView=view.findViewById(R.id.tv_content);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDialogReady() {

    }
}
