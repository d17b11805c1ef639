// Stand-in for ImagePicker 0.6 (jeasonlzy): one picked image, returned in the "extra_result_items" list.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public String mimeType;
    public long addTime;
}
