/*
 * Runs the photo editing screen. It shows the image held by the Global application object, hosts a
 * StickerView where picture stickers and styled text stickers are placed, moved and faded, and
 * saves the whole StickerView as a JPEG that MediaStore is told about. A photo is replaced in four
 * steps: the picker returns a URI, the read permission is asked for if needed, the cropper runs,
 * and onActivityResult decodes the crop into the preview. Text goes through a full-screen dialog
 * whose sticker is built from shared state: the bold and italic fields, the overlay bitmap, the
 * opacity value, and the font position and colour stored in Global. Global also carries values
 * across screens, such as the category, the last text and the final image.
 */
package com.pellafen.girlhairstyle.flower.crown.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.enrico.colorpicker.colorDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

/**
 * Implements colorDialog's listener so that a colour picked in the picker opened from the text
 * dialog comes back through onColorSelection.
 */
public class EditActivity extends AppCompatActivity implements colorDialog.ColorSelectedListener {


    private static final String TAG = EditActivity.class.getSimpleName();
    /**
     * Static, so it can be reached without an instance of the activity. Each onCreate points it at
     * that activity's newly inflated view.
     */
    public static StickerView stickerView;
    public static final int PERM_RQST_CODE = 110;
    ImageView back, save, braces, text, img,opacity1,effact, like;
    ImageView image;
    RelativeLayout relativeLayout;
    LinearLayout main_edit_layout1;
    Global mGlobal;
    private TextPaint textPaint;
    Bitmap bmp;
    Bitmap bitmap, final_bitmap;
    boolean doubleBackToExitPressedOnce1 = false;
    /**
     * The bold and italic flags are fields, so a style chosen in one text dialog is still in force
     * the next time the dialog opens. recycle_bool becomes true the first time a font is picked
     * from the font list and stays true, because no shown code sets it back to false.
     */
    boolean bool_bold = false, bool_italic = false,recycle_bool=false;
    GridView grid;
    Custom_gridboy_adapter adapter;
    Dialog dialog, dialog1, dialog2,dialog3;
    /**
     * Holds the picked image URI while the read permission is requested, so
     * onRequestPermissionsResult can pass it on to the cropper.
     */
    private Uri mCropImageUri;
    /**
     * The text sticker being edited after a double tap. Confirming or adding text removes it from
     * stickerView before the replacement sticker is added.
     */
    private Sticker editedSticker;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    EditText textUserInput;
    /**
     * Opacity given to new text stickers. It is copied from the dialog's opacity bar when the
     * dialog opens and updated whenever that bar moves.
     */
    int value, textstickeralpha;
    /**
     * Drawable ids for the text overlay list. A position in that list is an index into this array
     * list.
     */
    ArrayList<Integer> overlay_list;
    SeekBar seekBar;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // The interstitial is loaded once, here. The save button and the sticker grid show it only
        // if isLoaded() is true, so a tap made before loading finishes just logs and moves on.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }
        });
        // The banner reuses the same AdRequest that was built for the interstitial.
        mAdView = (AdView) findViewById(R.id.adView224);
        mAdView.loadAd(adRequest);


        // The cast needs the application class to be Global. Any other application class throws
        // ClassCastException here.
        mGlobal = (Global) getApplication();
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        relativeLayout = (RelativeLayout) findViewById(R.id.main_relative);
        main_edit_layout1=(LinearLayout)findViewById(R.id.main_edit_layout);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        seekBar = (SeekBar) findViewById(R.id.seek);

        image = (ImageView) findViewById(R.id.imagica);
        back = (ImageView) findViewById(R.id.edit_back);
        save = (ImageView) findViewById(R.id.edit_menu);
        braces = (ImageView) findViewById(R.id.braces_pic);
        opacity1=(ImageView)findViewById(R.id.opacity);
        text = (ImageView) findViewById(R.id.edit_text);
        effact=(ImageView)findViewById(R.id.effact);
        img = (ImageView) findViewById(R.id.galaryimage);
        // The opacity bar stays hidden until the opacity button is pressed while a sticker is
        // selected.
        seekBar.setVisibility(View.GONE);
        TextView category_name = (TextView) findViewById(R.id.style);
        TextView textView = (TextView) findViewById(R.id.title);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonto.ttf");
        textView.setTypeface(font1);

        // Only the values "1" to "4" change the button image and label; any other value leaves the
        // layout's defaults. If getcategory() returns null, equals throws a NullPointerException.
        String category = mGlobal.getcategory();
        if (category.equals("1")) {

            braces.setImageResource(R.drawable.eyebtn1);
            category_name.setText("Eyes");
        }
        if (category.equals("2")) {
            braces.setImageResource(R.drawable.flowerbtn1);
            category_name.setText("Flowers");
        }
        if (category.equals("3")) {
            braces.setImageResource(R.drawable.hairbtn);
            category_name.setText("Hair");
        }
        if (category.equals("4")) {
            braces.setImageResource(R.drawable.makeup);
            category_name.setText("Makeup");
        }
        // The preview starts with the image Global already holds. A cropped photo replaces it
        // later in onActivityResult.
        Bitmap finalImage = mGlobal.getfinalImage();
        img.setImageBitmap(finalImage);
        final BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        final BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        final BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        // These three icons (delete, zoom and horizontal flip) are drawn around the selected
        // sticker. The icon event decides what a touch on each icon does.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);



        sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        // Only the click and double-tap callbacks do more than log.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
                // Moves the opacity bar to the tapped sticker's alpha, so the next drag starts
                // from that sticker's current opacity and not from the last sticker's value.
                seekBar.setProgress(sticker.getAlpha());
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");


            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");


            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Only text stickers are editable this way. The text is saved to Global and opens
                // pre-filled in the dialog. The original sticker is removed only when the edit is
                // added or confirmed, which puts the edited text back as a new sticker; cancelling
                // keeps it.
                if (sticker instanceof TextSticker){

                    mGlobal.settext(((TextSticker) sticker).getText());
                    TextSticker ts =(TextSticker) sticker;
                    text_dialog_custom1(ts.getText());
                    // This must come after text_dialog_custom1, because that method sets
                    // editedSticker to null. In the other order the tapped sticker would be
                    // forgotten and left on screen next to its edited copy.
                    editedSticker = sticker;
                }

                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the activity with no save step; stickers that were not saved are lost.
                finish();

            }
        });
        braces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An earlier fragment tagged "dialog1" is removed in the same transaction, so only
                // one TabbedDialog is on screen at a time. addToBackStack lets the back key pop
                // it.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog1");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                DialogFragment newFragment = new TabbedDialog();
                newFragment.show(ft, "dialog1");
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seekBar.setVisibility(View.GONE);
                // Opens the dialog pre-filled with the last text stored in Global. The method
                // clears editedSticker and nothing sets it again on this path, so confirming adds
                // a new sticker rather than replacing one.
                text_dialog_custom1(mGlobal.gettext());
            }
        });

        opacity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurrentSticker() is null when no sticker is selected. In that case the bar
                // stays hidden, because moving it would have nothing to fade.
                if (stickerView.getCurrentSticker()==null){
                    seekBar.setVisibility(View.GONE);
                    Toast.makeText(EditActivity.this, "Please Add Braces", Toast.LENGTH_SHORT).show();

                }else {
                    seekBar.setVisibility(View.VISIBLE);
                }

            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seekBar.setVisibility(View.GONE);
                // The view argument is not used by onSelectImageClick; the call only starts the
                // picker.
                onSelectImageClick(view);

            }
        });
        effact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flattens the StickerView and its stickers into one bitmap and stores it in
                // Global before starting the effects screen, so that screen works on what is shown
                // here.
                mGlobal.setfinalImage( stickerView.createBitmap());
                startActivity(new Intent(EditActivity.this,Effect_acivity.class));
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The folder is created only on the first save. A media scan is then asked for on
                // its path; the scan callback is null, so nothing waits for the scan to finish.
                File mediaStorege = new File(Environment.getExternalStorageDirectory() + File.separator + "GirlHairStylePhotoEditor");
                if (!mediaStorege.exists() && !mediaStorege.isDirectory()) {
                    mediaStorege.mkdirs();
                    mediaStorege.setExecutable(true);
                    mediaStorege.setReadable(true);
                    mediaStorege.setWritable(true);
                    MediaScannerConnection.scanFile(EditActivity.this.getApplicationContext(), new String[]{mediaStorege.toString()}, null, null
                    );

                }

                // The pattern gives day, month, four-digit year, hour on the 12-hour clock (hh),
                // minutes and seconds. The result becomes part of the file name, title and
                // description.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyhhmmss");
                File mFile1 = new File(Environment.getExternalStorageDirectory() + "/GirlHairStylePhotoEditor", "GirlHairStylePhotoEditor" + simpleDateFormat.format(Calendar.getInstance().getTime()) + ".jpg");


                // If the file cannot be opened or written, "File not saved" is shown and the save
                // stops there: no MediaStore row, no ShareActivity.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(mFile1);
                    // createBitmap renders the StickerView with every sticker on it. JPEG quality
                    // 100 is the highest setting, and the same bitmap is also stored in Global as
                    // the final image.
                    final_bitmap = stickerView.createBitmap();
                    final_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    mGlobal.setfinalImage(final_bitmap);
                    // The stream is flushed and closed only when compress returns normally. If an
                    // IOException is thrown, the catch below returns before the stream is closed.
                    fileOutputStream.flush();
                    fileOutputStream.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
                    return;
                }


                // This row makes the new JPEG show up in MediaStore queries such as gallery apps,
                // without waiting for a scan of the whole folder.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "GirlHairStylePhotoEditor" + simpleDateFormat.format(Calendar.getInstance().getTime()));
                values.put(MediaStore.Images.Media.DESCRIPTION, "GirlHairStylePhotoEditor" + simpleDateFormat.format(Calendar.getInstance().getTime()));
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                // BUCKET_ID is the hash of the lower-cased folder path. BUCKET_DISPLAY_NAME is
                // the lower-cased folder name.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, mFile1.getParent().toLowerCase(Locale.US).hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, mFile1.getParentFile().getName().toLowerCase(Locale.US));
                // DATA holds the absolute path of the file just written, which links the row to
                // that file.
                values.put(MediaStore.Images.Media.DATA, mFile1.getAbsolutePath());
                getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // ShareActivity is started before the interstitial is shown, so when an ad is
                // ready it appears over the share screen.
                Intent intent = new Intent(EditActivity.this, ShareActivity.class);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Changes the alpha of the currently selected sticker only; with no sticker
                // selected the drag does nothing. invalidate() only schedules a redraw, which runs
                // after this handler returns, so the new alpha is drawn.
                if (stickerView.getCurrentSticker()!=null) {
                    stickerView.invalidate();
                    stickerView.getCurrentSticker().setAlpha(i );
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private TextSticker sticker;
    /**
     * Twenty font file names in the app's assets. Both Global's font position and the font list's
     * item positions index this array, so only values 0 to 19 are valid.
     */
    String[] style = new String[]{"ic_edtfont_text1.ttf", "ic_edtfont_text2.ttf", "ic_edtfont_text3.ttf",
            "ic_edtfont_text4.ttf", "ic_edtfont_text5.ttf", "ic_edtfont_text6.ttf", "ic_edtfont_text7.ttf",
            "ic_edtfont_text8.ttf", "ic_edtfont_text9.ttf", "ic_edtfont_text10.ttf", "ic_edtfont_text11.ttf",
            "ic_edtfont_text12.ttf", "ic_edtfont_text13.ttf", "ic_edtfont_text14.ttf", "ic_edtfont_text15.ttf",
            "ic_edtfont_text16.ttf", "ic_edtfont_text17.ttf", "ic_edtfont_text18.ttf", "ic_edtfont_text19.ttf",
            "ic_edtfont_text20.ttf"};
    /**
     * Drawable ids for the picture sticker grid, 49 entries in all. The grid adapter is built from
     * this same array, so a grid position is a valid index into it.
     */
    Integer[] frameImages1 = {R.drawable.hr1,

            R.drawable.hr2, R.drawable.hr3, R.drawable.hr4, R.drawable.hr5, R.drawable.hr6,
            R.drawable.hr7, R.drawable.hr8, R.drawable.hr9, R.drawable.hr10, R.drawable.hr11,
            R.drawable.hr12, R.drawable.hr13, R.drawable.hr14, R.drawable.hr15, R.drawable.hr16,
            R.drawable.hr17, R.drawable.hr18, R.drawable.hr19, R.drawable.hr20, R.drawable.hr21,
            R.drawable.hr22, R.drawable.hr23, R.drawable.hr24, R.drawable.hr25, R.drawable.hr27,
            R.drawable.hr28, R.drawable.hr29, R.drawable.hr30, R.drawable.hr31, R.drawable.hr32,
            R.drawable.hr33, R.drawable.hr34, R.drawable.hr35, R.drawable.hr36, R.drawable.hr37,
            R.drawable.hr38, R.drawable.hr39, R.drawable.hr40, R.drawable.hr41, R.drawable.hr42,
            R.drawable.hr43, R.drawable.hr44, R.drawable.hr45, R.drawable.hr46, R.drawable.hr47,
            R.drawable.hr48, R.drawable.hr49, R.drawable.hr50};

    /**
     * Builds and shows the full-screen text editor. editext1 pre-fills the input. Its buttons
     * toggle the font list, the overlay list and the opacity bar, open the colour picker, switch
     * bold and italic, and turn the typed text into a TextSticker. The add button keeps the dialog
     * open; the OK button closes it.
     */
    private void text_dialog_custom1(String editext1) {


        doubleBackToExitPressedOnce1 = false;
        // Cleared on every opening, so a dialog opened from the text button never removes a
        // sticker. The double-tap path sets it again once this method returns.
        editedSticker = null;

        // The full-screen theme with no title bar lets the blurred copy of the editor fill the
        // area behind the controls.
        dialog1 = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.new_text_dialog);

        // Each opening builds its own ad request and loads the banner placed inside this dialog.
        AdRequest dialogAdRequest = new AdRequest.Builder().build();
        AdView dialogAdView = (AdView) dialog1.findViewById(R.id.textdialog_ads);
        dialogAdView.loadAd(dialogAdRequest);



         RecyclerView sticker_recycler = (RecyclerView) dialog1.findViewById(R.id.sticker_recycler);
         RecyclerView text_recyclerview = (RecyclerView) dialog1.findViewById(R.id.text_recycler);


        final SeekBar seektext_opacity = (SeekBar) dialog1.findViewById(R.id.seektext_opacity);
        // Read from the bar as the layout sets it, so an opacity picked in an earlier dialog does
        // not carry over; it starts at the bar's initial progress.
        textstickeralpha = seektext_opacity.getProgress();


        ImageView text_font = (ImageView) dialog1.findViewById(R.id.text_font);
        ImageView text_color = (ImageView) dialog1.findViewById(R.id.text_color);
        ImageView text_bold = (ImageView) dialog1.findViewById(R.id.text_bold);
        ImageView text_italic = (ImageView) dialog1.findViewById(R.id.text_italic);
        ImageView text_gradient = (ImageView) dialog1.findViewById(R.id.text_gradient);
        ImageView text_opacity = (ImageView) dialog1.findViewById(R.id.text_opacity);
        ImageView text_cancel = (ImageView) dialog1.findViewById(R.id.textView_cancel);
        ImageView textView_ok = (ImageView) dialog1.findViewById(R.id.textview_ok);
        ImageView add_stickerbtn=(ImageView) dialog1.findViewById(R.id.add_stickerbtn);

        ImageView bgimage = (ImageView) dialog1.findViewById(R.id.text_bg_image);

        // Clears the overlay chosen in an earlier dialog, so a new sticker uses a plain colour
        // unless an overlay is picked again in this dialog.
        bitmap = null;

        textUserInput = (EditText) dialog1.findViewById(R.id.text_user_input1);

        text_recyclerview.setVisibility(View.GONE);
        main_edit_layout1.invalidate();
        // The drawing cache must be turned on and built before getDrawingCache() returns a bitmap
        // of the layout. That snapshot is blurred into the dialog's background image.
        main_edit_layout1.setDrawingCacheEnabled(true);
        main_edit_layout1.buildDrawingCache();
        Bitmap bmp1 = main_edit_layout1.getDrawingCache();
        Blurry.with(getApplicationContext()).from(bmp1).into(bgimage);



        // overlay_list is rebuilt on every opening of the dialog. It has to be filled before the
        // overlay list's adapter or click handler can read it.
        overlay_load();


        final Typeface textFace = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);

        // The input starts in the colour last chosen in the picker, which is kept in Global.
        textUserInput.setTextColor(mGlobal.getColor());

        // The font comes from Global's position, so the last font picked in any dialog is shown
        // again. A position outside 0 to 19 throws ArrayIndexOutOfBoundsException.
        Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
        // The typeface style follows the bold and italic flags, alone or together.
        if (bool_bold && !bool_italic) {
            textUserInput.setTypeface(font, Typeface.BOLD);
        } else if (bool_italic && !bool_bold) {
            textUserInput.setTypeface(font, Typeface.ITALIC);
        } else if (bool_bold && bool_italic) {
            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
        } else textUserInput.setTypeface(font);

        // Set after the typeface and colour, so the pre-filled text appears already styled.
        textUserInput.setText(editext1);

        // Attached to the opacity bar only when that bar is first opened. Until then,
        // textstickeralpha keeps the value read when the dialog opened.
        SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                textstickeralpha = progress;
                // Previews the opacity on the input itself by mapping progress onto 0–1: progress
                // 255 gives full opacity 1.0 and 128 gives about 0.50. The change fades in over
                // 300 ms.
                textUserInput.animate().alpha(progress / 255.0f).setDuration(300);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        // Toggles the overlay list. Opening it hides the font list, but the opacity bar is left as
        // it is.
        text_gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sticker_recycler.getVisibility() == View.GONE) {
                    text_recyclerview.setVisibility(View.GONE);
                    sticker_recycler.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are made each time the list is shown, both
                    // built from the current overlay_list.
                    Adapter_of_Background ab = new Adapter_of_Background(getApplicationContext(), overlay_list);
                    sticker_recycler.setAdapter(ab);

                    LinearLayoutManager linearLayout = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
                    sticker_recycler.setLayoutManager(linearLayout);

                } else {
                    sticker_recycler.setVisibility(View.GONE);
                }
            }
        });


        // Positions come from RecyclerItemClickListener, which reports the adapter position of the
        // tapped child.
        sticker_recycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selecting an overlay only records its bitmap. Nothing is drawn until the text is
                // confirmed. The position indexes overlay_list, so the list must hold the same
                // entries the adapter was built from.
                bitmap = BitmapFactory.decodeResource(getResources(), overlay_list.get(position));




            }
        }));

        // Picking a font restyles the input right away with the current bold and italic flags, and
        // stores the position in Global so the sticker and later dialogs use the same font.
        text_recyclerview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {

                mGlobal.setPosition(position);
                // Once set, the bold and italic buttons load the picked asset font instead of
                // using the default family.
                recycle_bool=true;
                Typeface font = Typeface.createFromAsset(getAssets(), style[position]);
                if (bool_bold && !bool_italic) {
                    textUserInput.setTypeface(font, Typeface.BOLD);
                } else if (bool_italic && !bool_bold) {
                    textUserInput.setTypeface(font, Typeface.ITALIC);
                } else if (bool_bold && bool_italic) {
                    textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
                } else textUserInput.setTypeface(font);

            }
        }));



        // Toggles the font list. Opening it hides the opacity bar, so only one of the two shows at
        // a time.
        text_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (text_recyclerview.getVisibility() == View.GONE) {
                    if (seektext_opacity.getVisibility() == View.VISIBLE) {
                        seektext_opacity.setVisibility(View.GONE);
                    }
                    text_recyclerview.setVisibility(View.VISIBLE);
                    Recycle_adapter ba = new Recycle_adapter(getApplicationContext(), style);
                    text_recyclerview.setAdapter(ba);

                    LinearLayoutManager linearLayout = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
                    text_recyclerview.setLayoutManager(linearLayout);


                } else {
                    text_recyclerview.setVisibility(View.GONE);
                }
            }
        });

        // Adds the typed text as a sticker but keeps the dialog open. The input is then emptied so
        // another piece of text can be typed.
        add_stickerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String str = textUserInput.getText().toString();
                // matches("") is true only for a completely empty string. Text made only of spaces
                // is accepted and becomes a sticker.
                if (str.matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();
                } else {

                    textUserInput.setText("");
                    textUserInput.setCursorVisible(false);

                    // Loaded again on each press, so the font picked most recently in the list is
                    // the one used.
                    final Typeface textFace = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                    // Removes the double-tapped sticker that this text replaces. editedSticker is
                    // not cleared afterwards.
                    stickerView.remove(editedSticker);

                    // With no overlay picked, the sticker is drawn in the chosen colour. With an
                    // overlay picked, the overlay bitmap is also passed to setTextshader.
                    if (bitmap == null) {
                        // The style branch follows the bold and italic flags, alone or together,
                        // and the sticker takes the opacity chosen on the bar.
                        if (bool_bold && !bool_italic) {
                            // Each chain sets text, typeface, opacity, a maximum size of 30 and
                            // colour. It ends with resizeText, so the text is measured with all of
                            // those already applied.
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            // Position.TOP places the new sticker at the top of the view, where it
                            // is not hidden behind the image.
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);
                        } else if (bool_italic && !bool_bold) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else if (bool_bold && bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD_ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(textFace)
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        }

                    } else {
                        // Same four style cases as the plain branch, each also given the overlay
                        // bitmap through setTextshader.
                        if (bool_bold && !bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);
                        } else if (bool_italic && !bool_bold) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else if (bool_bold && bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD_ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(textFace)
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        }
                    }
                }
            }
        });


        text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker answers through onColorSelection. The same 1 is passed back to
                // setPickerColor there.
                colorDialog.showColorPicker(EditActivity.this,1);
            }
        });

        // Flips the bold flag and restyles the input, keeping italic as it is. Until a font has
        // been picked from the list (recycle_bool false), the style goes on a null typeface,
        // meaning the default family rather than the asset font loaded when the dialog opened.
        text_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bool_bold) {
                    bool_bold = true;
                    if (bool_italic) {
                        if (recycle_bool){
                            // After a font has been picked, the asset font at Global's position is
                            // loaded again and the combined bold-italic style is applied to it.
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
                        }else {
                            textUserInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }


                    } else{
                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD);
                        }else {
                            textUserInput.setTypeface(null, Typeface.BOLD);
                        }

                    }

                } else {
                    // Turning bold off leaves italic alone when italic is set. With neither set,
                    // the input falls back to the plain font.
                    bool_bold = false;
                    if (bool_italic) {
                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.ITALIC);
                        }else {
                            textUserInput.setTypeface(null, Typeface.ITALIC);
                        }

                    } else {

                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font);
                        }else {
                            textUserInput.setTypeface(null, Typeface.NORMAL);
                        }

                    }
                }
            }
        });

        // Mirrors the bold handler with the two flags' roles swapped. The four combinations of
        // bold and italic map to NORMAL, BOLD, ITALIC and BOLD_ITALIC in the same way.
        text_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bool_italic) {
                    bool_italic = true;
                    if (bool_bold) {

                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD_ITALIC);
                        }else {
                            textUserInput.setTypeface(null, Typeface.BOLD_ITALIC);
                        }
                    } else {

                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.ITALIC);
                        }else {
                            textUserInput.setTypeface(null, Typeface.ITALIC);
                        }
                    }

                } else {
                    bool_italic = false;
                    if (bool_bold) {
                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font, Typeface.BOLD);
                        }else {
                            textUserInput.setTypeface(null, Typeface.BOLD);
                        }
                    } else {

                        if (recycle_bool){
                            Typeface font = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                            textUserInput.setTypeface(font);
                        }else {
                            textUserInput.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                }
            }
        });

        text_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the opacity bar and hides the font list when the bar opens. The listener
                // is set again on every opening; it is the same listener object each time.
                if (seektext_opacity.getVisibility() == View.GONE) {
                    if (text_recyclerview.getVisibility() == View.VISIBLE) {
                        text_recyclerview.setVisibility(View.GONE);
                    }
                    seektext_opacity.setVisibility(View.VISIBLE);
                    seektext_opacity.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
                } else seektext_opacity.setVisibility(View.GONE);


            }
        });


        text_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Closing without confirming leaves the double-tapped sticker in place, because
                // only the add and OK buttons call remove.
                dialog1.cancel();


            }
        });
        // Works like the add button but keeps the typed text in the input and closes the dialog
        // after the sticker is added.
        textView_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String str = textUserInput.getText().toString();

                if (str.matches("")) {
                    Toast.makeText(getApplicationContext(), "Enter Some Text First!", Toast.LENGTH_SHORT).show();

                } else {

                    textUserInput.setCursorVisible(false);

                    final Typeface textFace = Typeface.createFromAsset(getAssets(), style[mGlobal.getPosition()]);
                    stickerView.remove(editedSticker);

                    if (bitmap == null) {
                        if (bool_bold && !bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);
                        } else if (bool_italic && !bool_bold) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else if (bool_bold && bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD_ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(textFace)
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        }

                    } else {
                        if (bool_bold && !bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);
                        } else if (bool_italic && !bool_bold) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else if (bool_bold && bool_italic) {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(Typeface.create(textFace, Typeface.BOLD_ITALIC))
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);

                        } else {
                            final TextSticker textSticker = new TextSticker(getApplicationContext())
                                    .setText(str)
                                    .setTypeface(textFace)
                                    .setAlpha(textstickeralpha).setMaxTextSize(30).setTextColor(mGlobal.getColor()).setTextshader(
                                            bitmap
                                    ).resizeText();
                            stickerView.addSticker(textSticker, Sticker.Position.TOP);
                        }
                    }
                    // Reached only with non-empty text, so pressing OK on an empty input shows the
                    // toast and keeps the dialog open.
                    dialog1.dismiss();
                }
            }
        });
        // Every listener above is in place before the dialog becomes visible.
        dialog1.show();
    }


    /**
     * The colour is stored in Global, which is the colour used for stickers made after this point
     * and for the next dialog's input. The input is recoloured now, and the picker is told the
     * colour so it shows it when opened again.
     */
    @Override
    public void onColorSelection(DialogFragment dialogFragment, int selectedColor) {


        mGlobal.setColor(selectedColor);
        textUserInput.setTextColor(selectedColor);
        colorDialog.setPickerColor(EditActivity.this,1,selectedColor);
    }


    /**
     * Shows a grid of the frameImages1 drawables in a dialog. Tapping one adds it as a picture
     * sticker, may show the interstitial, and closes the grid.
     */
    private void sticker_grid_dialog() {

        dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.grid_dialog);

        grid = (GridView) dialog.findViewById(R.id.grid_boy);
        adapter = new Custom_gridboy_adapter(EditActivity.this, frameImages1);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // The grid adapter is built from frameImages1, so the tapped position picks the
                // matching drawable.
                Drawable d = ContextCompat.getDrawable(getApplicationContext(), frameImages1[position]);

                stickerView.addSticker(new DrawableSticker(d));
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }

                // Closed after every pick, so each opening adds at most one sticker.
                dialog.cancel();


            }
        });


        dialog.show();

    }



    private void onSelectImageClick(View view) {
        // The picker's result comes back to onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this);
    }

    /**
     * Handles two results in turn: the picked image, which leads to the cropper, and the cropped
     * image, which is decoded into the preview. A crop result that is not RESULT_OK changes
     * nothing.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // PICK_IMAGE_CHOOSER_REQUEST_CODE carries the result of startPickImageActivity.
        // getPickImageResultUri turns it into a URI, whether it came from the camera or the
        // gallery.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // Kept so that onRequestPermissionsResult can start the cropper with this URI once
                // access is granted. If access is denied, nothing more happens.
                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);

            }

        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result1 = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                Uri resultUri = result1.getUri();


                // The crop URI is written to preferences under "resulturi" and read back at once,
                // so the URI decoded here is also the one stored for later reads.
                PreferenceUtil.putData(getApplicationContext()).putString("resulturi", String.valueOf(resultUri)).apply();
                Uri resulturi = Uri.parse(PreferenceUtil.getData(getApplicationContext()).getString("resulturi", null));

                // try-with-resources closes the stream even when decoding throws.
                // FileNotFoundException from openInputStream is an IOException, so it is caught
                // here too.
                try (InputStream in = getApplicationContext().getContentResolver().openInputStream(resulturi)) {
                    bmp = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // decodeStream returns null for data it cannot decode, which clears the preview.
                // If an exception was caught, bmp still holds whatever it held before.
                img.setImageBitmap(bmp);
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the read permission asked for the picked image kept in mCropImageUri.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Runs only when the first requested permission was granted. A denial or an empty
            // result array leaves the picked image unused.
            startCropImageActivity(mCropImageUri);
        }
    }

    private void startCropImageActivity(Uri imageUri) {

        // Guidelines are shown over the crop area and multi-touch adjustment is turned on. The
        // result comes back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)

                .start(this);

    }

    private void overlay_load() {

        // A new list is made on each call, holding the 22 overlay drawables in order. An adapter
        // built before the call keeps the old list object.
        overlay_list = new ArrayList<>();

        overlay_list.add(R.drawable.overlay1);
        overlay_list.add(R.drawable.overlay2);
        overlay_list.add(R.drawable.overlay3);
        overlay_list.add(R.drawable.overlay4);
        overlay_list.add(R.drawable.overlay5);
        overlay_list.add(R.drawable.overlay6);
        overlay_list.add(R.drawable.overlay7);
        overlay_list.add(R.drawable.overlay8);
        overlay_list.add(R.drawable.overlay9);
        overlay_list.add(R.drawable.overlay10);
        overlay_list.add(R.drawable.overlay11);
        overlay_list.add(R.drawable.overlay12);
        overlay_list.add(R.drawable.overlay13);
        overlay_list.add(R.drawable.overlay14);
        overlay_list.add(R.drawable.overlay15);
        overlay_list.add(R.drawable.overlay16);
        overlay_list.add(R.drawable.overlay17);
        overlay_list.add(R.drawable.overlay18);
        overlay_list.add(R.drawable.overlay19);
        overlay_list.add(R.drawable.overlay20);
        overlay_list.add(R.drawable.overlay21);
        overlay_list.add(R.drawable.overlay22);

    }



    /**
     * Turns single taps on RecyclerView items into position callbacks. It watches touches while
     * letting the RecyclerView scroll as usual.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        GestureDetector mGestureDetector;
        private OnItemClickListener mListener;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true makes the detector's onTouchEvent return true only for
            // the event that ends a single tap. Drags and flings never trigger a click.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // findChildViewUnder returns null when the touch lands between items, so no click is
            // reported there. The reported position is the adapter position, which can be
            // RecyclerView.NO_POSITION (-1) while items are being laid out.
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false means the listener never takes the gesture from the RecyclerView.
            // Scrolling keeps working, and every later event of the gesture still comes through
            // this method.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
            // do nothing
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // do nothing

        }
    }

    /**
     * Fills text drawn with textPaint with the given bitmap. REPEAT tiles it on both axes, so a
     * 100-pixel-wide bitmap under a 250-pixel-wide word repeats two and a half times.
     */
    public void setTextshader1(Bitmap src) {

        BitmapShader shader = new BitmapShader(src, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        textPaint.setShader(shader);
    }


}
