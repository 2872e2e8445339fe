/*
 * Shows a horizontal row of buttons where one is marked as selected. setButton builds each button,
 * stores it in buttons and adds it to the layout. A click records the button in checkedButton and
 * calls invalidate, which removes every child and re-adds the whole list, painting each button as
 * checked or unchecked. Both fields are shared by the click listener, invalidate and getActive.
 */
package com.pelteria.mobility.cariqlib.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.utils.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

public class ToggleButton extends LinearLayout {

    /**
     * Keeps insertion order, and invalidate re-adds children in this order, so list order is
     * display order.
     */
    private List<Button> buttons;
    /**
     * Stays null until a button is added with active true or is clicked, so getActive can return
     * null.
     */
    private Button checkedButton;

    public ToggleButton(Context context) {
        super(context);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this, so the list exists before the first setButton call.
     */
    private void init() {
        buttons = new ArrayList<Button>();
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setButton(String text, boolean active) {

        Button b = getButton(text, active);
        buttons.add(b);
        addView(b);
    }


    public Button getActive() {
        return checkedButton;
    }


    /**
     * Builds and styles one button; the text size 9 is in sp, the default unit of
     * setTextSize(float).
     */
    private Button getButton(String text, boolean active) {

        Button b = new Button(getContext());
        b.setText(text);
        b.setTextSize(9);
        b.setTextColor(Color.BLACK);
        b.setAllCaps(false);

        //Set typeface for view
        String s = CQConfigurator.getInstance().getTypeFace().getBol();
        Typeface faces = TypefaceCache.getTypeFace(getContext().getAssets(), s);
        b.setTypeface(faces);


        //width and height
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A weight of 1 on every button splits the row's leftover width evenly between them.
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;
        b.setLayoutParams(params);

        // If several buttons are added as active, checkedButton ends up as the last one, but the
        // earlier ones keep checked colors until the next invalidate repaints them.
        if (active) {
            checkButton(b);
            checkedButton = b;
        } else {
            uncheckButton(b);
        }

        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Button button = (Button) view;
                checkedButton = button;
                // Calls the overridden invalidate below, which rebuilds the row and recolors every
                // button.
                invalidate();
            }
        });
        return b;
    }

    private void checkButton(Button button) {

        button.setBackgroundColor(Color.parseColor("#e14254"));
        button.setTextColor(Color.WHITE);
    }


    private void uncheckButton(Button button) {

        button.setBackgroundColor(Color.parseColor("#ececec"));
        button.setTextColor(Color.parseColor("#e14254"));

    }

    @Override
    public void invalidate() {
        removeAllViews();
        for (Button button : buttons) {

            // Buttons are matched by identity, so only the selected button is shown as checked.
            if (checkedButton != null && button == checkedButton) {
                checkButton(button);
            } else {
                uncheckButton(button);
            }
            addView(button);
        }
    }
}
