/*
 * Supplies the rows of a side menu: labels come from the text_id string array and icons from the
 * img_id typed array, both loaded once in the constructor, and the row count is the number of
 * labels. The static itemPosition names the highlighted row, which getView draws with white text
 * and the menu_image background; every other row gets gray text and menu_gray_image.
 */
package com.ralletix.circuit.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletix.circuit.R;

public class LeftFragmentAdapter extends BaseAdapter{

	private final static String TAG = "LeftFragmentAdapter";
	private LayoutInflater mInflater;
    private String[] mTexts;
    private TypedArray mImgIds;
    /**
     * Shared by all instances; changing it affects only rows drawn afterwards.
     */
    public static int itemPosition = 0;
    private Context leftListContext;

	public LeftFragmentAdapter(Context context) {
		leftListContext = context;
		mInflater = LayoutInflater.from(context);
        mTexts = context.getResources().getStringArray(R.array.text_id);
        // getView indexes this with the row position; a position with no resource gives id 0.
        mImgIds = context.getResources().obtainTypedArray(R.array.img_id);
	}

    @Override
    public int getCount() {
        return mTexts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row, so callers must work from the position or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.left_fragment_item, null); 
            viewHolder = new ViewHolder();

            viewHolder.list_item = (RelativeLayout) convertView.findViewById(R.id.list_item_id);
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.menu_item_img);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.menu_item_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Both branches below replace this background, so the icon a row finally shows is
        // menu_image or menu_gray_image.
        viewHolder.mImageView.setBackgroundResource(mImgIds.getResourceId(position, 0));
        viewHolder.mTextView.setText(mTexts[position]);
        
        // highlight the selected menu item's icon and text color;
        if(position == itemPosition){
        	Log.e(TAG, "getView(),itemPosition == "+itemPosition);
        	viewHolder.mTextView.setTextColor(leftListContext.getResources()
					.getColor(R.color.white));
        	viewHolder.mImageView.setBackground(leftListContext.getResources()
    				.getDrawable(R.drawable.menu_image));
		}else{
			viewHolder.mTextView.setTextColor(leftListContext.getResources()
					.getColor(R.color.gray));
			viewHolder.mImageView.setBackground(leftListContext.getResources()
    				.getDrawable(R.drawable.menu_gray_image));
		}
        notifyDataSetChanged();
        return convertView;
	}

	static class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
        RelativeLayout list_item;
    }
}
