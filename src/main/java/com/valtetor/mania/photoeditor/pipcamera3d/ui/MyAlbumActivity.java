/*
 * Shows, in a grid, the image files found in a fixed folder named after the app on external
 * storage. The paths live in the static list imagePaths, which onResume refills on every visit
 * through loadImagesWithPermission, loadImages and scanFolder. On API 23 and up,
 * READ_EXTERNAL_STORAGE is asked first. ImageAdapter holds that same list object, decodes each
 * file for its cell, and gives the item, share, set-as and delete listeners the row position. A
 * banner ad loads only while a network is active.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.valtetor.mania.photoeditor.pipcamera3d.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AlbumBackClickListener;
import unnamed.AlbumSetAsClickListener;
import unnamed.AlbumShareClickListener;
import unnamed.DeleteItemClickListener;
import unnamed.ItemClickListener;

public class MyAlbumActivity extends AppCompatActivity {
    /**
     * Static and shared: the adapter receives this very list, so clearing it in loadImages also
     * changes what the current adapter reports.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public AdView adView;
    public LinearLayout adContainer;
    public GridView gridView;
    public ImageAdapter adapter;
    public LinearLayout adLayout;
    public ImageView ivBack;
    public ImageView txtNoImageFound;
    /** Set by the first denial: the album asks once more, then no more on this visit. */
    public boolean permissionDenied;

    /**
     * Walks the folder's entries in reverse of listFiles order, which the platform does not
     * define, and does not enter subfolders. It keeps files over 1024 bytes whose full path
     * contains ".jpg", ".png" or ".jpeg" anywhere. So "a.jpg.txt" matches, while "photo.JPG" does
     * not because the test is case-sensitive. It appends without clearing, so the caller must
     * clear first, and a missing folder gives null and adds nothing.
     */
    public static void scanFolder(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; --i) {
                String filePath = files[i].toString();
                File file = new File(filePath);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1 KB or less are only logged and skipped, and no file is removed.
                if (file.length() > 1 * 1024) {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(filePath);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        // Any failure while binding is ignored. A field left null then fails inside onResume's
        // try, which swallows that too.
        try {
            bindViews();
        } catch (Exception | Error ignored) {
        }

        adView = (AdView) findViewById(R.id.adView);
        adContainer = (LinearLayout) findViewById(R.id.linerdata);

        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        adLayout = (LinearLayout) findViewById(R.id.llAdView);
        txtNoImageFound = (ImageView) findViewById(R.id.txtNoImageFound);
        gridView = (GridView) findViewById(R.id.gridview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        return NInfo != null && NInfo.isConnectedOrConnecting();
    }

    /**
     * checkSelfPermission and requestPermissions on Activity need API 23. Code 5 is only requested
     * from the API 23 branch of loadImagesWithPermission or from here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 5 comes from loadImagesWithPermission. A first denial, or a cancelled request
            // with empty results, asks once more with the same code.
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else if (!permissionDenied && checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = true;
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 5);
                }
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs on every return to this screen, so files added or removed meanwhile show up. The
        // permission dialog itself pauses the activity, so the onResume after the answer rescans
        // and rebuilds the grid. Every failure in this block is swallowed.
        try {
            loadImagesWithPermission();

            // While permission is pending or refused, the list keeps what the last successful scan
            // left, even from an earlier instance, because only loadImages clears it.
            if (imagePaths.size() <= 0) {
                txtNoImageFound.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                txtNoImageFound.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }

            ivBack.setOnClickListener(new AlbumBackClickListener(this));

            // Sorts ascending by full path string, then reverses it. Comparison goes character by
            // character, so "…/9.jpg" comes before "…/10.jpg": '9' is greater than '1'.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
            adapter = new ImageAdapter(this, imagePaths);
            gridView.setAdapter(adapter);
        } catch (Exception | Error ignored) {
        }
    }

    public final void loadImagesWithPermission() {
        // Below API 23 storage permission is granted at install, so the folder is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else if (!permissionDenied && checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 5);
            }
        } else {
            loadImages();
        }
    }

    public final void loadImages() {
        try {
            imagePaths.clear();
            // The folder is /mnt/sdcard/ followed by the app_name string resource and a slash.
            // Errors, including a missing resource, leave the list empty because it was already
            // cleared.
            MyAlbumActivity.scanFolder(new File("/mnt/sdcard/" + getResources().getString(R.string.app_name) + "/"));
        } catch (Exception | Error ignored) {
        }
    }

    /**
     * Positions serve as the keys: getItem and getItemId both return the position itself. Each
     * row's listeners are built with the position at bind time.
     */
    public static class ImageAdapter extends BaseAdapter {
        public Activity activity;
        public LayoutInflater inflater = null;
        public ArrayList<String> imagePaths = new ArrayList<>();
        public SparseBooleanArray checkedItems;

        public ImageAdapter(Activity localActivity, ArrayList<String> imgs) {
            this.activity = localActivity;
            // Keeps the caller's list object and replaces the empty list from the initializer, so
            // getCount follows later changes to that list.
            this.imagePaths = imgs;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            checkedItems = new SparseBooleanArray(this.imagePaths.size());
        }

        /**
         * Static accessors that forward to the adapter's activity field and to its shareImage and
         * setWallpaper methods.
         */
        public static Activity getActivity(ImageAdapter adapter) {
            return adapter.activity;
        }

        public static void callShareImage(ImageAdapter adapter, int position) {
            adapter.shareImage(position);
        }

        public static void callSetWallpaper(ImageAdapter adapter, String msg, String path) {
            adapter.setWallpaper(msg, path);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row reuses its ViewHolder, but the child views and all four listeners are
         * looked up and set again on each call, so a reused row acts on its new position. The file
         * is decoded at full size on the calling thread, and a file that does not decode gives a
         * null bitmap and an empty image view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ImageAdapter.ViewHolder viewHolder;
            int screen_width = activity.getResources().getDisplayMetrics().widthPixels;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_gallary, viewGroup, false);
                viewHolder = new ImageAdapter.ViewHolder();
                // A new row gets the full screen width as its layout width and 8 pixels of
                // padding, not dp, on every side.
                convertView.setLayoutParams(new AbsListView.LayoutParams(screen_width, ViewGroup.LayoutParams.WRAP_CONTENT));
                convertView.setPadding(8, 8, 8, 8);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.frm);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.deleteButton = (LinearLayout) convertView.findViewById(R.id.imgDelete);
            viewHolder.shareButton = (LinearLayout) convertView.findViewById(R.id.imgShare);
            viewHolder.setAsButton = (LinearLayout) convertView.findViewById(R.id.imgSetAs);
            viewHolder.imageView.setOnClickListener(new ItemClickListener(this, position));
            viewHolder.shareButton.setOnClickListener(new AlbumShareClickListener(this, position));
            viewHolder.setAsButton.setOnClickListener(new AlbumSetAsClickListener(this, position));
            viewHolder.deleteButton.setOnClickListener(new DeleteItemClickListener(this, position));
            Bitmap bitmapImages = BitmapFactory.decodeFile(imagePaths.get(position));
            viewHolder.imageView.setImageBitmap(bitmapImages);
            System.gc();
            return convertView;
        }

        public final void shareImage(int position) {
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(imagePaths.get(position)));
            } catch (Exception e) {
                uri = Uri.fromFile(new File(imagePaths.get(position)));
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " Create By : " + activity.getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        }

        /**
         * Decodes the file as ARGB_8888, sets it as wallpaper and suggests half the display size.
         * An IOException or RuntimeException is printed and the success toast is skipped.
         */
        public final void setWallpaper(String msg, String path) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);

            DisplayMetrics mDispMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(mDispMetrics);
            int height = mDispMetrics.heightPixels;
            int width = mDispMetrics.widthPixels;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bmp = BitmapFactory.decodeFile(path, options);
                wallpaperManager.setBitmap(bmp);
                wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
                Toast.makeText(activity, "Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
            } catch (IOException | RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Caches a row's child views and is stored as that row's tag. It is an inner class, so
         * each instance also holds a reference to its adapter.
         */
        class ViewHolder {
            public ImageView imageView;
            public LinearLayout deleteButton;
            public LinearLayout shareButton;
            public LinearLayout setAsButton;
            public FrameLayout frame;

            public ViewHolder() {
            }
        }
    }
}
