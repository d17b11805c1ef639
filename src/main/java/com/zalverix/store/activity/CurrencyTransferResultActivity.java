/*
 * Result page for a currency conversion: it shows the amount taken away, from the "thq" extra with
 * a minus sign, and the amount added, from the "xjq" extra with a plus sign. The toolbar
 * navigation and the button both just close the screen.
 */
package com.zalverix.store.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaeger.library.StatusBarUtil;
import com.zalverix.store.R;

public class CurrencyTransferResultActivity extends AppCompatActivity {

    Toolbar toolbar;
    Button submitButton;
    TextView duqNumberText;
    TextView xjqNumberText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_transfer_result);
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#ffffff"));
        if(Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        toolbar = findViewById(R.id.tl_toolbar);
        submitButton = findViewById(R.id.btn_submit);
        toolbar.setNavigationOnClickListener(view->finish());
        submitButton.setOnClickListener(view->finish());
        // A missing extra comes back null, and string concatenation then shows "-null" or "+null".
        String xjq = getIntent().getStringExtra("xjq");
        String thq = getIntent().getStringExtra("thq");
        duqNumberText =  findViewById(R.id.tv_duq_number);
        xjqNumberText = findViewById(R.id.tv_xjq_number);
        // The "thq" value goes into the duq view, not a view named after it.
        duqNumberText.setText("-"+thq);
        xjqNumberText.setText("+"+xjq);
    }


}
