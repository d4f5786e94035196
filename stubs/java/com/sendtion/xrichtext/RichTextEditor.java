// Stand-in for sendtion's XRichText RichTextEditor: a column of text blocks (EditText) and image blocks.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical LinearLayout; put it in a ScrollView for long texts.
 */
public class RichTextEditor extends LinearLayout {

    private EditText lastFocusEdit;
    private int rtTextColor = 0xFF000000;
    private Drawable imageCloseDrawable;

    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRtTextColor(int color) {
        rtTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setTextColor(color);
            }
        }
    }

    /**
     * The icon in the corner of each image block that removes the image.
     */
    public void setImageColseDrable(Drawable drawable) {
        imageCloseDrawable = drawable;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageBlock) {
                ((ImageBlock) child).close.setImageDrawable(drawable);
            }
        }
    }

    public void addFristEdit() {
        EditText first = createEditText("");
        addView(first);
        lastFocusEdit = first;
    }

    /**
     * The index just past the last block, for appending.
     */
    public int getLastIndex() {
        return getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        addView(createEditText(editStr), index);
    }

    /**
     * Adds an image block showing the image at imagePath (a file or a URL).
     */
    public void addImageViewAtIndex(int index, String imagePath) {
        ImageBlock block = new ImageBlock(getContext(), imagePath);
        Glide.with(getContext()).load(imagePath).into(block.image);
        addView(block, index);
    }

    /**
     * Inserts the image, width px wide, at the cursor of the text block last focused: the text
     * after the cursor moves to a new text block below the image.
     */
    public void insertImage(String imagePath, int width) {
        ImageBlock block = new ImageBlock(getContext(), imagePath);
        block.getLayoutParams().width = width;
        Glide.with(getContext()).load(imagePath).into(block.image);
        insertBlock(block);
    }

    public void insertImage(Bitmap bitmap, String imagePath) {
        ImageBlock block = new ImageBlock(getContext(), imagePath);
        block.image.setImageBitmap(bitmap);
        insertBlock(block);
    }

    private void insertBlock(ImageBlock block) {
        if (lastFocusEdit == null || indexOfChild(lastFocusEdit) < 0) {
            addView(block);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        String text = lastFocusEdit.getText().toString();
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        lastFocusEdit.setText(text.substring(0, cursor));
        int index = indexOfChild(lastFocusEdit);
        addView(block, index + 1);
        EditText after = createEditText(text.substring(cursor));
        addView(after, index + 2);
        after.requestFocus();
        after.setSelection(0);
        lastFocusEdit = after;
    }

    /**
     * The blocks from top to bottom: text blocks give inputStr, image blocks imagePath.
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof ImageBlock) {
                data.imagePath = ((ImageBlock) child).path;
            }
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * The library's text blocks also respond to the delete key at the start of a block by removing
     * the image above or joining blocks; this stub sets no key listener, so images go only through
     * their close icon.
     */
    private EditText createEditText(CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextColor(rtTextColor);
        editText.setText(text);
        editText.setOnFocusChangeListener(focusListener);
        return editText;
    }

    private class ImageBlock extends FrameLayout {
        final String path;
        final ImageView image;
        final ImageView close;

        ImageBlock(Context context, String path) {
            super(context);
            this.path = path;
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            close = new ImageView(context);
            close.setImageDrawable(imageCloseDrawable);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the library, which joins the text blocks above and below a removed
                    // image into one block, this stub only removes the image block, so the texts
                    // around it stay two separate blocks.
                    RichTextEditor.this.removeView(ImageBlock.this);
                }
            });
            addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
