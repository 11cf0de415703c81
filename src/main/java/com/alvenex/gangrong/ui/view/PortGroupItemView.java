/*
 * A list item view showing a name text and an image, with a divider line below. Each constructor
 * inflates the item layout and adds it as a wrap-content child. Callers then set the index, name
 * and image, and register a listener through OnButtonClickListener. A tap on the inner layout
 * reports this view and its stored index, which stays 0 until setIndex is called.
 */
package com.alvenex.gangrong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenex.gangrong.R;

public class PortGroupItemView extends RelativeLayout
{
    private TextView mName;
    private ImageView mImage;
    private Context mContext;
    private View line;
    private RelativeLayout layout;


    private int mIndex;
    private OnButtonClickListener mListener;

    public PortGroupItemView(Context context)
    {
        super(context);
        mContext = context;
        init();
    }

    public PortGroupItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PortGroupItemView(Context context, AttributeSet attrs, int defstyle)
    {
        super(context, attrs, defstyle);
        mContext = context;
        init();
    }

    private void init()
    {
        LinearLayout linearLayout= (LinearLayout) View.inflate(mContext, R.layout.item_main_port, null);
        mImage = (ImageView) linearLayout.findViewById(R.id.img_port_logo);
        mName = (TextView) linearLayout.findViewById(R.id.port_txt);
        RelativeLayout layout= (RelativeLayout) linearLayout.findViewById(R.id.main_port_rl);
        line= linearLayout.findViewById(R.id.view_line);


        // The listener is called without a check, so it must be registered before the item can be
        // tapped.
        layout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mListener.onItemClick(PortGroupItemView.this, mIndex);

            }
        });

        setFocusable(true);
        addView(linearLayout,new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setIndex(int index)
    {
        mIndex = index;
    }

    public void setName(String name)
    {
        mName.setText(name);
    }



    public void setImage(String  imageUrl)
    {
        // Glide loads the URL asynchronously and shows the bundled drawable while loading and if
        // loading fails.
        Glide.with(mContext).load(imageUrl).placeholder(R.drawable.shundexingang).error(R.drawable.shundexingang).into(mImage);
    }

    public String getName()
    {
        // Returns the displayed text with surrounding whitespace trimmed.
        return mName.getText().toString().trim();
    }

    public void setHideView(){
        // GONE also removes the line's space from the layout.
        line.setVisibility(GONE);
    }

    public void OnButtonClickListener(OnButtonClickListener listener)
    {
        mListener = listener;
    }

    public interface OnButtonClickListener
    {
        public void onItemClick(View v, int index);
    }

}
