// Stand-in for ImagePicker 0.6 (jeasonlzy): a grid of the device's images (and a camera cell); a tap returns that image.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private ImagePicker imagePicker;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        loadImages();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap returns that one image and closes the grid; the library's grid instead
                // ticks images, up to the select limit, and returns the selection on confirm.
                int index = imagePicker.isShowCamera() ? position - 1 : position;
                if (index < 0) {
                    imagePicker.takePicture(ImageGridActivity.this, ImagePicker.REQUEST_CODE_TAKE);
                } else {
                    returnImage(images.get(index));
                }
            }
        });
        setContentView(grid);
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.mimeType = cursor.getString(3);
                item.addTime = cursor.getLong(4);
                images.add(item);
            }
        } catch (SecurityException e) {
            images.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is returned as taken; the library opens its crop screen first when single mode
        // and crop are both on.
        if (requestCode == ImagePicker.REQUEST_CODE_TAKE && resultCode == RESULT_OK) {
            ImageItem item = new ImageItem();
            item.path = ImagePicker.getTakeImageFilePath(this, ImagePicker.KEY_TAKE_IMAGE_FILE, "");
            item.name = new File(item.path).getName();
            ImagePicker.galleryAddPic(this, new File(item.path));
            returnImage(item);
        }
    }

    private void returnImage(ImageItem item) {
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (imagePicker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = imagePicker.isShowCamera() ? position - 1 : position;
            View cell;
            if (index < 0) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setGravity(Gravity.CENTER);
                camera.setText("拍摄照片");
                cell = camera;
            } else {
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imagePicker.getImageLoader() != null) {
                    imagePicker.getImageLoader().displayImage(ImageGridActivity.this, images.get(index).path,
                            image, cellSize, cellSize);
                }
                cell = image;
            }
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            return cell;
        }
    }
}
