/*
 * Extends the AndroidX FileProvider with no overrides, so it behaves exactly as FileProvider.
 */
package com.lzy.imagepicker.view;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
