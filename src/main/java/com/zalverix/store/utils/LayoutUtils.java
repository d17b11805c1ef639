/*
 * Inflates layout resources without attaching them. inflateLayout passes the parent so the root's
 * XML layout params are resolved against it, and the caller adds the view itself; the other two
 * methods pass no parent, so those root params are dropped.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {
	public static View inflateLayout(int resource, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
	}

	public static View inflateLayoutFromContext(Context context, int resource) {
		return LayoutInflater.from(context).inflate(resource, null, false);
	}

	public static View inflateLayoutFromView(View ancestor, int resource) {
		return LayoutInflater.from(ancestor.getContext()).inflate(resource, null, false);
	}
}
