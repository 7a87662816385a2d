/*
 * Shows the image held by the application object in a large view, next to a horizontal strip of
 * filtered previews, and applies a filter to the large view when its preview is tapped. onCreate
 * starts the ads, binds the preview views, fills them with filtered images, then wires the back,
 * like and save buttons. Every filter, whether for a preview or on a tap, runs on a fresh mutable
 * copy of the shared image, so filters never build on each other. Saving stores the picture as
 * displayed back into the shared image and opens EditActivity. Static helpers decode an asset
 * image scaled down by a power-of-two sample size.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.IOException;
import java.io.InputStream;

public class Effect_acivity extends AppCompatActivity implements View.OnClickListener {

    public static final String IMAGE_NAME = "effect_demo.png";

    /**
     * The application instance cast to Global. It holds the image passed between screens, which
     * this activity reads and replaces.
     */
    Global mGlobal;
    /**
     * galarypic_image1 is the large view that shows the current result and is captured when the
     * user saves.
     */
    ImageView effectsave_btn, like, galarypic_image1, effect_back_btn1;
    RelativeLayout effect_relative;

    public Effects effects;
    /**
     * ef10 previews the unfiltered image, and effect_1 to effect_15 each preview one filter.
     */
    ImageView effect_1, effect_2, effect_3,effect_4,effect_5,effect_6,effect_7,effect_8,effect_9,effect_10,effect_11,effect_12,effect_13,effect_14,effect_15, ef10;
    ImageView effect_16, effect_17, effect_18, effect_19, effect_20, effect_21, effect_22;


    HorizontalScrollView effect_scroll;
    LinearLayout effect_linearlayout;


    /**
     * A single request object is built once and used for both the interstitial and the banner.
     */
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_acivity);

        // Creates the full-screen ad with the unit id from string resources and starts loading it
        // straight away.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });


        mAdView = (AdView) findViewById(R.id.adView3);
        mAdView.loadAd(adRequest);

        // mGlobal must be set before the two calls below, because effect_imageview reads the
        // shared image through it.
        mGlobal = (Global) getApplication();
        effects = new Effects();
        // The preview views must be found first, because effect_imageview sets bitmaps on the
        // fields this call assigns.
        init_effect_imageview();
        effect_imageview();



        like = (ImageView) findViewById(R.id.like3);
        galarypic_image1 = (ImageView) findViewById(R.id.effect_image1);
        effect_back_btn1 = (ImageView) findViewById(R.id.effect_back_btn1);
        effectsave_btn = (ImageView) findViewById(R.id.effectsave_btn);
        effect_relative = (RelativeLayout) findViewById(R.id.effect_relative);
        // The large view starts with the unfiltered shared image until a preview is tapped.
        Bitmap bitmap = mGlobal.getfinalImage();
        galarypic_image1.setImageBitmap(bitmap);


        TextView textView = (TextView) findViewById(R.id.app_title1);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonto.ttf"));
        // Posting delays the work until after layout, when getWidth returns the laid-out size and
        // not 0.
        effect_relative.post(new Runnable() {
            @Override
            public void run() {

                int width = effect_relative.getWidth();
                // Both sides take the measured width, so the container becomes a square. For
                // example, a width of 1080 gives params of 1080 by 1080.
                int height = effect_relative.getWidth();

                // Fresh params carry no RelativeLayout rules or margins, so any set in the layout
                // file stop applying to the container.
                RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(width, height);
                  effect_relative.setLayoutParams(params);

            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the page address to whatever installed app handles VIEW intents.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/sample.page"));
                startActivity(intent);
            }
        });
        effect_back_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing anything back, so the shared image keeps its earlier
                // value.
                finish();
            }
        });
        effectsave_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galarypic_image1.invalidate();
                // The drawing cache captures the view as drawn on screen, including the
                // ImageView's scaling, at its measured width and height, rather than the filtered
                // bitmap object itself.
                galarypic_image1.buildDrawingCache();
                Bitmap b = Bitmap.createScaledBitmap(galarypic_image1.getDrawingCache(),
                        galarypic_image1.getMeasuredWidth(), galarypic_image1.getMeasuredHeight(), true);
                // Replacing the shared image is how the filtered result reaches EditActivity.
                mGlobal.setfinalImage(b);
                Intent intent = new Intent(Effect_acivity.this, EditActivity.class);
                startActivity(intent);
                // Finishing takes this screen off the back stack, so pressing Back in EditActivity
                // does not return here.
                finish();

            }
        });

    }
    /**
     * Fills the strip during onCreate by running all fifteen filters on full-size copies of the
     * shared image, so start-up time grows with the image's size. The preview order must match the
     * cases in onClick, because each view id is mapped to the same filter in both places.
     */
    private void effect_imageview() {


        // ef10 gets an unfiltered mutable copy, so it previews the original.
        Bitmap bb = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        ef10.setImageBitmap(bb);


        // Each preview follows the same three steps: get the filter, make a new mutable copy of
        // the shared image, and show the filter's output. The image held in Global is never handed
        // to a filter directly.
        Filter myFilter2 = FilterPack.getAprilFilter(getApplicationContext());
        Bitmap bmp = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_1.setImageBitmap(myFilter2.processFilter(bmp));
        Filter myFilter3 = FilterPack.getAmazonFilter(getApplicationContext());
        Bitmap bmp2 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_2.setImageBitmap(myFilter3.processFilter(bmp2));
        Filter myFilter4 = FilterPack.getLimeStutterFilter(getApplicationContext());
        Bitmap bmp3 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_3.setImageBitmap(myFilter4.processFilter(bmp3));
        Filter myFilter5 = FilterPack.getAdeleFilter(getApplicationContext());
        Bitmap bmp4 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_4.setImageBitmap(myFilter5.processFilter(bmp4));
        Filter myFilter6 = FilterPack.getHaanFilter(getApplicationContext());
        Bitmap bmp5 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_5.setImageBitmap(myFilter6.processFilter(bmp5));

        Filter myFilter7 = FilterPack.getAudreyFilter(getApplicationContext());
        Bitmap bmp6 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_6.setImageBitmap(myFilter7.processFilter(bmp6));

        Filter myFilter8 = FilterPack.getCruzFilter(getApplicationContext());
        Bitmap bmp7 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_7.setImageBitmap(myFilter8.processFilter(bmp7));

        Filter myFilter9 = FilterPack.getMarsFilter(getApplicationContext());
        Bitmap bmp8 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_8.setImageBitmap(myFilter9.processFilter(bmp8));

        Filter myFilter10 = FilterPack.getStarLitFilter(getApplicationContext());
        Bitmap bmp9 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_9.setImageBitmap(myFilter10.processFilter(bmp9));

        Filter myFilter11 = FilterPack.getRiseFilter(getApplicationContext());
        Bitmap bmp10 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_10.setImageBitmap(myFilter11.processFilter(bmp10));

        Filter myFilter12 = FilterPack.getNightWhisperFilter(getApplicationContext());
        Bitmap bmp11 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_11.setImageBitmap(myFilter12.processFilter(bmp11));

        Filter myFilter13 = FilterPack.getAweStruckVibeFilter(getApplicationContext());
        Bitmap bmp12 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_12.setImageBitmap(myFilter13.processFilter(bmp12));

        Filter myFilter14 = FilterPack.getMetropolis(getApplicationContext());
        Bitmap bmp13 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_13.setImageBitmap(myFilter14.processFilter(bmp13));

        Filter myFilter15 = FilterPack.getOldManFilter(getApplicationContext());
        Bitmap bmp14 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_14.setImageBitmap(myFilter15.processFilter(bmp14));

        Filter myFilter16 = FilterPack.getClarendon(getApplicationContext());
        Bitmap bmp15 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
        effect_15.setImageBitmap(myFilter16.processFilter(bmp15));
    }

    /**
     * Binds the sixteen preview views and makes the strip visible. Every preview shares this
     * activity as its click listener.
     */
    private  void init_effect_imageview() {
        effect_scroll = (HorizontalScrollView) findViewById(R.id.lin_font1);
        effect_scroll.setVisibility(View.VISIBLE);

        effect_linearlayout = (LinearLayout) findViewById(R.id.effect_linearlayout1);
       effect_linearlayout.setVisibility(View.VISIBLE);


        ef10 = (ImageView) findViewById(R.id.ef10);
        effect_1 = (ImageView) findViewById(R.id.effect1);
        effect_2 = (ImageView) findViewById(R.id.effect2);
        effect_3 = (ImageView) findViewById(R.id.effect3);
        effect_4 = (ImageView) findViewById(R.id.effect4);
        effect_5 = (ImageView) findViewById(R.id.effect5);
        effect_6 = (ImageView) findViewById(R.id.effect6);
        effect_7 = (ImageView) findViewById(R.id.effect7);
        effect_8 = (ImageView) findViewById(R.id.effect8);
        effect_9 = (ImageView) findViewById(R.id.effect9);
        effect_10 = (ImageView) findViewById(R.id.effect10);
        effect_11 = (ImageView) findViewById(R.id.effect11);
        effect_12 = (ImageView) findViewById(R.id.effect12);
        effect_13 = (ImageView) findViewById(R.id.effect13);
        effect_14 = (ImageView) findViewById(R.id.effect14);
        effect_15 = (ImageView) findViewById(R.id.effect15);

        // All clicks reach onClick, which tells the previews apart by view id.
        ef10.setOnClickListener(this);
        effect_1.setOnClickListener(this);
        effect_2.setOnClickListener(this);
        effect_3.setOnClickListener(this);
        effect_4.setOnClickListener(this);
        effect_5.setOnClickListener(this);
        effect_6.setOnClickListener(this);
        effect_7.setOnClickListener(this);
        effect_8.setOnClickListener(this);
        effect_9.setOnClickListener(this);
        effect_10.setOnClickListener(this);
        effect_11.setOnClickListener(this);
        effect_12.setOnClickListener(this);
        effect_13.setOnClickListener(this);
        effect_14.setOnClickListener(this);
        effect_15.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each case starts again from the shared image, not from what is shown. Tapping two
        // filters in a row therefore shows only the second, and ef10 returns the view to the
        // original.
        switch (v.getId()) {

            case R.id.ef10:
                Bitmap bb = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(bb);
                break;

            case R.id.effect1:
                Filter myFilter2 = FilterPack.getAprilFilter(getApplicationContext());
                galarypic_image1.invalidate();
                // Only the effect1 to effect4 cases clear any color filter set on the large view
                // before putting in the new bitmap.
                galarypic_image1.clearColorFilter();
               Bitmap bmp = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter2.processFilter(bmp));
                break;
            // The cases are not in numeric order. Each id uses the same filter as its preview in
            // effect_imageview, for example effect10 with the Rise filter.
            case R.id.effect10:
                Filter myFilter11 = FilterPack.getRiseFilter(getApplicationContext());

                Bitmap bmp10 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter11.processFilter(bmp10));
                break;
            case R.id.effect11:
                Filter myFilter12 = FilterPack.getNightWhisperFilter(getApplicationContext());

                Bitmap bmp11 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter12.processFilter(bmp11));
                break;
            case R.id.effect12:
                Filter myFilter13 = FilterPack.getAweStruckVibeFilter(getApplicationContext());
                Bitmap bmp12 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter13.processFilter(bmp12));
                break;
            case R.id.effect13:
                Filter myFilter14 = FilterPack.getMetropolis(getApplicationContext());
                Bitmap bmp13 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter14.processFilter(bmp13));
                break;
            case R.id.effect14:
                Filter myFilter15 = FilterPack.getOldManFilter(getApplicationContext());
                Bitmap bmp14 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter15.processFilter(bmp14));
                break;

            case R.id.effect15:
                Filter myFilter16 = FilterPack.getClarendon(getApplicationContext());
                Bitmap bmp15 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter16.processFilter(bmp15));
                break;
            case R.id.effect2:
                Filter myFilter3 = FilterPack.getAmazonFilter(getApplicationContext());
                galarypic_image1.invalidate();
                galarypic_image1.clearColorFilter();
                Bitmap bmp2 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter3.processFilter(bmp2));
                break;
            case R.id.effect3:
                Filter myFilter4 = FilterPack.getLimeStutterFilter(getApplicationContext());
                galarypic_image1.invalidate();
                galarypic_image1.clearColorFilter();
                Bitmap bmp3 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter4.processFilter(bmp3));
                break;
            case R.id.effect4:
                Filter myFilter5 = FilterPack.getAdeleFilter(getApplicationContext());
                galarypic_image1.invalidate();
                galarypic_image1.clearColorFilter();
                Bitmap bmp4 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter5.processFilter(bmp4));
                break;
            case R.id.effect5:
                Filter myFilter6 = FilterPack.getHaanFilter(getApplicationContext());
                galarypic_image1.invalidate();

                Bitmap bmp5 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter6.processFilter(bmp5));
                break;
            case R.id.effect6:
                Filter myFilter7 = FilterPack.getAudreyFilter(getApplicationContext());
                galarypic_image1.invalidate();

                Bitmap bmp6 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter7.processFilter(bmp6));
                break;
            case R.id.effect7:
                Filter myFilter8 = FilterPack.getCruzFilter(getApplicationContext());
                galarypic_image1.invalidate();
                Bitmap bmp7 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter8.processFilter(bmp7));
                break;
            case R.id.effect8:
                Filter myFilter9 = FilterPack.getMarsFilter(getApplicationContext());
                Bitmap bmp8 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter9.processFilter(bmp8));
                break;
            case R.id.effect9:
                Filter myFilter10 = FilterPack.getStarLitFilter(getApplicationContext());
                Bitmap bmp9 = mGlobal.getfinalImage().copy(mGlobal.getfinalImage().getConfig(), true);
                galarypic_image1.setImageBitmap(myFilter10.processFilter(bmp9));
                break;

            // Clicks on any other id leave the large view as it is.
            default:
                break;
        }
    }
    /**
     * Decodes an asset in two passes: the first reads only the dimensions, and the second decodes
     * pixels at a sample size chosen for the requested width and height. It returns null when
     * opening or reading the asset throws an IOException, and also when the decoder yields
     * nothing.
     */
    public static Bitmap getBitmapFromAssets(Context context, String fileName, int width, int height) {
        AssetManager assetManager = context.getAssets();

        InputStream is;
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode the decode fills outWidth and outHeight without building pixels.
            // The stream is consumed, which is why the asset is opened again for the second pass.
            options.inJustDecodeBounds = true;
            is = assetManager.open(fileName);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            // The sample size must be set before inJustDecodeBounds is turned off, so the real
            // decode produces the reduced image.
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is,null,options);
            is.close();

        } catch (IOException e) {
            // The error is only logged, so bitmap stays null and the caller receives null.
            Log.e("TAG", "Exception: " + e.getMessage());
        }
        return bitmap;
    }


    /**
     * Returns the largest power of two that keeps half of each side, divided by it, at or above
     * the request. For a 2000 wide by 1500 high image and a 500 by 500 request, the halves are
     * 1000 and 750: a value of 1 passes, 2 gives 375, which is below 500, so it returns 2. For a
     * 200 by 200 request it returns 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image no larger than the request on either side keeps a sample size of 1, so it is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half-height and half-width at least the requested height and width.
            while ((halfHeight / inSampleSize >= reqHeight)
                    && (halfWidth / inSampleSize >= reqWidth)) {
                // Doubling keeps the value a power of two; the decoder divides each side by it.
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    static {
        // Runs once, when the class is first loaded and before onCreate. It loads the native
        // library used by the photo filter processing in this activity.
        System.loadLibrary("NativeImageProcessor");
    }

}
