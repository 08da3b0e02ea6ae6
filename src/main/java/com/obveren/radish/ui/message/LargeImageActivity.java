/*
 * Full-screen viewer for one image url passed in the "pic_path" extra. onCreate starts an
 * AsyncTask that downloads and decodes the url into the bitmap field on a background thread, and
 * shows a loading dialog. When the task ends it posts message 1 to the handler, which sets the
 * bitmap on the ZoomImageView and dismisses the dialog. Tapping the image closes the activity.
 */
package com.obveren.radish.ui.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.obveren.radish.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.pingwei.rookielib.manager.DialogManager;

public class LargeImageActivity extends Activity
{
    private ZoomImageView largeImage;
    private String picPath;
    /**
     * Written by the background task and read by the handler only after onPostExecute. It stays
     * null if the download or decoding fails.
     */
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.large_image);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Without extras picPath stays null. new URL(null) then throws inside the task, the
            // exception is caught, and the view gets a null bitmap.
            picPath = bundle.getString("pic_path");
        }

        largeImage = (ZoomImageView) findViewById(R.id.large_image);
        largeImage.setContext(this);

        // 根据图片的URL加载到largeImage上面
        getBitmap();
        // The dialog is shown right after the task is started. The handler's message 1 dismisses
        // it whether or not a bitmap was produced.
        DialogManager.showLoading(LargeImageActivity.this);
        largeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void getBitmap()
    {
        new AsyncTask()
        {
            @Override
            protected void onPostExecute(Object o)
            {
                super.onPostExecute(o);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            protected Object doInBackground(Object[] params)
            {
                HttpURLConnection connection = null;
                InputStream is = null;
                try
                {
                    URL url = new URL(picPath);
                    connection = (HttpURLConnection) url
                            .openConnection();
                    is = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode. Every exception is
                    // caught and dropped, so failure shows up only as a null bitmap.
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (Exception e)
                {
                } finally
                {
                    // The stream is closed and the connection disconnected in finally, so both are
                    // released on success and on failure alike.
                    if (is != null)
                    {
                        try
                        {
                            is.close();
                        } catch (IOException ignored)
                        {
                        }
                    }
                    if (connection != null)
                    {
                        connection.disconnect();
                    }
                }
                return null;
            }
        }.execute();

    }

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Only what == 1 is acted on, sent from getBitmap's onPostExecute on the main thread.
            // Other codes pass through with no effect.
            if (msg.what == 1)
            {
                largeImage.setImageBitmap(bitmap);
                DialogManager.dimissDialog();
            }
        }
    };


    private void downLoadImage(String avatar,File file)
    {
        new AsyncTask()
        {
            @Override
            protected void onPostExecute(Object o)
            {
                super.onPostExecute(o);
                Message message = new Message();
                message.what= 2;
                handler.sendMessage(message);
            }

            @Override
            protected Object doInBackground(Object[] params)
            {
                return null;
            }
        }.execute();
    }
}
