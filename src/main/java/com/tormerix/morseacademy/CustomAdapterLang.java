/*
 * Supplies the six language choices, each a name and a flag image, to a list, and draws every row
 * as one text with its flag at the left.
 */
package com.tormerix.morseacademy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The language picker's rows, in the order Learn.openDialog maps positions 0 to 5.
 */
public class CustomAdapterLang extends ArrayAdapter<Languages> {
    public CustomAdapterLang(Context context) {
        super(context, R.layout.adapter_lang);
        // The add order sets the positions: 0 is English and 5 is Russian. This is the same order
        // as Certificate.CODES and Decoder's language arrays.
        add(new Languages("English", R.drawable.flag_english));
        add(new Languages("Armenian", R.drawable.flag_armenian));
        add(new Languages("Spanish", R.drawable.flag_spanish));
        add(new Languages("French", R.drawable.flag_french));
        add(new Languages("Arabic", R.drawable.flag_arabic));
        add(new Languages("Russian", R.drawable.flag_russian));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Requires adapter_lang's root to be a TextView. The base text is replaced by the name,
        // and the flag becomes the left compound drawable, with no top, right or bottom image.
        TextView row = (TextView) super.getView(position, convertView, parent);
        Languages language = getItem(position);
        row.setText(language.name);
        row.setCompoundDrawablesWithIntrinsicBounds(language.image, 0, 0, 0);
        return row;
    }
}
