/*
 * Binds a list of Stringcode items to rows that show the key in upper case, its code, and a
 * percentage on a non-focusable button. getView reuses recycled row views through a ViewHolder
 * stored as the view's tag, and animates each row as it appears, choosing the animation by
 * comparing the row's position with lastPosition.
 */
package com.tormerix.morseacademy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class StringCodeAdapter extends ArrayAdapter<Stringcode> {
    private Context mContext;
    /**
     * lastPosition starts at -1, so the first row bound uses loding_down.
     */
    int mResource, lastPosition=-1;
    public StringCodeAdapter(Context context, int resource, ArrayList<Stringcode> objects){
        super(context, resource, objects);
        mContext=context;
        mResource=resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String l=getItem(position).getKey();
        String c=getItem(position).getCode();
        int p=getItem(position).getPercentage();
        ViewHolder holder;
        View result;
        if(convertView==null)
        {
            LayoutInflater inflater=LayoutInflater.from(mContext);
            convertView=inflater.inflate(mResource, parent, false);
            holder=new ViewHolder();
            holder.letters=convertView.findViewById(R.id.ldisp);
            holder.codes=convertView.findViewById(R.id.cdisp);
            holder.percent=convertView.findViewById(R.id.pdisp);
            // Keeping the button unfocusable lets the list row itself still receive item clicks.
            holder.percent.setFocusable(false);
            result=convertView;
            convertView.setTag(holder);
        }
        else {
            holder=(ViewHolder)convertView.getTag();
            result=convertView;
        }
        // A position above the last bound row picks loding_down, and an equal or lower one picks
        // loading_up. For example, after position 5, binding 6 uses loding_down and binding 4 uses
        // loading_up.
        Animation animation= AnimationUtils.loadAnimation(mContext,(position>lastPosition)?R.anim.loding_down:R.anim.loading_up);
        result.startAnimation(animation);
        lastPosition=position;

        holder.letters.setText(l.toUpperCase());
        holder.codes.setText(c);
        holder.percent.setText(Integer.toString(p)+"%");

        return convertView;
    }


    static class ViewHolder{
        TextView letters;
        TextView codes;
        Button percent;
    }
}
