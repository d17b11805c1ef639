// Stand-in for youth Banner 1.4: loads one banner image into the ImageView the banner creates.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
