/*
 * Lets the user type a caption, style it with a live preview, and finally draws it into a
 * transparent bitmap left in the static finalBitmapText for the caller. Each control (text field,
 * shadow and gradient boxes, colour swatches, font grid) stores its choice in a field and calls
 * updatePreview, which rebuilds the styled text from scratch. done builds the same styled text
 * with a fresh TextPaint at the preview's text size, lays it out centred and renders it with
 * padding. styledText serves both, so preview and result carry the same spans.
 */
package com.garreza.camera.fatch.clean.up.activity.name.Filter.TextDemo_New;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.camera.fatch.clean.up.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text sticker editor. Done renders the typed text, in the chosen font, colour and shadow or
 * gradient, into finalBitmapText and returns RESULT_OK; with no text it returns RESULT_CANCELED.
 */
public class Act_TextEffect extends Activity {

    /**
     * Static so the calling screen can read it after this one finishes; not cleared when Done
     * cancels on empty text.
     */
    public static Bitmap finalBitmapText;

    /**
     * One swatch view is made per entry, in this order.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800,
            Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0};

    EditText etText;
    TextView tvPreview;
    CheckBox cbShadow, cbGradient;
    /**
     * Current choices, read each time the preview or the final bitmap is built.
     */
    private Typeface typeface = Typeface.DEFAULT;
    private int color = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text_effect);

        etText = findViewById(R.id.etText);
        tvPreview = findViewById(R.id.tvPreview);
        cbShadow = findViewById(R.id.cbShadow);
        cbGradient = findViewById(R.id.cbGradient);

        etText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only the after-change hook is used, so the preview refreshes once per edit.
            public void afterTextChanged(Editable s) {
                updatePreview();
            }
        });
        View.OnClickListener refresh = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePreview();
            }
        };
        cbShadow.setOnClickListener(refresh);
        cbGradient.setOnClickListener(refresh);

        LinearLayout llColors = findViewById(R.id.llColors);
        // Swatches are 36dp squares with a margin of size / 6 on each side.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (final int c : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(c);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 6, 0, size / 6, 0);
            llColors.addView(swatch, lp);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    color = c;
                    updatePreview();
                }
            });
        }

        // Eighteen fonts; the same list goes to the adapter, so a grid position picks the typeface
        // shown in that cell.
        final ArrayList<Typeface> fonts = new ArrayList<>(Arrays.asList(FontFace.f1(this), FontFace.f2(this),
                FontFace.f3(this), FontFace.f4(this), FontFace.f5(this), FontFace.f6(this), FontFace.f7(this),
                FontFace.f8(this), FontFace.f9(this), FontFace.f10(this), FontFace.f11(this), FontFace.f12(this),
                FontFace.f13(this), FontFace.f14(this), FontFace.f15(this), FontFace.f16(this), FontFace.f17(this),
                FontFace.f18(this)));
        GridView gvFont = findViewById(R.id.gvFont);
        gvFont.setAdapter(new FontList_Adapter(this, fonts, "Abc"));
        gvFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeface = fonts.get(position);
                updatePreview();
            }
        });

        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    // The typed text with the shadow and gradient spans the toggles ask for.
    private CharSequence styledText(TextPaint paint) {
        String text = etText.getText().toString();
        SpannableString styled = new SpannableString(text);
        // Both spans cover the whole string, so with both boxes ticked the text carries both.
        if (cbShadow.isChecked()) {
            styled.setSpan(new CustomShadowSpan(6, 4, 4, 0x99000000), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (cbGradient.isChecked()) {
            // At least 1, so empty text still gives the gradient a non-zero length.
            float width = Math.max(1, paint.measureText(text));
            // Runs from the chosen colour to its RGB complement with alpha kept: XOR with
            // 0x00FFFFFF flips each colour channel, so 0xFFFF0000 ends at 0xFF00FFFF; MIRROR
            // repeats it back and forth beyond the text width.
            Shader shader = new LinearGradient(0, 0, width, 0, color, color ^ 0x00FFFFFF, Shader.TileMode.MIRROR);
            styled.setSpan(new CustomShaderSpan(shader), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    private void updatePreview() {
        tvPreview.setTypeface(typeface);
        tvPreview.setTextColor(color);
        // The preview's own paint is measured, so the gradient width matches the drawn text.
        tvPreview.setText(styledText(tvPreview.getPaint()));
    }

    private void done() {
        // Whitespace-only text counts as empty and cancels.
        if (etText.getText().toString().trim().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        // Same size as the preview, so the result matches what the user saw.
        paint.setTextSize(tvPreview.getTextSize());
        paint.setColor(color);
        CharSequence text = styledText(paint);
        // Margin on every side; e.g. 48px text gives 12px.
        int pad = (int) (paint.getTextSize() / 4);
        // The widest line's desired width, rounded up plus one pixel, so the layout does not wrap
        // a line that fits.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + 1;
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // A new ARGB_8888 bitmap starts fully transparent, so only the text shows on the result.
        finalBitmapText = Bitmap.createBitmap(width + 2 * pad, layout.getHeight() + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmapText);
        // Shifts drawing into the padded area so the margin is on all four sides.
        canvas.translate(pad, pad);
        layout.draw(canvas);
        setResult(RESULT_OK);
        finish();
    }
}
