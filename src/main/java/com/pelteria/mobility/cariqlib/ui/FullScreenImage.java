/*
 * Shows one image full screen in a scalable image view, loading it from a URL carried by an event.
 * A MessageEvent's URL goes through Picasso's shared default instance with a user placeholder. A
 * BillImageEvent's URL goes through a separate static Picasso whose HTTP client adds an
 * Authorization header to each request.
 */
package com.pelteria.mobility.cariqlib.ui;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.ScalableImageView;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.BillImageEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class FullScreenImage extends BaseActivity {

    @BindView(R2.id.ivFullScreen)
            /*package*/ ScalableImageView ivFullScreen;

    /**
     * Built on the first bill event and reused by every later one, so the downloader set at that
     * first build serves all bill loads.
     */
    private static Picasso sBillPicasso;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_full_screen_image);

        setEventType(EventBusEventType.STICKY);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.full_screen_image);
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected void onResumeActivity() {

    }

    public void onEvent(MessageEvent event) {

        // event.message is used directly as the image URL.
        RequestCreator creator = Picasso.with(mContext).load(event.message);
        creator.placeholder(getResources().getDrawable(R.drawable.ph_user));
        creator.into(ivFullScreen);

    }

    public void onEvent(BillImageEvent event) {

        // Bill images need the user's auth header to be downloaded
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The header value is fetched inside intercept, so it is read again for every
                // request rather than once when the client is made.
                return chain.proceed(chain.request().newBuilder().addHeader("Authorization", Utils.getAuthHeader()).build());
            }
        });

        if (sBillPicasso == null) {
            Picasso.Builder builder = new Picasso.Builder(mContext);
            builder.downloader(new OkHttpDownloader(client));
            sBillPicasso = builder.build();
        }

        RequestCreator creator = sBillPicasso.load(event.getUrl());
        // The gallery icon is shown while the bill image loads.
        creator.placeholder(getResources().getDrawable(R.drawable.ic_action_gallery));
        creator.into(ivFullScreen);

    }
}
