package tc_home.tchome_view;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.hotel.entity.PriceRangeData;

/**
 * The price range bar of the home search, with the callback that hands the chosen prices and
 * stars back to the search form.
 */
public class HotelRangeSeekBar extends RangeSeekBar {

    public HotelRangeSeekBar(Context context) {
        super(context);
    }

    public HotelRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IChangePriceStar {
        void onPriceStarChanged(int lowPrice, int highPrice, boolean[] starChecked, PriceRangeData rangeData);
    }
}
