/*
 * TextView whose XML constructor passes the theme attribute textFieldStyle as its default style,
 * so attributes not set in the layout come from that style.
 */
package com.zalverix.store.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalverix.store.R;

@SuppressLint("AppCompatCustomView")
public class StyledTextView extends TextView {

	public StyledTextView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.textFieldStyle);
	}
}
