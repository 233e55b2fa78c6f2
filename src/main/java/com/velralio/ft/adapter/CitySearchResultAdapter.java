/*
 * Displays city search results: each CitySearchRL row shows a name, a parent/code line, a colored
 * type tag and, below them, a nested list of CitySearchList children inflated into a LinearLayout.
 * bindViewHolder fills the row text by nameType, highlights the current keyword, builds the tag
 * background, then calls renderCityList to rebuild the child views from scratch. Clicks go to two
 * optional listeners, one for the row and one for a child. setKeyword and the listener setters
 * only store state that is read on the next bind.
 */
package com.velralio.ft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.ft.R;
import com.velralio.ft.base.adapter.ElongBaseAdapter;
import com.velralio.ft.entity.response.CitySearchList;
import com.velralio.ft.entity.response.CitySearchRL;
import com.velralio.ft.utils.FtUtils;

public class CitySearchResultAdapter extends ElongBaseAdapter<CitySearchRL> {

    /**
     * Receives both the parent result and the tapped child, so the handler knows which group the
     * child belongs to.
     */
    public  interface OnCityItemClickListener{
        void cityListItemClick(CitySearchRL parent, CitySearchList item);
    }

    /**
     * position is the adapter position that the row was bound with.
     */
    public interface OnCityItemRLClickListener{
        void onCityItemRLClick(CitySearchRL item,int position);
    }

    private OnCityItemClickListener mOnCityItemClickListener;
    private OnCityItemRLClickListener mOnCityItemRLClickListener;
    /**
     * Highlight text passed to FtUtils.setSpannableText for every name and code line; it is read
     * at bind time, so a new keyword appears only after rows are bound again.
     */
    private String keyword;

    public CitySearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder, View convertView, ViewGroup parent) {
        CitySearchResultViewHolder cityHolder=(CitySearchResultViewHolder)holder;
        final CitySearchRL item = getItem(position);
        // nameType 2 or 3, the types tagged as airports, shows city plus name over parentName plus
        // airPortCode; cityName "A" and name "B" give "A B". Other types show name over parentName
        // plus code.
        if(item.nameType == 2 || item.nameType == 3) {
            cityHolder.cityselect_item_name.setText(item.cityName + " " + item.name);
            cityHolder.code.setText(item.parentName + " " + item.airPortCode);
        }else{
            String noflight = "";
            // hasAirPort 0 appends the no-airport note, so parentName "P" and code "C" become "P C
            // 无机场"; any other value leaves the code line as "P C".
            if (item.hasAirPort == 0){
                noflight = " 无机场";
            }
            cityHolder.cityselect_item_name.setText(item.name);
            cityHolder.code.setText(item.parentName + " " + item.code + noflight);
        }


        //关键字高亮
        {
            FtUtils.setSpannableText(cityHolder.cityselect_item_name,keyword, "#47b6ff");
            FtUtils.setSpannableText(cityHolder.code,keyword, "#47b6ff");
        }

        //Tag
        {
            // Both gradient stops use the same parsed color, so the drawable is a flat fill with
            // rounded corners.
            String[] tagWithColor = getTagWithColor(item);
            int[] colors = {
                    FtUtils.parseColor(tagWithColor[1], "#ff22ff"), FtUtils.parseColor(tagWithColor[1], "#ff22ff")
            };
            float radius = mContext.getResources().getDimension(R.dimen.ft_city_tag_bg_corner_radius);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            // The eight values are the x and y radii of the four corners, all set to the same
            // dimension.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            cityHolder.tag.setBackgroundDrawable(gradientDrawable);
            cityHolder.tag.setText(tagWithColor[0]);
        }

        //Item click
        cityHolder.cityItemHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCityItemRLClickListener != null) {
                    mOnCityItemRLClickListener.onCityItemRLClick(item,position);
                }
            }
        });

        // clickable 0 tints the row light grey and any other value makes it white; renderCityList
        // applies the same rule to each child.
        cityHolder.cityItemHolder.setBackgroundColor(Color.parseColor(item.clickable == 0 ? "#fff3f3f3" : "#ffffffff"));
        //Listview
        renderCityList(item, cityHolder);
    }

    /**
     * Child rows are not recycled: every bind inflates a fresh ft_city_list_item for each entry in
     * parent.list.
     */
    private void renderCityList(final CitySearchRL parent, CitySearchResultViewHolder cityHolder) {
        // A recycled holder still carries the children of the row it showed before, so without
        // this clear the nested lists would pile up.
        cityHolder.cityListHolder.removeAllViews();
        // A null or empty child list leaves the container empty.
        if (parent.list == null || parent.list.isEmpty()) {
            return;
        }

        int size = parent.list.size();
        for(int i=0; i<size; i++) {
            final CitySearchList item = parent.list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.ft_city_list_item, cityHolder.cityListHolder, false);
            cityHolder.cityListHolder.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnCityItemClickListener != null) {
                        mOnCityItemClickListener.cityListItemClick(parent,item);
                    }
                }
            });
            TextView cityItemName = (TextView)view.findViewById(R.id.city_item_list_name);
            TextView code = (TextView)view.findViewById(R.id.air_code);
            TextView tvDistance = (TextView) view.findViewById(R.id.distance);
            tvDistance.setText(TextUtils.isEmpty(item.distance) ? "" : item.distance);
            // A missing parentName becomes "", so code "X" shows as " X" instead of "null X".
            String codeDes = TextUtils.isEmpty(item.parentName) ? "" : item.parentName;

            if ((item.nameType == 2 || item.nameType == 3)) {
                cityItemName.setText(item.cityName + " " + item.name);
                code.setText(codeDes + " " + item.airPortCode);
            }else{
                cityItemName.setText(item.name);
                code.setText(codeDes + " " + item.code);
            }
            FtUtils.setSpannableText(cityItemName,keyword, "#47b6ff");
            FtUtils.setSpannableText(code,keyword, "#47b6ff");
            View itemParentView = view.findViewById(R.id.item_parent_view);
            itemParentView.setBackgroundColor(Color.parseColor(item.clickable == 0 ? "#fff3f3f3" : "#ffffffff"));
            View iconView = view.findViewById(R.id.icon);
            View nearIconView = view.findViewById(R.id.near_icon);
            // near 1 swaps the regular icon for the nearby icon; any other value shows the regular
            // icon.
            if (item.near == 1) {
                iconView.setVisibility(View.GONE);
                nearIconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                nearIconView.setVisibility(View.GONE);
            }
            View headerView = view.findViewById(R.id.city_split);
            // The divider is hidden on the last child and INVISIBLE keeps its space; with three
            // children, indices 0 and 1 show it and index 2 hides it.
            headerView.setVisibility(i == size - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Returns {label, color}; nameType 6 or any other unlisted value leaves both entries null.
     */
    private String[] getTagWithColor(CitySearchRL item) {
        //Tag text and color by nameType
        String[] tagWithColor = new String[2];
        switch (item.nameType){
            case 0:
            case 1:
                tagWithColor[0] = "城市";
                tagWithColor[1] = "#47b6ff";
                break;
            case 2:
            case 3:
                tagWithColor[0] = "机场";
                tagWithColor[1] = "#4ecfa1";
                break;
            case 5:
                tagWithColor[0] = "国家";
                tagWithColor[1] = "#ffb859";
                break;
            case 4:
            case 7:
                tagWithColor[0] = "省/州";
                tagWithColor[1] = "#ffb859";
                break;
            default:
                break;
        }
        return tagWithColor;
    }


    @Override
    public ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ft_city_select_item, parent, false);
        return new CitySearchResultViewHolder(view);
    }

    @SuppressWarnings("WeakerAccess")
    public class CitySearchResultViewHolder extends ViewHolder {
        @BindView(R.id.cityselect_item_name)
        TextView cityselect_item_name;
        @BindView(R.id.code)
        TextView code;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.city_list_holder)
        LinearLayout cityListHolder;
        @BindView(R.id.city_item_holder)
        View cityItemHolder;


        CitySearchResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener mOnCityItemClickListener){this.mOnCityItemClickListener = mOnCityItemClickListener;}

    public void setOnCityItemRLClickListener(OnCityItemRLClickListener mOnCityItemRLClickListener){this.mOnCityItemRLClickListener = mOnCityItemRLClickListener;}
}
