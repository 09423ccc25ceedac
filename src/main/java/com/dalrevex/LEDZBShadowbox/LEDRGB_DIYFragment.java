/*
 * Shows a 4×4 grid of fixed color swatches and four user-defined cells, and sends the tapped color
 * to the connected device after scaling it by the brightness seek bar. The four custom colors are
 * read from and written to AppPreferences slots 1–4, and a stored value of 0 marks a cell as
 * empty. Every swatch image is made by filling the alpha mask of one background bitmap with a
 * color, so background must be decoded before any drawing. Listener classes reach the private
 * members through static entry points that take the fragment as their first argument. A tap ends
 * in setSelectedColor, then sendColor, which builds the color packet and records the color in the
 * device state.
 */
package com.dalrevex.LEDZBShadowbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.ColorState;
import com.dalrevex.LEDZBShadowbox.COMM.command.PacketUtils;
import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;

import java.util.HashMap;

import smb.android.bitmap.BitmapLoader;
import smb.android.graphics.ColorUtils;

public class LEDRGB_DIYFragment extends LEDControlFragmentBase {

    SeekBar lightSeekBar;
    TextView lightValueText;
    View rootView;

    RelativeLayout fishLayout1_1;
    RelativeLayout fishLayout1_2;
    RelativeLayout fishLayout1_3;
    RelativeLayout fishLayout1_4;
    RelativeLayout fishLayout2_1;
    RelativeLayout fishLayout2_2;
    RelativeLayout fishLayout2_3;
    RelativeLayout fishLayout2_4;
    RelativeLayout fishLayout3_1;
    RelativeLayout fishLayout3_2;
    RelativeLayout fishLayout3_3;
    RelativeLayout fishLayout3_4;
    RelativeLayout fishLayout4_1;
    RelativeLayout fishLayout4_2;
    RelativeLayout fishLayout4_3;
    RelativeLayout fishLayout4_4;

    ImageView fishImage1_1;
    ImageView fishImage1_2;
    ImageView fishImage1_3;
    ImageView fishImage1_4;
    ImageView fishImage2_1;
    ImageView fishImage2_2;
    ImageView fishImage2_3;
    ImageView fishImage2_4;
    ImageView fishImage3_1;
    ImageView fishImage3_2;
    ImageView fishImage3_3;
    ImageView fishImage3_4;
    ImageView fishImage4_1;
    ImageView fishImage4_2;
    ImageView fishImage4_3;
    ImageView fishImage4_4;

    RelativeLayout csLayout1;
    RelativeLayout csLayout2;
    RelativeLayout csLayout3;
    RelativeLayout csLayout4;
    ImageView csImage1;
    ImageView csImage2;
    ImageView csImage3;
    ImageView csImage4;

    /**
     * Alias of this, through which sendColor issues its send call.
     */
    LEDRGB_DIYFragment self = this;

    /**
     * Source image for every swatch: its alpha channel is the mask that createTintedBitmap fills,
     * and empty custom cells show it untinted. onCreateView sets it before anything is drawn.
     */
    Bitmap background;
    /**
     * Raw map keyed by boxed color int. onCreateView draws at once when it is non-null and
     * otherwise runs LoadColorMapTask first.
     */
    HashMap	bitmapCache;
    /**
     * Color chosen last, kept as picked, before the brightness scaling in setSelectedColor.
     */
    int selectedColor = 0;

    /**
     * Built at field initialization with this fragment, and attached to lightSeekBar in
     * onCreateView.
     */
    SeekBar.OnSeekBarChangeListener lightSeekListener = new DiyBrightnessListener(this);

    /**
     * Maps one of the 16 grid layouts to its fixed color by reference comparison, not by view id.
     * Any other layout, including the four custom-cell layouts, falls through to
     * Color.TRANSPARENT, which is the int 0.
     */
    private int getSwatchColor(RelativeLayout relativeLayout) {

        if (relativeLayout == fishLayout1_1)
            return Color.RED;
        else if (relativeLayout == fishLayout1_2)
            return Color.GREEN;
        else if (relativeLayout == fishLayout1_3)
            return Color.BLUE;
        else if (relativeLayout == fishLayout1_4)
            return Color.WHITE;
        else if (relativeLayout == fishLayout2_1)
            return Color.rgb(255,14,0);
        else if (relativeLayout == fishLayout2_2)
            return Color.rgb(100,255,0);
        else if (relativeLayout == fishLayout2_3)
            return Color.rgb(60,0,255);
        else if (relativeLayout == fishLayout2_4)
            return Color.rgb(255,200,105);
        else if (relativeLayout == fishLayout3_1)
            return Color.rgb(255,33,0);
        else if (relativeLayout == fishLayout3_2)
            return Color.rgb(0,255,170);
        else if (relativeLayout == fishLayout3_3)
            return Color.rgb(110,0,255);
        else if (relativeLayout == fishLayout3_4)
            return Color.rgb(209,255,0);
        else if (relativeLayout == fishLayout4_1)
            return Color.rgb(255,100,0);
        else if (relativeLayout == fishLayout4_2)
            return Color.rgb(0,105,255);
        else if (relativeLayout == fishLayout4_3)
            return Color.rgb(255,0,25);
        else if (relativeLayout == fishLayout4_4)
            return Color.rgb(255,0,170);

        // Reached for layouts outside the grid. onItemClicked handles the custom cells before it
        // calls this, so in practice only an unknown layout gets here.
        return Color.TRANSPARENT;
    }

    // Entry points used by the listener classes of this fragment.
    static int swatchColorOf(LEDRGB_DIYFragment fragment, RelativeLayout layout) {
        return fragment.getSwatchColor(layout);
    }

    /**
     * Returns a bitmap the size of background in which every visible pixel of background takes the
     * given color. For example, Color.RED gives a red silhouette of the background shape on a
     * transparent field. It needs background to be non-null.
     */
    private Bitmap createTintedBitmap(int color) {

        //check the cache
        if (bitmapCache != null && bitmapCache.containsKey(color)) {
            return (Bitmap)bitmapCache.get(color);
        }

        // ARGB_8888 keeps the alpha of the mask, so the area outside the shape stays transparent.
        Bitmap output = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setColor(color);

        // extractAlpha gives an alpha-only bitmap, and Android draws such a bitmap in the paint's
        // color, which is what applies the tint.
        canvas.drawBitmap(background.extractAlpha(), 0, 0, paint);

        return output;
    }

    static Bitmap tintedBitmapOf(LEDRGB_DIYFragment fragment, int color) {
        return fragment.createTintedBitmap(color);
    }

    /**
     * Redraws one custom cell from its stored color. A stored value of 0 means the cell is empty,
     * so the plain background is shown instead of a tint.
     */
    private void updateCellImage(ImageView imageView) {

        int color = getCellColor(imageView);
        Bitmap cellImage  = background;

        if (color != 0) {
            cellImage = createTintedBitmap(color);
        }
        imageView.setImageBitmap(cellImage);
    }

    /**
     * Opens the color picker popup for the given custom cell, anchored on rootView.
     * DiyColorSelectCallback receives the cell so that the picked color can go back to it.
     */
    static void showColorPicker(LEDRGB_DIYFragment fragment, ImageView imageView) {
        fragment.getCellColor(imageView);
        new DiyColorSelectCallback(fragment, fragment.getActivity(), imageView).showPopup(fragment.rootView);
    }

    /**
     * Saves a picked color into the preference slot of the matching custom cell (csImage1 to slot
     * 1, up to csImage4 to slot 4), then redraws that cell. An ImageView outside the four cells
     * saves nothing but is still redrawn.
     */
    static void saveCellColor(LEDRGB_DIYFragment fragment, ImageView imageView, int color) {
        if (imageView == fragment.csImage1)
            AppPreferences.getInstance().setDiyColor(1, color);
        else if (imageView == fragment.csImage2)
            AppPreferences.getInstance().setDiyColor(2, color);
        else if (imageView == fragment.csImage3)
            AppPreferences.getInstance().setDiyColor(3, color);
        else if (imageView == fragment.csImage4)
            AppPreferences.getInstance().setDiyColor(4, color);

        // Redrawing after the save makes updateCellImage read the value that was just stored.
        fragment.updateCellImage(imageView);
    }

    /**
     * Reads the stored color of a custom cell from AppPreferences. A return of 0 is treated as
     * empty by both updateCellImage and onItemClicked.
     */
    private int getCellColor(ImageView imageView) {

        if (imageView == csImage1)
            return AppPreferences.getInstance().getDiyColor(1);
        else if (imageView == csImage2)
            return AppPreferences.getInstance().getDiyColor(2);
        else if (imageView == csImage3)
            return AppPreferences.getInstance().getDiyColor(3);
        else if (imageView == csImage4)
            return AppPreferences.getInstance().getDiyColor(4);

        // Any ImageView that is not one of the four custom cells gets Color.BLUE.
        return Color.BLUE;
    }

    /**
     * Records the color, scales it by the current seek bar position and sends it.
     */
    private void setSelectedColor(int color) {

        selectedColor = color;

        // Progress is turned into a fraction. For example, progress 50 gives 0.5, and
        // applyBrightness(color, 0.5f) produces the value that is sent.
        float brightness = (float)lightSeekBar.getProgress() / 100.0f;
        int targetColor = ColorUtils.applyBrightness(color, brightness);
        sendColor(targetColor);
    }

    /**
     * Handles taps on all 20 layouts. A custom cell sends its stored color, and any other layout
     * sends its fixed swatch color from getSwatchColor.
     */
    static void onItemClicked(LEDRGB_DIYFragment fragment, RelativeLayout layout) {
        if (layout == fragment.csLayout1) {
            int color = fragment.getCellColor(fragment.csImage1);
            // An empty custom cell shows the press note toast and sends nothing. Each of the four
            // branches returns, so the code never reaches the grid fallback.
            if (color == 0) {
                Toast.makeText(fragment.getActivity(), R.string.CCTShort_PressNote, Toast.LENGTH_LONG).show();
                return;
            }
            fragment.setSelectedColor(color);
            return;
        }
        if (layout == fragment.csLayout2) {
            int color = fragment.getCellColor(fragment.csImage2);
            if (color == 0) {
                Toast.makeText(fragment.getActivity(), R.string.CCTShort_PressNote, Toast.LENGTH_LONG).show();
                return;
            }
            fragment.setSelectedColor(color);
            return;
        }
        if (layout == fragment.csLayout3) {
            int color = fragment.getCellColor(fragment.csImage3);
            if (color == 0) {
                Toast.makeText(fragment.getActivity(), R.string.CCTShort_PressNote, Toast.LENGTH_LONG).show();
                return;
            }
            fragment.setSelectedColor(color);
            return;
        }
        if (layout == fragment.csLayout4) {
            int color = fragment.getCellColor(fragment.csImage4);
            if (color == 0) {
                Toast.makeText(fragment.getActivity(), R.string.CCTShort_PressNote, Toast.LENGTH_LONG).show();
                return;
            }
            fragment.setSelectedColor(color);
            return;
        }
        // Only non-custom layouts reach this point. A layout that is not in the grid would send
        // Color.TRANSPARENT, which is red, green and blue all 0.
        fragment.setSelectedColor(fragment.getSwatchColor(layout));
    }

    /**
     * Splits the color into its red, green and blue components, which PacketUtils packs together
     * with the inherited slaveBytes and deviceType. The packet is sent first, and only then is the
     * color recorded in the device state from getDevice.
     */
    final void sendColor(int color) {

        ColorState state = getDevice();
        byte[] command = PacketUtils.buildColorCommand(
                Color.red(color), Color.green(color), Color.blue(color), slaveBytes, deviceType);
        self.send(command);
        // Stores the color that was sent, which is already brightness-scaled, not the raw
        // selectedColor.
        state.setColorIndex(color);
    }

    static void applyColor(LEDRGB_DIYFragment fragment, int color) {
        fragment.setSelectedColor(color);
    }

    /**
     * Tints all 16 grid images with their fixed colors, then redraws the four custom cells from
     * their stored colors. Because every tint is drawn from background, this must run after
     * background is decoded.
     */
    final void refreshSwatches() {

        fishImage1_1.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout1_1)));
        fishImage1_2.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout1_2)));
        fishImage1_3.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout1_3)));
        fishImage1_4.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout1_4)));

        fishImage2_1.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout2_1)));
        fishImage2_2.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout2_2)));
        fishImage2_3.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout2_3)));
        fishImage2_4.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout2_4)));

        fishImage3_1.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout3_1)));
        fishImage3_2.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout3_2)));
        fishImage3_3.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout3_3)));
        fishImage3_4.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout3_4)));

        fishImage4_1.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout4_1)));
        fishImage4_2.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout4_2)));
        fishImage4_3.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout4_3)));
        fishImage4_4.setImageBitmap(createTintedBitmap(getSwatchColor(fishLayout4_4)));

        // Custom cells go through updateCellImage so that empty ones show the untinted background.
        updateCellImage(csImage1);
        updateCellImage(csImage2);
        updateCellImage(csImage3);
        updateCellImage(csImage4);
    }

    /**
     * Packets from this fragment go straight to DeviceManager.send.
     */
    @Override
    public final void sendData(byte[] data) {

        DeviceManager.send(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent, and container is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgb_diy, null);

        rootView = view.findViewById(R.id.rgb_diy_rootView);
        lightSeekBar = (SeekBar) view.findViewById(R.id.seekBarLight);
        lightValueText = (TextView) view.findViewById(R.id.tvLightValue);

        fishLayout1_1 = (RelativeLayout) view.findViewById(R.id.layoutfish_1_1);
        fishLayout1_2 = (RelativeLayout) view.findViewById(R.id.layoutfish_1_2);
        fishLayout1_3 = (RelativeLayout) view.findViewById(R.id.layoutfish_1_3);
        fishLayout1_4 = (RelativeLayout) view.findViewById(R.id.layoutfish_1_4);

        fishLayout2_1 = (RelativeLayout) view.findViewById(R.id.layoutfish_2_1);
        fishLayout2_2 = (RelativeLayout) view.findViewById(R.id.layoutfish_2_2);
        fishLayout2_3 = (RelativeLayout) view.findViewById(R.id.layoutfish_2_3);
        fishLayout2_4 = (RelativeLayout) view.findViewById(R.id.layoutfish_2_4);

        fishLayout3_1 = (RelativeLayout) view.findViewById(R.id.layoutfish_3_1);
        fishLayout3_2 = (RelativeLayout) view.findViewById(R.id.layoutfish_3_2);
        fishLayout3_3 = (RelativeLayout) view.findViewById(R.id.layoutfish_3_3);
        fishLayout3_4 = (RelativeLayout) view.findViewById(R.id.layoutfish_3_4);

        fishLayout4_1 = (RelativeLayout) view.findViewById(R.id.layoutfish_4_1);
        fishLayout4_2 = (RelativeLayout) view.findViewById(R.id.layoutfish_4_2);
        fishLayout4_3 = (RelativeLayout) view.findViewById(R.id.layoutfish_4_3);
        fishLayout4_4 = (RelativeLayout) view.findViewById(R.id.layoutfish_4_4);

        fishImage1_1 = (ImageView) view.findViewById(R.id.ivfish_1_1);
        fishImage1_2 = (ImageView) view.findViewById(R.id.ivfish_1_2);
        fishImage1_3 = (ImageView) view.findViewById(R.id.ivfish_1_3);
        fishImage1_4 = (ImageView) view.findViewById(R.id.ivfish_1_4);

        fishImage2_1 = (ImageView) view.findViewById(R.id.ivfish_2_1);
        fishImage2_2 = (ImageView) view.findViewById(R.id.ivfish_2_2);
        fishImage2_3 = (ImageView) view.findViewById(R.id.ivfish_2_3);
        fishImage2_4 = (ImageView) view.findViewById(R.id.ivfish_2_4);

        fishImage3_1 = (ImageView) view.findViewById(R.id.ivfish_3_1);
        fishImage3_2 = (ImageView) view.findViewById(R.id.ivfish_3_2);
        fishImage3_3 = (ImageView) view.findViewById(R.id.ivfish_3_3);
        fishImage3_4 = (ImageView) view.findViewById(R.id.ivfish_3_4);

        fishImage4_1 = (ImageView) view.findViewById(R.id.ivfish_4_1);
        fishImage4_2 = (ImageView) view.findViewById(R.id.ivfish_4_2);
        fishImage4_3 = (ImageView) view.findViewById(R.id.ivfish_4_3);
        fishImage4_4 = (ImageView) view.findViewById(R.id.ivfish_4_4);

        csLayout1 = (RelativeLayout) view.findViewById(R.id.layoutfish_cs1);
        csLayout2 = (RelativeLayout) view.findViewById(R.id.layoutfish_cs2);
        csLayout3 = (RelativeLayout) view.findViewById(R.id.layoutfish_cs3);
        csLayout4 = (RelativeLayout) view.findViewById(R.id.layoutfish_cs4);

        csImage1 = (ImageView) view.findViewById(R.id.ivfish_cs1);
        csImage2 = (ImageView) view.findViewById(R.id.ivfish_cs2);
        csImage3 = (ImageView) view.findViewById(R.id.ivfish_cs3);
        csImage4 = (ImageView) view.findViewById(R.id.ivfish_cs4);

        // A single listener serves all 20 layouts and hands each tap to onItemClicked, which tells
        // the cells apart by reference.
        DiyItemClickListener diyItemClickListener = new DiyItemClickListener(this);
        fishLayout1_1.setOnClickListener(diyItemClickListener);
        fishLayout1_2.setOnClickListener(diyItemClickListener);
        fishLayout1_3.setOnClickListener(diyItemClickListener);
        fishLayout1_4.setOnClickListener(diyItemClickListener);

        fishLayout2_1.setOnClickListener(diyItemClickListener);
        fishLayout2_2.setOnClickListener(diyItemClickListener);
        fishLayout2_3.setOnClickListener(diyItemClickListener);
        fishLayout2_4.setOnClickListener(diyItemClickListener);

        fishLayout3_1.setOnClickListener(diyItemClickListener);
        fishLayout3_2.setOnClickListener(diyItemClickListener);
        fishLayout3_3.setOnClickListener(diyItemClickListener);
        fishLayout3_4.setOnClickListener(diyItemClickListener);

        fishLayout4_1.setOnClickListener(diyItemClickListener);
        fishLayout4_2.setOnClickListener(diyItemClickListener);
        fishLayout4_3.setOnClickListener(diyItemClickListener);
        fishLayout4_4.setOnClickListener(diyItemClickListener);

        csLayout1.setOnClickListener(diyItemClickListener);
        csLayout2.setOnClickListener(diyItemClickListener);
        csLayout3.setOnClickListener(diyItemClickListener);
        csLayout4.setOnClickListener(diyItemClickListener);

        // Long clicks are attached only to the four custom cells; the grid swatches have no
        // long-click action.
        DiyItemLongClickListener diyItemLongClickListener = new DiyItemLongClickListener(this);
        csLayout1.setOnLongClickListener(diyItemLongClickListener);
        csLayout2.setOnLongClickListener(diyItemLongClickListener);
        csLayout3.setOnLongClickListener(diyItemLongClickListener);
        csLayout4.setOnLongClickListener(diyItemLongClickListener);

        lightSeekBar.setOnSeekBarChangeListener(lightSeekListener);

        // Decoded before either branch below, because refreshSwatches and the loading path both
        // draw from background.
        background = BitmapLoader.decodeResource(getActivity(), R.drawable.diy_cs_bg);

        // When bitmapCache is already set, the swatches are drawn and slaves connected right away.
        // Otherwise a progress dialog is shown while LoadColorMapTask runs, which draws and
        // connects when it is done.
        if (bitmapCache != null) {
            refreshSwatches();
            super.connectSlaves();
        } else {
            ((LEDControlTabFragmentActivityBase)getActivity()).showProgress(getString(R.string.txt_Loading));
            (new LoadColorMapTask(this)).execute();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disconnects from the device before the base class tears down the view.
        disconnect();
        super.onDestroyView();
    }
}
